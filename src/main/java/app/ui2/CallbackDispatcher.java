/*
 * Activity result launcher with behaviours picked by kind. Kinds 0 and 1 bypass the result API and
 * start a scan through ResourceLabels, on a drug administration fragment or a vaccination drug
 * fragment. Other kinds forward launch, unregister and getContract to a launcher held in an
 * AtomicReference. The reference is read on each call, so it may be filled after this object is
 * built, but it must be set before launch.
 */
package app.ui2;

import app.ui4.ResourceLabels;

import eu.renrinex.android.fragment.PerformDrugAdministrationFragment;
import eu.renrinex.android.fragment.VaccinationSetupDrugsFragment;

import java.util.concurrent.atomic.AtomicReference;

public final class CallbackDispatcher extends androidx.activity.result.ActivityResultLauncher<Object> {
    public final int kind;
    /**
     * A PerformDrugAdministrationFragment for kind 0, a VaccinationSetupDrugsFragment for kind 1,
     * and otherwise an AtomicReference holding the real launcher.
     */
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void launch(Object obj, androidx.core.app.ActivityOptionsCompat options) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                // The input and options are ignored here, and a new ResourceLabels is built for
                // every launch.
                new ResourceLabels((PerformDrugAdministrationFragment) obj2).initiateScan();
                break;
            case 1:
                new ResourceLabels((VaccinationSetupDrugsFragment) obj2).initiateScan();
                break;
            default:
                androidx.activity.result.ActivityResultLauncher launcher = (androidx.activity.result.ActivityResultLauncher) ((AtomicReference) obj2).get();
                if (launcher == null) {
                    // An empty reference means the real launcher is not registered yet, so the
                    // launch fails loudly instead of being dropped.
                    throw new IllegalStateException("Operation cannot be started before fragment is in created state");
                }
                launcher.launch(obj, options);
                break;
        }
    }

    /** Kinds 0 and 1 register nothing; any other kind lets go of the launcher it forwards to. */
    @Override
    public final void unregister() {
        if (this.kind > 1) {
            androidx.activity.result.ActivityResultLauncher launcher = (androidx.activity.result.ActivityResultLauncher) ((AtomicReference) this.target).get();
            // An empty reference is skipped, so unregistering before registration does nothing.
            if (launcher != null) {
                launcher.unregister();
            }
        }
    }

    /**
     * Kinds 0 and 1 start their scan in-process and have no contract (null); any other kind
     * reports the contract of the launcher it forwards to.
     */
    @Override
    public final androidx.activity.result.contract.ActivityResultContract getContract() {
        if (this.kind > 1) {
            androidx.activity.result.ActivityResultLauncher launcher = (androidx.activity.result.ActivityResultLauncher) ((AtomicReference) this.target).get();
            return launcher != null ? launcher.getContract() : null;
        }
        return null;
    }
}
