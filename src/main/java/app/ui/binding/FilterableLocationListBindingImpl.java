/*
 * Binds the location screen's bottom bar. Four typed setters each store a value, set its dirty bit
 * and request a rebind. executeBindings takes and clears the bits under the lock, then sets the
 * extended button's icon and its click listener. The content frame is mapped by id into slot 4 but
 * is not passed to the base.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomappbar.BottomAppBar;
import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.cache.holder.DialogUtils;
import app.icons2.FontAwesomeIcon;
import app.pigs.DataViewModel;
import app.pigs.LabelViewModel;

import eu.renrinex.android.R;

/**
 * Generated-style implementation of the layout fragment_filterable_location_list: the list's
 * content frame (R.id.fragment) above a bottom bar with the extended button and a secondary
 * button. Dirty bits: 1 = state model, 2 = action model, 4 = selected icon, 8 = dialog helper,
 * 16 = full rebind. The selected icon is the extended button's icon.
 */
public final class FilterableLocationListBindingImpl extends FilterableLocationListBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Only the content frame is looked up by id; slots 1 to 3 are not in this map.
        sViewsWithIds.put(R.id.fragment, 4);
    }

    public FilterableLocationListBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private FilterableLocationListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BottomAppBar) bindings[1], (ExtendedFloatingActionButton) bindings[2], (MaterialButton) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.bottomBar.setTag(null);
        this.extendedFab.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 16 is the full-rebind bit, and both tests in executeBindings include it, so the
            // first pass sets both the icon and the listener.
            dirtyFlags = 16L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Variables reach this binding only through the typed setters, so every id is refused.
        return false;
    }

    @Override
    public void setStateModel(DataViewModel stateModel) {
        this.stateModel = stateModel;
        synchronized (this) {
            // Bit 1, like bit 2 from setActionModel, is recorded, but neither test in
            // executeBindings includes it, so a pass started by these bits alone changes no view.
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setActionModel(LabelViewModel actionModel) {
        this.actionModel = actionModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        requestRebind();
    }

    @Override
    public void setSelectedItem(FontAwesomeIcon selectedItem) {
        this.selectedItem = selectedItem;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        requestRebind();
    }

    @Override
    public void setDialogUtils(DialogUtils dialogUtils) {
        this.dialogUtils = dialogUtils;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        FontAwesomeIcon icon = this.selectedItem;
        // 20 is bit 4 or bit 16. setSelectedItem alone gives flags 4, and 4 & 20 = 4 sets the
        // icon, while 4 & 24 = 0 keeps the current listener.
        if ((flags & 20L) != 0L) {
            CompoundDrawableHelper.setButtonIcon(this.extendedFab, icon, null);
        }
        // The extended button confirms the choice: the screen (the dialog helper's listener) takes it as onReject.
        if ((flags & 24L) != 0L) {
            WeakClickListener confirm = null;
            // Without a dialog helper the listener stays null, which removes the button's click
            // listener.
            if (this.dialogUtils != null) {
                confirm = new WeakClickListener(0);
                confirm.dialogUtils = this.dialogUtils;
            }
            this.extendedFab.setOnClickListener(confirm);
        }
    }
}
