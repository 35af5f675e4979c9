package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Icons;

import databinding.BindingComponent;

/**
 * Button label binding that only sets the button icon.
 */
public final class MaterialButtonBinding extends ButtonLabelBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, so nothing is pending until invalidateAll sets bit 1.
     */
    public long mDirtyFlags;

    static {
        // Only text1 is looked up by id, into slot 2.
        sViewsWithIds.put(android.R.id.text1, 2);
    }

    @Override // app.ui.binding.ButtonLabelBinding, databinding.ViewDataBinding
    public void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 1 comes only from invalidateAll, so the icon is applied once per full invalidation.
        if ((j & 1) != 0) {
            CompoundDrawableHelper.setButtonIcon(this.button, Icons.labelButtonIcon, null);
        }
    }

    @Override // app.ui.binding.ButtonLabelBinding, databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override // app.ui.binding.ButtonLabelBinding, databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override // app.ui.binding.ButtonLabelBinding, databinding.ViewDataBinding
    public boolean onFieldChange(int i, int i2, Object obj) {
        // No fields are observed, so changes never mark this binding dirty.
        return false;
    }

    public MaterialButtonBinding(BindingComponent bindingComponent, View view, MaterialButton materialButton, TextView textView) {
        super(bindingComponent, view, materialButton, textView);
    }
}
