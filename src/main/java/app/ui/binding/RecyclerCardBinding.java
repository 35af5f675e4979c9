package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;

public final class RecyclerCardBinding extends WeighingItemBinding {
    public static final SparseIntArray viewIdIndexes = new SparseIntArray();

    /**
     * Starts at zero, and only L() sets bit 0x1. Until L() runs, E() applies nothing.
     */
    public long dirtyFlags;
    static {
        viewIdIndexes.put(2131298090, 3);
        viewIdIndexes.put(2131298100, 4);
        viewIdIndexes.put(2131298102, 5);
        viewIdIndexes.put(2131298101, 6);
    }

    public RecyclerCardBinding(final N0.f_2 bindingComponent, final View root,
                               final MaterialButton actionButton, final RecyclerView itemList,
                               final MaterialButton removeButton, final MaterialCardView rootView,
                               final TextView titleText, final ImageView iconImage) {
        super(bindingComponent, root, actionButton, itemList, removeButton, rootView, titleText, iconImage);
    }
    @Override
    public final void E() {
        final long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // 0x1 is the only bit this class uses. The icons are applied once per L(), and the image
        // is tinted with the title text's colors as they are at that moment.
        if ((0x1 & dirtyFlags) != 0) {
            CompoundDrawableHelper.setButtonIcon(actionButton, z5.f_2.M, null);
            CompoundDrawableHelper.setImageIcon(iconImage, z5.d_2.F0, A.u_2.A(iconImage, 2131165377), titleText.getTextColors());
        }
    }

    @Override
    public final boolean J() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void L() {
        synchronized(this) {
            dirtyFlags = 0x1L;
        }
        Q();
    }

    @Override
    public final boolean O(final int localFieldId, final int fieldId, final Object object) {
        // This binding observes nothing, so every change notice is refused.
        return false;
    }
}
