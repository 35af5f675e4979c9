package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.materialswitch.MaterialSwitch;

import app.pigs.WeightUnitViewModel;

/**
 * Binding of the layout settings_form, the colour group editor: the name input shows and writes
 * back the view model's name (weightOutput), and the switch takes the checked and enabled states
 * the screen passes; the place input shows and writes back the group's place in the list (count), and the
 * switch writes applyToPigs. Dirty bits: 0x1 the name emitted, 0x2 checked, 0x4 enabled, 0x8 the place, 0x2000 a new
 * view model (the screen sets it directly and raises this bit), 0x4000 everything.
 */
public final class PigColorRulesBindingImpl extends PigColorRulesBinding {
    /** Writes the name input's text into the view model's name. */
    public final InverseBindingListener nameInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(nameInput);
            WeightUnitViewModel model = viewModel;
            if (model != null) {
                ((MutableLiveData) model.weightOutput).setValue(text);
            }
        }
    };

    /** The inputs of the group's weight range, shown with and written back to minValue's and maxValue's rule texts. */
    public EditText minWeightInput;
    public EditText maxWeightInput;

    /** Writes the lowest-weight input's text into the view model's lowest current weight (maxValue). */
    public final InverseBindingListener minWeightInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            WeightUnitViewModel model = viewModel;
            if (model != null) {
                model.maxValue.setValue(TextViewBindingAdapter.getTextString(minWeightInput));
            }
        }
    };

    /** Writes the highest-weight input's text into the view model's highest current weight (stepValue). */
    public final InverseBindingListener maxWeightInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            WeightUnitViewModel model = viewModel;
            if (model != null) {
                model.stepValue.setValue(TextViewBindingAdapter.getTextString(maxWeightInput));
            }
        }
    };

    /** Writes the place input's number into the group's place in the list (the view model's count). */
    public final InverseBindingListener placeInputListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(notesInput);
            WeightUnitViewModel model = viewModel;
            if (model != null && text != null && text.matches("[0-9]{1,4}")) {
                model.count.setValue(Integer.valueOf(text));
            }
        }
    };

    public PigColorRulesBindingImpl(DataBindingComponent component, View root) {
        this(component, root, mapBindings(component, root, 14, null, null));
    }

    private PigColorRulesBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
        super(component, root, (RadioGroup) bindings[1], (AppCompatImageButton) bindings[2], (MaterialButton) bindings[3],
                (EditText) bindings[4], (AppCompatImageButton) bindings[5],
                new CheckBoxRowBindingImpl(component, (LinearLayout) bindings[6]), (LinearLayout) bindings[7],
                (EditText) bindings[8], (CardView) bindings[9], (MaterialSwitch) bindings[10], (MaterialButton) bindings[11],
                (Button) bindings[12], (Button) bindings[13]);
        for (int i = 0; i < 14; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setContainedBinding(this.toolbar);
        // The switch says whether the saved rules are applied to the pigs already grouped (the save reads applyToPigs).
        enabledSwitch.setOnCheckedChangeListener((button, checked) -> {
            if (viewModel != null) {
                viewModel.applyToPigs.setValue(checked);
            }
        });
        minWeightInput = root.findViewById(eu.renrinex.android.R.id.colorGroupMinWeightInput);
        maxWeightInput = root.findViewById(eu.renrinex.android.R.id.colorGroupMaxWeightInput);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void setChecked(boolean checked) {
        this.pendingChecked = checked;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setEnabled(boolean enabled) {
        this.pendingEnabled = enabled;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 209) {
            this.viewModel = (WeightUnitViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x2000L;
            }
            notifyPropertyChanged(209);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4000L;
        }
        this.toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return this.toolbar.hasPendingBindings();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the view model's name, 1 the group's place in the list.
        if (localFieldId > 1 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 0x1L : 0x8L;
        }
        return true;
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        WeightUnitViewModel model = this.viewModel;
        if ((flags & 0x6001L) != 0L) {
            LiveData name = model != null ? model.weightOutput : null;
            updateLiveDataRegistration(0, name);
            TextViewBindingAdapter.setText(this.nameInput, name != null ? (CharSequence) name.getValue() : null);
        }
        if ((flags & 0x6008L) != 0L) {
            LiveData place = model != null ? model.count : null;
            updateLiveDataRegistration(1, place);
            TextViewBindingAdapter.setText(this.notesInput, place != null && place.getValue() != null ? String.valueOf(place.getValue()) : null);
        }
        if ((flags & 0x4002L) != 0L) {
            this.enabledSwitch.setChecked(this.pendingChecked);
        }
        if ((flags & 0x4004L) != 0L) {
            this.enabledSwitch.setEnabled(this.pendingEnabled);
        }
        if ((flags & 0x6000L) != 0L) {
            TextViewBindingAdapter.setText(this.minWeightInput, model != null ? model.maxValue.getValue() : null);
            TextViewBindingAdapter.setText(this.maxWeightInput, model != null ? model.stepValue.getValue() : null);
        }
        if ((flags & 0x4000L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameInputListener);
            TextViewBindingAdapter.setTextWatcher(this.notesInput, null, null, null, this.placeInputListener);
            TextViewBindingAdapter.setTextWatcher(this.minWeightInput, null, null, null, this.minWeightInputListener);
            TextViewBindingAdapter.setTextWatcher(this.maxWeightInput, null, null, null, this.maxWeightInputListener);
        }
        executeBindingsOn(this.toolbar);
    }

    /** The breed check-box row of the form: its group takes the breed boxes; it binds no variable. */
    public static final class CheckBoxRowBindingImpl extends AbstractCheckBoxRowBinding {
        public long dirtyFlags = -1L;

        public CheckBoxRowBindingImpl(DataBindingComponent component, LinearLayout group) {
            super(component, group, 0, group);
            setRootTag(group);
            invalidateAll();
        }

        @Override
        public final void invalidateAll() {
            synchronized (this) {
                dirtyFlags = 0x1L;
            }
            requestRebind();
        }

        @Override
        public final boolean hasPendingBindings() {
            synchronized (this) {
                return dirtyFlags != 0L;
            }
        }

        @Override
        public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
            return false;
        }

        @Override
        public boolean setVariable(int variableId, Object variable) {
            return false;
        }

        @Override
        public final void executeBindings() {
            synchronized (this) {
                dirtyFlags = 0L;
            }
        }
    }
}
