/*
 * Shows an ObservationRecord as a title with a leading icon, the name of the observation found by
 * the record's observationId, and the record's note. executeBindings reads the note and
 * observationId fields of mModel, which register under ids 0 and 2. It then adds derived bits for
 * note presence and writes only the views whose inputs changed.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.farm.ObservationRecord;
import app.icons2.Colors;
import app.model.Observation;
import app.pig2.DatabaseTables;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class SummaryBinding6 extends ViewDataBinding {
    public static final int INITIAL_VALUE;
    public ObservationRecord mModel;
    public final TextView titleView;
    public long mDirtyFlags;
    public final TextView observationView;
    public final TextView noteView;

    static {
        INITIAL_VALUE = 0;
    }

    public SummaryBinding6(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 4, null, null));
    }

    private SummaryBinding6(View root, Object[] bindings) {
        // Three local field ids, 0 note, 1 model and 2 observationId, matching the cases of
        // onFieldChange.
        super(null, root, 3);
        this.titleView = (TextView) bindings[1];
        // Set before invalidateAll, which then replaces it with 0x8.
        mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.observationView = (TextView) bindings[2];
        this.observationView.setTag(null);
        this.noteView = (TextView) bindings[3];
        this.noteView.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        ObservationRecord model = mModel;
        boolean noteMissing;
        String observationName;
        String note;
        if ((dirtyFlags & 0xfL) != 0L) {
            // 0xb covers note, model and invalidate-all, the bits that the note's text and
            // visibility depend on.
            long noteFlags = dirtyFlags & 0xbL;
            if (noteFlags != 0L) {
                ObservableField modelNote = model != null ? model.note : null;
                updateRegistration(0, modelNote);
                note = modelNote != null ? (String) modelNote.get() : null;
                noteMissing = note == null;
                if (noteFlags != 0L) {
                    if (noteMissing) {
                        // Sets 0x20 when the note is null and 0x10 when it is set, and only 0x10
                        // leads to the length check below.
                        dirtyFlags |= 0x20L;
                    } else {
                        dirtyFlags |= 0x10L;
                    }
                }
            } else {
                note = null;
                noteMissing = false;
            }
            // 0xe covers model, observationId and invalidate-all, the bits that the observation
            // name depends on.
            if ((dirtyFlags & 0xeL) != 0L) {
                ObservableField modelObservationId = model != null ? model.observationId : null;
                updateRegistration(2, modelObservationId);
                // A null id unboxes to 0, which is then looked up like any other id.
                long observationId = ViewDataBinding.safeUnbox(modelObservationId != null ? (Long) modelObservationId.get() : null);
                Observation observation = (Observation) DatabaseTables.EMPTY_TABLE.findById(observationId);
                // A lookup that finds nothing leaves the name null.
                observationName = observation != null ? observation.getName() : null;
            } else {
                observationName = null;
            }
        } else {
            observationName = null;
            note = null;
            noteMissing = false;
        }
        // With note "" the bit 0x10 is set and the length is 0, giving true. With note "sick" it
        // gives false. A null note never sets 0x10, so it gives false here.
        boolean noteEmpty = (dirtyFlags & 0x10L) != 0L && (note != null ? note.length() : 0) == 0;
        long noteFlags = dirtyFlags & 0xbL;
        // True for a missing or empty note and false for a note with text. It is false when no
        // note bit is set, but then the note views are not written.
        boolean noteEmptyOrMissing = noteFlags != 0L ? !noteMissing ? noteEmpty : true : false;
        if ((dirtyFlags & 0xeL) != 0L) {
            TextViewUtils.setText(this.observationView, observationName);
        }
        if (noteFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.noteView, noteEmptyOrMissing);
            TextViewUtils.setText(this.noteView, note);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            // This runs only on invalidate-all, because the title's icon comes from a fixed
            // constant.
            CompoundDrawableHelper.applyLeadingIcon(this.titleView, Colors.ICON_TITLE, null, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns 0x8, a bit that each of the masks 0xf, 0xb, 0xe and 0x8 includes, so a full
            // pass writes all three views.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeNote(fieldId);
            case 1:
                return onChangeModel(fieldId);
            case 2:
                if (fieldId == 0) {
                    synchronized (this) {
                        // A change to observationId sets 0x4, which lies in 0xe but not in 0xb, so
                        // the name is looked up again and the note is left alone.
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    public final boolean onChangeModel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeNote(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /* flag mapping
        flag 0 (0x1L): model.note
        flag 1 (0x2L): model
        flag 2 (0x4L): model.observationId
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): note present
        flag 5 (0x20L): note absent
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
