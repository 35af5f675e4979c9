/*
 * Binds a button together with an embedded list binding; both are passed in ready-made instead of
 * being mapped from a view tree. The constructor registers the list binding as contained and calls
 * invalidateAll, which sets dirty bit 2, invalidates the list binding and requests a rebind.
 * executeBindings applies the metadata icon to the button on bit 2 and then always runs the list
 * binding.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.databinding.adapters.ViewUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PigListButtonBinding extends ButtonBinding2 {
	
	/**
	 * Names the list layout included at slot 2 inside slot 0 of a three-slot tree; the constructor
	 * here receives that list binding directly.
	 */
	public static final ViewDataBinding.IncludedLayouts sIncludes;

	/**
	 * Starts at 0; the constructor's invalidateAll sets it to 2.
	 */
	public long mDirtyFlags;
	
	static {
		sIncludes = new ViewDataBinding.IncludedLayouts(3);
		sIncludes.setIncludes(0, new String[]{"list_activity"}, new int[]{2}, new int[]{R.layout.list_activity});
	}

	public PigListButtonBinding(DataBindingComponent component, View view, MaterialButton button, BaseListBinding listBinding) {
		super(component, view, button, listBinding);
		setContainedBinding(this.innerBinding);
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
			MaterialButton button = this.button;
			// The icon is sized from a dimension resource.
			ViewUtils.applyDrawable(button, R.dimen.icon_size_default, button, Icons.METADATA);
		}

		executeBindingsOn(this.innerBinding);
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (mDirtyFlags != 0L) {
				return true;
			}
		}

		// The button stays pending while the list binding still has work.
		if (innerBinding.hasPendingBindings()) {
			return true;
		}

		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			mDirtyFlags = 2L;
		}

		innerBinding.invalidateAll();
		requestRebind();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		if (localFieldId != 0) {
			return false;
		} else {
			// A change in local slot 0 with field id 0 sets bit 1. That bit makes
			// hasPendingBindings true, while executeBindings acts only on bit 2 and on the list
			// binding.
			BaseListBinding listBinding = (BaseListBinding) object;
			if (fieldId == 0) {
				synchronized (this) {
					mDirtyFlags |= 1L;
					return true;
				}
			}
			return false;
		}
	}

	@Override
	public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner owner) {
		super.setLifecycleOwner(owner);
		// The list binding gets the same lifecycle owner as this one.
		innerBinding.setLifecycleOwner(owner);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Its variables are set through its fields: no setter here takes a variable id.
		return false;
	}
}
