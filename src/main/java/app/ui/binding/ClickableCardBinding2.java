/*
 * Concrete InfoCardBinding for a clickable MaterialCardView with three TextViews found by view id.
 * setAppBarClickHandler, or setVariable with id 68, stores the handler as a MainActivity and sets
 * dirty bit 0x1; invalidateAll sets 0x2. executeBindings then gives the card a lazily created
 * MainActivityClickListener that points at that activity. If no activity is set, it removes the
 * card's listener instead.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.ui.holder.ScreenClickListener;
import eu.renrinex.android.MainActivity;

public final class ClickableCardBinding2 extends InfoCardBinding {

    /**
     * Maps view ids to slots in the bindings array, so mapBindings finds these views by id rather
     * than by tag; slots 1 to 3 are then handed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(2131299063, 1);
        sViewsWithIds.put(2131299061, 2);
        sViewsWithIds.put(2131299067, 3);
    }

    @NonNull
    public final MaterialCardView cardView;
    @Nullable
    public MainActivityClickListener mClickHandler;

    public long mDirtyFlags = 0xffffffffffffffffL;

    public ClickableCardBinding2(View root) {
        this(root, mapBindings(null, root, 4, null, sViewsWithIds));
    }

    private ClickableCardBinding2(View root, Object[] bindings) {
        // The superclass receives slot 2 first, then slot 1, then slot 3.
        super(null, root, (TextView) bindings[2], (TextView) bindings[1], (TextView) bindings[3]);
        this.cardView = (MaterialCardView) bindings[0];
        this.cardView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setAppBarClickHandler(@Nullable ScreenClickListener Activity) {
        // The argument is cast to MainActivity, so any other ScreenClickListener throws
        // ClassCastException; null passes and later clears the card's listener.
        this.activity = (MainActivity) Activity;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        super.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MainActivity activity = this.activity;

        MainActivityClickListener clickHandler = null;

        // Either bit 0x1 (handler set) or 0x2 (invalidateAll) rebinds the listener; a null
        // activity leaves clickHandler null, which removes it.
        if ((dirtyFlags & 0x3L) != 0) {

                if (activity != null) {
                    clickHandler = mClickHandler;

                    if (clickHandler == null) {
                        clickHandler = new MainActivityClickListener(0);
                        mClickHandler = clickHandler;
                    }
                    clickHandler.activity = activity;
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            this.cardView.setOnClickListener(clickHandler);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 68 is the same id notified in setAppBarClickHandler; any other id is refused with false.
        if (68 == variableId) {
            setAppBarClickHandler((ScreenClickListener) variable);
            return true;
        }
        return false;
    }
}
