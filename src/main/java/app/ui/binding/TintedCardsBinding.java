/*
 * Binds four cards, each with a title and an icon. The first card is visible only when the
 * selected item's pig query reports a match, and a full rebind draws every icon with its title's
 * text colours. The public two-argument constructor maps 17 slots, and the private one hands the
 * cards, titles and icons from fixed slots to the superclass, clears tags and calls invalidateAll.
 * executeBindings snapshots and clears the dirty bits, then updates the first card under bit 0x01
 * or 0x02 and the icons under 0x02 alone.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.db.QueryBuilder;
import app.icons2.Colors;
import app.pigs.BirthRegistrationViewModel;
import androidx.databinding.DataBindingComponent;

/**
 * Dirty bits: 0x01 for the selected item and 0x02 for a full rebind, which invalidateAll() sets.
 */
public final class TintedCardsBinding extends IconCardGroupBinding {
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public long dirtyFlags;

    public TintedCardsBinding(DataBindingComponent component, View root, MaterialCardView firstCard, TextView firstTitle, ImageView firstIcon, MaterialCardView secondCard, TextView secondTitle, ImageView secondIcon, MaterialCardView thirdCard, TextView thirdTitle, ImageView thirdIcon, MaterialCardView fourthCard, TextView fourthTitle, ImageView fourthIcon) {
        super(component, root, firstCard, firstTitle, firstIcon, secondCard, secondTitle, secondIcon, thirdCard, thirdTitle, thirdIcon, fourthCard, fourthTitle, fourthIcon);
    }

    /** Binds the inflated layout fragment_birth_registration: slots 1 to 5 are the first card and the four icons. */
    public TintedCardsBinding(DataBindingComponent component, View root) {
        // The id map fills slots 6 to 16; slots 0 to 5 come from binding tags.
        this(component, root, mapBindings(component, root, 17, null, sViewsWithIds));
    }

    private TintedCardsBinding(DataBindingComponent component, View root, Object[] bindings) {
        // Titles come from id slots 9 to 12, and the second to fourth cards come from id slots 6
        // to 8.
        this(component, root, (MaterialCardView) bindings[1], (TextView) bindings[9], (ImageView) bindings[2], (MaterialCardView) bindings[6], (TextView) bindings[10], (ImageView) bindings[3], (MaterialCardView) bindings[7], (TextView) bindings[11], (ImageView) bindings[4], (MaterialCardView) bindings[8], (TextView) bindings[12], (ImageView) bindings[5]);
        // Only the tagged slots 0 to 5 have their binding tags cleared; slots 6 and up are left
        // alone.
        for (int i = 0; i <= 5; i++) {
            ((View) bindings[i]).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(2131298721, 6);
        sViewsWithIds.put(2131298723, 7);
        sViewsWithIds.put(2131298722, 8);
        sViewsWithIds.put(2131298717, 9);
        sViewsWithIds.put(2131298719, 10);
        sViewsWithIds.put(2131298718, 11);
        sViewsWithIds.put(2131298095, 12);
        sViewsWithIds.put(2131298097, 13);
        sViewsWithIds.put(2131298096, 14);
        sViewsWithIds.put(2131297161, 15);
        sViewsWithIds.put(2131297160, 16);
    }

    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        BirthRegistrationViewModel selectedItem = this.selectedItem;
        // Mask 3 is the selected-item bit or the full bit.
        long itemFlags = flags & 3L;
        boolean exists;
        if (itemFlags != 0L) {
            QueryBuilder pigQuery;
            if (selectedItem != null) {
                pigQuery = selectedItem.getPigQuery();
            } else {
                pigQuery = null;
            }

            if (pigQuery != null) {
                exists = pigQuery.exists();
            } else {
                // A missing item or query passes false to setVisible, the same as a query with no
                // match.
                exists = false;
            }
        } else {
            exists = false;
        }

        if (itemFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.firstCard, exists);
        }

        if ((flags & 2L) != 0L) {
            // Each icon is drawn with its title's text colour state list, so it follows the same
            // colour states. The fourth icon uses a different dimension resource from the other
            // three.
            CompoundDrawableHelper.setImageIcon(this.firstIcon, Colors.ICON_FIRST, ViewUtils.getDimension(this.firstIcon, 2131165377), this.firstTitle.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.secondIcon, Colors.ICON_SECOND, ViewUtils.getDimension(this.secondIcon, 2131165377), this.secondTitle.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.thirdIcon, Colors.ICON_THIRD, ViewUtils.getDimension(this.thirdIcon, 2131165377), this.thirdTitle.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.fourthIcon, Colors.ICON_FOURTH, ViewUtils.getDimension(this.fourthIcon, 2131165373), this.fourthTitle.getTextColors());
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
            // 0x02 replaces any pending bits and falls inside both masks, so the next pass redoes
            // the first card and all four icons.
            this.dirtyFlags = 2L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered here, so every field change is reported as not handled.
        return false;
    }

   @Override
   public boolean setVariable(int variableId, Object variable) {
      // Its variables are set through its fields: no setter here takes a variable id.
      return false;
   }
}
