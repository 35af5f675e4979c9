/*
 * Immutable holder of a destination id with pop, animation and live-data options, built either
 * with every option given or from the id alone.
 */
package app.ui2;

public final class ScanNavDirections {

    public final Integer destinationId;
    public final boolean popInclusive;
    public final boolean animated;
    public final androidx.lifecycle.MutableLiveData navOptions;
    public final boolean defaultArgs;

    public ScanNavDirections(Integer destinationId, boolean popInclusive, boolean animated, androidx.lifecycle.MutableLiveData navOptions) {
        this.destinationId = destinationId;
        this.popInclusive = popInclusive;
        this.animated = animated;
        this.navOptions = navOptions;
        this.defaultArgs = false;
    }

    /**
     * The one-argument form sets defaultArgs to true, pops inclusively, skips animation and
     * carries no live data.
     */
    public ScanNavDirections(Integer destinationId) {
        this.destinationId = destinationId;
        this.popInclusive = true;
        this.animated = false;
        this.navOptions = null;
        this.defaultArgs = true;
    }
}
