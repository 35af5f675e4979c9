/*
 * Binds the pig selection container's buttons. setIncludeChangeFabs, reached directly or through
 * setVariable with id 74, stores the flag, marks bit 0x1, raises a property change and requests a
 * rebind; executeBindings then picks the extended button's label from the flag. A full rebind also
 * relabels the button and sets both toggle buttons' start icons, which nothing else refreshes.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Icons;
import eu.renrinex.android.R;

/**
 * Generated-style implementation of the pig selection container (fragment_move_out_container):
 * the extended button's label follows mIncludeChangeFabs (set while the list has a selection), and
 * the list and remove toggle buttons get their icons on a full rebind. Dirty bits: 0x1
 * mIncludeChangeFabs, 0x2 full rebind.
 */
public class ScanOptionsBindingImpl extends ScanOptionsBinding {
    /**
     * The toggle group and fragment container have no binding expressions, so mapBindings finds
     * them by id and puts them at indexes 4 and 5.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.toggleGroup, 4);
        sViewsWithIds.put(R.id.fragment, 5);
    }

    public boolean mIncludeChangeFabs;
    public long mDirtyFlags;

    public ScanOptionsBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine mapped views: the root at 0, the id-only views at 4 and 5, and the bound buttons at
        // 6 to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ScanOptionsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index order in this call: extended button 8, fragment 5, primary button 6, secondary
        // button 7, toggle group 4.
        super(bindingComponent, root, (ExtendedFloatingActionButton) bindings[8], (FragmentContainerView) bindings[5],
                (MaterialButton) bindings[6], (MaterialButton) bindings[7], (MaterialButtonToggleGroup) bindings[4]);
        fabExtended.setTag(null);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Public, so that the selection listener can ask for a rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 74) {
            // The value is cast to Boolean and unboxed, so a null variable throws
            // NullPointerException instead of clearing the flag.
            setIncludeChangeFabs((Boolean) variable);
            return true;
        }
        return false;
    }

    public void setIncludeChangeFabs(boolean includeChangeFabs) {
        mIncludeChangeFabs = includeChangeFabs;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(74);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        // Copying and clearing under the lock keeps a flag change made during this pass for the
        // next one.
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        boolean includeChangeFabs = mIncludeChangeFabs;
        // 0x3 is the flag bit or the full bit: with the flag true the label is
        // toggle_group_fab_extended_2, with false it is toggle_group_fab_extended.
        if ((flags & 0x3L) != 0L) {
            TextViewBindingAdapter.setText(fabExtended, fabExtended.getResources().getString(
                    includeChangeFabs ? R.string.toggle_group_fab_extended_2 : R.string.toggle_group_fab_extended));
        }
        // The toggle icons depend on no variable: they are set on a full rebind.
        if ((flags & 0x2L) != 0L) {
            // Both icons are sized from the same icon_size_default dimension, read in pixels from
            // each button's resources.
            CompoundDrawableHelper.applyStartIcon(primaryButton, Icons.listIcon,
                    primaryButton.getResources().getDimension(R.dimen.icon_size_default), null);
            CompoundDrawableHelper.applyStartIcon(secondaryButton, Icons.MINUS,
                    secondaryButton.getResources().getDimension(R.dimen.icon_size_default), null);
        }
    }
}
