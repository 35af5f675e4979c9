/*
 * Shows one drug entry of a DrugEntryForm as a row: batch, drug name, a quantity formatted with
 * the drug's unit, an expiry date and a flag whose visibility follows checked. The form's four
 * observable fields are registered under ids 0 to 3 and set bits 0x1 to 0x8 through onFieldChange.
 * setChecked sets 0x10, setModel sets 0x20 and invalidateAll sets 0x80. executeBindings takes and
 * clears these bits under the lock, rereads the fields each mask needs and writes only the
 * matching views.
 */
package app.ui.binding;

import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;

import app.bindings.VisibilityBindingAdapter;
import app.farm.DrugEntryForm;
import app.form.ValuePicker;
import app.helpers.AppHelper;
import app.model.Drug;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bit map: 0x1 quantity, 0x2 drugIdPicker, 0x4 batch, 0x8 expiresOn, 0x10 checked, 0x20 model and
 * 0x80 full refresh.
 */
public final class SummaryBinding extends ViewDataBinding  {

    public static final int NONE;
    public final TextView dateView;
    public final TextView flagView;
    public final TextView subtitleView;
    public final TextView titleView;
    public final TextView valueView;
    /** Views under the names their users call them by. */
    public final TextView summaryText;
    public final TextView countText;
    public boolean checked;
    public DrugEntryForm model;
    // Pending changes, one bit per observed field, variable or derived condition.
    public long dirtyFlags;

    static {
        NONE = 0;
    }

    public SummaryBinding(View root) {
        // There are 4 observer slots, one for each form field registered in executeBindings.
        super(null, root, 4);
        // The six slots are the root ConstraintLayout at 0 and the five TextViews at 1 to 5. There
        // is no id-only view map.
        Object[] bindings = mapBindings(null, root, 6, null, null);
        this.dateView = (TextView) bindings[3];
        this.flagView = (TextView) bindings[5];
        this.subtitleView = (TextView) bindings[2];
        this.titleView = (TextView) bindings[4];
        this.valueView = (TextView) bindings[1];
        this.summaryText = this.subtitleView;
        this.countText = this.valueView;
        // All bits are pending until invalidateAll() below narrows them to 0x80.
        dirtyFlags = 0xffffffffffffffffL;
        titleView.setTag(null);
        flagView.setTag(null);
        subtitleView.setTag(null);
        valueView.setTag(null);
        dateView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // 0x80 is in every mask of executeBindings, so the first pass reads every field and writes
        // every view, flagView included.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the registration id from executeBindings: 0 quantity, 1 drugIdPicker, 2
        // batch, 3 expiresOn. Only fieldId 0 sets a bit.
        switch(localFieldId) {
        case 0 : {
            ObservableField field = (ObservableField) object;
            return onChangeTitleField(fieldId);
        }
        case 1 : {
            ObservableField field = (ObservableField) object;
            return onChangeValueField(fieldId);
        }
        case 2 : {
            ObservableField field = (ObservableField) object;
            return onChangeDateField(fieldId);
        }
        case 3 : {
            ObservableField field = (ObservableField) object;
            // Registration 3, model.expiresOn, sets 0x8, which rewrites dateView.
            if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                        return true;
                }
            }
            return false;
        }
        }
        return false;
    }

    /**
     * Registration 0, model.quantity, sets bit 0x1, which reformats the value text.
     */
    public final boolean onChangeTitleField(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                        return true;
                }
        }
        return false;
    }

    /**
     * Registration 1, model.drugIdPicker, sets bit 0x2, which updates both the drug name and the
     * quantity's unit.
     */
    public final boolean onChangeValueField(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                        return true;
                }
        }
        return false;
    }

    /**
     * Registration 2, model.batch, sets bit 0x4, which rewrites titleView.
     */
    public final boolean onChangeDateField(int fieldId) {
        if (fieldId == 0) {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                        return true;
                }
        }
        return false;
    }

    /**
     * This stores the form and marks 0x20, which is in every field mask, so all four fields are
     * registered on the new form at the next pass. 41 is the id that setVariable accepts.
     */
    public final void setModel(DrugEntryForm Model) {
        this.model = Model;
        synchronized(this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // checked is read once, outside the lock, and only drives flagView under mask 0x90.
        boolean checked = this.checked;
        DrugEntryForm model = this.model;
        String batch;
        Date expiresOn;
        SpannableStringBuilder quantityText;
        ObservableField quantity;
        String drugName;

        if ((dirtyFlags & 0xafL) != 0L) {
            // Quantity and drug are read together because the quantity text needs the drug's unit.
            // For example, when only quantity changed (0x1), the drug is still read for its unit,
            // but drugName stays null and subtitleView is not rewritten, because 0xa2 is not hit.
            if ((dirtyFlags & 0xa3L) != 0L) {
                ValuePicker drugIdPicker;
                if (model != null) {
                    // read model.quantity and model.drugIdPicker
                    quantity = model.quantity;
                    drugIdPicker = model.drugIdPicker;
                } else {
                    quantity = null;
                    drugIdPicker = null;
                }
                updateRegistration(0, quantity);
                updateRegistration(1, drugIdPicker);
                // A null quantity value is passed to formatQuantity unchanged.
                Float quantityValue = quantity != null ? (Float) quantity.get() : null;
                Drug drug;
                if (drugIdPicker != null) {
                    drug = (Drug) drugIdPicker.get();
                } else {
                    drug = null;
                }
                if ((dirtyFlags & 0xa2L) != 0L && drug != null) {
                    drugName = drug.getName();
                } else {
                    drugName = null;
                }
                // The unit is read under the key "unit". With no drug, formatQuantity receives a
                // null unit.
                String unit = drug != null ? (String) drug.getValue("unit") : null;
                quantityText = AppHelper.formatQuantity(getRoot().getContext(), quantityValue, unit);
            } else {
                quantityText = null;
                quantity = null;
                drugName = null;
            }
            if ((dirtyFlags & 0xa4L) != 0L) {
                ObservableField batchField;
                if (model != null) {
                    // read model.batch
                    batchField = model.batch;
                } else {
                    batchField = null;
                }
                updateRegistration(2, batchField);
                if (batchField != null) {
                    batch = (String) batchField.get();
                } else {
                    batch = null;
                }
            } else {
                batch = null;
            }
            if ((dirtyFlags & 0xa8L) != 0L) {
                ObservableField expiresOnField;
                if (model != null) {
                    // read model.expiresOn
                    expiresOnField = model.expiresOn;
                } else {
                    expiresOnField = null;
                }
                updateRegistration(3, expiresOnField);
                if (expiresOnField != null) {
                    expiresOn = (Date) expiresOnField.get();
                } else {
                    expiresOn = null;
                }
            } else {
                expiresOn = null;
            }
        } else {
            quantity = null;
            drugName = null;
            batch = null;
            quantityText = null;
            expiresOn = null;
        }
        long visibilityFlags = dirtyFlags & 0xe1L;
        if (visibilityFlags != 0L && visibilityFlags != 0L) {
            dirtyFlags |= 0x100L;
        }
        if ((dirtyFlags & 0x200L) != 0L) {
            if (model != null) {
                quantity = model.quantity;
            }
            updateRegistration(0, quantity);
            if (quantity != null) {
                Float quantityValue = (Float) quantity.get();
            }
        }
        long valueVisibilityFlags = dirtyFlags & 0xe1L;
        if ((dirtyFlags & 0xa4L) != 0L) {
            // titleView shows the batch, while subtitleView below shows the drug name.
            TextViewBindingAdapter.setText(this.titleView, batch);
        }
        if ((dirtyFlags & 0x90L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.flagView, checked);
        }
        if ((dirtyFlags & 0xa2L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, drugName);
        }
        if ((dirtyFlags & 0xa3L) != 0L) {
            TextViewBindingAdapter.setText(this.valueView, quantityText);
        }
        // valueView is set visible whenever quantity, model or full refresh is dirty, after its
        // text was written above.
        if (valueVisibilityFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.valueView, Boolean.TRUE);
        }
        if ((dirtyFlags & 0xa8L) != 0L) {
            // expiresOn is null when the form or its field is missing, and it reaches formatDate
            // unchanged.
            DateBindingAdapter.formatDate(this.dateView, expiresOn, false);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 41 is handled here; checked is set through setChecked, not through this method.
        if (41 == variableId) {
            setModel((DrugEntryForm) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * This marks 0x10, whose only use is flagView's visibility under mask 0x90. Listeners are told
     * of id 185.
     */
    public final void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            this.dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(185);
        super.requestRebind();
    }
}
