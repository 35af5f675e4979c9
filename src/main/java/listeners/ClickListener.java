package listeners;

import android.view.View;

import app.model.Pig;
import app.ui.DialogCallbacks;
import app.ui.EditWeanedPigletDialogFragment2;

/**
 * Delete button of the weaned piglet dialog (shown only with the Deletable argument): stops
 * weighing, then hands the request to the host through DialogCallbacks.onDialogCancelled, as the
 * title click hands the pig to onPigSelected. The host activity must implement DialogCallbacks.
 */
public final class ClickListener implements View.OnClickListener {
    public final EditWeanedPigletDialogFragment2 dialog;
    /** The pig the dialog edits; null when the dialog was opened without one. */
    public final Pig pig;

    public ClickListener(EditWeanedPigletDialogFragment2 dialog, Pig pig) {
        this.dialog = dialog;
        this.pig = pig;
    }

    @Override
    public final void onClick(View view) {
        dialog.presenter.stopWeighing();
        ((DialogCallbacks) dialog.getActivity()).onDialogCancelled();
    }
}
