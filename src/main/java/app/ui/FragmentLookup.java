package app.ui;

import S5.Intrinsics;
import S5.Lambda;

import R5.Function0;

/**
 * Returns one of four values chosen by index. 0 gives the activity's view-model store, 1 gives the
 * activity's H(), and 2 gives its default factory. Any other index returns the fragment itself.
 */
public final class FragmentLookup extends Lambda implements Function0 {
    public final int index;
    public final PigSampleDetailFragment fragment;

    public FragmentLookup(PigSampleDetailFragment fragment, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                {
                    androidx.lifecycle.ViewModelStore store = fragment.requireActivity().getViewModelStore();
                    Intrinsics.e(store, "requireActivity().viewModelStore");
                    return store;
                }
            case 1:
                return fragment.requireActivity().H();
            case 2:
                {
                    androidx.lifecycle.ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                    Intrinsics.e(factory, "requireActivity().defaultViewModelProviderFactory");
                    return factory;
                }
            default:
                return fragment;
        }
    }
}
