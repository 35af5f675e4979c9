/*
 * Click listener for an insemination form with two behaviours chosen by variant. Variant 0 shows a
 * ScanDialogFragment in the host's child fragment manager. Any other variant sets the host's
 * barcode type to "insemination" and then creates and starts a ResourceLabels on that host.
 */
package app.ui2;

import android.view.View;

import app.ui.ScanDialogFragment;
import app.ui4.ResourceLabels;

public final class InseminationClickListener implements View.OnClickListener {
    public final int variant;
    public final InseminationFormController controller;

    public InseminationClickListener(InseminationFormController inseminationFormController, int variant) {
        this.variant = variant;
        this.controller = inseminationFormController;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                InseminationFormController inseminationFormController = this.controller;
                // getClass() only forces a NullPointerException when the controller is null,
                // before its host is read.
                inseminationFormController.getClass();
                new ScanDialogFragment().show(inseminationFormController.host.getChildFragmentManager(), null);
                return;
            default:
                InseminationFormController formController = this.controller;
                ErrorCorrectionFragment host = formController.host;
                host.barcodeType = "insemination";
                new ResourceLabels(host).start();
                return;
        }
    }
}
