/*
 * Binds the three status cards of the feed registration dashboard to a FeederViewModel.
 * setVariable stores the model and marks bit 0x1, and invalidateAll marks 0x2. executeBindings
 * then reads and clears the bits under the lock and applies only the parts they cover. Card
 * visibility is recomputed on either bit, but the icon tints are applied only on the full-rebind
 * bit, so swapping the view model never redraws the icons.
 */
package databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.google.android.material.card.MaterialCardView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Colors;
import app.pig2.DatabaseTables;
import app.pigs.FeederViewModel;
import app.ui.binding.CardGridBinding;
import eu.renrinex.android.R;

/**
 * Generated-style implementation of the feed registration dashboard
 * (fragment_feed_registration_setup_action): the three cards' icons take their titles' colours,
 * and the second card shows only while feed plans are active and no feeding runs. Dirty bits: 0x1
 * viewModel, 0x2 full rebind.
 */
public class CardGridBindingImpl extends CardGridBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // These ids fill slots 5 to 10, which the constructor passes as the three cards and their
        // titles; the icons come from slots 1 to 3.
        sViewsWithIds.put(R.id.statusCardView5, 5);
        sViewsWithIds.put(R.id.statusCardView6, 6);
        sViewsWithIds.put(R.id.statusCardView7, 7);
        sViewsWithIds.put(R.id.statusCardsView10, 8);
        sViewsWithIds.put(R.id.statusCardsView12, 9);
        sViewsWithIds.put(R.id.statusCardsView11, 10);
    }

    /**
     * Starts at 0; the constructor's invalidateAll sets 0x2, so the first pass also draws the
     * icons.
     */
    public long dirtyFlags;

    public CardGridBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, sViewsWithIds));
    }

    private CardGridBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (MaterialCardView) bindings[5], (TextView) bindings[6], (ImageView) bindings[1],
                (MaterialCardView) bindings[7], (TextView) bindings[8], (ImageView) bindings[2],
                (MaterialCardView) bindings[9], (TextView) bindings[10], (ImageView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        iconOne.setTag(null);
        iconTwo.setTag(null);
        iconThree.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Public, so that the dashboard can ask for a rebind. */
    @Override
    public void requestRebind() {
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 209 is the only one this layout accepts and it sets viewModel; any other id is
        // refused with false.
        if (variableId == 209) {
            viewModel = (FeederViewModel) variable;
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            notifyPropertyChanged(209);
            requestRebind();
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            // The flags are cleared inside the lock, so a variable set during the pass marks a
            // fresh bit and schedules another pass instead of being lost.
            dirtyFlags = 0L;
        }
        FeederViewModel model = viewModel;
        // 0x3 covers both a new viewModel and a full rebind. For example, with feed plans active
        // and model.isFeeding true the result is false and card two is hidden. A null model counts
        // as not feeding.
        if ((flags & 0x3L) != 0L) {
            boolean cardTwoVisible = DatabaseTables.FEED_PLANS.isActive() && !(model != null && model.isFeeding);
            VisibilityBindingAdapter.setViewVisibility(cardTwo, cardTwoVisible);
        }
        // The icons depend on no variable: they are set on a full rebind.
        if ((flags & 0x2L) != 0L) {
            // Each icon is tinted with its title's current text colours; iconOne is given no size,
            // while the other two take message_icon_size.
            CompoundDrawableHelper.setImageIcon(iconOne, Colors.ICON_ONE, (Float) null, titleOne.getTextColors());
            CompoundDrawableHelper.setImageIcon(iconTwo, Colors.ICON_TWO,
                    ViewUtils.getDimensionPixelSize(iconTwo, R.dimen.message_icon_size), titleTwo.getTextColors());
            CompoundDrawableHelper.setImageIcon(iconThree, Colors.ICON_THREE,
                    ViewUtils.getDimensionPixelSize(iconThree, R.dimen.message_icon_size), titleThree.getTextColors());
        }
    }
}
