/*
 * Drives one button's icon through a data-binding pass. invalidateAll sets the only dirty bit, 1,
 * and asks for a rebind. executeBindings then takes and clears the flags under the instance lock
 * and, if bit 1 was set, applies the icon to the parent binding's button field. No field is
 * observed, so only invalidateAll marks work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import com.google.android.material.button.MaterialButton;

import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import androidx.databinding.DataBindingComponent;

public final class ActionButtonBinding3
extends AnchorViewBinding {
    // Bits of the bindings that still have to be executed.
    public long dirtyFlags;
    /**
     * Pairs each view id with a slot index from 2 to 12 of the array the binding is mapped into.
     */
    public static final SparseIntArray viewsWithIds;
    static {
        SparseIntArray sparseIntArray;
        viewsWithIds = sparseIntArray = new SparseIntArray();
        sparseIntArray.put(2131298304, 2);
        sparseIntArray.put(2131297247, 3);
        sparseIntArray.put(2131298091, 4);
        sparseIntArray.put(2131296837, 5);
        sparseIntArray.put(2131298716, 6);
        sparseIntArray.put(2131298247, 7);
        sparseIntArray.put(2131298248, 8);
        sparseIntArray.put(16908313, 9);
        sparseIntArray.put(2131296950, 10);
        sparseIntArray.put(2131298242, 11);
        sparseIntArray.put(2131296310, 12);
    }

    @Override
    public final void executeBindings() {
        long l;
        ActionButtonBinding3 actionButtonBinding3 = this;
        // Reading and zeroing under the lock together means a bit set by invalidateAll after the
        // snapshot survives for the next pass instead of being wiped.
        synchronized (actionButtonBinding3) {
            l = actionButtonBinding3.dirtyFlags;
            actionButtonBinding3.dirtyFlags = 0L;
        }
        // Until invalidateAll runs, dirtyFlags keeps its default of 0, so this branch is skipped.
        if ((l & 1L) != 0L) {
            // The parent's button field is cast to MaterialButton, so the bound view must be one
            // or the cast throws ClassCastException.
            MaterialButton materialButton = (MaterialButton)actionButtonBinding3.button;
            ViewUtils.setButtonIcon(materialButton, 2131165385, materialButton, Icons.actionButtonIcon);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        ActionButtonBinding3 actionButtonBinding3 = this;
        synchronized (actionButtonBinding3) {
            if (actionButtonBinding3.dirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    /**
     * No observable field is registered, so every change report is refused with false.
     */
    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        return false;
    }

    @Override
    public final void invalidateAll() {
        ActionButtonBinding3 actionButtonBinding3 = this;
        synchronized (actionButtonBinding3) {
            // Assigns rather than ORs, because bit 1 is the only flag this class uses.
            actionButtonBinding3.dirtyFlags = 1L;
        }
        actionButtonBinding3.requestRebind();
    }

    public ActionButtonBinding3(DataBindingComponent object, View view, View view2) {
        super((DataBindingComponent)object, view, view2);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
