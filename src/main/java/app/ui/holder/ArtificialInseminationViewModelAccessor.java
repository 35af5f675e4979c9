/*
 * Supplies activity-scoped view-model plumbing to ArtificialInseminationFragment as a no-argument
 * function, so view models resolved through it live in the hosting activity rather than the
 * fragment. Depending on kind, invoke returns the activity's ViewModelStore, its default creation
 * extras or its default ViewModelProvider.Factory.
 */
package app.ui.holder;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import eu.renrinex.android.fragment.ArtificialInseminationFragment;

public final class ArtificialInseminationViewModelAccessor extends Lambda implements Function0 {
    /**
     * Chooses what invoke returns: 0 or 3 gives the store, 1 or 4 the creation extras, and 2 or
     * any other value the factory.
     */
    public final int kind;
    public final ArtificialInseminationFragment fragment;

    @Override
    public final Object invoke() {
        // The activity is re-read on every call, and requireActivity throws IllegalStateException
        // when the fragment is not attached, so invoke only while attached.
        switch (kind) {
            case 0:
                ViewModelStore store = fragment.requireActivity().getViewModelStore();
                // Kotlin's check throws NullPointerException, naming the quoted expression, if the
                // activity hands back null.
                Intrinsics.checkNotNullExpressionValue(store, "requireActivity().viewModelStore");
                return store;
            case 1:
                return fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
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
     * kind is fixed at construction, so a separate instance is needed for each of the three
     * objects.
     */
    public ArtificialInseminationViewModelAccessor(ArtificialInseminationFragment fragment, int kind) {
        super(0);
        this.kind = kind;
        this.fragment = fragment;
    }
}
