package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.lifecycle.w_2;

import app.model.state.PigsSummaryVM;

/**
 * Card that passes the summary view model to the included partial_farrowing_summary binding.
 */
public final class FarrowingFragmentBinding extends CardBaseBinding2 {

    public static final A.z0_2 sIncludes = new A.z0_2(5);

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        sIncludes.l0(1, new String[] {"partial_farrowing_summary"}, new int[] {2}, new int[] {2131493390});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298677, 3);
        sViewsWithIds.put(2131297354, 4);
    }

    public FarrowingFragmentBinding(N0.f_2 bindingComponent, View root, BaseDataBinding listBinding, LinearLayout listBindingItem, MaterialCardView cardView) {
        super(bindingComponent, root, listBinding, listBindingItem, cardView);
    }

    @Override
    public final void L() {
        synchronized (this) {
            // 4 is the full-rebind bit. The mask 6 in E() is the setter bit 0x2 combined with it.
            dirtyFlags = 4;
        }
        includedBinding.L();
        Q();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void U(w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        includedBinding.U(lifecycleOwner);
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PigsSummaryVM viewModel = this.summary;

        if ((dirtyFlags & 6) != 0) {
            // The summary is forwarded only after setViewModel or a full rebind. A null summary is
            // forwarded as it is.
            includedBinding.setSummary(viewModel);
        }
        // Runs on every pass, so changes inside the included binding still apply.
        includedBinding.F();
    }

    @Override
    public final void setViewModel(PigsSummaryVM viewModel) {
        this.summary = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(195);
        Q();
    }
}
