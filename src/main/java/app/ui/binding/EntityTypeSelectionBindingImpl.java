/*
 * Binds a MessageRecord to a note field and a check box in both directions. The record is observed
 * in slot 2, and its message and important observables in slots 0 and 1; a change in any of them
 * raises its bit. executeBindings copies the current values into the views and re-registers the
 * current record's observables. User edits flow back through the two InverseBindingListener
 * fields, which the first full pass installs on the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.farm.MessageRecord;

/**
 * Generated-style implementation of the note step (fragment_add_note): the text field edits
 * viewModel.message and the check box edits viewModel.important, both ways; the entity type label
 * and spinner are filled by the fragment. Dirty bits: 0x1 message (local id 0), 0x2 important
 * (local id 1), 0x4 the record (local id 2), 0x8 full rebind.
 */
public class EntityTypeSelectionBindingImpl extends EntityTypeSelectionBinding {
    public final EditText noteEditText;
    public final CheckBox importantCheckBox;
    /**
     * Assign this through setViewModel so that the slot 2 registration follows it.
     */
    public MessageRecord viewModel;
    public long dirtyFlags;

    /** Writes the typed text back into viewModel.message. */
    private final InverseBindingListener noteEditTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            MessageRecord record = viewModel;
            // With no record, or a record whose message field is null, the typed text is dropped
            // instead of stored.
            if (record != null && record.message != null) {
                record.message.set(noteEditText.getText().toString());
            }
        }
    };

    /** Writes the check box state back into viewModel.important. */
    private final InverseBindingListener importantCheckBoxAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            MessageRecord record = viewModel;
            if (record != null && record.important != null) {
                record.important.set(importantCheckBox.isChecked());
            }
        }
    };

    public EntityTypeSelectionBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Five slots: 1 and 2 are the edit text and the check box, 3 and 4 are the base class's
        // label and spinner, and 0 is only untagged.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, null));
    }

    private EntityTypeSelectionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 3, (View) bindings[3], (Spinner) bindings[4]);
        this.noteEditText = (EditText) bindings[1];
        this.importantCheckBox = (CheckBox) bindings[2];
        noteEditText.setTag(null);
        importantCheckBox.setTag(null);
        entityTypeLabel.setTag(null);
        entityTypeSpinner.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Public, so that the note step can register its record. */
    @Override
    public boolean updateRegistration(int localFieldId, Observable observable) {
        return super.updateRegistration(localFieldId, observable);
    }

    /** Public, so that the note step can ask for a rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 8 alone passes all three tests in executeBindings, because 8 is part of both 0xd
            // and 0xe. A full rebind therefore writes both views and installs the listeners.
            dirtyFlags = 0x8L;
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
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 33) {
            setViewModel((MessageRecord) variable);
            return true;
        }
        return false;
    }

    public void setViewModel(MessageRecord viewModel) {
        // Moves the slot 2 observer to the new record before storing it; the message and important
        // slots are re-registered only in the next pass.
        updateRegistration(2, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long bit;
        // The slot is mapped to its bit before fieldId is checked, so an unknown slot returns
        // false whatever the field id.
        switch (localFieldId) {
            case 0:
                bit = 0x1L;
                break;
            case 1:
                bit = 0x2L;
                break;
            case 2:
                bit = 0x4L;
                break;
            default:
                return false;
        }
        // Only a whole-object change counts. For example, message.set notifies field id 0 on slot
        // 0 and raises 0x1.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= bit;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        MessageRecord record = viewModel;
        // 0xd covers bits 1, 4 and 8: a message change, a new record or a full rebind. A change in
        // important alone (0x2) skips this block.
        if ((flags & 0xdL) != 0L) {
            ObservableField<String> message = record != null ? record.message : null;
            // Re-registering on each pass keeps slot 0 on the current record's message, and a null
            // record leaves slot 0 unregistered.
            updateRegistration(0, message);
            TextViewBindingAdapter.setText(noteEditText, message != null ? message.get() : null);
        }
        // 0xe covers bits 2, 4 and 8. For example, after important.set the flags are 0x2: 0x2 &
        // 0xd = 0 skips the text block, and 0x2 & 0xe = 2 rewrites only the check box.
        if ((flags & 0xeL) != 0L) {
            ObservableBoolean important = record != null ? record.important : null;
            updateRegistration(1, important);
            // A missing record or a missing important field shows the box unchecked.
            CompoundButtonBindingAdapter.setChecked(importantCheckBox, important != null && important.get());
        }
        // The listeners are attached only on a full rebind, which the constructor triggers. They
        // read viewModel when they fire, so a later record needs no new listeners.
        if ((flags & 0x8L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(noteEditText, null, null, null, noteEditTextAttrChanged);
            CompoundButtonBindingAdapter.setListeners(importantCheckBox, null, importantCheckBoxAttrChanged);
        }
    }
}
