/*
 * Binds a clickable card that holds an included three-text layout. The card is focusable and
 * clickable only while an activity is set, and its clicks go to that activity with the current
 * index and item. The constructor maps three slots, registers the included binding as contained so
 * its changes come back here, builds the click dispatcher and calls invalidateAll(), which also
 * invalidates the included binding. The item, index and activity setters each OR their own bit
 * into mDirtyFlags, announce the property and request a rebind. executeBindings() refreshes the
 * click state and then runs the included binding's pending work.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.card.MaterialCardView;

import app.databinding.text.ViewClickUtils;
import app.pigs.SyncRecord;
import app.ui.callback.ClickDispatcher;
import app.ui.callback.ItemClickCallback;
import eu.renrinex.android.HealthInfoActivity;
import androidx.databinding.ViewDataBinding;

public final class HealthInfoCardBinding extends HealthInfoBinding implements ItemClickCallback {

    // Bind listener
    public final ClickDispatcher callback;

    // Instance vars
    @NonNull
    public final MaterialCardView cardView;
    /**
     * Bits: 0x1 observed field, 0x2 activity, 0x4 item, 0x8 index, 0x10 full refresh.
     */
    public long mDirtyFlags;
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    static {
        // Three binding slots: 0 is the card, 1 is the frame holding the include, 2 is the
        // included layout's binding.
        includedLayouts = new ViewDataBinding.IncludedLayouts(3);
        includedLayouts.setIncludes(1, new String[]{"partial_health_card_affliction_info"},
                new int[]{2}, new int[]{2131493392});
    }

    public HealthInfoCardBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 3, includedLayouts, null));
    }

    private HealthInfoCardBinding(View root, Object[] bindings) {
        super(null, root, (ThreeTextBinding) bindings[2]);
        mDirtyFlags = -1L;
        // The included layout reports its changes to this binding
        ViewDataBinding included = this.handler;
        // The contained binding is registered only when the include produced one.
        if (included != null) {
            setContainedBinding(included);
        }
        this.cardView = ((MaterialCardView) bindings[0]);
        this.cardView.setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        setRootTag(root);

        // Bind listeners
        this.callback = new ClickDispatcher(1,0, this);
        
        // invalidateAll() runs last, so the flags start at 0x10 rather than the -1 set above.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HealthInfoActivity listener = this.activity;
        // Example: after setActivity(a) the flags hold 0x2, so fov is true and the card becomes
        // focusable and clickable; after setActivity(null), fov is false and clicks are switched
        // off. An item or index change alone skips this, because the click handler reads those
        // values when it fires.
        boolean fov = (dirtyFlags & 0x12L) != 0L && (listener != null);
        if ((dirtyFlags & 0x12L) != 0) {
            cardView.setFocusable(fov);
            ViewClickUtils.bindClick(this.cardView, this.callback, fov);
        }
        // Runs after the card's own updates, so the included layout catches up in the same pass.
        executeBindingsOn(this.handler);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
        }
        // The included binding is refreshed too, so a full refresh reaches every view.
        handler.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here, so this binding runs even
        // when only the include has changed.
        if(this.handler.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int i, Object observable, int localFieldId) {
        // Only field 0 with local id 0 is accepted: it sets bit 0x1 and returns true, and every
        // other report returns false.
        switch (i) {
            case 0:
                if (localFieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on, so the included layout observes with the same lifecycle.
        handler.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public void setItem(@Nullable SyncRecord item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        // Uses the same id, 98, that setVariable() routes to this setter.
        notifyPropertyChanged(98);
        requestRebind();
    }

    // Bind listeners

    @Override
    public final void onItemClick(View view, int itemIndex) {
        // The fields are read at click time, so the latest index and item are sent even if no
        // rebind has run since they changed. Without an activity, the click does nothing.
        eu.renrinex.android.HealthInfoActivity activity = this.activity;
        app.pigs.SyncRecord item = this.item;
        int index = this.index;
        if (activity != null) {
            activity.onValueChanged(index, item);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only the item has a variable id here; the index and the activity are set through their
        // own setters.
        if (98 == variableId) {
            setItem((SyncRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setIndex(int index) {
        this.index = index;
        synchronized (this) {
            this.mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(144);
        super.requestRebind();
    }

    public final void setActivity(eu.renrinex.android.HealthInfoActivity activity) {
        this.activity = activity;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
}
