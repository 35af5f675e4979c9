package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Mode 0 returns the host activity's store, 1 its creation extras and 2 its factory. Any other
 * mode returns the fragment itself. requireActivity throws if the fragment is detached.
 */
public final class ViewModelStoreLambda extends Lambda implements Function0 {
    public final RfidTagScanFragment owner;
    public final int mode;

    public ViewModelStoreLambda(RfidTagScanFragment fragment, int i) {
        super(0);
        this.mode = i;
        this.owner = fragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.mode) {
            case 0:
                ViewModelStore store = this.owner.requireActivity().getViewModelStore();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            default:
                return this.owner;
        }
    }
}
