/*
 * Supplies the hosting activity's ViewModelStore (kind 0), default CreationExtras (kind 1) or
 * default factory (any other kind) to the weaning dialog fragment. View models created through
 * these live in the activity's store rather than the dialog's. requireActivity throws
 * IllegalStateException when the fragment is not attached, so invoke is valid only while attached.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import eu.renrinex.android.fragment.WeaningNotFinishedDialogFragment;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class WeaningViewModelProvider extends Lambda implements Function0 {
    public final int kind;
    public final WeaningNotFinishedDialogFragment fragment;

    public WeaningViewModelProvider(WeaningNotFinishedDialogFragment weaningNotFinishedDialogFragment, int i) {
        // Lambda arity 0 matches the no-argument Function0.invoke.
        super(0);
        this.kind = i;
        this.fragment = weaningNotFinishedDialogFragment;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                // This throws NullPointerException with the given message if the activity returns
                // no store. The extras branch is returned unchecked.
                Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(defaultViewModelProviderFactory, "requireActivity().defaultViewModelProviderFactory");
                return defaultViewModelProviderFactory;
        }
    }
}
