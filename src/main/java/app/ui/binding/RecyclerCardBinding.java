/*
 * Binds a card that holds an action button, a list, a remove button, a title and an icon image,
 * with no bound variables. The views are found once by mapBindings and passed by index to the
 * parent's constructor. invalidateAll sets the single dirty bit, and requestRebind schedules
 * executeBindings, which applies the check icon and the tinted image icon.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import app.icons2.Icons;
import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import androidx.databinding.DataBindingComponent;
import eu.renrinex.android.R;

public final class RecyclerCardBinding extends WeighingItemBinding {
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    /**
     * Starts at zero, and only invalidateAll() sets bit 0x1. Until invalidateAll() runs, E() applies nothing.
     */
    public long dirtyFlags;
    static {
        // These ids fill indices 3 to 6 of the seven-slot array; the remaining views come from
        // binding tags, which the constructor clears.
        viewIdIndexes.put(2131298090, 3);
        viewIdIndexes.put(2131298100, 4);
        viewIdIndexes.put(2131298102, 5);
        viewIdIndexes.put(2131298101, 6);
    }

    public RecyclerCardBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdIndexes));
    }

    private RecyclerCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Indices are reordered into the parent's parameter order: 1 action button, 4 list, 5
        // remove button, 6 card, 2 title, 3 icon.
        this(bindingComponent, root, (MaterialButton) bindings[1], (RecyclerView) bindings[4], (MaterialButton) bindings[5], (MaterialCardView) bindings[6], (TextView) bindings[2], (ImageView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Only this path calls invalidateAll. A binding made through the public eight-argument
        // constructor starts with no pending work until something invalidates it.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Passes the views straight to the parent without tagging the root or scheduling bindings.
     */
    public RecyclerCardBinding(final DataBindingComponent bindingComponent, final View root,
                               final MaterialButton actionButton, final RecyclerView itemList,
                               final MaterialButton removeButton, final MaterialCardView rootView,
                               final TextView titleText, final ImageView iconImage) {
        super(bindingComponent, root, actionButton, itemList, removeButton, rootView, titleText, iconImage);
    }
    @Override
    public final void executeBindings() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 0x1 is the only bit this class uses. The icons are applied once per invalidateAll(), and the image
        // is tinted with the title text's colors as they are at that moment.
        if ((0x1 & dirtyFlags) != 0) {
            CompoundDrawableHelper.setButtonIcon(actionButton, Icons.CHECK, null);
            CompoundDrawableHelper.setImageIcon(iconImage, Icons.iconImage, ViewUtils.getDimension(iconImage, R.dimen.message_icon_size), titleText.getTextColors());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Nothing is observed, so the flag word alone decides whether work is pending.
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        // requestRebind schedules the pass instead of running it, so several invalidations before
        // a frame collapse into one.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        // No fields are observed, so no change can mark this binding dirty.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
