package app.ui2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The view model producers of ActionSummaryFragment, whose summary view model is the one of its activity: index 0
 * gives the activity's view model store, 1 its creation extras and any other index its view model factory.
 */
public final class ViewModelSource extends Lambda implements Function0 {
    public final int index;
    public final ActionSummaryFragment fragment;

    public ViewModelSource(ActionSummaryFragment fragment, int index) {
        super(0);
        this.index = index;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        // Each call reads the value anew; nothing is cached.
        switch (this.index) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
