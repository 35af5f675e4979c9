/*
 * Tints the three card icons of a grid from their titles' text colors. The cards and titles are
 * found by view id through sViewsWithIds and the icons by tag. Construction ends with
 * invalidateAll, so the first pass does the tinting.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.icons2.Colors;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Has no bound variables. Only bit 1, set by invalidateAll(), does any work, once after each full
 * invalidation.
 */
public final class CardGridBinding2 extends ThreeCardBinding3 {

    /**
     * Nine view ids map to slots 4 to 12. Only slots 4, 5, 7, 8, 10 and 11 are passed on as the
     * cards and titles.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts at 0, so nothing is bound until invalidateAll sets bit 1.
     */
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
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        if ((dirtyFlags & 1L) != 0L) {
            AppCompatImageView iconFirst = this.iconFirst;
            // The first and third icons each get a drawable built from a fixed color and a
            // dimension resource, tinted with the matching title's color state list.
            CompoundDrawableHelper.setIconDrawable(iconFirst, Colors.CARD_FIRST,
                    iconFirst.getResources().getDimension(2131165377), titleFirst.getTextColors());
            AppCompatImageView iconThird = this.iconThird;
            CompoundDrawableHelper.setIconDrawable(iconThird, Colors.CARD_THIRD,
                    iconThird.getResources().getDimension(2131165377), titleThird.getTextColors());
            // ImageView.setImageTintList exists only from API 21, so on older builds this code
            // leaves the second icon untinted.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                iconSecond.setImageTintList(titleSecond.getTextColors());
            }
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
            // This assignment is the only place bit 1 gets set.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public CardGridBinding2(DataBindingComponent bindingComp, View view, MaterialCardView cardFirst, TextView titleFirst,
            AppCompatImageView iconFirst, MaterialCardView cardSecond, TextView titleSecond,
            AppCompatImageView iconSecond, MaterialCardView cardThird, TextView titleThird,
            AppCompatImageView iconThird) {
        super(bindingComp, view, cardFirst, titleFirst, iconFirst, cardSecond, titleSecond, iconSecond, cardThird,
                titleThird, iconThird);
    }

    /** Binds balance_pen_pig_remove: the cards, their titles and texts by id (4 to 12), the icons by tag (1 to 3). */
    public CardGridBinding2(DataBindingComponent bindingComp, View root) {
        // mapBindings fills a 13-slot array, slots 0 to 12.
        this(bindingComp, root, mapBindings(bindingComp, root, 13, null, sViewsWithIds));
    }

    private CardGridBinding2(DataBindingComponent bindingComp, View root, Object[] views) {
        this(bindingComp, root, (MaterialCardView) views[4], (TextView) views[5], (AppCompatImageView) views[1],
                (MaterialCardView) views[7], (TextView) views[8], (AppCompatImageView) views[2],
                (MaterialCardView) views[10], (TextView) views[11], (AppCompatImageView) views[3]);
        ((View) views[0]).setTag(null);
        // Clearing the tags removes the markers that mapBindings used to find the icons.
        iconFirst.setTag(null);
        iconSecond.setTag(null);
        iconThird.setTag(null);
        setRootTag(root);
        // Requests the first pass, which applies the icon tints.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
