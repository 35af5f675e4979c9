/*
 * Lazily yields the hosting activity's ViewModelStore, default creation extras or default factory
 * for a weaning pen list fragment, chosen by a kind code. View models obtained with these parts
 * live in the activity's scope and are shared with everything else using that activity.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.fragment.WeaningPenListFragment;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class WeaningPenViewModelProducer extends Lambda implements Function0 {
    public final int kind;
    public final WeaningPenListFragment fragment;

    public WeaningPenViewModelProducer(WeaningPenListFragment weaningPenListFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = weaningPenListFragment;
    }

    /**
     * Nothing is cached: each call asks requireActivity() again, which throws
     * IllegalStateException when the fragment is detached.
     */
    @Override
    public final Object invoke() {
        // Kinds 0 and 3 give the ViewModelStore, 1 and 4 give requireActivity().getDefaultViewModelCreationExtras(), and 2 and any higher kind
        // give the factory.
        switch (this.kind) {
            case 0: {
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            }
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
            case 3: {
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            }
            case 4:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            // Kind 5 and every value above it, as well as any negative value, land here and return
            // the factory.
            default: {
                ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return factory;
            }
        }
    }
}
