package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.bindings.CompoundDrawableHelper;

import eu.renrinex.android.widget.DebouncedButton;

public final class TagScanBinding extends ActionCardBinding3 {

    /**
     * The include table has 8 slots. Slot 5 holds the included scan_tag_bar layout, which is why
     * bindings[5] is cast to ScanTagBarBinding below.
     */
    public static final A.z0_2 includes = new A.z0_2(8);
    static {
        includes.l0(0, new String[] {"scan_tag_bar"}, new int[] {5}, new int[] {2131493489});
    }

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(2131298169, 6);
        viewIdMap.put(2131296371, 7);
    }

    public long dirtyFlags;

    public TagScanBinding(View view) {
        this(view, N0.z_2.N(view, 8, includes, viewIdMap));
    }

    // the layout's views are mapped once and then handed to the superclass
    private TagScanBinding(View view, Object[] bindings) {
        super(null, view, (DebouncedButton) bindings[4], (DebouncedButton) bindings[3], (AppCompatCheckBox) bindings[1], (AppCompatCheckBox) bindings[2], (ScanTagBarBinding) bindings[5]);
        this.dirtyFlags = -1L;
        this.firstButton.setTag((Object)null);
        this.secondButton.setTag((Object)null);
        this.firstCheckBox.setTag((Object)null);
        ((RelativeLayout) bindings[0]).setTag((Object)null);
        this.secondCheckBox.setTag((Object)null);
        // The include is linked back to this binding only when the slot held one. E, J, L and U
        // still call it without a null check.
        N0.z_2 itemModel = this.itemModel;
        if (itemModel != null) {
            itemModel.Y = this;
        }
        this.V(view);
        this.L();
    }

    @Override
    public final void E() {
        // Flags are read and cleared under the lock, so a change marked while binding runs stays
        // pending for the next pass.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Only L sets 0x2, so the four start icons are applied once per full rebind. A change in
        // the included bar (0x1) only reaches the include's F below.
        if ((dirtyFlags & 0x2L) != 0L) {
            CompoundDrawableHelper.applyStartIcon(this.firstButton, z5.f_2.r, null, null);
            CompoundDrawableHelper.applyStartIcon(this.secondButton, z5.f_2.U0, null, null);
            CompoundDrawableHelper.applyStartIcon(this.firstCheckBox, z5.f_2.z1, null, null);
            CompoundDrawableHelper.applyStartIcon(this.secondCheckBox, z5.f_2.p1, null, null);
        }
        this.itemModel.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Work is pending if this binding or the included bar still has dirty state.
        if (this.itemModel.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            // Replaces any earlier bits with the rebind bit alone. The include is reset before Q
            // runs.
            this.dirtyFlags = 2L;
        }
        this.itemModel.L();
        this.Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object o) {
        // Only field 0 of slot 0, the included bar, marks 0x1. Every other notification returns
        // false and is ignored.
        if (localFieldId == 0) {
            final ScanTagBarBinding scanTagBarBinding = (ScanTagBarBinding) o;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void U(final androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        // The lifecycle owner is passed to the include as well as to this binding.
        this.itemModel.U(lifecycleOwner);
    }
}
