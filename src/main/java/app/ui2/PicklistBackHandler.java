/*
 * Steps the picklist quantity of a round-up fragment from onRepeatTick, the hook of the
 * repeat-touch base class. Index 0 calls adjustQuantity(false) and any other index calls
 * adjustQuantity(true). Both branches act only while the fragment's lifecycle is at least RESUMED,
 * and they return whether they acted.
 */
package app.ui2;

import android.os.Handler;

import app.databinding.RoundUpNewPicklistFragmentBinding;
import app.helpers.RepeatTouchListener;
import eu.renrinex.android.fragment.RoundUpNewPicklistFragment;
import kotlin.jvm.internal.Intrinsics;

public final class PicklistBackHandler extends RepeatTouchListener {
	public final int index;
	public final RoundUpNewPicklistFragment fragment;

	public PicklistBackHandler(RoundUpNewPicklistFragment roundUpNewPicklistFragment, Handler handler, int i) {
		super(handler);
		this.index = i;
		this.fragment = roundUpNewPicklistFragment;
	}

	@Override // app.helpers.RepeatTouchListener
	public final boolean onRepeatTick() {
		boolean z;
		switch (this.index) {
			case 0:
				RoundUpNewPicklistFragment fragment = this.fragment;
				androidx.lifecycle.Lifecycle lifecycle = fragment.getLifecycle();
				Intrinsics.checkNotNullExpressionValue(lifecycle, "<get-lifecycle>(...)");
				// A tick that comes before RESUMED, or after the fragment has left that state,
				// returns false without touching the binding or the quantity.
				if (lifecycle.getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
					androidx.databinding.ViewDataBinding binding = fragment.binding;
					// binding is a Kotlin lateinit property, so reading it unset throws
					// UninitializedPropertyAccessException rather than NullPointerException.
					if (binding == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					// Focus is cleared from the whole view tree before the quantity changes, so no
					// view keeps focus while adjustQuantity runs.
					binding.getRoot().getRootView().clearFocus();
					fragment.adjustQuantity(false);
					z = true;
				} else {
					z = false;
				}
				return z;
			default:
				RoundUpNewPicklistFragment fragment2 = this.fragment;
				androidx.lifecycle.Lifecycle lifecycle2 = fragment2.getLifecycle();
				Intrinsics.checkNotNullExpressionValue(lifecycle2, "<get-lifecycle>(...)");
				if (lifecycle2.getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED)) {
					androidx.databinding.ViewDataBinding binding2 = fragment2.binding;
					if (binding2 == null) {
						Intrinsics.throwUninitializedPropertyAccessException("binding");
						throw null;
					}
					binding2.getRoot().getRootView().clearFocus();
					fragment2.adjustQuantity(true);
					z = true;
				} else {
					z = false;
				}
				return z;
		}
	}
}
