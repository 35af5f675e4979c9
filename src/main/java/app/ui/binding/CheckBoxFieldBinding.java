/*
 * Binds a HeatBreedingRecord form and a Pig subject to two check boxes and a text field. The
 * setters and the change callbacks only OR bits into dirtyFlags and call requestRebind.
 * executeBindings later takes the flags and reads just the observables their bits select. It
 * registers each one as a local field so its next change comes back through onFieldChange, then
 * writes the values to the views. The pig decides whether enabledCheck is shown, form.breeding
 * checks it, form.inHeat checks activeCheck and form.text fills valueInput.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.VisibilityBindingAdapter;
import app.farm.HeatBreedingRecord;
import app.model.Pig;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Bits: 0x1 form.inHeat, 0x2 form.text, 0x4 form.breeding, 0x8 the form itself, 0x10 the subject,
 * 0x20 the full pass from invalidateAll().
 */
public final class CheckBoxFieldBinding extends BaseCheckEditBinding {
    /**
     * Record last given to setForm; executeBindings reads the form's observables from here.
     */
    public HeatBreedingRecord model;
    /**
     * Pig last given to setSubject; only its isBreedingPig() result is used, and a null pig yields
     * false.
     */
    public Pig presenter;

    /**
     * Maps one view id to slot 4 of the five-slot array that mapBindings fills.
     */
    public static final SparseIntArray idMap = new SparseIntArray();
    /**
     * The three listeners differ only by the index they are built with; all three are attached on
     * the full pass in executeBindings.
     */
    public final FieldChangeListener boxListener = new FieldChangeListener(this, 0);
    public final FieldChangeListener box1Listener = new FieldChangeListener(this, 1);
    public final FieldChangeListener textListener = new FieldChangeListener(this, 2);
    /** valueInput under the name the text listener reads. */
    public final EditText valueCheck = valueInput;
    /**
     * Starts with every bit set; the constructor's invalidateAll() then replaces it with 0x20.
     */
    public long dirtyFlags = -1L;

    static {
        idMap.put(2131298123, 4);
    }

    public CheckBoxFieldBinding(View view) {
        // Fills five slots from the view tree, with no included layouts; idMap adds the one view
        // found by id.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, idMap));
    }

    // Receives the views mapped from the layout before they are passed on.
    private CheckBoxFieldBinding(View view, Object[] bindings) {
        // Slots 1 to 3 go to the base class as the two check boxes and valueInput; slot 0 is the
        // ConstraintLayout root.
        super(null, view, (CheckBox) bindings[3], (CheckBox) bindings[2], (EditText) bindings[1]);
        // Clears the binding tags used to find these views once they are mapped.
        this.enabledCheck.setTag(null);
        this.activeCheck.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.valueInput.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setForm(HeatBreedingRecord value) {
        // Registers the record as local field 3, so a change reported on it reaches case 3 of
        // onFieldChange and sets 0x8 again.
        updateRegistration(3, value);
        this.model = value;
        // the check boxes' listeners write into the base binding's form
        this.form = value;
        synchronized (this) {
            // 0x8 is in all three form masks (0x29, 0x2a, 0x2c), so a new record re-reads inHeat,
            // text and breeding.
            dirtyFlags |= 8L;
        }
        // 33 is the id setVariable routes to this setter.
        notifyPropertyChanged(33);
        requestRebind();
    }

    @Override
    public final void setSubject(Pig value) {
        this.presenter = value;
        synchronized (this) {
            // 0x10 appears only in the 0x30 mask, so a new subject updates enabledCheck's
            // visibility and nothing else.
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(131);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and zeroing the flags under the lock means a change arriving during this pass
            // sets fresh bits for the next pass instead of being lost.
            this.dirtyFlags = 0L;
        }
        Pig presenter = this.presenter;
        HeatBreedingRecord form = this.model;
        boolean breeding = false;
        long presenterDirty = 0x30L & dirtyFlags;
        // False when the subject was not marked dirty or is null; it is only used when
        // presenterDirty is non-zero.
        boolean breedingPig = presenterDirty != 0L && presenter != null ? presenter.isBreedingPig() : false;
        boolean inHeatValue;
        String textValue;
        // 0x2f holds every form bit plus the full pass; with only 0x10 set, for example, no
        // observable is read.
        if ((0x2fL & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x29L) != 0L) {
                ObservableBoolean inHeat;
                if (form != null) {
                    inHeat = form.inHeat;
                } else {
                    inHeat = null;
                }
                // Local field 0 reports inHeat changes to onChangeEnabledField, which sets 0x1.
                updateRegistration(0, inHeat);
                if (inHeat != null) {
                    inHeatValue = inHeat.get();
                } else {
                    inHeatValue = false;
                }
            } else {
                inHeatValue = false;
            }
            if ((dirtyFlags & 0x2aL) != 0L) {
                ObservableField text;
                if (form != null) {
                    text = form.text;
                } else {
                    text = null;
                }
                // Local field 1 reports text changes to onChangeTextField, which sets 0x2.
                updateRegistration(1, text);
                if (text != null) {
                    textValue = (String) text.get();
                } else {
                    textValue = null;
                }
            } else {
                textValue = null;
            }
            if ((dirtyFlags & 0x2cL) != 0L) {
                ObservableBoolean breedingField;
                if (form != null) {
                    breedingField = form.breeding;
                } else {
                    breedingField = null;
                }
                // Local field 2 reports breeding changes to onChangeCheckedField, which sets 0x4;
                // a null form or field leaves breeding false.
                updateRegistration(2, breedingField);
                if (breedingField != null) {
                    breeding = breedingField.get();
                }
            }
        } else {
            textValue = null;
            inHeatValue = false;
        }
        if (presenterDirty != 0L) {
            VisibilityBindingAdapter.setVisible(this.enabledCheck, breedingPig);
        }
        if ((0x2cL & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setChecked(this.enabledCheck, breeding);
        }
        // Listeners are attached only on the full pass requested by invalidateAll(), not on each data change.
        if ((0x20L & dirtyFlags) != 0L) {
            CompoundButtonBindingAdapter.setListeners(this.enabledCheck, null, this.boxListener);
            CompoundButtonBindingAdapter.setListeners(this.activeCheck, null, this.box1Listener);
            TextViewBindingAdapter.setTextWatcher(this.valueInput, null, null, null, this.textListener);
        }
        if ((dirtyFlags & 0x29L) != 0L) {
            // Example: flags of 0x1 after an inHeat change re-check activeCheck only, and
            // valueInput and enabledCheck are left as they are.
            CompoundButtonBindingAdapter.setChecked(this.activeCheck, inHeatValue);
        }
        if ((dirtyFlags & 0x2aL) != 0L) {
            TextViewBindingAdapter.setText(this.valueInput, textValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Plain assignment drops earlier bits, which loses nothing because 0x20 is part of
            // every mask used in executeBindings.
            dirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids: 0 inHeat, 1 text, 2 breeding, 3 the record itself, matching the
        // updateRegistration calls.
        switch (localFieldId) {
            case 0:
                return onChangeEnabledField(fieldId);
            case 1:
                return onChangeTextField(fieldId);
            case 2:
                return onChangeCheckedField(fieldId);
            case 3:
                // Only fieldId 0 marks the record dirty; any other id sets no bit and returns
                // false.
                if (fieldId == 0) {
                    synchronized (this) {
                        dirtyFlags |= 8L;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public final boolean onChangeEnabledField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeCheckedField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    public final boolean onChangeTextField(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // These ids match the notifyPropertyChanged calls in setForm and setSubject.
        if (33 == variableId) {
            setForm((HeatBreedingRecord) variable);
        } else if (131 == variableId) {
            setSubject((Pig) variable);
        } else {
            // Any other id is left unset and reported as false.
            variableSet = false;
        }
        return variableSet;
    }
}
