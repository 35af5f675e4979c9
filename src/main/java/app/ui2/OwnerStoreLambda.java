package app.ui2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Gives BasePigSelectionFragment the activity-level ViewModelStore, creation extras or factory,
 * chosen by kind. Every branch reads from requireActivity, so the owner must be attached to an
 * activity when invoke runs. Kinds 3, 4 and default repeat kinds 0, 1 and 2, letting several
 * activity-scoped view models each hold their own instance of this lambda.
 */
public final class OwnerStoreLambda extends Lambda implements Function0 {
    /**
     * 0 and 3 return the store, 1 and 4 the extras, and 2 and any other value the factory.
     */
    public final int kind;
    public final BasePigSelectionFragment owner;

    public OwnerStoreLambda(BasePigSelectionFragment basePigSelectionFragment, int i) {
        super(0);
        this.kind = i;
        this.owner = basePigSelectionFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                androidx.lifecycle.ViewModelStore store = this.owner.requireActivity().getViewModelStore();
                // Throws with the given message if the store is null.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                androidx.lifecycle.ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                androidx.lifecycle.ViewModelStore store2 = this.owner.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store2, "requireActivity().viewModelStore");
                return store2;
            case 4:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            default:
                androidx.lifecycle.ViewModelProvider.Factory factory2 = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory2, "requireActivity().defaultViewModelProviderFactory");
                return factory2;
        }
    }
}
