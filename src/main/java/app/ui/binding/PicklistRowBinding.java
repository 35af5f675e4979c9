package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import A.u_2;
import N0.f_2;
import app.databinding.text.TextViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.icons2.Colors;
import app.model.Breed;

import eu.renrinex.android.R;

/**
 * Binds a Breed's display name and a tinted breed icon.
 */
public final class PicklistRowBinding extends PicklistRowBinderBase {
    
    public static final SparseIntArray viewIds;
    /**
     * Dirty bits are 0x1 breed and 0x2 full rebind.
     */
    public long dirtyFlags;

    static {
        (viewIds = new SparseIntArray()).put(R.id.labelSpacer, 3);
    }

    public PicklistRowBinding(final f_2 bindingComponent, final View view, final TextView textView, final ImageView imageView) {
        super(bindingComponent, view, textView, imageView);
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Breed presenterState = this.presenterState;
        final long itemFlags = dirtyFlags & 0x3L;
        String label = null;
        // A null breed clears the label.
        if (itemFlags != 0L && presenterState != null) {
            label = presenterState.getDisplayName();
        }
        if (itemFlags != 0L) {
            TextViewUtils.setText(this.labelText, label);
        }
        // The icon takes the label's text colors at the time of a full rebind only. A later breed
        // change keeps the earlier tint.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            final ImageView iconView = this.iconView;
            CompoundDrawableHelper.setImageIcon(iconView, Colors.breedIcon, u_2.A(iconView, 2131165377), this.labelText.getTextColors());
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public final void L() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        this.Q();
    }

    @Override
    public final boolean O(final int localFieldId, final int fieldId, final Object object) {
        // No observable fields are tracked, so no change is ever reported.
        return false;
    }

    @Override
    public final void bindItem(final Breed presenterState) {
        this.presenterState = presenterState;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        this.notifyPropertyChanged(15);
        this.Q();
    }
}
