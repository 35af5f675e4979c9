package app.ui.binding;

import android.view.View;

import com.google.android.material.card.MaterialCardView;

import A.z0_2;
import app.pigs.PigDetailViewModel;
import N0.z_2;

/**
 * Wraps the included info card and forwards the detail model to it. This binding observes nothing
 * itself.
 */
public final class PigInfoCardBinding2 extends ActionBinding {
    public static final z0_2 includedLayouts;
    public long mDirtyFlags;
    public final ItemViewHolder infoCard;

    @Override
    public final void E() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        PigDetailViewModel pigDetailViewModel = this.mDetail;
        // 3 = 1 | 2: setDetail() sets bit 1 and L() sets bit 2, so a full rebind also sends the
        // model again.
        if ((j & 3) != 0) {
            this.infoCard.setModel(pigDetailViewModel);
        }
        // The included card runs its own pending pass on every call.
        this.infoCard.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.infoCard.J();
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        this.infoCard.L();
        Q();
    }

    @Override
    public final boolean O(int i, int i2, Object obj) {
        // No slot is observed, so a change notification never triggers a rebind here.
        return false;
    }

    @Override
    public final void U(androidx.lifecycle.w_2 w_2) {
        super.U(w_2);
        this.infoCard.U(w_2);
    }

    @Override
    public final void setDetail(PigDetailViewModel pigDetailViewModel) {
        this.mDetail = pigDetailViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(209);
        Q();
    }

    public PigInfoCardBinding2(View view) {
        // Gathers 2 slots: slot 0 is the root card and slot 1 is the included info card. There is
        // no view index table.
        this(view, z_2.N(view, 2, includedLayouts, null));
    }

    private PigInfoCardBinding2(View view, Object[] bindings) {
        super(0, view, null);
        // Every bit counts as dirty until L() below sets bit 2.
        this.mDirtyFlags = -1;
        ItemViewHolder itemViewHolder = (ItemViewHolder) bindings[1];
        this.infoCard = itemViewHolder;
        // The included card may be absent, so it is null-checked.
        if (itemViewHolder != null) {
            itemViewHolder.Y = this;
        }
        ((MaterialCardView) bindings[0]).setTag(null);
        V(view);
        L();
    }

    static {
        z0_2 includedLayouts2 = new z0_2(2);
        includedLayouts = includedLayouts2;
        includedLayouts2.l0(0, new String[]{"pig_info_horizontal_xs"}, new int[]{1}, new int[]{2131493453});
    }
}
