/*
 * Wires the two-counter teat quantity screen. The anterior model, set through setVariable with id
 * 6, feeds startItem, and the primary model, set through setPrimaryModel, feeds endItem. Each
 * model has its own dirty bit, so changing one leaves the other row's model untouched, while the
 * full-rebind bit 0x100 hands both over. Invalidation, pending checks and the lifecycle owner
 * reach both rows, and each pass runs their passes in order, start then end.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;
import app.ui.binding.StepperBinding;
import eu.renrinex.android.R;

/**
 * Generated-style implementation of the layout fragment_teat_quantity_full: it holds the layout's variables, marks
 * each change in its dirty flags and asks for a rebind. The views come from the layout's inflation
 * (DataBinderMapper): two included counter rows (partial_teat_quantity_input), startItem under
 * binding_1 and endItem under binding_2, and the action button. A pass hands the anterior model to
 * startItem and the primary (posterior) model to endItem. Dirty bits: 0x1 primaryModel, 0x80
 * anteriorModel, 0x100 full rebind.
 */
public class FragmentTeatQuantityFullBindingImpl extends FragmentTeatQuantityFullBinding {
    public app.pigs.SmallCounterViewModel mAnteriorModel;
    public app.pigs.SmallCounterViewModel mPrimaryModel;
    public long mDirtyFlags = -1L;

    private static final IncludedLayouts sIncludes = new IncludedLayouts(6);
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 and 2 each wrap one include of the same layout; their bindings land in slots 3
        // (startItem) and 4 (endItem), and slot 5 is the next button.
        sIncludes.setIncludes(1, new String[]{"partial_teat_quantity_input"}, new int[]{3},
                new int[]{R.layout.partial_teat_quantity_input});
        sIncludes.setIncludes(2, new String[]{"partial_teat_quantity_input"}, new int[]{4},
                new int[]{R.layout.partial_teat_quantity_input});
        sViewsWithIds.put(R.id.next, 5);
    }

    public FragmentTeatQuantityFullBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentTeatQuantityFullBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[5], (StepperBinding) bindings[4], (StepperBinding) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setContainedBinding(startItem);
        setContainedBinding(endItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setPrimaryModel(app.pigs.SmallCounterViewModel value) {
        // Marks only bit 0x1, so the next pass updates endItem and leaves startItem's model as it
        // was.
        this.mPrimaryModel = value;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 is the only id accepted; it stores the anterior model under bit 0x80.
        if (variableId == 6) {
            this.mAnteriorModel = ((app.pigs.SmallCounterViewModel) variable);
            synchronized (this) {
                mDirtyFlags |= 0x80L;
            }
            notifyPropertyChanged(6);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending model bits with 0x100, which both model checks in
            // executeBindings include, so no model update is lost.
            mDirtyFlags = 0x100L;
        }
        startItem.invalidateAll();
        endItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Short-circuits: endItem is asked only when neither this binding nor startItem has
        // anything pending.
        return startItem.hasPendingBindings() || endItem.hasPendingBindings();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        startItem.setLifecycleOwner(lifecycleOwner);
        endItem.setLifecycleOwner(lifecycleOwner);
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
        // 0x180 means anterior or full rebind, and 0x101 means primary or full rebind. For
        // example, after only setPrimaryModel the flags are 0x1; 0x180 & 0x1 is 0, so startItem is
        // skipped while endItem gets the model.
        if ((flags & 0x180L) != 0L) {
            startItem.setModel(mAnteriorModel);
        }
        if ((flags & 0x101L) != 0L) {
            endItem.setModel(mPrimaryModel);
        }
        // Both rows run their pending passes now, after their models were set.
        executeBindingsOn(startItem);
        executeBindingsOn(endItem);
    }
}
