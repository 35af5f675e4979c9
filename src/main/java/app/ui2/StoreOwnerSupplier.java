/*
 * Kotlin zero-argument function that resolves a lazily created ViewModelStoreOwner and returns
 * either its ViewModelStore or its default CreationExtras, depending on caseIndex. Indexes 0 and 2
 * return the store; index 1 and any other index return the extras.
 */
package app.ui2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import androidx.lifecycle.viewmodel.CreationExtras;

public final class StoreOwnerSupplier
    extends Lambda
    implements Function0
{

    public final int caseIndex;
    public final Object dataProvider;

    public StoreOwnerSupplier(Lazy lazyViewModel, int caseValue) {
        // Arity 0, matching Function0.
        super(0);
        caseIndex = caseValue;
        // Stored as Object and cast back to Lazy in every branch; getValue runs on each invoke, so
        // the owner is created on first use rather than when this object is constructed.
        dataProvider = lazyViewModel;
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
        case 0:
            return ((ViewModelStoreOwner) ((Lazy) dataProvider).getValue()).getViewModelStore();

        case 1: {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) dataProvider).getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }
            // Owners that do not supply a default factory get CreationExtras.Empty.INSTANCE
            // instead.
            return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }

        case 2:
            // Same result as index 0.
            return ((ViewModelStoreOwner) ((Lazy) dataProvider).getValue()).getViewModelStore();

        default: {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) ((Lazy) dataProvider).getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }
            return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtras.Empty.INSTANCE;
        }
        }
    }
}
