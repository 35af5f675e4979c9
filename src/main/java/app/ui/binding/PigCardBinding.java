/*
 * Binds a card layout to two app-wide LiveData booleans from LiveDataHub, active and errors, and
 * sets up its icon tints. Changes from either LiveData come in through onFieldChange, which sets a
 * bit in mDirtyFlags. executeBindings later takes and clears those bits under the object lock and
 * refreshes only the views that depend on them. Bit 0x1 stands for active, 0x2 for errors, and 0x4
 * for a full rebind from invalidateAll, which also covers both LiveData reads.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import app.ui4.LiveDataHub;
import eu.renrinex.android.R;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public final class PigCardBinding extends CardListBinding {

    /**
     * Static table from view resource id to index, filled once when the class loads.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-change bits that executeBindings consumes; every read and write of this field in the
     * class is synchronized on this.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.alternative_button, 7);
        sViewsWithIds.put(R.id.pending_changes_text, 8);
        sViewsWithIds.put(R.id.pending_changes_icon, 9);
        sViewsWithIds.put(R.id.secondary_card, 10);
        sViewsWithIds.put(R.id.secondary_title, 11);
        sViewsWithIds.put(R.id.secondary_text, 12);
        sViewsWithIds.put(R.id.secondary_icon, 13);
        sViewsWithIds.put(R.id.tertiary_card, 14);
        sViewsWithIds.put(R.id.tertiary_title, 15);
        sViewsWithIds.put(R.id.tertiary_text, 16);
    }

    public PigCardBinding(final DataBindingComponent bindingComponent, final View root, final MaterialCardView primaryCard,
            final TextView primaryText, final AppCompatImageView primaryIcon, final ScrollView scrollView,
            final MaterialCardView secondaryCard, final TextView secondaryText, final ImageView secondaryIcon,
            final MaterialCardView tertiaryCard, final TextView tertiaryText, final ImageView tertiaryIcon,
            final MaterialCardView quaternaryCard, final TextView quaternaryText, final ImageView quaternaryIcon) {
        super(bindingComponent, root, primaryCard, primaryText, primaryIcon, scrollView, secondaryCard, secondaryText,
                secondaryIcon, tertiaryCard, tertiaryText, tertiaryIcon, quaternaryCard, quaternaryText, quaternaryIcon);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets 0x4 alone rather than OR-ing, since the masks 0x5 and 0x6 in executeBindings
            // both include it, so one bit redoes both LiveData reads and the icon setup.
            this.mDirtyFlags = 4;
        }
        // Schedules executeBindings instead of running it here.
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(final int localFieldID, final Object object, final int fieldID) {
        // Local field 0 is the active LiveData and 1 the errors LiveData, matching the slots
        // registered in executeBindings; only field id 0 marks a change, and any other id returns
        // false so nothing is rebound.
        switch (localFieldID) {
            default:
                return false;
            case 0:
                return this.onChangeActive(fieldID);
            case 1:
                if (fieldID == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 2L;
                        return true;
                    }
                }
                return false;
        }
    }

    @Override
    public final void executeBindings() {
        final long mDirtyFlags;
        synchronized (this) {
            // Snapshot and clear happen in one locked step, so a change that arrives during the
            // rebind sets fresh bits for the next pass instead of being lost.
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Boolean errorsValue = null;
        // Example: a change of active alone leaves 0x1, so activeFlags is 0x1 and errorsFlags 0;
        // after invalidateAll both are 0x4.
        final long activeFlags = mDirtyFlags & 0x5L;
        Boolean activeValue;
        if (activeFlags != 0x0L) {
            final LiveData active = LiveDataHub.active.asLiveData();
            // Re-registering slot 0 keeps the binding observing the current LiveData, so its next
            // change calls onFieldChange with local field 0.
            this.updateLiveDataRegistration(0, active);
            activeValue = (Boolean) active.getValue();
        } else {
            activeValue = null;
        }
        final long errorsFlags = mDirtyFlags & 0x6L;
        if (errorsFlags != 0x0L) {
            final LiveData errors = LiveDataHub.errors.asLiveData();
            this.updateLiveDataRegistration(1, errors);
            errorsValue = (Boolean) errors.getValue();
        }
        if ((mDirtyFlags & 0x4L) != 0x0L) {
            // The primary icon takes its tint from the primary text colours only on build SDK 21
            // or newer.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.primaryIcon.setImageTintList(this.primaryText.getTextColors());
            }
            // Each lesser icon gets a fixed colour, a dimension resolved from the icon view, and
            // the matching text's colours; none of these inputs is observed, so they run only on a
            // full rebind.
            CompoundDrawableHelper.setImageIcon(this.secondaryIcon, Colors.SECONDARY,
                    ViewUtils.resolveDimension(this.secondaryIcon, 2131165377), this.secondaryText.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.tertiaryIcon, Colors.TERTIARY,
                    ViewUtils.resolveDimension(this.tertiaryIcon, 2131165377), this.tertiaryText.getTextColors());
            CompoundDrawableHelper.setImageIcon(this.quaternaryIcon, Colors.QUATERNARY,
                    ViewUtils.resolveDimension(this.quaternaryIcon, 2131165377), this.quaternaryText.getTextColors());
        }
        if (errorsFlags != 0x0L) {
            // A null errors value is handed to the adapter as is.
            VisibilityBindingAdapter.setVisibleFromFlag(this.secondaryCard, errorsValue);
        }
        if (activeFlags != 0x0L) {
            VisibilityBindingAdapter.setVisibleFromFlag(this.quaternaryCard, activeValue);
        }
    }

    public final boolean onChangeActive(final int n) {
        // Only field id 0 marks a change of the active LiveData; any other id is ignored.
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
            return true;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
