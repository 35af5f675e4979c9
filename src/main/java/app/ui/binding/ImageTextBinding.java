/*
 * Binds a row made of an icon and a label. setItem stores a BucketSelection (bit 0x2), and
 * setListener stores a ToggleViewModel that is also observed in slot 0 (bit 0x1); invalidateAll
 * sets 0x4. executeBindings builds the label from the item's room, its position and the listener,
 * and shows the icon only when the item is expanded.
 */
package app.ui.binding;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import adapter.BucketSelection;
import app.databinding.text.TextViewUtils;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.ui4.ToggleViewModel;
import app.databinding.adapters.ViewUtils;
import androidx.databinding.ViewDataBinding;

public final class ImageTextBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    /**
     * Set by setItem: it holds the row's BucketSelection, not a view.
     */
    public BucketSelection textView;
    public ToggleViewModel listener;
    /**
     * All ones at first; the constructor's invalidateAll sets it to 0x4.
     */
    public long dirtyFlags = -1L;
    public final ImageView iconImageView;
    public final TextView textView1;

    static {
        DEFAULT_VALUE = 0;
    }

    public ImageTextBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 3, null, null));
    }

    private ImageTextBinding(View view, Object[] n) {
        // One listener slot, used for the ToggleViewModel.
        super(null, view, 1);
        ((LinearLayoutCompat) n[0]).setTag(null);
        final ImageView iconImageView = (ImageView) n[1];
        this.iconImageView = iconImageView;
        iconImageView.setTag(null);
        final TextView textView1 = (TextView) n[2];
        this.textView1 = textView1;
        textView1.setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final BucketSelection textView = this.textView;
        final ToggleViewModel listener = this.listener;
        StringBuilder d = null;
        boolean expanded = false;
        final boolean b = (0x7L & dirtyFlags) != 0x0L;
        if (b) {
            // expanded is read only when the item changed or on a full pass, and the icon is
            // written under the same mask, so a listener-only change leaves the icon as it was.
            if ((dirtyFlags & 0x6L) != 0x0L && textView != null) {
                expanded = textView.expanded;
            }
            if (textView != null) {
                final Context context = this.getRoot().getContext();
                // The label depends on both the item and the listener, so any of the three bits
                // rebuilds it; with no item it stays null and the text is cleared.
                d = textView.room.buildNumberedLabel(context, textView.position, listener);
            }
        }
        if ((dirtyFlags & 0x6L) != 0x0L) {
            VisibilityBindingAdapter.visibleOrGone(this.iconImageView, expanded);
        }
        // 0x4 is only set by invalidateAll, so the icon is applied once
        if ((dirtyFlags & 0x4L) != 0x0L) {
            final ImageView iconImageView = this.iconImageView;
            final FontAwesomeIcon icon = Icons.itemIcon;
            // The icon drawable is applied once, sized by a dimension read from the view's
            // resources.
            ViewUtils.setIconDrawable(this.iconImageView, 2131099918, iconImageView, icon, ViewUtils.getDimension(iconImageView, 2131165371));
        }
        if (b) {
            TextViewUtils.setText(this.textView1, d);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        if (n == 0) {
            final ToggleViewModel toggleViewModel = (ToggleViewModel) o;
            if (n2 == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public final void setListener(ToggleViewModel listener) {
        // Registering before storing moves slot 0 from the old view model to the new one, so only
        // the current listener's changes set bit 0x1.
        updateRegistration(0, listener);
        this.listener = listener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(127);
        super.requestRebind();
    }

    public final void setItem(BucketSelection item) {
        this.textView = item;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }
}
