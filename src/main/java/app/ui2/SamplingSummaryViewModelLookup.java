package app.ui2;

import eu.renrinex.android.fragment.PigSamplingSummaryFragment;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SamplingSummaryViewModelLookup extends Lambda implements Function0 {
	public final PigSamplingSummaryFragment fragment;
	public final int index;

	public SamplingSummaryViewModelLookup(PigSamplingSummaryFragment pigSamplingSummaryFragment, int i) {
		super(0);
		this.index = i;
		this.fragment = pigSamplingSummaryFragment;
	}

	// Supplies the activity's view model store, creation extras or factory, or the fragment itself.
	@Override
	public final Object invoke() {
		// Indexes 0 to 2 read from requireActivity(). Any other index returns the fragment unchanged.
		switch (this.index) {
			case 0:
				androidx.lifecycle.ViewModelStore viewModelStore = this.fragment.requireActivity().getViewModelStore();
				Intrinsics.checkNotNullExpressionValue(viewModelStore, "requireActivity().viewModelStore");
				return viewModelStore;
			case 1:
				return this.fragment.requireActivity().getDefaultViewModelCreationExtras();
			case 2:
				// The factory comes from the same requireActivity() object as the store in case 0, so the store
				// and the factory pair up.
				androidx.lifecycle.ViewModelProvider.Factory factory = this.fragment.requireActivity().getDefaultViewModelProviderFactory();
				Intrinsics.checkNotNullExpressionValue(factory, "requireActivity().defaultViewModelProviderFactory");
				return factory;
			default:
				return this.fragment;
		}
	}
}
