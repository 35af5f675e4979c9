/*
 * Concrete BaseViewHolder2 that holds a row view and adds nothing else.
 */
package adapter;

import android.view.View;

public final class SpacerViewHolder extends BaseViewHolder2 {
    public SpacerViewHolder(View view) {
        super(view);
    }
}
