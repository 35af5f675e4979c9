package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.pigs.LabelViewModel;
import eu.renrinex.android.R;

/**
 * Binds an instruction card holding an included instruction partial and an included recycler list.
 * Only the LabelViewModel is passed on, to the instruction partial.
 */
public final class InstructionListBinding extends ManualWeightBaseBinding {
    public static final A.z0_2 includedLayouts;
    public static final SparseIntArray viewsWithIds;
    public final PairItemBinding instructionBinding;
    public long dirtyFlags;

    public InstructionListBinding(final View view) {
        // Seven views: root at 0, two cards at 1 and 2, the included partials at 3 and 4, and the
        // cancel and start buttons at 5 and 6.
        this(view, N(view, 7, InstructionListBinding.includedLayouts, InstructionListBinding.viewsWithIds));
    }

    private InstructionListBinding(final View view, final Object[] array) {
        super(null, view, (MaterialButton) array[5], (MaterialButton) array[6], (MaterialCardView) array[1], (RecyclerContainerBinding) array[4]);
        // All bits set until L() below replaces them with bit 2.
        this.dirtyFlags = -1L;
        this.cardView.setTag((Object) null);
        if (this.infoView != null) {
            this.infoView.Y = this;
        }
        ((ConstraintLayout) array[0]).setTag((Object) null);
        this.instructionBinding = (PairItemBinding) array[3];
        if (this.instructionBinding != null) {
            this.instructionBinding.Y = this;
        }
        ((MaterialCardView) array[2]).setTag((Object) null);
        this.V(view);
        this.L();
    }

    @Override
    public final void E() {
        long dirtyFlags = 0L;
        // Flags are copied and cleared under the lock, so bits set during this pass survive for
        // the next one.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final LabelViewModel viewData = this.viewData;
        // Bit 2 is set only by L(), so the 500 duration is applied once per full rebind.
        if ((dirtyFlags & 0x4L) != 0x0L) {
            VisibilityBindingAdapter.setDuration(this.cardView, 500);
        }
        // 0x6 is bits 1 and 2. Either one hands the current viewData to the instruction partial,
        // even when it is null.
        if ((dirtyFlags & 0x6L) != 0x0L) {
            this.instructionBinding.setViewModel(viewData);
        }
        // Both included bindings are driven on every pass, whatever bits were set here.
        this.instructionBinding.F();
        this.infoView.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.instructionBinding.J()) {
            return true;
        }
        if (this.infoView.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.instructionBinding.L();
        this.infoView.L();
        this.Q();
    }

    @Override
    public final boolean O(final int n, final int n2, final Object o) {
        switch (n) {
            default: {
                return false;
            }
            // A change to the recycler list binding with field id 0 sets bit 0, and other ids are
            // ignored.
            case 0: {
                final RecyclerContainerBinding recyclerContainerBinding = (RecyclerContainerBinding) o;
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
    public final void U(final androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        this.instructionBinding.U(lifecycleOwner);
        this.infoView.U(lifecycleOwner);
    }

    static {
        (includedLayouts = new A.z0_2(7)).l0(1, new String[]{"partial_instruction"}, new int[]{3}, new int[]{R.layout.partial_instruction});
        // The recycler list is included inside view 2 at index 4. The instruction partial is
        // inside view 1 at index 3.
        InstructionListBinding.includedLayouts.l0(2, new String[]{"recycler_list"}, new int[]{4}, new int[]{R.layout.recycler_list});
        (viewsWithIds = new SparseIntArray()).put(R.id.cancelButton, 5);
        InstructionListBinding.viewsWithIds.put(R.id.startButton, 6);
    }
}
