/*
 * Turns one sow card cycle and a selected index into the farrowing summary card's texts, hints,
 * colours and visibilities. setItem and setSelectedIndex store their value, raise a dirty bit and
 * request a rebind. executeBindings takes and clears the flags under the lock and works only on
 * that snapshot. During the pass it ORs extra bits into the local copy to record which derived
 * values exist, and later steps test those bits before they format counts or re-read the birth
 * date. An item change redoes every field, while a change to the selected index alone only
 * recomputes which of two layouts is shown.
 */
package app.ui.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.databinding.text.TextViewUtils;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.SowCardCycle;
import app.pig2.DatabaseTables;
import eu.renrinex.android.binding.DateBindingAdapter;

import java.text.NumberFormat;
import java.util.Calendar;
import java.util.Date;
import androidx.databinding.ViewDataBinding;

/**
 * Binds one SowCardCycle and a selected index to the farrowing summary card. Dirty bits: 0x1 is
 * the item, 0x2 the selected index, 0x4 is set by invalidateAll(). Higher bits are added inside E() during a
 * pass.
 */
public final class FarrowingSummaryBinding2 extends DetailCardBinding5 {
    /**
     * Maps two view ids to slots 14 and 15 of the 16 slots that mapBindings fills.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts with every bit set. The constructor's invalidateAll() call replaces this with 0x4, so the first
     * E() pass recomputes everything from the current item.
     */
    public long mDirtyFlags = -1L;
    public final ConstraintLayout mboundView1;
    public final TextView mboundView2;
    public final ConstraintLayout mboundView4;

    static {
        sViewsWithIds.put(2131297435, 14);
        sViewsWithIds.put(2131297687, 15);
    }

    public FarrowingSummaryBinding2(View root) {
        // Sixteen slots are mapped, and slots 0 to 13 are taken as views by the constructor below.
        this(root, ViewDataBinding.mapBindings(null, root, 16, null, sViewsWithIds));
    }

    public final TextView averageBirthWeightText;
    public final TextView bornOnText;
    public final MaterialCardView card;
    public final TextView livebornText;
    public final TextView livebornUnitText;
    public final TextView mummifiedText;
    public final TextView mummifiedUnitText;
    public final TextView sowWeightText;
    public final TextView expectedFarrowingText;
    public final TextView stillbornText;
    public final TextView stillbornUnitText;

    /**
     * The same eleven views go both to the superclass constructor and to this class's own fields,
     * in the same slot order.
     */
    private FarrowingSummaryBinding2(View root, Object[] bindings) {
        super(null, root
            , (TextView) bindings[12]
            , (TextView) bindings[5]
            , (MaterialCardView) bindings[0]
            , (TextView) bindings[6]
            , (TextView) bindings[7]
            , (TextView) bindings[10]
            , (TextView) bindings[11]
            , (TextView) bindings[13]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[9]
            );
        this.averageBirthWeightText = (TextView) bindings[12];
        this.bornOnText = (TextView) bindings[5];
        this.card = (MaterialCardView) bindings[0];
        this.livebornText = (TextView) bindings[6];
        this.livebornUnitText = (TextView) bindings[7];
        this.mummifiedText = (TextView) bindings[10];
        this.mummifiedUnitText = (TextView) bindings[11];
        this.sowWeightText = (TextView) bindings[13];
        this.expectedFarrowingText = (TextView) bindings[3];
        this.stillbornText = (TextView) bindings[8];
        this.stillbornUnitText = (TextView) bindings[9];
        this.averageBirthWeightText.setTag(null);
        this.bornOnText.setTag(null);
        this.card.setTag(null);
        this.livebornText.setTag(null);
        this.livebornUnitText.setTag(null);
        this.mboundView1 = (ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (ConstraintLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mummifiedText.setTag(null);
        this.mummifiedUnitText.setTag(null);
        this.sowWeightText.setTag(null);
        this.expectedFarrowingText.setTag(null);
        this.stillbornText.setTag(null);
        this.stillbornUnitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // Item and index are read once into locals, so every step of the pass uses the same pair.
        SowCardCycle item = this.item;
        int selectedIndex = this.selectedIndex;
        boolean showExpectedFarrowing = false;
        Integer averageBirthWeight;
        String livebornHint;
        boolean stillbornCountIsNull;
        boolean mummifiedCountIsNull;
        boolean isCurrentCycle;
        String sowWeightHint;
        String mummifiedHint;
        String averageBirthWeightHint;
        String stillbornHint;
        String bornOnHint;
        Integer stillbornCount;
        boolean livebornCountIsNull;
        Integer livebornCount;
        Integer mummifiedCount;
        Integer sowFarrowingWeight;
        Date expectedFarrowingDate;
        Date bornOn;
        boolean lastInseminatedOnIsNull;
        // Bits 0x1, 0x2 and 0x4 all enter here, but only 0x1 or 0x4 reach the item branch, so a
        // lone 0x2 from setSelectedIndex leaves every item-derived value null or false.
        if ((dirtyFlags & 0x7L) != 0L) {
            long itemFlags = dirtyFlags & 0x5L;
            if (itemFlags != 0L) {
                boolean hasAdoptedLitter;
                Date lastInseminatedOn;
                // A null item gives null for every value and false for hasAdoptedLitter, so all
                // three counts are treated as missing below.
                if (item != null) {
                    hasAdoptedLitter = item.hasAdoptedLitter();
                    livebornCount = (Integer) item.getAttribute("livebornCount");
                    sowFarrowingWeight = (Integer) item.getAttribute("sowFarrowingWeight");
                    Date inseminatedOn = item.getLastInseminatedOn();
                    // With no insemination date there is no expected date, and the two views that
                    // depend on it are hidden further down through lastInseminatedOnIsNull.
                    if (inseminatedOn == null) {
                        expectedFarrowingDate = null;
                    } else {
                        QueryBuilder sowCardCycles = DatabaseTables.SOW_CARD_CYCLES;
                        SqlFilter pigFilter = new SqlFilter("pigId");
                        Long pigId = (Long) item.getAttribute("pigId");
                        pigFilter.equalToValue(pigId);
                        SqlFilter durationFilter = new SqlFilter("gestationDuration");
                        // The average covers only this pig's cycles whose gestationDuration lies
                        // between 108 and 122, so durations outside that range do not enter it.
                        durationFilter.between(108, 122);
                        // Example: an average of 116.4 rounds to 116, and the date lands 116 days
                        // after inseminatedOn; an average of 116.5 would round to 117.
                        Float averageDuration = sowCardCycles.having(new SqlFilter[]{pigFilter, durationFilter}).averageGestationDuration();
                        // Without earlier gestations of 108 to 122 days a duration of 115 days is assumed
                        expectedFarrowingDate = JsonHelpers.addToDate(inseminatedOn, Calendar.DAY_OF_MONTH,
                                Math.round(averageDuration == null ? 115.0F : averageDuration));
                    }
                    bornOn = item.getBornOn();
                    stillbornCount = (Integer) item.getAttribute("stillbornCount");
                    mummifiedCount = (Integer) item.getAttribute("mummifiedCount");
                    // Read again here, so lastInseminatedOnIsNull matches the check that decided
                    // whether an expected date is computed.
                    lastInseminatedOn = item.getLastInseminatedOn();
                    averageBirthWeight = (Integer) item.getAttribute("averageBirthWeight");
                } else {
                    sowFarrowingWeight = null;
                    expectedFarrowingDate = null;
                    bornOn = null;
                    stillbornCount = null;
                    hasAdoptedLitter = false;
                    livebornCount = null;
                    mummifiedCount = null;
                    lastInseminatedOn = null;
                    averageBirthWeight = null;
                }
                if (itemFlags != 0L) {
                    // Each branch ORs a different set of bits into the local flags, which records
                    // the adopted-litter state for this pass.
                    dirtyFlags |= hasAdoptedLitter ? 85000464L : 42500232L;
                }
                // Every hint uses the same two strings, chosen by hasAdoptedLitter, so all six
                // fields switch their hint together.
                Resources resources = sowWeightText.getResources();
                sowWeightHint = hasAdoptedLitter ? resources.getString(2131887129) : resources.getString(2131887130);
                stillbornHint = hasAdoptedLitter
                        ? stillbornText.getResources().getString(2131887129)
                        : stillbornText.getResources().getString(2131887130);
                bornOnHint = hasAdoptedLitter
                        ? bornOnText.getResources().getString(2131887129)
                        : bornOnText.getResources().getString(2131887130);
                mummifiedHint = hasAdoptedLitter
                        ? mummifiedText.getResources().getString(2131887129)
                        : mummifiedText.getResources().getString(2131887130);
                livebornHint = hasAdoptedLitter
                        ? livebornText.getResources().getString(2131887129)
                        : livebornText.getResources().getString(2131887130);
                averageBirthWeightHint = hasAdoptedLitter
                        ? averageBirthWeightText.getResources().getString(2131887129)
                        : averageBirthWeightText.getResources().getString(2131887130);
                // These null tests drive three things below: the extra flag bits, the visibility
                // of the unit texts, and whether a count's text is cleared.
                livebornCountIsNull = livebornCount == null;
                stillbornCountIsNull = stillbornCount == null;
                mummifiedCountIsNull = mummifiedCount == null;
                lastInseminatedOnIsNull = lastInseminatedOn == null;
                // The extra flag bits mark which counts get formatted below
                if ((dirtyFlags & 0x5L) != 0L) {
                    // In each pair only the non-null choice contains the bit that is later tested
                    // before that count is formatted: 0x8000000 for liveborn, 0x20000 for
                    // stillborn and 0x200 for mummified.
                    dirtyFlags |= livebornCountIsNull ? 268451840L : 134225920L;
                }
                if ((dirtyFlags & 0x5L) != 0L) {
                    dirtyFlags |= stillbornCountIsNull ? 262208L : 131104L;
                }
                if ((dirtyFlags & 0x5L) != 0L) {
                    dirtyFlags |= mummifiedCountIsNull ? 5120L : 2560L;
                }
            } else {
                averageBirthWeightHint = null;
                livebornHint = null;
                sowFarrowingWeight = null;
                expectedFarrowingDate = null;
                bornOn = null;
                stillbornCount = null;
                livebornCountIsNull = false;
                livebornCount = null;
                mummifiedCount = null;
                lastInseminatedOnIsNull = false;
                averageBirthWeight = null;
                stillbornCountIsNull = false;
                mummifiedCountIsNull = false;
                sowWeightHint = null;
                stillbornHint = null;
                bornOnHint = null;
                mummifiedHint = null;
            }
            // With no item the cycle counts as 0, so isCurrentCycle is true only when
            // selectedIndex is 0 or less. Example: cycle 3 counts as current with selectedIndex 2,
            // but not with selectedIndex 4.
            int cycle = item != null ? item.getCycle() : 0;
            isCurrentCycle = cycle >= selectedIndex;
            if ((dirtyFlags & 0x7L) != 0L) {
                // Only the true choice, 0x400000, is the bit that later makes the pass re-read
                // bornOn.
                dirtyFlags |= isCurrentCycle ? 0x400000L : 0x200000L;
            }
        } else {
            sowWeightHint = null;
            livebornHint = null;
            stillbornHint = null;
            bornOnHint = null;
            sowFarrowingWeight = null;
            expectedFarrowingDate = null;
            mummifiedHint = null;
            averageBirthWeightHint = null;
            bornOn = null;
            stillbornCount = null;
            livebornCountIsNull = false;
            livebornCount = null;
            mummifiedCount = null;
            lastInseminatedOnIsNull = false;
            averageBirthWeight = null;
            stillbornCountIsNull = false;
            mummifiedCountIsNull = false;
            isCurrentCycle = false;
        }
        String livebornCountText;
        if ((dirtyFlags & 0x8000000L) != 0L) {
            // Formats with the default locale's number format, for example 1234 as "1,234" in an
            // English locale. safeUnbox would turn null into 0, but this bit is set only when the
            // count is non-null.
            livebornCountText = NumberFormat.getInstance().format(ViewDataBinding.safeUnbox(livebornCount));
        } else {
            livebornCountText = null;
        }
        boolean itemChanged = (dirtyFlags & 0x5L) != 0L;
        String stillbornUnit;
        String mummifiedUnit;
        String livebornUnit;
        if (itemChanged) {
            // A missing count is treated as 0 only to pick the plural form; the unit text is then
            // passed to setGone with its null flag set.
            int stillbornQuantity = stillbornCountIsNull ? 0 : stillbornCount.intValue();
            int mummifiedQuantity = mummifiedCountIsNull ? 0 : mummifiedCount.intValue();
            int livebornQuantity = livebornCountIsNull ? 0 : livebornCount;
            // getQuantityString picks the plural form of the same resource for each count, so
            // counts of 1 and 5 can give different unit words.
            stillbornUnit = stillbornUnitText.getResources().getQuantityString(2131755223, stillbornQuantity);
            mummifiedUnit = mummifiedUnitText.getResources().getQuantityString(2131755223, mummifiedQuantity);
            livebornUnit = livebornUnitText.getResources().getQuantityString(2131755223, livebornQuantity);
        } else {
            livebornUnit = null;
            stillbornUnit = null;
            mummifiedUnit = null;
        }
        String mummifiedCountText;
        if ((dirtyFlags & 0x200L) != 0L) {
            mummifiedCountText = NumberFormat.getInstance().format(ViewDataBinding.safeUnbox(mummifiedCount));
        } else {
            mummifiedCountText = null;
        }
        String stillbornCountText;
        if ((dirtyFlags & 0x20000L) != 0L) {
            stillbornCountText = NumberFormat.getInstance().format(ViewDataBinding.safeUnbox(stillbornCount));
        } else {
            stillbornCountText = null;
        }
        boolean bornOnIsNull;
        // bornOn was left null when only the selected index changed, so it is read from the item
        // again here; this happens only for a current cycle.
        if ((dirtyFlags & 0x400000L) != 0L) {
            if (item != null) {
                bornOn = item.getBornOn();
            }
            bornOnIsNull = bornOn == null;
        } else {
            bornOnIsNull = false;
        }
        // Clears a count's text when the count is missing, and clears all three texts when the
        // item did not change in this pass.
        if (itemChanged) {
            if (mummifiedCountIsNull) {
                mummifiedCountText = null;
            }
            if (stillbornCountIsNull) {
                stillbornCountText = null;
            }
            if (livebornCountIsNull) {
                livebornCountText = null;
            }
        } else {
            stillbornCountText = null;
            livebornCountText = null;
            mummifiedCountText = null;
        }
        long summaryFlags = dirtyFlags & 0x7L;
        // showExpectedFarrowing is true only for a current cycle whose bornOn is null. Example:
        // cycle 2 with selectedIndex 2 and no birth date gives true.
        if (summaryFlags != 0L && isCurrentCycle) {
            showExpectedFarrowing = bornOnIsNull;
        }
        // View setters run only for an item change or a full invalidate; a selected-index change
        // alone touches only the two layouts below.
        if (itemChanged) {
            this.averageBirthWeightText.setHint(averageBirthWeightHint);
            WeightChartBinder.setWeightTextColor(this.averageBirthWeightText, averageBirthWeight, null);
            this.bornOnText.setHint(bornOnHint);
            DateBindingAdapter.formatDate(this.bornOnText, bornOn, true);
            this.livebornText.setHint(livebornHint);
            TextViewUtils.setTextIfChanged(this.livebornText, livebornCountText);
            VisibilityBindingAdapter.setGone(this.livebornUnitText, livebornCountIsNull);
            TextViewUtils.setTextIfChanged(this.livebornUnitText, livebornUnit);
            // mboundView2 and expectedFarrowingText both follow lastInseminatedOnIsNull, which is
            // the same condition that left expectedFarrowingDate null above.
            VisibilityBindingAdapter.setGone(this.mboundView2, lastInseminatedOnIsNull);
            this.mummifiedText.setHint(mummifiedHint);
            TextViewUtils.setTextIfChanged(this.mummifiedText, mummifiedCountText);
            VisibilityBindingAdapter.setGone(this.mummifiedUnitText, mummifiedCountIsNull);
            TextViewUtils.setTextIfChanged(this.mummifiedUnitText, mummifiedUnit);
            this.sowWeightText.setHint(sowWeightHint);
            WeightChartBinder.setWeightTextColor(this.sowWeightText, sowFarrowingWeight, null);
            VisibilityBindingAdapter.setGone(this.expectedFarrowingText, lastInseminatedOnIsNull);
            DateBindingAdapter.formatDate(this.expectedFarrowingText, expectedFarrowingDate, true);
            this.stillbornText.setHint(stillbornHint);
            TextViewUtils.setTextIfChanged(this.stillbornText, stillbornCountText);
            VisibilityBindingAdapter.setGone(this.stillbornUnitText, stillbornCountIsNull);
            TextViewUtils.setTextIfChanged(this.stillbornUnitText, stillbornUnit);
        }
        if (summaryFlags != 0L) {
            // The two layouts take opposite states from the same flag, mboundView1 through
            // setVisible and mboundView4 through setGone.
            VisibilityBindingAdapter.setVisible(this.mboundView1, showExpectedFarrowing);
            VisibilityBindingAdapter.setGone(this.mboundView4, showExpectedFarrowing);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Reports only this binding's own flags; no child binding is checked.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void setSelectedIndex(int selectedIndex) {
        this.selectedIndex = selectedIndex;
        synchronized (this) {
            // Leaves the item bits alone, so the next pass recomputes only the cycle comparison
            // and the two layouts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void setItem(SowCardCycle item) {
        this.item = item;
        synchronized (this) {
            // Bit 0x1 lies inside both the 0x5 and 0x7 masks, so the next pass rebuilds every
            // item-derived value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (28 == variableId) {
            // The cast unboxes an Integer, so a null value for id 28 throws NullPointerException;
            // ids other than 28 and 47 return false.
            setSelectedIndex((int) variable);
        } else if (47 == variableId) {
            setItem((SowCardCycle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
