/*
 * Links a death report to the death-condition form. setViewModel and setActive store their value
 * and flag it, and changes to the report's observable fields reach onFieldChange and flag their
 * slot. executeBindings then applies only the flagged parts. The switch works both ways: its
 * listener writes the report's weigh flag, and that change returns as a rebind that leaves the
 * switch alone when it already matches.
 */
package app.ui.binding;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.materialswitch.MaterialSwitch;
import com.google.android.material.radiobutton.MaterialRadioButton;

import app.farm.DeathReport;
import eu.renrinex.android.widget.DateView;

/**
 * Generated-style implementation of the layout fragment_select_death_condition: the death report
 * (variable viewModel) checks the radio button of its death type ("natural" is the second radio
 * button, "euthanized" the first, as the screen's listeners set them) and its weigh flag checks the
 * switch, which writes back to it; active enables the switch. Slot 0 watches the death type, slot 1
 * the weigh flag. Dirty bits: 1 = death type, 2 = weigh flag, 4 = view model, 8 = active, 16 = full
 * rebind.
 */
public final class SwitchDateBindingImpl extends SwitchDateBinding {
    /**
     * Holds bits until executeBindings clears them; any nonzero value means a pass is pending.
     */
    public long dirtyFlags;

    /** Two-way binding of the switch to the report's weigh flag. */
    private final CompoundButton.OnCheckedChangeListener weighListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            // viewModel is read at toggle time, so a report set later is followed; with no report
            // the toggle changes only the switch.
            DeathReport report = viewModel;
            if (report != null) {
                report.registerWeight.set(isChecked);
            }
        }
    };

    public SwitchDateBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, null));
    }

    private SwitchDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialRadioButton) bindings[3], (TextView) bindings[1], (MaterialRadioButton) bindings[7],
                (DateView) bindings[9], (TextView) bindings[8], (TextView) bindings[4], (MaterialCardView) bindings[2],
                (TextView) bindings[5], (ImageView) bindings[6], (MaterialCardView) bindings[11], (TextView) bindings[12],
                (ImageView) bindings[13], (ScrollView) bindings[0], (MaterialSwitch) bindings[10]);
        // Clears the tag of all fourteen mapped views, the scroll view at index 0 included.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 appears in every mask of executeBindings, so this one bit makes a pass run
            // every section.
            dirtyFlags = 16L;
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
        // Delegates to the setter so both paths flag the same bit and notify alike.
        if (variableId == eu.renrinex.android.BR.viewModel) {
            setViewModel((DeathReport) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(DeathReport viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 4L;
        }
        // Lets observers of this binding see the new report.
        notifyPropertyChanged(eu.renrinex.android.BR.viewModel);
        requestRebind();
    }

    @Override
    public void setActive(boolean active) {
        this.active = active;
        synchronized (this) {
            dirtyFlags |= 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0 (death type) and slot 1 (weigh flag) with fieldId 0 are handled.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized (this) {
            dirtyFlags |= localFieldId == 0 ? 1L : 2L;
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
        DeathReport report = this.viewModel;
        // 21 is 16|4|1. Choosing "natural" flags bit 1, so this section checks secondRadioButton
        // and unchecks radioButton; any other value, or null, unchecks both.
        if ((flags & 21L) != 0L) {
            ObservableField<String> deathType = report != null ? report.deathType : null;
            // Registration moves to the current report's field; a null report removes the watch.
            updateRegistration(0, deathType);
            String type = deathType != null ? deathType.get() : null;
            this.secondRadioButton.setChecked("natural".equals(type));
            this.radioButton.setChecked("euthanized".equals(type));
        }
        if ((flags & 22L) != 0L) {
            ObservableBoolean weigh = report != null ? report.registerWeight : null;
            updateRegistration(1, weigh);
            // A null report or flag reads as unchecked.
            boolean checked = weigh != null && weigh.get();
            // The switch is set only when it differs; when it does, the listener writes the same
            // value back to the report.
            if (this.toggleSwitch.isChecked() != checked) {
                this.toggleSwitch.setChecked(checked);
            }
        }
        // 24 is 16|8: a new active value or a full rebind.
        if ((flags & 24L) != 0L) {
            this.toggleSwitch.setEnabled(this.active);
        }
        if ((flags & 16L) != 0L) {
            // The listener is attached after the checked state above is set, so the first pass's
            // setChecked does not write back into the report.
            this.toggleSwitch.setOnCheckedChangeListener(this.weighListener);
        }
    }
}
