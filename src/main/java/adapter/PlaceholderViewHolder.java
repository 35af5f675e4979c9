/*
 * Concrete BaseViewHolder2 that holds a row view and adds nothing else.
 */
package adapter;

import android.view.View;

public final class PlaceholderViewHolder extends BaseViewHolder2 {
    public PlaceholderViewHolder(View view) {
        super(view);
    }
}
