/*
 * Binds a count, a label and an enabled flag onto a MaterialButton and two TextViews. Each setter
 * stores its value, ORs one bit into mDirtyFlags under the object lock, notifies its property id
 * and requests a rebind. executeBindings then takes and clears the flags in one locked step and
 * updates only the views whose bits are set. Bit 8, set by invalidateAll, is part of every mask,
 * so the first pass after construction applies every view, including the button icon.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import eu.renrinex.android.R;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;

public final class ActionButtonBinding2 extends ViewDataBinding {
    public Integer mCount;
    public Boolean mEnabled;
    public String mLabel;
    /**
     * Bit 1 marks count, 2 label, 4 enabled and 8 a full rebind. Each mask in executeBindings is
     * one field's bit plus 8; for example, 9 is count or full.
     */
    public long mDirtyFlags;
    public final MaterialButton mboundView0;
    public final TextView countText;
    public final TextView labelText;
    /** The same view as mboundView0, under the name the bucket list adapter uses. */
    public final MaterialButton actionButton;

    public ActionButtonBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, null));
    }

    private ActionButtonBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 1 becomes labelText, 2 countText and 3 the button, while index 0, the root, gets
        // no field. The tags are then cleared and invalidateAll queues the first full pass.
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (MaterialButton) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public ActionButtonBinding2(DataBindingComponent bindingComponent, View root, TextView labelText, TextView countText, MaterialButton actionButton) {
        // There are no local field slots, so nothing here is observed; that is why onFieldChange
        // always returns false.
        super(bindingComponent, root, 0);
        this.labelText = labelText;
        this.mboundView0 = actionButton;
        this.actionButton = actionButton;
        this.countText = countText;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    public final void setCount(Integer count) {
        mCount = count;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    public final void setEnabled(Boolean enabled) {
        mEnabled = enabled;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(154);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected final void executeBindings() {
        long dirtyFlags;
        Integer count;
        String label;
        boolean zero = false;
        Boolean enabled;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are read and cleared in one locked step, so a setter running during the
            // pass raises its bit again and gets another rebind.
            mDirtyFlags = 0;
        }
        count = mCount;
        label = mLabel;
        enabled = mEnabled;
        if ((dirtyFlags & 9) != 0) {
            // zero is true only when count is null, so a count of 0 leaves it false; countText's
            // shown state is driven by this value.
            if (count == null) {
                zero = true;
            }
        }
        if ((dirtyFlags & 10) != 0) {
            TextViewUtils.setTextIfChanged(labelText, label);
        }
        if ((dirtyFlags & 12) != 0) {
            VisibilityBindingAdapter.setVisible(mboundView0, enabled);
        }
        // The icon depends on no variable, so it is applied only on a full rebind.
        if ((dirtyFlags & 8) != 0) {
            ViewUtils.applyButtonIcon(mboundView0, R.dimen.icon_base, mboundView0, Icons.actionIcon);
        }
        if ((dirtyFlags & 9) != 0) {
            VisibilityBindingAdapter.setShown(countText, zero);
            WeightChartBinder.setWeightTextColor(countText, count, null);
        }
    }

    public static final int DEFAULT_ID = 0;

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 17, 154 and 16 are the ids the setters notify. Any other id returns false, meaning this
        // binding does not handle it.
        if (17 == variableId) {
            setCount((Integer) variable);
        } else if (154 == variableId) {
            setEnabled((Boolean) variable);
        } else if (16 == variableId) {
            setLabel((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setLabel(String label) {
        this.mLabel = label;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }
}
