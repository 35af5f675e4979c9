package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Colors;

/**
 * Has no bound variables. Only bit 1, set by L(), does any work, once after each full
 * invalidation.
 */
public final class CardGridBinding2 extends ThreeCardBinding3 {

    /**
     * Nine view ids mapped to view indexes 4 to 12.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(2131298345, 4);
        sViewsWithIds.put(2131298347, 5);
        sViewsWithIds.put(2131298346, 6);
        sViewsWithIds.put(2131296656, 7);
        sViewsWithIds.put(2131296658, 8);
        sViewsWithIds.put(2131296657, 9);
        sViewsWithIds.put(2131298269, 10);
        sViewsWithIds.put(2131298271, 11);
        sViewsWithIds.put(2131298270, 12);
    }

    @Override
    public final void E() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The first and third icons take their tint from their titles' text colors, so each icon
        // follows its title's color states.
        if ((dirtyFlags & 1L) != 0L) {
            AppCompatImageView iconFirst = this.iconFirst;
            CompoundDrawableHelper.setIconDrawable(iconFirst, Colors.CARD_FIRST,
                    iconFirst.getResources().getDimension(2131165377), titleFirst.getTextColors());
            AppCompatImageView iconThird = this.iconThird;
            CompoundDrawableHelper.setIconDrawable(iconThird, Colors.CARD_THIRD,
                    iconThird.getResources().getDimension(2131165377), titleThird.getTextColors());
            // ImageView.setImageTintList needs API level 21. When this check fails, the second
            // icon is left untinted here.
            if (N0.z_2.c0 >= 21) {
                iconSecond.setImageTintList(titleSecond.getTextColors());
            }
        }
    }

    @Override
    public final boolean J() {
        synchronized (this) {
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void L() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        Q();
    }

    @Override
    public final boolean O(int localFieldId, int fieldId, Object object) {
        return false;
    }

    public CardGridBinding2(N0.f_2 bindingComp, View view, MaterialCardView cardFirst, TextView titleFirst,
            AppCompatImageView iconFirst, MaterialCardView cardSecond, TextView titleSecond,
            AppCompatImageView iconSecond, MaterialCardView cardThird, TextView titleThird,
            AppCompatImageView iconThird) {
        super(bindingComp, view, cardFirst, titleFirst, iconFirst, cardSecond, titleSecond, iconSecond, cardThird,
                titleThird, iconThird);
    }
}
