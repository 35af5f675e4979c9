package app.ui.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.floatingactionbutton.ExtendedFloatingActionButton;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Icons;

/**
 * Wraps an included list layout with an extended floating action button. The button icon is set on
 * full rebind only.
 */
public final class ListActivityBinding3 extends ExtendedFabBindingBase {
    public static final A.z0_2 INCLUDES = new A.z0_2(3);
    public final ListPanelBinding includedListBinding;
    public long dirtyFlags;

    static {
        INCLUDES.l0(0, new String[]{"list_activity"}, new int[]{2}, new int[]{2131493268});
    }

    public ListActivityBinding3(final View root) {
        // Three slots: the coordinator layout at 0, the button at 1 and the included binding at 2.
        this(root, N0.z_2.N(root, 3, INCLUDES, null));
    }

    private ListActivityBinding3(final View root, final Object[] bindings) {
        super(null, root, (ExtendedFloatingActionButton) bindings[1]);
        this.dirtyFlags = -1L;
        this.extendedFab.setTag(null);
        this.includedListBinding = (ListPanelBinding) bindings[2];
        // The included layout reports back to this binding
        if (this.includedListBinding != null) {
            this.includedListBinding.Y = this;
        }
        ((CoordinatorLayout) bindings[0]).setTag(null);
        V(root);
        L();
    }

    @Override
    public final void E() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        if ((dirtyFlags & 0x1L) != 0L) {
            CompoundDrawableHelper.setButtonIcon(this.extendedFab, Icons.fabIcon, null);
        }

        includedListBinding.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (dirtyFlags != 0L)
                return true;
        }
        // Pending work in the included list binding also counts as pending here.
        if (this.includedListBinding.J()) {
            return true;
        }

        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 0x1L;
        }
        // The included binding is reset together with this one.
        includedListBinding.L();

        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void U(androidx.lifecycle.w_2 lifecycleOwner) {
        // The included binding receives the same lifecycle owner as this one.
        super.U(lifecycleOwner);
        includedListBinding.U(lifecycleOwner);
    }
}
