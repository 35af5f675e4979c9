/*
 * Fixed snapshot of a zoom state: four floats read once from an H0_2 and served back through the
 * same accessors, with value-based equals, hashCode and toString. The accessors map a to the
 * maximum ratio, b to the current ratio, c to linear zoom and d to the minimum ratio, and create
 * reads them in the order the constructor takes.
 */
package camera;

import A.H0_2;

/**
 * <p>Immutable zoom information: zoom ratio, maximum zoom ratio, minimum zoom ratio and
 * linear zoom.
 */
public final class ImmutableZoomState implements H0_2 {

    public final float zoomRatio;
    public final float maxZoomRatio;
    public final float minZoomRatio;
    public final float linearZoom;

    public ImmutableZoomState(float zoomRatio, float maxZoomRatio, float minZoomRatio, float linearZoom) {
        this.zoomRatio = zoomRatio;
        this.maxZoomRatio = maxZoomRatio;
        this.minZoomRatio = minZoomRatio;
        this.linearZoom = linearZoom;
    }

    /** Creates an immutable copy of the given zoom state. */
    public static ImmutableZoomState create(H0_2 zoomState) {
        return new ImmutableZoomState(
                zoomState.b(),
                zoomState.a(),
                zoomState.d(),
                zoomState.c());
    }

    @Override
    public final float a() {
        return maxZoomRatio;
    }

    @Override
    public final float b() {
        return zoomRatio;
    }

    @Override
    public final float c() {
        return linearZoom;
    }

    @Override
    public final float d() {
        return minZoomRatio;
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof ImmutableZoomState)) {
            return false;
        }
        ImmutableZoomState that = (ImmutableZoomState) other;
        // Comparing bit patterns means NaN equals NaN and 0.0f differs from -0.0f, which matches
        // hashCode since it uses the same bits; only another ImmutableZoomState can be equal, not
        // other H0_2 implementations.
        return Float.floatToIntBits(zoomRatio) == Float.floatToIntBits(that.zoomRatio)
                && Float.floatToIntBits(maxZoomRatio) == Float.floatToIntBits(that.maxZoomRatio)
                && Float.floatToIntBits(minZoomRatio) == Float.floatToIntBits(that.minZoomRatio)
                && Float.floatToIntBits(linearZoom) == Float.floatToIntBits(that.linearZoom);
    }

    @Override
    public final int hashCode() {
        int hash = 1;
        // Multiply-then-XOR with 1000003 mixes each field in turn, and int overflow simply wraps.
        hash *= 1000003;
        hash ^= Float.floatToIntBits(zoomRatio);
        hash *= 1000003;
        hash ^= Float.floatToIntBits(maxZoomRatio);
        hash *= 1000003;
        hash ^= Float.floatToIntBits(minZoomRatio);
        hash *= 1000003;
        hash ^= Float.floatToIntBits(linearZoom);
        return hash;
    }

    @Override
    public final String toString() {
        return "ImmutableZoomState{zoomRatio=" + zoomRatio
                + ", maxZoomRatio=" + maxZoomRatio
                + ", minZoomRatio=" + minZoomRatio
                + ", linearZoom=" + linearZoom
                + "}";
    }
}
