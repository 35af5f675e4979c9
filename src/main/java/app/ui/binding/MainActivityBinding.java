package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import app.ui.ActivityItem;
import eu.renrinex.android.MainActivity;
import androidx.databinding.DataBindingComponent;

/**
 * Binds an activity item to a clickable card with a tinted icon.
 */
public final class MainActivityBinding extends ActivityCardBinding {
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public MainActivityClickListener mCallback;
    /**
     * Starts at 0, and the shown constructor sets no bits. Nothing binds until setItem() or invalidateAll()
     * raises a bit.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131298855, 2);
        sViewsWithIds.put(2131298854, 3);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        MainActivity item = mItem;
        long itemFlags = 0x3L & dirtyFlags;
        MainActivityClickListener callback;
        // One listener is created lazily and retargeted on each item change. A null item passes
        // null, which removes the card's click listener.
        if (itemFlags != 0L && item != null) {
            callback = mCallback;
            if (callback == null) {
                callback = new MainActivityClickListener(10);
                mCallback = callback;
            }
            callback.target = item;
        } else {
            callback = null;
        }
        if (itemFlags != 0L) {
            this.card.setOnClickListener(callback);
        }
        // The icon is bound only on bit 0x2, which only invalidateAll() sets, so item changes never redraw it.
        // Its tint follows the title's text colours.
        if ((dirtyFlags & 0x2L) != 0L) {
            ImageView icon = this.iconImage;
            CompoundDrawableHelper.setImageIcon(icon, Colors.ACTIVITY_ICON, ViewUtils.getDimensionPixelSize(icon, 2131165377), this.titleText.getTextColors());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setItem(ActivityItem item) {
        // Any other ActivityItem type throws ClassCastException here, before the bit is set.
        this.mItem = (MainActivity) item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root, MaterialCardView card, TextView titleText, ImageView iconImage) {
        super(bindingComponent, root, card, titleText, iconImage);
    }
}
