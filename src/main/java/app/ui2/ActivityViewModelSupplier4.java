package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseManualFragment;

/**
 * Returns one of three values taken from the fragment on each call; nothing is cached. Indices 0
 * and 3 give the same value, as do 1 and 4.
 */
public final class ActivityViewModelSupplier4 extends S5.j_2 implements R5.a_2 {
    public final int index;
    public final FeedRegistrationFeedReleaseManualFragment fragment;

    public ActivityViewModelSupplier4(FeedRegistrationFeedReleaseManualFragment fragment, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object a() {
        switch (this.index) {
            case 0 -> {
                ViewModelStore storeOwner = fragment.X0().U();
                S5.i_2.e(storeOwner, "requireActivity().viewModelStore");
                return storeOwner;
            }
            case 1 -> {
                return fragment.X0().H();
            }
            case 2 -> {
                ViewModelProvider.Factory ownerProvider = fragment.X0().G();
                S5.i_2.e(ownerProvider, "requireActivity().defaultViewModelProviderFactory");
                return ownerProvider;
            }
            case 3 -> {
                ViewModelStore storeOwner = fragment.X0().U();
                S5.i_2.e(storeOwner, "requireActivity().viewModelStore");
                return storeOwner;
            }
            case 4 -> {
                return fragment.X0().H();
            }
            // Index 2 and every index outside 0 to 4 end up here.
            default -> {
                ViewModelProvider.Factory ownerProvider2 = fragment.X0().G();
                S5.i_2.e(ownerProvider2, "requireActivity().defaultViewModelProviderFactory");
                return ownerProvider2;
            }
        }
    }
}
