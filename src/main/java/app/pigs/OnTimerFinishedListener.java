/*
 * Receives the position of a RemainingSecondsTimer that finished while still its owner's current
 * timer.
 */
package app.pigs;

public interface OnTimerFinishedListener {
    void onTimerFinished(int position);
}
