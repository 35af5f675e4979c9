package app.databinding.adapters;

import androidx.activity.result.ActivityResultCallback;

import app.ui4.BooleanCallback;
import eu.renrinex.android.fragment.BreedRegistryCodeFragment;
import eu.renrinex.android.fragment.ChangePigIdentifierDashboardFragment;

/**
 * Result callbacks of the breed registry and pig identifier screens; the kind selects what a
 * result does.
 */
public final class ResultDispatcher implements ActivityResultCallback, BooleanCallback {
    public final int kind;
    public final Object target;

    public ResultDispatcher(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onActivityResult(Object result) {
        switch (this.kind) {
            case 11:
                // A scanned code is applied as on the camera-less path; a cancelled scan gives no
                // text and is dropped.
                if (result != null) {
                    ((BreedRegistryCodeFragment) this.target).applyScannedCode((String) result);
                }
                return;
            default:
                throw new IllegalArgumentException("Unknown result kind " + this.kind);
        }
    }

    @Override
    public final void onResult(Boolean value) {
        switch (this.kind) {
            case 12:
                // Selected is the inverse of the loaded events state.
                if (value != null) {
                    ((ChangePigIdentifierDashboardFragment) this.target).binding.setSelected(!value);
                }
                return;
            default:
                throw new IllegalArgumentException("Unknown result kind " + this.kind);
        }
    }
}
