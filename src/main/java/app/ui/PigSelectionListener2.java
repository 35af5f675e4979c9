/*
 * Callbacks for a chosen pig with arguments, or a bundle result.
 */
package app.ui;

import app.model.Pig;

import android.os.Bundle;

public interface PigSelectionListener2 {
    void onPigChosen(Pig pig, Bundle args);

    void onResult(Bundle args);
}
