/*
 * Gives a SyncAwareFragment access to its hosting activity's view-model plumbing through a
 * no-argument function, so view models obtained with it are shared at activity scope. invoke
 * returns the activity's ViewModelStore, its default creation extras or its default factory, as
 * selected by kind.
 */
package app.ui.holder;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ui2.SyncAwareFragment;

public final class FragmentViewModelAccessor extends Lambda implements Function0 {
    /**
     * Values 0 and 3 select the store, 1 and 4 the creation extras, and 2 or anything else the
     * factory.
     */
    public final int kind;
    public final SyncAwareFragment fragment;

    @Override
    public final Object invoke() {
        // requireActivity is called fresh each time and throws IllegalStateException if the
        // fragment has no activity, so calls made before attach or after detach fail.
        switch (kind) {
            case 0:
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                // Kotlin's null check raises NullPointerException carrying the quoted expression
                // if the factory comes back null.
                Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
                return factory;
            case 3:
                ViewModelStore activityStore = fragment.requireActivity().getViewModelStore();
                Intrinsics.checkNotNullExpressionValue(activityStore, "requireActivity().viewModelStore");
                return activityStore;
            case 4:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory activityFactory = fragment.requireActivity().getDefaultViewModelProviderFactory();
                Intrinsics.checkNotNullExpressionValue(activityFactory, "requireActivity().defaultViewModelProviderFactory");
                return activityFactory;
        }
    }

    /**
     * One instance serves one kind, so each needed object gets its own accessor.
     */
    public FragmentViewModelAccessor(SyncAwareFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }
}
