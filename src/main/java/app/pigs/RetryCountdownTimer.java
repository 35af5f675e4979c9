/*
 * Counts down five seconds in 200 ms ticks before retrying a save on the owning
 * PigSampleViewModel. The whole seconds left are published to secondsLeft, which starts at 5 and
 * is set to 0 when the timer finishes.
 */
package app.pigs;

import android.content.Context;
import android.os.CountDownTimer;

import androidx.lifecycle.MutableLiveData;

import java.lang.ref.WeakReference;

public final class RetryCountdownTimer extends CountDownTimer {
    public final PigSampleViewModel owner;

    /**
     * Held weakly so the running timer does not keep the Context reachable; onFinish skips the
     * save once the Context has been collected.
     */
    public final WeakReference contextRef;

    public final MutableLiveData<Integer> secondsLeft;
    /** secondsLeft under the name the sampling screen's binding reads. */
    public final MutableLiveData<Integer> secondsUntilRetry;

    @Override
    public final void onFinish() {
        this.secondsLeft.setValue(0);
        Context context = (Context) this.contextRef.get();
        if (context != null) {
            owner.save(context);
        }
    }

    @Override
    public final void onTick(long millisUntilFinished) {
        // Rounds up: 4,300 ms left shows 5, and 3,999 ms shows 4.
        this.secondsLeft.setValue(millisUntilFinished > 0L ? (int) Math.ceil(millisUntilFinished / 1000.0F) : 0);
    }

    public RetryCountdownTimer(PigSampleViewModel owner, Context ctx) {
        super(5000L, 200L);
        this.owner = owner;
        this.contextRef = new WeakReference(ctx);
        this.secondsLeft = new MutableLiveData<>(5);
        this.secondsUntilRetry = this.secondsLeft;
    }
}
