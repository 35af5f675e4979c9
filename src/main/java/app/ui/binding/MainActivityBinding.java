/*
 * Connects one MainActivity, passed in as a ScreenClickListener, to a card whose clicks go through
 * a listener object kept across passes. setActivity stores the value, raises bit 0x1 and requests
 * a rebind. executeBindings then points the listener at the current value and attaches it to the
 * card. The icon is drawn only after invalidateAll, sized from a dimension resource.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import app.ui.holder.ScreenClickListener;
import eu.renrinex.android.MainActivity;
import androidx.databinding.DataBindingComponent;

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
        MainActivity item = activity;
        long itemFlags = 0x3L & dirtyFlags;
        MainActivityClickListener callback;
        // Runs for bit 0x1 or 0x2 with a non-null item; with a null item callback stays null.
        if (itemFlags != 0L && item != null) {
            callback = mCallback;
            if (callback == null) {
                // Created once and kept in mCallback, so later passes only change its activity
                // field instead of allocating a new listener.
                callback = new MainActivityClickListener(10);
                mCallback = callback;
            }
            callback.activity = item;
        } else {
            callback = null;
        }
        if (itemFlags != 0L) {
            // Runs even when callback is null, which removes any listener that an earlier pass set
            // on the card.
            this.cardView.setOnClickListener(callback);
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
            // Overwrites the flags instead of ORing them, so a pending 0x1 is dropped; 0x2 alone
            // still passes the 0x3 test, so the listener is rebound along with the icon.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setActivity(ScreenClickListener item) {
        // Any other ScreenClickListener type throws ClassCastException here, before the bit is set.
        this.activity = (MainActivity) item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(68);
        requestRebind();
    }

    /** Binds the inflated transport_unreceived_card: the card root, its icon (binding_1) and its title. */
    public MainActivityBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private MainActivityBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The mapped slots are reordered here: slot 0 is the card, slot 2 the title and slot 1 the
        // icon.
        this(bindingComponent, root, (MaterialCardView) bindings[0], (TextView) bindings[2], (ImageView) bindings[1]);
        cardView.setTag(null);
        ((View) bindings[1]).setTag(null);
        setRootTag(root);
        // Raises 0x2, so the first pass both binds the icon and runs the click-listener step.
        invalidateAll();
    }

    public MainActivityBinding(DataBindingComponent bindingComponent, View root, MaterialCardView card, TextView titleText, ImageView iconImage) {
        super(bindingComponent, root, card, titleText, iconImage);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only variable id 68 is accepted; any other id returns false without touching state.
        if (68 == variableId) {
            setActivity((ScreenClickListener) variable);
            return true;
        }
        return false;
    }
}
