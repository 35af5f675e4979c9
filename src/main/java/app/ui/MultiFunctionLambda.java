package app.ui;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * The factory producer of the fragments' owner-scoped view-model delegates, the third lambda
 * beside ViewModelStoreLambda's store and extras lookups. Every id does the same: the owner from
 * the lazy lookup gives its own default factory when it has one, else the fragment's default
 * factory is used.
 */
public final class MultiFunctionLambda extends Lambda implements Function0 {
    public final int id;
    public final Fragment fragment;
    public final Lazy ownerLazy;

    public MultiFunctionLambda(Fragment fragment, int id, Lazy ownerLazy) {
        super(0);
        this.id = id;
        this.fragment = fragment;
        this.ownerLazy = ownerLazy;
    }

    @Override
    public final Object invoke() {
        ViewModelStoreOwner owner = (ViewModelStoreOwner) ownerLazy.getValue();
        HasDefaultViewModelProviderFactory hasDefault = owner instanceof HasDefaultViewModelProviderFactory
                ? (HasDefaultViewModelProviderFactory) owner : null;
        if (hasDefault != null) {
            return hasDefault.getDefaultViewModelProviderFactory();
        }
        return fragment.getDefaultViewModelProviderFactory();
    }
}
