/*
 * Supplies one of three objects from the host activity of a balance pig selection move-out
 * fragment, as a no-argument Kotlin function chosen by the kind fixed at construction. The
 * activity's ViewModelStore, its default creation extras or its default ViewModelProvider factory
 * is read afresh on every invoke call through requireActivity(), so invoke only works while the
 * fragment is attached. A kind outside 0 to 8 makes invoke return the fragment itself.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.BalancePigSelectionMoveOutFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 0 to 8 cycle in threes. A kind of 0, 3 or 6 gives the activity ViewModelStore, 1, 4 or 7
 * gives requireActivity().getDefaultViewModelCreationExtras(), and 2, 5 or 8 gives the default factory.
 */
public final class BalancePigSelectionViewModelProvider extends Lambda implements Function0 {

    /**
     * Picks the branch in invoke and never changes after construction, so each instance always
     * returns the same sort of object.
     */
    public final int kind;
    /**
     * Host whose activity supplies every returned value; it is also the value returned for kinds
     * outside 0 to 8.
     */
    public final BalancePigSelectionMoveOutFragment fragment;

    public BalancePigSelectionViewModelProvider(BalancePigSelectionMoveOutFragment fragment, int kind) {
        // Declares arity 0 to the Kotlin Lambda base, matching the parameterless invoke.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore;
        ViewModelProvider.Factory factory;
        // Each case repeats one of three bodies, so kind 5 and kind 2 both return the factory; a
        // missing activity makes requireActivity() throw before any value is returned.
        switch (kind) {
            case 8:
                factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                // Throws with this expression text if the activity gives a null factory, so the
                // caller never receives null from this branch.
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 7:
                // The creation extras are returned without a null check, unlike the store and
                // factory branches.
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 6:
                viewModelStore = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 5:
                factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 4:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 3:
                viewModelStore = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 2:
                factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 0:
                viewModelStore = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            // Negative kinds and kinds of 9 or more land here.
            default:
                return fragment;
        }
    }
}
