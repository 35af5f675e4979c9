/*
 * Click listener that adds its id array to the selection held by the error-correction fragment's
 * action handler when kind is 0, and removes the array from it for any other kind.
 */
package app.ui2;

import android.view.View;

public final class ChangeCallback implements View.OnClickListener {
    public final int kind;
    public final ErrorCorrectionFragment fragment;
    public final long[] ids;

    public ChangeCallback(ErrorCorrectionFragment fragment, long[] ids, int i2) {
        this.kind = i2;
        this.fragment = fragment;
        this.ids = ids;
    }

    @Override
    public final void onClick(View v2) {
        switch (kind) {
            case 0:
                fragment.actionHandler.addSelection(ids);
                return;
            default:
                fragment.actionHandler.removeSelection(ids);
                return;
        }
    }
}
