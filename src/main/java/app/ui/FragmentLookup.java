/*
 * Returns one of four objects when invoked with no arguments, chosen by index: the hosting
 * activity's ViewModelStore, its default creation extras, its default ViewModelProvider factory,
 * or the fragment itself. The first three go through requireActivity, so they throw if the
 * fragment is not attached to an activity.
 */
package app.ui;



public final class FragmentLookup extends kotlin.jvm.internal.Lambda implements kotlin.jvm.functions.Function0 {
    public final int index;
    public final PigSampleDetailFragment fragment;

    public FragmentLookup(PigSampleDetailFragment fragment, int index) {
        // super(0) gives the lambda an arity of zero, matching Function0.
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
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                    return store;
                }
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                {
                    androidx.lifecycle.ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                    return factory;
                }
            default:
                // Any index other than 0, 1 or 2 returns the fragment itself.
                return fragment;
        }
    }
}
