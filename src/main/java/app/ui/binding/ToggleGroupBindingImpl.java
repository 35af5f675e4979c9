/*
 * Four variables and three observed slots feed one dirty mask, which executeBindings takes under
 * the lock and tests against a mask per view group. Slot 0 holds the record set by setViewModel;
 * each pass that touches the record re-registers its neuterPartials and neuterAll fields in slots
 * 1 and 2, so replacing the record moves those observers. The check box writes back through the
 * inverse listener, whose change returns through slot 1 on the next pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.Observable;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.google.android.material.checkbox.MaterialCheckBox;

import app.bindings.VisibilityBindingAdapter;
import app.farm.NeuterRecord;
import eu.renrinex.android.R;

/**
 * Generated-style implementation of the neuter step (fragment_neuter): the title and subtitle
 * count the males (maxCount), the toggle shows neuterAll, the check box shows and edits
 * neuterPartials. Dirty bits: 0x1 the NeuterRecord (local id 0), 0x2 neuterPartials (local id 1),
 * 0x4 neuterAll (local id 2), 0x8 maxCount, 0x10 checked, 0x20 selectedIndex, 0x40 full rebind.
 */
public class ToggleGroupBindingImpl extends ToggleGroupBinding {
    public long dirtyFlags;

    /** Writes the check box state back into viewModel.neuterPartials. */
    private final InverseBindingListener checkBoxCheckedAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            boolean isChecked = checkBox.isChecked();
            NeuterRecord record = viewModel;
            // With no record or no field the user's tick is dropped.
            if (record != null && record.neuterPartials != null) {
                record.neuterPartials.set(isChecked);
            }
        }
    };

    public ToggleGroupBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Seventeen slots and no id table: the bound views are found by their tags, at indices 10
        // to 16, with the root at 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, null));
    }

    private ToggleGroupBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[10], (TextView) bindings[11], (MaterialButton) bindings[13],
                (TextView) bindings[15], (MaterialButton) bindings[14], (MaterialCheckBox) bindings[16],
                (MaterialButtonToggleGroup) bindings[12]);
        titleView.setTag(null);
        subtitleView.setTag(null);
        toggleGroup.setTag(null);
        primaryButton.setTag(null);
        secondaryButton.setTag(null);
        messageView.setTag(null);
        checkBox.setTag(null);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Public, so that the neuter step can register its record. */
    @Override
    public boolean updateRegistration(int localFieldId, Observable observable) {
        return super.updateRegistration(localFieldId, observable);
    }

    /** Public, so that the neuter step can ask for a rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x40L;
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
        // Ids: 33 record, 57 maxCount, 92 checked, 106 selectedIndex; a wrong type throws
        // ClassCastException and a null boxed value throws NullPointerException.
        if (variableId == 33) {
            setViewModel((NeuterRecord) variable);
        } else if (variableId == 57) {
            setMaxCount((Integer) variable);
        } else if (variableId == 92) {
            setChecked((Boolean) variable);
        } else if (variableId == 106) {
            setSelectedIndex((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setViewModel(NeuterRecord viewModel) {
        // Slot 0 is moved to the new record before it is stored, so the old record's changes no
        // longer mark this binding.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public void setMaxCount(int maxCount) {
        this.maxCount = maxCount;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(57);
        requestRebind();
    }

    @Override
    public void setChecked(boolean checked) {
        this.checked = checked;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(92);
        requestRebind();
    }

    @Override
    public void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(106);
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
        // Only whole-object changes, field id 0, set the bit; other property ids return false.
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
        NeuterRecord record = viewModel;
        int males = maxCount;
        int females = selectedIndex;

        boolean neuterPartials = false;
        // 0x43 covers record, neuterPartials and full rebind.
        if ((flags & 0x43L) != 0L) {
            ObservableBoolean partials = record != null ? record.neuterPartials : null;
            updateRegistration(1, partials);
            // A missing record or field reads as false.
            neuterPartials = partials != null && partials.get();
        }
        boolean neuterAll = false;
        // 0x45 covers record, neuterAll and full rebind, and is reused below for the toggle
        // buttons.
        if ((flags & 0x45L) != 0L) {
            ObservableBoolean all = record != null ? record.neuterAll : null;
            updateRegistration(2, all);
            neuterAll = all != null && all.get();
        }

        // The plural titles follow the male count.
        if ((flags & 0x48L) != 0L) {
            // getQuantityString picks the plural form for males and formats males into it, so in
            // English 1 takes the singular form and 3 the plural.
            TextViewBindingAdapter.setText(titleView, titleView.getResources().getQuantityString(R.plurals.toggle_group_title, males, males));
            TextViewBindingAdapter.setText(subtitleView, subtitleView.getResources().getQuantityString(R.plurals.toggle_group_subtitle, males, males));
        }
        // The title shows for any female, or when there are no males; the subtitle needs both.
        if ((flags & 0x68L) != 0L) {
            // Example: females 0 and males 3 hide title, subtitle and message and disable the
            // secondary button; females 2 and males 0 show the title and message but hide the
            // subtitle; females 2 and males 3 show all three.
            boolean showTitle = females > 0 || males == 0;
            boolean showSubtitle = females > 0 && males > 0;
            VisibilityBindingAdapter.setVisible(titleView, showTitle);
            VisibilityBindingAdapter.setVisibleFlag(subtitleView, showSubtitle);
            VisibilityBindingAdapter.setVisibleFlag(messageView, showTitle);
            secondaryButton.setEnabled(showTitle);
        }
        if ((flags & 0x45L) != 0L) {
            // Both buttons come from one flag, so exactly one of them is checked.
            primaryButton.setChecked(neuterAll);
            secondaryButton.setChecked(!neuterAll);
            // Partials can be chosen only while all pigs are neutered.
            checkBox.setEnabled(neuterAll);
        }
        // 0x50 covers checked and full rebind.
        if ((flags & 0x50L) != 0L) {
            VisibilityBindingAdapter.setVisibleFlag(checkBox, checked);
        }
        if ((flags & 0x43L) != 0L) {
            // The adapter sets the box only when the value differs, so the write-back from the
            // inverse listener does not loop.
            CompoundButtonBindingAdapter.setChecked(checkBox, neuterPartials);
        }
        if ((flags & 0x40L) != 0L) {
            // Installed only on a full rebind; a null plain listener means only the inverse
            // listener reacts to user ticks.
            CompoundButtonBindingAdapter.setListeners(checkBox, null, checkBoxCheckedAttrChanged);
        }
    }
}
