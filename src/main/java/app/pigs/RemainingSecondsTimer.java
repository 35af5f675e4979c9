package app.pigs;

import android.os.CountDownTimer;
import androidx.lifecycle.MutableLiveData;

/**
 * Counts down with a tick every 200 ms and publishes whole seconds left.
 */
public final class RemainingSecondsTimer extends CountDownTimer {
    // Owner whose current timer is compared when this timer finishes
    public final SowCardViewModel2 owner;
    public final int position;
    public final OnTimerFinishedListener listener;
    // Seconds left on the clock, rounded up
    public final MutableLiveData<Integer> secondsLeft;
    public RemainingSecondsTimer(
            SowCardViewModel2 owner,
            int position,
            int millisInFuture,
            OnTimerFinishedListener listener
    ) {
        super(millisInFuture, 200L);
        this.owner = owner;
        this.position = position;
        this.listener = listener;
        // Integer division truncates the start value, e.g. 2500 ms shows 2, while the first tick
        // shows 3.
        this.secondsLeft = new MutableLiveData<>(millisInFuture / 1000);
    }
    @Override
    public void onTick(long millisInFuture) {
        // Rounds up, e.g. 1200 ms left shows 2, so 0 appears only at the end.
        int secondsInFuture = millisInFuture > 0 ?
                (int) Math.ceil(millisInFuture / 1000f) :
                0
        ;
        secondsLeft.setValue(secondsInFuture);
    }
    @Override
    public void onFinish() {
        secondsLeft.setValue(0);
        // Only notify if this is still the owner's current timer
        if (this == owner.timerLiveData.getValue()) {
            listener.onTimerFinished(position);
        }
    }
}
