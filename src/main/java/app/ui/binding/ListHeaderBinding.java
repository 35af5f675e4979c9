package app.ui.binding;

import android.view.View;

import com.google.android.material.button.MaterialButton;

import androidx.lifecycle.LifecycleOwner;
import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.BindingModel;
import app.icons2.Icons;

/**
 * Header binding that owns an included list_activity layout (mCallback) and passes pending work,
 * resets and the lifecycle owner on to it.
 */
public final class ListHeaderBinding extends AbstractButtonBinding {

    public static final BindingModel includedLayouts = new BindingModel(4);
    public long dirtyFlags;

    static {
        // Declares the include: layout slot 1 holds list_activity at binding index 3.
        includedLayouts.setIncludes(1, new String[] { "list_activity" }, new int[] { 3 }, new int[] { 2131493268 });
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            CompoundDrawableHelper.setButtonIcon(mButton, Icons.listIcon, null);
        }
        // Runs the included binding on every pass, even when this header has no dirty bits, so the
        // included binding's own changes are still applied.
        mCallback.F();
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (mCallback.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        // The included binding is reset as well, so a full rebind covers both layouts.
        this.mCallback.L();
        this.Q();
    }

    @Override
    public final boolean O(final int localFieldId, final int fieldId, final Object object) {
        if (localFieldId == 0) {
            ListPanelBinding listPanelBinding = (ListPanelBinding) object;
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void U(final LifecycleOwner lifecycleOwner) {
        super.U(lifecycleOwner);
        mCallback.U(lifecycleOwner);
    }

    public ListHeaderBinding(final N0.f_2 component, final View view, final MaterialButton materialButton, final ListPanelBinding listPanelBinding) {
        super(component, view, materialButton, listPanelBinding);
    }
}
