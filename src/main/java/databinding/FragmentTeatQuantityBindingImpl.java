/*
 * Wires the single-counter teat quantity screen: the view model set under id 209 is forwarded to
 * the included counter row, whose binding this one holds. Invalidation, pending checks and the
 * lifecycle owner all pass down to the row. Each pass ends by running the row's own pass, so the
 * row is updated in the same pass as its parent.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import app.ui.binding.StepperBinding;
import eu.renrinex.android.R;

/**
 * Generated-style implementation of the layout fragment_teat_quantity: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper): the included counter row (partial_teat_quantity_input) under binding_1 and
 * the action button. A pass hands the view model to the counter row. Dirty bits: 0x8 viewModel,
 * 0x10 full rebind.
 */
public class FragmentTeatQuantityBindingImpl extends FragmentTeatQuantityBinding {
    public app.pigs.CounterViewModel2 mViewModel;
    public long mDirtyFlags = -1L;

    private static final IncludedLayouts sIncludes = new IncludedLayouts(4);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slot 1 is the view that holds the include, slot 2 receives the row's binding built from
        // partial_teat_quantity_input, and slot 3 is the to_pen_button.
        sIncludes.setIncludes(1, new String[]{"partial_teat_quantity_input"}, new int[]{2},
                new int[]{R.layout.partial_teat_quantity_input});
        sViewsWithIds.put(R.id.to_pen_button, 3);
    }

    public FragmentTeatQuantityBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private FragmentTeatQuantityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[3], (StepperBinding) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        setContainedBinding(includeRow);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (variableId == 209) {
            this.mViewModel = ((app.pigs.CounterViewModel2) variable);
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            notifyPropertyChanged(209);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x10L;
        }
        // Invalidating the row as well makes a full rebind reach both layouts.
        includeRow.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The row's pending state counts too, so a caller waiting for no pending bindings also
        // waits for the row.
        return includeRow.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The row gets the same owner, so it observes with the same lifecycle as its parent.
        includeRow.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // 0x18 means a new viewModel or a full rebind. For example, setVariable(209, model) leaves
        // 0x8; 0x18 & 0x8 is nonzero, so the row gets the model.
        if ((flags & 0x18L) != 0L) {
            includeRow.setModel(mViewModel);
        }
        // Runs the row's pending pass now, after its model was set, rather than waiting for the
        // row's own scheduled pass.
        executeBindingsOn(includeRow);
    }
}
