/*
 * Binds an observation card: a remark EditText filled from a RegistrableRecord's remark field,
 * plus an included TabPagerBinding whose bindings run as part of this one. onFieldChange marks 0x2
 * when the remark field changes and 0x1 when the included binding does. invalidateAll sets 0x10
 * and also invalidates the included binding. executeBindings takes and clears the flags, rewrites
 * the remark when 0x1a matches, and always ends with the included binding's pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import com.google.android.material.button.MaterialButton;

import app.farm.RegistrableRecord;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class ObservationCardBinding extends ReadWeightInputBinding {
    public RegistrableRecord weightViewModel;
    /**
     * There are six slots. The include's fragment_observation layout goes in slot 3, inside the
     * view at slot 1, and sViewsWithIds places two id-only views at slots 4 and 5.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(6);
    public static final SparseIntArray sViewsWithIds;
    public A.a_2 remarkTextChanged;
    /**
     * Bits: 0x1 for the included binding, 0x2 for the remark field and 0x10 for a full rebind.
     * executeBindings also tests 0x8 in its remark mask.
     */
    public long mDirtyFlags;

    static {
        sIncludes.setIncludes(1, new String[]{"fragment_observation"}, new int[]{3}, new int[]{R.layout.fragment_observation});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298121, 4);
        sViewsWithIds.put(2131297657, 5);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        RegistrableRecord weightViewModel = this.weightViewModel;
        // 0x1a is 0x10, 0x8 and 0x2, so a change inside the included binding (0x1) does not
        // rewrite the remark.
        long remarkFlags = 0x1aL & dirtyFlags;
        String remark;
        if (remarkFlags != 0L) {
            ObservableField remarkField;
            if (weightViewModel != null) {
                remarkField = weightViewModel.getRemark();
            } else {
                remarkField = null;
            }
            // Slot 1 matches onFieldChange's localFieldId 1. Passing null when there is no model
            // drops any earlier registration, so an old remark field stops marking 0x2.
            updateRegistration(1, remarkField);
            if (remarkField != null) {
                remark = (String) remarkField.get();
            } else {
                remark = null;
            }
        } else {
            remark = null;
        }
        if (remarkFlags != 0L) {
            TextViewBindingAdapter.setText(remarkInput, remark);
        }
        // Bit 16 is set only by invalidateAll(), so the text-change listener is attached on full rebinds, not
        // on every remark edit.
        if ((dirtyFlags & 0x10L) != 0L) {
            TextViewBindingAdapter.setTextWatcher(remarkInput, null, null, null, remarkTextChanged);
        }
        // Runs the included binding's pass every time, whatever bits were set, so its own pending
        // changes are applied along with this card's.
        executeBindingsOn(observation);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also reports pending work held by the included binding, which keeps its own flags.
        if (observation.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Both this binding and the included one are invalidated before requestRebind, so both
            // are pending when the rebind runs.
            mDirtyFlags = 16L;
        }
        observation.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the included binding and 1 is the remark field. Only fieldId 0 marks a
        // bit; any other id returns false.
        if (localFieldId != 0) {
            if (localFieldId == 1) {
                ObservableField remark = (ObservableField) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2L;
                        return true;
                    }
                }
            }
            return false;
        }
        TabPagerBinding observation = (TabPagerBinding) object;
        return onChangeObservation(fieldId);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passed on so that the included binding uses the same lifecycle owner as this card.
        observation.setLifecycleOwner(lifecycleOwner);
    }

    public final boolean onChangeObservation(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    public final EditText remarkInput;
    public final TabPagerBinding observation;

    /**
     * Binds birth_death_observation: the card (observationCardView4) around the included observation tabs (binding_1,
     * the include's binding at 3), the remark (binding_2) and the button (next).
     */
    public ObservationCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ObservationCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot mapping: 4 is the card, 5 the button, 3 the included binding and 2 the remark
        // input. Slots 0 to 2 then have their tags cleared.
        this(bindingComponent, root, (CardView) bindings[4], (MaterialButton) bindings[5], (TabPagerBinding) bindings[3], (EditText) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // The included binding is tied to this one before invalidateAll, so the first full pass
        // covers both with all views already in place.
        setContainedBinding(this.observation);
        setRootTag(root);
        invalidateAll();
    }

    public ObservationCardBinding(DataBindingComponent bindingComponent, View root, CardView weightCard, MaterialButton cancelButton,
            TabPagerBinding observation, EditText remarkInput) {
        // The remark input and the included binding go to ReadWeightInputBinding and are also kept
        // here as final fields.
        super(bindingComponent, root, weightCard, cancelButton, observation, remarkInput);
        this.remarkInput = remarkInput;
        this.observation = observation;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
