/*
 * Lazily supplies the hosting activity's ViewModelStore, default creation extras or default
 * factory, chosen by variant. View models looked up through it are therefore scoped to the
 * activity.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.FeedRegistrationWeighBagFragment;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeighBagViewModelLookup extends Lambda implements Function0 {
    public final int variant;
    public final FeedRegistrationWeighBagFragment fragment;

    public WeighBagViewModelLookup(FeedRegistrationWeighBagFragment feedRegistrationWeighBagFragment, int i) {
        // Arity 0 matches Function0, so invoke takes no arguments.
        super(0);
        this.variant = i;
        this.fragment = feedRegistrationWeighBagFragment;
    }

    @Override
    public final Object invoke() {
        // Variants 0 and 3 return the store, 1 and 4 the extras, and 2 or any other value the
        // factory. requireActivity() throws IllegalStateException when the fragment is not
        // attached.
        switch (this.variant) {
            case 0:
                ViewModelStore storeStoreOwner = this.fragment.requireActivity().getViewModelStore();
                return storeStoreOwner;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            case 3:
                ViewModelStore storeStoreOwner2 = this.fragment.requireActivity().getViewModelStore();
                return storeStoreOwner2;
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                ViewModelProvider.Factory defaultViewModelProviderFactory2 = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory2;
        }
    }
}
