/*
 * Binds a stats card group: two count lines driven by a PenListViewModel's remaining and eligible
 * LiveData, three card icons, and an included TextStatsBinding that receives the
 * PigSelectionViewModel. Setters and change callbacks only set dirty bits. executeBindings reads
 * just the LiveData whose bits are set, turns each count into a plural string, hides a line when
 * its count is zero or missing, and finally runs the included binding. invalidateAll,
 * hasPendingBindings and setLifecycleOwner each forward to the included binding, so the two stay
 * in step.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;

import app.bindings.IconBindingAdapter;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.ExtraIcons;
import app.icons2.Icons;
import app.model.state.PenListViewModel;
import app.pigs.PigSelectionViewModel;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class PartialPigCollectionBinding extends ThreeCardBinding  {

    /**
     * Declares one included layout under slot 1, which is bound into slot 7 of the 18-slot array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 8 to 17 are located by view id and handed to the superclass.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"partial_pig_collection_info"},
            new int[] {7},
            new int[] {2131493403});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.countCard, 8);
        sViewsWithIds.put(R.id.totalCardView, 9);
        sViewsWithIds.put(R.id.totalFirstIcon, 10);
        sViewsWithIds.put(R.id.totalSecondIcon, 11);
        sViewsWithIds.put(R.id.percentageCard, 12);
        sViewsWithIds.put(R.id.percentageFirstIcon, 13);
        sViewsWithIds.put(R.id.percentageSecondIcon, 14);
        sViewsWithIds.put(R.id.countCardView, 15);
        sViewsWithIds.put(R.id.countFirstIcon, 16);
        sViewsWithIds.put(R.id.countSecondIcon, 17);
    }
    // views
    public final TextStatsBinding mboundView10;
    public final TextView mboundView2;
    public final TextView mboundView3;

    /**
     * Maps all 18 slots, including the included layout's binding, before the private constructor
     * casts them.
     */
    public PartialPigCollectionBinding(View root) {
        this(root, ViewDataBinding.mapBindings(null, root, 18, sIncludes, sViewsWithIds));
    }
    /**
     * The superclass receives three card, text view and icon triples. The icons and the local
     * tagged views then have their layout tags cleared.
     */
    private PartialPigCollectionBinding(View root, Object[] bindings) {
        super(null,
            root,
            (MaterialCardView) bindings[15],
            (TextView) bindings[16],
            (ImageView) bindings[6],
            (MaterialCardView) bindings[12],
            (TextView) bindings[13],
            (ImageView) bindings[5],
            (MaterialCardView) bindings[9],
            (TextView) bindings[10],
            (ImageView) bindings[4]);
        this.firstIcon.setTag(null);
        ((LinearLayoutCompat) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.mboundView10 = (TextStatsBinding) bindings[7];
        if (this.mboundView10 != null) {
            // the included binding refers back to its containing binding
            setContainedBinding(this.mboundView10);
        }
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.secondIcon.setTag(null);
        this.thirdIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so after invalidateAll() only the initial-bind bit is set, and
                // E() treats that bit as a full rebind.
                mDirtyFlags = 0x10L;
        }
        // Forwards the full invalidation so that the included binding also rebinds from scratch.
        mboundView10.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding counts as pending here, because executeBindings
        // runs it through executeBindingsOn.
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Stores the selection in mStatus and sets bit 0x4, which only the 0x14 branch reads. The next
     * pass therefore hands the selection to the included binding without recomputing either count.
     */
    @Override
    public final void setItem(PigSelectionViewModel Item) {
        this.mStatus = Item;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(172);
        super.requestRebind();
    }

    public final void setViewModel(PenListViewModel viewModel) {
        // Bit 0x8 makes E() read both counts of the new view model.
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    /**
     * The included binding gets the same owner so that its LiveData observers follow the same
     * lifecycle.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Slot 0 is viewModel.remaining (bit 0x1) and slot 1 is viewModel.eligible (bit 0x2). Only
     * fieldId 0 sets a bit and returns true, which allows the rebind.
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeStatus(fieldId);
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                            mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }
    /**
     * Bit 0x1 reaches only the 0x19 mask, so a change to remaining rebuilds mboundView3 alone.
     */
    public final boolean onChangeStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Flags are taken and cleared under the lock, so changes that arrive mid-pass trigger another
     * pass.
     */
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        PigSelectionViewModel status = mStatus;
        PenListViewModel viewModel = mViewModel;
        Integer remainingValue = null;
        boolean remainingIsNull = false;
        Integer eligibleValue = null;
        boolean eligibleIsNull = false;

        // 0x1b joins both count masks. 0x19 serves remaining and 0x1a serves eligible; each is
        // made of its LiveData bit, the view-model bit 0x8 and the full bit 0x10.
        if ((dirtyFlags & 0x1bL) != 0L) {
            if ((dirtyFlags & 0x19L) != 0L) {
                androidx.lifecycle.LiveData remaining = null;
                if (viewModel != null) {
                    // read viewModel.remaining
                    remaining = viewModel.remaining;
                }
                updateLiveDataRegistration(0, remaining);
                if (remaining != null) {
                    remainingValue = (Integer) remaining.getValue();
                }
                remainingIsNull = remainingValue == null;
                dirtyFlags |= remainingIsNull ? 0x100L : 0x80L;
            }
            if ((dirtyFlags & 0x1aL) != 0L) {
                androidx.lifecycle.LiveData eligible = null;
                if (viewModel != null) {
                    // read viewModel.eligible
                    eligible = viewModel.eligible;
                }
                updateLiveDataRegistration(1, eligible);
                if (eligible != null) {
                    eligibleValue = (Integer) eligible.getValue();
                }
                eligibleIsNull = eligibleValue == null;
                dirtyFlags |= eligibleIsNull ? 0x40L : 0x20L;
            }
        }
        long eligibleFlags = dirtyFlags & 0x1aL;
        String eligibleText = null;
        boolean eligibleZero = false;
        if (eligibleFlags != 0L) {
            // A missing count becomes 0. For example, eligible null gives count 0, the plural
            // string for 0 and eligibleZero true, so mboundView2 is hidden; eligible 3 gives the
            // plural string for 3 and leaves the line shown.
            int eligibleCount = eligibleIsNull ? 0 : eligibleValue;
            Resources resources = this.mboundView2.getResources();
            resources.getQuantityString(2131755203, eligibleCount, Integer.valueOf(eligibleCount));
            eligibleText = this.mboundView2.getResources().getQuantityString(2131755203, eligibleCount, Integer.valueOf(eligibleCount));
            eligibleZero = eligibleCount == 0;
        }
        long remainingFlags = dirtyFlags & 0x19L;
        String remainingText = null;
        boolean remainingZero = false;
        if (remainingFlags != 0L) {
            // The same rule applies to remaining: a null value or 0 hides mboundView3.
            int remainingCount = remainingIsNull ? 0 : remainingValue;
            this.mboundView3.getResources().getQuantityString(2131755219, remainingCount, Integer.valueOf(remainingCount));
            remainingText = this.mboundView3.getResources().getQuantityString(2131755219, remainingCount, Integer.valueOf(remainingCount));
            remainingZero = remainingCount == 0;
        }
        // Runs only on a full rebind: the three card icons take their title's text colors and the
        // two count lines get their icon styles, and none of this reads a model.
        if ((dirtyFlags & 0x10L) != 0L) {
                IconBindingAdapter.setIcon(this.firstIcon, Icons.COUNT, ViewUtils.resolveFloat(this.firstIcon, 2131165377), firstTitle.getTextColors());
                ViewUtils.applyIconStyle(this.mboundView2, 2131099688, this.mboundView2, Icons.ELIGIBLE, null);
                ViewUtils.applyIconStyle(this.mboundView3, 2131100987, this.mboundView3, Icons.REMAINING, null);
                IconBindingAdapter.setIcon(this.secondIcon, ExtraIcons.PERCENTAGE, ViewUtils.resolveFloat(this.secondIcon, 2131165377), secondTitle.getTextColors());
                IconBindingAdapter.setIcon(this.thirdIcon, ExtraIcons.TOTAL, ViewUtils.resolveFloat(this.thirdIcon, 2131165377), thirdTitle.getTextColors());
        }
        // Bit 0x4 from setItem, or the full bit, pushes mStatus into the included binding, even
        // when mStatus is null.
        if ((dirtyFlags & 0x14L) != 0L) {
            this.mboundView10.setViewModel(status);
        }
        // Text and visibility are written only for a count this pass recomputed, so the other line
        // keeps its last value.
        if (eligibleFlags != 0L) {
            TextViewBindingAdapter.setText(this.mboundView2, eligibleText);
            VisibilityBindingAdapter.setGone(this.mboundView2, eligibleZero);
        }
        if (remainingFlags != 0L) {
            TextViewBindingAdapter.setText(this.mboundView3, remainingText);
            VisibilityBindingAdapter.setGone(this.mboundView3, remainingZero);
        }
        // Runs the included binding after its view model was set above, so it binds the new value
        // in the same pass.
        executeBindingsOn(mboundView10);
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Id 172 goes to setItem and 209 to setViewModel, matching the ids each setter passes to
     * notifyPropertyChanged; any other id returns false.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (172 == variableId) {
            setItem((PigSelectionViewModel) variable);
        } else if (209 == variableId) {
            setViewModel((PenListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
