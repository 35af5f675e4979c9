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

/**
 * Card wrapping one included three-text layout. A tap is forwarded to the activity with the bound
 * item and index.
 */
public final class HealthInfoCardBinding extends HealthInfoBinding implements ItemClickCallback {

    // Bind listener
    public final ClickDispatcher callback;

    // Instance vars
    @NonNull
    public final MaterialCardView cardView;
    public long mDirtyFlags;
    public static final A.z0_2 includedLayouts;

    static {
        // Slot 1 embeds the named layout at binding index 2, which the constructor casts to
        // ThreeTextBinding.
        includedLayouts = new A.z0_2(3);
        includedLayouts.l0(1, new String[]{"partial_health_card_affliction_info"},
                new int[]{2}, new int[]{2131493392});
    }

    public HealthInfoCardBinding(View root) {
        // The count 3 must cover every binding index read below, 0 to 2.
        this(root, N0.z_2.N(root, 3, includedLayouts, null));
    }

    private HealthInfoCardBinding(View root, Object[] bindings) {
        super(null, root, (ThreeTextBinding) bindings[2]);
        mDirtyFlags = -1L;
        // The included layout reports its changes to this binding
        N0.z_2 included = this.handler;
        if (included != null) {
            included.Y = this;
        }
        this.cardView = ((MaterialCardView) bindings[0]);
        this.cardView.setTag(null);
        ((FrameLayout) bindings[1]).setTag(null);
        V(root);

        // Bind listeners
        this.callback = new ClickDispatcher(1,0, this);
        
        // L() runs last, so the flags start at 0x10 rather than the -1 set above.
        L();
    }

    @Override
    public void E() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        HealthInfoActivity listener = this.activity;
        // The card is focusable and clickable only when an activity is attached. A null activity
        // turns both off.
        boolean fov = (dirtyFlags & 0x12L) != 0L && (listener != null);
        if ((dirtyFlags & 0x12L) != 0) {
            cardView.setFocusable(fov);
            ViewClickUtils.bindClick(this.cardView, this.callback, fov);
        }
        // The included layout is processed on every pass, even when no flag of this card was set.
        this.handler.F();
    }

    @Override
    public void L() {
        synchronized (this) {
            this.mDirtyFlags = 0x10L;
        }
        handler.L();
        Q();
    }

    @Override
    public boolean J() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending changes in the included layout also count as pending here.
        if(this.handler.J()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean O(int i, int localFieldId, Object observable) {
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
    public void U(androidx.lifecycle.w_2 lifecycleOwner) {
        super.U(lifecycleOwner);
        handler.U(lifecycleOwner);
    }

    @Override
    public void setItem(@Nullable SyncRecord item) {
        this.item = item;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(98);
        Q();
    }

    // Bind listeners

    @Override
    public final void onClick(View view, int itemIndex) {
        eu.renrinex.android.HealthInfoActivity activity = this.activity;
        app.pigs.SyncRecord item = this.item;
        // The itemIndex argument is ignored and the bound index is reported instead. A null
        // activity drops the tap.
        int index = this.index;
        if (activity != null) {
            activity.onItemClick(index, item);
        }
    }
}
