/*
 * Kotlin zero-argument function that returns the balance-add-pigs activity's default
 * ViewModelProvider factory, ViewModelStore or default creation extras, depending on kind; the
 * activity is read afresh on each invoke.
 */
package app.screen;

import eu.renrinex.android.activity.BalanceAddPigsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BalanceAddPigsSupplier extends Lambda implements Function0 {
    public final int kind;
    public final BalanceAddPigsActivity activity;

    public BalanceAddPigsSupplier(BalanceAddPigsActivity activity, int i) {
        super(0);
        this.kind = i;
        this.activity = activity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BalanceAddPigsActivity activity = this.activity;
        switch (i) {
            case 0:
                return activity.getDefaultViewModelProviderFactory();
            case 1:
                return activity.getViewModelStore();
            case 2:
                return activity.getDefaultViewModelCreationExtras();
            case 3:
                return activity.getDefaultViewModelProviderFactory();
            case 4:
                return activity.getViewModelStore();
            default:
                return activity.getDefaultViewModelCreationExtras();
        }
    }
}
