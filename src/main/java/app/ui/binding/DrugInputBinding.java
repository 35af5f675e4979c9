/*
 * Binds a drug-entry edit layout to a DrugInputViewModel and an ActivityHost presenter using
 * androidx data binding's dirty-bit scheme. Setters and the onChange handlers OR bits into
 * dirtyFlags under the instance lock. executeBindings copies and clears those bits in one locked
 * step, reads only the LiveData and observable fields whose bits are set, and registers each one
 * so its later changes come back through onFieldChange. It then derives extra bits from the values
 * and writes only the affected views. Edits flow back into the current DrugEntryForm through the
 * two InverseTextListener fields and onEditableChanged. Two included bindings, nameField and
 * categoryPicker, receive invalidation, lifecycle and execution from this one.
 */
package app.ui.binding;

import app.icons2.Icons;
import app.icons2.FontAwesomeIcon;
import android.content.res.ColorStateList;
import android.text.Editable;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.widget.DateView;

import java.util.Date;

import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.EditableCallback;
import app.ui.callback.ItemClickCallback;
import app.db.Model;
import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.helpers.AppHelper;
import app.model.Drug;
import observable.ObservableModel;
import app.ui2.ActivityHost;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import viewmodel.DrugInputViewModel;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Implements EditableCallback for the noteInput watcher and ItemClickCallback for clickHandler.
 * Most views come from EditRecordBinding; only the six TextViews below are declared here.
 */
public final class DrugInputBinding extends EditRecordBinding implements EditableCallback, ItemClickCallback {

    /**
     * Describes the includes in the 19-slot view array: view slot 0 includes one layout, bound
     * into slot 17, and view slot 12 includes one bound into slot 18. The static block fills this
     * in.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;
    /**
     * Attached in the setup pass of executeBindings as amountInput's inverse listener, which
     * carries edits from the view back to the model.
     */
    public final InverseTextListener amountTextListener = new InverseTextListener(this, 0);
    /**
     * Same role for unitInput, whose text comes from the entry's remark field.
     */
    public final InverseTextListener unitInputTextListener = new InverseTextListener(this, 1);
    /**
     * Bits 0 to 16 match field ids, 0x20000 is the presenter, 0x40000 the view model and 0x80000
     * the one-time setup. Bits above these are derived only on the local copy during a pass and
     * are never stored here.
     */
    public long dirtyFlags;
    /**
     * Views declared only by this class, taken from the mapBindings array in the constructor.
     */
    public final TextView positionText;
    public final AppCompatTextView changeText;
    public final TextView fromText;
    public final TextView toText;
    public final TextView stateText;
    public final AppCompatTextView unitText;
    public final ActivityHost selectionCallback;
    /**
     * Set as saveButton's click listener in the setup pass; it holds this binding as its
     * ItemClickCallback.
     */
    public final ClickDispatcher clickHandler;

    @Override
    public final void executeBindings() {
        // Copying and clearing under the lock means a change reported during the pass sets fresh
        // bits and schedules another pass instead of being lost.
        long localDirtyFlags;
        synchronized (this) {
            localDirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        ActivityHost presenter = this.presenter;
        DrugInputViewModel viewModel = this.viewModel;
        boolean dateMissing;
        Drug drug;
        boolean drugMissing;
        String removeButtonText;
        String amount;
        Float quantity;
        boolean hasMultipleEntries;
        DrugUsageRecord record;
        boolean inputEnabled;
        String stateValue;
        int entryCount;
        String remark;
        boolean recordMissing;
        LiveData entryLive;
        Boolean readOnly;
        boolean hasQuantity;
        boolean pinned;
        Date date;
        Boolean headerVisible;
        CharSequence unitLabel;
        LiveData recordLive;
        ObservableArrayList entries;
        DrugEntryForm entry;
        Boolean remarkHidden;
        // 0xDFEFB covers field ids 0, 1, 3 to 7 and 9 to 16, plus the view-model and setup bits. A
        // presenter-only change (0x20000) skips every field read and leaves each local at its
        // default.
        if ((0xDFEFBL & localDirtyFlags) != 0x0L) {
            // Each group mask contains 0xC0000, so a new view model or the setup pass rereads
            // every field; this group adds only bit 1, the readOnly LiveData.
            if ((localDirtyFlags & 0xC0002L) != 0x0L) {
                LiveData readOnlyLive;
                if (viewModel != null) {
                    readOnlyLive = viewModel.readOnly;
                }
                else {
                    readOnlyLive = null;
                }
                // Registering under id 1 routes later changes of this LiveData to
                // onChangeDrugName.
                this.updateLiveDataRegistration(1, readOnlyLive);
                if (readOnlyLive != null) {
                    readOnly = (Boolean) readOnlyLive.getValue();
                }
                else {
                    readOnly = null;
                }
                // safeUnbox turns null into false, so a null or false readOnly gives inputEnabled
                // true, and only true gives false.
                if (!ViewDataBinding.safeUnbox(readOnly)) {
                    inputEnabled = true;
                }
                else {
                    inputEnabled = false;
                }
            }
            else {
                readOnly = null;
                inputEnabled = false;
            }
            if ((localDirtyFlags & 0xC0008L) != 0x0L) {
                LiveData headerVisibleLive;
                if (viewModel != null) {
                    headerVisibleLive = viewModel.headerVisible;
                }
                else {
                    headerVisibleLive = null;
                }
                this.updateLiveDataRegistration(3, headerVisibleLive);
                if (headerVisibleLive != null) {
                    headerVisible = (Boolean) headerVisibleLive.getValue();
                }
                else {
                    headerVisible = null;
                }
            }
            else {
                headerVisible = null;
            }
            // 0xC0CA0 adds the record LiveData (id 5), entry LiveData (id 7), entries list (id 10)
            // and the record itself (id 11). The entry bit is included because the position text
            // depends on where the entry sits in the list.
            long recordFlags = localDirtyFlags & 0xC0CA0L;
            if (recordFlags != 0x0L) {
                if (viewModel != null) {
                    recordLive = viewModel.record;
                }
                else {
                    recordLive = null;
                }
                this.updateLiveDataRegistration(5, recordLive);
                if (recordLive != null) {
                    record = (DrugUsageRecord) recordLive.getValue();
                }
                else {
                    record = null;
                }
                // The record is registered as an observable under id 11 and its entries list under
                // id 10, so both a record swap and a list change reach this group.
                this.updateRegistration(11, record);
                if (record != null) {
                    entries = record.entries;
                }
                else {
                    entries = null;
                }
                this.updateRegistration(10, entries);
                if (entries != null) {
                    entryCount = entries.size();
                }
                else {
                    entryCount = 0;
                }
                // Sets 0x2000000 for two or more entries and 0x1000000 otherwise. For example,
                // three entries set 0x2000000, which later lets the position label show.
                hasMultipleEntries = entryCount > 1;
                if (recordFlags != 0x0L) {
                    if (hasMultipleEntries) {
                        localDirtyFlags |= 0x2000000L;
                    }
                    else {
                        localDirtyFlags |= 0x1000000L;
                    }
                }
                // 0xC0C20 is the record group without the entry bit. It chooses the
                // remove-visibility bits: 0x20000000 for no record and 0x10000000 for a present
                // record.
                long recordOnlyFlags = localDirtyFlags & 0xC0C20L;
                if (recordOnlyFlags != 0x0L) {
                    recordMissing = record == null;
                    if (recordOnlyFlags != 0x0L) {
                        if (recordMissing) {
                            localDirtyFlags |= 0x20000000L;
                        }
                        else {
                            localDirtyFlags |= 0x10000000L;
                        }
                    }
                }
                else {
                    recordMissing = false;
                }
            }
            else {
                entryCount = 0;
                entries = null;
                record = null;
                recordLive = null;
                hasMultipleEntries = false;
                recordMissing = false;
            }
            // Pinned state feeds the state text, saveButton's label and the position text, so this
            // mask also covers the record and entry bits.
            if ((localDirtyFlags & 0xC0CE0L) != 0x0L) {
                LiveData pinnedLive;
                if (viewModel != null) {
                    pinnedLive = viewModel.pinned;
                }
                else {
                    pinnedLive = null;
                }
                this.updateLiveDataRegistration(6, pinnedLive);
                // A null LiveData or a null value counts as not pinned.
                pinned = ViewDataBinding.safeUnbox(pinnedLive != null ? (Boolean) pinnedLive.getValue() : null);
                if ((localDirtyFlags & 0xC0040L) != 0x0L) {
                    if (pinned) {
                        // Adds 0x808000000 when pinned and 0x404000000 otherwise.
                        localDirtyFlags |= 34493956096L;
                    }
                    else {
                        localDirtyFlags |= 17246978048L;
                    }
                }
                // 0x200000000 (pinned) or 0x100000000 (not pinned) selects which position string
                // is formatted later. Either bit also falls inside positionFlags, which triggers
                // the second record read.
                if ((localDirtyFlags & 0xC0CE0L) != 0x0L) {
                    if (pinned) {
                        localDirtyFlags |= 0x200000000L;
                    }
                    else {
                        localDirtyFlags |= 0x100000000L;
                    }
                }
                // The state label and saveButton's label each pick one of two resource strings by
                // pinned. They are computed only when bit 0x40 or a full refresh is pending.
                if ((localDirtyFlags & 0xC0040L) != 0x0L) {
                    if (pinned) {
                        stateValue = this.stateText.getResources().getString(2131886714);
                    }
                    else {
                        stateValue = this.stateText.getResources().getString(2131886707);
                    }
                    if (pinned) {
                        removeButtonText = this.saveButton.getResources().getString(2131886139);
                    }
                    else {
                        removeButtonText = this.saveButton.getResources().getString(2131886138);
                    }
                }
                else {
                    stateValue = null;
                    removeButtonText = null;
                }
            }
            else {
                stateValue = null;
                pinned = false;
                removeButtonText = null;
            }
            // 0xC7091 covers the entry LiveData and each entry field read below: remark (0),
            // quantity (4), batch (12), drug (13) and date (14).
            if ((localDirtyFlags & 0xC7091L) != 0x0L) {
                if (viewModel != null) {
                    entryLive = viewModel.entry;
                }
                else {
                    entryLive = null;
                }
                this.updateLiveDataRegistration(7, entryLive);
                if (entryLive != null) {
                    entry = (DrugEntryForm) entryLive.getValue();
                }
                else {
                    entry = null;
                }
                // The remark is later written to unitInput.
                if ((localDirtyFlags & 0xC0081L) != 0x0L) {
                    ObservableField remarkField;
                    if (entry != null) {
                        remarkField = entry.remark;
                    }
                    else {
                        remarkField = null;
                    }
                    this.updateRegistration(0, remarkField);
                    if (remarkField != null) {
                        remark = (String) remarkField.get();
                    }
                    else {
                        remark = null;
                    }
                }
                else {
                    remark = null;
                }
                if ((localDirtyFlags & 0xC0090L) != 0x0L) {
                    ObservableField quantityField;
                    if (entry != null) {
                        quantityField = entry.quantity;
                    }
                    else {
                        quantityField = null;
                    }
                    // Registered under id 4, so quantity changes rerun clearButton and noteInput.
                    this.updateRegistration(4, quantityField);
                    if (quantityField != null) {
                        quantity = (Float) quantityField.get();
                    }
                    else {
                        quantity = null;
                    }
                    // Only a positive quantity enables clearButton: 2.5 gives true, while null
                    // (read as 0.0), 0 or -1 give false.
                    hasQuantity = (quantity == null ? 0.0F : quantity.floatValue()) > 0.0F;
                }
                else {
                    quantity = null;
                    hasQuantity = false;
                }
                if ((localDirtyFlags & 0xC1080L) != 0x0L) {
                    ObservableField amountField;
                    if (entry != null) {
                        // The value called amount here is the entry's batch field, and it is shown
                        // in amountInput.
                        amountField = entry.batch;
                    }
                    else {
                        amountField = null;
                    }
                    this.updateRegistration(12, amountField);
                    if (amountField != null) {
                        amount = (String) amountField.get();
                    }
                    else {
                        amount = null;
                    }
                }
                else {
                    amount = null;
                }
                if ((localDirtyFlags & 0xC2080L) != 0x0L) {
                    ObservableModel drugField;
                    if (entry != null) {
                        drugField = entry.drug;
                    }
                    else {
                        drugField = null;
                    }
                    this.updateRegistration(13, drugField);
                    Model drugModel;
                    if (drugField != null) {
                        drugModel = (Drug) drugField.E();
                    }
                    else {
                        drugModel = null;
                    }
                    // Reads the drug's "unit" value, with null when the field or the drug is
                    // absent, and formats it with the root view's context. The result becomes
                    // dateLabel's text.
                    String unit = drugModel != null ? (String) drugModel.getValue("unit") : null;
                    unitLabel = AppHelper.formatUnit(getRoot().getContext(), unit);
                }
                else {
                    unitLabel = null;
                }
                long dateFlags = localDirtyFlags & 0xC4080L;
                if (dateFlags != 0x0L) {
                    ObservableField dateField;
                    if (entry != null) {
                        dateField = entry.date;
                    }
                    else {
                        dateField = null;
                    }
                    this.updateRegistration(14, dateField);
                    if (dateField != null) {
                        date = (Date) dateField.get();
                    }
                    else {
                        date = null;
                    }
                    // Sets 0x800000 for a missing date and 0x400000 for a present one; only the
                    // present bit allows the comparison with today.
                    dateMissing = date == null;
                    if (dateFlags != 0x0L) {
                        if (dateMissing) {
                            localDirtyFlags |= 0x800000L;
                        }
                        else {
                            localDirtyFlags |= 0x400000L;
                        }
                    }
                }
                else {
                    date = null;
                    dateMissing = false;
                }
            }
            else {
                date = null;
                dateMissing = false;
                entryLive = null;
                hasQuantity = false;
                remark = null;
                quantity = null;
                amount = null;
                unitLabel = null;
                entry = null;
            }
            // 0xC8280 adds the view-model drug LiveData (id 15) and the entry's drugId field (id
            // 9) to the entry bit. Together these decide whether unitText is hidden.
            long drugFlags = localDirtyFlags & 0xC8280L;
            if (drugFlags != 0x0L) {
                LiveData drugLive;
                if (viewModel != null) {
                    drugLive = viewModel.drug;
                }
                else {
                    drugLive = null;
                }
                this.updateLiveDataRegistration(15, drugLive);
                if (drugLive != null) {
                    drug = (Drug) drugLive.getValue();
                }
                else {
                    drug = null;
                }
                // 0x100000 (drug present) enables the drugId comparison and the entry reread;
                // 0x200000 marks a missing drug.
                drugMissing = drug == null;
                if (drugFlags != 0x0L) {
                    if (drugMissing) {
                        localDirtyFlags |= 0x200000L;
                    }
                    else {
                        localDirtyFlags |= 0x100000L;
                    }
                }
                // A separate pair, 0x40000000 (present) and 0x80000000 (missing), is set only when
                // the drug LiveData or a full refresh is pending, and it drives unitText's label.
                if ((localDirtyFlags & 0xC8000L) != 0x0L) {
                    if (drugMissing) {
                        localDirtyFlags |= 0x80000000L;
                    }
                    else {
                        localDirtyFlags |= 0x40000000L;
                    }
                }
            }
            else {
                drug = null;
                drugMissing = false;
            }
            // remarkHidden (id 16) hides both fromText and unitInput.
            if ((localDirtyFlags & 0xD0000L) != 0x0L) {
                LiveData remarkHiddenLive;
                if (viewModel != null) {
                    remarkHiddenLive = viewModel.remarkHidden;
                }
                else {
                    remarkHiddenLive = null;
                }
                this.updateLiveDataRegistration(16, remarkHiddenLive);
                if (remarkHiddenLive != null) {
                    remarkHidden = (Boolean) remarkHiddenLive.getValue();
                }
                else {
                    remarkHidden = null;
                }
            }
            else {
                remarkHidden = null;
            }
        }
        else {
            // Reached only when nothing but bits 2, 8 or 17 is set. Every value takes its default,
            // and the presenter step is the only view write that can follow.
            date = null;
            stateValue = null;
            remarkHidden = null;
            pinned = false;
            amount = null;
            unitLabel = null;
            hasQuantity = false;
            removeButtonText = null;
            entryCount = 0;
            readOnly = null;
            inputEnabled = false;
            headerVisible = null;
            quantity = null;
            record = null;
            entryLive = null;
            entries = null;
            drug = null;
            recordMissing = false;
            hasMultipleEntries = false;
            recordLive = null;
            remark = null;
            entry = null;
            dateMissing = false;
            drugMissing = false;
        }
        String amountInLabel;
        // Formats unitText's label with the drug's name, but only when a present drug has set
        // 0x40000000.
        if ((localDirtyFlags & 0x40000000L) != 0x0L) {
            String drugName = drug != null ? drug.getName() : null;
            amountInLabel = this.unitText.getResources().getString(2131886136, drugName);
        }
        else {
            amountInLabel = null;
        }
        // True only for a present record holding exactly one entry; zero entries leave it false,
        // so the remove button stays visible.
        boolean singleEntry = (localDirtyFlags & 0x10000000L) != 0x0L && entryCount == 1;
        // positionFlags is nonzero whenever the pinned group ran or there are multiple entries.
        // The record and its list are read again so their registrations stay current; when the
        // view model is null, the values from the first read are kept.
        long positionFlags = localDirtyFlags & 0x302000000L;
        if (positionFlags != 0x0L) {
            if (viewModel != null) {
                recordLive = viewModel.record;
            }
            this.updateLiveDataRegistration(5, recordLive);
            DrugUsageRecord positionRecord = recordLive != null ? (DrugUsageRecord) recordLive.getValue() : record;
            this.updateRegistration(11, positionRecord);
            if (positionRecord != null) {
                entries = positionRecord.entries;
            }
            this.updateRegistration(10, entries);
        }
        boolean dateExpiresAt;
        // Date.after is strict, so a date equal to JsonHelpers.startOfToday() counts as not after
        // it and gives false.
        if ((localDirtyFlags & 0x400000L) != 0x0L && date != null) {
            dateExpiresAt = date.after(JsonHelpers.startOfToday());
        }
        else {
            dateExpiresAt = false;
        }
        String positionValue;
        String pinnedPositionValue;
        Long entryDrugId;
        boolean positionVisible;
        // Entered for a present drug or for any position work. The entry is fetched again for the
        // same reason as the record above.
        if ((localDirtyFlags & 0x302100000L) != 0x0L) {
            LiveData positionEntryLive = viewModel != null ? viewModel.entry : entryLive;
            this.updateLiveDataRegistration(7, positionEntryLive);
            entry = positionEntryLive != null ? (DrugEntryForm) positionEntryLive.getValue() : entry;
            if ((localDirtyFlags & 0x100000L) != 0x0L) {
                ObservableField drugIdField;
                if (entry != null) {
                    drugIdField = entry.drugId;
                }
                else {
                    drugIdField = null;
                }
                this.updateRegistration(9, drugIdField);
                if (drugIdField != null) {
                    entryDrugId = (Long) drugIdField.get();
                }
                else {
                    entryDrugId = null;
                }
            }
            else {
                entryDrugId = null;
            }
            if (positionFlags != 0x0L) {
                int indexOf;
                if (entries != null) {
                    // indexOf compares with equals and returns -1 for an entry that is not in the
                    // list; a null list gives 0.
                    indexOf = entries.indexOf(entry);
                }
                else {
                    indexOf = 0;
                }
                if ((localDirtyFlags & 0x300000000L) != 0x0L) {
                    // The shown position is one-based: an entry at index 1 is labelled 2. An entry
                    // missing from the list gives 0, but positionVisible then stays false.
                    int position = indexOf + 1;
                    if ((localDirtyFlags & 0x100000000L) != 0x0L) {
                        positionValue = this.positionText.getResources().getString(2131886803, Integer.valueOf(position));
                    }
                    else {
                        positionValue = null;
                    }
                    if ((localDirtyFlags & 0x200000000L) != 0x0L) {
                        pinnedPositionValue = this.positionText.getResources().getString(2131886812, Integer.valueOf(position));
                    }
                    else {
                        pinnedPositionValue = null;
                    }
                }
                else {
                    pinnedPositionValue = null;
                    positionValue = null;
                }
                if ((localDirtyFlags & 0x2000000L) != 0x0L) {
                    // Requires the multiple-entries bit; any index of 0 or more makes the label
                    // visible.
                    positionVisible = indexOf >= 0;
                }
                else {
                    positionVisible = false;
                }
            }
            else {
                positionVisible = false;
                pinnedPositionValue = null;
                positionValue = null;
            }
        }
        else {
            entryDrugId = null;
            positionVisible = false;
            pinnedPositionValue = null;
            positionValue = null;
        }
        boolean drugIdMatches;
        if ((localDirtyFlags & 0x100000L) != 0x0L) {
            Long drugId;
            if (drug != null) {
                drugId = drug.getId();
            }
            else {
                drugId = null;
            }
            // Long.equals compares values, so drug id 5 and entry drugId 5 match, while a null
            // drug id never matches.
            drugIdMatches = drugId != null && drugId.equals(entryDrugId);
        }
        else {
            drugIdMatches = false;
        }
        long drugVisibilityFlags = localDirtyFlags & 0xC8280L;
        if (drugVisibilityFlags != 0x0L) {
            // A missing drug also counts as a match, so unitText is hidden both when there is no
            // drug and when the entry already refers to that drug.
            if (drugMissing) {
                drugIdMatches = true;
            }
        }
        else {
            drugIdMatches = false;
        }
        long dateViewFlags = localDirtyFlags & 0xC4080L;
        if (dateViewFlags != 0x0L) {
            // A missing date hides changeText just as a date after today's start does. Only a
            // present date that is not after JsonHelpers.startOfToday() shows it.
            if (dateMissing) {
                dateExpiresAt = true;
            }
        }
        else {
            dateExpiresAt = false;
        }
        long positionVisibilityFlags = localDirtyFlags & 0xC0CA0L;
        // Even with a valid index, the label is hidden unless the list has at least two entries;
        // with one entry, positionVisible ends false.
        if (positionVisibilityFlags == 0x0L || !hasMultipleEntries) {
            positionVisible = false;
        }
        long removeVisibilityFlags = localDirtyFlags & 0xC0C20L;
        // The remove button is hidden without a record or with a single entry.
        boolean removeHidden = removeVisibilityFlags != 0x0L ? (recordMissing ? true : singleEntry) : false;
        long unitTextFlags = localDirtyFlags & 0xC8000L;
        String unitTextValue;
        if (unitTextFlags != 0x0L) {
            // unitText gets the formatted label only for a present drug, and null otherwise.
            unitTextValue = drugMissing ? null : amountInLabel;
        }
        else {
            unitTextValue = null;
        }
        long positionTextFlags = localDirtyFlags & 0xC0CE0L;
        String positionTextValue;
        if (positionTextFlags != 0x0L) {
            // pinned picks between the two formatted position strings.
            positionTextValue = pinned ? pinnedPositionValue : positionValue;
        }
        else {
            positionTextValue = null;
        }
        if ((localDirtyFlags & 0xC1080L) != 0x0L) {
            // On the first pass this text is set before the watcher below is attached, so the
            // initial value does not pass through amountTextListener.
            TextViewBindingAdapter.setText(this.amountInput, amount);
        }
        // Setup that runs only on a pass that carries 0x80000, e.g. the first pass after invalidateAll().
        // Listeners, icons and click handlers are attached once here rather than on every change.
        if ((localDirtyFlags & 0x80000L) != 0x0L) {
            TextViewBindingAdapter.setTextWatcher(this.amountInput, null, null, null, this.amountTextListener);
            VisibilityBindingAdapter.prepareIconButton(this.clearButton);
            // The icons of clearButton and removeButton take noteInput's current text colors.
            CompoundDrawableHelper.setImageIcon(this.clearButton, Icons.CLEAR, ViewUtils.getDimension(this.clearButton, 2131165385), this.noteInput.getTextColors());
            // noteInput has no inverse listener; its edits reach the model through
            // onEditableChanged, which parses them into the entry's quantity.
            TextViewBindingAdapter.setTextWatcher(this.noteInput, null, null, this::onEditableChanged, null);
            VisibilityBindingAdapter.prepareIconButton(this.removeButton);
            CompoundDrawableHelper.setImageIcon(this.removeButton, Icons.CLOSE, ViewUtils.getDimension(this.removeButton, 2131165385), this.noteInput.getTextColors());
            FontAwesomeIcon startIcon = Icons.INFO;
            CompoundDrawableHelper.setStartIcon(this.changeText, startIcon, this.changeText.getResources().getDimension(2131165385), null);
            CompoundDrawableHelper.setStartIcon(this.unitText, startIcon, this.unitText.getResources().getDimension(2131165385), ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.unitText, 2131099788)));
            TextViewBindingAdapter.setTextWatcher(this.unitInput, null, null, null, this.unitInputTextListener);
            // saveButton clicks go to clickHandler, which was built with this binding as its
            // ItemClickCallback.
            this.saveButton.setOnClickListener(this.clickHandler);
            ViewUtils.setSizedIcon(this.saveButton, 2131165385, this.saveButton, Icons.TRASH);
            CompoundDrawableHelper.setButtonIcon(this.cancelButton, Icons.SECONDARY, null);
        }
        if ((localDirtyFlags & 0xC0090L) != 0x0L) {
            this.clearButton.setEnabled(hasQuantity);
            // quantity is shown in noteInput as a number, so noteInput and onEditableChanged form
            // a round trip on the same field.
            TextViewBindings.setNumberText(this.noteInput, quantity);
        }
        if ((localDirtyFlags & 0xC0002L) != 0x0L) {
            // The boxed readOnly goes straight to setHidden for both buttons, while noteInput's
            // enabled state uses the unboxed result computed above.
            VisibilityBindingAdapter.setHidden(this.clearButton, readOnly);
            this.noteInput.setEnabled(inputEnabled);
            VisibilityBindingAdapter.setHidden(this.removeButton, readOnly);
        }
        if ((localDirtyFlags & 0xC0080L) != 0x0L) {
            this.nameField.setItem(entry);
        }
        if ((localDirtyFlags & 0xA0000L) != 0x0L) {
            // The presenter's only use here; 0xA0000 is the presenter bit plus the setup bit.
            this.nameField.setActivity(presenter);
        }
        if ((localDirtyFlags & 0xC0040L) != 0x0L) {
            this.nameField.setPinned(pinned);
            TextViewBindingAdapter.setText(this.stateText, stateValue);
            TextViewBindingAdapter.setText(this.saveButton, removeButtonText);
        }
        if ((localDirtyFlags & 0xC2080L) != 0x0L) {
            TextViewBindingAdapter.setText(this.dateLabel, unitLabel);
        }
        if (dateViewFlags != 0x0L) {
            this.dateView.setDate(date);
            VisibilityBindingAdapter.setHidden(this.changeText, dateExpiresAt);
        }
        if (positionTextFlags != 0x0L) {
            TextViewBindingAdapter.setText(this.positionText, positionTextValue);
        }
        if (positionVisibilityFlags != 0x0L) {
            VisibilityBindingAdapter.setVisible(this.positionText, positionVisible);
        }
        if ((localDirtyFlags & 0xD0000L) != 0x0L) {
            VisibilityBindingAdapter.setHidden(this.fromText, remarkHidden);
            VisibilityBindingAdapter.setHidden(this.unitInput, remarkHidden);
        }
        if ((localDirtyFlags & 0xC0008L) != 0x0L) {
            VisibilityBindingAdapter.setVisible(this.toText, headerVisible);
        }
        if (unitTextFlags != 0x0L) {
            TextViewBindingAdapter.setText(this.unitText, unitTextValue);
        }
        if (drugVisibilityFlags != 0x0L) {
            // drugIdMatches is true for a missing drug or matching ids, and false otherwise.
            VisibilityBindingAdapter.setHidden(this.unitText, drugIdMatches);
        }
        if ((localDirtyFlags & 0xC0081L) != 0x0L) {
            TextViewBindingAdapter.setText(this.unitInput, remark);
        }
        if (removeVisibilityFlags != 0x0L) {
            VisibilityBindingAdapter.setHidden(this.saveButton, removeHidden);
        }
        // Included bindings run their own pending work after this binding's views are written.
        executeBindingsOn(this.nameField);
        executeBindingsOn(this.categoryPicker);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        if (this.nameField.hasPendingBindings()) {
            return true;
        }
        if (this.categoryPicker.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 524288L;
        }
        this.nameField.invalidateAll();
        this.categoryPicker.invalidateAll();
        this.requestRebind();
    }

    /**
     * Maps a field id to its dirty bit: id k sets bit 1 << k, e.g. 7 sets 0x80 and 16 sets
     * 0x10000. The same id is the first argument given to W, X or Y in E, e.g. updateLiveDataRegistration(7, entryLive),
     * and each bit appears in the masks of the groups that read that field. Changing an id
     * therefore means changing the case here, the handler's bit and every mask together. Only n2
     * == 0 marks anything, and unknown ids return false.
     */
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            case 14: {
                return this.onChangeRangeState(n2);
            }
            // Id 16 is the remarkHidden LiveData and is handled inline instead of by a helper.
            case 16: {
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x10000L;
                        return true;
                    }
                }
                return false;
            }
            case 13: {
                return this.onChangeMinValue(n2);
            }
            case 12: {
                return this.onChangeMaxValue(n2);
            }
            case 11: {
                return this.onChangeSequence(n2);
            }
            case 10: {
                return this.onChangeEntryList(n2);
            }
            case 6: {
                return this.onChangeNoteState(n2);
            }
            case 5: {
                return this.onChangeUnitText(n2);
            }
            case 9: {
                return this.onChangeNoteText(n2);
            }
            case 8: {
                return this.onChangeUnitSelection(n2);
            }
            case 4: {
                return this.onChangeAmountText(n2);
            }
            case 3: {
                return this.onChangeFormState(n2);
            }
            case 2: {
                return this.onChangePartialDrug(n2);
            }
            case 15: {
                return this.onChangeValidState(n2);
            }
            case 1: {
                return this.onChangeDrugName(n2);
            }
            case 0: {
                return this.onChangeQuantityText(n2);
            }
            case 7: {
                return this.onChangeDateState(n2);
            }
            default: {
                return false;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.nameField.setLifecycleOwner(lifecycleOwner);
        this.categoryPicker.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setPresenter(final ActivityHost presenter) {
        this.presenter = presenter;
        synchronized (this) {
            this.dirtyFlags |= 0x20000L;
        }
        this.notifyPropertyChanged(168);
        this.requestRebind();
    }

    @Override
    public final void setViewModel(final DrugInputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x40000L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    /**
     * Sets bit 0x4 for id 2. Like the other handlers, it reacts only when the change's field id is
     * 0, which the library uses for a whole-object change.
     */
    public final boolean onChangePartialDrug(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Sets bit 0x100 for id 8.
     */
    public final boolean onChangeUnitSelection(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 7 is the entry LiveData. Bit 0x80 is in every entry-field mask, so swapping the entry
     * rereads remark, quantity, batch, drug, date, drugId and the position.
     */
    public final boolean onChangeDateState(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 12 is the entry's batch field, shown in amountInput.
     */
    public final boolean onChangeMaxValue(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 13 is the entry's drug, whose unit labels dateLabel.
     */
    public final boolean onChangeMinValue(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 9 is the entry's drugId, compared with the view-model drug to decide unitText's
     * visibility.
     */
    public final boolean onChangeNoteText(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 14 is the entry's date, which feeds dateView and changeText.
     */
    public final boolean onChangeRangeState(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 4 is the entry's quantity, which drives noteInput and clearButton.
     */
    public final boolean onChangeAmountText(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 0 is the entry's remark, shown in unitInput.
     */
    public final boolean onChangeQuantityText(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 1 is the readOnly LiveData.
     */
    public final boolean onChangeDrugName(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 3 is the headerVisible LiveData, which controls toText.
     */
    public final boolean onChangeFormState(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 5 is the record LiveData.
     */
    public final boolean onChangeUnitText(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 11 is the record object itself.
     */
    public final boolean onChangeSequence(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 10 is the record's entries list. A list change reported with field id 0, such as a
     * removal by onItemClick, reaches the position and remove-button groups through this bit.
     */
    public final boolean onChangeEntryList(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    // Removes the current entry from the record's entries.
    @Override
    public final void onItemClick(final View view, final int n) {
        // Each null link (view model, either LiveData, or the record) ends the call without
        // changing anything.
        final DrugInputViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            final LiveData b = viewModel.record;
            if (b != null) {
                final DrugUsageRecord drugUsageRecord = (DrugUsageRecord) b.getValue();
                if (drugUsageRecord != null) {
                    final LiveData a = viewModel.entry;
                    if (a != null) {
                        final DrugEntryForm drugEntryForm = (DrugEntryForm) a.getValue();
                        drugUsageRecord.entries.remove(drugEntryForm);
                    }
                }
            }
        }
    }

    /**
     * Id 15 is the view-model drug LiveData.
     */
    public final boolean onChangeValidState(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Id 6 is the pinned LiveData.
     */
    public final boolean onChangeNoteState(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onEditableChanged(final Editable p) {
        final DrugInputViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            final LiveData a = viewModel.entry;
            if (a != null) {
                final DrugEntryForm drugEntryForm = (DrugEntryForm) a.getValue();
                if (drugEntryForm != null && p != null) {
                    p.toString();
                    final String string = p.toString();
                    if (StringUtils.isBlank(string)) {
                        drugEntryForm.setQuantity(null);
                    }
                    else {
                        try {
                            drugEntryForm.setQuantity(Float.parseFloat(string));
                        }
                        catch (NumberFormatException ex) {}
                    }
                }
            }
        }
    }

    static {
        // 19 is the size of the view array that mapBindings fills; each include lists its layout
        // name, its target slot and its layout resource.
        INCLUDES = new ViewDataBinding.IncludedLayouts(19);
        DrugInputBinding.INCLUDES.setIncludes(0, new String[] { "partial_select_drug" }, new int[] { 17 }, new int[] { 2131493416 });
        DrugInputBinding.INCLUDES.setIncludes(12, new String[] { "partial_alpha_numeric_input_type" }, new int[] { 18 }, new int[] { 2131493385 });
    }

    private static Object[] bindingsFor(final View view) {
        // Walks the inflated view tree once, filling the 19 slots with bound views and included
        // bindings.
        return ViewDataBinding.mapBindings(null, view, 19, DrugInputBinding.INCLUDES, null);
    }

    public DrugInputBinding(final View view) {
        // The array is built first so that the private constructor can pass its slots to the
        // superclass call.
        this(view, bindingsFor(view));
    }

    private DrugInputBinding(final View view, final Object[] bindingsFor) {
        // The 17 passed to the superclass is the local field count, covering ids 0 to 16; the
        // remaining slots are cast to the superclass's view and binding types.
        super(null, view, 17, (AppCompatEditText)bindingsFor[13], (SwitchRowBinding)bindingsFor[18], (AppCompatImageButton)bindingsFor[6], (CardBinding5)bindingsFor[17], (AppCompatEditText)bindingsFor[7], (TextView)bindingsFor[8], (DateView)bindingsFor[10], (AppCompatImageButton)bindingsFor[9], (AppCompatEditText)bindingsFor[15], (MaterialButton)bindingsFor[16], (MaterialButton)bindingsFor[5]);
        // -1 marks every bit, but invalidateAll() below overwrites it with only 0x80000.
        this.dirtyFlags = -1L;
        // Each bound view's tag, which mapBindings used to find it, is cleared once the view is
        // held.
        this.amountInput.setTag((Object)null);
        final ViewDataBinding categoryPicker = this.categoryPicker;
        // Included bindings sit in nullable slots; setContainedBinding makes this binding their
        // parent.
        if (categoryPicker != null) {
            setContainedBinding(categoryPicker);
        }
        this.clearButton.setTag((Object)null);
        final ViewDataBinding nameField = this.nameField;
        if (nameField != null) {
            setContainedBinding(nameField);
        }
        this.noteInput.setTag((Object)null);
        this.dateLabel.setTag((Object)null);
        this.dateView.setTag((Object)null);
        this.removeButton.setTag((Object)null);
        ((LinearLayoutCompat)bindingsFor[0]).setTag((Object)null);
        this.positionText = (TextView)bindingsFor[1];
        this.positionText.setTag((Object)null);
        this.changeText = (AppCompatTextView)bindingsFor[11];
        this.changeText.setTag((Object)null);
        ((LinearLayout)bindingsFor[12]).setTag((Object)null);
        this.fromText = (TextView)bindingsFor[14];
        this.fromText.setTag((Object)null);
        this.toText = (TextView)bindingsFor[2];
        this.toText.setTag((Object)null);
        this.stateText = (TextView)bindingsFor[3];
        this.stateText.setTag((Object)null);
        this.unitText = (AppCompatTextView)bindingsFor[4];
        this.unitText.setTag((Object)null);
        this.unitInput.setTag((Object)null);
        this.saveButton.setTag((Object)null);
        this.cancelButton.setTag((Object)null);
        // setRootTag ties the root view to this binding so it can be looked up from that view.
        this.setRootTag(view);
        // The setup branch of E attaches these two to views, so they must be assigned before invalidateAll()
        // schedules the first pass.
        this.selectionCallback = new ActivityHost(this, 1);
        this.clickHandler = new ClickDispatcher(2, 0, (ItemClickCallback)this);
        this.invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (168 == variableId) {
            setPresenter((ActivityHost) variable);
        } else if (209 == variableId) {
            setViewModel((DrugInputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
