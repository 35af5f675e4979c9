/*
 * Supplies the three parts a view model lookup scoped to SlaughterTransportRecipientFragment's
 * host activity needs: the store, the default creation extras and the default factory. One lambda
 * class serves all three, and its type picks which one is returned.
 */
package app.ui2;

import eu.renrinex.android.fragment.SlaughterTransportRecipientFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Type 0 returns U(), type 1 returns H(), and any other type returns G(), each called on the
 * fragment's requireActivity().
 */
public final class ActivityViewModelProvider extends Lambda implements Function0 {

    public final int type;
    public final SlaughterTransportRecipientFragment fragment;

    public ActivityViewModelProvider(SlaughterTransportRecipientFragment slaughterTransportRecipientFragment, int type) {
        // super(0) gives the lambda an arity of zero, which matches Function0.
        super(0);
        this.type = type;
        this.fragment = slaughterTransportRecipientFragment;
    }

    @Override
    public final Object invoke() {
        // Every branch calls requireActivity, so invoking this before the fragment is attached
        // throws IllegalStateException. Type 0 returns the ViewModelStore, type 1 the
        // CreationExtras, and anything else the factory.
        switch (this.type) {
            case 0:
                return this.fragment.requireActivity().getViewModelStore();
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            default:
                return this.fragment.requireActivity().getDefaultViewModelProviderFactory();
        }
    }
}
