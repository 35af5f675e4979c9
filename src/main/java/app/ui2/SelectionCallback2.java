/*
 * A callback that receives the registration fragment and the Pig chosen in it.
 */
package app.ui2;

import app.model.Pig;

public interface SelectionCallback2 {
    void onSelected(PigRegistrationFragment fragment, Pig pig);
}
