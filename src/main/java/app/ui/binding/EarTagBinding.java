/*
 * Binds two text views from a three-slot layout: an ear tag string goes into the first view, and
 * an Integer sequence goes to a weight-text-color helper applied to the second. Each setter stores
 * its value, sets one dirty bit under the object lock, notifies its variable id and requests a
 * rebind. executeBindings later takes and clears the bits and touches only the views whose bits
 * are set. invalidateAll sets bit 4, which both update checks include, so the first pass after
 * construction updates both views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.bindings.WeightChartBinder;
import app.databinding.text.TextViewUtils;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class EarTagBinding extends ViewDataBinding {
    public static final int NO_ID = 0;

    public final TextView countView;

    public final TextView earTagView;
    /**
     * Bit 1 marks the ear tag, bit 2 the sequence and bit 4 a full invalidation, always changed
     * under this object's lock.
     */
    public long dirtyFlags;
    public String mEarTag;
    public Integer mSequence;
    /** Views under the names their users call them by. */
    public final TextView titleView;
    public final TextView valueView;

    public EarTagBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    /**
     * Slot 0 of bindings is the root and slots 1 and 2 are the two text views; their tags are
     * cleared once mapBindings has located the views.
     */
    private EarTagBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public EarTagBinding(DataBindingComponent bindingComponent, View view, TextView textView, TextView textView2) {
        super(bindingComponent, view, 0);
        this.earTagView = textView;
        this.countView = textView2;
        this.titleView = textView;
        this.valueView = textView2;
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String earTag = this.mEarTag;
        Integer sequence = this.mSequence;
        // Mask 6 is bits 2 and 4 and mask 5 is bits 1 and 4: after setSequence alone dirty is 2,
        // so only the color helper runs, while after invalidateAll dirty is 4 and both views
        // update.
        long sequenceDirty = 6 & dirty;
        if ((dirty & 5) != 0) {
            TextViewUtils.setTextIfChanged(this.earTagView, earTag);
        }
        if (sequenceDirty != 0) {
            WeightChartBinder.setWeightTextColor(this.countView, sequence, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered, because the super constructor got 0 local fields, so
        // every field change is reported as not handled.
        return false;
    }

    public final void setEarTag(String earTag) {
        this.mEarTag = earTag;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(51);
        requestRebind();
    }

    /** setEarTag under the name the feed release screens call: the label goes into the title view. */
    public final void setLabel(String label) {
        setEarTag(label);
    }

    public final void setSequence(Integer sequence) {
        this.mSequence = sequence;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(152);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 51 and 152 are the same ones the setters pass to notifyPropertyChanged; any other id
        // returns false and leaves the binding untouched.
        if (51 == variableId) {
            setEarTag((String) variable);
        } else if (152 == variableId) {
            setSequence((Integer) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
