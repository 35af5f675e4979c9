package app.ui.binding;

import android.view.View;

import androidx.lifecycle.w_2;

import com.google.android.material.button.MaterialButton;

import N0.f_2;
import app.databinding.adapters.ViewUtils;
import eu.renrinex.android.R;
import app.icons2.Icons;

/**
 * Button-pair binding with an included input row. Value 1 marks a change in that row and value 2 a
 * full rebind.
 */
public final class SearchListBinding extends MaterialButtonsBinding {

    public static final A.z0_2 sIncludedViews;

    public long mDirtyFlags;

    public SearchListBinding(f_2 component, View root, MaterialButton addButton, InputRowBinding buttonHelper, MaterialButton deleteButton) {
        super(component, root, addButton, buttonHelper, deleteButton);
    }

    static {
        sIncludedViews = new A.z0_2(4);
        // The included list layout is registered for slot 3 under group 0.
        sIncludedViews.l0(0, new String[]{"searchable_recycler_list"}, new int[]{3}, new int[]{R.layout.searchable_recycler_list});
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        // Icons are set only on a full rebind. A value-1 change skips them and only drives
        // buttonHelper.
        if ((dirtyFlags & 2L) != 0) {
            ViewUtils.setIcon(this.primaryButton, 2131165385, this.primaryButton, Icons.ADD);

            ViewUtils.setIcon(this.secondaryButton, 2131165385, this.secondaryButton, Icons.DELETE);
        }
        this.buttonHelper.F();
    }

    @Override
    public final boolean J() {
        synchronized(this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        if (this.buttonHelper.J()) {
            return true;
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized(this) {
            this.mDirtyFlags = 2L;
        }
        this.buttonHelper.L();
        Q();
    }

    @Override
    public final void U(w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        this.buttonHelper.U(lifecycleOwner);
    }

    @Override
    public final boolean O(int localFieldId, int i, Object obj) {
        // Only field 0, the buttonHelper, is observed.
        if (localFieldId != 0) {
            return false;
        } else {
            return onChangeAddButtonHelper((InputRowBinding) obj, i);
        }
    }

    private boolean onChangeAddButtonHelper(InputRowBinding inputRowBinding, int i) {
        // Only property id 0 marks the binding dirty.
        if (i == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }
}
