/*
 * Binding for a card list item that tracks pending work in mDirtyFlags: bit 0x1 for a new
 * listener, 0x2 for a new entity and 0x4 for a full invalidation. executeBindings takes and clears
 * the flags under the lock. It then passes whether a listener is set to the card's focusability,
 * its click binding and the subtitle's visibility adapter, and puts the end icon on the title on a
 * full pass. onItemClick, the ItemClickCallback this binding gives its dispatcher, hands the
 * current entity to the listener.
 */
package app.ui.binding;

import app.icons2.Icons;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.widget.UntouchableRecyclerView;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.ViewClickUtils;
import app.model.SyncedEntity;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import app.ui.holder.ResultCallback;
import androidx.databinding.ViewDataBinding;

public final class ListItemBinding4 extends RecordListBinding implements ItemClickCallback
{
    public final MaterialCardView card;
    public final ClickDispatcher clickListener;
    public long mDirtyFlags;
    public static final SparseIntArray sViewsWithIds;
    public final TextView titleText;
    public final TextView subtitleText;
    
    static {
        (sViewsWithIds = new SparseIntArray()).put(2131298088, 3);
        ListItemBinding4.sViewsWithIds.put(2131297031, 4);
    }
    
    public ListItemBinding4(View view) {
        // 5 is the size of the array mapBindings fills: the card, title and subtitle at 0 to 2,
        // and the two id-mapped views at 3 and 4.
        this(view, ViewDataBinding.mapBindings(null, view, 5, null, ListItemBinding4.sViewsWithIds));
    }

    private ListItemBinding4(View view, Object[] bindings) {
        super(null, view, (TextView)bindings[4], (UntouchableRecyclerView)bindings[3]);
        this.mDirtyFlags = -1L;
        this.card = (MaterialCardView)bindings[0];
        this.card.setTag((Object)null);
        this.titleText = (TextView)bindings[1];
        this.titleText.setTag((Object)null);
        this.subtitleText = (TextView)bindings[2];
        this.subtitleText.setTag((Object)null);
        this.setRootTag(view);
        // Assigned before invalidateAll(), the last constructor step, because E() passes the dispatcher to
        // bindClick.
        this.clickListener = new ClickDispatcher(1, 0, this);
        this.invalidateAll();
    }
    
    @Override
    public final void executeBindings() {
        long mDirtyFlags = 0L;
        synchronized (this) {
            final long mDirtyFlags2 = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
            mDirtyFlags = mDirtyFlags2;
        }
        final ResultCallback listener = this.listener;
        boolean b = false;
        // The card is only clickable while a listener is set.
        if ((mDirtyFlags & 0x5L) != 0x0L && listener != null) {
            b = true;
        }
        // Mask 0x5 is the listener bit plus full invalidation, so a pass after setEntity alone
        // (flags 0x2) leaves the card and subtitle as they were.
        if ((mDirtyFlags & 0x5L) != 0x0L) {
            this.card.setFocusable(b);
            ViewClickUtils.bindClick(this.card, this.clickListener, b);
            VisibilityBindingAdapter.setVisible(this.subtitleText, b);
        }
        // Only the full-invalidation bit 0x4, set by invalidateAll(), applies the end icon, so it is set once
        // per full rebind.
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            CompoundDrawableHelper.applyEndIcon(this.titleText, Icons.TIME, null, null);
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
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
            // Assigns rather than ORs, dropping pending 0x1 and 0x2 bits; the 0x4 bit still reruns
            // the listener block.
            this.mDirtyFlags = 4L;
        }
        this.requestRebind();
    }
    
    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }
    
    @Override
    public final void setListener(final ResultCallback listener) {
        this.listener = listener;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(68);
        this.requestRebind();
    }
    
    @Override
    public final void onItemClick(final View view, final int n) {
        // The view and position are ignored. The current entity, null if none was set, is passed
        // on, and without a listener the click does nothing.
        final ResultCallback listener = this.listener;
        final SyncedEntity item = this.item;
        if (listener != null) {
            listener.onResult(item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 68, the one setListener notifies, is accepted; any other id, including 47 from
        // setEntity, returns false.
        if (68 == variableId) {
            setListener((ResultCallback) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setEntity(SyncedEntity entity) {
        this.item = entity;
        synchronized (this) {
            // No mask in executeBindings includes 0x2, so a new entity schedules a pass that
            // changes no view.
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(47);
        super.requestRebind();
    }
}
