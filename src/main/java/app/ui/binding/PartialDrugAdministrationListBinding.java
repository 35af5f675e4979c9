package app.ui.binding;

import android.view.View;

import androidx.cardview.widget.CardView;

import eu.renrinex.android.R;

/**
 * A card wrapping one included drug-administration item: the layout is included in view 0 and
 * fills slot 1 of 2.
 */
public final class PartialDrugAdministrationListBinding extends CardBinding {

    public static final A.z0_2 INCLUDED_LAYOUTS;

    static {
        INCLUDED_LAYOUTS = new A.z0_2(2);
        INCLUDED_LAYOUTS.l0(0, new String[] {"partial_drug_administration_item"}, new int[] {1}, new int[] {R.layout.partial_drug_administration_item});
    }
    public long mDirtyFlags;

    public PartialDrugAdministrationListBinding(N0.f_2 bindingComponent
            , View root
            , CardView listView
            , EditRecordBinding innerBinding
    ) {
        super(bindingComponent, root, listView, innerBinding);
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 10) != 0) {
            this.innerBinding.setViewModel(null);
        }
        if ((dirtyFlags & 12) != 0) {
            this.innerBinding.setPresenter(null);
        }
        this.innerBinding.F();
    }
    @Override
    public final boolean J() {
        synchronized(this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.innerBinding.J()) {
            return true;
        }
        return false;
    }
    @Override
    public final void L() {
        synchronized(this) {
                this.mDirtyFlags = 8L;
        }
        this.innerBinding.L();
        Q();
    }
    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    this.mDirtyFlags |= 1L;
                }
                return true;
            }
        }
        return false;
    }
    @Override
    public final void U(androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        this.innerBinding.U(lifecycleOwner);
    }
}
