/*
 * Concrete binding for a measurement card, built on CardItemBinding8. The one-argument constructor
 * asks mapBindings for 11 views, and the private constructor casts them into the superclass
 * fields, clears the tags on the card and title, and calls invalidateAll. invalidateAll sets dirty
 * bit 1 and requests a rebind, and executeBindings then uses that bit to draw the angle-down icon.
 * No fields or variables are observed, so onFieldChange and setVariable always return false.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.icons2.IconCatalog;

import eu.renrinex.android.R;
import androidx.databinding.DataBindingComponent;

public final class CardItemBinding9 extends CardItemBinding8 {

    /**
     * Each slot here must hold the view type that the private constructor casts it to. For
     * example, enterMeasurementButton sits at slot 9, and slot 9 is cast to TextView and passed as
     * guideLine.
     */
    public static final SparseIntArray sViewIndexes;
    static {
        sViewIndexes = new SparseIntArray();
        sViewIndexes.put(R.id.measurement1View, 2);
        sViewIndexes.put(R.id.measurement1Layout, 3);
        sViewIndexes.put(R.id.measurement1SectionDivider, 4);
        sViewIndexes.put(R.id.measurement1Note, 5);
        sViewIndexes.put(R.id.measurement1Status, 6);
        sViewIndexes.put(R.id.measurement1SummaryExpanded, 7);
        sViewIndexes.put(R.id.measurementLabelGuideLine, 8);
        sViewIndexes.put(R.id.enterMeasurementButton, 9);
        sViewIndexes.put(R.id.enterMeasurementTitle, 10);
    }

    // Bits of the bindings that still have to be executed.
    public long mDirtyFlags;

    /**
     * This constructor passes the views straight to the superclass. It neither clears tags nor
     * invalidates, so only the View-based path schedules the first bind.
     */
    public CardItemBinding9(DataBindingComponent bindingComponent, View root, MaterialCardView card,
        TextView enterLabel, ImageView enterIcon,
        LinearLayout enterContainer, TextView difference, TextView link, TextView dlm,
        TextView measurement, TextView statLabel, TextView guideLine, TextView enterTitle ) {
        super(bindingComponent, root, card, enterLabel, enterIcon, enterContainer, difference, link,
            dlm, measurement, statLabel, guideLine, enterTitle);
    }

    /**
     * Binds an inflated card: the root card is slot 0, the title slot 1 (tag binding_1) and the
     * other views slots 2 to 10 by id (sViewIndexes).
     */
    public CardItemBinding9(View root) {
        this(root, androidx.databinding.ViewDataBinding.mapBindings(null, root, 11, null, sViewIndexes));
    }

    /**
     * The array order is fixed by mapBindings: slot 0 is the root card, and each later index is
     * passed in the matching superclass parameter position.
     */
    private CardItemBinding9(View root, Object[] views) {
        this(null, root, (MaterialCardView) views[0], (TextView) views[1], (ImageView) views[2], (LinearLayout) views[3],
            (TextView) views[4], (TextView) views[5], (TextView) views[6], (TextView) views[7], (TextView) views[8],
            (TextView) views[9], (TextView) views[10]);
        // Clears the binding tags that mapBindings read, so these views carry no layout tag once
        // bound.
        this.cardView.setTag(null);
        this.titleText.setTag(null);
        setRootTag(root);
        // Schedules the first executeBindings, which draws the icon.
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        // The bits are copied and cleared under the lock, so a bit set while the views are being
        // updated triggers a new pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }

        // Bit 1 is set only by invalidateAll, so the icon is redrawn on a full rebind and never
        // otherwise.
        if ((dirtyFlags & 1L) != 0L) {
            CompoundDrawableHelper.setImageIcon(this.iconImage, IconCatalog.angleDown, this.iconImage.getResources().getDimension(R.dimen.icon_sm), null);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 1 is the only bit this binding uses.
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean onFieldChange(int sourceId, Object observable, int bindingComponent) {
        // The switch is empty because no source id is observed, so every field change is ignored.
        switch (sourceId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
