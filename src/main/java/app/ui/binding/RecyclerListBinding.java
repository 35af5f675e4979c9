package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import A.z0_2;
import N0.z_2;
import androidx.lifecycle.w_2;

/**
 * Wraps one included layout held as `content`. Every flag operation here is also forwarded to that
 * nested binding.
 */
public final class RecyclerListBinding extends SingleViewBinding {

    public static final z0_2 sIncludedLayouts;

    static {
        sIncludedLayouts = new z0_2(2);
        // Root slot 0 includes the layout tagged "recycler_list" at bindings index 1, so the
        // constructor casts index 1 to RecyclerContainerBinding.
        sIncludedLayouts.l0(0, new String[]{"recycler_list"}, new int[]{1}, new int[]{2131493483});
    }
    public long mDirtyFlags = -1L;
    public RecyclerListBinding(View view) {
        this(view, z_2.N(view, 2, sIncludedLayouts, null));
    }
    private RecyclerListBinding(View parent, Object[] bindings) {
        super(null, parent, (RecyclerContainerBinding)bindings[1]);
        z_2 contentBinding;
        contentBinding = content;
        // The include may be absent, so the back-link is only set when it exists.
        if(contentBinding != null) {
            contentBinding.Y = this;
        }
        ((LinearLayout)bindings[0]).setTag(null);
        V(parent);
        L();
    }

    @Override
    public final void E() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
        // This binding has nothing of its own to apply; only the include does work.
        content.F();
    }

    @Override
    public final boolean J() {
        synchronized(this) {
            if(mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending changes in the include count as pending here.
        if(content.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized(this) {
            // Bit 2 is the initial state. O sets bit 1 only for field 0 of local field 0.
            mDirtyFlags = 2L;
        }
        content.L();
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object obj) {
        switch(localFieldId) {
            case 0: {
                if(fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 1L;
                        return true;
                    }
                }
                break;
            }
        }
        return false;
    }

    @Override
    public final void U(w_2 owner) {
        super.U(owner);
        content.U(owner);
    }
}
