/*
 * Immutable value that pairs a SurfaceEdge with a raw List of output configurations; the
 * constructor rejects null for either field, and equality, hashing and the printed form all use
 * both fields.
 */
package app.surface;

import java.util.List;

public final class EdgeConfigs {

    public final SurfaceEdge surfaceEdge;

    public final List outConfigs;

    public EdgeConfigs(SurfaceEdge surfaceEdge, List outConfigs) {
        if (surfaceEdge == null) {
            throw new NullPointerException("Null surfaceEdge");
        }
        this.surfaceEdge = surfaceEdge;
        if (outConfigs == null) {
            throw new NullPointerException("Null outConfigs");
        }
        this.outConfigs = outConfigs;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof EdgeConfigs) {
            EdgeConfigs other = (EdgeConfigs) o;
            if (surfaceEdge.equals(other.surfaceEdge) && outConfigs.equals(other.outConfigs)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Both field hashes feed the result, so two instances that are equal by equals always give
        // the same hash code.
        return (surfaceEdge.hashCode() ^ 1000003) * 1000003 ^ outConfigs.hashCode();
    }

    @Override
    public String toString() {
        return "In{surfaceEdge=" + surfaceEdge + ", outConfigs=" + outConfigs + "}";
    }
}
