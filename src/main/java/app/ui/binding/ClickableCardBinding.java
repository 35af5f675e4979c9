/*
 * Binds a clickable card. The layout variable is set through setItem or through setVariable with
 * id 68, and it becomes the activity inside a reused MainActivityClickListener attached to the
 * card. A full invalidation also sets the icon from CARD_ICON, sized by a dimension and tinted
 * with the title's text colours. A dirty-flag word, guarded by the object's monitor, records what
 * changed. executeBindings takes and clears that word, then applies only the parts whose bits are
 * set.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import eu.renrinex.android.MainActivity;
import eu.renrinex.android.R;
import app.ui.holder.ScreenClickListener;
import app.icons2.Colors;
import androidx.databinding.DataBindingComponent;

public final class ClickableCardBinding extends ImageCardBinding {
    /**
     * Maps view ids to slots in the array mapBindings returns; the clickTarget view lands in slot
     * 2, which the constructor casts to the title TextView.
     */
    public static final SparseIntArray clickTargetIds = new SparseIntArray();
    /**
     * Created on the first bind that has an activity and reused afterwards, so later binds only
     * swap its activity.
     */
    public MainActivityClickListener clickHandler;
    /**
     * Bit 0 is set by setItem and bit 1 by invalidateAll; zero means nothing is pending.
     */
    public long dirtyFlags;
    static {
        clickTargetIds.put(R.id.clickTarget, 2);
        clickTargetIds.put(R.id.header_wrapper, 3);
    }

    public ClickableCardBinding(DataBindingComponent bindingComponent, View rootView, MaterialCardView cardView, TextView titleText, ImageView iconImage) {
        super(bindingComponent, rootView, cardView, titleText, iconImage);
    }

    /** Binds the inflated transport_unsent_card: the card root, its icon (binding_1) and its title. */
    public ClickableCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks the root and fills 4 view slots, which the private constructor unpacks
        // by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, clickTargetIds));
    }

    private ClickableCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (MaterialCardView) bindings[0], (TextView) bindings[2], (ImageView) bindings[1]);
        cardView.setTag(null);
        iconImage.setTag(null);
        setRootTag(root);
        // Queues the first full bind, so the icon is set even if no item is ever given.
        invalidateAll();
    }

    @Override
    public final void setItem(ScreenClickListener mActivity) {
        // Callers must pass a MainActivity; any other ScreenClickListener fails this cast.
        this.mActivity = (MainActivity) mActivity;
        synchronized (this) {
            this.dirtyFlags |= 1L;
        }
        // 68 is the variable id that setVariable routes to this setter.
        notifyPropertyChanged(68);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long flags;
        MainActivityClickListener listener;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        MainActivity mActivity = this.mActivity;
        // Either bit runs the listener step; with a null activity the card gets a null listener,
        // e.g. flags 2 and no item clears any earlier listener.
        if ((flags & 3L) == 0 || mActivity == null) {
            listener = null;
        } else {
            MainActivityClickListener handler = this.clickHandler;
            if (handler == null) {
                handler = new MainActivityClickListener(11);
                this.clickHandler = handler;
            }
            // The handler is pointed at the current activity on every pass, so clicks reach the
            // latest item.
            handler.activity = mActivity;
            listener = handler;
        }
        if ((flags & 3L) != 0) {
            this.cardView.setOnClickListener(listener);
        }
        // Only invalidateAll sets bit 1, so the icon is redrawn on full rebinds and not when the
        // item changes.
        if ((flags & 2L) != 0) {
            ImageView iconImage = this.iconImage;
            CompoundDrawableHelper.setIcon(iconImage, Colors.CARD_ICON, ViewUtils.getDimension(iconImage, 2131165377), this.titleText.getTextColors());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (68 == variableId) {
            setItem((ScreenClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
