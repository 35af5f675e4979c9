/*
 * Binds two text views to an EntryListModel: the count view shows a plural string chosen by the
 * size of its entries list, and the label view shows formatter.getDisplayOrName for the
 * FormViewModel label. Setters and observed changes set bits in dirtyFlags. executeBindings swaps
 * the bits out under the lock and recomputes only the texts whose inputs changed. It observes two
 * local fields: slot 0 is the formatter's entries list, registered during each rebind, and slot 1
 * is the label model, registered in setLabel.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import app.pigs.EntryListModel;
import app.ui4.FormViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class QuantityTextBinding extends ViewDataBinding {

    public static final int NONE;

    static {
        NONE = 0;
    }

    public EntryListModel formatter;

    public FormViewModel label;

    /**
     * Bits: 0x1 entries list changed, 0x2 label set or changed, 0x4 formatter set, 0x8 full
     * invalidation.
     */
    public long dirtyFlags;

    public final TextView countView;

    public final TextView labelView;

    public QuantityTextBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, null));
    }

    private QuantityTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    public QuantityTextBinding(DataBindingComponent container, View root, TextView countView, TextView labelView) {
        // Two local fields for the two observed objects (entries list and label).
        super(container, root, 2);
        this.countView = countView;

        this.labelView = labelView;

    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FormViewModel label = this.label;
        EntryListModel formatter = this.formatter;
        // 0xE is label, formatter or full invalidation, the only inputs of the label text; a
        // change in list contents alone leaves the label untouched.
        long labelMask = dirtyFlags & 0xEL;
        CharSequence labelText = null;
        String countText = null;
        if ((dirtyFlags & 0xFL) != 0L) {
            // 0xD is list, formatter or full invalidation. For example, dirtyFlags 0x1 (the list
            // changed) recomputes only the count, and 0x2 recomputes only the label.
            if ((dirtyFlags & 0xDL) != 0L) {
                ObservableList countList = null;
                if (formatter != null) {
                    countList = formatter.entries;
                }
                // Moves the observation to the current formatter's list, or drops it when the
                // formatter or its list is null.
                updateRegistration(0, countList);
                // With no formatter or no list, the count is 0, so the zero form of the plural is
                // shown.
                final int count = countList != null
                        ? countList.size()
                        : 0;
                countView.getResources().getQuantityString(2131755053, count, count);
                // The count both selects the plural form and fills the format argument: 3 entries
                // pick the form for 3 and insert 3.
                countText = countView.getResources().getQuantityString(2131755053, count, count);
            }
            // labelText stays null when the formatter is null, which clears the label view. The
            // label itself may be null when passed in.
            if ((labelMask != 0L) && (formatter != null)) {
                labelText = formatter.getDisplayOrName(getRoot().getContext(), label);
            }
        }
        if ((dirtyFlags & 0xDL) != 0L) {
            TextViewBindingAdapter.setText(countView, countText);
        }
        if ((labelMask & dirtyFlags) != 0L) {
            TextViewBindingAdapter.setText(labelView, labelText);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all bits with the full-rebind bit, which covers both texts through the 0xD
            // and 0xE masks.
            dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                ObservableList entries = (ObservableList) object;
                // Slot 0 is the entries list. Only the field id matters for marking it dirty.
                return onModelChanged(fieldId);
            }
            case 1:
                return onLabelChanged((FormViewModel) object, fieldId);
        }
        return false;
    }

    public final boolean onModelChanged(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onLabelChanged(FormViewModel label, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final void setLabel(FormViewModel label) {
        // Registering before storing lets later property changes of the label reach onLabelChanged
        // and set 0x2.
        updateRegistration(1, label);
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(112);
        requestRebind();
    }

    public final void setFormatter(EntryListModel formatter) {
        // The formatter itself is not observed; only its entries list is, and executeBindings
        // registers that list.
        this.formatter = formatter;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(12);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 112 and 12 are the variable ids for label and formatter. Any other id returns false, so
        // the caller knows the variable was not taken.
        if (112 == variableId) {
            setLabel((FormViewModel) variable);
        } else if (12 == variableId) {
            setFormatter((EntryListModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
