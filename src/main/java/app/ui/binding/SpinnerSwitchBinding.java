/*
 * Binds a MessageRecord to a switch and a text field: its important flag checks the switch and its
 * messageText sets the field's text, each observed in its own slot. mDirtyFlags starts at zero and
 * the constructor does not invalidate, so nothing binds until invalidateAll or an observed change
 * sets a bit; no setter or variable id here sets the record.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.farm.MessageRecord;

public final class SpinnerSwitchBinding extends FormSpinnerBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        sViewIds.put(2131297051, 3);
        sViewIds.put(2131297050, 4);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        MessageRecord feedReportItem = this.viewModel;
        String messageTextBeanValue = null;
        boolean feedReportItemImportant = false;
        // Bits: 0x1 important changed, 0x2 message text changed, 0x4 slot 2 changed, 0x8 full
        // invalidation. Mask 13 is 0x1, 0x4 and 0x8, and mask 14 is 0x2, 0x4 and 0x8, so a slot 2
        // change or an invalidation refreshes both values.
        if ((15 & j) != 0) {
            if ((j & 13) != 0) {
                ObservableBoolean observableBoolean;
                if (feedReportItem != null) {
                    observableBoolean = feedReportItem.important;
                } else {
                    observableBoolean = null;
                }
                // Registering on each pass keeps slot 0 on the current record's flag; a null
                // record clears it and the switch is set unchecked.
                updateRegistration(0, observableBoolean);
                if (observableBoolean != null) {
                    feedReportItemImportant = observableBoolean.get();
                }
            }

            if ((j & 14) != 0) {
                ObservableField<?> bindingObservable = feedReportItem != null ? feedReportItem.messageText : null;
                updateRegistration(1, bindingObservable);
                if (bindingObservable != null) {
                    // The observable's value must be a String, or this cast throws
                    // ClassCastException.
                    messageTextBeanValue = (String) bindingObservable.get();
                }
            }
        }
        if ((j & 13) != 0) {
            CompoundButtonBindingAdapter.setChecked(enabledSwitch, feedReportItemImportant);
        }
        // Runs only on 0x8 from invalidateAll; the listener fields are read now, so assigning them
        // later has no effect until the next invalidateAll.
        if ((j & 8) != 0) {
            CompoundButtonBindingAdapter.b(this.enabledSwitch, this.mSwitchListener);
            TextViewBindingAdapter.d(this.inputEdit, null, this.mSpinnerListener);
        }
        if ((j & 14) != 0) {
            TextViewBindingAdapter.setText(this.inputEdit, messageTextBeanValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 8 also hits masks 15, 13 and 14, so the next pass rebinds the switch, the text and
            // the listeners.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0, 1 and 2 set bits 0x1, 0x2 and 0x4; only field id 0 counts.
        switch (localFieldId) {
            case 0:
                return onChangeItems(fieldId);
            case 1:
                return onChangeSelectionObservableString(fieldId);
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x4;
                        return true;
                    }
                }
                return false;
            default:
                return false;
        }
    }

    public final boolean onChangeItems(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeSelectionObservableString(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2;
                return true;
            }
        }
        return false;
    }

    public SettingsCheckListener mSwitchListener;
    public SettingsCheckListener mSpinnerListener;

    public SpinnerSwitchBinding(DataBindingComponent component, View root, Spinner spinner, TextView textView, SwitchCompat switchCompat, EditText editText) {
        // Passes the views straight to the base; it does not map bindings, clear tags or
        // invalidate.
        super(component, root, spinner, textView, switchCompat, editText);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
