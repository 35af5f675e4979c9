/*
 * Binds a card layout holding a title, an icon image, a button and a RecyclerView, all passed to
 * ImageCardBinding3. The mapping constructor finds six slots, some by binding tag and the rest by
 * id through VIEW_IDS, then clears the tags and calls invalidateAll(). The single binding pass
 * draws a placeholder icon tinted with the title's text colors, so the title view must already be
 * assigned when it runs.
 */
package app.ui.binding;

import androidx.databinding.ViewDataBinding;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import androidx.databinding.DataBindingComponent;

/**
 * Only bit 1, set by invalidateAll(), is used. No fields are observed, so O() always returns false and E()
 * only repeats the placeholder icon setup.
 */
public final class ImageListBinding extends ImageCardBinding3 {
    // View ids mapped to their index in the bindings array.
    public static final SparseIntArray VIEW_IDS;

    public long dirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_IDS = sparseIntArray;
        // Four views are resolved by id and land in slots 2 to 5.
        sparseIntArray.put(2131297116, 2);
        VIEW_IDS.put(2131296349, 3);
        VIEW_IDS.put(2131296360, 4);
        VIEW_IDS.put(2131296719, 5);
    }

    @Override
    public final void executeBindings() {
        long flags;
        // Reading and clearing happen together under the lock, so a flag set during the pass is
        // kept for the next one.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        if ((flags & 1) != 0) {
            ImageView imageView = this.iconImage;
            // The icon is sized by a value read through getDimension and colored with the title
            // text's color list, which is read anew on each full rebind.
            CompoundDrawableHelper.setImageIcon(imageView, Icons.PLACEHOLDER, ViewUtils.getDimension(imageView, 2131165377), this.titleText.getTextColors());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ImageListBinding(DataBindingComponent bindingComponent, View root) {
        // Six slots are requested: 0 is the root and 1 to 5 are the views passed on to the
        // superclass.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private ImageListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is the card, 2 the title, 3 the icon, 4 the button and 5 the list. Slot 0 is the
        // root and is not stored.
        this(bindingComponent, root, (MaterialCardView) bindings[1], (TextView) bindings[2], (ImageView) bindings[3], (MaterialButton) bindings[4], (RecyclerView) bindings[5]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The direct constructor only stores the views. It does no mapping, tag clearing or
     * invalidateAll(), so the first pass must be requested by the caller.
     */
    public ImageListBinding(DataBindingComponent bindingComponent, View view, MaterialCardView cardView, TextView titleText, ImageView iconImage, MaterialButton button, RecyclerView recyclerView) {
        super(bindingComponent, view, cardView, titleText, iconImage, button, recyclerView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
