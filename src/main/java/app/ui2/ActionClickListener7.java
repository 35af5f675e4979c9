/*
 * Handles clicks for an error-correction form and picks its behavior by a case index fixed at
 * construction. Index 0 opens the pen list activity for a result. Any other index marks the
 * fragment's pending barcode as a breed registry code and starts a ResourceLabels run on that
 * fragment.
 */
package app.ui2;

import android.content.Intent;
import android.view.View;

import app.ui4.ResourceLabels;

import eu.renrinex.android.PenListActivity;

public final class ActionClickListener7 implements View.OnClickListener {
    public final int caseIndex;
    public final PigFormController controller;

    public ActionClickListener7(PigFormController pigFormController, int caseIndex) {
        this.caseIndex = caseIndex;
        this.controller = pigFormController;
    }

    public final void onClick(View view) {
        switch (this.caseIndex) {
            case 0: {
                androidx.fragment.app.Fragment fragment = this.controller.fragment;
                Intent intent = new Intent(fragment.getContext(), PenListActivity.class);
                intent.putExtra("nl.leeo.extra.CHOICE_MODE", 1);
                // Request code 1001 lets the fragment recognize this result when it comes back.
                fragment.startActivityForResult(intent, 1001);
                return;
            }
            default: {
                ErrorCorrectionFragment errorCorrectionFragment = this.controller.fragment;
                errorCorrectionFragment.barcodeType = "breedRegistryCode";
                new ResourceLabels(errorCorrectionFragment).start();
                return;
            }
        }
    }
}
