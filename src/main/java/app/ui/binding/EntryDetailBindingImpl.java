/*
 * Binds one record's card. setVariable stores the record or the delete flag, sets that variable's
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and fills the title, subtitle and detail texts from the record. Only the record bit and the
 * full-rebind bit reach the views.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;

import app.api.PigRecord;

/**
 * Generated-style implementation of api_recent_treatment_card: it holds the row's record
 * (pigRecord, BR id 203, dirty bit 0x2) beside the card's canDelete flag (0x1); slot 0 is the
 * root and slots 1 to 10 the card's views in the base constructor's order.
 */
public final class EntryDetailBindingImpl extends EntryDetailBinding {
    /**
     * Set only through setVariable with id 203, and read once per pass in executeBindings.
     */
    public PigRecord pigRecord;

    public EntryDetailBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Eleven slots hold the root and the ten card views; no included layouts and no id map are
        // passed.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, null));
    }

    private EntryDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3],
                (TextView) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7],
                (TextView) bindings[8], (TextView) bindings[9], (MaterialCardView) bindings[10]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Bit 0x4 makes the first pass set every text, so before a record is set the texts are
        // left empty.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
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
        if (variableId == 203) {
            pigRecord = (PigRecord) variable;
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            notifyPropertyChanged(203);
            requestRebind();
            return true;
        }
        // Id 20 sets only bit 0x1, and no test in executeBindings includes it, so changing
        // canDelete alone leaves the texts as they are.
        if (variableId == 20) {
            canDelete = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            notifyPropertyChanged(20);
            requestRebind();
            return true;
        }
        // Any other id is refused, so the caller can tell that the variable is not this layout's.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    /** The record's pig (ear tag), its drug and the end of the drug's withdrawal period. */
    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // 0x6 is the record bit 0x2 or the full-rebind bit 0x4. For example, flags 0x1 from a
        // canDelete change give 0x1 & 0x6 = 0, and the texts are skipped.
        if ((flags & 6L) != 0L) {
            PigRecord record = pigRecord;
            titleText.setText(record == null ? null : record.earTag);
            subtitleText.setText(record == null ? null : record.drugName);
            // The detail text stays empty without a withdrawal end. Otherwise the date is
            // formatted in the default locale's date style and inserted into the string resource.
            detailText.setText(record == null || record.withdrawalPeriodEnd == null ? null
                    : getRoot().getContext().getString(eu.renrinex.android.R.string.transport_withdrawal_until,
                            java.text.DateFormat.getDateInstance().format(record.withdrawalPeriodEnd)));
        }
    }
}
