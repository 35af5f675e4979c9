/*
 * Writes a fixed plural string into an anchor view, which it treats as a TextView. invalidateAll()
 * sets bit 0x1 and requests a rebind. executeBindings() swaps the flags out under the lock and,
 * when that bit is set, looks up the quantity string for 100 and writes it only if it differs. The
 * constructor sets no flags, so nothing appears until invalidateAll() is called.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.databinding.text.TextViewUtils;
import androidx.databinding.DataBindingComponent;

public final class QuantityLabelBinding extends AnchorViewBinding {

    // Instance vars
    public long mDirtyFlags;
    /**
     * Nine view ids with their binding slots, 2 through 10.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298519, 2);
        sViewsWithIds.put(2131297580, 3);
        sViewsWithIds.put(2131297565, 4);
        sViewsWithIds.put(2131297397, 5);
        sViewsWithIds.put(2131297395, 6);
        sViewsWithIds.put(2131297394, 7);
        sViewsWithIds.put(2131299015, 8);
        sViewsWithIds.put(2131298977, 9);
        sViewsWithIds.put(2131297188, 10);
    }

    /**
     * The anchor must be a TextView: executeBindings() casts it, and any other view type throws
     * ClassCastException.
     */
    public QuantityLabelBinding(DataBindingComponent bindingComponent, View root, View nAnchor) {
        super(bindingComponent, root, nAnchor);
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // Only bit 0x1, set by invalidateAll(), triggers this, so the text is written once per full refresh.
        if ((dirtyFlags & 0x1L) != 0L) {
            // The quantity 100 selects the plural form; no format arguments are passed, so the
            // string is used as written.
            TextViewUtils.setTextIfChanged(((TextView) this.anchorView), ((TextView) this.anchorView).getResources().getQuantityString(2131755144, 100));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x1L;
        }
        requestRebind();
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
        // Always false, since nothing observed here can mark the label dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
