package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

/**
 * Binding with nothing to apply. E only clears the flags, and O never reports a change.
 */
public final class CardButtonBinding3 extends CardButtonBinding2  {

	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131297657, 1);
		sViewsWithIds.put(2131296598, 2);
	}

	@Override
	public final void E() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
		}
	}

	@Override
	public final boolean J() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}

	@Override
	public final void L() {
		synchronized (this) {
			// Bit 1 only makes J report pending work until the next E clears it.
			mDirtyFlags = 1L;
		}

		this.Q();
	}

	@Override
	public final boolean O(int localFieldId, int fieldId, Object object) {
		return false;
	}

	public CardButtonBinding3(N0.f_2 component, View view, CardView cardView, MaterialButton button) {
		super(component, view, cardView, button);
	}
}
