package adapter;

import android.view.View;

/**
 * Common base for PlaceholderViewHolder and SpacerViewHolder that adds nothing to its superclass.
 */
public abstract class BaseViewHolder2 extends o1.i0_2 {
    public BaseViewHolder2(View view) {
        super(view);
    }
}
