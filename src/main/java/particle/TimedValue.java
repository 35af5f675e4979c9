/*
 * A plain mutable pair of a long duration and a float delay.
 */
package particle;

public final class TimedValue {
    public long duration;
    public float delay;
}
