/*
 * One Function0 class whose kind, fixed at construction, chooses whether invoke returns the host
 * activity's view model store, creation extras or factory.
 */
package app.ui2;

import eu.renrinex.android.fragment.WeaningGroupWeightFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's view model store, creation extras and factory for the
 * activity-scoped view models of {@link WeaningGroupWeightFragment}.
 */
public final class WeaningGroupWeightStoreProvider extends Lambda implements Function0 {
    public final int kind;
    public final WeaningGroupWeightFragment fragment;

    public WeaningGroupWeightStoreProvider(WeaningGroupWeightFragment weaningGroupWeightFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = weaningGroupWeightFragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 3 give the store, 1 and 4 the creation extras, and 2 or any other value the
        // factory; requireActivity throws IllegalStateException if the fragment is detached when
        // invoked.
        switch (this.kind) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return this.fragment.requireActivity().getViewModelStore();
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
