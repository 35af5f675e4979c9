package app.pigs;

import N0.n_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.ViewModel;

public class ToggleViewModel3 extends ViewModel {
    /**
     * Both flags start false, and messages is created without an initial value.
     */
    public final n_2 isEnabled = new n_2(false);
    public final K_2 messages = new K_2();
    public final n_2 isVisible = new n_2(false);
}
