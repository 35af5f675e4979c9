package app.pigs;

import N0.n_2;
import androidx.lifecycle.K_2;
import androidx.lifecycle.ViewModel;

/**
 * Exposes three K_2 holders and five n_2 holders, all final and created once per view model
 * instance.
 */
public class ActionViewModel extends ViewModel {
    // created and discarded before the fields below
    {
        new K_2();
    }

    public final K_2 actions = new K_2();
    public final K_2 messages = new K_2();
    public final K_2 errors = new K_2();
    public final n_2 clickEvents = new n_2();
    public final n_2 dismissEvents = new n_2();
    public final n_2 navigationEvents = new n_2();
    public final n_2 backEvents = new n_2();
    public final n_2 refreshEvents = new n_2();
}
