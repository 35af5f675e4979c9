/*
 * Kotlin zero-argument function that returns the balance-remove-pigs activity's default
 * ViewModelProvider factory, ViewModelStore or default creation extras, chosen by kind and read
 * from the activity on every invoke.
 */
package app.screen;

import eu.renrinex.android.activity.BalanceRemovePigsActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BalanceRemovePigsSupplier extends Lambda implements Function0 {
    public final int kind;
    public final BalanceRemovePigsActivity activity;

    public BalanceRemovePigsSupplier(BalanceRemovePigsActivity balanceRemovePigsActivity, int i) {
        // Arity 0 tells the Lambda base that invoke takes no arguments.
        super(0);
        this.kind = i;
        this.activity = balanceRemovePigsActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        BalanceRemovePigsActivity balanceRemovePigsActivity = this.activity;
        switch (i) {
            case 0:
                return balanceRemovePigsActivity.getDefaultViewModelProviderFactory();
            case 1:
                return balanceRemovePigsActivity.getViewModelStore();
            case 2:
                return balanceRemovePigsActivity.getDefaultViewModelCreationExtras();
            case 3:
                return balanceRemovePigsActivity.getDefaultViewModelProviderFactory();
            case 4:
                return balanceRemovePigsActivity.getViewModelStore();
            default:
                return balanceRemovePigsActivity.getDefaultViewModelCreationExtras();
        }
    }
}
