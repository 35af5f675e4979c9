package app.pigs;

/**
 * Holds a single selection flag. setSelected overwrites it with the given value.
 */
public class FlagViewModel extends androidx.lifecycle.c0_2 {
    public final N0.n_2 selectedState = new N0.n_2();

    public final void setSelected(boolean z) {
        this.selectedState.F(z);
    }
}
