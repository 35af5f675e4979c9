/*
 * Countdown timer with two modes set by its constructor. Kind 0 runs six seconds in 200 ms ticks
 * and publishes the whole seconds left as live data for the color group scan screen. When it
 * finishes it navigates to weighing, if that screen is still resumed. Kind 1 counts a given time
 * down on a button in 500 ms ticks, then re-enables the button and restores its text.
 */
package app.ui2;

import android.os.CountDownTimer;
import android.widget.Button;

import eu.renrinex.android.fragment.PigColorGroupScanFragment;

import java.util.Locale;

public final class PigColorGroupCountdownTimer extends CountDownTimer {
    public final int kind;
    // Seconds left as live data, or the button that shows the countdown
    public final Object display;
    // The scan fragment, or the button text to restore when finished
    public final Object source;

    public PigColorGroupCountdownTimer(PigColorGroupScanFragment fragment) {
        super(6000L, 200L);
        this.kind = 0;
        this.source = fragment;
        // Starts at 6, so the display shows the full count before the first tick.
        this.display = new androidx.lifecycle.MutableLiveData(Integer.valueOf(6));
    }

    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.kind) {
            case 0:
                ((androidx.lifecycle.MutableLiveData) this.display).setValue(0);
                PigColorGroupScanFragment pigColorGroupScanFragment = (PigColorGroupScanFragment) this.source;
                // A screen that has been paused or left does not navigate when the timer ends.
                if (pigColorGroupScanFragment.isResumed()) {
                    WeighPigFragmentArgs weighPigFragmentArgs = new WeighPigFragmentArgs();
                    PigColorGroupScanFragmentArgs args = pigColorGroupScanFragment.getArgs();
                    // previousPigId is null when the scan screen has no arguments.
                    weighPigFragmentArgs.args.put("previousPigId", args != null ? args.getPigId() : null);
                    pigColorGroupScanFragment.navigate(weighPigFragmentArgs);
                    break;
                }
                break;
            default:
                Button button = (Button) this.display;
                button.setEnabled(true);
                button.setText((CharSequence) this.source);
                break;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long j) {
        switch (this.kind) {
            case 0:
                ((androidx.lifecycle.MutableLiveData) this.display).setValue(j > 0L ? Integer.valueOf((int) Math.ceil(j / 1000.0f)) : Integer.valueOf(0));
                break;
            default:
                ((Button) this.display).setText(String.format(Locale.getDefault(), "%d", Long.valueOf((j / 1000L) + 1L)));
                break;
        }
    }

    public PigColorGroupCountdownTimer(long j, Button button, CharSequence charSequence) {
        super(j, 500L);
        this.kind = 1;
        this.display = button;
        this.source = charSequence;
    }
}
