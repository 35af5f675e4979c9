/*
 * Supplies, on each invoke, an object taken from the activity hosting a lost-ear-tag pig list
 * fragment, so that view models can be scoped to that activity rather than to the fragment. The
 * kind chosen at construction picks the object. The fragment must be attached whenever invoke
 * runs, or requireActivity throws IllegalStateException.
 */
package app.ui2;

import eu.renrinex.android.fragment.LostEarTagPigListFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Kinds 0 and 3 return the view-model store, 1 and 4 return H(), and the rest return the default
 * factory. Each group of three serves one view-model lookup. requireActivity() is called anew on every call.
 */
public final class ActivityStoreProvider extends Lambda implements Function0 {
    /**
     * Fixed for the lambda's life. Any value above 4, such as 5 or 99, falls to the default branch
     * and gets the factory.
     */
    public final int kind;
    /**
     * Held until invoke runs; the activity is only looked up at that point.
     */
    public final LostEarTagPigListFragment fragment;

    public ActivityStoreProvider(LostEarTagPigListFragment lostEarTagPigListFragment, int i2) {
        super(0);
        this.kind = i2;
        this.fragment = lostEarTagPigListFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                // A null store fails here with a NullPointerException that names the Kotlin
                // property, rather than failing later inside the view-model lookup.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
            case 3: {
                androidx.lifecycle.ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            }
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default: {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            }
        }
    }
}
