/*
 * Setters, setVariable and onFieldChange only set bits in dirtyFlags and ask for a rebind;
 * executeBindings takes the bits and refreshes just the view groups whose mask they hit. Each pass
 * that touches the record re-registers its date and type fields in slots 1 and 2, so replacing the
 * record moves those observers to the new fields. A click on a toggle button writes into
 * record.type, which reports back through slot 2 and rechecks the buttons on the next pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.util.Date;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.farm.InseminationRecord;
import app.icons2.Icons;
import eu.renrinex.android.R;
import eu.renrinex.android.binding.DateBindingAdapter;

/**
 * Generated-style implementation of the insemination step (fragment_perform_insemination): the
 * confirm button shows the insemination date, the two toggle buttons show and set the type
 * ("artificial" or "natural"), and the toggle group is shown only when a natural insemination can
 * be made (canCreateNatural). Dirty bits: 0x1 the record (local id 0), 0x2 its date (local id 1),
 * 0x4 its type (local id 2), 0x8 canCreateNatural, 0x10 full rebind.
 */
public class ToggleGroupBinding4Impl extends ToggleGroupBinding4 {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only chosenDate is found by id, at index 7; indices 1 to 6 come from tagged views.
        sViewsWithIds.put(R.id.chosenDate, 7);
    }

    public boolean canCreateNatural;
    public long dirtyFlags;

    public ToggleGroupBinding4Impl(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root at 0 and seven views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private ToggleGroupBinding4Impl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FragmentContainerView) bindings[7], (Button) bindings[1],
                (MaterialButtonToggleGroup) bindings[2], (MaterialButton) bindings[3], (TextView) bindings[5],
                (MaterialButton) bindings[4], (MaterialButton) bindings[6]);
        confirmButton.setTag(null);
        toggleGroup.setTag(null);
        firstButton.setTag(null);
        secondButton.setTag(null);
        labelView.setTag(null);
        thirdButton.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the first pass binds every view and installs the click
        // handlers.
        invalidateAll();
    }

    /** Public, so that the insemination step can ask for a rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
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
        // Id 33 carries the record, 69 canCreateNatural; a value of another type throws
        // ClassCastException, and a null Boolean throws NullPointerException on unboxing.
        if (variableId == 33) {
            setViewModel((InseminationRecord) variable);
            return true;
        }
        if (variableId == 69) {
            canCreateNatural = (Boolean) variable;
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(69);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(InseminationRecord viewModel) {
        // Registering in slot 0 first drops the observer on any previous record, so its changes
        // stop marking this binding dirty.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        long bit;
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
        // Only field id 0, a change of the whole object, marks the bit; other property ids are
        // ignored and return false.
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
        InseminationRecord record = viewModel;
        boolean natural = canCreateNatural;

        // 0x13 covers record, date and full rebind: a new date sets 0x2, 0x2 & 0x13 is not 0, so
        // the button's date text is formatted again.
        if ((flags & 0x13L) != 0L) {
            ObservableField<Date> date = record != null ? record.inseminatedOn : null;
            updateRegistration(1, date);
            // With no record or no date, null is passed to the formatter.
            DateBindingAdapter.formatDate(confirmButton, date != null ? date.get() : null, true);
        }
        // 0x15 covers record, type and full rebind. For type "natural" the first button is
        // unchecked and the second checked; null or any other string leaves both unchecked.
        if ((flags & 0x15L) != 0L) {
            ObservableField<String> type = record != null ? record.type : null;
            updateRegistration(2, type);
            String value = type != null ? type.get() : null;
            firstButton.setChecked("artificial".equals(value));
            secondButton.setChecked("natural".equals(value));
        }
        // 0x18 covers canCreateNatural and full rebind.
        if ((flags & 0x18L) != 0L) {
            VisibilityBindingAdapter.setVisibleIf(toggleGroup, natural);
        }
        // Click handlers and icons depend on no variable: they are set on a full rebind.
        if ((flags & 0x10L) != 0L) {
            // The lambdas read viewModel at click time, so they follow a later record without
            // being set again.
            firstButton.setOnClickListener(v -> setType("artificial"));
            secondButton.setOnClickListener(v -> setType("natural"));
            CompoundDrawableHelper.setButtonIcon(firstButton, Icons.artificialIcon,
                    firstButton.getResources().getDimension(R.dimen.icon_size_default));
            CompoundDrawableHelper.setButtonIcon(secondButton, Icons.naturalIcon,
                    secondButton.getResources().getDimension(R.dimen.icon_size_default));
        }
    }

    /** The toggle buttons write the chosen type into the record. */
    private void setType(String type) {
        InseminationRecord record = viewModel;
        if (record != null) {
            // Setting the field fires slot 2's observer, so onFieldChange sets 0x4 and the next
            // pass rechecks the buttons.
            record.type.set(type);
        }
    }
}
