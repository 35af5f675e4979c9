/*
 * Binds the pig action dialog's two buttons. setDetail and setIcon store their values, raise bit 1
 * or 2 and request a rebind. executeBindings takes the bits under the lock and puts the icon on
 * the positive button; the detail is stored but not drawn by this pass. The constructor maps three
 * views and starts with full-rebind bit 4.
 */
package app.ui.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.icons2.FontAwesomeIcon;
import app.pigs.PigDetailViewModel;

/**
 * Generated-style implementation of the layout dialog_perform_action_pig: the positive and the
 * negative button, the pig's detail view model (dirty bit 1) and the positive button's icon (dirty
 * bit 2); 4 marks a full rebind.
 */
public final class DialogPerformActionPigBindingImpl extends DialogPerformActionPigBinding {
    public long dirtyFlags;

    public DialogPerformActionPigBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: slot 0 is only untagged, while slots 1 and 2 become the positive and
        // negative buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private DialogPerformActionPigBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialButton) bindings[1], (MaterialButton) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.positiveButton.setTag(null);
        this.negativeButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 replaces any pending bits and also passes the icon test below, so the first pass
            // places the icon.
            dirtyFlags = 4L;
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
        // No BR id is handled here; the dialog calls setDetail and setIcon directly.
        return false;
    }

    @Override
    public void setDetail(PigDetailViewModel detail) {
        this.detail = detail;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        requestRebind();
    }

    @Override
    public void setIcon(FontAwesomeIcon icon) {
        // The icon is kept in actionList, which is the field executeBindings reads.
        this.actionList = icon;
        synchronized (this) {
            dirtyFlags |= 2L;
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
        FontAwesomeIcon icon = this.actionList;
        // 6 is bits 2 and 4. After setIcon the flags are 2 and the icon is applied. After only
        // setDetail the flags are 1, 1 & 6 = 0, and the button is left alone.
        if ((flags & 6L) != 0L) {
            CompoundDrawableHelper.setButtonIcon(this.positiveButton, icon, null);
        }
    }
}
