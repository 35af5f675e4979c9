/*
 * Binds one HeatBreedingRecord to a table: a value text and a unit text follow the record's
 * showValue and showUnit flags, and a table row and note text follow its note. The record sits in
 * observable slot 0 and its three child observables in slots 1 to 3; each change sets a dirty bit,
 * and executeBindings re-registers the current record's child observables before reading them. The
 * record is read from tableModel, while bindModel only registers an observable slot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.farm.HeatBreedingRecord;
import app.icons2.Colors;
import app.icons2.Icons;
import app.databinding.text.TextViewUtils;
import app.ui4.ClientUtils;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class TableBinding2 extends ViewDataBinding {

    public static final int NO_FLAG = 0;
    /** The observable slot the heat record is registered in (slot 0). */
    public static final int FIELD_ID = 0;
    public HeatBreedingRecord tableModel;
    public final TableRow tableRow;
    public final TextView labelText;
    public final TextView valueText;
    public final TextView noteText;
    public final TextView unitText;
    /**
     * Bits: 0x1 record, 0x2 showValue, 0x4 note, 0x8 showUnit, 0x10 full rebind; 0x20 and 0x40 are
     * added only to the local copy inside executeBindings.
     */
    public long dirtyFlags;

    public TableBinding2(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 6, null, null));
    }

    private TableBinding2(View view, Object[] bindings) {
        super(null, view, 4);
        this.dirtyFlags = -1L;
        ((TableLayout) bindings[0]).setTag(null);
        this.labelText = (TextView) bindings[1];
		this.labelText.setTag(null);
		this.valueText = (TextView) bindings[2];
		this.valueText.setTag(null);
		this.tableRow = (TableRow) bindings[3];
		this.tableRow.setTag(null);
		this.noteText = (TextView) bindings[4];
		this.noteText.setTag(null);
		this.unitText = (TextView) bindings[5];
		this.unitText.setTag(null);
		setRootTag(view);
		invalidateAll();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// Each slot sets its own bit only for fieldId 0; case 3 does inline what the three setters
		// below do for slots 0 to 2.
		switch (localFieldId) {
			case 0: {
				HeatBreedingRecord record = (HeatBreedingRecord) object;
				return setStatus(fieldId);
			}
			case 1: {
				ObservableBoolean showValue = (ObservableBoolean) object;
				return setValueChanged1(fieldId);
			}
			case 2: {
				ObservableField<String> note = (ObservableField<String>) object;
				return setValueChanged0(fieldId);
			}
			case 3: {
				ObservableBoolean showUnit = (ObservableBoolean) object;
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 8L;
						return true;
					}
				}
				return false;
			}
			default:
				return false;
		}
	}

	public final boolean setStatus(int i) {
		if (i != 0) return false;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		return true;
	}

	public final boolean setValueChanged1(int i) {
		if (i != 0) return false;
		synchronized (this) {
			this.dirtyFlags |= 2L;
		}
		return true;
	}

	public final boolean setValueChanged0(int i) {
		if (i != 0) return false;
		synchronized (this) {
			this.dirtyFlags |= 4L;
		}
		return true;
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		HeatBreedingRecord status = this.tableModel;
		boolean rowVisible = false;
		boolean valueTextVisibility;
		String unresolvedNote;
		boolean noteMissing;
		boolean unitTextVisibility;

		if ((dirtyFlags & 0x1FL) != 0) {
			// 0x13 holds the record, showValue and full-rebind bits: a new record must move slot 1
			// onto its own showValue, and updateRegistration with null drops the old observer when
			// there is no record.
			if ((dirtyFlags & 0x13L) != 0x0L) {
				ObservableBoolean showValue;
				if (status != null) {
					showValue = status.showValue;
				} else {
					showValue = null;
				}
				updateRegistration(1, showValue);
				if (showValue != null) {
					valueTextVisibility = showValue.get();
				} else {
					valueTextVisibility = false;
				}
			} else {
				valueTextVisibility = false;
			}
			long noteDirty = dirtyFlags & 0x15L;
			if (noteDirty != 0x0L) {
				ObservableField<String> note;
				if (status != null) {
					note = status.note;
				} else {
					note = null;
				}
				updateRegistration(2, note);
				if (note != null) {
					unresolvedNote = (String) note.get();
				} else {
					unresolvedNote = null;
				}
				noteMissing = unresolvedNote == null;
				// bit 0x20 marks that the note still has to be checked for being empty
				if (noteDirty != 0x0L) {
					if (noteMissing) {
						dirtyFlags |= 0x40L;
					} else {
						dirtyFlags |= 0x20L;
					}
				}
			} else {
				unresolvedNote = null;
				noteMissing = false;
			}
			if ((dirtyFlags & 0x19L) != 0x0L) {
				ObservableBoolean showUnit;
				if (status != null) {
					showUnit = status.showUnit;
				} else {
					showUnit = null;
				}
				updateRegistration(3, showUnit);
				if (showUnit != null) {
					unitTextVisibility = showUnit.get();
				} else {
					unitTextVisibility = false;
				}
			} else {
				unitTextVisibility = false;
			}
		} else {
			unresolvedNote = null;
			unitTextVisibility = false;
			valueTextVisibility = false;
			noteMissing = false;
		}
		// rowVisible ends true when the note is null or has length 0. Worked examples: a null note
		// or no record gives noteMissing true, so rowVisible is true; an empty note sets 0x20 with
		// length 0, so rowVisible is true; the note "abc" has length 3, so rowVisible is false.
		boolean noteEmpty = (dirtyFlags & 0x20L) != 0x0L
				&& (unresolvedNote != null ? unresolvedNote.length() : 0) == 0;
		long noteFlags = dirtyFlags & 0x15L;
		if (noteFlags != 0x0L) {
			rowVisible = noteMissing ? true : noteEmpty;
		}
		// Icons and colors are applied only on a full rebind, since they depend on no observed
		// value.
		if ((dirtyFlags & 0x10L) != 0x0L) {
			CompoundDrawableHelper.applyEndIcon(this.labelText, Colors.tableLabel, null, null);
			ViewUtils.applyColoredIcon(this.valueText, 2131099788, this.valueText, Icons.tableValue, null);
			ClientUtils.applyTextStyle(this.unitText, 2131165385, this.unitText, Icons.tableUnit, null);
		}
		if ((dirtyFlags & 0x13L) != 0x0L) {
			VisibilityBindingAdapter.setVisibleOrGone(this.valueText, valueTextVisibility);
		}
		if (noteFlags != 0x0L) {
			VisibilityBindingAdapter.setVisibleOrGone(this.tableRow, rowVisible);
			TextViewUtils.setTextIfChanged(this.noteText, unresolvedNote);
		}
		if ((dirtyFlags & 0x19L) != 0x0L) {
			// The unit text uses the invisible variant of the visibility adapter, unlike the value
			// text and the row.
			VisibilityBindingAdapter.setVisibleOrInvisible(this.unitText, unitTextVisibility);
		}
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags == 0) {
				return false;
			}
		}
		return true;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 16 is 0x10, the full-rebind bit contained in every mask of executeBindings.
			this.dirtyFlags = 16L;
		}
		requestRebind();
	}

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /** Registers the heat record as observable slot localFieldId, so its changes trigger rebinds. */
    public final boolean bindModel(int localFieldId, HeatBreedingRecord model) {
        // Returns what updateRegistration returns; tableModel is not set here, so executeBindings
        // keeps reading whatever that field holds.
        return updateRegistration(localFieldId, model);
    }
}
