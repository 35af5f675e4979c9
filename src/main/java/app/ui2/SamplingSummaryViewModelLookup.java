package app.ui2;

import eu.renrinex.android.fragment.PigSamplingSummaryFragment;

public final class SamplingSummaryViewModelLookup extends S5.j_2 implements R5.a_2 {
	public final PigSamplingSummaryFragment fragment;
	public final int index;

	public SamplingSummaryViewModelLookup(PigSamplingSummaryFragment pigSamplingSummaryFragment, int i) {
		super(0);
		this.index = i;
		this.fragment = pigSamplingSummaryFragment;
	}

	// Supplies the activity's view model store, creation extras or factory, or the fragment itself.
	@Override
	public final Object a() {
		// Indexes 0 to 2 read from X0(). Any other index returns the fragment unchanged.
		switch (this.index) {
			case 0:
				androidx.lifecycle.h0_2 viewModelStore = this.fragment.X0().U();
				S5.i_2.e(viewModelStore, "requireActivity().viewModelStore");
				return viewModelStore;
			case 1:
				return this.fragment.X0().H();
			case 2:
				// The factory comes from the same X0() object as the store in case 0, so the store
				// and the factory pair up.
				androidx.lifecycle.f0_2 factory = this.fragment.X0().G();
				S5.i_2.e(factory, "requireActivity().defaultViewModelProviderFactory");
				return factory;
			default:
				return this.fragment;
		}
	}
}
