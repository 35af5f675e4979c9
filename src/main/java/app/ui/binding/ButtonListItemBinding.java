/*
 * Sets fixed icons on the two buttons of a list item whose views the caller passes in.
 * invalidateAll() sets bit 0x1 and requests a rebind. executeBindings() takes and clears the flags
 * under the lock and sets both icons only when that bit is present. The constructor sets no flags,
 * so the icons appear only after invalidateAll() has been called.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import androidx.databinding.DataBindingComponent;

public final class ButtonListItemBinding extends WeighingItemBinding {

    // Instance vars
    public long mDirtyFlags;
    /**
     * Two view ids and their binding slots, 3 and 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298090, 3);
        sViewsWithIds.put(2131296575, 4);
    }

    public ButtonListItemBinding(DataBindingComponent bindingComponent, View root, MaterialButton actionButton, RecyclerView actionList, MaterialButton secondaryButton, MaterialCardView button, TextView title, ImageView image) {
        // Stores the views through the superclass without touching the flags, so nothing is
        // pending until invalidateAll() runs.
        super(bindingComponent, root, actionButton, actionList, secondaryButton, button, title, image);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // Swapping the flags under the lock keeps a bit set by another thread during the pass for
        // the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Bit 0x1 comes only from invalidateAll(), so the icons are set once per full refresh and never on
        // later passes.
        if ((dirtyFlags & 0x1L) != 0L) {
            CompoundDrawableHelper.setButtonIcon(this.actionButton, Icons.header, null);
            ViewUtils.applyButtonIcon(this.secondaryButton, 2131165371, this.secondaryButton, Icons.secondaryButton);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, since 0x1 is the only bit this class uses.
            this.mDirtyFlags = 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object observable, int localFieldId) {
        // Always false: nothing observed here can mark the item dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
