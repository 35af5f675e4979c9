/*
 * Binds one form row to an AfflictionRecord view model and an Observation item. Setters and
 * observable callbacks raise bits in dirtyFlags and request a rebind. executeBindings later takes
 * and clears those bits and updates only the views whose masks match. The row label comes from a
 * plural resource chosen by the row index, and the value text and unit spinner follow whether an
 * item is present. Read-only mode disables the input and shows the helper text. Bit changes in
 * setters and callbacks are made under the binding's own lock.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.bindings.VisibilityBindingAdapter;
import app.farm.AfflictionRecord;
import app.model.Observation;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class FormFieldBinding2 extends ViewDataBinding {

    public static final int sDefaultFlags;

    public AfflictionRecord viewModel;
    public Observation currentItem;
    public boolean readOnly;
    public int count;
    @NonNull
    public final AppCompatEditText inputEditText;
    @NonNull
    public final Spinner unitSpinner;
    /**
     * Created with this binding in the constructor, and passed to inputEditText's text watcher as
     * its text-change listener on a full refresh.
     */
    public final FormFieldTextListener spinnerListener;
    /**
     * Bit 1 is raised by a change on local id 0 and bit 2 by one on local id 1, 8 by setRowIndex,
     * 16 by setCurrentItem and 32 by invalidateAll. Every mask tested in executeBindings includes
     * 32, so a full refresh updates every view.
     */
    public long dirtyFlags;
    @NonNull
    public final TextView labelText;
    @NonNull
    public final TextView valueText;
    @NonNull
    public final TextView helperText;

    static {
        sDefaultFlags = 0;
    }

    /**
     * mapBindings collects the layout's 6 bound views into an array, and the private constructor
     * reads it by index.
     */
    public FormFieldBinding2(final View root) {
        this(root, mapBindings(null, root, 6, null, null));
    }

    private FormFieldBinding2(final View root, Object[] objectArray) {
        super(null, root, 2);
        this.inputEditText = (AppCompatEditText) objectArray[5];
        this.unitSpinner = (Spinner) objectArray[2];
        this.spinnerListener = new FormFieldTextListener(this);
        // -1 marks everything dirty until invalidateAll below replaces it with the full-refresh
        // bit 32.
        this.dirtyFlags = (long)-1;
        ((LinearLayoutCompat) objectArray[0]).setTag(null);
        this.labelText = (TextView) objectArray[1];
        // Each tag is cleared after mapping, so the binding markers do not stay on the views.
        this.labelText.setTag(null);
        this.valueText = (TextView) objectArray[3];
        this.valueText.setTag(null);
        this.helperText = (TextView) objectArray[4];
        this.helperText.setTag(null);
        this.inputEditText.setTag(null);
        this.unitSpinner.setTag(null);
        setRootTag(root);
        // Schedules the first bind, which also attaches spinnerListener, so it must run after
        // every view field is assigned.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a bind is still due.
            if (this.dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = (long)32;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // Local id 0 is the view model's inputText field registered in executeBindings. Local id 1
        // with fieldId 0 raises bit 2, and any other id or fieldId is ignored and reports no
        // change.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                return false;
            }
            if (fieldId != 0) {
                return false;
            }
            synchronized(this) {
                this.dirtyFlags |= (long)2;
                return true;
            }
        }
        return onChangeInputText(fieldId);
    }

    public final boolean onChangeInputText(int count) {
        if (count != 0) return false;
        synchronized (this) {
            this.dirtyFlags |= (long)1;
            return true;
        }
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Flags are read and cleared together under the lock, so a change that arrives while
            // views are updated sets fresh bits and causes another pass instead of being lost.
            this.dirtyFlags = (long)0;
        }
        boolean readOnly = this.readOnly;
        int rowIndex = this.count;
        AfflictionRecord viewModel = this.viewModel;
        Observation currentItem = this.currentItem;
        boolean spinnerHidden = false;
        // Mask 36 is bit 4 plus the full-refresh bit 32. Outside those passes the value stays
        // false, but it is then not applied either.
        boolean inputEnabled = (dirtyFlags & 36L) != 0 ? !readOnly : false;
        // getQuantityString picks the plural form by rowIndex, so rowIndex 1 gets the locale's
        // singular form and, in English, 5 gets the other form.
        String rowIndexItemName = (dirtyFlags & 40L) != 0
                ? labelText.getResources().getQuantityString(2131755131, rowIndex)
                : null;

        String inputText;
        if ((dirtyFlags & 35L) != 0) {
            ObservableField<String> inputTextStr;
            if (viewModel != null) {
                inputTextStr = viewModel.inputText;
            } else {
                inputTextStr = null;
            }
            // Re-registering slot 0 on each matching pass moves the observation to the current
            // view model's inputText, or drops it when the view model or its field is null.
            updateRegistration(0, inputTextStr);
            if (inputTextStr != null) {
                inputText = (String) inputTextStr.get();
            } else {
                inputText = null;
            }
        } else {
            inputText = null;
        }

        long currentItemNameIsNull = dirtyFlags & 52L;
        boolean itemPresent;
        boolean itemMissing;
        String itemName;
        if (currentItemNameIsNull != 0) {
            itemPresent = currentItem != null;
            if (currentItemNameIsNull != 0) {
                if (itemPresent) {
                    dirtyFlags |= 128L;
                } else {
                    dirtyFlags |= 64L;
                }
            }
            if ((dirtyFlags & 48L) != 0) {
                itemMissing = currentItem == null;
                itemName = currentItem != null ? currentItem.getName() : null;
            } else {
                itemName = null;
                itemMissing = false;
            }
        } else {
            itemName = null;
            itemPresent = false;
            itemMissing = false;
        }

        long spinnerFlags = dirtyFlags & 52L;
        if (spinnerFlags != 0) {
            // The spinner is hidden when an item is present or the row is read-only. With no item
            // and readOnly false it is shown; with an item it is hidden whatever readOnly is.
            spinnerHidden = itemPresent ? true : readOnly;
        }

        if ((dirtyFlags & 40L) != 0) {
            TextViewBindingAdapter.setText(labelText, rowIndexItemName);
        }

        // valueText shows the item's name and is visible only when currentItem is non-null, so a
        // null item clears the text and hides the view.
        if ((dirtyFlags & 48L) != 0) {
            TextViewBindingAdapter.setText(valueText, itemName);
            VisibilityBindingAdapter.setVisibleWhen(valueText, !itemMissing);
        }

        if ((dirtyFlags & 36L) != 0) {
            // In read-only mode the helper text is shown and the input is disabled; otherwise the
            // helper is hidden and the input is enabled.
            VisibilityBindingAdapter.setVisibleWhen(helperText, readOnly);
            inputEditText.setEnabled(inputEnabled);
        }

        if ((dirtyFlags & 35L) != 0) {
            TextViewBindingAdapter.setText(inputEditText, inputText);
        }

        // The watcher is attached only on a full refresh, so later partial passes do not add it
        // again.
        if ((dirtyFlags & 32L) != 0) {
            TextViewBindingAdapter.setTextWatcher(inputEditText, null, null, null, spinnerListener);
        }

        if (spinnerFlags != 0) {
            VisibilityBindingAdapter.setVisibleWhen(unitSpinner, !spinnerHidden);
        }
    }

    public final void setRowIndex(final int item) {
        this.count = item;
        synchronized (this) {
            this.dirtyFlags |= (long)8;
        }
        // Each setter stores its value, raises its own bit under the lock, and notifies the
        // property id that setVariable maps to it. It then asks for a rebind.
        notifyPropertyChanged(44);
        requestRebind();
    }

    public final void setCurrentItem(Observation currentItem) {
        this.currentItem = currentItem;
        synchronized (this) {
            this.dirtyFlags |= (long)16;
        }
        notifyPropertyChanged(62);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only ids 44 and 62 are accepted; any other id returns false and nothing is stored.
        if (44 == variableId) {
            // The cast to int unboxes the argument, so a null throws NullPointerException and a
            // non-Integer throws ClassCastException.
            setRowIndex((int) variable);
        } else if (62 == variableId) {
            setCurrentItem((Observation) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
