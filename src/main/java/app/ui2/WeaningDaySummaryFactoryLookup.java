/*
 * Supplies a ViewModelProvider.Factory on demand for a weaning day summary fragment. Each call
 * resolves the Lazy owner and uses that owner's default factory when it offers one, falling back
 * to the fragment's default factory. All three index branches run the same steps, so index does
 * not change the result.
 */
package app.ui2;

import eu.renrinex.android.fragment.WeaningDaySummaryFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;

public final class WeaningDaySummaryFactoryLookup extends Lambda implements Function0 {
	public final WeaningDaySummaryFragment fragment;
	/**
	 * Read only by the switch in invoke, whose branches are identical.
	 */
	public final int index;
	/**
	 * Holds the Lazy given to the constructor. It is typed Object, so invoke casts it back on each
	 * call.
	 */
	public final Object owner;

	/**
	 * The fragment is only the fallback source of the factory; the owner comes only from the Lazy.
	 */
	public WeaningDaySummaryFactoryLookup(WeaningDaySummaryFragment weaningDaySummaryFragment, Lazy lazyViewModel, int i) {
		super(0);
		this.index = i;
		this.fragment = weaningDaySummaryFragment;
		this.owner = lazyViewModel;
	}

	// Prefers the lazily resolved owner's default factory, else the fragment's own.
	@Override
	public final Object invoke() {
		androidx.lifecycle.ViewModelProvider.Factory factory;
		androidx.lifecycle.ViewModelProvider.Factory factory2;
		androidx.lifecycle.ViewModelProvider.Factory factory3;
		switch (this.index) {
			case 0:
				// owner is cast and its getValue() read on every call. If owner is not a Lazy, a
				// ClassCastException is thrown here.
				androidx.lifecycle.ViewModelStoreOwner hasDefaultViewModelProviderFactory = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) this.owner).getValue();
				androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory2 = null;
				// The value from the Lazy must be a ViewModelStoreOwner or null. A null value
				// fails this instanceof test and so leads to the fragment's factory, as does an
				// owner that is only a ViewModelStoreOwner.
				if (hasDefaultViewModelProviderFactory instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
					hasDefaultViewModelProviderFactory2 = (androidx.lifecycle.HasDefaultViewModelProviderFactory) hasDefaultViewModelProviderFactory;
				}
				// The fallback is used both when the resolved owner is not an
				// androidx.lifecycle.HasDefaultViewModelProviderFactory and when its G() gives null.
				if (hasDefaultViewModelProviderFactory2 == null || (factory = hasDefaultViewModelProviderFactory2.getDefaultViewModelProviderFactory()) == null) {
					// checkNotNullExpressionValue throws NullPointerException if the fragment's
					// own default factory is null, so invoke never returns null.
					factory = this.fragment.getDefaultViewModelProviderFactory();
					Intrinsics.checkNotNullExpressionValue(factory, "defaultViewModelProviderFactory");
				}
				return factory;
			case 1:
				// Same steps as index 0. The Lazy is read again on each call, and a Kotlin Lazy
				// computes its value only on the first read.
				androidx.lifecycle.ViewModelStoreOwner hasDefaultViewModelProviderFactory3 = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) this.owner).getValue();
				androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory4 = null;
				if (hasDefaultViewModelProviderFactory3 instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
					hasDefaultViewModelProviderFactory4 = (androidx.lifecycle.HasDefaultViewModelProviderFactory) hasDefaultViewModelProviderFactory3;
				}
				if (hasDefaultViewModelProviderFactory4 == null || (factory2 = hasDefaultViewModelProviderFactory4.getDefaultViewModelProviderFactory()) == null) {
					factory2 = this.fragment.getDefaultViewModelProviderFactory();
					Intrinsics.checkNotNullExpressionValue(factory2, "defaultViewModelProviderFactory");
				}
				return factory2;
			default:
				// Same steps as index 0, for any index other than 0 and 1.
				androidx.lifecycle.ViewModelStoreOwner hasDefaultViewModelProviderFactory5 = (androidx.lifecycle.ViewModelStoreOwner) ((Lazy) this.owner).getValue();
				androidx.lifecycle.HasDefaultViewModelProviderFactory hasDefaultViewModelProviderFactory6 = null;
				if (hasDefaultViewModelProviderFactory5 instanceof androidx.lifecycle.HasDefaultViewModelProviderFactory) {
					hasDefaultViewModelProviderFactory6 = (androidx.lifecycle.HasDefaultViewModelProviderFactory) hasDefaultViewModelProviderFactory5;
				}
				if (hasDefaultViewModelProviderFactory6 == null || (factory3 = hasDefaultViewModelProviderFactory6.getDefaultViewModelProviderFactory()) == null) {
					factory3 = this.fragment.getDefaultViewModelProviderFactory();
					Intrinsics.checkNotNullExpressionValue(factory3, "defaultViewModelProviderFactory");
				}
				return factory3;
		}
	}
}
