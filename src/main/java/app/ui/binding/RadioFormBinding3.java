/*
 * Binds a form with a radio group, a spinner, text fields and a button around an included
 * partial_pig_card binding, which is the only part with bound values. Building from a root view
 * maps eleven slots, hands the views and the card binding to ManualWeightBinding, links the card
 * as a contained binding and schedules a first pass. Every pass then only runs the card's
 * bindings. Refresh, pending checks and the lifecycle owner are passed through to the card.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.google.android.material.button.MaterialButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class RadioFormBinding3 extends ManualWeightBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDED_LAYOUTS = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray VIEW_ID_INDEX;

    static {
        // The view in slot 1 includes partial_pig_card, whose binding fills slot 2. VIEW_ID_INDEX
        // places eight more views by id in slots 3 to 10.
        RadioFormBinding3.INCLUDED_LAYOUTS.setIncludes(1, new String[]{"partial_pig_card"}, new int[]{2}, new int[]{R.layout.partial_pig_card});
        VIEW_ID_INDEX = new SparseIntArray();
        RadioFormBinding3.VIEW_ID_INDEX.put(2131298071, 3);
        RadioFormBinding3.VIEW_ID_INDEX.put(2131298070, 4);
        RadioFormBinding3.VIEW_ID_INDEX.put(2131296898, 5);
        RadioFormBinding3.VIEW_ID_INDEX.put(2131296899, 6);
        RadioFormBinding3.VIEW_ID_INDEX.put(2131296869, 7);
        RadioFormBinding3.VIEW_ID_INDEX.put(2131299001, 8);
        RadioFormBinding3.VIEW_ID_INDEX.put(2131298120, 9);
        RadioFormBinding3.VIEW_ID_INDEX.put(2131296719, 10);
    }

    /**
     * Bits: 0x1 card changed, 0x2 full refresh. The field starts at 0 until the constructor's
     * invalidateAll.
     */
    public long dirtyFlags;

    public RadioFormBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, INCLUDED_LAYOUTS, VIEW_ID_INDEX));
    }

    private RadioFormBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order does not match parameter order: the button comes from slot 10, the edit texts
        // from 3 and 6, the radio group from 4, the card from 2, the spinner from 5, the text from
        // 9 and the radio button from 7.
        this(bindingComponent, root, (MaterialButton) bindings[10], (EditText) bindings[3], (RadioGroup) bindings[4], (AbstractCardBinding) bindings[2], (AppCompatSpinner) bindings[5], (TextView) bindings[9], (EditText) bindings[6], (RadioButton) bindings[7]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        // Registers this binding as the card's container, so the card's rebind requests go through
        // this binding.
        setContainedBinding((ViewDataBinding) bindings[2]);
        setRootTag(root);
        // Schedules the first pass. The view-taking constructor below neither does this nor clears
        // the tags or tags the root, so callers using it directly get none of these steps.
        invalidateAll();
    }

    public RadioFormBinding3(final DataBindingComponent bindingComponent, final View root, final MaterialButton materialButton, final EditText editText, final RadioGroup radioGroup, final AbstractCardBinding partialPigCardBinding, final AppCompatSpinner appCompatSpinner, final TextView textView, final EditText editText2, final RadioButton radioButton) {
        super(bindingComponent, root, materialButton, editText, radioGroup, partialPigCardBinding, appCompatSpinner, textView, editText2, radioButton);
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // the included card runs its bindings within this one's (executePendingBindings on it hands back to this
        // binding, which asks for another frame: a rebind every frame)
        executeBindingsOn(super.unitModel);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        // Pending card work counts as pending here too.
        if (super.unitModel.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites with 0x2 and also invalidates the card, so both rebind fully on the next
            // pass.
            this.dirtyFlags = 2L;
        }
        super.unitModel.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        if (localFieldId == 0) {
            PartialPigCardBinding binding = (PartialPigCardBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        super.unitModel.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
