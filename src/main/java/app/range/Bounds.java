package app.range;

/**
 * The expected range of a sow card attribute's cycle values: a value below low or above high is
 * out of range (see SowAttributeCard).
 */
public final class Bounds {
    public float low;
    public float high;
}
