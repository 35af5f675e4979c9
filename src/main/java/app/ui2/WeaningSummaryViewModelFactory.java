/*
 * Supplies a view model provider factory for the weaning intermediate summary screen, taking the
 * view model store owner from a Lazy passed to the constructor. Each kind runs the same steps. It
 * resolves the Lazy and uses that owner's default factory when the owner implements
 * HasDefaultViewModelProviderFactory and returns a non-null factory. Otherwise it falls back to
 * the fragment's own default factory. The kind therefore does not change the result; it only picks
 * which identical branch runs.
 */
package app.ui2;

import androidx.lifecycle.HasDefaultViewModelProviderFactory;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

import eu.renrinex.android.fragment.WeaningIntermediateSummaryFragment;

public final class WeaningSummaryViewModelFactory extends Lambda implements Function0 {
    public final int kind;
    public final WeaningIntermediateSummaryFragment fragment;
    /**
     * Holds the Lazy from the constructor, typed as Object and cast back in invoke.
     */
    public final Object owner;

    public WeaningSummaryViewModelFactory(WeaningIntermediateSummaryFragment weaningIntermediateSummaryFragment, Lazy lazyViewModel, int i) {
        super(0);
        this.kind = i;
        this.fragment = weaningIntermediateSummaryFragment;
        this.owner = lazyViewModel;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0: {
                // getValue resolves the Lazy, which may create the owner on first access. A value
                // that is not a ViewModelStoreOwner makes the cast throw ClassCastException.
                ViewModelStoreOwner value = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                // An owner without a default factory, such as a plain ViewModelStoreOwner, goes
                // straight to the fragment's factory.
                HasDefaultViewModelProviderFactory factoryOwner = value instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory;
                if (factoryOwner != null) {
                    defaultViewModelProviderFactory = factoryOwner.getDefaultViewModelProviderFactory();
                    // A null factory from the owner is treated like a missing one and also falls
                    // back.
                    if (defaultViewModelProviderFactory != null) {
                        return defaultViewModelProviderFactory;
                    }
                }
                // The fallback is the fragment's own default factory.
                defaultViewModelProviderFactory = this.fragment.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory;
            }
            case 1: {
                // Kind 1 resolves the factory exactly as kind 0 does.
                ViewModelStoreOwner value2 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner2 = value2 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value2 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory2;
                if (factoryOwner2 != null) {
                    defaultViewModelProviderFactory2 = factoryOwner2.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory2 != null) {
                        return defaultViewModelProviderFactory2;
                    }
                }
                defaultViewModelProviderFactory2 = this.fragment.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory2;
            }
            default: {
                // Any other kind repeats the same resolution.
                ViewModelStoreOwner value3 = (ViewModelStoreOwner) ((Lazy) this.owner).getValue();
                HasDefaultViewModelProviderFactory factoryOwner3 = value3 instanceof HasDefaultViewModelProviderFactory ? (HasDefaultViewModelProviderFactory) value3 : null;
                ViewModelProvider.Factory defaultViewModelProviderFactory3;
                if (factoryOwner3 != null) {
                    defaultViewModelProviderFactory3 = factoryOwner3.getDefaultViewModelProviderFactory();
                    if (defaultViewModelProviderFactory3 != null) {
                        return defaultViewModelProviderFactory3;
                    }
                }
                defaultViewModelProviderFactory3 = this.fragment.getDefaultViewModelProviderFactory();
                return defaultViewModelProviderFactory3;
            }
        }
    }
}
