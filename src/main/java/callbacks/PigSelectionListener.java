package callbacks;

import android.os.Bundle;
import app.model.Pig;

/**
 * Receives the outcome of the manual pig search: the chosen pig, or the cancel. args are the ones the search was opened with.
 */
public interface PigSelectionListener {
    void onPigChosen(Pig pig, Bundle args);

    void onSelectionCancelled(Bundle args);
}
