/*
 * Binds one dose entry of a form to a DoseInputViewModel through Android data binding. The
 * constructor unpacks 21 mapped views, two of them included layouts, creates the watchers and
 * click listener, and ends with invalidateAll, which requests a full rebind. Change callbacks from
 * the LiveData and observable fields registered in executeBindings arrive through onFieldChange,
 * and each sets one bit in mDirtyFlags; setPresenter and setViewModel set their own bits.
 * executeBindings takes and clears the bits under the lock and updates only the views whose masks
 * they hit. onEditableChanged and onItemClick write the other way, into the view model's current
 * entry and the record's entries list.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.widget.DateView;

import java.util.Date;
import java.util.Objects;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.ui2.ActivityHost;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.EditableCallback;
import app.ui.callback.ItemClickCallback;
import app.model.Drug;
import app.databinding.text.TextViewUtils;
import app.databinding.adapters.ViewUtils;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import viewmodel.DoseInputViewModel;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class DoseInputBinding extends EditRecordBinding implements ItemClickCallback, EditableCallback {

    /**
     * Describes the two included layouts: the one under slot 3 fills slot 18 and the one under
     * slot 12 fills slot 19; the constructor casts those two slots to the included binding types.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps one view id to slot 20, so mapBindings also stores that view; the constructor casts it
     * to TextView.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Built with id 0 and attached to amountInput; mNoteWatcher is built with id 1 and attached to
     * unitInput. Both are created once, in the constructor, and are attached only in the
     * full-rebind branch of executeBindings.
     */
    public final FieldChangeListener2 mAmountWatcher;
    public final FieldChangeListener2 mNoteWatcher;
    /**
     * Pending-change bits, read and written only inside synchronized(this). After the constructor
     * only bits up to 0x40000 are ever ORed in here; the higher branch bits live only in
     * executeBindings' local copy.
     */
    public long mDirtyFlags;

    /**
     * Ordinal label whose text and visibility come from the entry's position in the record's
     * entries list.
     */
    public final TextView mOrdinalText;
    public final AppCompatTextView mLateIndicator;

    public final TableRow mPrimaryRow;
    public final TableRow mSecondaryRow;

    public final TextView mHeaderLabel;
    public final TextView mStatusText;
    /**
     * Warning text whose visibility depends on whether the entry's drug id equals the selected
     * drug's id.
     */
    public final AppCompatTextView mSummaryText;

    /**
     * Attached to saveButton in the full-rebind branch; it is built with this binding, which
     * implements ItemClickCallback through onItemClick.
     */
    public final ClickDispatcher mClickListener;
    /**
     * Attached to noteInput as a watcher; it is built with this binding, which implements
     * EditableCallback and parses quantities in onEditableChanged.
     */
    public final ActivityHost mFocusListener;

    static {
        // 21 binding slots: slots 18 and 19 hold the included layouts and slot 20 holds the view
        // found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(21);
        sIncludes.setIncludes(3, new String[]{"partial_select_drug"}, new int[]{18}, new int[]{R.layout.partial_select_drug});
        sIncludes.setIncludes(12, new String[]{"partial_alpha_numeric_input_type"}, new int[]{19}, new int[]{R.layout.partial_alpha_numeric_input_type});

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131296985, 20);
    }

    /**
     * mapBindings walks the inflated view tree once and returns the 21-slot array that the private
     * constructor unpacks.
     */
    public DoseInputBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 21, sIncludes, sViewsWithIds));
    }

    private DoseInputBinding(View root, Object[] bindings) {
        // The 16 passed here is the number of local observer slots, matching the ids 0 to 15 used
        // by the registrations in executeBindings and by onFieldChange.
        super(null, root, 16,
                (AppCompatEditText) bindings[13],
                (SwitchRowBinding) bindings[19],
                (AppCompatImageButton) bindings[7],
                (CardBinding5) bindings[18],
                (AppCompatEditText) bindings[8],
                (TextView) bindings[20],
                (DateView) bindings[10],
                (AppCompatImageButton) bindings[9],
                (AppCompatEditText) bindings[15],
                (MaterialButton) bindings[17],
                (MaterialButton) bindings[6]);

        this.mAmountWatcher = new FieldChangeListener2(this, 0);
        this.mNoteWatcher = new FieldChangeListener2(this, 1);
        // Every bit is set here. invalidateAll() at the end of the constructor replaces this with the
        // full-rebind bit 0x40000 alone.
        this.mDirtyFlags = -1L;

        // Each mapped view's tag is cleared once it has been found, so the layout's binding tags
        // do not stay on the views.
        this.amountInput.setTag(null);

        // Included bindings are registered as children of this binding; invalidateAll,
        // hasPendingBindings and setLifecycleOwner below also pass calls on to both of them.
        ViewDataBinding categoryBinding = this.categoryPicker;
        if (categoryBinding != null) {
            setContainedBinding(categoryBinding);
        }

        this.clearButton.setTag(null);

        ViewDataBinding nameBinding = this.nameField;
        if (nameBinding != null) {
            setContainedBinding(nameBinding);
        }

        this.noteInput.setTag(null);

        this.dateView.setTag(null);

        this.removeButton.setTag(null);

        ((TableLayout) bindings[0]).setTag(null);

        this.mOrdinalText = (TextView) bindings[1];
        this.mOrdinalText.setTag(null);

        this.mLateIndicator = (AppCompatTextView) bindings[11];
        this.mLateIndicator.setTag(null);

        ((LinearLayoutCompat) bindings[12]).setTag(null);

        this.mPrimaryRow = (TableRow) bindings[14];
        this.mPrimaryRow.setTag(null);

        this.mSecondaryRow = (TableRow) bindings[16];
        this.mSecondaryRow.setTag(null);

        this.mHeaderLabel = (TextView) bindings[2];
        this.mHeaderLabel.setTag(null);

        ((TableRow) bindings[3]).setTag(null);

        this.mStatusText = (TextView) bindings[4];
        this.mStatusText.setTag(null);

        this.mSummaryText = (AppCompatTextView) bindings[5];
        this.mSummaryText.setTag(null);

        this.unitInput.setTag(null);
        this.saveButton.setTag(null);
        this.cancelButton.setTag(null);

        // Links the root view to this binding, so the binding can be found again from its view.
        setRootTag(root);

        // Both listeners must be built before invalidateAll() below, since the full-rebind branch hands them
        // to the save button and noteInput.
        this.mClickListener = new ClickDispatcher(2, 0, this);
        this.mFocusListener = new ActivityHost(this, 1);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Bits 0 to 15 follow the observed values, 16 the presenter, 17 the view model
        // and 18 a full rebind; higher bits pick the branches taken in this pass.
        long dirtyFlags;
        // Snapshot and clear under the lock: a bit that a change callback sets after this point is
        // kept for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Both variables are read once per pass, so a setter called during the pass takes effect
        // only in the next one.
        ActivityHost presenter = this.presenter;
        DoseInputViewModel viewModel = this.viewModel;
        boolean expiryMissing;
        Drug drug;
        boolean drugMissing;
        String saveText;
        String batch;
        Float quantity;
        boolean hasMultipleEntries;
        DrugUsageRecord usage;
        boolean notLocked;
        String statusText;
        int entryCount;
        boolean usageMissing;
        LiveData entryLive;
        Boolean locked;
        boolean hasQuantity;
        boolean pinned;
        Date expiry;
        String note;
        Boolean primary;
        Boolean secondary;
        LiveData usageLive;
        ObservableArrayList entries;
        DrugEntryForm entry;

        // 0x6fefb is every bit from 0 to 15 except 0x4 and 0x100 (the included bindings' bits),
        // plus the view-model and full-rebind bits. A presenter change alone skips this block, and
        // 0x4 or 0x100 alone reaches only the executeBindingsOn calls at the end.
        if ((0x6fefbL & dirtyFlags) != 0L) {
            // Every sub-mask contains 0x60000, so a new view model or a full rebind re-reads each
            // value and re-registers its observer under the same slot id.
            if ((dirtyFlags & 0x60002L) != 0L) {
                LiveData lockedLive = viewModel != null ? (MutableLiveData) viewModel.locked : null;
                updateLiveDataRegistration(1, lockedLive);
                locked = lockedLive != null ? (Boolean) lockedLive.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a locked value that was never set
                // leaves noteInput enabled.
                notLocked = !ViewDataBinding.safeUnbox(locked);
            } else {
                locked = null;
                notLocked = false;
            }

            if ((dirtyFlags & 0x60008L) != 0L) {
                LiveData primaryLive = viewModel != null ? (MutableLiveData) viewModel.primary : null;
                updateLiveDataRegistration(3, primaryLive);
                primary = primaryLive != null ? (Boolean) primaryLive.getValue() : null;
            } else {
                primary = null;
            }

            if ((dirtyFlags & 0x60ca0L) != 0L) {
                // Reading the usage registers a chain of three observers: the LiveData in slot 5,
                // the record in slot 11 and its entries list in slot 10. A change at any of the
                // three levels sets a bit inside 0x60ca0.
                usageLive = viewModel != null ? (MutableLiveData) viewModel.usage : null;
                updateLiveDataRegistration(5, usageLive);

                usage = usageLive != null ? (DrugUsageRecord) usageLive.getValue() : null;
                updateRegistration(11, usage);

                entries = usage != null ? usage.entries : null;
                updateRegistration(10, entries);

                // A null record or a null list counts as zero entries.
                entryCount = entries != null ? entries.size() : 0;
                hasMultipleEntries = entryCount > 1;

                // Branch bits go into the local copy only: 0x1000000 marks more than one entry and
                // 0x800000 one or none. For example, three entries set 0x1000000, which later
                // allows the ordinal to show.
                dirtyFlags |= hasMultipleEntries ? 0x1000000L : 0x800000L;

                if ((dirtyFlags & 0x60c20L) != 0L) {
                    usageMissing = usage == null;
                    // 0x4000000 marks a missing record and 0x2000000 a present one;
                    // hideSecondaryRow and singleEntry read these bits.
                    dirtyFlags |= usageMissing ? 0x4000000L : 0x2000000L;
                } else {
                    usageMissing = false;
                }
            } else {
                entryCount = 0;
                entries = null;
                usage = null;
                usageLive = null;
                hasMultipleEntries = false;
                usageMissing = false;
            }

            // Pinned is also re-read when the entry or the usage chain changes. Its branch bits
            // (0x100000000 for pinned, 0x80000000 for not pinned) choose the ordinal string, and
            // that string depends on the entry's position.
            if ((dirtyFlags & 0x60ce0L) != 0L) {
                LiveData pinnedLive = viewModel != null ? (MutableLiveData) viewModel.pinned : null;
                updateLiveDataRegistration(6, pinnedLive);
                pinned = ViewDataBinding.safeUnbox(pinnedLive != null ? (Boolean) pinnedLive.getValue() : null);

                if ((dirtyFlags & 0x60040L) != 0L) {
                    dirtyFlags |= pinned ? 17448304640L : 8724152320L;
                }

                // This bit is set on every run of the block, which always makes entriesNeeded true
                // below.
                dirtyFlags |= pinned ? 0x100000000L : 0x80000000L;

                if ((dirtyFlags & 0x60040L) != 0L) {
                    if (pinned) {
                        // The status and save-button strings are looked up only when the pinned
                        // bit, the view-model bit or the full-rebind bit is dirty, because nothing
                        // else changes them.
                        statusText = this.mStatusText.getResources().getString(2131886714);
                    } else {
                        statusText = this.mStatusText.getResources().getString(2131886707);
                    }
                    if (pinned) {
                        saveText = this.saveButton.getResources().getString(2131886139);
                    } else {
                        saveText = this.saveButton.getResources().getString(2131886138);
                    }
                } else {
                    statusText = null;
                    saveText = null;
                }
            } else {
                statusText = null;
                pinned = false;
                saveText = null;
            }

            if ((dirtyFlags & 0x63091L) != 0L) {
                // Slot 7 tracks which entry the view model holds. Each field inside the entry has
                // its own slot (0 note, 4 quantity, 12 batch, 13 expiry), so a change to one field
                // redraws only the views that read it.
                entryLive = viewModel != null ? (MutableLiveData) viewModel.entry : null;
                updateLiveDataRegistration(7, entryLive);

                entry = entryLive != null ? (DrugEntryForm) entryLive.getValue() : null;

                if ((dirtyFlags & 0x60081L) != 0L) {
                    ObservableField noteField = entry != null ? entry.note : null;
                    updateRegistration(0, noteField);
                    note = noteField != null ? (String) noteField.get() : null;
                } else {
                    note = null;
                }

                if ((dirtyFlags & 0x60090L) != 0L) {
                    ObservableField quantityField = entry != null ? entry.quantity : null;
                    updateRegistration(4, quantityField);
                    quantity = quantityField != null ? (Float) quantityField.get() : null;
                    // A missing quantity counts as 0, so hasQuantity is true only for values above
                    // zero: 0.5 gives true, while 0 or -1 gives false.
                    hasQuantity = (quantity == null ? 0.0F : quantity.floatValue()) > 0.0F;
                } else {
                    quantity = null;
                    hasQuantity = false;
                }

                if ((dirtyFlags & 0x61080L) != 0L) {
                    ObservableField batchField = entry != null ? entry.batch : null;
                    updateRegistration(12, batchField);
                    batch = batchField != null ? (String) batchField.get() : null;
                } else {
                    batch = null;
                }

                if ((dirtyFlags & 0x62080L) != 0L) {
                    ObservableField expiryField = entry != null ? entry.expiry : null;
                    updateRegistration(13, expiryField);
                    expiry = expiryField != null ? (Date) expiryField.get() : null;
                    expiryMissing = expiry == null;
                    // 0x400000 marks no expiry and 0x200000 a set expiry; only the set case runs
                    // the date comparison below.
                    dirtyFlags |= expiryMissing ? 0x400000L : 0x200000L;
                } else {
                    expiry = null;
                    expiryMissing = false;
                }
            } else {
                expiry = null;
                expiryMissing = false;
                entryLive = null;
                hasQuantity = false;
                note = null;
                quantity = null;
                batch = null;
                entry = null;
            }

            if ((dirtyFlags & 0x64280L) != 0L) {
                LiveData drugLive = viewModel != null ? (MutableLiveData) viewModel.drug : null;
                updateLiveDataRegistration(14, drugLive);

                drug = drugLive != null ? (Drug) drugLive.getValue() : null;
                drugMissing = drug == null;

                // 0x80000 (drug present) allows the entry's drug id to be read and compared below;
                // 0x100000 marks no drug.
                dirtyFlags |= drugMissing ? 0x100000L : 0x80000L;

                // The mismatch text depends only on the drug's name, so it is rebuilt only when
                // the drug LiveData, the view model or a full rebind is dirty, not when the
                // entry's drug id alone changes.
                if ((dirtyFlags & 0x64000L) != 0L) {
                    dirtyFlags |= drugMissing ? 0x40000000L : 0x20000000L;
                }
            } else {
                drug = null;
                drugMissing = false;
            }

            if ((dirtyFlags & 0x68000L) != 0L) {
                // Slot 15 is the one observer whose bit is set directly inside onFieldChange.
                LiveData secondaryLive = viewModel != null ? (MutableLiveData) viewModel.secondary : null;
                updateLiveDataRegistration(15, secondaryLive);
                secondary = secondaryLive != null ? (Boolean) secondaryLive.getValue() : null;
            } else {
                secondary = null;
            }
        } else {
            // No value fed by the view model has changed. Every local takes its empty value, and
            // the masks of the view updates below skip the updates that would read them.
            expiry = null;
            statusText = null;
            secondary = null;
            pinned = false;
            batch = null;
            note = null;
            hasQuantity = false;
            saveText = null;
            entryCount = 0;
            locked = null;
            notLocked = false;
            primary = null;
            quantity = null;
            usage = null;
            entryLive = null;
            entries = null;
            drug = null;
            usageMissing = false;
            hasMultipleEntries = false;
            usageLive = null;
            entry = null;
            expiryMissing = false;
            drugMissing = false;
        }

        String mismatchText;
        if ((dirtyFlags & 0x20000000L) != 0L) {
            String drugName = drug != null ? drug.getName() : null;
            // The drug's name, or null, is passed as the string's single format argument.
            mismatchText = this.mSummaryText.getResources().getString(2131886136, drugName);
        } else {
            mismatchText = null;
        }

        // True only when a record is present and holds exactly one entry.
        boolean singleEntry = (dirtyFlags & 0x2000000L) != 0L && entryCount == 1;

        // 0x181000000 is set whenever the pinned block ran or there are several entries. The usage
        // chain is then re-registered so the ordinal is computed from the current list.
        boolean entriesNeeded = (dirtyFlags & 0x181000000L) != 0L;
        if (entriesNeeded) {
            if (viewModel != null) {
                usageLive = (MutableLiveData) viewModel.usage;
            }
            updateLiveDataRegistration(5, usageLive);

            // When there is no usage LiveData, the record read earlier in this pass is kept.
            DrugUsageRecord currentUsage = usageLive != null ? (DrugUsageRecord) usageLive.getValue() : usage;
            updateRegistration(11, currentUsage);

            if (currentUsage != null) {
                entries = currentUsage.entries;
            }
            updateRegistration(10, entries);
        }

        boolean expiryInFuture;
        // The comparison is strict: an expiry equal to the value JsonHelpers.startOfToday()
        // returns does not count as after it.
        if ((dirtyFlags & 0x200000L) != 0L && expiry != null) {
            expiryInFuture = expiry.after(JsonHelpers.startOfToday());
        } else {
            expiryInFuture = false;
        }

        String ordinalText;
        String pinnedOrdinalText;
        Long entryDrugId;
        boolean showOrdinal;
        // The drug-present bit and the entries bits all need the current entry, so the entry
        // LiveData is re-read here. When the view model is null, the values from the first block
        // are used instead.
        if ((dirtyFlags & 0x181080000L) != 0L) {
            LiveData currentEntryLive = viewModel != null ? (MutableLiveData) viewModel.entry : entryLive;
            updateLiveDataRegistration(7, currentEntryLive);

            entry = currentEntryLive != null ? (DrugEntryForm) currentEntryLive.getValue() : entry;

            if ((dirtyFlags & 0x80000L) != 0L) {
                ObservableField entryDrugField = entry != null ? entry.drugId : null;
                updateRegistration(9, entryDrugField);
                entryDrugId = entryDrugField != null ? (Long) entryDrugField.get() : null;
            } else {
                entryDrugId = null;
            }

            if (entriesNeeded) {
                // A missing list gives index 0 (ordinal 1). An entry that is not in the list gives
                // -1 (ordinal 0), and showOrdinal below then stays false.
                int entryIndex = entries != null ? entries.indexOf(entry) : 0;

                if ((dirtyFlags & 0x180000000L) != 0L) {
                    // The ordinal is one-based: the third entry, at index 2, is formatted as 3.
                    // The pinned or not-pinned branch bit decides which of the two strings is
                    // built.
                    int ordinal = entryIndex + 1;

                    if ((dirtyFlags & 0x80000000L) != 0L) {
                        ordinalText = this.mOrdinalText.getResources().getString(2131886803, Integer.valueOf(ordinal));
                    } else {
                        ordinalText = null;
                    }

                    if ((dirtyFlags & 0x100000000L) != 0L) {
                        pinnedOrdinalText = this.mOrdinalText.getResources().getString(2131886812, Integer.valueOf(ordinal));
                    } else {
                        pinnedOrdinalText = null;
                    }
                } else {
                    pinnedOrdinalText = null;
                    ordinalText = null;
                }

                // Needs more than one entry and an entry that was actually found in the list.
                showOrdinal = (dirtyFlags & 0x1000000L) != 0L && entryIndex >= 0;
            } else {
                showOrdinal = false;
                pinnedOrdinalText = null;
                ordinalText = null;
            }
        } else {
            entryDrugId = null;
            showOrdinal = false;
            pinnedOrdinalText = null;
            ordinalText = null;
        }

        boolean drugMatches;
        if ((dirtyFlags & 0x80000L) != 0L) {
            Long drugId = drug != null ? drug.getId() : null;
            // Objects.equals counts two null ids as a match, and a null entry id against a
            // non-null drug id as a mismatch.
            drugMatches = Objects.equals(entryDrugId, drugId);
        } else {
            drugMatches = false;
        }

        // With no drug, drugMatches is forced to true, the same value a matching id gives. Outside
        // the drug mask it is false, but the visibility update that reads it is skipped in that
        // case.
        boolean drugDirty = (dirtyFlags & 0x64280L) != 0L;
        if (drugDirty) {
            if (drugMissing) {
                drugMatches = true;
            }
        } else {
            drugMatches = false;
        }

        long expiryDirty = dirtyFlags & 0x62080L;
        if (expiryDirty != 0L) {
            // A missing expiry makes expiryInFuture true, the same value a future date gives. Only
            // a set expiry that is not after the start of today yields false.
            if (expiryMissing) {
                expiryInFuture = true;
            }
        } else {
            expiryInFuture = false;
        }

        long usageDirty = dirtyFlags & 0x60ca0L;
        // The ordinal visibility is only ever true when the usage chain was read in this pass and
        // holds more than one entry.
        if (usageDirty == 0L || !hasMultipleEntries) {
            showOrdinal = false;
        }

        long secondaryRowDirty = dirtyFlags & 0x60c20L;
        // True when there is no record or exactly one entry; a present record with zero entries
        // gives false.
        boolean hideSecondaryRow = secondaryRowDirty != 0L ? (usageMissing ? true : singleEntry) : false;

        long summaryDirty = dirtyFlags & 0x64000L;
        String summaryText;
        if (summaryDirty != 0L) {
            // With no drug the text is null; drugMatches is also true in that case.
            summaryText = drugMissing ? null : mismatchText;
        } else {
            summaryText = null;
        }

        long ordinalDirty = dirtyFlags & 0x60ce0L;
        String ordinalLabel;
        if (ordinalDirty != 0L) {
            // Whenever the pinned block ran, one of the bits gating the ordinal strings was set,
            // so the string chosen here was built above.
            ordinalLabel = pinned ? pinnedOrdinalText : ordinalText;
        } else {
            ordinalLabel = null;
        }

        // amountInput shows the entry's batch field, and unitInput further down shows its note
        // field.
        if ((dirtyFlags & 0x61080L) != 0L) {
            TextViewUtils.setText(this.amountInput, batch);
        }

        // Full rebind only: listeners, icons and tints are attached once here rather than on every
        // value change.
        if ((dirtyFlags & 0x40000L) != 0L) {
            TextViewUtils.setWatchers(this.amountInput, null, this.mAmountWatcher);

            VisibilityBindingAdapter.prepareIconButton(this.clearButton);

            AppCompatImageButton clearButton = this.clearButton;
            // The clear and remove icons both take noteInput's text colours as their tint list.
            CompoundDrawableHelper.setImageIcon(clearButton, Icons.clear,
                    ViewUtils.getDimension(clearButton, 2131165385), this.noteInput.getTextColors());

            TextViewUtils.setWatchers(this.noteInput, this.mFocusListener, null);

            VisibilityBindingAdapter.prepareIconButton(this.removeButton);

            AppCompatImageButton removeButton = this.removeButton;
            CompoundDrawableHelper.setImageIcon(removeButton, Icons.remove,
                    ViewUtils.getDimension(removeButton, 2131165385), this.noteInput.getTextColors());

            AppCompatTextView lateText = this.mLateIndicator;
            FontAwesomeIcon warningIcon = Icons.warning;
            CompoundDrawableHelper.setDrawableStart(lateText, warningIcon,
                    lateText.getResources().getDimension(2131165385), null);

            AppCompatTextView summaryView = this.mSummaryText;
            CompoundDrawableHelper.setDrawableStart(summaryView, warningIcon,
                    summaryView.getResources().getDimension(2131165385),
                    ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.mSummaryText, R.color.notification_sync_status)));

            TextViewUtils.setWatchers(this.unitInput, null, this.mNoteWatcher);

            this.saveButton.setOnClickListener(this.mClickListener);

            MaterialButton saveButton = this.saveButton;
            ViewUtils.applyIcon(saveButton, 2131165385, saveButton, Icons.check);

            CompoundDrawableHelper.setIcon(this.cancelButton, Icons.cancel, null);
        }

        if ((dirtyFlags & 0x60090L) != 0L) {
            // clearButton is enabled only for a quantity above zero, while noteInput shows the
            // quantity as a number.
            this.clearButton.setEnabled(hasQuantity);
            TextViewBindings.setNumberText(this.noteInput, quantity);
        }

        if ((dirtyFlags & 0x60002L) != 0L) {
            // The same locked value goes to goneIf for both clear and remove, while noteInput is
            // enabled only when locked is neither true nor null-free true, that is when safeUnbox
            // gives false.
            VisibilityBindingAdapter.goneIf(this.clearButton, locked);
            this.noteInput.setEnabled(notLocked);
            VisibilityBindingAdapter.goneIf(this.removeButton, locked);
        }

        if ((dirtyFlags & 0x60080L) != 0L) {
            this.nameField.setItem(entry);
        }

        // 0x50000 is the presenter bit or a full rebind; a new view model alone does not send the
        // presenter again.
        if ((dirtyFlags & 0x50000L) != 0L) {
            this.nameField.setActivity(presenter);
        }

        if ((dirtyFlags & 0x60040L) != 0L) {
            // Pinned state, status text and save-button text all come from the single pinned
            // value.
            this.nameField.setPinned(pinned);
            TextViewUtils.setText(this.mStatusText, statusText);
            TextViewUtils.setText(this.saveButton, saveText);
        }

        if (expiryDirty != 0L) {
            this.dateView.setDate(expiry);
            VisibilityBindingAdapter.goneIf(this.mLateIndicator, expiryInFuture);
        }

        if (ordinalDirty != 0L) {
            TextViewUtils.setText(this.mOrdinalText, ordinalLabel);
        }

        if (usageDirty != 0L) {
            // The visibility is updated whenever the usage chain was read, even when the label
            // text was not rebuilt.
            VisibilityBindingAdapter.visibleIf(this.mOrdinalText, showOrdinal);
        }

        if ((dirtyFlags & 0x68000L) != 0L) {
            // mPrimaryRow follows the secondary flag, and mHeaderLabel below follows the primary
            // flag.
            VisibilityBindingAdapter.goneIf(this.mPrimaryRow, secondary);
        }

        if (secondaryRowDirty != 0L) {
            VisibilityBindingAdapter.goneIf(this.mSecondaryRow, hideSecondaryRow);
        }

        if ((dirtyFlags & 0x60008L) != 0L) {
            VisibilityBindingAdapter.visibleIf(this.mHeaderLabel, primary);
        }

        if (summaryDirty != 0L) {
            TextViewUtils.setText(this.mSummaryText, summaryText);
        }

        if (drugDirty) {
            // drugMatches is true when no drug is set or when the entry's drug id equals the
            // drug's id.
            VisibilityBindingAdapter.goneIf(this.mSummaryText, drugMatches);
        }

        if ((dirtyFlags & 0x60081L) != 0L) {
            TextViewUtils.setText(this.unitInput, note);
        }

        // The included bindings run last, after setItem, setActivity and setPinned have given them
        // this pass's values.
        executeBindingsOn(this.nameField);
        executeBindingsOn(this.categoryPicker);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Checks this binding's own bits first, then each included binding, whose pending work
            // is carried out through executeBindingsOn.
            if (this.mDirtyFlags != 0) return true;
        }
        if (this.nameField.hasPendingBindings()) return true;
        if (this.categoryPicker.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR: pending bits are replaced by the single
            // full-rebind bit, and that bit is part of every value mask in executeBindings.
            this.mDirtyFlags = 0x40000L;
        }
        this.nameField.invalidateAll();
        this.categoryPicker.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int id, Object obj, int value) {
        // Maps each observer slot id to its dirty bit. For example, a change in slot 13 (the
        // entry's expiry) sets 0x2000, which the 0x62080 mask turns into a date view and
        // late-indicator update. Returning true asks the binding to rebind.
        switch (id) {
            case 0:
                ObservableField observableString = (ObservableField) obj;
                return onChangeAmount(value);
            case 1:
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeSelectedDrug(value);
            case 2:
                SwitchRowBinding drugBinding = (SwitchRowBinding) obj;
                return onChangeDrugSelector(value);
            case 3:
                MutableLiveData hasSecondary = (MutableLiveData) obj;
                return onChangeFlagEight(value);
            case 4:
                ObservableField unitString = (ObservableField) obj;
                return onChangeCount(value);
            case 5:
                MutableLiveData usageLiveData = (MutableLiveData) obj;
                return onChangeScheduleList(value);
            case 6:
                MutableLiveData scheduledLive = (MutableLiveData) obj;
                return onChangeFlagToggleTwo(value);
            case 7:
                MutableLiveData entryLive = (MutableLiveData) obj;
                return onChangeStatus(value);
            case 8:
                CardBinding5 fieldBinding = (CardBinding5) obj;
                return onChangePartialSelect(value);
            case 9:
                ObservableField dateString = (ObservableField) obj;
                return onChangeNote(value);
            case 10:
                ObservableList choices = (ObservableList) obj;
                return onChangeItemList(value);
            case 11:
                DrugUsageRecord usageRecord = (DrugUsageRecord) obj;
                return onChangeEnabled(value);
            case 12:
                ObservableField batchString = (ObservableField) obj;
                return onChangeUnit(value);
            case 13:
                ObservableField quantityString = (ObservableField) obj;
                return onChangeDateField(value);
            case 14:
                MutableLiveData enabledLive = (MutableLiveData) obj;
                return onChangeFlagToggle(value);
            case 15:
                MutableLiveData flag = (MutableLiveData) obj;
                // Only a whole-object change notification (field 0) marks 0x8000; any other field
                // id returns false.
                if (value == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x8000L;
                    }
                    return true;
                }
                return false;
        }
        // A slot id outside 0 to 15 causes no rebind.
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner owner) {
        // Passing the owner down lets the included bindings observe LiveData as well.
        super.setLifecycleOwner(owner);
        this.nameField.setLifecycleOwner(owner);
        this.categoryPicker.setLifecycleOwner(owner);
    }

    @Override
    public final void setPresenter(ActivityHost presenter) {
        this.presenter = presenter;
        synchronized (this) {
            // 0x10000 reaches only nameField.setActivity in the next pass.
            this.mDirtyFlags |= 0x10000L;
        }
        // Uses the same id that setVariable dispatches on for the presenter.
        notifyPropertyChanged(168);
        requestRebind();
    }

    @Override
    public final void setViewModel(DoseInputViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x20000 is in every value mask, so a new view model re-reads and re-registers every
            // observed value.
            this.mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    /**
     * Bit 0x4 is in none of executeBindings' masks, so it only causes a pass to run, and that pass
     * ends by running the included bindings.
     */
    public final boolean onChangeDrugSelector(int field) {
        // field 0: 0x0004L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x0004L;
        }
        return true;
    }

    /**
     * Like 0x4, bit 0x100 only causes a pass to run and updates no view of this binding directly.
     */
    public final boolean onChangePartialSelect(int field) {
        // field 0: 0x0100L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x0100L;
        }
        return true;
    }

    /**
     * The view model now holds a different entry. Bit 0x80 is in the entry, usage and pinned
     * masks, so every entry field is re-read and nameField receives the new item.
     */
    public final boolean onChangeStatus(int field) {
        // field 0: 0x0080L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x0080L;
        }
        return true;
    }

    /**
     * Slot 12 is the entry's batch field, and the bit redraws amountInput's text.
     */
    public final boolean onChangeUnit(int field) {
        // field 0: 0x1000L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x1000L;
        }
        return true;
    }

    /**
     * Slot 9 is the entry's drug id. Its bit is in the drug mask, so the mismatch warning is
     * re-evaluated.
     */
    public final boolean onChangeNote(int field) {
        // field 0: 0x0200L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x0200L;
        }
        return true;
    }

    /**
     * Slot 13 is the entry's expiry. Its bit updates the date view and the late indicator.
     */
    public final boolean onChangeDateField(int field) {
        // field 0: 0x2000L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x2000L;
        }
        return true;
    }

    /**
     * Slot 4 is the entry's quantity. Its bit updates noteInput's text and clearButton's enabled
     * state.
     */
    public final boolean onChangeCount(int field) {
        // field 0: 0x0010L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x0010L;
        }
        return true;
    }

    /**
     * Slot 0 is the entry's note field, and the bit redraws unitInput's text.
     */
    public final boolean onChangeAmount(int field) {
        // field 0: 0x0001L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x0001L;
        }
        return true;
    }

    /**
     * Slot 1 is the locked LiveData. Its bit updates the clear and remove buttons and noteInput's
     * enabled state.
     */
    public final boolean onChangeSelectedDrug(int field) {
        // field 0: 0x0002L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x0002L;
        }
        return true;
    }

    /**
     * Slot 3 is the primary LiveData, and its bit updates mHeaderLabel's visibility.
     */
    public final boolean onChangeFlagEight(int field) {
        // field 0: 0x0008L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x0008L;
        }
        return true;
    }

    /**
     * Slot 5 is the usage LiveData. A new record re-registers the whole usage chain and recounts
     * the entries.
     */
    public final boolean onChangeScheduleList(int field) {
        // field 0: 0x0020L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x0020L;
        }
        return true;
    }

    /**
     * Slot 11 is the record itself. It shares the usage mask, so the entries are recounted.
     */
    public final boolean onChangeEnabled(int field) {
        // field 0: 0x0800L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x0800L;
        }
        return true;
    }

    /**
     * Slot 10 is the entries list. Adding or removing an entry recomputes the ordinal and the
     * secondary row visibility.
     */
    public final boolean onChangeItemList(int field) {
        // field 0: 0x0400L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x0400L;
        }
        return true;
    }

    /**
     * Slot 14 is the drug LiveData. Its bit rebuilds the summary text and visibility.
     */
    public final boolean onChangeFlagToggle(int field) {
        // field 0: 0x4000L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x4000L;
        }
        return true;
    }

    @Override
    public final void onItemClick(View view, int action) {
        // Removes the view model's current entry from the record's entries list; if any link in
        // the chain is null, the method returns without a change. When the entry is found, the
        // list notifies its observer in slot 10, and the next pass recounts the entries.
        DoseInputViewModel viewModel = this.viewModel;
        if (viewModel == null) return;
        LiveData usageLive = (MutableLiveData) viewModel.usage;
        if (usageLive == null) return;
        DrugUsageRecord usage = (DrugUsageRecord) usageLive.getValue();
        if (usage == null) return;
        LiveData entryLive = (MutableLiveData) viewModel.entry;
        if (entryLive == null) return;
        DrugEntryForm entry = (DrugEntryForm) entryLive.getValue();
        usage.entries.remove(entry);
    }

    /**
     * Slot 6 is the pinned LiveData. Its bit updates the status text, the save text, nameField's
     * pinned state and the ordinal label.
     */
    public final boolean onChangeFlagToggleTwo(int field) {
        // field 0: 0x0040L
        if (field != 0) return false;
        synchronized (this) {
            this.mDirtyFlags |= 0x0040L;
        }
        return true;
    }

    /**
     * Empty text sets the quantity to null. Text that Float.parseFloat rejects, such as "1,5",
     * also sets the quantity to null.
     */
    @Override
    public final void onEditableChanged(Editable editable) {
        // Needs a view model, an entry LiveData and a current entry; otherwise the edit does not
        // reach any entry.
        DoseInputViewModel viewModel = this.viewModel;
        if (viewModel == null) return;
        LiveData entryLive = (MutableLiveData) viewModel.entry;
        if (entryLive == null) return;
        DrugEntryForm entry = (DrugEntryForm) entryLive.getValue();
        if (entry == null) return;
        if (editable == null) return;

        editable.toString();
        String text = editable.toString();

        if (StringUtils.isEmpty(text)) {
            entry.setQuantity(null);
            return;
        }

        // Float.parseFloat trims surrounding whitespace and accepts forms like "2.5", "1e2" (100)
        // and "NaN". A NaN quantity fails the above-zero test, so clearButton stays disabled.
        try {
            entry.setQuantity(Float.parseFloat(text));
        } catch (NumberFormatException ignored) {
            entry.setQuantity(null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes the layout's two variable ids to the typed setters and returns false for any
        // other id, which leaves that variable unset.
        boolean variableSet = true;
        if (168 == variableId) {
            setPresenter((ActivityHost) variable);
        } else if (209 == variableId) {
            setViewModel((DoseInputViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
