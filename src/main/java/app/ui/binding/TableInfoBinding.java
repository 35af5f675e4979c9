/*
 * Binds a three-cell table row to an AfflictionRecord. The label gets a fixed icon, the value
 * names the observation found by the record's id, and the unit is hidden when missing or empty.
 * The record's two ObservableFields are registered in slots 0 and 2, and their changes set bits 1
 * and 4; bit 2 comes from slot 1, and invalidateAll sets bit 8. executeBindings reads only the
 * fields whose masks are dirty, then adds result bits to its local copy to pick the value text and
 * the unit's visibility. mRecord has no setter here and is read directly on each pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.farm.AfflictionRecord;
import app.icons2.Colors;
import app.model.Observation;
import app.pig2.DatabaseTables;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class TableInfoBinding extends ViewDataBinding {
    public static final int emptyId = 0;
    /**
     * Read on each executeBindings; assigning it here marks nothing dirty, so a rebind has to be
     * requested separately.
     */
    public AfflictionRecord mRecord;
    public long mDirtyFlags;
    public final TextView labelView;
    public final TextView unitView;
    public final TextView valueView;

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        AfflictionRecord afflictionRecord = this.mRecord;
        boolean z2 = true;
        Long observationId;
        boolean idIsNull;
        String str;
        boolean unitIsNull;
        // 15 covers every input bit. 11 (bits 1, 2 and 8) gates the id and value; 14 (bits 2, 4
        // and 8) gates the unit.
        if ((j & 15) != 0) {
            if ((j & 11) != 0) {
                ObservableField idField = null;
                if (afflictionRecord != null) {
                    idField = afflictionRecord.observationId;
                }
                updateRegistration(0, idField);
                observationId = idField != null ? (Long) idField.get() : null;
                idIsNull = observationId == null;
                if ((j & 11) != 0) {
                    // 32 marks a missing id and 16 a present one; only 16 triggers the lookup
                    // below.
                    if (idIsNull) {
                        j |= 32;
                    } else {
                        j |= 16;
                    }
                }
            } else {
                observationId = null;
                idIsNull = false;
            }
            if ((j & 14) != 0) {
                ObservableField unitField = null;
                if (afflictionRecord != null) {
                    unitField = afflictionRecord.unit;
                }
                updateRegistration(2, unitField);
                str = unitField != null ? (String) unitField.get() : null;
                unitIsNull = str == null;
                // 128 marks a missing unit and 64 a present one; the empty-text test below needs
                // 64.
                if ((j & 14) != 0) {
                    if (unitIsNull) {
                        j |= 128;
                    } else {
                        j |= 64;
                    }
                }
            } else {
                str = null;
                unitIsNull = false;
            }
        } else {
            str = null;
            observationId = null;
            unitIsNull = false;
            idIsNull = false;
        }
        // True only for a present but empty unit; for example, "" has length 0.
        boolean z = (j & 64) != 0 && (str != null ? str.length() : 0) == 0;
        String str2;
        if ((j & 16) != 0) {
            // Looks the id up in DatabaseTables.EMPTY_TABLE; with no match the value text stays
            // null.
            Observation observation = (Observation) DatabaseTables.EMPTY_TABLE.findById(ViewDataBinding.safeUnbox(observationId));
            str2 = observation != null ? observation.getName() : null;
        } else {
            str2 = null;
        }
        if ((j & 11) != 0) {
            if (idIsNull) {
                // A missing id shows a fixed string resource instead of a name.
                str2 = this.valueView.getResources().getString(2131887074);
            }
        } else {
            str2 = null;
        }
        // The unit is hidden when it is missing or empty.
        boolean hideUnit = (j & 14) != 0 ? (!unitIsNull ? z : z2) : false;
        if ((j & 8) != 0) {
            // The label icon is set only on a full rebind, since only invalidateAll() sets bit 8.
            CompoundDrawableHelper.setIcon(this.labelView, Colors.LABEL, null, null);
        }
        if ((j & 11) != 0) {
            TextViewBindingAdapter.setText(this.valueView, str2);
        }
        if ((14 & j) != 0) {
            // The text is written even when the view is then hidden, so a hidden unit never keeps
            // an old value.
            TextViewBindingAdapter.setText(this.unitView, str);
            VisibilityBindingAdapter.setGone(this.unitView, hideUnit);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // No included bindings, so only its own bits count.
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Slot 0 is the observation id, slot 2 the unit and slot 1 goes to onModelNameChanged.
        // Only field id 0 is recorded.
        if (i == 0) {
            return onTotalChanged(i2);
        }
        if (i == 1) {
            return onModelNameChanged(i2);
        }
        if (i != 2 || i2 != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    public final boolean onModelNameChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    public final boolean onTotalChanged(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    public TableInfoBinding(View view) {
        // Four slots: the table root and three text views. There are no includes and no id map.
        this(view, ViewDataBinding.mapBindings(null, view, 4, null, null));
    }

    private TableInfoBinding(View view, Object[] bindings) {
        // 3 is the number of observed-field slots, matching slots 0 to 2 in onFieldChange.
        super(null, view, 3);
        // Every bit counts as dirty until invalidateAll() below sets bit 8.
        this.mDirtyFlags = -1;
        ((TableLayout) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[1];
        this.labelView = textView;
        textView.setTag(null);
        TextView textView2 = (TextView) bindings[2];
        this.valueView = textView2;
        textView2.setTag(null);
        TextView textView3 = (TextView) bindings[3];
        this.unitView = textView3;
        textView3.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
