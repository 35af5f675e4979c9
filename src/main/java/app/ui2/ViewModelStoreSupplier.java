package app.ui2;

import eu.renrinex.android.fragment.ObservationPagerFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Supplies objects from the fragment's activity. Kind 0 gives the view model store, kind 1 gives
 * requireActivity().getDefaultViewModelCreationExtras(), and any other kind gives the default factory. View models built from them are
 * therefore scoped to the activity.
 */
public final class ViewModelStoreSupplier extends Lambda implements Function0 {
    public final int kind;
    public final ObservationPagerFragment fragment;

    public ViewModelStoreSupplier(ObservationPagerFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
