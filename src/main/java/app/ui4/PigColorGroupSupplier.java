/*
 * A no-argument function that hands one piece of PigColorGroupActivity's view-model setup to its
 * caller, chosen by the index fixed at construction: 0 gives the default factory, 1 the view-model
 * store, and any other value the default creation extras.
 */
package app.ui4;

import eu.renrinex.android.PigColorGroupActivity;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class PigColorGroupSupplier extends Lambda implements Function0 {

    public final int index;
    public final PigColorGroupActivity activity;

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                return this.activity.getDefaultViewModelProviderFactory();
            case 1:
                return this.activity.getViewModelStore();
            default:
                return this.activity.getDefaultViewModelCreationExtras();
        }
    }

    public PigColorGroupSupplier(PigColorGroupActivity pigColorGroupActivity, int index) {
        super(0);
        this.index = index;
        this.activity = pigColorGroupActivity;
    }
}
