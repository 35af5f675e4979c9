/*
 * Supplies the three lambdas that createViewModelLazy needs to scope a view model to the
 * fragment's activity instead of the fragment itself. Kind 0 returns the activity's
 * ViewModelStore, kind 1 its default creation extras, and any other kind its default factory.
 * Every call goes through requireActivity, so invoking one before the fragment is attached throws.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OwnerActivityProvider extends Lambda implements Function0 {
    public final PigActionFragment owner;
    public final int kind;

    public OwnerActivityProvider(PigActionFragment fragment, int kind) {
        // An arity of 0 matches Function0, which takes no arguments.
        super(0);
        this.kind = kind;
        this.owner = fragment;
    }

    @Override
    public final Object invoke() {
        final PigActionFragment owner = this.owner;

        switch (this.kind) {
            case 0: {
                ViewModelStore viewModelStore = owner.requireActivity().getViewModelStore();

                return viewModelStore;
            }
            case 1: {
                return owner.requireActivity().getDefaultViewModelCreationExtras();
            }
            default: {
                ViewModelProvider.Factory defaultViewModelProviderFactory = owner.requireActivity().getDefaultViewModelProviderFactory();

                return defaultViewModelProviderFactory;
            }
        }
    }
}
