/*
 * Hands objects from PigletDetailFragment's host activity to whoever invokes it. Each instance is
 * tied to one kind when it is constructed. Each call to invoke() looks up the activity again, so
 * it must run only while the fragment is attached; requireActivity() throws otherwise.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies activity-level objects for PigletDetailFragment. Kind 0 returns the ViewModelStore,
 * kind 1 returns requireActivity().getDefaultViewModelCreationExtras(), and any other kind returns the default ViewModelProvider factory.
 */
public final class ActivityViewModelSupplier5 extends Lambda implements Function0 {
    public final int kind;
    public final PigletDetailFragment owner;

    public ActivityViewModelSupplier5(PigletDetailFragment pigletDetailFragment, int kind) {
        // super(0) records an arity of zero, matching the no-argument invoke() of Function0.
        super(0);
        this.kind = kind;
        this.owner = pigletDetailFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
                // Throws NullPointerException carrying this expression text if the activity
                // returns a null store; kind 1 returns its value without this check.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            }
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default: {
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
            }
        }
    }
}
