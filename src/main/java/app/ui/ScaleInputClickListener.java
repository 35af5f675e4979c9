/*
 * Handles clicks for NoMotionCalibrationDialog: kind 0 closes the dialog, and every other kind
 * validates the dialog's two number fields and writes them to the active scale reader.
 */
package app.ui;

import android.view.View;
import android.widget.EditText;

import eu.renrinex.android.R;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

public final class ScaleInputClickListener implements View.OnClickListener {
    public final int kind;
    public final NoMotionCalibrationDialog dialog;

    public ScaleInputClickListener(NoMotionCalibrationDialog calibrationDialog, int i) {
        this.kind = i;
        this.dialog = calibrationDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.kind;
        NoMotionCalibrationDialog noMotionCalibrationDialog = this.dialog;
        switch (i) {
            case 0:
                noMotionCalibrationDialog.dismiss();
                return;
            default:
                // Disabled before any checks; every error path below calls showStatusMessage,
                // which re-enables it. When the view is gone, or values were applied, it stays
                // disabled.
                view.setEnabled(false);
                View view2 = noMotionCalibrationDialog.getView();
                if (view2 != null) {
                    ScaleReader activeReader = ScaleManager.getActiveReader(noMotionCalibrationDialog.getActivity());
                    EditText editText = (EditText) view2.findViewById(R.id.maxWeightEditText);
                    EditText editText2 = (EditText) view2.findViewById(R.id.rawWeightEditText);
                    if (activeReader == null) {
                        noMotionCalibrationDialog.showStatusMessage(2131886571);
                    } else {
                        // Stays true when the reader supports neither setting, so the dialog just closes
                        boolean nothingToApply = true;
                        if (activeReader.supportsHold()) {
                            // Checks stop at the first bad field, and the max weight is sent
                            // before the raw field is read. For example, "12x" fails parseInt and
                            // shows the max-weight error, while a later failure in the raw field
                            // leaves the max weight already set.
                            if (editText.length() == 0) {
                                noMotionCalibrationDialog.showStatusMessage(2131886580);
                                return;
                            } else {
                                try {
                                    activeReader.setMaxWeight(Integer.parseInt(editText.getText().toString()));
                                } catch (NumberFormatException e) {
                                    noMotionCalibrationDialog.showStatusMessage(2131886580);
                                    return;
                                }
                                nothingToApply = false;
                            }
                        }
                        if (activeReader.supportsUnitChange()) {
                            if (editText2.length() == 0) {
                                noMotionCalibrationDialog.showStatusMessage(2131886578);
                                return;
                            } else {
                                try {
                                    activeReader.setUnit(Integer.parseInt(editText2.getText().toString()));
                                } catch (NumberFormatException e) {
                                    noMotionCalibrationDialog.showStatusMessage(2131886578);
                                    return;
                                }
                                nothingToApply = false;
                            }
                        }
                        // When at least one value was applied, the dialog stays open with the
                        // button still disabled.
                        if (nothingToApply) {
                            noMotionCalibrationDialog.dismiss();
                            return;
                        }
                        return;
                    }
                }
                return;
        }
    }
}
