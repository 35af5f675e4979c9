package app.ui.binding;

import android.view.View;
import android.widget.ScrollView;

/**
 * Wraps a scroll view around one included layout. Slot 0 is the scroll view and slot 1 the
 * included binding named in INCLUDED_LAYOUTS.
 */
public final class PerformableActionBinding extends ItemBinding2 {

    public static final A.z0_2 INCLUDED_LAYOUTS = new A.z0_2(2);

    static {
        PerformableActionBinding.INCLUDED_LAYOUTS.l0(0, new String[]{"fragment_performable_action"}, new int[]{1}, new int[]{2131493139});
    }

    /**
     * All bits stay set until the constructor's L replaces them with 0x2.
     */
    public long dirtyFlags = -1L;

    public PerformableActionBinding(final View root) {
        this(root, N0.z_2.N(root, 2, INCLUDED_LAYOUTS, null));
    }

    private PerformableActionBinding(final View root, final Object[] bindings) {
        super(null, root, (CardButtonBinding2) bindings[1]);
        ((ScrollView) bindings[0]).setTag(null);
        N0.z_2 itemModel = super.itemModel;
        if (itemModel != null) {
            itemModel.Y = this;
        }
        V(root);
        L();
    }

    @Override
    public final void E() {
        // The flags only affect J. The pass itself always forwards to the included binding.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        super.itemModel.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        if (super.itemModel.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.itemModel.L();
        Q();
    }

    @Override
    public final boolean O(final int localFieldId, final int fieldId, final Object object) {
        if (localFieldId == 0) {
            CardButtonBinding2 cardButtonBinding2 = (CardButtonBinding2) object;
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
        super.itemModel.U(lifecycleOwner);
    }
}
