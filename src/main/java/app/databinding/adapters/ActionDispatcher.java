package app.databinding.adapters;

import androidx.activity.result.ActivityResultCallback;

import app.farm.DeathReport;
import eu.renrinex.android.fragment.PerformDrugAdministrationFragment;
import eu.renrinex.android.widget.DateView;

import java.util.Date;

/**
 * Callbacks of the death report and drug administration screens; the kind selects what a
 * callback does.
 */
public final class ActionDispatcher implements DateView.OnDateChangeListener, ActivityResultCallback {
    public final int kind;
    public final Object target;

    public ActionDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onDateChanged(DateView view, Date date) {
        switch (this.kind) {
            case 22:
                // The picked date becomes the reported death date.
                ((DeathReport) this.target).diedOn.set(date);
                return;
            default:
                throw new IllegalArgumentException("Unknown date kind " + this.kind);
        }
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 23:
                // A scanned barcode is looked up as on the camera-less path; a cancelled scan
                // gives no text and is dropped.
                if (result != null) {
                    ((PerformDrugAdministrationFragment) this.target).lookupDrug(null, (String) result);
                }
                return;
            default:
                throw new IllegalArgumentException("Unknown result kind " + this.kind);
        }
    }
}
