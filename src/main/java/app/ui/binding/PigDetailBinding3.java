/*
 * Keeps a pig detail layout in step with five bound view models and two included layout bindings.
 * Setters and LiveData change callbacks only set bits in mDirtyFlags and request a rebind.
 * executeBindings later snapshots and clears those bits, re-reads only the LiveData values whose
 * bits are set, derives visibility, plural and number texts from them, and writes only the views
 * those bits guard. Each LiveData is registered under a fixed local id, and onFieldChange maps id
 * n back to bit 1 << n, so a value change marks the views that depend on it. invalidateAll sets a
 * full-rebind bit that every mask in executeBindings contains, and the included bindings are
 * invalidated, given the lifecycle owner and executed along with this one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.TextViewBindings3;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.model.Pig;
import app.model.state.GroupInfoViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.SelectedPigHolder;
import app.pigs.SowCardSummaryViewModel;
import app.pigs.StatsViewModel;
import app.bindings.IconBindingAdapter;

import com.github.mikephil.charting.charts.BarChart;

import java.util.ArrayList;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

/**
 * View references come from the array that mapBindings fills. The superclass receives most of them
 * through its constructor, and the fields declared here keep the ones this class writes to
 * directly.
 */
public final class PigDetailBinding3 extends DashboardBinding {

    /**
     * Describes the two includes. The layout at slot 2 includes one layout whose binding lands in
     * slot 32, and the layout at slot 12 includes another whose binding lands in slot 33.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    /**
     * Maps ids of views that have no binding expression to slots 34 and 35, so mapBindings still
     * places them in the array.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Receives the percent text. It is emptied on a full rebind and hidden when the primary count
     * is zero.
     */
    public final TextView mboundView11;

    /**
     * Shows the pig's getParity() value and is hidden when no pig is loaded.
     */
    public final TextView mboundView7;

    /**
     * Shows the text built from rangeStart and rangeEnd, and is hidden when the primary count is
     * zero.
     */
    public final TextView mboundView9;
    /**
     * Bits 0 to 20 mark observed LiveData values (bit n for local id n), bits 21 to 25 the five
     * variables, and bit 26 a full rebind. Every read and write happens under synchronized(this).
     */
    public long mDirtyFlags;

    static {
        // 36 is the slot count, the same count the constructor's mapBindings call uses.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(36);
        sIncludes = includedLayouts;
        includedLayouts.setIncludes(2, new String[]{"pig_info_horizontal"}, new int[]{32}, new int[]{R.layout.pig_info_horizontal});
        sIncludes.setIncludes(12, new String[]{"partial_pig_collection_info"}, new int[]{33}, new int[]{R.layout.partial_pig_collection_info});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Slot 34 holds the Guideline and slot 35 a CardView, matching the casts in the
        // constructor.
        sparseIntArray.put(2131297243, 34);
        sViewsWithIds.put(2131297975, 35);
    }

    public PigDetailBinding3(View view) {
        // mapBindings walks the view tree once and returns the 36-slot array the private
        // constructor casts from. The null argument means no DataBindingComponent is supplied.
        this(view, ViewDataBinding.mapBindings(null, view, 36, sIncludes, sViewsWithIds));
    }

    /**
     * These views are written directly here. Several of the same slots also go to the superclass:
     * slot 18, for example, is passed to super and also stored as canText.
     */
    public final TextView canText;
    public final TextView maleText;
    public final TextView maleTotalText;
    public final TextView pigletCountStatus;
    public final TextView pigletTotalDiffStatus;
    public final TextView femaleText;
    public final TextView quantityText;

    /**
     * The slot order in the super call must match the superclass constructor's parameters. Slots
     * 32 and 33 are the included-layout bindings, not plain views.
     */
    private PigDetailBinding3(View view,
            Object[] objArr) {
        super(null, view, (TextView) objArr[25], (TextView) objArr[26], (TextView) objArr[18], (TextView) objArr[19], (TextView) objArr[24], (TextView) objArr[29], (TextView) objArr[30], (TextView) objArr[22], (TextView) objArr[23], (TextView) objArr[27], (TextView) objArr[28], (TextView) objArr[20], (TextView) objArr[21], (TextStatsBinding) objArr[33], (TextView) objArr[15], (TextView) objArr[14], (CardView) objArr[35], (TextView) objArr[13], (TextView) objArr[5], (TextView) objArr[4], (CountSummaryBinding2) objArr[32], (TextView) objArr[8], (TextView) objArr[10], (TextView) objArr[6], (CardView) objArr[1], (TextView) objArr[3], (CardView) objArr[16], (BarChart) objArr[31], (TextView) objArr[17]);
        // the first pig's daily gain has its own view (valueText's slot); subtitleText (slot 26) shows the average gain
        this.canText = (TextView) objArr[18];
        this.maleText = (TextView) objArr[15];
        this.maleTotalText = (TextView) objArr[14];
        this.pigletCountStatus = (TextView) objArr[13];
        this.pigletTotalDiffStatus = (TextView) objArr[5];
        this.femaleText = (TextView) objArr[4];
        this.quantityText = (TextView) objArr[8];
        Guideline guideline = (Guideline) objArr[34];
        // Replaced right away by invalidateAll(), which leaves only the full-rebind bit set, so the first E
        // binds every view.
        this.mDirtyFlags = -1L;
        // mapBindings found each bound view by its tag, so the tags are cleared once the array
        // exists.
        this.averageText.setTag((Object) null);
        this.canText.setTag((Object) null);
        this.countText.setTag((Object) null);
        this.dateText.setTag((Object) null);
        this.detailText.setTag((Object) null);
        this.footerText.setTag((Object) null);
        this.maxText.setTag((Object) null);
        this.minText.setTag((Object) null);
        this.noteText.setTag((Object) null);
        this.percentText.setTag((Object) null);
        this.subtitleText.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.totalText.setTag((Object) null);
        ((LinearLayout) objArr[0]).setTag((Object) null);
        TextView textView = (TextView) objArr[11];
        this.mboundView11 = textView;
        textView.setTag((Object) null);
        ((ConstraintLayout) objArr[12]).setTag((Object) null);
        ((ConstraintLayout) objArr[2]).setTag((Object) null);
        TextView textView4 = (TextView) objArr[7];
        this.mboundView7 = textView4;
        textView4.setTag((Object) null);
        TextView textView5 = (TextView) objArr[9];
        this.mboundView9 = textView5;
        textView5.setTag((Object) null);
        // Registers the included binding as a child of this one. The null check skips registration
        // when that slot holds no binding.
        ViewDataBinding viewDataBinding = this.summaryBinding;
        if (viewDataBinding != null) {
            setContainedBinding(viewDataBinding);
        }
        this.maleText.setTag((Object) null);
        this.maleTotalText.setTag((Object) null);
        this.pigletCountStatus.setTag((Object) null);
        this.pigletTotalDiffStatus.setTag((Object) null);
        this.femaleText.setTag((Object) null);
        ViewDataBinding viewDataBinding2 = this.headerBinding;
        if (viewDataBinding2 != null) {
            setContainedBinding(viewDataBinding2);
        }
        this.quantityText.setTag((Object) null);
        this.emptyText.setTag((Object) null);
        this.errorText.setTag((Object) null);
        this.errorCard.setTag((Object) null);
        this.retryText.setTag((Object) null);
        this.chartCard.setTag((Object) null);
        this.barChart.setTag((Object) null);
        this.legendText.setTag((Object) null);
        // Ties this binding to the root view so it can be looked up from that view later.
        setRootTag(view);
        // Leaves only the full-rebind bit set and schedules the first executeBindings pass.
        invalidateAll();
    }

    /**
     * Runs one binding pass. It snapshots the flags, re-reads and re-registers each LiveData whose
     * bit is set, records in the local copy which null or sign branch each value took, derives
     * texts and visibility, and writes only the views whose masks match. Last, it runs the
     * included bindings.
     */
    @Override
    public final void executeBindings() {
        // Taking and zeroing the flags under the lock means a change that arrives during this pass
        // sets fresh bits and requests another pass, so it is not lost.
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The variables are read once into locals so every step of the pass works on the same
        // instances.
        SowCardSummaryViewModel sowCardSummaryViewModel = this.summaryState;
        GroupInfoViewModel groupInfoViewModel = this.primaryStats;
        GroupInfoViewModel groupInfoViewModel2 = this.secondaryStats;
        StatsViewModel statsViewModel = this.periodSelection;
        PigDetailViewModel pigDetailViewModel = this.recordItem;
        boolean remainingCountIsNull;
        Integer remainingCount;
        boolean labelIsNull;
        CharSequence label;
        LiveData remainingCountData;
        Integer rangeStart;
        Integer rangeEnd;
        Integer percentBase;
        Integer percentValue;
        // Each bit of the dirty flags marks an observed value that has to be bound again.
        if ((dirtyFlags & 0x4229304L) != 0L) {
            // Bit 2 is remainingPigletCount, bit 21 the summaryState variable and bit 26 a full
            // rebind. Any of them means this LiveData must be re-registered and re-read.
            if ((dirtyFlags & 0x4200004L) != 0L) {
                remainingCountData = sowCardSummaryViewModel != null ? sowCardSummaryViewModel.remainingPigletCount : null;
                // Local id 2 ties this LiveData to onFieldChange case 2, which sets bit 2.
                // Registering null removes the observer previously held under that id.
                updateLiveDataRegistration(2, remainingCountData);
                if (remainingCountData != null) {
                    remainingCount = (Integer) remainingCountData.getValue();
                } else {
                    remainingCount = null;
                }
                remainingCountIsNull = remainingCount == null;
                // The branch taken is recorded in bits above 31, which exist only in this local
                // copy. 0x100000000 means the count is null and 0x80000000 means it is present.
                if ((dirtyFlags & 0x804200004L) != 0L) {
                    if (remainingCountIsNull) {
                        dirtyFlags |= 0x100000000L;
                    } else {
                        dirtyFlags |= 0x80000000L;
                    }
                }
            } else {
                remainingCountData = null;
                remainingCount = null;
                remainingCountIsNull = false;
            }
            // Bit 8 is labelText. Its nullness later decides whether maleText and maleTotalText
            // are shown.
            if ((dirtyFlags & 0x4200100L) != 0L) {
                LiveData labelData = sowCardSummaryViewModel != null ? sowCardSummaryViewModel.labelText : null;
                updateLiveDataRegistration(8, labelData);
                if (labelData != null) {
                    label = (CharSequence) labelData.getValue();
                } else {
                    label = null;
                }
                labelIsNull = label == null;
            } else {
                label = null;
                labelIsNull = false;
            }
            // percentBase (bit 9) and percentValue (bit 15) share one block because a single
            // setPercentText call consumes both.
            if ((dirtyFlags & 0x4208200L) != 0L) {
                LiveData percentBaseData;
                LiveData percentValueData;
                if (sowCardSummaryViewModel != null) {
                    percentBaseData = sowCardSummaryViewModel.percentBase;
                    percentValueData = sowCardSummaryViewModel.percentValue;
                } else {
                    percentValueData = null;
                    percentBaseData = null;
                }
                updateLiveDataRegistration(9, percentBaseData);
                updateLiveDataRegistration(15, percentValueData);
                if (percentBaseData != null) {
                    percentBase = (Integer) percentBaseData.getValue();
                } else {
                    percentBase = null;
                }
                if (percentValueData != null) {
                    percentValue = (Integer) percentValueData.getValue();
                } else {
                    percentValue = null;
                }
            } else {
                percentBase = null;
                percentValue = null;
            }
            // rangeEnd is bit 12 and rangeStart bit 17. Either change rebuilds mboundView9's text.
            if ((dirtyFlags & 0x4221000L) != 0L) {
                LiveData rangeEndData;
                LiveData rangeStartData;
                if (sowCardSummaryViewModel != null) {
                    rangeEndData = sowCardSummaryViewModel.rangeEnd;
                    rangeStartData = sowCardSummaryViewModel.rangeStart;
                } else {
                    rangeStartData = null;
                    rangeEndData = null;
                }
                updateLiveDataRegistration(12, rangeEndData);
                updateLiveDataRegistration(17, rangeStartData);
                rangeEnd = rangeEndData != null ? (Integer) rangeEndData.getValue() : null;
                if (rangeStartData != null) {
                    rangeStart = (Integer) rangeStartData.getValue();
                } else {
                    rangeStart = null;
                }
            } else {
                rangeStart = null;
                rangeEnd = null;
            }
        } else {
            // When no summary bit is set, these defaults never reach a view, because each write
            // below is guarded by a mask containing one of those bits.
            rangeStart = null;
            percentBase = null;
            rangeEnd = null;
            percentValue = null;
            remainingCountData = null;
            remainingCount = null;
            label = null;
            labelIsNull = false;
            remainingCountIsNull = false;
        }
        // Bit 4 is the primary count LiveData, and bit 22 the variable stored in primaryStats.
        long primaryFlags = dirtyFlags & 0x4400010L;
        boolean primaryCountPositive;
        boolean primaryCountIsNull;
        Integer primaryCount;
        if (primaryFlags != 0L) {
            LiveData primaryCountData = groupInfoViewModel != null ? groupInfoViewModel.count : null;
            updateLiveDataRegistration(4, primaryCountData);
            if (primaryCountData != null) {
                primaryCount = (Integer) primaryCountData.getValue();
            } else {
                primaryCount = null;
            }
            // safeUnbox turns a null Integer into 0, so a missing count behaves like zero in the
            // sign test.
            int primaryCountValue = ViewDataBinding.safeUnbox(primaryCount);
            primaryCountIsNull = primaryCount == null;
            if (primaryFlags != 0L) {
                dirtyFlags |= primaryCountIsNull ? 0x40000000L : 0x20000000L;
            }
            // For example, a count of 3 makes primaryCountPositive true and sets 0x4000000000. A
            // null count unboxes to 0 and sets 0x2000000000.
            primaryCountPositive = primaryCountValue > 0;
            if ((dirtyFlags & 0x4400010L) != 0L) {
                dirtyFlags |= primaryCountPositive ? 0x4000000000L : 0x2000000000L;
            }
        } else {
            primaryCount = null;
            primaryCountPositive = false;
            primaryCountIsNull = false;
        }
        // Bit 13 is the secondary count LiveData, and bit 23 the variable stored in
        // secondaryStats.
        long secondaryFlags = dirtyFlags & 0x4802000L;
        Integer secondaryCount;
        boolean secondaryCountIsNull;
        if (secondaryFlags != 0L) {
            LiveData secondaryCountData = groupInfoViewModel2 != null ? groupInfoViewModel2.count : null;
            updateLiveDataRegistration(13, secondaryCountData);
            if (secondaryCountData != null) {
                secondaryCount = (Integer) secondaryCountData.getValue();
            } else {
                secondaryCount = null;
            }
            secondaryCountIsNull = secondaryCount == null;
            if (secondaryFlags != 0L) {
                dirtyFlags |= secondaryCountIsNull ? 0x10000000000L : 0x8000000000L;
            }
        } else {
            secondaryCount = null;
            secondaryCountIsNull = false;
        }
        boolean chartEmpty;
        Integer thirdGain;
        Integer secondGain;
        Pig firstPig;
        Integer firstGain;
        Pig secondPig;
        ArrayList chartEntries;
        Integer pigCount;
        boolean pigCountIsNull;
        Integer chartLimit;
        Integer weightReference;
        Integer weightValue;
        // Bits 0, 1, 3, 5, 6, 10, 11, 16, 18 and 20 are the StatsViewModel LiveData values, and
        // bit 24 is the periodSelection variable. Each inner block re-reads only its own value.
        if ((dirtyFlags & 0x5150c6bL) != 0L) {
            if ((dirtyFlags & 0x5000001L) != 0L) {
                LiveData firstPigData = statsViewModel != null ? statsViewModel.firstPig : null;
                updateLiveDataRegistration(0, firstPigData);
                if (firstPigData != null) {
                    firstPig = (Pig) firstPigData.getValue();
                } else {
                    firstPig = null;
                }
            } else {
                firstPig = null;
            }
            if ((dirtyFlags & 0x5000002L) != 0L) {
                LiveData secondGainData = statsViewModel != null ? statsViewModel.secondGain : null;
                updateLiveDataRegistration(1, secondGainData);
                if (secondGainData != null) {
                    secondGain = (Integer) secondGainData.getValue();
                } else {
                    secondGain = null;
                }
            } else {
                secondGain = null;
            }
            if ((dirtyFlags & 0x5100008L) != 0L) {
                LiveData chartEntriesData;
                LiveData chartLimitData;
                if (statsViewModel != null) {
                    chartEntriesData = statsViewModel.chartEntries;
                    chartLimitData = statsViewModel.chartLimit;
                } else {
                    chartLimitData = null;
                    chartEntriesData = null;
                }
                // chartEntries uses id 3 and chartLimit id 20. chartLimit's onFieldChange case
                // sets bit 20 inline instead of through a handler.
                updateLiveDataRegistration(3, chartEntriesData);
                updateLiveDataRegistration(20, chartLimitData);
                if (chartEntriesData != null) {
                    chartEntries = (ArrayList) chartEntriesData.getValue();
                } else {
                    chartEntries = null;
                }
                if (chartLimitData != null) {
                    chartLimit = (Integer) chartLimitData.getValue();
                } else {
                    chartLimit = null;
                }
            } else {
                chartLimit = null;
                chartEntries = null;
            }
            if ((dirtyFlags & 0x5000020L) != 0L) {
                LiveData firstGainData = statsViewModel != null ? statsViewModel.firstGain : null;
                updateLiveDataRegistration(5, firstGainData);
                if (firstGainData != null) {
                    firstGain = (Integer) firstGainData.getValue();
                } else {
                    firstGain = null;
                }
            } else {
                firstGain = null;
            }
            if ((dirtyFlags & 0x5000040L) != 0L) {
                LiveData entryCountData = statsViewModel != null ? statsViewModel.entryCount : null;
                updateLiveDataRegistration(6, entryCountData);
                // A null or 0 entry count gives chartEmpty true and hides the chart card. A count
                // of 5 gives false.
                chartEmpty = ViewDataBinding.safeUnbox(entryCountData != null ? (Integer) entryCountData.getValue() : null) == 0;
            } else {
                chartEmpty = false;
            }
            if ((dirtyFlags & 0x5000400L) != 0L) {
                LiveData secondPigData = statsViewModel != null ? statsViewModel.secondPig : null;
                updateLiveDataRegistration(10, secondPigData);
                if (secondPigData != null) {
                    secondPig = (Pig) secondPigData.getValue();
                } else {
                    secondPig = null;
                }
            } else {
                secondPig = null;
            }
            if ((dirtyFlags & 0x5010000L) != 0L) {
                LiveData weightValueData;
                if (statsViewModel != null) {
                    // averageInterval() is a plain call, not a LiveData. It is re-read only when
                    // weightValue, periodSelection or a full rebind marks this block, so a change
                    // in it alone triggers no rebind.
                    weightReference = statsViewModel.averageInterval();
                    weightValueData = statsViewModel.weightValue;
                } else {
                    weightValueData = null;
                    weightReference = null;
                }
                updateLiveDataRegistration(16, weightValueData);
                weightValue = weightValueData != null ? (Integer) weightValueData.getValue() : null;
            } else {
                weightValue = null;
                weightReference = null;
            }
            // Bit 11 is pigCount. Its null test is recorded as 0x400000000 for null and
            // 0x200000000 for present.
            long pigCountChangeFlags = dirtyFlags & 0x5000800L;
            if (pigCountChangeFlags != 0L) {
                LiveData pigCountData = statsViewModel != null ? statsViewModel.pigCount : null;
                updateLiveDataRegistration(11, pigCountData);
                if (pigCountData != null) {
                    pigCount = (Integer) pigCountData.getValue();
                } else {
                    pigCount = null;
                }
                pigCountIsNull = pigCount == null;
                if (pigCountChangeFlags != 0L) {
                    dirtyFlags |= pigCountIsNull ? 0x400000000L : 0x200000000L;
                }
            } else {
                pigCount = null;
                pigCountIsNull = false;
            }
            if ((dirtyFlags & 0x5040000L) != 0L) {
                LiveData thirdGainData = statsViewModel != null ? statsViewModel.thirdGain : null;
                updateLiveDataRegistration(18, thirdGainData);
                if (thirdGainData != null) {
                    thirdGain = (Integer) thirdGainData.getValue();
                } else {
                    thirdGain = null;
                }
            } else {
                thirdGain = null;
            }
        } else {
            secondGain = null;
            secondPig = null;
            weightValue = null;
            firstGain = null;
            thirdGain = null;
            firstPig = null;
            weightReference = null;
            chartLimit = null;
            chartEmpty = false;
            pigCountIsNull = false;
            pigCount = null;
            chartEntries = null;
        }
        // Besides the pig LiveData (bit 19), recordItem (25) and a full rebind (26), this mask
        // includes bit 2 and bit 21. A change in the remaining count therefore re-reads the pig,
        // so pigMissing is known when the remaining-count status visibility is decided below.
        long recordFlags = dirtyFlags & 0x6280004L;
        boolean pigNumberIsNull;
        boolean pigMissing;
        Integer pigNumber;
        if (recordFlags != 0L) {
            // Local id 19 ties the pig LiveData to onFieldChange case 19.
            LiveData pigData = pigDetailViewModel != null ? pigDetailViewModel.pig : null;
            updateLiveDataRegistration(19, pigData);
            Pig pig;
            if (pigData != null) {
                pig = (Pig) pigData.getValue();
            } else {
                pig = null;
            }
            // A present pig sets 0x800000000, which later forces a re-read of the remaining count.
            // A missing pig sets 0x1000000000.
            pigMissing = pig == null;
            if (recordFlags != 0L) {
                if (pigMissing) {
                    dirtyFlags |= 0x1000000000L;
                } else {
                    dirtyFlags |= 0x800000000L;
                }
            }
            // The parity is read only for pig, recordItem or full-rebind changes, not when only
            // bit 2 or 21 brought the pig block here.
            long pigNumberFlags = dirtyFlags & 0x6080000L;
            if (pigNumberFlags != 0L) {
                if (pig != null) {
                    pigNumber = pig.getParity();
                } else {
                    pigNumber = null;
                }
                pigNumberIsNull = pigNumber == null;
                if (pigNumberFlags != 0L) {
                    dirtyFlags |= pigNumberIsNull ? 0x10000000L : 0x8000000L;
                }
            } else {
                pigNumber = null;
                pigNumberIsNull = false;
            }
        } else {
            pigNumber = null;
            pigMissing = false;
            pigNumberIsNull = false;
        }
        // The remaining piglet count is also needed when a pig is present.
        if ((dirtyFlags & 0x800000000L) != 0L) {
            // Bit 0x800000000 was set just above when the pig is present, so the remaining count
            // is re-read even if only the pig changed. With a null summaryState the LiveData stays
            // null and the count counts as missing.
            if (sowCardSummaryViewModel != null) {
                remainingCountData = sowCardSummaryViewModel.remainingPigletCount;
            }
            updateLiveDataRegistration(2, remainingCountData);
            if (remainingCountData != null) {
                remainingCount = (Integer) remainingCountData.getValue();
            }
            remainingCountIsNull = remainingCount == null;
            if ((dirtyFlags & 0x804200004L) != 0L) {
                if (remainingCountIsNull) {
                    dirtyFlags |= 0x100000000L;
                } else {
                    dirtyFlags |= 0x80000000L;
                }
            }
        }
        // pigChanged guards every pig-dependent view write below, and pigNumber falls back to null
        // when the parity is missing.
        boolean pigChanged = (dirtyFlags & 0x6080000L) != 0L;
        if (!pigChanged || pigNumberIsNull) {
            pigNumber = null;
        }
        long primaryCountFlags = dirtyFlags & 0x4400010L;
        boolean primaryHasCount;
        boolean primaryNoCount;
        Integer primaryPositiveCount;
        String primaryCountText;
        // Examples: a count of 4 gives primaryPositiveCount 4, primaryHasCount true and
        // primaryNoCount false. A null count becomes 0, which gives a null positive count and
        // primaryNoCount true. A negative count leaves both flags false.
        if (primaryCountFlags != 0L) {
            int count;
            if (primaryCountIsNull) {
                count = 0;
            } else {
                count = primaryCount;
            }
            primaryPositiveCount = !primaryCountPositive ? null : primaryCount;
            primaryHasCount = count > 0;
            // The count selects the plural form of retryText's string. A null count uses the form
            // for 0.
            primaryCountText = this.retryText.getResources().getQuantityString(2131755166, count);
            primaryNoCount = count == 0;
        } else {
            primaryPositiveCount = null;
            primaryHasCount = false;
            primaryCountText = null;
            primaryNoCount = false;
        }
        long pigCountFlags = dirtyFlags & 0x5000800L;
        boolean severalPigs;
        boolean anyPig;
        // Examples: a pig count of 1 gives anyPig true and severalPigs false. A count of 2 gives
        // both true. A null count becomes 0 and gives both false.
        if (pigCountFlags != 0L) {
            int count;
            if (pigCountIsNull) {
                count = 0;
            } else {
                count = pigCount;
            }
            severalPigs = count > 1;
            anyPig = count > 0;
        } else {
            anyPig = false;
            severalPigs = false;
        }
        long secondaryCountFlags = dirtyFlags & 0x4802000L;
        String secondaryCountText;
        if (secondaryCountFlags != 0L) {
            int count;
            if (secondaryCountIsNull) {
                count = 0;
            } else {
                count = secondaryCount;
            }
            // The secondary count, with null treated as 0, selects the plural form for
            // pigletCountStatus.
            secondaryCountText = this.pigletCountStatus.getResources().getQuantityString(2131755172, count);
        } else {
            secondaryCountText = null;
        }
        boolean remainingGone;
        String remainingCountText;
        if ((dirtyFlags & 0x804200004L) != 0L) {
            int count;
            if (remainingCountIsNull) {
                count = 0;
            } else {
                count = remainingCount;
            }
            // The status is hidden when a pig is present and the remaining count is 0 or null. A
            // pig with a count of 2 keeps it shown.
            remainingGone = (dirtyFlags & 0x800000000L) != 0L && count == 0;
            if ((dirtyFlags & 0x4200004L) != 0L) {
                this.pigletTotalDiffStatus.getResources().getQuantityString(2131755250, count, Integer.valueOf(count));
                // The count is both the plural selector and the format argument, so 1 and 5 can
                // pick different forms while each prints its own number.
                remainingCountText = this.pigletTotalDiffStatus.getResources().getQuantityString(2131755250, count, Integer.valueOf(count));
            } else {
                remainingCountText = null;
            }
        } else {
            remainingCountText = null;
            remainingGone = false;
        }
        // A missing pig always hides the remaining-count status. When no record bit is set,
        // remainingGone goes unused because its visibility write below is skipped.
        boolean recordChanged = (dirtyFlags & 0x6280004L) != 0L;
        if (recordChanged) {
            if (pigMissing) {
                remainingGone = true;
            }
        } else {
            remainingGone = false;
        }
        // 0x4000000 is set only by invalidateAll(). The static labels, icons and legend are bound once per
        // full rebind and never for a single value change.
        if ((dirtyFlags & 0x4000000L) != 0L) {
            StringBuilder averageLabel = new StringBuilder();
            ViewUtils.setLabelText(this.averageText, 2131888379, averageLabel, ":", this.averageText);
            StringBuilder countLabel = new StringBuilder();
            ViewUtils.setLabelText(this.countText, 2131886296, countLabel, ":", this.countText);
            StringBuilder footerLabel = new StringBuilder();
            ViewUtils.setLabelText(this.footerText, 2131887694, footerLabel, ":", this.footerText);
            StringBuilder minLabel = new StringBuilder();
            ViewUtils.setLabelText(this.minText, 2131887695, minLabel, ":", this.minText);
            StringBuilder percentLabel = new StringBuilder();
            ViewUtils.setLabelText(this.percentText, 2131887696, percentLabel, ":", this.percentText);
            StringBuilder titleLabel = new StringBuilder();
            ViewUtils.setLabelText(this.titleText, 2131887697, titleLabel, ":", this.titleText);
            // mboundView11 is emptied here and refilled by the percent write further down, because
            // the percent mask also contains the full-rebind bit.
            TextViewUtils.setTextIfChanged(this.mboundView11, null);
            IconBindingAdapter.setSizedIcon(this.maleText, R.dimen.button_icon_size, this.maleText, Colors.maleTextIcon, null);
            ViewUtils.setTintedIcon(this.femaleText, 2131100939, this.femaleText, Colors.femaleTextIcon, null);
            // The legend text uses the plural form for quantity 0.
            TextViewUtils.setTextIfChanged(this.legendText, this.legendText.getResources().getQuantityString(2131755090, 0));
            CompoundDrawableHelper.setCompoundIcons(this.legendText, Colors.legendTextIcon, null, null);
        }
        // Pig count visibility: all seven text views show only when at least one pig is counted,
        // and the chart card accepts clicks only for more than one.
        if (pigCountFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.averageText, anyPig);
            VisibilityBindingAdapter.setVisible(this.canText, anyPig);
            VisibilityBindingAdapter.setVisible(this.detailText, anyPig);
            VisibilityBindingAdapter.setVisible(this.footerText, anyPig);
            VisibilityBindingAdapter.setVisible(this.maxText, anyPig);
            VisibilityBindingAdapter.setVisible(this.percentText, anyPig);
            VisibilityBindingAdapter.setVisible(this.subtitleText, anyPig);
            this.chartCard.setClickable(severalPigs);
        }
        // Each chart text is rewritten only when its own LiveData, periodSelection or a full
        // rebind marked it. canText receives firstGain here.
        if ((dirtyFlags & 0x5000020L) != 0L) {
            WeightChartBinder.setDailyGainText(this.canText, firstGain);
        }
        if ((dirtyFlags & 0x5010000L) != 0L) {
            // dateText receives both weightValue and the weightReference read from
            // averageInterval().
            WeightChartBinder.setWeightTextColor(this.dateText, weightValue, weightReference);
        }
        if ((dirtyFlags & 0x5000002L) != 0L) {
            WeightChartBinder.setDailyGainText(this.maxText, secondGain);
        }
        if ((dirtyFlags & 0x5000400L) != 0L) {
            // noteText receives the second pig, and totalText below receives the first.
            WeightChartBinder.setStartWeightText(secondPig, this.noteText);
        }
        if ((dirtyFlags & 0x5040000L) != 0L) {
            WeightChartBinder.setDailyGainText(this.subtitleText, thirdGain);
        }
        if ((dirtyFlags & 0x5000001L) != 0L) {
            WeightChartBinder.setStartWeightText(firstPig, this.totalText);
        }
        // These views follow the primary count: they are hidden only when the count is exactly 0
        // or null.
        if (primaryCountFlags != 0L) {
            VisibilityBindingAdapter.setGone(this.mboundView11, primaryNoCount);
            VisibilityBindingAdapter.setGone(this.mboundView9, primaryNoCount);
            // femaleText gets the count only when it is positive; otherwise it gets null.
            TextViewBindings.setNumberText(this.femaleText, primaryPositiveCount);
            VisibilityBindingAdapter.setGone(this.quantityText, primaryNoCount);
            VisibilityBindingAdapter.setGone(this.emptyText, primaryNoCount);
            // errorCard is clickable and focusable only when the count is above zero.
            this.errorCard.setClickable(primaryHasCount);
            this.errorCard.setFocusable(primaryHasCount);
            TextViewUtils.setTextIfChanged(this.retryText, primaryCountText);
        }
        if ((dirtyFlags & 0x4208200L) != 0L) {
            // The percent text is built from percentValue over percentBase, and the 0.25d argument
            // is passed through unchanged.
            TextViewBindings.setPercentText(this.mboundView11, percentValue, percentBase, 0.25d);
        }
        if (pigChanged) {
            // A missing pig hides mboundView7, the header binding's root and errorText, and shows
            // femaleText instead.
            VisibilityBindingAdapter.setGone(this.mboundView7, pigMissing);
            TextViewBindings.setNumberText(this.mboundView7, pigNumber);
            VisibilityBindingAdapter.setVisible(this.femaleText, pigMissing);
            VisibilityBindingAdapter.setGone(this.headerBinding.getRoot(), pigMissing);
            VisibilityBindingAdapter.setGone(this.errorText, pigMissing);
        }
        if ((dirtyFlags & 0x4221000L) != 0L) {
            // mboundView9 gets the text built from rangeStart and rangeEnd. Either value may be
            // null when its LiveData is absent.
            TextViewBindings3.setQuantityText(this.mboundView9, rangeStart, rangeEnd);
        }
        if ((dirtyFlags & 0x4800000L) != 0L) {
            // summaryBinding receives the view model held in secondaryStats when bit 23 or a full
            // rebind is set.
            this.summaryBinding.setGroupInfo(groupInfoViewModel2);
        }
        if ((dirtyFlags & 0x4200100L) != 0L) {
            // A null label hides both maleText and maleTotalText. A non-null label shows them
            // again.
            TextViewUtils.setTextIfChanged(this.maleText, label);
            VisibilityBindingAdapter.setGone(this.maleText, labelIsNull);
            VisibilityBindingAdapter.setGone(this.maleTotalText, labelIsNull);
        }
        if (secondaryCountFlags != 0L) {
            TextViewUtils.setTextIfChanged(this.pigletCountStatus, secondaryCountText);
        }
        if ((dirtyFlags & 0x4200004L) != 0L) {
            TextViewUtils.setTextIfChanged(this.pigletTotalDiffStatus, remainingCountText);
        }
        // This visibility write uses the remainingGone value combined from both the pig and the
        // remaining-count checks above.
        if (recordChanged) {
            VisibilityBindingAdapter.setGone(this.pigletTotalDiffStatus, remainingGone);
        }
        if ((dirtyFlags & 0x6000000L) != 0L) {
            // headerBinding receives recordItem only when that variable changed (bit 25) or on a
            // full rebind.
            this.headerBinding.setPigDetail(pigDetailViewModel);
        }
        if ((dirtyFlags & 0x5000040L) != 0L) {
            // The chart card is gone when the entry count is null or 0.
            VisibilityBindingAdapter.setGone(this.chartCard, chartEmpty);
        }
        if ((dirtyFlags & 0x5100008L) != 0L) {
            // The bar chart is rebuilt from the entries and limit whenever either LiveData,
            // periodSelection or a full rebind marks it.
            WeightChartBinder.setupBarChart(this.barChart, chartEntries, chartLimit, Boolean.TRUE);
        }
        // The included bindings run last so they see the variables this pass has just handed them.
        executeBindingsOn(this.headerBinding);
        executeBindingsOn(this.summaryBinding);
    }

    /**
     * Checks this binding's own flags under the lock first, then asks both included bindings
     * whether they have pending work.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return headerBinding.hasPendingBindings() || summaryBinding.hasPendingBindings();
    }

    /**
     * Replaces the flags with the full-rebind bit rather than OR-ing it in, since every mask in
     * executeBindings contains that bit. The included bindings are invalidated too, and
     * requestRebind schedules the pass.
     */
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 67108864L;
        }
        headerBinding.invalidateAll();
        summaryBinding.invalidateAll();
        requestRebind();
    }

    /**
     * i is the local id used when registering, obj the changed object and i2 its field id. Case n
     * sets bit 1 << n only when i2 is 0 and then returns true to request a rebind; any other
     * combination returns false and leaves the flags unchanged.
     */
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        switch (i) {
            case 0: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeSelectedState(i2);
            }
            case 1: {
                LiveData liveData = (LiveData) obj;
                return onChangeEarTagState(i2);
            }
            case 2: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeIdState(i2);
            }
            case 3: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeSourceState(i2);
            }
            case 4: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeAgeState(i2);
            }
            case 5: {
                LiveData liveData = (LiveData) obj;
                return onChangeStatusState(i2);
            }
            case 6: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeAddressState(i2);
            }
            case 7: {
                TextStatsBinding textStatsBinding = (TextStatsBinding) obj;
                return onChangeBadgeState(i2);
            }
            case 8: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeNameState(i2);
            }
            case 9: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeTotalState(i2);
            }
            case 10: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeLabelState(i2);
            }
            case 11: {
                LiveData liveData = (LiveData) obj;
                return onChangeDateState(i2);
            }
            case 12: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeHealthState(i2);
            }
            case 13: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeGroupState(i2);
            }
            case 14: {
                CountSummaryBinding2 countSummaryBinding2 = (CountSummaryBinding2) obj;
                return onChangeWeightState(i2);
            }
            case 15: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeOwnerState(i2);
            }
            case 16: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeCountState(i2);
            }
            case 17: {
                MutableLiveData liveData = (MutableLiveData) obj;
                return onChangeBreedState(i2);
            }
            case 18: {
                LiveData liveData = (LiveData) obj;
                return onChangeNoteState(i2);
            }
            case 19: {
                LiveData liveData = (LiveData) obj;
                return onChangeRatingState(i2);
            }
            // chartLimit's case sets bit 20 under the same rule as the handlers.
            case 20: {
                MutableLiveData liveData = (MutableLiveData) obj;
                if (i2 == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 1048576L;
                    }
                    return true;
                }
                break;
            }
            default:
                break;
        }
        return false;
    }

    /**
     * LiveData is observed only while a lifecycle owner is set, so the same owner is passed on to
     * both included bindings.
     */
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.headerBinding.setLifecycleOwner(lifecycleOwner);
        this.summaryBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Stores the holder in secondaryStats and marks bit 23, the bit that the secondary count block
     * and the summaryBinding update read. notifyPropertyChanged reports the same id that
     * setVariable routes here.
     */
    @Override
    public final void setPrimaryStats(SelectedPigHolder selectedPigHolder) {
        this.secondaryStats = selectedPigHolder;
        synchronized(this) {
            mDirtyFlags |= 8388608L;
        }
        notifyPropertyChanged(140);
        requestRebind();
    }

    /**
     * Bit 25 makes the next pass re-register the pig LiveData, re-derive every pig-dependent view
     * and hand the new model to headerBinding.
     */
    @Override
    public final void setRecordItem(PigDetailViewModel pigDetailViewModel) {
        this.recordItem = pigDetailViewModel;
        synchronized(this) {
            mDirtyFlags |= 33554432L;
        }
        notifyPropertyChanged(188);
        requestRebind();
    }

    /**
     * Stores the holder in primaryStats and marks bit 22, which the primary count block reads.
     */
    @Override
    public final void setSecondaryStats(SelectedPigHolder selectedPigHolder) {
        this.primaryStats = selectedPigHolder;
        synchronized(this) {
            mDirtyFlags |= 4194304L;
        }
        notifyPropertyChanged(191);
        requestRebind();
    }

    /**
     * Bit 21 re-registers every summaryState LiveData, including the remaining count, and so also
     * re-reads the pig.
     */
    @Override
    public final void setSummaryState(SowCardSummaryViewModel sowCardSummaryViewModel) {
        this.summaryState = sowCardSummaryViewModel;
        synchronized(this) {
            mDirtyFlags |= 2097152L;
        }
        notifyPropertyChanged(211);
        requestRebind();
    }

    /**
     * Bit 24 re-registers every StatsViewModel LiveData and re-reads averageInterval().
     */
    @Override
    public final void setPeriodSelection(StatsViewModel statsViewModel) {
        this.periodSelection = statsViewModel;
        synchronized(this) {
            mDirtyFlags |= 16777216L;
        }
        notifyPropertyChanged(213);
        requestRebind();
    }

    /**
     * Bit 7 belongs to the included TextStatsBinding case of onFieldChange.
     */
    public final boolean onChangeBadgeState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 128L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 13 is the secondary count, which feeds pigletCountStatus.
     */
    public final boolean onChangeGroupState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 8192L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 19 is the pig LiveData, which drives pig visibility, the parity text and the
     * remaining-count status.
     */
    public final boolean onChangeRatingState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 524288L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 4 is the primary count, which drives retryText, femaleText and several gone states.
     */
    public final boolean onChangeAgeState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 14 belongs to the included CountSummaryBinding2 case of onFieldChange.
     */
    public final boolean onChangeWeightState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 16384L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 12 is rangeEnd, which feeds mboundView9.
     */
    public final boolean onChangeHealthState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 4096L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 8 is labelText, which feeds maleText and the visibility of maleTotalText.
     */
    public final boolean onChangeNameState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 256L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 2 is the remaining piglet count. It also falls inside the record mask, so the pig is
     * re-read with it.
     */
    public final boolean onChangeIdState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 17 is rangeStart, which feeds mboundView9.
     */
    public final boolean onChangeBreedState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 131072L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 15 is percentValue, which feeds mboundView11.
     */
    public final boolean onChangeOwnerState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 32768L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 9 is percentBase, which feeds mboundView11.
     */
    public final boolean onChangeTotalState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 512L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 5 is firstGain, which feeds canText.
     */
    public final boolean onChangeStatusState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 16 is weightValue, which feeds dateText together with averageInterval().
     */
    public final boolean onChangeCountState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 65536L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 10 is secondPig, which feeds noteText.
     */
    public final boolean onChangeLabelState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 1024L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 1 is secondGain, which feeds maxText.
     */
    public final boolean onChangeEarTagState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 11 is pigCount, which drives seven visibility states and chart card clickability.
     */
    public final boolean onChangeDateState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 2048L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 0 is firstPig, which feeds totalText.
     */
    public final boolean onChangeSelectedState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 18 is thirdGain, which feeds subtitleText.
     */
    public final boolean onChangeNoteState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 262144L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 6 is the entry count, which hides the chart card when it is 0.
     */
    public final boolean onChangeAddressState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }

    /**
     * Bit 3 is chartEntries, which rebuilds the bar chart.
     */
    public final boolean onChangeSourceState(int i) {
        if (i == 0) {
            synchronized(this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Routes each known variable id to its setter, using the same ids the setters pass to
     * notifyPropertyChanged. An unknown id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (140 == variableId) {
            setPrimaryStats((SelectedPigHolder) variable);
        } else if (188 == variableId) {
            setRecordItem((PigDetailViewModel) variable);
        } else if (191 == variableId) {
            setSecondaryStats((SelectedPigHolder) variable);
        } else if (211 == variableId) {
            setSummaryState((SowCardSummaryViewModel) variable);
        } else if (213 == variableId) {
            setPeriodSelection((StatsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
