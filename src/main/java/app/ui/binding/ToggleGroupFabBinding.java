/*
 * Binds an extended FAB and two buttons of a toggle group. The FAB's label switches between two
 * strings according to the expanded field, and the buttons get fixed start icons on a full rebind.
 * Nothing is observed, so O always returns false and pending state comes only from this binding's
 * own dirty bits.
 */
package app.ui.binding;

import N0.f_2;

import android.util.SparseIntArray;
import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;

public final class ToggleGroupFabBinding extends ScanOptionsBinding {
	
	
		public static final SparseIntArray viewIdMap = new SparseIntArray();
	
		public long dirtyFlags;

	static {
		viewIdMap.put(2131298944, 4);
		viewIdMap.put(2131297188, 5);
	}

	public ToggleGroupFabBinding(f_2 bindingComponent, View root, ExtendedFloatingActionButton fabExtended, FragmentContainerView fragmentContainer, MaterialButton primaryButton, MaterialButton secondaryButton, MaterialButtonToggleGroup toggleGroup) {
		super(bindingComponent, root, fabExtended, fragmentContainer, primaryButton, secondaryButton, toggleGroup);
	}

	@Override
	public final void E() {
		long dirtyFlags;
		boolean expanded;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0;
		}
		expanded = this.expanded;

		String fabText = null;

		// Bit 1 or 2 (mask 3) means the label must be chosen again; bits 4 and 8 only record which
		// string was picked.
		if ((dirtyFlags & 3) != 0) {
			if ((dirtyFlags & 3) != 0) {
				if (expanded) dirtyFlags |= 8; else dirtyFlags |= 4;
			}

			fabText = expanded ? fabExtended.getResources().getString(2131886357) : fabExtended.getResources().getString(2131886170);
		}
		if ((dirtyFlags & 3) != 0) N2.y5_2.c(fabExtended, fabText);
		if ((dirtyFlags & 2) != 0) {
			// Both icons share one size resource and pass no tint list.
			CompoundDrawableHelper.applyStartIcon(primaryButton, z5.f_2.Z0, primaryButton.getResources().getDimension(2131165385), null);
			CompoundDrawableHelper.applyStartIcon(secondaryButton, z5.f_2.w1, secondaryButton.getResources().getDimension(2131165385), null);
		}
	}

	@Override
	public final boolean J() {
		synchronized (this) {
			if (dirtyFlags != 0) return true;
		}
		return false;
	}

	/**
	 * A full rebind sets only bit 2, which falls inside both masks in E, so the label and the
	 * icons are all refreshed.
	 */
	@Override
	public final void L() {
		synchronized (this) {
			dirtyFlags = 2;
		}
		Q();
	}

	@Override
	public final boolean O(int index, int variableId, Object object) {
		return false;
	}

}
