/*
 * Handles the button clicks on PigSamplingFragment, and the kind picks the action. Kind 0 asks for
 * a permission, or runs the follow-up action directly. Kind 1 opens a dialog for typing a value.
 * Kind 2 stops and clears the retry countdown. Kind 3 starts sampling. Other kinds go to the
 * fragment's own onButtonClick. Kinds 2 and 3 act through the fragment's sampling view model.
 */
package app.ui2;

import androidx.activity.result.ActivityResultLauncher;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;

import app.icons2.Icons;
import app.pigs.RetryCountdownTimer;
import app.ui4.FragmentAction;
import eu.renrinex.android.fragment.PigSamplingFragment;

public final class PigSamplingClickListener implements View.OnClickListener {
    /**
     * 0 to 3 have their own cases. Every other value goes to onButtonClick.
     */
    public final int kind;
    public final PigSamplingFragment fragment;

    public PigSamplingClickListener(PigSamplingFragment pigSamplingFragment, int i) {
        this.kind = i;
        this.fragment = pigSamplingFragment;
    }

    /** The same listener with the kind first, the order PigSamplingFragment passes them in. */
    public PigSamplingClickListener(int i, PigSamplingFragment pigSamplingFragment) {
        this(pigSamplingFragment, i);
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        PigSamplingFragment pigSamplingFragment = this.fragment;
        switch (this.kind) {
            case 0:
                // When permissionLauncher is null, the permission request is skipped and
                // FragmentAction runs straight away.
                ActivityResultLauncher resultLauncher = pigSamplingFragment.permissionLauncher;
                if (resultLauncher != null) {
                    resultLauncher.launch(null);
                } else {
                    new FragmentAction(pigSamplingFragment).run();
                }
                return;
            case 1:
                androidx.fragment.app.Fragment host = pigSamplingFragment;
                com.google.android.material.datepicker.d_2 builder = new com.google.android.material.datepicker.d_2(host.getContext(), 2131100881);
                builder.D(2131886359, Icons.EDIT);
                builder.v(2131886875);
                builder.x();
                EditText editText = builder.H(null);
                // The EditText made by the builder goes to ActionDialogListener, kind 27, along
                // with the host fragment, for the confirm button.
                builder.A(2131886679, Icons.CONFIRM, new ActionDialogListener(host, 27, editText));
                builder.y(2131886614, Icons.CANCEL, null);
                builder.G();
                return;
            case 2:
                androidx.lifecycle.LiveData retryTimer = pigSamplingFragment.getSamplingViewModel().retryTimer;
                CountDownTimer timer = (RetryCountdownTimer) retryTimer.getValue();
                if (timer != null) {
                    // The timer is cancelled before its reference is dropped. Clearing the
                    // LiveData alone would leave it counting down with nothing able to stop it.
                    timer.cancel();
                }
                ((androidx.lifecycle.MutableLiveData) retryTimer).setValue(null);
                pigSamplingFragment.getSamplingViewModel().pendingResult.k(null);
                // Redraws after both the timer and the pending result have been reset.
                pigSamplingFragment.refreshSamplingState();
                return;
            case 3:
                pigSamplingFragment.getSamplingViewModel().startSampling(pigSamplingFragment.requireContext());
                return;
            default:
                // The clicked view is passed on, so the fragment can tell which button was
                // pressed.
                pigSamplingFragment.onButtonClick(view);
                return;
        }
    }
}
