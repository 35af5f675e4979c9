/*
 * Binds a label button whose only bound value is a fixed icon. invalidateAll sets bit 1, and
 * executeBindings applies Icons.labelButtonIcon when it sees that bit, then clears it. No
 * observables are registered, so onFieldChange never marks work and setVariable accepts no id.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Icons;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


public final class MaterialButtonBinding extends ButtonLabelBinding {
    /**
     * android.R.id.text1 is mapped into slot 2 as a view found by id, so the constructor does not
     * clear its tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at zero; the constructor's invalidateAll sets it to 1 before any pass.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(android.R.id.text1, 2);
    }

    @Override // app.ui.binding.ButtonLabelBinding, ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            // Copy and clear under the lock, so an invalidateAll arriving meanwhile is kept for
            // the next pass.
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((j & 1) != 0) {
            CompoundDrawableHelper.setButtonIcon(this.button, Icons.labelButtonIcon, null);
        }
    }

    @Override // app.ui.binding.ButtonLabelBinding, ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // app.ui.binding.ButtonLabelBinding, ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // app.ui.binding.ButtonLabelBinding, ViewDataBinding
    public boolean onFieldChange(int i, Object obj, int i2) {
        return false;
    }

    public MaterialButtonBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root 0, button 1, label 2. There are no includes, so null is passed for
        // them.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MaterialButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Hands the mapped button and label to the base before this constructor clears the tags.
        this(bindingComponent, root, (MaterialButton) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public MaterialButtonBinding(DataBindingComponent bindingComponent, View view, MaterialButton materialButton, TextView textView) {
        super(bindingComponent, view, materialButton, textView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
