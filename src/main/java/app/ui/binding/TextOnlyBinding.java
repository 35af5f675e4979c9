/*
 * Binds a header layout that observes no data: on a rebind it clears the inherited label's text
 * and makes the label gone. No LiveData is registered, so onFieldChange never marks anything and
 * only invalidateAll schedules work.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

import app.bindings.VisibilityBindingAdapter;
import eu.renrinex.android.R;
import app.databinding.text.TextViewUtils;
import androidx.databinding.DataBindingComponent;

public final class TextOnlyBinding extends TextHeaderBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    public long dirtyFlags;

    static {
        // Slots 2 and 3 are found by view id rather than by tag; this class keeps no reference to
        // them.
        VIEW_IDS.put(R.id.scroll_view, 2);
        VIEW_IDS.put(R.id.container, 3);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        long changed = 3L & flags;
        // hideLabel is true whenever the branch below runs, so after a rebind the label is always
        // empty and gone.
        boolean hideLabel = changed != 0;

        if (changed != 0) {
            TextViewUtils.setTextIfChanged(labelText, null);
            VisibilityBindingAdapter.setGone(labelText, hideLabel);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 falls within the 0x3 mask, so the next pass clears and hides the label.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public TextOnlyBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }

    private TextOnlyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the label handed to the superclass; slot 0 is the root.
        this(bindingComponent, root, (TextView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public TextOnlyBinding(@NonNull DataBindingComponent dataBindingComponent, @NonNull View root, TextView tView) {
        super(dataBindingComponent, root, tView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
