package app.ui2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelStoreOwner;

import app.functions.Function0Callback;
import app.lazy.LazyViewModel;
import kotlin.jvm.internal.Lambda;
import app.viewmodel.DefaultExtras;

/**
 * Lazily resolves the owner's view model store or creation extras. The variants pair up as 0/1,
 * 2/3 … 28/29, and each pair behaves the same way.
 */
public final class ViewModelOwnerLookup extends Lambda implements Function0Callback {
    public final int variant;
    /**
     * Typed Object but cast back to LazyViewModel in every branch. The constructor accepts only a
     * LazyViewModel, so that cast holds.
     */
    public final Object lazyOwner;

    public ViewModelOwnerLookup(LazyViewModel lazyViewModel, int i) {
        super(0);
        this.variant = i;
        this.lazyOwner = lazyViewModel;
    }

    // Even variants supply the owner's view model store, odd ones its creation extras.
    @Override
    public final Object invoke() {
        // The owner is taken from getValue inside each call rather than once in the constructor.
        // It must resolve to a ViewModelStoreOwner or the cast throws ClassCastException.
        switch (this.variant) {
            case 0:
                // Even cases return the store with no null check of its own.
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 1: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                // An owner that is not a HasDefaultViewModelProviderFactory gets
                // DefaultExtras.EMPTY, so odd variants never return null for that reason alone.
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                // The extras come from the factory owner itself, so an owner that overrides them
                // passes its own extras through unchanged.
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 2:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 3: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 4:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 5: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 6:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 7: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 8:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 9: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 10:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 11: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 12:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 13: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 14:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 15: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 16:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 17: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 18:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 19: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 20:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 21: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 22:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 23: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 24:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 25: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 26:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            case 27: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
            case 28:
                return ((ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue()).getViewModelStore();
            // Covers 29 and any value outside 0–28. For example, 31 returns extras, and so does -2
            // even though it is even. The even/odd rule therefore holds only for 0–29.
            default: {
                ViewModelStoreOwner owner = (ViewModelStoreOwner) ((LazyViewModel) this.lazyOwner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner = owner instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) owner : null;
                return factoryOwner != null ? factoryOwner.getDefaultViewModelCreationExtras() : DefaultExtras.EMPTY;
            }
        }
    }
}
