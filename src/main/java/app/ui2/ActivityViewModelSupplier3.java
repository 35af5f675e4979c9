package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import app.functions.Function0Callback;
import app.internal.Intrinsics;
import app.internal.LambdaBase;

/**
 * Index picks what invoke returns: 0 the ViewModelStore of X0(), 1 whatever X0().H() gives with no
 * null check, any other value the ViewModelProvider.Factory of X0().
 */
public final class ActivityViewModelSupplier3 extends LambdaBase implements Function0Callback {
	public final int index;
	public final StageNavigationFragment fragment;

	public ActivityViewModelSupplier3(StageNavigationFragment fragment, int index) {
		super(0);
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		StageNavigationFragment fragment = this.fragment;
		switch (index) {
		case 0:
			ViewModelStore store = fragment.X0().U();
			Intrinsics.checkNotNullExpressionValue(
					store,
					"requireActivity().viewModelStore");
			return store;
		case 1:
			return fragment.X0().H();
		default:
			ViewModelProvider.Factory factory = fragment.X0().G();
			Intrinsics.checkNotNullExpressionValue(
					factory,
					"requireActivity().defaultViewModelProviderFactory");
			return factory;
		}
	}
}
