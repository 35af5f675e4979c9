package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import com.google.android.material.button.MaterialButton;

import app.bindings.VisibilityBindingAdapter;
import app.pigs.PigDetailViewModel;

/**
 * Binds a scroll view with a positive and a negative button, plus an included passport layout that
 * receives the same view model.
 */
public final class PassportScrollBinding extends DualButtonBinding2 {

    /**
     * The single include fills slot 4 of the five-slot bindings array, which the constructor casts
     * to PigDetailBinding2.
     */
    public static final A.z0_2 sIncludes = new A.z0_2(5);
    static {
        sIncludes.l0(
            1,
            new String[] {"pig_passport"},
            new int[] {4},
            new int[] {2131493457});
    }

    /**
     * Bit 0x1 is set when the breed status changes, and L() sets 0x8. Every mask in E() contains
     * 0x8, so a full rebind refreshes every part.
     */
    public long mDirtyFlags = -1L;
    public final PigDetailBinding2 includedLayout;

    public PassportScrollBinding(View root) {
        this(root, N0.z_2.N(root, 5, sIncludes, null));
    }

    private PassportScrollBinding(View root, Object[] bindings) {
        super(null, root, (MaterialButton) bindings[2], (MaterialButton) bindings[3]);
        this.positiveButton.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        ((ScrollView) bindings[1]).setTag(null);
        this.includedLayout = (PigDetailBinding2) bindings[4];
        if (this.includedLayout != null) {
            this.includedLayout.Y = this;
        }
        this.negativeButton.setTag(null);
        V(root);
        L();
    }

    @Override
    public final void U(androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        // The included layout gets the same lifecycle owner as this one.
        includedLayout.U(lifecycleOwner);
    }

    @Override
    public final void L() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        // A full rebind of this layout also rebinds the included layout.
        includedLayout.L();
        Q();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending work here too.
        if (includedLayout.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PigDetailViewModel viewModel = this.viewModel;
        long textDirty = dirtyFlags & 0xaL;
        java.lang.String stringViewModelBreedStatus;
        if (textDirty != 0L) {
            if (textDirty != 0L) {
                dirtyFlags |= 0x10L;
            }
            // The negative button shows a fixed string resource. It is reloaded only on bits 0x2
            // or 0x8, never on a status change.
            stringViewModelBreedStatus = this.negativeButton.getResources().getString(2131888528);
        } else {
            stringViewModelBreedStatus = null;
        }
        boolean viewModelBreedStatusNull1 = false;
        long statusDirty = 0xdL & dirtyFlags;
        if (statusDirty != 0L) {
            androidx.lifecycle.F_2 viewModelBreedStatus1;
            if (viewModel != null) {
                viewModelBreedStatus1 = viewModel.breedStatus;
            } else {
                viewModelBreedStatus1 = null;
            }
            W(0, viewModelBreedStatus1);
            // A null view model, a null observable or a null value all count as having no breed
            // status.
            if ((viewModelBreedStatus1 != null ? (CharSequence) viewModelBreedStatus1.d() : null) == null) {
                viewModelBreedStatusNull1 = true;
            }
        }
        if (statusDirty != 0L) {
            // The positive button is gone while there is no breed status.
            VisibilityBindingAdapter.setGone(this.positiveButton, viewModelBreedStatusNull1);
        }
        if ((dirtyFlags & 0x8L) != 0L) {
            MaterialButton positiveButton = this.positiveButton;
            A.u_2.L(positiveButton, 2131165385, positiveButton, z5.f_2.q0);
            MaterialButton negativeButton = this.negativeButton;
            negativeButton.setIconTint(t0.f_2.c(negativeButton.getContext(), 2131099788));
            MaterialButton negativeButton1 = this.negativeButton;
            A.u_2.L(negativeButton1, 2131165385, negativeButton1, z5.f_2.S1);
        }
        if ((dirtyFlags & 0xcL) != 0L) {
            // The include receives the view model on bit 0x4 or a full rebind, so both layouts
            // bind the same object.
            this.includedLayout.setViewModel(viewModel);
        }
        if ((dirtyFlags & 0xaL) != 0L) {
            N2.y5_2.c(this.negativeButton, stringViewModelBreedStatus);
        }
        includedLayout.F();
    }
}
