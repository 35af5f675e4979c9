/*
 * Wraps a round-up scan fragment as a no-argument Kotlin function that returns one of three
 * objects from its host activity: the ViewModelStore, the default creation extras or the default
 * ViewModelProvider factory. The kind given at construction picks which. Each invoke reads the
 * value afresh through requireActivity(), so it throws when the fragment has no activity.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.RoundUpScanFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Chooses what to return by kind, in a cycle of three. A kind of 0, 3, 6 or 9 gives the activity
 * ViewModelStore. A kind of 1, 4, 7 or 10 gives requireActivity().getDefaultViewModelCreationExtras(). A kind of 2, 5 or 8 gives the default
 * factory.
 */
public final class RoundUpViewModelProvider extends Lambda implements Function0 {

    /**
     * Fixed at construction; for 0 to 10, kind % 3 predicts the branch, so 10 % 3 = 1 gives the
     * creation extras.
     */
    public final int kind;
    /**
     * Supplies the activity for every branch; unlike some providers, this one never returns the
     * fragment.
     */
    public final RoundUpScanFragment fragment;

    public RoundUpViewModelProvider(RoundUpScanFragment fragment, int kind) {
        // Arity 0, matching the empty parameter list of invoke.
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        ViewModelStore viewModelStore;
        ViewModelProvider.Factory factory;
        // Any other kind, negative or above 10, falls to the default factory. For example, 7 % 3 =
        // 1 selects H(). Each store and factory passes through Intrinsics.e with its expression text.
        switch (kind) {
            case 10:
                // The creation extras are passed on without a null check.
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 9:
                viewModelStore = fragment.requireActivity().getViewModelStore();
                // Throws with this text when the activity gives a null store, so callers never
                // receive null here.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 8:
                factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 7:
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
            // An unmatched kind such as -1 or 11 gets the same factory as kind 2.
            default:
                factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
