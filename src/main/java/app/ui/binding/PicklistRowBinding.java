/*
 * Binds a breed row: the label shows the breed's display name, and an icon is drawn at a fixed
 * dimension in the label's text colours. bindItem sets bit 0x1 and invalidateAll sets 0x2;
 * executeBindings snapshots and clears the bits under the lock, updates the label on either bit
 * and redraws the icon only on a full rebind.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import app.databinding.text.TextViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.icons2.Colors;
import app.model.Breed;

import eu.renrinex.android.R;
import androidx.databinding.DataBindingComponent;

public final class PicklistRowBinding extends IconTextBinding2 {
    
    public static final SparseIntArray viewIds;
    public long dirtyFlags;

    static {
        (viewIds = new SparseIntArray()).put(R.id.labelSpacer, 3);
    }

    /**
     * dirtyFlags stays zero and nothing is invalidated, so no binding happens until invalidateAll
     * or bindItem runs.
     */
    public PicklistRowBinding(final DataBindingComponent bindingComponent, final View view, final TextView textView, final ImageView imageView) {
        super(bindingComponent, view, textView, imageView);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Breed presenterState = this.presenterState;
        final long itemFlags = dirtyFlags & 0x3L;
        String label = null;
        // A null breed gives a null label.
        if (itemFlags != 0L && presenterState != null) {
            label = presenterState.getDisplayName();
        }
        if (itemFlags != 0L) {
            TextViewUtils.setText(this.labelText, label);
        }
        if ((dirtyFlags & 0x2L) != 0x0L) {
            final ImageView iconView = this.iconView;
            // Reads labelText's colour list at bind time, so the icon keeps those colours until
            // the next full rebind.
            CompoundDrawableHelper.setImageIcon(iconView, Colors.breedIcon, ViewUtils.getDimension(iconView, R.dimen.message_icon_size), this.labelText.getTextColors());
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
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No observed fields exist, so every change notification is reported as unhandled.
        return false;
    }

    @Override
    public final void bindItem(final Breed presenterState) {
        this.presenterState = presenterState;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        // Property id 15 is the id that setVariable routes to bindItem.
        this.notifyPropertyChanged(15);
        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (15 == variableId) {
            bindItem((Breed) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
