package app.ui;

import app.model.Pig;

/**
 * The host activity of EditWeanedPigletDialogFragment2 must implement this, because it is cast to
 * this interface without a check.
 */
public interface DialogCallbacks {
    void onDialogCancelled();

    void onDialogDismissed();

    void onPigSelected(EditWeanedPigletDialogFragment2 editWeanedPigletDialogFragment2,
                       Pig pig);

    /** A count handed back to the host; the V1 weaning screen keeps it as the number of pigs still to weigh. */
    void onRequestResult(int count);
}
