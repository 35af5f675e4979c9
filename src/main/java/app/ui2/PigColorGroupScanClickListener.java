/*
 * Handles the navigation buttons of PigColorGroupScanFragment. kind 0 simply pops the back stack.
 * Kind 1 and every other kind first cancel grabNextPigTimer, if one is set, then build directions
 * and pass them to the fragment's navigate. The default kind carries the current pig id forward as
 * previousPigId.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.view.View;

import app.databinding.text.FragmentScope;

import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PigColorGroupScanFragment;

public final class PigColorGroupScanClickListener implements View.OnClickListener {
    public final int kind;
    public final PigColorGroupScanFragment fragment;

    public PigColorGroupScanClickListener(PigColorGroupScanFragment pigColorGroupScanFragment, int i) {
        this.kind = i;
        this.fragment = pigColorGroupScanFragment;
    }

    @Override
    public final void onClick(View view) {
        PigColorGroupScanFragment pigColorGroupScanFragment;
        androidx.navigation.NavDirections navAction;
        switch (this.kind) {
            case 0:
                // This path leaves grabNextPigTimer untouched, unlike the other two.
                FragmentScope.findNavController(this.fragment).popBackStack();
                return;
            case 1:
                pigColorGroupScanFragment = this.fragment;
                // Cancelling before the navigation stops the countdown from finishing after the
                // screen has been left. A null timer is skipped.
                CountDownTimer countDownTimer = pigColorGroupScanFragment.grabNextPigTimer;
                if (countDownTimer != null) {
                    countDownTimer.cancel();
                }
                navAction = new androidx.navigation.ActionOnlyNavDirections(R.id.actionButton);
                break;
            default:
                pigColorGroupScanFragment = this.fragment;
                CountDownTimer countDownTimer2 = pigColorGroupScanFragment.grabNextPigTimer;
                if (countDownTimer2 != null) {
                    countDownTimer2.cancel();
                }
                WeighPigFragmentArgs weighPigFragmentArgs = new WeighPigFragmentArgs();
                PigColorGroupScanFragmentArgs args = pigColorGroupScanFragment.getArgs();
                Long l = null;
                if (args != null) {
                    // l stays null when the fragment has no args.
                    l = args.getPigId();
                }
                // The key is put even when its value is null, so previousPigId is always present
                // in the new directions.
                weighPigFragmentArgs.args.put("previousPigId", l);
                navAction = weighPigFragmentArgs;
                break;
        }
        pigColorGroupScanFragment.navigate(navAction);
    }
}
