/*
 * Binds one SowCardCycle and a cycle index to a weaning summary card. setModel marks bit 1,
 * setIndex bit 2 and invalidateAll() bit 4. executeBindings() reads the cycle's weaning values
 * when the model or a full rebind is pending, and adds derived bits to its local copy that gate
 * number formatting and the end-date and closed-state reads. It then chooses which status view
 * shows. No observable field is registered, so changes inside the model appear only after a setter
 * or invalidateAll().
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.model.SowCardCycle;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.text.NumberFormat;
import java.util.Date;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class WeaningSummaryBinding extends PigItemBindingBase {
    /**
     * Cycle number compared against model.getCycle(); setIndex sets it and marks the change dirty.
     */
    public int index;
    /**
     * Maps one layout id to slot 13, a view that is looked up but not bound.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public final TextView mboundView1;
    public final TextView mboundView2;
    public final ConstraintLayout mboundView3;
    /**
     * Starts as all ones; invalidateAll() at the end of the constructor replaces it with 4.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(2131298999, 13);
    }

    public WeaningSummaryBinding(View view) {
        // Fourteen slots: 0 is the card, 1 to 3 the status views, 4 to 12 the value and label
        // views, and 13 the id-mapped view.
        this(view, ViewDataBinding.mapBindings(null, view, 14, null, sViewsWithIds));
    }

    // The bound views are looked up before the superclass constructor runs.
    public final TextView averageWeaningWeightView;
    public final TextView sowWeaningWeightView;
    public final TextView unweanedDropoutCountView;
    public final TextView unweanedDropoutCountLabel;
    public final TextView weanedCountView;
    public final TextView weanedCountLabel;
    public final TextView weanedOnView;
    public final TextView weaningDurationView;
    public final TextView weaningDurationLabel;
    public final MaterialCardView card;

    private WeaningSummaryBinding(View view, Object[] bindings) {
        // The base class receives the same views that this class also stores in its own fields
        // below.
        super(null, view, (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[9],
                (TextView) bindings[10], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[4],
                (TextView) bindings[5], (TextView) bindings[6], (MaterialCardView) bindings[0]);
        this.averageWeaningWeightView = (TextView) bindings[11];
        this.sowWeaningWeightView = (TextView) bindings[12];
        this.unweanedDropoutCountView = (TextView) bindings[9];
        this.unweanedDropoutCountLabel = (TextView) bindings[10];
        this.weanedCountView = (TextView) bindings[7];
        this.weanedCountLabel = (TextView) bindings[8];
        this.weanedOnView = (TextView) bindings[4];
        this.weaningDurationView = (TextView) bindings[5];
        this.weaningDurationLabel = (TextView) bindings[6];
        this.card = (MaterialCardView) bindings[0];
        TextView summaryLabel = (TextView) bindings[13];
        this.averageWeaningWeightView.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (ConstraintLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.sowWeaningWeightView.setTag(null);
        this.unweanedDropoutCountView.setTag(null);
        this.unweanedDropoutCountLabel.setTag(null);
        this.weanedCountView.setTag(null);
        this.weanedCountLabel.setTag(null);
        this.weanedOnView.setTag(null);
        this.card.setTag(null);
        this.weaningDurationView.setTag(null);
        this.weaningDurationLabel.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void setIndex(int index) {
        // Bit 2 lies only in mask 7, so an index change redoes the status views but leaves the
        // value texts as they are.
        this.index = index;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void setModel(SowCardCycle model) {
        // Bit 1 lies in both mask 5 and mask 7, so a new model redraws the values and the status
        // views.
        this.model = model;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 4 lies in both masks, 5 and 7, so the first pass writes every view.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    /**
     * No observable field is registered, so every change reported here is ignored. Updates come
     * only from setModel, setIndex and invalidateAll().
     */
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SowCardCycle sowCardCycle = this.model;
        int cycleIndex = this.index;
        Integer weaningDuration;
        Integer unweanedDropoutCount;
        Integer weanedCount;
        Integer sowWeaningWeight;
        Integer averageWeaningWeight;
        boolean weaningDurationMissing;
        boolean unweanedDropoutCountMissing;
        boolean weanedCountMissing;
        boolean cycleReached;
        Date weanedOn;
        // 7 matches any input bit; with none set, nothing is read here.
        if ((dirtyFlags & 7L) != 0L) {
            // 5 means the model changed or a full rebind is pending; only then are the weaning
            // values read.
            long modelFlags = dirtyFlags & 5L;
            if (modelFlags != 0L) {
                if (sowCardCycle != null) {
                    // The casts expect Integer values under these string keys.
                    weaningDuration = (Integer) sowCardCycle.getAttribute("weaningDuration");
                    unweanedDropoutCount = (Integer) sowCardCycle.getAttribute("unweanedDropoutCount");
                    weanedCount = sowCardCycle.getWeanedCount();
                    weanedOn = sowCardCycle.getWeanedOn();
                    sowWeaningWeight = (Integer) sowCardCycle.getAttribute("sowWeaningWeight");
                    averageWeaningWeight = (Integer) sowCardCycle.getAttribute("averageWeaningWeight");
                } else {
                    sowWeaningWeight = null;
                    averageWeaningWeight = null;
                    weaningDuration = null;
                    unweanedDropoutCount = null;
                    weanedCount = null;
                    weanedOn = null;
                }
                weaningDurationMissing = weaningDuration == null;
                unweanedDropoutCountMissing = unweanedDropoutCount == null;
                weanedCountMissing = weanedCount == null;
                if (modelFlags != 0L) {
                    // A present weaning duration adds 0x200000, which enables its number
                    // formatting below. When it is missing that bit stays clear and its text
                    // remains null.
                    dirtyFlags |= weaningDurationMissing ? 4195328L : 2097664L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    // Likewise, a present dropout count adds 0x8000, which gates its formatting.
                    dirtyFlags |= unweanedDropoutCountMissing ? 1114112L : 557056L;
                }
                if ((dirtyFlags & 5L) != 0L) {
                    // A present weaned count adds 0x800, which gates its formatting.
                    dirtyFlags |= weanedCountMissing ? 4112L : 2056L;
                }
            } else {
                sowWeaningWeight = null;
                averageWeaningWeight = null;
                weaningDuration = null;
                unweanedDropoutCount = null;
                weanedCount = null;
                weanedOn = null;
                weaningDurationMissing = false;
                unweanedDropoutCountMissing = false;
                weanedCountMissing = false;
            }
            // With no model the cycle counts as 0, so it is reached only for an index of 0 or
            // less. Cycle 3 with index 2 gives true; cycle 1 with index 2 gives false.
            cycleReached = (sowCardCycle != null ? sowCardCycle.getCycle() : 0) >= cycleIndex;
            if ((dirtyFlags & 7L) != 0L) {
                // A reached cycle adds 0x4000, 0x100 and 0x40, which gate the end-date and
                // closed-state reads; an unreached cycle adds none of them.
                dirtyFlags |= cycleReached ? 16704L : 8352L;
            }
        } else {
            sowWeaningWeight = null;
            averageWeaningWeight = null;
            cycleReached = false;
            weanedOn = null;
            weaningDuration = null;
            unweanedDropoutCount = null;
            weanedCount = null;
            weaningDurationMissing = false;
            unweanedDropoutCountMissing = false;
            weanedCountMissing = false;
        }
        String weanedCountUnit;
        String weaningDurationUnit;
        String unweanedDropoutCountUnit;
        if ((dirtyFlags & 5L) != 0L) {
            // A missing count uses 0 to pick the plural form; its label is hidden in the write
            // block anyway.
            int weanedCountValue = weanedCountMissing ? 0 : weanedCount.intValue();
            int weaningDurationValue = weaningDurationMissing ? 0 : weaningDuration.intValue();
            int unweanedDropoutCountValue = unweanedDropoutCountMissing ? 0 : unweanedDropoutCount.intValue();
            weanedCountUnit = this.weanedCountLabel.getResources().getQuantityString(2131755223, weanedCountValue);
            weaningDurationUnit = this.weaningDurationLabel.getResources().getQuantityString(2131755222, weaningDurationValue);
            unweanedDropoutCountUnit = this.unweanedDropoutCountLabel.getResources().getQuantityString(2131755223, unweanedDropoutCountValue);
        } else {
            weanedCountUnit = null;
            weaningDurationUnit = null;
            unweanedDropoutCountUnit = null;
        }
        String weaningDurationText;
        if ((0x200000L & dirtyFlags) != 0L) {
            int value = ViewDataBinding.safeUnbox(weaningDuration);
            // NumberFormat.getInstance() uses the default locale, so large values may include a
            // grouping separator.
            weaningDurationText = NumberFormat.getInstance().format(value);
        } else {
            weaningDurationText = null;
        }
        boolean endDateMissing;
        boolean endDatePresent;
        if ((0x4040L & dirtyFlags) != 0L) {
            Date endedOn;
            if (sowCardCycle != null) {
                endedOn = sowCardCycle.getEndedOn();
            } else {
                endedOn = null;
            }
            // Both bits are added together by the reached branch, so these two flags reduce to
            // whether the cycle has an end date.
            endDateMissing = (0x4000L & dirtyFlags) != 0L && endedOn == null;
            endDatePresent = (dirtyFlags & 0x40L) != 0L && endedOn != null;
        } else {
            endDatePresent = false;
            endDateMissing = false;
        }
        String weanedCountText;
        if ((dirtyFlags & 0x800L) != 0L) {
            int value = ViewDataBinding.safeUnbox(weanedCount);
            weanedCountText = NumberFormat.getInstance().format(value);
        } else {
            weanedCountText = null;
        }
        Boolean closed;
        boolean notClosed;
        if ((dirtyFlags & 0x100L) != 0L) {
            if (sowCardCycle != null) {
                closed = sowCardCycle.isClosed();
            } else {
                closed = null;
            }
            // safeUnbox turns a null closed flag into false, so an unknown state counts as not
            // closed.
            notClosed = !ViewDataBinding.safeUnbox(closed);
        } else {
            closed = null;
            notClosed = false;
        }
        String unweanedDropoutCountText;
        if ((dirtyFlags & 0x8000L) != 0L) {
            int value = ViewDataBinding.safeUnbox(unweanedDropoutCount);
            unweanedDropoutCountText = NumberFormat.getInstance().format(value);
        } else {
            unweanedDropoutCountText = null;
        }
        long cycleFlags = dirtyFlags & 7L;
        boolean hideSummary;
        if (cycleFlags != 0L) {
            // An unreached cycle clears both end-date flags, so neither status view can show.
            // hideSummary is true only for a reached cycle that is not closed.
            if (!cycleReached) {
                endDatePresent = false;
            }
            hideSummary = cycleReached ? notClosed : false;
            if (!cycleReached) {
                endDateMissing = false;
            }
            if (cycleFlags != 0L) {
                // 0x40000 (end date present) and 0x1000000 (end date missing) trigger the
                // closed-state reread below.
                dirtyFlags |= endDatePresent ? 262144L : 131072L;
            }
            if ((dirtyFlags & 7L) != 0L) {
                dirtyFlags |= endDateMissing ? 16777216L : 8388608L;
            }
        } else {
            hideSummary = false;
            endDatePresent = false;
            endDateMissing = false;
        }
        long modelFlags = dirtyFlags & 5L;
        // Missing values end up with null text, and their paired labels are hidden in the write
        // block.
        if (modelFlags != 0L) {
            if (weanedCountMissing) {
                weanedCountText = null;
            }
            if (unweanedDropoutCountMissing) {
                unweanedDropoutCountText = null;
            }
            if (weaningDurationMissing) {
                weaningDurationText = null;
            }
        } else {
            weanedCountText = null;
            unweanedDropoutCountText = null;
            weaningDurationText = null;
        }
        if ((dirtyFlags & 0x1040000L) != 0L) {
            // Reads the closed flag from the model again, falling back to the earlier value when
            // there is no model, for the cases where a status view may show.
            notClosed = !ViewDataBinding.safeUnbox(sowCardCycle != null ? sowCardCycle.isClosed() : closed);
        }
        long viewFlags = dirtyFlags & 7L;
        boolean showWithoutEndDate;
        boolean showWithEndDate;
        if (viewFlags != 0L) {
            // Example: a reached cycle with no end date that is not closed shows mboundView1,
            // hides mboundView2 and removes mboundView3. A closed cycle hides both status views
            // and keeps mboundView3.
            showWithoutEndDate = endDateMissing ? notClosed : false;
            showWithEndDate = endDatePresent ? notClosed : false;
        } else {
            showWithoutEndDate = false;
            showWithEndDate = false;
        }
        // Only model or full-rebind passes reach these writes. An index-only pass skips them, so
        // the previous values stay on screen.
        if (modelFlags != 0L) {
            WeightChartBinder.setWeight(this.averageWeaningWeightView, averageWeaningWeight, null);
            WeightChartBinder.setWeight(this.sowWeaningWeightView, sowWeaningWeight, null);
            TextViewBindingAdapter.setText(this.unweanedDropoutCountView, unweanedDropoutCountText);
            VisibilityBindingAdapter.setGone(this.unweanedDropoutCountLabel, unweanedDropoutCountMissing);
            TextViewBindingAdapter.setText(this.unweanedDropoutCountLabel, unweanedDropoutCountUnit);
            TextViewBindingAdapter.setText(this.weanedCountView, weanedCountText);
            VisibilityBindingAdapter.setGone(this.weanedCountLabel, weanedCountMissing);
            TextViewBindingAdapter.setText(this.weanedCountLabel, weanedCountUnit);
            DateBindingAdapter.formatDate(this.weanedOnView, weanedOn, true);
            TextViewBindingAdapter.setText(this.weaningDurationView, weaningDurationText);
            VisibilityBindingAdapter.setGone(this.weaningDurationLabel, weaningDurationMissing);
            TextViewBindingAdapter.setText(this.weaningDurationLabel, weaningDurationUnit);
        }
        if (viewFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.mboundView1, showWithoutEndDate);
            VisibilityBindingAdapter.setVisible(this.mboundView2, showWithEndDate);
            VisibilityBindingAdapter.setGone(this.mboundView3, hideSummary);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 28 and 47 are the ids that setIndex and setModel notify; any other id returns false.
        if (28 == variableId) {
            // The value must be a non-null Integer: the (int) cast unboxes it and throws
            // NullPointerException for null.
            setIndex((int) variable);
        } else if (47 == variableId) {
            setModel((SowCardCycle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
