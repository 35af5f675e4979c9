/*
 * Supplies, on demand, one piece that a view model lookup for the drug creation screen needs,
 * chosen by kind: the host activity's view model store (0), its default creation extras (1), its
 * default provider factory (2), or the fragment itself for any other kind. Cases 0 to 2 call
 * requireActivity, so they must run only while the fragment is attached to an activity.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import eu.renrinex.android.fragment.CreateDrugFragment;

public final class CreateDrugViewModelLookup extends Lambda implements Function0 {
    public final int kind;
    public final CreateDrugFragment fragment;

    public CreateDrugViewModelLookup(CreateDrugFragment createDrugFragment, int i) {
        super(0);
        this.kind = i;
        this.fragment = createDrugFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Taking the store from the activity rather than the fragment scopes the resulting
                // view models to the activity.
                ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
                return viewModelStore;
            case 1:
                return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
            case 2:
                ViewModelProvider.Factory defaultViewModelProviderFactory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            default:
                return this.fragment;
        }
    }
}
