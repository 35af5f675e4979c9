/*
 * Binds a scan layout with two DebouncedButtons, two check boxes and an included scan_tag_bar
 * layout, on top of ActionCardBinding3. A full invalidation (bit 0x2) puts start icons on all four
 * controls. Every rebind then runs the included binding held in itemModel. A change it reports
 * sets bit 0x1. Pending state, invalidation and the lifecycle owner are passed down to it.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatCheckBox;

import app.bindings.CompoundDrawableHelper;

import eu.renrinex.android.widget.DebouncedButton;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class TagScanBinding extends ActionCardBinding3 {

    /**
     * The include table has 8 slots. Slot 5 holds the included scan_tag_bar layout (ActionBarBinding, a
     * PhotoRowBinding), which is why bindings[5] is cast to PhotoRowBinding below.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(8);
    static {
        // Root slot 0 includes scan_tag_bar at binding index 5.
        includes.setIncludes(0, new String[] {"scan_tag_bar"}, new int[] {5}, new int[] {R.layout.scan_tag_bar});
    }

    public static final SparseIntArray viewIdMap;
    static {
        viewIdMap = new SparseIntArray();
        // Two views without expressions, found by id, take binding indices 6 and 7.
        viewIdMap.put(2131298169, 6);
        viewIdMap.put(2131296371, 7);
    }

    public long dirtyFlags;

    public TagScanBinding(View view) {
        // No DataBindingComponent is used: null goes both to mapBindings and to the superclass.
        this(view, ViewDataBinding.mapBindings(null, view, 8, includes, viewIdMap));
    }

    // the layout's views are mapped once and then handed to the superclass
    private TagScanBinding(View view, Object[] bindings) {
        // bindings[4] and bindings[3] are the first and second buttons, bindings[1] and
        // bindings[2] the first and second check boxes, and bindings[5] the included bar.
        super(null, view, (DebouncedButton) bindings[4], (DebouncedButton) bindings[3], (AppCompatCheckBox) bindings[1], (AppCompatCheckBox) bindings[2], (PhotoRowBinding) bindings[5]);
        // All bits start set. The invalidateAll at the end of this constructor overwrites them
        // with 0x2.
        this.dirtyFlags = -1L;
        this.firstButton.setTag((Object)null);
        this.secondButton.setTag((Object)null);
        this.firstCheckBox.setTag((Object)null);
        ((RelativeLayout) bindings[0]).setTag((Object)null);
        this.secondCheckBox.setTag((Object)null);
        ViewDataBinding itemModel = this.itemModel;
        // The included binding is linked as a child only when mapping produced one.
        if (itemModel != null) {
            setContainedBinding(itemModel);
        }
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0L) {
            // The four calls run in one block, so the icons are set together and only after a full
            // invalidation.
            CompoundDrawableHelper.applyStartIcon(this.firstButton, Icons.BARCODE, null, null);
            CompoundDrawableHelper.applyStartIcon(this.secondButton, Icons.MANUAL_ENTRY, null, null);
            CompoundDrawableHelper.applyStartIcon(this.firstCheckBox, Icons.CLOSE, null, null);
            CompoundDrawableHelper.applyStartIcon(this.secondCheckBox, Icons.CLEAR, null, null);
        }
        // Runs on every rebind, so changes in the included bar are applied even when 0x2 is clear.
        executeBindingsOn(this.itemModel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            final long dirtyFlags = this.dirtyFlags;
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.itemModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assignment replaces earlier bits with the full-rebind bit.
            this.dirtyFlags = 2L;
        }
        this.itemModel.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object o, int fieldId) {
        if (localFieldId == 0) {
            final ScanTagBarBinding scanTagBarBinding = (ScanTagBarBinding) o;
            // Local field 0 is the included bar. Field id 0 (whole object changed) sets bit 0x1,
            // and true is returned while the lock is still held.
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
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bar observes LiveData with the same owner.
        this.itemModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
