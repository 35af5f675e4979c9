/*
 * Drives a scroll layout of cards from two ObservableBooleans and a Boolean LiveData held by the
 * base class. The booleans are registered as local fields 0 and 1, so their changes return through
 * onFieldChange as bits 1 and 2. A change at local field 2 sets bit 4, and invalidateAll sets bit
 * 8. executeBindings snapshots and clears the bits, reads the values, derives extra bits 16 to 128
 * from the LiveData value, then sets card visibility and the secondary button's enabled state. The
 * secondary card shows only when the LiveData and the primary flag are both true, and the button
 * is enabled only when the LiveData is true and the secondary flag is false.
 */
package app.ui.binding;

import app.databinding.adapters.ViewUtils;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.Colors;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PigDetailsBinding extends ActionCardBinding2 {
    public static final SparseIntArray viewsWithIds;
    public long dirtyFlags;
    public final MaterialCardView detailsCard;
    public final TextView mboundView2;
    public final MaterialCardView summaryCard;

    public PigDetailsBinding(View view) {
        // Thirteen slots: indices 0 to 7 come from the layout's binding tags and 8 to 12 from the
        // viewsWithIds table.
        this(view, ViewDataBinding.mapBindings(null, view, 13, null, viewsWithIds));
    }

    public final MaterialCardView secondaryCard;

    private PigDetailsBinding(View view, Object[] bindings) {
        // bindings[3] goes both to the base constructor and into secondaryCard, so both references
        // name the same card.
        super(null, view, (Button) bindings[12], (TextView) bindings[8], (ImageView) bindings[4], (CardView) bindings[1], (MaterialCardView) bindings[3], (Button) bindings[7]);
        this.secondaryCard = (MaterialCardView) bindings[3];
        this.dirtyFlags = -1;
        this.iconView.setTag(null);
        ((ScrollView) bindings[0]).setTag(null);
        TextView textView = (TextView) bindings[2];
        this.mboundView2 = textView;
        textView.setTag(null);
        MaterialCardView materialCardView = (MaterialCardView) bindings[5];
        this.detailsCard = materialCardView;
        materialCardView.setTag(null);
        MaterialCardView materialCardView2 = (MaterialCardView) bindings[6];
        this.summaryCard = materialCardView2;
        materialCardView2.setTag(null);
        this.cardView.setTag(null);
        this.secondaryCard.setTag(null);
        this.secondaryButton.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirty;
        synchronized (this) {
            dirty = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        ObservableBoolean primary = this.primaryItem;
        ObservableBoolean secondary = this.secondaryItem;
        androidx.lifecycle.LiveData shownLiveData = this.actionItem;
        boolean buttonEnabled = false;
        boolean secondaryValue;
        // Mask 10 is the secondary flag (2) plus full invalidation (8); a null ObservableBoolean
        // leaves the value false.
        if ((dirty & 10) != 0 && secondary != null) {
            secondaryValue = secondary.get();
        } else {
            secondaryValue = false;
        }
        Boolean shown;
        boolean shownValue;
        // Mask 15 covers every source bit, so the LiveData is read on any change; a null LiveData
        // or a null value unboxes to false.
        if ((15 & dirty) != 0) {
            if (shownLiveData != null) {
                shown = (Boolean) shownLiveData.getValue();
            } else {
                shown = null;
            }
            shownValue = ViewDataBinding.safeUnbox(shown);
            // Records which branch holds: bit 32 or 16 for the secondary card (mask 13 is bits 1,
            // 4 and 8) and bit 128 or 64 for the button (mask 14 is bits 2, 4 and 8). Example:
            // after setPrimaryItem dirty is 1, and 1 & 13 is nonzero, so with a true LiveData bit
            // 32 is added and primary.get() is read below.
            if ((dirty & 13) != 0) {
                if (shownValue) {
                    dirty |= 32;
                } else {
                    dirty |= 16;
                }
            }
            if ((dirty & 14) != 0) {
                if (shownValue) {
                    dirty |= 128;
                } else {
                    dirty |= 64;
                }
            }
        } else {
            shown = null;
            shownValue = false;
        }
        boolean primaryValue = (dirty & 32) != 0 && primary != null ? primary.get() : false;
        boolean notSecondary;
        // The secondary flag is read again here because the earlier read happens only under mask
        // 10, which a bit-4 change alone does not set.
        if ((dirty & 128) != 0) {
            if (secondary != null) {
                secondaryValue = secondary.get();
            }
            notSecondary = !secondaryValue;
        } else {
            notSecondary = false;
        }
        long secondaryCardDirty = dirty & 13;
        // Forces the card value to false whenever the LiveData is false.
        if (secondaryCardDirty == 0 || !shownValue) {
            primaryValue = false;
        }
        long buttonDirty = dirty & 14;
        if (buttonDirty != 0 && shownValue) {
            buttonEnabled = notSecondary;
        }
        // Bit 8 comes only from invalidateAll, including the constructor's call to it, so icons
        // are applied once per full invalidation, using the title text's colors.
        if ((dirty & 8) != 0) {
            ImageView iconView = this.iconView;
            CompoundDrawableHelper.setIcon(iconView, Colors.IMAGE_ICON, ViewUtils.getDimension(iconView, R.dimen.message_icon_size), this.titleText.getTextColors());
            CompoundDrawableHelper.setCompoundDrawables(this.mboundView2, Colors.TEXT_ICON, null, null);
        }
        if ((dirty & 10) != 0) {
            VisibilityBindingAdapter.setVisible(this.detailsCard, secondaryValue);
            VisibilityBindingAdapter.setGone(this.summaryCard, secondaryValue);
        }
        if ((dirty & 12) != 0) {
            // Mask 12 is the LiveData bit plus full invalidation; the boxed value, possibly null,
            // goes straight to setGone.
            VisibilityBindingAdapter.setGone(this.cardView, shown);
        }
        if (secondaryCardDirty != 0) {
            VisibilityBindingAdapter.setVisible(this.secondaryCard, primaryValue);
        }
        if (buttonDirty != 0) {
            this.secondaryButton.setEnabled(buttonEnabled);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits with 8, which every mask in executeBindings includes.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 (primary) sets bit 1, field 1 (secondary) bit 2 and field 2 bit 4; only
        // fieldId 0 is handled.
        if (localFieldId == 0) {
            return onChangeEditable(fieldId);
        }
        if (localFieldId == 1) {
            return onChangeSummary(fieldId);
        }
        if (localFieldId != 2 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        viewsWithIds = sparseIntArray;
        // Maps view ids to binding indices 8 to 12; the constructor passes indices 8 and 12 on to
        // the base.
        sparseIntArray.put(2131297247, 8);
        sparseIntArray.put(2131297541, 9);
        sparseIntArray.put(2131298748, 10);
        sparseIntArray.put(2131296338, 11);
        sparseIntArray.put(2131297148, 12);
    }

    @Override
    public final void setPrimaryItem(ObservableBoolean observableBoolean) {
        // Registering the ObservableBoolean as local field 0 makes its later changes reach
        // onFieldChange(0, ...) and set bit 1 again.
        updateRegistration(0, observableBoolean);
        this.primaryItem = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(75);
        requestRebind();
    }

    @Override
    public final void setSecondaryItem(ObservableBoolean observableBoolean) {
        updateRegistration(1, observableBoolean);
        this.secondaryItem = observableBoolean;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(95);
        requestRebind();
    }

    public final boolean onChangeEditable(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    public final boolean onChangeSummary(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (75 == variableId) {
            setPrimaryItem((ObservableBoolean) variable);
        } else if (95 == variableId) {
            setSecondaryItem((ObservableBoolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /** Opened to the transport synchronization screen, which registers its action item itself. */
    @Override
    public final boolean updateLiveDataRegistration(int localFieldId, androidx.lifecycle.LiveData<?> observable) {
        // Widens the protected ViewDataBinding method to public; a LiveData registered at local
        // field 2 then reports through onFieldChange as bit 4.
        return super.updateLiveDataRegistration(localFieldId, observable);
    }
}
