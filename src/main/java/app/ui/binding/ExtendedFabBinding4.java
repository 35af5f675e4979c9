/*
 * Binds a coordinator layout that holds an extended floating action button and two text views, and
 * puts a check icon on the button after each full invalidation. The constructor maps five slots
 * and passes the button (slot 1) and the texts (slots 3 and 2) to the base class. It then calls
 * invalidateAll, which sets dirty bit 1 and requests a rebind. executeBindings copies and clears
 * the flags under the lock before acting on them.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import androidx.databinding.ViewDataBinding;

public final class ExtendedFabBinding4 extends FabBinding3  {

	public static final SparseIntArray sViewsWithIds;

	/**
	 * Starts at -1 so every bit reads dirty until the constructor's invalidateAll replaces it with
	 * 1.
	 */
	public long mDirtyFlags = -1L;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131297356, 2);
		sViewsWithIds.put(2131297354, 3);
		sViewsWithIds.put(2131297188, 4);
	}

	public ExtendedFabBinding4(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 5, null, sViewsWithIds));
	}

	private ExtendedFabBinding4(View view, Object[] bindings) {
		super(null, view, (ExtendedFloatingActionButton) bindings[1],
				(TextView) bindings[3],
				(TextView) bindings[2]);
		// Type check for a view without a field
		FragmentContainerView container = (FragmentContainerView) bindings[4];
		fab.setTag(null);
		((CoordinatorLayout) bindings[0]).setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			// Copying and clearing inside the lock means a flag raised while the views below are
			// being updated is kept for the next pass, not lost.
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		if ((dirtyFlags & 1L) != 0L) {
			// Runs only when bit 1 is set, which in this class happens only through invalidateAll.
			CompoundDrawableHelper.setButtonIcon(fab, Icons.CHECK, null);
		}

	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			return mDirtyFlags != 0L;
		}
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 1L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Its variables are set through its fields: no setter here takes a variable id.
		return false;
	}
}
