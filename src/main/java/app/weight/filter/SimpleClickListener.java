/*
 * Handles a click on a WeighFragment button: action 0 disables the view and returns to the host.
 * Any other code disables it and submits, enabling it again only if submitTagNumber returns false.
 */
package app.weight.filter;

import android.view.View;

public final class SimpleClickListener implements View.OnClickListener {

    public final int action;
    public final WeighFragment fragment;

    public SimpleClickListener(WeighFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0:
                v.setEnabled(false);
                fragment.returnToHost();
                break;
            default:
                v.setEnabled(false);
                if (!fragment.submitTagNumber(null)) {
                    v.setEnabled(true);
                }
                break;
        }
    }
}
