/*
 * Binds an instruction card and an included list to a label view model. The instruction row,
 * included in the card at slot 1, receives the model during each pass that needs it. Dirty bits
 * guarded by this object's lock decide the work: bit 0 follows a change of observed field 0, bit 1
 * a new view model from setViewData and bit 2 a full rebind. Both included bindings run their
 * pending work every pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.pigs.LabelViewModel;
import eu.renrinex.android.R;
import androidx.databinding.ViewDataBinding;

public final class InstructionListBinding extends ManualWeightBaseBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    public final PairItemBinding instructionBinding;
    public long dirtyFlags;

    public InstructionListBinding(final View view) {
        // Seven slots: the root at 0, two cards at 1 and 2, the instruction row and list bindings
        // at 3 and 4, and the cancel and start buttons found by id at 5 and 6.
        this(view, mapBindings(null, view, 7, InstructionListBinding.includedLayouts, InstructionListBinding.viewsWithIds));
    }

    private InstructionListBinding(final View view, final Object[] array) {
        super(null, view, (MaterialButton) array[5], (MaterialButton) array[6], (MaterialCardView) array[1], (RecyclerContainerBinding) array[4]);
        // All bits set until invalidateAll() below replaces them with bit 2.
        this.dirtyFlags = -1L;
        this.cardView.setTag((Object) null);
        // Included bindings are registered as contained so their rebind requests run through this
        // binding.
        if (this.infoView != null) {
            setContainedBinding(this.infoView);
        }
        ((ConstraintLayout) array[0]).setTag((Object) null);
        this.instructionBinding = (PairItemBinding) array[3];
        if (this.instructionBinding != null) {
            setContainedBinding(this.instructionBinding);
        }
        ((MaterialCardView) array[2]).setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LabelViewModel viewData = this.viewData;
        // Bit 2 is set only by invalidateAll(), so the 500 duration is applied once per full rebind.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            VisibilityBindingAdapter.setDuration(this.cardView, 500);
        }
        // A new view model (bit 1) or a full rebind (bit 2) hands it to the instruction row; bit 0
        // alone only lets the children run below.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.instructionBinding.setViewModel(viewData);
        }
        executeBindingsOn(this.instructionBinding);
        executeBindingsOn(this.infoView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Also true while either included binding still has pending work.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.instructionBinding.hasPendingBindings()) {
            return true;
        }
        if (this.infoView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with bit 2, which also satisfies the 0x6 check, then
            // resets both included bindings.
            this.dirtyFlags = 4L;
        }
        this.instructionBinding.invalidateAll();
        this.infoView.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final RecyclerContainerBinding recyclerContainerBinding = (RecyclerContainerBinding) o;
                // Observed field 0 holds a recycler container binding; only field id 0 marks bit
                // 0, and any other id reports no change.
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.instructionBinding.setLifecycleOwner(lifecycleOwner);
        this.infoView.setLifecycleOwner(lifecycleOwner);
    }

    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(7)).setIncludes(1, new String[]{"partial_instruction"}, new int[]{3}, new int[]{R.layout.partial_instruction});
        // The list layout is included inside the card at slot 2 and lands in slot 4.
        InstructionListBinding.includedLayouts.setIncludes(2, new String[]{"recycler_list"}, new int[]{4}, new int[]{R.layout.recycler_list});
        (viewsWithIds = new SparseIntArray()).put(R.id.cancelButton, 5);
        InstructionListBinding.viewsWithIds.put(R.id.startButton, 6);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Stores the model and sets bit 1, which the 0x6 check turns into a call on the instruction
     * row at the next pass.
     */
    public final void setViewData(LabelViewModel viewData) {
        this.viewData = viewData;
        synchronized (this) {
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
}
