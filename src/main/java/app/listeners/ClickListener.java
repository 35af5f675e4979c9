package app.listeners;

import android.view.View;

import app.cache.holder.DrugAdministrationCorrection;
import app.ui.FormChoiceDialog;
import app.ui.ScanDialogFragment;
import app.ui2.BluetoothDeviceFragment;
import app.ui2.PigActionPanel;
import app.ui2.SowAdoptionHandler;
import androidx.activity.result.ActivityResultLauncher;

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
            case 16:
                // The stock count's last pen of the farm: the count is finished.
                ((androidx.fragment.app.Fragment) this.target).requireActivity().finish();
                return;
            case 19:
                ((BluetoothDeviceFragment) this.target).startScan();
                return;
            case 27:
                // The sow button opens the scan dialog; the chosen pig comes back through
                // onPigSelected.
                new ScanDialogFragment().show(((SowAdoptionHandler) this.target).fragment.getChildFragmentManager(), null);
                return;
            case 28:
                // Scans the drug's barcode with the launcher registered in restoreState.
                ((ActivityResultLauncher) ((DrugAdministrationCorrection) this.target).scanLauncher).launch(null);
                return;
            case 29:
                // Scans the sample's barcode with the launcher registered in restoreState.
                ((ActivityResultLauncher) ((PigActionPanel) this.target).selectedId).launch(null);
                return;
            default:
                throw new IllegalArgumentException("Unknown click kind " + this.kind);
        }
    }
}
