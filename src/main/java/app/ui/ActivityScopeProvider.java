/*
 * Supplies activity-scoped view-model parts for a ManualPigSearchDialog as a no-argument Kotlin
 * function. The kind value picks which part invoke returns: the host activity's ViewModelStore,
 * its default creation extras, or its default ViewModelProvider factory.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

public final class ActivityScopeProvider extends Lambda implements Function0 {
    public final int kind;
    public final ManualPigSearchDialog dialog;

    public ActivityScopeProvider(ManualPigSearchDialog manualPigSearchDialog, int i) {
        // super(0) declares the lambda's arity, so invoke takes no arguments.
        super(0);
        this.kind = i;
        this.dialog = manualPigSearchDialog;
    }

    @Override
    public final Object invoke() {
        // requireActivity throws if the dialog is not attached, so invoke may only run while the
        // dialog has a host activity. Any kind other than 0 or 1 falls through to the factory.
        switch (this.kind) {
            case 0:
                {
                    ViewModelStore viewModelStore = this.dialog.requireActivity().getViewModelStore();
                    return viewModelStore;
                }
            case 1:
                return this.dialog.requireActivity().getDefaultViewModelCreationExtras();
            default:
                {
                    ViewModelProvider.Factory factory = this.dialog.requireActivity().getDefaultViewModelProviderFactory();
                    return factory;
                }
        }
    }
}
