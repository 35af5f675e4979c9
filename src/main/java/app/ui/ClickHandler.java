/*
 * Handles two kinds of click in ManualPigSearchDialog. Kind 0 closes the dialog. Any other kind
 * starts the add-pig launcher with a new Pig that is prefilled from the current search text and,
 * when the dialog's arguments carry a pen id, from that pen.
 */
package app.ui;

import app.model.Pig;

import androidx.fragment.app.DialogFragment;

import android.app.Dialog;
import android.os.BaseBundle;
import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int kind;
    public final ManualPigSearchDialog dialog;

    public ClickHandler(ManualPigSearchDialog dialog, int kind) {
        this.kind = kind;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    DialogFragment fragment = this.dialog;
                    Dialog shownDialog = fragment.getDialog();
                    // When a Dialog is showing, it is cancelled so its cancel path runs. When none
                    // exists yet, the fragment is dismissed directly.
                    if (shownDialog == null) {
                        fragment.dismiss();
                    } else {
                        shownDialog.cancel();
                    }
                    return;
                }
            default:
                {
                    ManualPigSearchDialog searchDialog = this.dialog;
                    androidx.activity.result.ActivityResultLauncher addPigLauncher = searchDialog.pickerLauncher;
                    // penId stays null unless the arguments contain the key. A missing key
                    // therefore leaves the pig's pen unset instead of setting it to the fallback
                    // 0.
                    Number penId = null;
                    Pig pig = new Pig();
                    // The typed search text becomes the new pig's current code, so unmatched input
                    // carries over into the add flow.
                    pig.setCurrentCode((String) searchDialog.getViewModel().searchText.getValue());
                    BaseBundle arguments = searchDialog.getArguments();
                    if (arguments != null && arguments.containsKey("nl.leeo.extra.PEN_ID")) {
                        penId = arguments.getLong("nl.leeo.extra.PEN_ID", 0L);
                    }
                    if (penId != null) {
                        pig.setPenId(penId.longValue());
                    }
                    addPigLauncher.launch(pig);
                    return;
                }
        }
    }
}
