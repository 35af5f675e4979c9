package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import A.z0_2;
import N0.f_2;
import N2.z5_2;
import app.model.state.PigSampleSummaryVM;
import app.pigs.LabelViewModel;
import eu.renrinex.android.R;

/**
 * Dirty bits: 0x1 liveSummary (id 0), 0x2 header (id 1), 0x4 viewModel, 0x8 sectionViewModel and
 * 0x20 full rebind. No code here sets 0x10.
 */
public final class BalanceCardBinding extends SectionBinding {

    public static final z0_2 sIncludes;

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    /**
     * This constructor does not call L(), so dirtyFlags stays 0 until L() or a setter runs.
     */
    public BalanceCardBinding(final f_2 bc, final View v, final ConstraintRowBinding header, final LinearLayout contentLayout, final MaterialCardView cardView) {
        super(bc, v, header, contentLayout, cardView);
    }

    @Override
    public final void E() {
        long n2;
        synchronized (this) {
            n2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PigSampleSummaryVM viewModel = this.viewModel;
        final LabelViewModel sectionViewModel = this.sectionViewModel;
        int n;
        // The mask 0x25 covers liveSummary, viewModel and rebind.
        if ((n2 & 0x25L) != 0x0L) {
            androidx.lifecycle.F_2 value = null;
            if (viewModel != null) {
                value = viewModel.liveSummary;
            }
            W(0, value);
            Boolean value2 = null;
            if (value != null) {
                value2 = (Boolean)value.d();
            }
            final boolean b = T(value2);
            if ((n2 & 0x25L) != 0x0L) {
                n2 |= (b ? 128L : 64L);
            }
            // 0 is View.VISIBLE and 8 is View.GONE. n is only applied under the same mask.
            n = (b ? 0 : 8);
        }
        else {
            n = 0;
        }
        final long clickFlags = n2 & 0x30L;
        if ((n2 & 0x28L) != 0x0L) {
            // The header receives both models, and its own pass runs through header.F() at the
            // end.
            super.header.setPendingSummary(sectionViewModel);
        }
        if ((n2 & 0x24L) != 0x0L) {
            super.header.setPendingItem(viewModel);
        }
        if (clickFlags != 0x0L) {
            super.cardView.setFocusable(false);
            z5_2.a(super.cardView, null, false);
        }
        if ((n2 & 0x25L) != 0x0L) {
            super.cardView.setVisibility(n);
        }
        // This runs on every pass, even when none of this binding's bits were dirty.
        super.header.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            // Pending work in the header also counts as pending work here.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (super.header.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            dirtyFlags = 32L;
        }
        // A rebind also invalidates the included header.
        super.header.L();
        Q();
    }

    @Override
    public final boolean O(final int n, final int n2, final Object o) {
        switch (n) {
            default:
                return false;
            case 1:
                final ConstraintRowBinding constraintRowBinding = (ConstraintRowBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                        return true;
                    }
                }
                return false;
            case 0:
                final androidx.lifecycle.K_2 k2 = (androidx.lifecycle.K_2) o;
                return onBalanceChanged(n2);
        }
    }

    @Override
    public final void U(final androidx.lifecycle.w_2 lifecycleOwner) {
        // The header gets the same lifecycle owner as this binding.
        super.U(lifecycleOwner);
        super.header.U(lifecycleOwner);
    }

    @Override
    public final void bindSectionModel(final LabelViewModel sectionViewModel) {
        super.sectionViewModel = sectionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(88);
        this.Q();
    }

    @Override
    public final void bindViewModel(final PigSampleSummaryVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(195);
        this.Q();
    }

    public final boolean onBalanceChanged(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    static {
        // Index 2 includes partial_balance_summary as view index 3. item_header is found as view
        // index 4.
        sIncludes = new z0_2(5);
        BalanceCardBinding.sIncludes.l0(2, new String[] { "partial_balance_summary" }, new int[] { 3 }, new int[] { 2131493386 });
        (sViewsWithIds = new SparseIntArray()).put(R.id.item_header, 4);
    }
}
