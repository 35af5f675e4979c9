/*
 * Binds a card whose content never changes. The first pass sets a counter icon on the image and a
 * user icon style on the title and subtitle. invalidateAll sets the single dirty bit that
 * executeBindings checks, and no observed field can set it again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.databinding.adapters.ViewUtils;
import app.icons2.FontAwesome;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.bindings.IconBindingAdapter;
import androidx.databinding.DataBindingComponent;
import eu.renrinex.android.R;

public final class ImageCardBinding2 extends AbstractCardBinding {
    /**
     * Views found by id instead of by binding tag, mapped to array indices 4 to 9 for mapBindings.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        ImageCardBinding2.sViewsWithIds.put(2131298730, 4);
        ImageCardBinding2.sViewsWithIds.put(2131298653, 5);
        ImageCardBinding2.sViewsWithIds.put(2131298654, 6);
        ImageCardBinding2.sViewsWithIds.put(2131297920, 7);
        ImageCardBinding2.sViewsWithIds.put(2131297622, 8);
        ImageCardBinding2.sViewsWithIds.put(2131297919, 9);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Bit 1 is set only by invalidateAll, so this block runs once per full refresh.
        if ((flags & 1L) != 0L) {
            ImageView imageView = this.imageView;
            // The icon size comes from a dimension resource and its tint from the label's text
            // colours, so the image follows the label's colour states.
            CompoundDrawableHelper.setImageIcon(imageView, Icons.counter, ViewUtils.getDimension(imageView, 2131165371),
                    this.labelView.getTextColors());
            TextView titleView = this.titleView;
            FontAwesomeIcon icon = FontAwesome.user;
            // Title and subtitle get the same icon and the same default icon size.
            IconBindingAdapter.applyTextStyle(titleView, R.dimen.icon_size_default, titleView, icon, null);
            TextView subtitleView = this.subtitleView;
            IconBindingAdapter.applyTextStyle(subtitleView, R.dimen.icon_size_default, subtitleView, icon, null);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every change is ignored and no rebind is scheduled.
        return false;
    }

    public final TextView labelView;

    public ImageCardBinding2(DataBindingComponent bindingComponent, View root) {
        // 10 slots: indices 0 to 3 are tagged views, and 4 to 9 come from sViewsWithIds.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    private ImageCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ImageView) bindings[1], (MaterialCardView) bindings[0], (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4]);
        // Only the four tagged views carry binding tags to clear; the label at index 4 is found by
        // id.
        for (int i = 0; i < 4; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    public ImageCardBinding2(DataBindingComponent bindingComponent, View view, ImageView imageView, MaterialCardView cardView,
            TextView titleView, TextView subtitleView, TextView labelView) {
        super(bindingComponent, view, imageView, cardView, titleView, subtitleView, labelView);
        this.labelView = labelView;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
