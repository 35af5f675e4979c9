package app.ui2;

import eu.renrinex.android.fragment.WeaningDaySummaryFragment;

/**
 * All three indexes run the same code, so index does not change the result.
 */
public final class WeaningDaySummaryFactoryLookup extends S5.j_2 implements R5.a_2 {
	public final WeaningDaySummaryFragment fragment;
	public final int index;
	public final Object owner;

	public WeaningDaySummaryFactoryLookup(WeaningDaySummaryFragment weaningDaySummaryFragment, D5.d_2 lazyViewModel, int i) {
		super(0);
		this.index = i;
		this.fragment = weaningDaySummaryFragment;
		this.owner = lazyViewModel;
	}

	// Prefers the lazily resolved owner's default factory, else the fragment's own.
	@Override
	public final Object a() {
		androidx.lifecycle.f0_2 factory;
		androidx.lifecycle.f0_2 factory2;
		androidx.lifecycle.f0_2 factory3;
		switch (this.index) {
			case 0:
				// owner is cast and its getValue() read on every call. If owner is not a D5.d_2, a
				// ClassCastException is thrown here.
				androidx.lifecycle.i0_2 hasDefaultViewModelProviderFactory = (androidx.lifecycle.i0_2) ((D5.d_2) this.owner).getValue();
				androidx.lifecycle.m_2 hasDefaultViewModelProviderFactory2 = null;
				if (hasDefaultViewModelProviderFactory instanceof androidx.lifecycle.m_2) {
					hasDefaultViewModelProviderFactory2 = (androidx.lifecycle.m_2) hasDefaultViewModelProviderFactory;
				}
				// The fallback is used both when the resolved owner is not an
				// androidx.lifecycle.m_2 and when its G() gives null.
				if (hasDefaultViewModelProviderFactory2 == null || (factory = hasDefaultViewModelProviderFactory2.G()) == null) {
					factory = this.fragment.G();
					S5.i_2.e(factory, "defaultViewModelProviderFactory");
				}
				return factory;
			case 1:
				androidx.lifecycle.i0_2 hasDefaultViewModelProviderFactory3 = (androidx.lifecycle.i0_2) ((D5.d_2) this.owner).getValue();
				androidx.lifecycle.m_2 hasDefaultViewModelProviderFactory4 = null;
				if (hasDefaultViewModelProviderFactory3 instanceof androidx.lifecycle.m_2) {
					hasDefaultViewModelProviderFactory4 = (androidx.lifecycle.m_2) hasDefaultViewModelProviderFactory3;
				}
				if (hasDefaultViewModelProviderFactory4 == null || (factory2 = hasDefaultViewModelProviderFactory4.G()) == null) {
					factory2 = this.fragment.G();
					S5.i_2.e(factory2, "defaultViewModelProviderFactory");
				}
				return factory2;
			default:
				androidx.lifecycle.i0_2 hasDefaultViewModelProviderFactory5 = (androidx.lifecycle.i0_2) ((D5.d_2) this.owner).getValue();
				androidx.lifecycle.m_2 hasDefaultViewModelProviderFactory6 = null;
				if (hasDefaultViewModelProviderFactory5 instanceof androidx.lifecycle.m_2) {
					hasDefaultViewModelProviderFactory6 = (androidx.lifecycle.m_2) hasDefaultViewModelProviderFactory5;
				}
				if (hasDefaultViewModelProviderFactory6 == null || (factory3 = hasDefaultViewModelProviderFactory6.G()) == null) {
					factory3 = this.fragment.G();
					S5.i_2.e(factory3, "defaultViewModelProviderFactory");
				}
				return factory3;
		}
	}
}
