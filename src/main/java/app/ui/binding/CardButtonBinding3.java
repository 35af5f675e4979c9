/*
 * Binds a card layout that holds a button and has no data variables. The constructor maps the
 * inflated tree into three slots, hands the card and button to the base binding and schedules one
 * rebind. The dirty flag only records that a rebind is pending, and executeBindings clears it
 * without touching any view.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;

public final class CardButtonBinding3 extends CardButtonBinding2  {

	/**
	 * Maps view ids to slots of the array that mapBindings returns; the constructor then reads the
	 * button from slot 1 and the card from slot 2.
	 */
	public static final SparseIntArray sViewsWithIds;

	public long mDirtyFlags;

	static {
		sViewsWithIds = new SparseIntArray();
		sViewsWithIds.put(2131297657, 1);
		sViewsWithIds.put(2131296598, 2);
	}

	@Override
	public final void executeBindings() {
		synchronized (this) {
			this.mDirtyFlags = 0L;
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
			// Any nonzero value makes hasPendingBindings report true until the scheduled
			// executeBindings resets it to 0.
			mDirtyFlags = 1L;
		}

		this.requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		return false;
	}

	public CardButtonBinding3(DataBindingComponent bindingComponent, View root) {
	    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
	}

	private CardButtonBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
	    this(bindingComponent, root, (CardView) bindings[2], (MaterialButton) bindings[1]);
	    ((View) bindings[0]).setTag(null);
	    setRootTag(root);
	    invalidateAll();
	}

	public CardButtonBinding3(DataBindingComponent component, View view, CardView cardView, MaterialButton button) {
		super(component, view, cardView, button);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Its variables are set through its fields: no setter here takes a variable id.
		return false;
	}
}
