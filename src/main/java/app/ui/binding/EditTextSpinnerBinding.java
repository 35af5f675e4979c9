/*
 * Binds the record held by a ResultViewModel to two text fields: the record's barcode goes into
 * editValue and its boarCode into inputField, and each field also gets a text watcher. The chain
 * runs spinnerState, then the record LiveData, then InseminationRecord, then two ObservableFields,
 * and each link holds its own listener slot (0 to 3) whose change sets one dirty bit.
 * executeBindings reads and clears those bits and walks the chain, where null at any link gives
 * null text. It then writes only the fields whose masks are hit. The constructor ends with
 * invalidateAll, so the first pass binds everything.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Spinner;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

import app.databinding.text.TextViewUtils;
import app.farm.InseminationRecord;
import app.pigs.ResultViewModel;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class EditTextSpinnerBinding extends SpinnerFieldBinding
{
    /**
     * Maps the spinner's and the button's view ids to slots 3 and 4 of the array that mapBindings
     * fills; slots 0 to 2 are found without an id.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Watcher index 0 goes on inputField and index 1 on editValue, both during the first full
     * pass.
     */
    public final TextChangeListener firstTextWatcher = new TextChangeListener(this, 0);
    public final TextChangeListener secondTextWatcher = new TextChangeListener(this, 1);
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20 before
     * any pass runs.
     */
    public long mDirtyFlags = -1L;
    public final AppCompatEditText editValue;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131298392, 3);
        EditTextSpinnerBinding.sViewsWithIds.put(2131298232, 4);
    }
    
    public EditTextSpinnerBinding(View view) {
        // mapBindings returns five slots here: 0 is the root, 1 is editValue, 2 is inputField, 3
        // is the spinner and 4 is the button.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, EditTextSpinnerBinding.sViewsWithIds));
    }

    private EditTextSpinnerBinding(View view, Object[] n) {
        super(null, view, (AppCompatEditText)n[2], (MaterialButton)n[4], (Spinner)n[3]);
        this.inputField.setTag(null);
        ((LinearLayoutCompat)n[0]).setTag(null);
        (this.editValue = (AppCompatEditText)n[1]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        final long n;
        synchronized (this) {
            // Flags are copied and cleared under the lock, so a change that arrives during the
            // pass sets fresh bits and causes another pass instead of being lost.
            n = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final ResultViewModel spinnerState = this.spinnerState;
        String s;
        String s2;
        if ((n & 0x3FL) != 0L) {
            androidx.lifecycle.LiveData recordData;
            if (spinnerState != null) {
                recordData = spinnerState.record;
            }
            else {
                recordData = null;
            }
            // Re-pointing slot 0 at the current LiveData drops the listener on any previous one;
            // with no view model the slot is emptied.
            this.updateLiveDataRegistration(0, recordData);
            InseminationRecord record;
            if (recordData != null) {
                record = (InseminationRecord)recordData.getValue();
            }
            else {
                record = null;
            }
            // The record itself is observed in slot 1, so a whole-object change (bit 0x2) re-reads
            // both codes.
            this.updateRegistration(1, record);
            // 0x37 covers the barcode's own bit 0x4 and every upstream bit but not 0x8, so a
            // boarCode-only change skips this block and leaves s2 null; the write to editValue
            // uses the same mask and is skipped too.
            if ((n & 0x37L) != 0x0L) {
                ObservableField observableString;
                if (record != null) {
                    observableString = record.barcode;
                }
                else {
                    observableString = null;
                }
                this.updateRegistration(2, observableString);
                if (observableString != null) {
                    s2 = (String)observableString.get();
                }
                else {
                    s2 = null;
                }
            }
            else {
                s2 = null;
            }
            // Mirror of the barcode block: 0x3B includes 0x8 and excludes 0x4.
            if ((n & 0x3BL) != 0x0L) {
                ObservableField observableString2;
                if (record != null) {
                    observableString2 = record.boarCode;
                }
                else {
                    observableString2 = null;
                }
                this.updateRegistration(3, observableString2);
                if (observableString2 != null) {
                    s = (String)observableString2.get();
                }
                else {
                    s = null;
                }
            }
            else {
                s = null;
            }
        }
        else {
            s = null;
            s2 = null;
        }
        // inputField shows the boarCode; a change in bit 0x8 alone rewrites only this field.
        if ((n & 0x3BL) != 0x0L) {
            TextViewUtils.setText(this.inputField, s);
        }
        // 0x20 is only set by invalidateAll, so the watchers are attached once
        if ((n & 0x20L) != 0x0L) {
            final AppCompatEditText inputField = this.inputField;
            TextViewUtils.setTextWatcher(inputField, null, this.firstTextWatcher);
            TextViewUtils.applyMaxLength(this.editValue);
            TextViewUtils.setTextWatcher(this.editValue, null, this.secondTextWatcher);
        }
        if ((n & 0x37L) != 0x0L) {
            TextViewUtils.setText(this.editValue, s2);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 32L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the listener slot and n2 the field id; only n2 == 0, a whole-object notification,
        // marks the binding dirty, and returning true makes the framework schedule a rebind.
        switch (n) {
            default: {
                return false;
            }
            // Slot 3 is the boarCode field; its bit 0x8 is set inline here instead of through a
            // helper.
            case 3: {
                final ObservableField observableString = (ObservableField)o;
                if (n2 == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8L;
                        return true;
                    }
                }
                return false;
            }
            case 2: {
                final ObservableField observableString2 = (ObservableField)o;
                return this.onChangeBarcode(n2);
            }
            case 1: {
                final InseminationRecord inseminationRecord = (InseminationRecord)o;
                return this.onChangeBarRecord(n2);
            }
            case 0: {
                final androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData)o;
                return this.onChangeFieldValue(n2);
            }
        }
    }
    
    public final boolean onChangeFieldValue(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeBarRecord(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }
    
    public final boolean onChangeBarcode(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
