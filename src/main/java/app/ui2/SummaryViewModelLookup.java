/*
 * Lambda that supplies view model plumbing from the fragment's host activity, so view models built
 * with it live in the activity's store. Kinds 0 and 3 return the store, 1 and 4 the default
 * creation extras, 2 and 5 the default factory, and any other kind returns the fragment itself.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.WeaningWeightSummaryFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SummaryViewModelLookup extends Lambda implements Function0 {

    public final WeaningWeightSummaryFragment fragment;
    public final int kind;

    public SummaryViewModelLookup(WeaningWeightSummaryFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
            case 3:
                // requireActivity throws IllegalStateException when the fragment is not attached,
                // so invoke must run only while it is attached.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
            case 5:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            default:
                return this.fragment;
        }
    }
}
