/*
 * Returns, on each call, either the host activity's ViewModelStore, its default creation extras,
 * or its default ViewModelProvider.Factory. View models obtained through it are therefore scoped
 * to that activity rather than to this fragment. The mode given at construction fixes which object
 * comes back.
 */
package app.ui2;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import eu.renrinex.android.fragment.DrugListFragment;

public final class DrugListViewModelProvider extends Lambda implements Function0 {
    /**
     * 0 gives the store, 1 the extras, and any other value the factory.
     */
    public final int mode;
    public final DrugListFragment fragment;

    public DrugListViewModelProvider(DrugListFragment drugListFragment, int i) {
        super(0);
        this.mode = i;
        this.fragment = drugListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            // The non-null check throws if the activity returns null, instead of passing null on
            // to the view-model lookup.
            case 0:
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
        }
    }
}
