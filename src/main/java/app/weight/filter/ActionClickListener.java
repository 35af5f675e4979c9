/*
 * Runs one of several click actions on a WeighFragment, chosen by the action code fixed at
 * construction. Each branch disables the clicked view first so a second tap cannot repeat the
 * work. The submitting branches enable it again only when submitTagNumber returns false.
 */
package app.weight.filter;

import app.callback.ActionListener;

import android.os.CountDownTimer;
import android.view.View;

public final class ActionClickListener implements View.OnClickListener {

    public final int action;
    public final WeighFragment fragment;

    public ActionClickListener(WeighFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            // Dropping the old timer before startConnection keeps a stale countdown from firing
            // onFinish after a new connection starts; the view stays disabled here.
            case 0: {
                v.setEnabled(false);
                CountDownTimer timer = fragment.countdownTimer;
                if (timer != null) {
                    timer.cancel();
                }
                fragment.countdownTimer = null;
                fragment.key = null;
                fragment.startConnection();
                fragment.updateUi();
                break;
            }
            case 1:
                v.setEnabled(false);
                ((ActionListener) fragment.owner.getActivity()).onShowValues(fragment);
                break;
            case 2: {
                v.setEnabled(false);
                // The pending tag is moved out of issendDisabled, so onMessage sees it once; only
                // that field is put back after a failed submit.
                String tag = fragment.issendDisabled;
                fragment.issendDisabled = null;
                fragment.setEnabled = null;
                fragment.onMessage(tag);
                // Restore the tag if submitting failed.
                if (!fragment.submitTagNumber(null)) {
                    fragment.issendDisabled = tag;
                    v.setEnabled(true);
                }
                break;
            }
            // Action 3 behaves the same as any unlisted code.
            case 3:
                v.setEnabled(false);
                if (!fragment.submitTagNumber(null)) {
                    v.setEnabled(true);
                }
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
