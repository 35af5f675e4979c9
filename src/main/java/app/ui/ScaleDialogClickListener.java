/*
 * Handles clicks for ScaleCalibrationDialog, with the kind choosing the action: 0 dismisses, 1
 * starts zeroing the active reader, and any other value restores the dialog's initial buttons.
 */
package app.ui;

import android.view.View;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

public final class ScaleDialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ScaleCalibrationDialog dialog;

    public ScaleDialogClickListener(ScaleCalibrationDialog calibrationDialog, int i) {
        this.kind = i;
        this.dialog = calibrationDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        ScaleCalibrationDialog scaleCalibrationDialog = this.dialog;
        switch (i) {
            case 0:
                scaleCalibrationDialog.dismiss();
                return;
            case 1:
                ScaleReader activeReader = ScaleManager.getActiveReader(scaleCalibrationDialog.getActivity());
                // Without a reader, or with one whose hasBusyState is false, only a status message
                // is shown and the button stays enabled.
                if (activeReader != null && activeReader.hasBusyState()) {
                    // A reader whose status is 512 stops reading before zeroScale is called.
                    if (activeReader.state.status == 512) {
                        activeReader.stopReading();
                    }
                    // The button stays disabled until the dialog's setStatusMessage enables it
                    // again.
                    view.setEnabled(false);
                    activeReader.zeroScale();
                    return;
                }
                scaleCalibrationDialog.setStatusMessage(2131886571);
                return;
            default:
                scaleCalibrationDialog.setupButtons(scaleCalibrationDialog.getView());
                return;
        }
    }
}
