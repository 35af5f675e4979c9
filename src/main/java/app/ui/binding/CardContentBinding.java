package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

/**
 * Binding with no variables and no includes. E() has nothing to bind and only clears the flags.
 */
public final class CardContentBinding extends CardViewBinding
{
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put((int)2131297247, 1);
        CardContentBinding.sViewsWithIds.put((int)2131296598, 2);
    }
    
    public CardContentBinding(final View view) {
        final Object[] bindings = N0.z_2.N(view, 3, null, CardContentBinding.sViewsWithIds);
        super(null, view, (CardView)bindings[2]);
        // Starts with every bit set. L() at the end of the constructor then overwrites it with
        // 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.V(view);
        this.L();
    }
    
    @Override
    public final void E() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean J() {
        // True only between L() and the next E(), because no setter here sets a bit.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void L() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.Q();
    }
    
    @Override
    public final boolean O(final int n, final int n2, final Object o) {
        return false;
    }
}
