package app.listeners;

import android.view.View;

import app.ui.FormChoiceDialog;

/**
 * Click listeners of the app's screens; the kind selects what a click does. Kind 5: the done
 * button of a multiple-choice form field closes the dialog, which hands the checked choices to
 * its parent on dismissal.
 */
public final class ClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 5:
                ((FormChoiceDialog) this.target).dismiss();
                return;
            default:
                throw new IllegalArgumentException("Unknown click kind " + this.kind);
        }
    }
}
