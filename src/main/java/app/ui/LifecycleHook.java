package app.ui;

import app.model.Pig;
import app.ui2.PigRegistrationFragment;

/**
 * Host of a pig registration form: told when the form saved a pig.
 */
public interface LifecycleHook {
    void onPigSaved(PigRegistrationFragment fragment, Pig pig);
}
