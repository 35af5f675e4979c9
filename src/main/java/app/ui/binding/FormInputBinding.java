/*
 * Binds a form layout of several text inputs, a DateView, image buttons, two material buttons, a
 * spinner and an included alphanumeric input panel. Each change reported through onFieldChange
 * sets one bit in dirtyFlags. executeBindings takes and clears those bits under the lock, updates
 * only the views tied to set bits, then runs the included panel's pending bindings. Bit 0x1000,
 * the bit invalidateAll sets, stands for a full rebind and is part of every mask, so the first
 * pass touches every view. The included filterPanel is kept in step for lifecycle owner,
 * invalidation and pending checks.
 */
package app.ui.binding;

import android.text.Editable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.EditableCallback;
import app.databinding.adapters.ViewUtils;
import eu.renrinex.android.widget.DateView;
import app.icons2.Icons;
import app.databinding.text.TextViewUtils;
import app.ui2.ActivityHost;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

public final class FormInputBinding extends FormBinding3
        implements EditableCallback {

	public static final ViewDataBinding.IncludedLayouts INCLUDES;
	public static final SparseIntArray VIEW_ID_MAP;

	public final ClickCallback editTextWatcher;
	public final ClickCallback dateWatcher;
	/**
	 * Pending-change bits: 0x1 to 0x40 for observable slots 0 to 6, 0x80 for the included panel
	 * and 0x1000 for a full rebind; read and written under synchronized(this).
	 */
	public long dirtyFlags;
	public final TextView countText;
	public final TextView hintText;
	public final ActivityHost clickHandler;

	public FormInputBinding(View view) {
		// mapBindings collects the layout's 17 views into an array indexed by binding position;
		// the private constructor casts each entry to its view type.
		this(view, ViewDataBinding.mapBindings(null, view, 17, INCLUDES, VIEW_ID_MAP));
	}

	public final AppCompatEditText textInput;

	private FormInputBinding(View view, Object[] bindings) {
		// bindings[11] is both the superclass's first view and textInput, so both names refer to
		// the same AppCompatEditText.
		super(null, view, (AppCompatEditText) bindings[11],
				(AlphaNumericInputBinding) bindings[15],
				(AppCompatImageButton) bindings[3],
				(TextView) bindings[2],
				(AppCompatEditText) bindings[4],
				(DateView) bindings[9],
				(AppCompatImageButton) bindings[5],
				(AppCompatEditText) bindings[13],
				(MaterialButton) bindings[14],
				(MaterialButton) bindings[6],
				(AppCompatTextView) bindings[8],
				(Spinner) bindings[1]);
		this.textInput = (AppCompatEditText) bindings[11];
		this.editTextWatcher = new ClickCallback(this, 0);
		this.dateWatcher = new ClickCallback(this, 1);
		// Minus one marks everything dirty until invalidateAll below narrows it to the full-rebind
		// bit.
		this.dirtyFlags = -1L;
		// Each setTag(null) clears the binding tag that mapBindings used to locate the view.
		this.textInput.setTag(null);
		// Skipped when the include produced no binding.
		if (this.filterPanel != null) {
			setContainedBinding(this.filterPanel);
		}
		this.clearNameButton.setTag(null);
		this.dateLabel.setTag(null);
		this.dateInput.setTag(null);
		this.dateView.setTag(null);
		this.clearDateButton.setTag(null);
		((LinearLayoutCompat) bindings[0]).setTag(null);
		((LinearLayout) bindings[10]).setTag(null);
		this.countText = (TextView) bindings[12];
		this.countText.setTag(null);
		this.hintText = (TextView) bindings[7];
		this.hintText.setTag(null);
		this.noteInput.setTag(null);
		this.applyButton.setTag(null);
		this.resetButton.setTag(null);
		this.summaryText.setTag(null);
		this.sortSpinner.setTag(null);
		setRootTag(view);
		// Created before invalidateAll schedules the first pass, which hands it to dateInput's
		// text watcher.
		this.clickHandler = new ActivityHost(this, 1);
		invalidateAll();
	}

	@Override
	public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		// localFieldId is the observable slot: slots 0 to 6 map in order to bits 0x1, 0x2, 0x4,
		// 0x8, 0x10, 0x20 and 0x40, and slot 7, the included panel, maps to 0x80. Only fieldId 0
		// marks a bit; any other id returns false, so no rebind is requested.
		switch (localFieldId) {
			case 0: {
				ObservableField<String> field = (ObservableField<String>) object;
				return setNameChanged2(fieldId);
			}
			case 1: {
				ObservableField<String> field = (ObservableField<String>) object;
				return setNameChanged(fieldId);
			}
			case 2: {
				ObservableField<String> field = (ObservableField<String>) object;
				return setNameChanged0(fieldId);
			}
			case 3: {
				androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) object;
				return setLiveDataChanged(fieldId);
			}
			case 4: {
				ObservableField<String> field = (ObservableField<String>) object;
				return setNameChanged3(fieldId);
			}
			case 5: {
				ObservableField<String> field = (ObservableField<String>) object;
				return setNameChanged1(fieldId);
			}
			case 6: {
				ObservableField<String> field = (ObservableField<String>) object;
				return setNameChanged4(fieldId);
			}
			case 7: {
				AlphaNumericInputBinding include = (AlphaNumericInputBinding) object;
				if (fieldId == 0) {
					synchronized (this) {
						this.dirtyFlags |= 0x80L;
						return true;
					}
				}
				break;
			}
			default:
				break;
		}
		return false;
	}

	/**
	 * Each setNameChanged and setLiveDataChanged method sets one slot's bit under the lock and
	 * returns true so that ViewDataBinding schedules a rebind; a nonzero fieldId leaves the flags
	 * unchanged.
	 */
	public final boolean setNameChanged3(int i) {
		if (i != 0) return false;
		synchronized (this) {
			this.dirtyFlags |= 0x10L;
		}
		return true;
	}

	public final boolean setNameChanged4(int i) {
		if (i != 0) return false;
		synchronized (this) {
			this.dirtyFlags |= 0x40L;
		}
		return true;
	}

	public final boolean setNameChanged2(int i) {
		if (i != 0) return false;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		return true;
	}

	public final boolean setNameChanged0(int i) {
		if (i != 0) return false;
		synchronized (this) {
			this.dirtyFlags |= 4L;
		}
		return true;
	}

	public final boolean setLiveDataChanged(int i) {
		if (i != 0) return false;
		synchronized (this) {
			this.dirtyFlags |= 8L;
		}
		return true;
	}

	public final boolean setNameChanged1(int i) {
		if (i != 0) return false;
		synchronized (this) {
			this.dirtyFlags |= 0x20L;
		}
		return true;
	}

	public final boolean setNameChanged(int i) {
		if (i != 0) return false;
		synchronized (this) {
			this.dirtyFlags |= 2L;
		}
		return true;
	}

	@Override
	public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
		super.setLifecycleOwner(lifecycleOwner);
		// Forwarded so LiveData inside the included panel is observed with the same owner as this
		// binding.
		this.filterPanel.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public final void onEditableChanged(Editable editable) {
	}

	@Override
	public final void executeBindings() {
		long dirtyFlags;
		// Copying and clearing in one locked step means a change arriving while views are updated
		// sets a bit for the next pass instead of being lost.
		synchronized (this) {
			dirtyFlags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		long countFlags = dirtyFlags & 0x1100L;
		boolean clearNameEnabled;
		boolean hintVisible;
		// Each test below pairs one slot bit with 0x1200, and updateRegistration with null drops
		// any observer held in that slot. Worked example: after invalidateAll the flags are
		// 0x1000, so every slot from 0 to 6 is unregistered and hintVisible becomes true.
		if ((dirtyFlags & 0x127FL) != 0L) {
			if ((dirtyFlags & 0x1201L) != 0x0L) {
				updateRegistration(0, (androidx.databinding.Observable) null);
			}
			clearNameEnabled = true;
			if ((dirtyFlags & 0x1202L) != 0x0L) {
				updateRegistration(1, (androidx.databinding.Observable) null);
			}
			if ((dirtyFlags & 0x1204L) != 0x0L) {
				updateRegistration(2, (androidx.databinding.Observable) null);
			}
			if ((dirtyFlags & 0x1208L) != 0x0L) {
				updateLiveDataRegistration(3, null);
			}
			if ((dirtyFlags & 0x1210L) != 0x0L) {
				updateRegistration(4, (androidx.databinding.Observable) null);
				hintVisible = true;
			} else {
				hintVisible = false;
			}
			if ((dirtyFlags & 0x1220L) != 0x0L) {
				updateRegistration(5, (androidx.databinding.Observable) null);
				// both sides are constant, so the button always ends up disabled here
				if (!(0.0F > 0.0F)) {
					clearNameEnabled = false;
				}
			} else {
				clearNameEnabled = false;
			}
			if ((dirtyFlags & 0x1240L) != 0x0L) {
				updateRegistration(6, (androidx.databinding.Observable) null);
			}
		} else {
			clearNameEnabled = false;
			hintVisible = false;
		}
		long labelFlags = dirtyFlags & 0x1400L;
		long applyFlags = dirtyFlags & 0x1800L;
		if ((dirtyFlags & 0x1240L) != 0x0L) {
			TextViewUtils.setTextIfChanged(this.textInput, null);
		}
		// Runs only when the full-rebind bit is set, because watchers and icons depend on no
		// observed field. Both clear buttons take their tint from dateInput's text colors, so a
		// later color change on that field reaches them only after the next invalidateAll.
		if ((dirtyFlags & 0x1000L) != 0x0L) {
			TextViewUtils.bindTextWatcher(this.textInput, null, editTextWatcher);
			VisibilityBindingAdapter.prepareIconButton(this.clearNameButton);
			AppCompatImageButton clearNameButton = this.clearNameButton;
			CompoundDrawableHelper.setTintedIcon(clearNameButton, Icons.clearName,
					ViewUtils.getDimension(clearNameButton, 2131165385), this.dateInput.getTextColors());
			TextViewUtils.bindTextWatcher(this.dateInput, clickHandler, null);
			VisibilityBindingAdapter.prepareIconButton(this.clearDateButton);
			AppCompatImageButton clearDateButton = this.clearDateButton;
			CompoundDrawableHelper.setTintedIcon(clearDateButton, Icons.clearDate,
					ViewUtils.getDimension(clearDateButton, 2131165385), this.dateInput.getTextColors());
			TextViewUtils.bindTextWatcher(this.noteInput, null, dateWatcher);
			CompoundDrawableHelper.setButtonIcon(this.applyButton, Icons.apply, null);
			CompoundDrawableHelper.setButtonIcon(this.resetButton, Icons.reset, null);
		}
		if ((dirtyFlags & 0x1220L) != 0x0L) {
			this.clearNameButton.setEnabled(clearNameEnabled);
			TextViewBindings.setNumberText(this.dateInput, null);
		}
		if (labelFlags != 0x0L) {
			TextView dateLabel = this.dateLabel;
			Boolean hidden = Boolean.FALSE;
			VisibilityBindingAdapter.setVisibleOrInvisible(dateLabel, hidden);
			VisibilityBindingAdapter.setVisibleOrGone(this.sortSpinner, hidden);
		}
		if ((dirtyFlags & 0x1204L) != 0x0L) {
			this.dateView.setDate(null);
		}
		if (countFlags != 0x0L) {
			TextView countText = this.countText;
			Boolean hidden = Boolean.FALSE;
			VisibilityBindingAdapter.setVisibleOrGone(countText, hidden);
			VisibilityBindingAdapter.setVisibleOrGone(this.noteInput, hidden);
		}
		// Within this block hintVisible is always true, since it was set from the same mask test,
		// and hintText and summaryText share it.
		if ((dirtyFlags & 0x1210L) != 0x0L) {
			VisibilityBindingAdapter.setVisibleOrGone(this.hintText, hintVisible);
			VisibilityBindingAdapter.setVisibleOrGone(this.summaryText, hintVisible);
		}
		if ((dirtyFlags & 0x1202L) != 0x0L) {
			TextViewUtils.setTextIfChanged(this.noteInput, null);
		}
		if (applyFlags != 0x0L) {
			VisibilityBindingAdapter.setVisibleOrGone(this.applyButton, Boolean.FALSE);
		}
		if ((dirtyFlags & 0x1208L) != 0x0L) {
			TextViewUtils.setTextIfChanged(this.summaryText, null);
		}
		// Runs the included panel in this same pass so it does not lag behind this binding.
		this.filterPanel.executePendingBindings();
	}

	@Override
	public final boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0) {
				return true;
			}
		}
		if (this.filterPanel.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public final void invalidateAll() {
		synchronized (this) {
			// 4096 is 0x1000, the full-rebind bit contained in every mask of executeBindings.
			this.dirtyFlags = 4096L;
		}
		this.filterPanel.invalidateAll();
		requestRebind();
	}

	static {
		// Seventeen matches the bindings array size; index 10 hosts the included layout, whose
		// binding is stored at index 15 and passed as the superclass's AlphaNumericInputBinding
		// argument.
		INCLUDES = new ViewDataBinding.IncludedLayouts(17);
		FormInputBinding.INCLUDES.setIncludes(10, new String[]{"partial_alpha_numeric_input_type"},
				new int[]{15}, new int[]{2131493385});
		VIEW_ID_MAP = new SparseIntArray();
		// Lets mapBindings place the view with this id at index 16 even though it carries no
		// binding tag.
		FormInputBinding.VIEW_ID_MAP.put(2131296985, 16);
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// Its variables are set through its fields: no setter here takes a variable id.
		return false;
	}
}
