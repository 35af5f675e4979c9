package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import app.pigs.PigDetailViewModel;

import com.google.android.material.card.MaterialCardView;

/**
 * Card wrapping one included passport layout. Bit 0x1 is itemModel and 0x2 is the full rebind.
 */
public final class PassportCardBinding extends ItemBinding {

    public static final A.z0_2 viewIncludes_ = new A.z0_2(3);
    // Bit flags of the bindings that still have to be executed
    public long dirtyFlags = -1L;
    public final BaseImageBinding itemPigBarn;

    static {
        viewIncludes_.l0(1,
                new String[] {"pig_passport_horizontal"},
                new int[] {2},
                new int[] {2131493458});
    }

    public PassportCardBinding(View view) {
        // Only the include at slot 2 is needed, so no id table is passed.
        this(view, N0.z_2.N(view, 3, viewIncludes_, null));
    }

    private PassportCardBinding(View view, Object[] tableBinding) {
        super(0, view, null);
        ((MaterialCardView) tableBinding[0]).setTag(null);
        ((FrameLayout) tableBinding[1]).setTag(null);
        this.itemPigBarn = (BaseImageBinding) tableBinding[2];
        if (itemPigBarn != null) {
            itemPigBarn.Y = this;
        }
        V(view);
        L();
    }

    @Override
    public final void E() {
        long setupNetworkHealth;
        synchronized (this) {
            setupNetworkHealth = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PigDetailViewModel itemModel = this.itemModel;
        // 3 covers a new itemModel or a full rebind; in either case the included binding receives
        // the model.
        if ((setupNetworkHealth & 3L) != 0L) {
            itemPigBarn.setItem(itemModel);
        }
        this.itemPigBarn.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (itemPigBarn.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        this.itemPigBarn.L();
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object srcPath) {
        return false;
    }

    @Override
    public final void U(androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        itemPigBarn.U(lifecycleOwner);
    }

    @Override
    public final void setItemModel(PigDetailViewModel filterSelectedTypes2) {
        this.itemModel = filterSelectedTypes2;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(209);
        Q();
    }

}
