package app.math;

/** Interpolation between two neighbouring values (SowAttributeCard's percentiles). */
public final class ColorMath {
    private ColorMath() {
    }

    /**
     * The value at position between the value lower at index and the next one, span above it:
     * lower plus the fraction past index times span.
     */
    public static float lerp(float position, float index, int span, int lower) {
        return lower + (position - index) * span;
    }
}
