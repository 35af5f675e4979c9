package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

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
    
    public CardContentBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, CardContentBinding.sViewsWithIds));
    }

    private CardContentBinding(View view, Object[] bindings) {
        super(null, view, (CardView)bindings[2]);
        // Starts with every bit set. invalidateAll() at the end of the constructor then overwrites it with
        // 0x1.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout)bindings[0]).setTag((Object)null);
        this.setRootTag(view);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        // True only between invalidateAll() and the next E(), because no setter here sets a bit.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }
    
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
