/*
 * Supplies one of three view-model pieces from the fragment's host activity, chosen by type, as a
 * Kotlin no-argument function: the ViewModelStore, the default CreationExtras or the default
 * ViewModelProvider.Factory. Each invoke reads the activity at call time rather than at
 * construction.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBagFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class FragmentViewModelProvider3 extends Lambda implements Function0 {
    /**
     * Selector fixed at construction; its mapping to results is spelled out in invoke.
     */
    public final int type;
    public final FeedRegistrationFeedReleaseBagFragment fragment;

    public FragmentViewModelProvider3(FeedRegistrationFeedReleaseBagFragment feedRegistrationFeedReleaseBagFragment, int i) {
        super(0);
        this.type = i;
        this.fragment = feedRegistrationFeedReleaseBagFragment;
    }

    @Override
    public final Object invoke() {
        // Types 0 and 3 give the store, 1 and 4 the creation extras, and 2 and any other value the
        // factory. requireActivity throws IllegalStateException if the fragment is not attached
        // when invoked.
        switch (type) {
            case 0: {
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                return store;
            }
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
            case 3: {
                ViewModelStore store = this.fragment.requireActivity().getViewModelStore();
                return store;
            }
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            // Catches 5 and every unlisted type, so type 7, for example, also yields the factory.
            default: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
    }
}
