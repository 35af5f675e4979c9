/*
 * Binds a scrolling form whose title view is the only view kept as a field; the other seven mapped
 * views are cast to check their types and then dropped. The constructor maps nine slots, clears
 * the tags of the scroll view and the title, and calls invalidateAll, which sets dirty bit 2 and
 * requests a rebind. executeBindings then passes 500 to VisibilityBindingAdapter.setDelay for the
 * title. With no variables and no observed fields, invalidateAll is the only shown path that sets
 * the flags.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.bindings.VisibilityBindingAdapter;
import androidx.databinding.ViewDataBinding;

public final class ScrollFormBinding extends BaseViewBinding  {

	public static final SparseIntArray sViewsWithIds;
	/**
	 * The -1 is replaced by 2 when the constructor calls invalidateAll.
	 */
	public long mDirtyFlags = -1L;
	public final TextView mTitleView;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131296401, 2);
		sViewsWithIds.put(2131296400, 3);
		sViewsWithIds.put(2131297861, 4);
		sViewsWithIds.put(2131298229, 5);
		sViewsWithIds.put(2131297467, 6);
		sViewsWithIds.put(2131298134, 7);
		sViewsWithIds.put(2131298712, 8);
	}

	public ScrollFormBinding(View view) {
		this(view, ViewDataBinding.mapBindings(null, view, 9, null, sViewsWithIds));
	}

	private ScrollFormBinding(View view, Object[] bindings) {
		super(0, view, null);
		// Type checks for views without fields
		EditText input = (EditText) bindings[3];
		TextView label = (TextView) bindings[2];
		Button firstButton = (Button) bindings[6];
		TextView message = (TextView) bindings[4];
		Button secondButton = (Button) bindings[7];
		Button thirdButton = (Button) bindings[5];
		MaterialButton materialButton = (MaterialButton) bindings[8];
		((ScrollView) bindings[0]).setTag(null);
		// Slot 1 is the title; it is kept as a field because it is the one view that
		// executeBindings touches.
		mTitleView = (TextView) bindings[1];
		mTitleView.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.mDirtyFlags;
			this.mDirtyFlags = 0L;
		}

		if ((dirtyFlags & 2L) != 0L) {
			// Runs only when bit 2 is set, which means after invalidateAll.
			VisibilityBindingAdapter.setDelay(mTitleView, 500);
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
			mDirtyFlags = 2L;
		}

		requestRebind();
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
