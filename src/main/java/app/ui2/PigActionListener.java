/*
 * Callback contract with three hooks: error and status messages tied to a ScanDialogFragment, and
 * a chosen Pig.
 */
package app.ui2;

import app.model.Pig;
import app.ui.ScanDialogFragment;

public interface PigActionListener {
    void onErrorReported(ScanDialogFragment scanDialogFragment, String message);

    void onPigSelected(Pig pig);

    void onStatusChanged(ScanDialogFragment scanDialogFragment, String message);
}
