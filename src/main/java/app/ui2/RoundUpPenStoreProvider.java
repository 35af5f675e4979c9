/*
 * One Function0 class whose kind, fixed at construction, chooses which object of the host activity
 * invoke returns, so a single class can supply the store, the creation extras and the factory for
 * several lazily created view models.
 */
package app.ui2;

import eu.renrinex.android.fragment.RoundUpPenFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies the activity's view model store, creation extras and factory for the
 * activity-scoped view models of {@link RoundUpPenFragment}.
 */
public final class RoundUpPenStoreProvider extends Lambda implements Function0 {
    public final int kind;
    public final RoundUpPenFragment fragment;

    public RoundUpPenStoreProvider(RoundUpPenFragment roundUpPenFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = roundUpPenFragment;
    }

    @Override
    public final Object invoke() {
        // Kinds repeat in threes: 0, 3 and 6 give the store, 1, 4 and 7 the creation extras, and
        // 2, 5 and any other value the factory, so kind 4 yields extras. requireActivity is called
        // on every invoke, so invoking while the fragment is detached throws
        // IllegalStateException.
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
            case 5:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 6:
                return this.fragment.requireActivity().getViewModelStore();
            case 7:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
