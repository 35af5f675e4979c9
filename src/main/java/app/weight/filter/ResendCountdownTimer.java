/*
 * Counts down before resending a result from a WeighFragment, showing the whole seconds left on
 * the resend button every 200 ms. It keeps running only while the fragment has a view and a fixed
 * weight. If either is lost it cancels itself, so onFinish does not run. Otherwise onFinish builds
 * arguments from pendingParams and resultCallback and passes them with requestCode to
 * dispatchResult.
 */
package app.weight.filter;

import eu.renrinex.android.R;

import app.renvotro.RfidTag;
import app.model.Pig;
import app.textdrawable.TextDrawable;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

public final class ResendCountdownTimer extends CountDownTimer {

    public final WeighFragment fragment;
    public final int requestCode;
    public final Pig pendingParams;
    public final RfidTag resultCallback;
    /**
     * Starts at the duration in whole seconds by integer division, so 4500 ms gives 4. Each tick
     * then sets it by rounding: 4300 ms left gives 4, and 4600 gives 5. It becomes -1 when the
     * timer cancels itself.
     */
    public int secondsRemaining;

    /**
     * Shows the remaining seconds as the left compound drawable of the resend button,
     * keeping its right drawable.
     */
    public final void showCountdown(View view) {
        if (view == null) {
            return;
        }
        Button resend = (Button) view.findViewById(R.id.buttons).findViewById(R.id.resend);
        Drawable[] compoundDrawables = resend.getCompoundDrawables();
        Drawable drawable = new TextDrawable(resend.getContext(),
                Math.max(secondsRemaining, 0));
        resend.setCompoundDrawablesWithIntrinsicBounds(drawable,
                null, compoundDrawables[2], null);
    }

    public ResendCountdownTimer(
            WeighFragment fragment,
            int countDownInMillis, // total countdown duration in milliseconds
            int requestCode,
            Pig pendingParams,
            RfidTag resultCallback
    ) {
        super(countDownInMillis,
                200L); // tick interval in milliseconds
        this.fragment = fragment;
        this.secondsRemaining = countDownInMillis / 1000;
        this.requestCode = requestCode;
        this.pendingParams = pendingParams;
        this.resultCallback = resultCallback;
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        View root = fragment.owner.getView();
        if (root != null && fragment.hasFixedWeight()) {
            secondsRemaining = Math.round(millisUntilFinished / 1000f);
            showCountdown(root);
        } else {
            // No view or no fixed weight any more: stop the countdown.
            secondsRemaining = -1;
            cancel();
        }
    }

    @Override
    public final void onFinish() {
        // Both conditions are checked again because the fixed weight or the host activity may be
        // gone by the time the full duration ends.
        if (fragment.hasFixedWeight() && fragment.owner.getActivity() != null) {
            Bundle result = WeighFragment.buildArguments(pendingParams, resultCallback, null);
            fragment.dispatchResult(requestCode, result);
        }
    }
}
