package app.ui2;

import android.os.Handler;

import app.databinding.RoundUpNewPicklistFragmentBinding;
import app.helpers.RepeatTouchListener;
import eu.renrinex.android.fragment.RoundUpNewPicklistFragment;

/**
 * Repeat handler for the picklist quantity. Index 0 calls adjustQuantity(false) and any other
 * index calls adjustQuantity(true).
 */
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
				androidx.lifecycle.y lifecycle = fragment.F0;
				S5.i_2.e(lifecycle, "<get-lifecycle>(...)");
				// Acts only while the lifecycle is at least RESUMED. Otherwise it returns false
				// and leaves the quantity unchanged.
				if (lifecycle.c.a(androidx.lifecycle.r_2.RESUMED)) {
					RoundUpNewPicklistFragmentBinding binding = fragment.binding;
					// A missing binding while resumed is an error: the throw null below raises
					// NullPointerException if reached.
					if (binding == null) {
						S5.i_2.j("binding");
						throw null;
					}
					// Focus is cleared across the whole root view before the quantity is adjusted.
					binding.root.getRootView().clearFocus();
					fragment.adjustQuantity(false);
					z = true;
				} else {
					z = false;
				}
				return z;
			default:
				RoundUpNewPicklistFragment fragment2 = this.fragment;
				androidx.lifecycle.y lifecycle2 = fragment2.F0;
				S5.i_2.e(lifecycle2, "<get-lifecycle>(...)");
				if (lifecycle2.c.a(androidx.lifecycle.r_2.RESUMED)) {
					RoundUpNewPicklistFragmentBinding binding2 = fragment2.binding;
					if (binding2 == null) {
						S5.i_2.j("binding");
						throw null;
					}
					binding2.root.getRootView().clearFocus();
					fragment2.adjustQuantity(true);
					z = true;
				} else {
					z = false;
				}
				return z;
		}
	}
}
