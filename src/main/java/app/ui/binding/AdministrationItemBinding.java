/*
 * Binds one CullPigsObservation to a table row. executeBindings reads the observation's reason,
 * remark, move, removeFromFarm, moveToPen and culledOn observables, resolves the reason and pen
 * ids through DatabaseTables, and writes text and visibility to the views. Each observable is
 * registered under its own local field id, and onFieldChange turns a change in that id into one
 * bit of mDirtyFlags. The next executeBindings then updates only the views whose bits are dirty.
 * Flags are read and written under the instance lock.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.farm.CullPigsObservation;
import app.model.Observation;
import app.model.Pen;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


public final class AdministrationItemBinding extends ViewDataBinding {
    public static final int DEFAULT_ID;
    /**
     * Read once per executeBindings into a local. Assigning this field sets no dirty bit, so the
     * views follow it only after invalidateAll or a registered observable change.
     */
    public CullPigsObservation administration;
    /**
     * Bits 1 to 64 stand for local field ids 0 to 6 in order, and 128 means everything is rebound.
     * Bits 256/512 and 1024/2048 are added only to the local snapshot inside executeBindings. The
     * initial -1 is replaced by 128 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = -1;
    public final TextView dateText;
    public final TableRow detailRow;
    public final TextView drugText;
    public final TextView editAction;
    public final TextView noteText;
    public final TextView quantityText;
    public final TextView titleText;
    public final TextView totalText;

    static {
        DEFAULT_ID = 0;
    }

    public AdministrationItemBinding(View viewRoot) {
        // Local field ids 0 to 6 are reserved for the observables passed to updateRegistration.
        super(null, viewRoot, 7);
        // Returns the nine tagged views indexed by binding id, with the root table at index 0.
        Object[] binding = mapBindings(null, viewRoot, 9, null, null);
        ((TableLayout) binding[0]).setTag(null);
        this.titleText = (TextView) binding[1];
        this.titleText.setTag(null);
        this.dateText = (TextView) binding[2];
        this.dateText.setTag(null);
        this.drugText = (TextView) binding[3];
        this.drugText.setTag(null);
        this.detailRow = (TableRow) binding[4];
        this.detailRow.setTag(null);
        this.noteText = (TextView) binding[5];
        this.noteText.setTag(null);
        this.editAction = (TextView) binding[6];
        this.editAction.setTag(null);
        this.quantityText = (TextView) binding[7];
        this.quantityText.setTag(null);
        this.totalText = (TextView) binding[8];
        this.totalText.setTag(null);
        setRootTag(viewRoot);
        invalidateAll();
    }

    /**
     * Only fieldId 0, a change to the whole observable, sets a bit; any other property id is
     * reported as unhandled.
     */
    public final boolean onAdministrationChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Sets bit 2, which executeBindings treats as the reason observable registered under local id
     * 1.
     */
    public final boolean onAnimalChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Sets bit 4, for the remark observable under local id 2.
     */
    public final boolean onNoteChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Sets bit 8, for the move observable under local id 3.
     */
    public final boolean onCompletedChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Sets bit 16, for removeFromFarm under local id 4.
     */
    public final boolean onDoseChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Sets bit 32, for moveToPen under local id 5.
     */
    public final boolean onAmountChanged(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onAdministrationChanged(fieldId);
            case 1:
                return onAnimalChanged(fieldId);
            case 2:
                return onNoteChanged(fieldId);
            case 3:
                return onCompletedChanged(fieldId);
            case 4:
                return onDoseChanged(fieldId);
            case 5:
                return onAmountChanged(fieldId);
            case 6:
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 64;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough because 128 is part of every mask
            // executeBindings tests.
            this.mDirtyFlags = 128;
        }
        requestRebind();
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
    public final void executeBindings() {
        long dirtyFieldsSnapshot;
        synchronized (this) {
            // Taking and clearing the flags under one lock means a change that arrives during the
            // bind sets fresh bits for another pass instead of being lost.
            dirtyFieldsSnapshot = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        CullPigsObservation administrationCopy = this.administration;
        boolean hideDetailRow = false;
        String drugName;
        String administrationNote;
        boolean noteIsNull;
        boolean shouldShowQuantity;
        ObservableBoolean administrationEdit;
        boolean shouldShowEdit;
        String quantityAmount;
        Date administrationDate;
        if ((dirtyFieldsSnapshot & 255) != 0) {
            // 131 = 128 + 2 + 1, so a full rebind, a new observation or a reason change
            // re-resolves the drug name.
            if ((dirtyFieldsSnapshot & 131) != 0) {
                ObservableField administrationReason = administrationCopy != null ? administrationCopy.reason : null;
                updateRegistration(1, administrationReason);
                Long reasonId = administrationReason != null ? (Long) administrationReason.get() : null;
                // A null reason unboxes to 0 before the lookup. If no row is found, the drug text
                // becomes null.
                Observation observation = (Observation) DatabaseTables.EMPTY_TABLE.findById(ViewDataBinding.safeUnbox(reasonId));
                drugName = observation != null ? observation.getName() : null;
            } else {
                drugName = null;
            }
            if ((dirtyFieldsSnapshot & 133) != 0) {
                ObservableField administrationRemark = administrationCopy != null ? administrationCopy.remark : null;
                updateRegistration(2, administrationRemark);
                administrationNote = administrationRemark != null ? (String) administrationRemark.get() : null;
                noteIsNull = administrationNote == null;
                if ((dirtyFieldsSnapshot & 133) != 0) {
                    // Records in the snapshot whether the note was null (2048) or present (1024),
                    // so the emptiness test below runs only on a non-null note.
                    dirtyFieldsSnapshot |= noteIsNull ? 2048 : 1024;
                }
            } else {
                administrationNote = null;
                noteIsNull = false;
            }
            // 153 = 128 + 16 + 8 + 1, so move is re-read when either move or removeFromFarm
            // changes, because the total's visibility depends on both.
            if ((dirtyFieldsSnapshot & 153) != 0) {
                ObservableBoolean administrationMove = administrationCopy != null ? administrationCopy.move : null;
                updateRegistration(3, administrationMove);
                shouldShowQuantity = administrationMove != null ? administrationMove.get() : false;
                if ((dirtyFieldsSnapshot & 153) != 0) {
                    // Bit 256 marks move as false, which makes the block below read
                    // removeFromFarm.
                    dirtyFieldsSnapshot |= shouldShowQuantity ? 512 : 256;
                }
            } else {
                shouldShowQuantity = false;
            }
            if ((dirtyFieldsSnapshot & 145) != 0) {
                administrationEdit = administrationCopy != null ? administrationCopy.removeFromFarm : null;
                updateRegistration(4, administrationEdit);
                shouldShowEdit = administrationEdit != null ? administrationEdit.get() : false;
            } else {
                administrationEdit = null;
                shouldShowEdit = false;
            }
            if ((dirtyFieldsSnapshot & 161) != 0) {
                ObservableField administrationQuantity = administrationCopy != null ? administrationCopy.moveToPen : null;
                updateRegistration(5, administrationQuantity);
                Long penId = administrationQuantity != null ? (Long) administrationQuantity.get() : null;
                Pen pen = (Pen) DatabaseTables.PENS.findById(ViewDataBinding.safeUnbox(penId));
                // The pen's name, or null when no pen is found, is the single format argument of
                // the string resource.
                quantityAmount = this.quantityText.getResources().getString(2131887638, pen != null ? pen.getName() : null);
            } else {
                quantityAmount = null;
            }
            if ((193 & dirtyFieldsSnapshot) != 0) {
                ObservableField administrationDate2 = administrationCopy != null ? administrationCopy.culledOn : null;
                updateRegistration(6, administrationDate2);
                administrationDate = administrationDate2 != null ? (Date) administrationDate2.get() : null;
            } else {
                administrationDate = null;
            }
        } else {
            drugName = null;
            administrationNote = null;
            noteIsNull = false;
            shouldShowQuantity = false;
            administrationEdit = null;
            shouldShowEdit = false;
            quantityAmount = null;
            administrationDate = null;
        }
        // Example: a remark of "" sets bit 1024 and has length 0, so this is true. A null remark
        // sets 2048 instead and leaves this false, and noteIsNull carries that case.
        boolean noteIsEmpty = (1024 & dirtyFieldsSnapshot) != 0 && (administrationNote != null ? administrationNote.length() : 0) == 0;
        // Only read the edit flag here when the move flag did not already decide the total's visibility
        if ((256 & dirtyFieldsSnapshot) != 0) {
            if (administrationCopy != null) {
                administrationEdit = administrationCopy.removeFromFarm;
            }
            // Registering again under local id 4 keeps removeFromFarm observed when only move was
            // dirty.
            updateRegistration(4, administrationEdit);
            if (administrationEdit != null) {
                shouldShowEdit = administrationEdit.get();
            }
        }
        // Example: move false and removeFromFarm true give true, and setGone below hides
        // totalText. Both false leave it shown.
        boolean shouldShowTotal = (153 & dirtyFieldsSnapshot) != 0 ? shouldShowQuantity || shouldShowEdit : false;
        if ((133 & dirtyFieldsSnapshot) != 0) {
            // The row is hidden for a null or empty note. A note such as "sick" gives false and
            // keeps the row shown.
            hideDetailRow = noteIsNull ? true : noteIsEmpty;
        }
        // The icons and text styles never depend on the observation, so they are applied only on a
        // full rebind.
        if ((dirtyFieldsSnapshot & 128) != 0) {
            CompoundDrawableHelper.setIcons(this.titleText, Icons.ICON_DATE, null, null);
            ClientUtils.applyTextStyle(this.editAction, 2131165385, this.editAction, Icons.EDIT, null);
            ClientUtils.applyTextStyle(this.quantityText, 2131165385, this.quantityText, Icons.INCOMING, null);
        }
        if ((193 & dirtyFieldsSnapshot) != 0) {
            DateBindingAdapter.formatDate(this.dateText, administrationDate, true);
        }
        if ((131 & dirtyFieldsSnapshot) != 0) {
            TextViewBindingAdapter.setText(this.drugText, drugName);
        }
        if ((dirtyFieldsSnapshot & 133) != 0) {
            VisibilityBindingAdapter.setGone(this.detailRow, hideDetailRow);
            TextViewBindingAdapter.setText(this.noteText, administrationNote);
        }
        if ((dirtyFieldsSnapshot & 145) != 0) {
            // editAction follows removeFromFarm alone, while quantityText below follows move
            // alone.
            VisibilityBindingAdapter.setVisible(this.editAction, shouldShowEdit);
        }
        if ((137 & dirtyFieldsSnapshot) != 0) {
            VisibilityBindingAdapter.setVisible(this.quantityText, shouldShowQuantity);
        }
        if ((161 & dirtyFieldsSnapshot) != 0) {
            TextViewBindingAdapter.setText(this.quantityText, quantityAmount);
        }
        // Mask 153 updates the total whenever either of its two inputs changes.
        if ((dirtyFieldsSnapshot & 153) != 0) {
            VisibilityBindingAdapter.setGone(this.totalText, shouldShowTotal);
        }
    }

    /**
     * Returns false for every id, so a generic setVariable caller sees the variable as not
     * accepted.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
