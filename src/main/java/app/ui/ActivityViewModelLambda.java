/*
 * Hands back, on each call, one of three things that belong to the host fragment's activity: its
 * ViewModelStore, its default CreationExtras or its default ViewModelProvider.Factory. The id
 * picks which one. Ids 0 and 3 give the store, 1 and 4 give the extras, and 2 or any other id
 * gives the factory. The activity is looked up again on every call through requireActivity(),
 * which throws IllegalStateException if the fragment is not attached at that moment.
 */
package app.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Resolves one of three values from owner.requireActivity() on each call.
 */
public final class ActivityViewModelLambda extends Lambda implements Function0 {
    public final int id;
    public final HostFragment owner;

    public ActivityViewModelLambda(HostFragment owner, int id) {
        super(0);
        this.id = id;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // An id with no case label, such as 7 or -1, falls to the default branch and yields the
        // factory.
        switch (id) {
            
            case 0:
            {
                androidx.lifecycle.ViewModelStore store = this.owner.requireActivity().getViewModelStore();
                return store;
            }
            
            case 1:
            {
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            }
            
            case 2:
            {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }

            case 3:
            {
                androidx.lifecycle.ViewModelStore store = this.owner.requireActivity().getViewModelStore();
                return store;
            }
            
            case 4:
            {
                return this.owner.requireActivity().getDefaultViewModelCreationExtras();
            }
            
            default:
            {
                androidx.lifecycle.ViewModelProvider.Factory factory = this.owner.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
    }
}
