/*
 * Zero-argument function that returns one of the activity's view-model pieces, chosen by kind when
 * invoked. This lets a single class serve as the supplier for the factory, the store or the
 * creation extras.
 */
package app.screen;

import eu.renrinex.android.activity.VaccinationActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VaccinationActivityGetter extends Lambda implements Function0 {
    public final int kind;
    public final VaccinationActivity activity;

    public VaccinationActivityGetter(VaccinationActivity vaccinationActivity, int kind) {
        // Arity 0 for the Kotlin Lambda base class.
        super(0);
        this.kind = kind;
        this.activity = vaccinationActivity;
    }

    @Override
    public final Object invoke() {
        // Kind 0 returns the view model factory, 1 the view model store, and any other value the
        // creation extras.
        switch (this.kind) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }
}
