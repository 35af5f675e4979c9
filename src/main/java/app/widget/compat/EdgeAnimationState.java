/*
 * Ramp timing and target velocities that ListAutoScroller fills in.
 */
package app.widget.compat;

public final class EdgeAnimationState {
    public int attackDuration;
    public int maxDuration;
    public long startTime;
    public long startDelay;
    public long releaseStartTime;
    public float releaseWeight;
    public int releaseDuration;
    public float velocityX;
    public float velocityY;

    /**
     * Gives 0 before startTime, then rises linearly to 0.5 over attackDuration until a release is
     * set; e.g. 250 ms into a 500 ms attack gives 0.25. After releaseStartTime it moves from 1 -
     * releaseWeight to 1 over releaseDuration.
     */
    public final float computeInterpolation(long time) {
        long start = this.startTime;
        if (time < start) {
            return 0.0f;
        }
        long releaseStart = this.releaseStartTime;
        if (releaseStart < 0 || time < releaseStart) {
            return ListAutoScroller.clamp(((float) (time - start)) / this.attackDuration, 0.0f, 1.0f) * 0.5f;
        }
        float progress = ListAutoScroller.clamp(((float) (time - releaseStart)) / this.releaseDuration, 0.0f, 1.0f);
        float weight = this.releaseWeight;
        return (weight * progress) + (1.0f - weight);
    }
}
