package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;

/**
 * Slots: 0 frame, 1 linear layout, 2 the list included under slot 1, 3 the card listed in
 * VIEW_ID_INDEX; four in all.
 */
public final class SearchableListBinding extends RowBinding {

    public static final A.z0_2 INCLUDED_LAYOUTS = new A.z0_2(4);
    public static final SparseIntArray VIEW_ID_INDEX;

    static {
        SearchableListBinding.INCLUDED_LAYOUTS.l0(1, new String[]{"searchable_recycler_list"}, new int[]{2}, new int[]{2131493492});
        VIEW_ID_INDEX = new SparseIntArray();
        SearchableListBinding.VIEW_ID_INDEX.put(2131298084, 3);
    }

    /**
     * All bits stay set until L in the constructor replaces them with 0x2. O adds 0x1 when the
     * included list changes.
     */
    public long dirtyFlags = -1L;

    public SearchableListBinding(final View root) {
        // Unlike the other included-layout bindings here, this one also passes VIEW_ID_INDEX,
        // which lists the card's id for slot 3.
        this(root, N0.z_2.N(root, 4, SearchableListBinding.INCLUDED_LAYOUTS, SearchableListBinding.VIEW_ID_INDEX));
    }

    private SearchableListBinding(final View root, final Object[] bindings) {
        super(null, root, (InputRowBinding) bindings[2]);
        MaterialCardView card = (MaterialCardView) bindings[3];
        N0.z_2 rowModel = super.rowModel;
        if (rowModel != null) {
            rowModel.Y = this;
        }
        ((FrameLayout) bindings[0]).setTag(null);
        ((LinearLayoutCompat) bindings[1]).setTag(null);
        V(root);
        L();
    }

    @Override
    public final void E() {
        // Flags are cleared unread. They decide only what J returns, and the included binding
        // always runs.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        super.rowModel.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        if (super.rowModel.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.rowModel.L();
        Q();
    }

    @Override
    public final boolean O(final int localFieldId, final int fieldId, final Object object) {
        if (localFieldId == 0) {
            InputRowBinding inputRowBinding = (InputRowBinding) object;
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
    public final void U(androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        super.rowModel.U(lifecycleOwner);
    }
}
