/*
 * Kotlin zero-argument function that returns one of the assign-codes activity's ViewModel support
 * objects, chosen by kind: the default ViewModelProvider factory, the ViewModelStore or the
 * default creation extras. Each call to invoke reads the activity again.
 */
package app.screen;

import eu.renrinex.android.activity.AssignCodesActivity;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class AssignCodesSupplier extends Lambda implements Function0 {
    public final int kind;
    public final AssignCodesActivity activity;

    public AssignCodesSupplier(AssignCodesActivity assignCodesActivity, int i) {
        // Arity 0 for the Lambda base, matching Function0.
        super(0);
        this.kind = i;
        this.activity = assignCodesActivity;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        AssignCodesActivity assignCodesActivity = this.activity;
        switch (i) {
            case 0:
                return assignCodesActivity.getDefaultViewModelProviderFactory();
            case 1:
                return assignCodesActivity.getViewModelStore();
            case 2:
                return assignCodesActivity.getDefaultViewModelCreationExtras();
            case 3:
                return assignCodesActivity.getDefaultViewModelProviderFactory();
            case 4:
                return assignCodesActivity.getViewModelStore();
            default:
                return assignCodesActivity.getDefaultViewModelCreationExtras();
        }
    }
}
