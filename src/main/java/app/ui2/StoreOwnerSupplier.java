package app.ui2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import app.functions.Function0Callback;
import app.lambda.LambdaBase;
import app.lazy.LazyViewModel;
import app.viewmodel.CreationExtrasDefaults;

/**
 * Resolves the lazy owner on each call. Cases 0 and 2 return its ViewModelStore; case 1 and any
 * other value return its creation extras.
 */
public final class StoreOwnerSupplier
    extends LambdaBase
    implements Function0Callback
{

    public final int caseIndex;
    public final Object dataProvider;

    public StoreOwnerSupplier(LazyViewModel lazyViewModel, int caseValue) {
        caseIndex = caseValue;
        dataProvider = lazyViewModel;
        super(0);
    }

    @Override
    public final Object invoke() {
        switch (caseIndex) {
        case 0:
            return ((ViewModelStoreOwner) ((LazyViewModel) dataProvider).getValue()).getViewModelStore();

        case 1: {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) dataProvider).getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }
            // Owners that do not supply a default factory get CreationExtrasDefaults.EMPTY
            // instead.
            return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtrasDefaults.EMPTY;
        }

        case 2:
            return ((ViewModelStoreOwner) ((LazyViewModel) dataProvider).getValue()).getViewModelStore();

        default: {
            ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) dataProvider).getValue();
            HasDefaultViewModelProviderFactory factoryOwner;
            if (owner instanceof HasDefaultViewModelProviderFactory) {
                factoryOwner = (HasDefaultViewModelProviderFactory) owner;
            } else {
                factoryOwner = null;
            }
            return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : CreationExtrasDefaults.EMPTY;
        }
        }
    }
}
