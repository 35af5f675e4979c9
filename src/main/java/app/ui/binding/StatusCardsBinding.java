/*
 * Tints the icons of three cards once per full invalidation, each with its own color, a shared
 * dimension and its title's text colors. It has no variables or observed fields, so bit 1 from
 * invalidateAll is the only thing that triggers a bind.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.icons2.Colors;

public final class StatusCardsBinding extends TripleCardBinding {
    public static final SparseIntArray sViewIds;
    public long mDirtyFlags;

    static {
        sViewIds = new SparseIntArray();
        // Ids map the cards and titles to slots 4 to 12, three per card; the icons come from
        // tagged slots 1 to 3, and slot 0 is the root.
        sViewIds.put(2131297115, 4);
        sViewIds.put(2131297119, 5);
        sViewIds.put(2131297118, 6);
        sViewIds.put(2131296566, 7);
        sViewIds.put(2131296569, 8);
        sViewIds.put(2131296568, 9);
        sViewIds.put(2131297490, 10);
        sViewIds.put(2131297492, 11);
        sViewIds.put(2131297491, 12);
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        if ((1 & j) != 0) {
            // Each icon reads its title's text colors at bind time, so a later change to a title's
            // colors does not retint the icon until invalidateAll runs again.
            CompoundDrawableHelper.setImageIcon(this.firstIcon, Colors.tintFirst, ViewUtils.getDimension(this.firstIcon,
                    2131165377), this.firstTitle.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.secondIcon, Colors.tintSecond, ViewUtils.getDimension(this.secondIcon,
                    2131165377), this.secondTitle.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.thirdIcon, Colors.tintThird, ViewUtils.getDimension(this.thirdIcon,
                    2131165377), this.thirdTitle.getTextColors());
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so no change can mark this binding dirty.
        return false;
    }

    /** The binding of an inflated triple_card: each card with its title (ids) and its icon (binding_1..3). */
    public StatusCardsBinding(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view, 13, null, sViewIds));
    }

    private StatusCardsBinding(DataBindingComponent component, View view, Object[] bindings) {
        // For example the first card is slot 4, its title slot 5 and its icon slot 1; the second
        // and third follow at slots 7, 8, 2 and 10, 11, 3.
        this(component, view, (MaterialCardView) bindings[4], (TextView) bindings[5], (ImageView) bindings[1],
                (MaterialCardView) bindings[7], (TextView) bindings[8], (ImageView) bindings[2],
                (MaterialCardView) bindings[10], (TextView) bindings[11], (ImageView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        // Like the root, the three icons were found by their tags; clearing the tags leaves them
        // as ordinary views.
        firstIcon.setTag(null);
        secondIcon.setTag(null);
        thirdIcon.setTag(null);
        setRootTag(view);
        // Sets bit 1 so the first pass tints all three icons.
        invalidateAll();
    }

    public StatusCardsBinding(DataBindingComponent component, View view, MaterialCardView firstCard, TextView firstTitle,
            ImageView firstIcon, MaterialCardView secondCard, TextView secondTitle, ImageView secondIcon,
            MaterialCardView thirdCard, TextView thirdTitle, ImageView thirdIcon) {
        // This public constructor only passes views to the base; it neither clears tags nor
        // invalidates, so a binding made through it stays idle until invalidateAll is called.
        super(component, view, firstCard, firstTitle, firstIcon, secondCard, secondTitle, secondIcon, thirdCard,
                thirdTitle, thirdIcon);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
