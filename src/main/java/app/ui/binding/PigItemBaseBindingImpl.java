package app.ui.binding;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.model.Pen;
import app.model.Pig;
import app.model.WeightRecord;

/**
 * Implementation of partial_pig_list_item (one pig of a list): the pig's label (nameText), its pen
 * (descText), the weight given with it (countText) and its tags (noteText, shown only with tags).
 * The other item views (binding_4, binding_5, binding_7, binding_8) are filled by the screens that
 * read them. Dirty bits: 0x1 planItem, 0x2 group, 0x4 form, 0x8 tags, 0x10 editable, 0x20 full
 * rebind.
 */
public class PigItemBaseBindingImpl extends PigItemBaseBinding {
    private long dirtyFlags = -1L;

    public PigItemBaseBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, null));
    }

    private PigItemBaseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (ImageView) bindings[7],
                (TextView) bindings[8]);
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPlanItem(Pig planItem) {
        this.planItem = planItem;
        markDirty(0x1L);
    }

    @Override
    public void setGroup(Pen group) {
        this.group = group;
        markDirty(0x2L);
    }

    @Override
    public void setForm(WeightRecord form) {
        this.form = form;
        markDirty(0x4L);
    }

    @Override
    public void setTags(String[] tags) {
        this.tags = tags;
        markDirty(0x8L);
    }

    @Override
    public void setEditable(boolean editable) {
        this.editable = editable;
        markDirty(0x10L);
    }

    /** The item binds no listener of its own: there is nothing to reset but a pending pass. */
    @Override
    public void clearListener() {
        requestRebind();
    }

    private void markDirty(long flag) {
        synchronized (this) {
            dirtyFlags |= flag;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through the setters above.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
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
        Pig pig = planItem;
        if ((flags & 0x21L) != 0L) {
            TextViewBindingAdapter.setText(nameText, pig != null ? pig.getLabel() : null);
        }
        if ((flags & 0x22L) != 0L) {
            TextViewBindingAdapter.setText(descText, group != null ? group.getName() : null);
        }
        if ((flags & 0x25L) != 0L) {
            WeightChartBinder.setEntryWeightText(countText, form, pig);
        }
        if ((flags & 0x28L) != 0L) {
            boolean hasTags = tags != null && tags.length > 0;
            TextViewBindingAdapter.setText(noteText, hasTags ? TextUtils.join(", ", tags) : null);
            VisibilityBindingAdapter.setVisible(noteText, hasTags);
        }
    }
}
