/*
 * Lets a StageNavigationFragment hand out objects from its host activity through a zero-argument
 * Kotlin function. Each invoke call reads requireActivity() again and caches nothing, so the
 * fragment must be attached whenever it runs; otherwise requireActivity throws
 * IllegalStateException.
 */
package app.ui2;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

/**
 * Index picks what invoke returns: 0 the ViewModelStore of requireActivity(), 1 whatever requireActivity().getDefaultViewModelCreationExtras() gives with no
 * null check, any other value the ViewModelProvider.Factory of requireActivity().
 */
public final class ActivityViewModelSupplier3 extends Lambda implements Function0 {
	public final int index;
	public final StageNavigationFragment fragment;

	public ActivityViewModelSupplier3(StageNavigationFragment fragment, int index) {
		// Arity 0 matches Function0, since invoke takes no arguments.
		super(0);
		this.index = index;
		this.fragment = fragment;
	}

	@Override
	public final Object invoke() {
		StageNavigationFragment fragment = this.fragment;
		switch (index) {
		case 0:
			ViewModelStore store = fragment.requireActivity().getViewModelStore();
			// If the store is null, this throws with the quoted expression text instead of
			// returning null; the factory branch checks its result the same way.
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
					store,
					"requireActivity().viewModelStore");
			return store;
		case 1:
			return fragment.requireActivity().getDefaultViewModelCreationExtras();
		default:
			ViewModelProvider.Factory factory = fragment.requireActivity().getDefaultViewModelProviderFactory();
			kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(
					factory,
					"requireActivity().defaultViewModelProviderFactory");
			return factory;
		}
	}
}
