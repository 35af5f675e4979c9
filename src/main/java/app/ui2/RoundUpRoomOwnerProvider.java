/*
 * Supplies the hosting activity's ViewModelStore, default creation extras or default factory,
 * picked by variant, so the fragment can share the activity's view models. Each call goes through
 * requireActivity(), so it throws when the fragment is not attached.
 */
package app.ui2;

import eu.renrinex.android.fragment.RoundUpRoomListFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Returns one of three values from the fragment's requireActivity(), picked by variant.
 */
public final class RoundUpRoomOwnerProvider extends Lambda implements Function0 {
    // Selects which part of the hosting activity's view model setup is supplied
    public final int variant;
    /**
     * The fragment whose activity supplies each value at invoke time.
     */
    public final RoundUpRoomListFragment fragment;

    public RoundUpRoomOwnerProvider(RoundUpRoomListFragment fragment, int variant) {
        // Arity 0, matching Function0.
        super(0);
        this.variant = variant;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // For variants 0 to 11 the choice is variant mod 3: 0 gives the store, 1 the extras, 2 the
        // factory. For example, 7 mod 3 is 1, so variant 7 returns the creation extras. Negative
        // values and values above 11 fall to default and give the factory.
        switch (variant) {
            case 0:
                return fragment.requireActivity().getViewModelStore();
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 3:
                return fragment.requireActivity().getViewModelStore();
            case 4:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 5:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 6:
                return fragment.requireActivity().getViewModelStore();
            case 7:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 8:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
            case 9:
                return fragment.requireActivity().getViewModelStore();
            case 10:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
