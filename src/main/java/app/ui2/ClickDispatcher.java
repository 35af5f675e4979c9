/*
 * Forwards a click to the weighing fragment's refreshItems. Kind 0, kind 1 and every other kind
 * take the same path, so kind does not change the result.
 */
package app.ui2;

import android.view.View;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final AbstractWeighingFragment fragment;

    public ClickDispatcher(AbstractWeighingFragment abstractWeighingFragment, int i) {
        this.kind = i;
        this.fragment = abstractWeighingFragment;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0:
                fragment.refreshItems();
                return;
            case 1:
                fragment.refreshItems();
                return;
            default:
                fragment.refreshItems();
                return;
        }
    }
}
