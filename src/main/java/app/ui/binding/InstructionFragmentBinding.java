/*
 * Binds a LabelViewModel to a layout whose root LinearLayoutCompat includes one card_instruction
 * layout, and hands the model to that included binding. setViewModel ORs in bit 1 and
 * invalidateAll assigns bit 2; either one asks for a rebind. executeBindings takes and clears the
 * flags under the lock, forwards the model when either bit is set, then runs the child's pending
 * bindings. Lifecycle owner, invalidation and pending checks are all passed on to the child, so
 * the two bindings stay in step.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.fragment.app.FragmentContainerView;

import app.pigs.LabelViewModel;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class InstructionFragmentBinding extends FieldBindingBase {
    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sparseIntArray;
    public final ViewModelBindingBase includeInstruction;
    static {
        // Three binding slots: slot 0 is the root, whose card_instruction include is stored in
        // slot 1.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(0, new String[] {"card_instruction"},new int[] {1}, new int[] {R.layout.card_instruction});
        sparseIntArray = new SparseIntArray();
        // A view id with no binding tag is mapped to slot 2, so mapBindings can find the fragment
        // container by its id.
        sparseIntArray.put(2131297466, 2);
    }
    /**
     * mapBindings walks the root view tree and fills a three-element array using the two tables
     * above.
     */
    public InstructionFragmentBinding(View root) { this(root, ViewDataBinding.mapBindings(null, root, 3, includedLayouts, sparseIntArray));
    }
    private  InstructionFragmentBinding(View root, Object[] bindings) {
        super(0, root, null);
        // All bits stay set until invalidateAll replaces them with bit 2.
        this.dirtyFlags = -1L;
        FragmentContainerView fragmentContainer = ((FragmentContainerView) bindings[2]);
        this.includeInstruction = ((ViewModelBindingBase) bindings[1]);
        // The child is attached so it shares this binding's rebind scheduling.
        if (this.includeInstruction != null) {
            setContainedBinding(this.includeInstruction);
        }
    ((LinearLayoutCompat) bindings[0]).setTag(null);
        setRootTag(root);
        // Schedules the first pass; its flags match mask 0x3, so the model (possibly null) is
        // pushed at once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 2 replaces any pending bit 1, which loses nothing because the mask 0x3
                // covers both bits.
                this.dirtyFlags = 2;
        }
        this.includeInstruction.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Checked only after this binding's own flags come back clear.
        if (this.includeInstruction.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered in any local slot, so a field change never marks this
        // binding dirty.
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.includeInstruction.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The snapshot and the reset happen under the lock, so a setViewModel call that races
            // with this pass leaves its bit for the next pass instead of losing it.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        LabelViewModel model = this.viewModel;
        // Example: after setViewModel the flags are 1, and 1 & 0x3 is nonzero, so the child
        // receives the new model.
        if ((dirtyFlags & 0x3L) != 0) {
            this.includeInstruction.setViewModel(model);
        }
        // The child binds after it has received the model in this same pass.
        executeBindingsOn(this.includeInstruction);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setViewModel(LabelViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(88);
        // Schedules executeBindings; setting several variables before it runs merges their bits
        // into one pass.
        super.requestRebind();
    }
}
