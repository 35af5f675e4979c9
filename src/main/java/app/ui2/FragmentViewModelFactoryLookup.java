package app.ui2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import eu.renrinex.android.fragment.RoundUpNewPicklistFragment;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * The factory lookups of RoundUpNewPicklistFragment's owner-scoped view models (kind 0 the plan's
 * range, kind 1 the round-up's group); both run the same code. The lazily resolved owner's default
 * factory is preferred, else the fragment's own.
 */
public final class FragmentViewModelFactoryLookup extends Lambda implements Function0 {
    public final RoundUpNewPicklistFragment fragment;
    public final Lazy owner;
    public final int kind;

    public FragmentViewModelFactoryLookup(RoundUpNewPicklistFragment fragment, Lazy owner, int kind) {
        super(0);
        this.fragment = fragment;
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        // The owner is read on every call, so it resolves only when the view model is first made.
        ViewModelStoreOwner resolved = (ViewModelStoreOwner) this.owner.getValue();
        HasDefaultViewModelProviderFactory factoryOwner = resolved instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) resolved : null;
        ViewModelProvider.Factory factory;
        if (factoryOwner == null || (factory = factoryOwner.getDefaultViewModelProviderFactory()) == null) {
            factory = this.fragment.getDefaultViewModelProviderFactory();
            Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
        }
        return factory;
    }
}
