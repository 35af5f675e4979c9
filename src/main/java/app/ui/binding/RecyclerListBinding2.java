package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.databinding.adapters.ViewUtils;

/**
 * A list with a title above an included recycler_list layout. Dirty bits: 0x1 when the included
 * binding changed, 0x2 for a full rebind.
 */
public final class RecyclerListBinding2 extends ItemBinding4 {
    public static final A.z0_2 includedLayouts;
    public long dirtyFlags;
    public final TextView titleView;

    public RecyclerListBinding2(View view) {
        this(view, N0.z_2.N(view, 3, includedLayouts, null));
    }

    // The view tree is mapped first so the included binding can be handed to the superclass.
    private RecyclerListBinding2(View view, Object[] objects) {
        super(null, view, (ContentView) objects[2]);
        this.dirtyFlags = -1;
        N0.z_2 included = this.mboundView0;
        if (included != null) {
            included.Y = this;
        }
        ((LinearLayout) objects[0]).setTag(null);
        this.titleView = (TextView) objects[1];
        this.titleView.setTag(null);
        V(view);
        L();
    }
    static {
        includedLayouts = new A.z0_2(3);
        // The included layout sits in the root at index 0 and is mapped to slot 2, which the
        // constructor hands to the superclass.
        includedLayouts.l0(0, new String[]{"recycler_list"}, new int[]{2}, new int[]{2131493483});
    }
    @Override
    public final void U(androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        this.mboundView0.U(lifecycleOwner);
    }
    @Override
    public final boolean O(int i, int i2, Object obj) {
        if (i == 0) {
            ContentView contentView = (ContentView) obj;
            if (i2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 0x1;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Also true when only the included binding has pending changes.
        if (this.mboundView0.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 0x2;
        }
        // The included binding is reset too, so both rebind in full.
        this.mboundView0.L();
        Q();
    }

    @Override
    public final void E() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // The title icon depends on no model value, so it is set only on a full rebind.
        if ((j & 2) != 0) {
            ViewUtils.setTextIcon(this.titleView, 2131099695, this.titleView, z5.d_2.n0, ViewUtils.textIconSize(this.titleView, 2131165377));
        }
        // Called on every pass, even when none of this binding's own bits were set.
        this.mboundView0.F();
    }
}
