/*
 * An immutable snapshot of the weight dialog's state, emitted by the merged status stream.
 */
package app.ui;

public final class WeightFieldState {

    public final Integer weight;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final androidx.lifecycle.MutableLiveData source;
    public final boolean isWeightOnly;

    /**
     * Scale-mode state with every field given; isWeightOnly is false.
     */
    public WeightFieldState(Integer weight, boolean enabled, boolean loading, androidx.lifecycle.MutableLiveData source) {
        this.weight = weight;
        this.isEnabled = enabled;
        this.isLoading = loading;
        this.source = source;
        this.isWeightOnly = false;
    }

    /**
     * Manual-entry state that is enabled, not loading, has no source and is marked weight-only.
     */
    public WeightFieldState(Integer weight) {
        this.weight = weight;
        this.isEnabled = true;
        this.isLoading = false;
        this.source = null;
        this.isWeightOnly = true;
    }
}
