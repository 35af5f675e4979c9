/*
 * Supplies, by kind code, either a view model piece of the activity hosting a pig color fragment
 * (its store, default creation extras or default factory) or the fragment itself, each looked up
 * when invoke runs.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelOwnerProducer extends Lambda implements Function0 {
    public final int kind;
    public final PigColorFragment owner;

    public ViewModelOwnerProducer(PigColorFragment pigColorFragment, int i) {
        super(0);
        this.kind = i;
        this.owner = pigColorFragment;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 to 2 come from requireActivity(). Any other kind returns the fragment itself.
        switch (this.kind) {
            case 0: {
                ViewModelStore viewModelStore = this.owner.requireActivity().getViewModelStore();
                return viewModelStore;
            }
            case 1:
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
            default:
                // Returning the fragment gives the caller an owner scoped to this fragment instead
                // of its activity.
                return this.owner;
        }
    }
}
