package app.ui2;

import app.ui4.ResourceLabels;

import eu.renrinex.android.fragment.PerformDrugAdministrationFragment;
import eu.renrinex.android.fragment.VaccinationSetupDrugsFragment;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Result callback. Kinds 0 and 1 refresh resource labels; any other kind forwards the input to a
 * launcher held in an AtomicReference.
 */
public final class CallbackDispatcher extends d.c_2 {
    public final int kind;
    public final Object target;

    public CallbackDispatcher(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void a(Object obj) {
        int i = this.kind;
        Object obj2 = this.target;
        switch (i) {
            case 0:
                new ResourceLabels((PerformDrugAdministrationFragment) obj2).initiateScan();
                break;
            case 1:
                new ResourceLabels((VaccinationSetupDrugsFragment) obj2).initiateScan();
                break;
            default:
                d.c_2 launcher = (d.c_2) ((AtomicReference) obj2).get();
                if (launcher == null) {
                    // The reference is filled later, so a call made before then has no launcher to
                    // forward to.
                    throw new IllegalStateException("Operation cannot be started before fragment is in created state");
                }
                launcher.a(obj);
                break;
        }
    }
}
