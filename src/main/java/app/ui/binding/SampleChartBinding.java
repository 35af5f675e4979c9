/*
 * Binds a weight statistics screen from three view models: a selection model, a stats model and a
 * pig event model. Their LiveData values are observed through updateLiveDataRegistration slots 0
 * to 13, and a change in slot n sets bit 1<<n in mDirtyFlags. Replacing a model sets 0x4000,
 * 0x10000 or 0x20000, and invalidateAll sets 0x80000. executeBindings snapshots and clears those
 * bits, re-reads only the LiveData whose group is pending, and writes text, visibility, icons and
 * two charts; the sections are guarded by masks that combine their own slot bits with their
 * model's bit and 0x80000.
 */
package app.ui.binding;

import android.content.Context;
import android.util.SparseIntArray;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.bindings.IconBindingAdapter;
import app.bindings.WeightChartBinder;
import app.bindings.TextViewBindings3;
import app.bindings.WeightChartBinder;
import app.bindings.VisibilityBindingAdapter;
import androidx.databinding.ViewDataBinding;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import androidx.core.content.ContextCompat;
import app.util.task.DateAxisFormatter;
import app.icons2.Icons;
import icons.TextIcons;
import kotlin.jvm.internal.Intrinsics;
import app.model.Pig;
import app.model.WeightRecord;
import app.ui4.PenReminderKind;
import app.databinding.adapters.ViewUtils;
import app.pigs.PigEventViewModel;
import viewmodel.SelectionViewModel;
import app.pigs.StatsViewModel;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.charts.PatchedLineChart;

import java.util.ArrayList;
import androidx.databinding.DataBindingComponent;

public final class SampleChartBinding extends ChartDetailBinding {
    /**
     * Assigning this field marks no bit and requests no rebind. The overlay card picks up the
     * value on the next pass in which bit 0x8000 or the full-invalidation bit is set.
     */
    public boolean headerOverlay;
    /**
     * Maps eight view ids to binding indices 29 to 36, and is filled once when the class loads.
     */
    public static final SparseIntArray sViewIdToIndex = new SparseIntArray();
    /**
     * Bits 0x1 to 0x2000 are LiveData slots 0 to 13. 0x4000, 0x10000 and 0x20000 are the
     * selection, stats and pig event models, 0x8000 pairs with headerOverlay, and 0x80000 is full
     * invalidation. Every write in this class happens under synchronized (this).
     */
    public long mDirtyFlags;

    static {
        sViewIdToIndex.put(2131296512, 29);
        sViewIdToIndex.put(2131297407, 30);
        sViewIdToIndex.put(2131297097, 31);
        sViewIdToIndex.put(2131297096, 32);
        sViewIdToIndex.put(2131297154, 33);
        sViewIdToIndex.put(2131297161, 34);
        sViewIdToIndex.put(2131297160, 35);
        sViewIdToIndex.put(2131298284, 36);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // The bits are taken and cleared under the lock before any view work, so a LiveData change
        // that arrives mid-pass sets fresh bits for another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The models are read from the base fields once: firstModel holds the selection model,
        // secondModel the stats model and thirdModel the pig event model, as stored by the bind
        // methods below.
        SelectionViewModel selectionViewModel = firstModel;
        boolean overlay = headerOverlay;
        StatsViewModel statsViewModel = secondModel;
        PigEventViewModel pigEventViewModel = thirdModel;
        Integer selectedCount;
        Pig firstSelectedPig;
        Pig secondSelectedPig;
        // Selection group: slots 3, 5 and 6, the selection model bit 0x4000, and 0x80000. Each
        // sub-block re-registers only its own LiveData, so a change in one selection value leaves
        // the other registrations and views alone.
        if ((0x84068L & dirtyFlags) != 0L) {
            if ((dirtyFlags & 0x84008L) != 0L) {
                LiveData secondSelectedData;
                if (selectionViewModel != null) {
                    secondSelectedData = selectionViewModel.secondSelected;
                } else {
                    secondSelectedData = null;
                }
                // Re-registering with the current LiveData moves the slot's observer onto a
                // replaced model's data; passing null drops it. Changes in slot 3 then come back
                // as bit 0x8 through onFieldChange.
                updateLiveDataRegistration(3, secondSelectedData);
                if (secondSelectedData != null) {
                    secondSelectedPig = (Pig) secondSelectedData.getValue();
                } else {
                    secondSelectedPig = null;
                }
            } else {
                secondSelectedPig = null;
            }
            if ((dirtyFlags & 0x84020L) != 0L) {
                LiveData selectedCountData;
                if (selectionViewModel != null) {
                    selectedCountData = selectionViewModel.selectedCount;
                } else {
                    selectedCountData = null;
                }
                updateLiveDataRegistration(5, selectedCountData);
                if (selectedCountData != null) {
                    selectedCount = (Integer) selectedCountData.getValue();
                } else {
                    selectedCount = null;
                }
            } else {
                selectedCount = null;
            }
            if ((dirtyFlags & 0x84040L) != 0L) {
                LiveData firstSelectedData;
                if (selectionViewModel != null) {
                    firstSelectedData = selectionViewModel.firstSelected;
                } else {
                    firstSelectedData = null;
                }
                updateLiveDataRegistration(6, firstSelectedData);
                if (firstSelectedData != null) {
                    firstSelectedPig = (Pig) firstSelectedData.getValue();
                } else {
                    firstSelectedPig = null;
                }
            } else {
                firstSelectedPig = null;
            }
        } else {
            firstSelectedPig = null;
            secondSelectedPig = null;
            selectedCount = null;
        }
        Integer statsCount;
        boolean singleResult;
        Integer minimum;
        Pig statsFirstPig;
        Integer maximum;
        Integer statsTotal;
        boolean noStatsCount;
        boolean multipleResults;
        ArrayList chartEntries;
        Pig statsSecondPig;
        // Stats group: slots 1, 2, 4, 9, 11, 12 and 13, the stats model bit 0x10000, and 0x80000.
        if ((dirtyFlags & 0x93a16L) != 0L) {
            if ((dirtyFlags & 0x90002L) != 0L) {
                LiveData secondPigData;
                if (statsViewModel != null) {
                    secondPigData = statsViewModel.secondPig;
                } else {
                    secondPigData = null;
                }
                updateLiveDataRegistration(1, secondPigData);
                if (secondPigData != null) {
                    statsSecondPig = (Pig) secondPigData.getValue();
                } else {
                    statsSecondPig = null;
                }
            } else {
                statsSecondPig = null;
            }
            if ((dirtyFlags & 0x90004L) != 0L) {
                LiveData chartEntriesData;
                if (statsViewModel != null) {
                    chartEntriesData = statsViewModel.chartEntries;
                } else {
                    chartEntriesData = null;
                }
                updateLiveDataRegistration(2, chartEntriesData);
                if (chartEntriesData != null) {
                    // The raw ArrayList is later handed straight to LineDataSet, so it has to hold
                    // chart Entry objects for the chart block to work.
                    chartEntries = (ArrayList) chartEntriesData.getValue();
                } else {
                    chartEntries = null;
                }
            } else {
                chartEntries = null;
            }
            if ((dirtyFlags & 0x90010L) != 0L) {
                LiveData countData;
                if (statsViewModel != null) {
                    countData = statsViewModel.count;
                    // getTotal is a plain getter, not observed, so a total that changes on its own
                    // is only picked up the next time slot 4, the stats model bit or 0x80000 runs
                    // this block.
                    statsTotal = statsViewModel.getTotal();
                } else {
                    countData = null;
                    statsTotal = null;
                }
                updateLiveDataRegistration(4, countData);
                if (countData != null) {
                    statsCount = (Integer) countData.getValue();
                } else {
                    statsCount = null;
                }
                // noStatsCount is true when the count LiveData is missing or holds null, and it
                // later feeds goneIf on the range text.
                if (statsCount == null) {
                    noStatsCount = true;
                } else {
                    noStatsCount = false;
                }
            } else {
                statsCount = null;
                noStatsCount = false;
                statsTotal = null;
            }
            if ((dirtyFlags & 0x90200L) != 0L) {
                LiveData firstPigData;
                if (statsViewModel != null) {
                    firstPigData = statsViewModel.firstPig;
                } else {
                    firstPigData = null;
                }
                updateLiveDataRegistration(9, firstPigData);
                if (firstPigData != null) {
                    statsFirstPig = (Pig) firstPigData.getValue();
                } else {
                    statsFirstPig = null;
                }
            } else {
                statsFirstPig = null;
            }
            if ((dirtyFlags & 0x90800L) != 0L) {
                LiveData resultCountData;
                if (statsViewModel != null) {
                    resultCountData = statsViewModel.resultCount;
                } else {
                    resultCountData = null;
                }
                updateLiveDataRegistration(11, resultCountData);
                // safeUnbox turns a missing or null count into 0. Worked cases: 0 gives
                // singleResult false and multipleResults false, 1 gives true and false, and 4
                // gives false and true, so the two flags are never both true.
                int resultCount = ViewDataBinding.safeUnbox(resultCountData != null ? (Integer) resultCountData.getValue() : null);
                singleResult = resultCount == 1;
                if (resultCount > 1) {
                    multipleResults = true;
                } else {
                    multipleResults = false;
                }
            } else {
                multipleResults = false;
                singleResult = false;
            }
            // Maximum and minimum share one block. A change in either slot 12 or slot 13 re-reads
            // and re-registers both, and the range text is redrawn from the pair.
            if ((dirtyFlags & 0x93000L) != 0L) {
                LiveData maximumData;
                LiveData minimumData;
                if (statsViewModel != null) {
                    maximumData = statsViewModel.maximum;
                    minimumData = statsViewModel.minimum;
                } else {
                    minimumData = null;
                    maximumData = null;
                }
                updateLiveDataRegistration(12, maximumData);
                updateLiveDataRegistration(13, minimumData);
                maximum = maximumData != null ? (Integer) maximumData.getValue() : null;
                if (minimumData != null) {
                    minimum = (Integer) minimumData.getValue();
                } else {
                    minimum = null;
                }
            } else {
                minimum = null;
                maximum = null;
            }
        } else {
            statsTotal = null;
            minimum = null;
            maximum = null;
            statsFirstPig = null;
            statsCount = null;
            noStatsCount = false;
            multipleResults = false;
            statsSecondPig = null;
            chartEntries = null;
            singleResult = false;
        }
        WeightRecord thirdWeight;
        Pig eventPig;
        int missingWeight;
        WeightRecord firstWeight;
        WeightRecord secondWeight;
        // Pig event group: slots 0, 7, 8 and 10, the model bit 0x20000, and 0x80000.
        if ((dirtyFlags & 0xa0581L) != 0L) {
            long pigFlags = dirtyFlags & 0xa0001L;
            if (pigFlags != 0L) {
                LiveData pigData;
                if (pigEventViewModel != null) {
                    pigData = pigEventViewModel.pig;
                } else {
                    pigData = null;
                }
                updateLiveDataRegistration(0, pigData);
                if (pigData != null) {
                    eventPig = (Pig) pigData.getValue();
                } else {
                    eventPig = null;
                }
                // missingWeight is 1 when the pig itself or its current weight is null. The two
                // outcomes are recorded as bits 0x200000 and 0x100000 on this pass's local copy
                // only; they are never written to mDirtyFlags.
                if ((eventPig != null ? eventPig.getCurrentWeight() : null) == null) {
                    missingWeight = 1;
                } else {
                    missingWeight = 0;
                }
                if (pigFlags != 0L) {
                    if (missingWeight != 0) {
                        dirtyFlags |= 0x200000L;
                    } else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            } else {
                eventPig = null;
                missingWeight = 0;
            }
            if ((dirtyFlags & 0xa0080L) != 0L) {
                LiveData firstWeightData;
                if (pigEventViewModel != null) {
                    firstWeightData = pigEventViewModel.firstWeight;
                } else {
                    firstWeightData = null;
                }
                updateLiveDataRegistration(7, firstWeightData);
                if (firstWeightData != null) {
                    firstWeight = (WeightRecord) firstWeightData.getValue();
                } else {
                    firstWeight = null;
                }
            } else {
                firstWeight = null;
            }
            if ((dirtyFlags & 0xa0100L) != 0L) {
                LiveData secondWeightData;
                if (pigEventViewModel != null) {
                    secondWeightData = pigEventViewModel.secondWeight;
                } else {
                    secondWeightData = null;
                }
                updateLiveDataRegistration(8, secondWeightData);
                if (secondWeightData != null) {
                    secondWeight = (WeightRecord) secondWeightData.getValue();
                } else {
                    secondWeight = null;
                }
            } else {
                secondWeight = null;
            }
            if ((dirtyFlags & 0xa0400L) != 0L) {
                LiveData thirdWeightData;
                if (pigEventViewModel != null) {
                    thirdWeightData = pigEventViewModel.thirdWeight;
                } else {
                    thirdWeightData = null;
                }
                updateLiveDataRegistration(10, thirdWeightData);
                if (thirdWeightData != null) {
                    thirdWeight = (WeightRecord) thirdWeightData.getValue();
                } else {
                    thirdWeight = null;
                }
            } else {
                thirdWeight = null;
            }
        } else {
            secondWeight = null;
            eventPig = null;
            firstWeight = null;
            thirdWeight = null;
            missingWeight = 0;
        }
        boolean hideSecondWeight;
        // Worked cases: a pig with a current weight but no history gets bit 0x100000 and
        // hasWeightHistory false, so the second weight row is hidden. A pig with both weight and
        // history keeps it shown, and a null pig or a null weight is caught by missingWeight below
        // and is hidden too.
        if ((dirtyFlags & 0x100000L) != 0L) {
            hideSecondWeight = !(eventPig != null ? eventPig.hasWeightHistory() : false);
        } else {
            hideSecondWeight = false;
        }
        // When the pig group did not run, the flag is reset to false. It is not applied in that
        // case either, because the goneIf calls below share the same 0xa0001 guard.
        long eventPigFlags = dirtyFlags & 0xa0001L;
        if (eventPigFlags != 0L) {
            if (missingWeight != 0) {
                hideSecondWeight = true;
            }
        } else {
            hideSecondWeight = false;
        }
        // Static label texts and icons are only applied on a full invalidation.
        if ((dirtyFlags & 0x80000L) != 0L) {
            TextView selectionCountLabel = this.selectionCountLabel;
            StringBuilder selectionCountBuilder = new StringBuilder();
            ViewUtils.setLabelText(this.selectionCountLabel, 2131887693, selectionCountBuilder, ":", selectionCountLabel);
            TextView statsCountLabel = this.statsCountLabel;
            StringBuilder statsCountBuilder = new StringBuilder();
            ViewUtils.setLabelText(this.statsCountLabel, 2131886296, statsCountBuilder, ":", statsCountLabel);
            ImageView firstHeaderIcon = this.firstHeaderIcon;
            // The header icons take the header texts' color lists as they are at this moment, so a
            // later color change on those texts reaches the icons only on another full
            // invalidation.
            IconBindingAdapter.setImageIcon(firstHeaderIcon, Icons.firstHeader, ViewUtils.getDimension(firstHeaderIcon, 2131165377), firstHeaderText.getTextColors());
            ImageView secondHeaderIcon = this.secondHeaderIcon;
            IconBindingAdapter.setImageIcon(secondHeaderIcon, Icons.secondHeader, ViewUtils.getDimension(secondHeaderIcon, 2131165377), secondHeaderText.getTextColors());
            TextView titleText = this.titleText;
            IconBindingAdapter.setStartIcon(titleText, TextIcons.title, titleText.getResources().getDimension(2131165385), null);
            TextView selectionFirstPigLabel = this.selectionFirstPigLabel;
            StringBuilder selectionFirstPigBuilder = new StringBuilder();
            ViewUtils.setLabelText(this.selectionFirstPigLabel, 2131887694, selectionFirstPigBuilder, ":", selectionFirstPigLabel);
            TextView statsFirstPigLabel = this.statsFirstPigLabel;
            StringBuilder statsFirstPigBuilder = new StringBuilder();
            ViewUtils.setLabelText(this.statsFirstPigLabel, 2131887695, statsFirstPigBuilder, ":", statsFirstPigLabel);
            TextView selectionSecondPigLabel = this.selectionSecondPigLabel;
            StringBuilder selectionSecondPigBuilder = new StringBuilder();
            ViewUtils.setLabelText(this.selectionSecondPigLabel, 2131887696, selectionSecondPigBuilder, ":", selectionSecondPigLabel);
            TextView statsSecondPigLabel = this.statsSecondPigLabel;
            StringBuilder statsSecondPigBuilder = new StringBuilder();
            ViewUtils.setLabelText(this.statsSecondPigLabel, 2131887697, statsSecondPigBuilder, ":", statsSecondPigLabel);
            IconBindingAdapter.setStartIcon(footerText, TextIcons.footer, null, null);
        }
        if ((dirtyFlags & 0x84020L) != 0L) {
            // selectedCount is null when the selection model or its value is missing, and it is
            // passed through unchanged.
            TextViewBindings3.setCountText(selectionCountText, selectedCount);
        }
        if ((dirtyFlags & 0x90010L) != 0L) {
            VisibilityBindingAdapter.goneIf(statsRangeText, noStatsCount);
            // The count text receives both the observed count and the unobserved total read in the
            // same block.
            WeightChartBinder.setCountText(statsCountText, statsCount, statsTotal);
        }
        if ((dirtyFlags & 0x93000L) != 0L) {
            WeightChartBinder.setRangeText(statsRangeText, minimum, maximum);
        }
        if ((dirtyFlags & 0xa0080L) != 0L) {
            WeightChartBinder.setEntryText(firstWeightText, firstWeight);
        }
        if ((dirtyFlags & 0x90800L) != 0L) {
            // Driven by the two flags worked out from resultCount; the multiple-results card and
            // its chart card always get the same flag.
            VisibilityBindingAdapter.visibleIf(singleResultCard, singleResult);
            VisibilityBindingAdapter.visibleIf(multipleResultsCard, multipleResults);
            VisibilityBindingAdapter.visibleIf(multipleResultsChartCard, multipleResults);
        }
        if ((dirtyFlags & 0x88000L) != 0L) {
            // headerOverlay is read once at the start of the pass, and this is the only place
            // where it reaches a view.
            VisibilityBindingAdapter.visibleIf(headerOverlayCard, overlay);
        }
        if ((dirtyFlags & 0x84040L) != 0L) {
            WeightChartBinder.setStartWeightText(firstSelectedPig, selectionFirstPigText);
        }
        if ((dirtyFlags & 0x90200L) != 0L) {
            WeightChartBinder.setAverageGainText(statsFirstPig, statsFirstPigText);
        }
        if ((dirtyFlags & 0xa0400L) != 0L) {
            WeightChartBinder.setEntryText(thirdWeightText, thirdWeight);
        }
        // Pig text, pig chart and the second weight row's visibility are refreshed together under
        // slot 0, the model bit or 0x80000. The content of secondWeightText is written separately
        // under 0xa0100.
        if (eventPigFlags != 0L) {
            WeightChartBinder.setStartWeightText(eventPig, eventPigText);
            WeightChartBinder.setupWeightChart(eventPigChart, eventPig, null, 2);
            VisibilityBindingAdapter.goneIf(secondWeightText, hideSecondWeight);
            VisibilityBindingAdapter.goneIf(secondWeightLabel, hideSecondWeight);
        }
        if ((dirtyFlags & 0x84008L) != 0L) {
            WeightChartBinder.setStartWeightText(secondSelectedPig, selectionSecondPigText);
        }
        if ((dirtyFlags & 0x90002L) != 0L) {
            WeightChartBinder.setAverageGainText(statsSecondPig, statsSecondPigText);
        }
        if ((dirtyFlags & 0xa0100L) != 0L) {
            WeightChartBinder.setEntryText(secondWeightText, secondWeight);
        }
        if ((dirtyFlags & 0x90004L) != 0L) {
            // Every drawing builds a fresh LineData from the current entries. Null, empty or
            // single-entry lists fall through to setVisibility(8), which is View.GONE.
            PatchedLineChart chart = statsChart;
            // A trend line is only drawn for two or more entries.
            if (chartEntries != null && !chartEntries.isEmpty() && chartEntries.size() != 1) {
                Context context = chart.getContext();
                TypedValue.applyDimension(2, 1.0F, chart.getResources().getDisplayMetrics());
                TypedValue.applyDimension(1, 1.0F, chart.getResources().getDisplayMetrics());
                LineData data = new LineData();
                LineDataSet series = new LineDataSet(chartEntries, context.getString(2131887698));
                int color = ContextCompat.getColor(chart.getContext(), 2131100995);
                series.setColor(color);
                series.setFillColor(color);
                series.setFillAlpha(51);
                series.setDrawFilled(true);
                series.setDrawValues(false);
                data.addDataSet(series);
                chart.getXAxis().setPosition(XAxis.XAxisPosition.BOTTOM);
                XAxis xAxis = chart.getXAxis();
                // Intrinsics.areEqual is a null-safe equals, so a null unit system counts as not
                // imperial.
                boolean imperial = Intrinsics.areEqual(PenReminderKind.session.getUnitSystem(context), "imperial");
                xAxis.setValueFormatter(new DateAxisFormatter(1, context, imperial));
                series.setLineWidth(4.0F);
                series.setDrawCircles(false);
                series.setMode(LineDataSet.Mode.CUBIC_BEZIER);
                series.setCubicIntensity(0.1F);
                chart.getAxisLeft().setEnabled(false);
                chart.getAxisRight().setEnabled(false);
                chart.getXAxis().setEnabled(false);
                chart.getLegend().setEnabled(false);
                chart.setTouchEnabled(false);
                chart.setMinOffset(0.0F);
                chart.setDescription(null);
                chart.setData(data);
                chart.setVisibility(0);
                // This return leaves executeBindings, so the chart block must stay last: anything
                // placed after it would be skipped whenever the chart is drawn.
                return;
            }
            chart.setVisibility(8);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Any pending bit, including one set by a LiveData change after the last pass, means a
            // rebind is due.
            if (mDirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 524288 is 0x80000, which is present in every section mask. The next pass therefore
            // re-reads all LiveData, re-registers all 14 slots and rewrites the static labels and
            // icons.
            mDirtyFlags = 524288L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number that was given to updateLiveDataRegistration. When
        // fieldId is 0, slot n sets bit 1<<n (slot 13 does so inline as 0x2000), and returning
        // true tells the data binding framework to schedule a rebind.
        switch (localFieldId) {
            case 0:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeDetails(fieldId);
                }
            case 1:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeStatus(fieldId);
                }
            case 2:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeLabel(fieldId);
                }
            case 3:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeCollected(fieldId);
                }
            case 4:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeLoading(fieldId);
                }
            case 5:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeSubtitle(fieldId);
                }
            case 6:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeValueRange(fieldId);
                }
            case 7:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeSelected(fieldId);
                }
            case 8:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeFlag(fieldId);
                }
            case 9:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeSelection(fieldId);
                }
            case 10:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeWarning(fieldId);
                }
            case 11:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeTitle(fieldId);
                }
            case 12:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    return onChangeUnit(fieldId);
                }
            case 13:
                {
                    MutableLiveData liveData = (MutableLiveData) object;
                    // Slot 13 is the stats minimum. Its bit 0x2000 is tested only by the 0x93000
                    // block, which re-reads the maximum as well.
                    if (fieldId == 0) {
                        synchronized (this) {
                            mDirtyFlags |= 0x2000L;
                            return true;
                        }
                    }
                    break;
                }
            default:
                break;
        }
        return false;
    }

    @Override
    public final void bindFirstModel(StatsViewModel statsViewModel) {
        // The stats model goes into secondModel because that is where executeBindings reads it.
        // Bit 0x10000 reruns every stats sub-block, and id 24 matches setVariable.
        secondModel = statsViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x10000L;
        }
        notifyPropertyChanged(24);
        requestRebind();
    }

    @Override
    public final void bindThirdModel(SelectionViewModel selectionViewModel) {
        // The selection model is stored in firstModel, and bit 0x4000 reruns the three selection
        // sub-blocks (slots 3, 5 and 6).
        firstModel = selectionViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x4000L;
        }
        notifyPropertyChanged(67);
        requestRebind();
    }

    @Override
    public final void bindSecondModel(PigEventViewModel pigEventViewModel) {
        // The pig event model goes into thirdModel, and bit 0x20000 reruns slots 0, 7, 8 and 10,
        // including the pig chart.
        thirdModel = pigEventViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x20000L;
        }
        notifyPropertyChanged(84);
        requestRebind();
    }

    /**
     * Slot 4, the stats count: bit 0x10 re-reads the count and the total and updates the count
     * text and the range visibility. As in every handler here, fieldId 0 is a whole-value change,
     * and any other id sets nothing and returns false.
     */
    public final boolean onChangeLoading(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 9, the stats firstPig: bit 0x200 redraws statsFirstPigText only.
     */
    public final boolean onChangeSelection(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 1, the stats secondPig: bit 0x2 updates statsSecondPigText.
     */
    public final boolean onChangeStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 12, the stats maximum: bit 0x1000 re-reads both minimum and maximum and resets the
     * range text.
     */
    public final boolean onChangeUnit(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1000L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 11, the stats resultCount: bit 0x800 recomputes the visibility of the single-result and
     * multiple-results cards.
     */
    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x800L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 2, the stats chartEntries: bit 0x4 rebuilds or hides the stats chart.
     */
    public final boolean onChangeLabel(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 5, selectedCount: bit 0x20 rewrites the selection count text.
     */
    public final boolean onChangeSubtitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 6, the selection firstSelected: bit 0x40 updates selectionFirstPigText.
     */
    public final boolean onChangeValueRange(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 3, the selection secondSelected: bit 0x8 updates selectionSecondPigText.
     */
    public final boolean onChangeCollected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 7, the pig event firstWeight: bit 0x80 updates firstWeightText.
     */
    public final boolean onChangeSelected(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 10, thirdWeight: bit 0x400 updates thirdWeightText.
     */
    public final boolean onChangeWarning(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 0, the event pig: bit 0x1 redraws the pig text and chart and recomputes whether the
     * second weight row is hidden.
     */
    public final boolean onChangeDetails(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Slot 8, secondWeight: bit 0x100 writes the content of secondWeightText, while its visibility
     * is decided under slot 0.
     */
    public final boolean onChangeFlag(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    /**
     * No binding runs here. The constructor calls invalidateAll, so the full-invalidation bit is
     * pending from the start.
     */
    public final TextView selectionCountLabel;
    public final TextView statsCountLabel;
    public final ImageView firstHeaderIcon;
    public final TextView firstHeaderText;
    public final ImageView secondHeaderIcon;
    public final TextView secondHeaderText;
    public final TextView titleText;
    public final TextView selectionFirstPigLabel;
    public final TextView statsFirstPigLabel;
    public final TextView selectionSecondPigLabel;
    public final TextView statsSecondPigLabel;
    public final TextView footerText;
    public final TextView selectionCountText;
    public final TextView statsRangeText;
    public final TextView statsCountText;
    public final TextView firstWeightText;
    public final MaterialCardView singleResultCard;
    public final MaterialCardView multipleResultsCard;
    public final MaterialCardView multipleResultsChartCard;
    public final MaterialCardView headerOverlayCard;
    public final TextView selectionFirstPigText;
    public final TextView statsFirstPigText;
    public final TextView thirdWeightText;
    public final TextView eventPigText;
    public final PatchedLineChart eventPigChart;
    public final TextView secondWeightText;
    public final TextView secondWeightLabel;
    public final TextView selectionSecondPigText;
    public final TextView statsSecondPigText;
    public final PatchedLineChart statsChart;

    public SampleChartBinding(DataBindingComponent component, View root, TextView selectionCountLabel,
            TextView selectionCountText, TextView statsRangeText, TextView statsCountLabel, TextView statsCountText,
            TextView firstWeightText, MaterialCardView singleResultCard, MaterialCardView headerOverlayCard,
            TextView firstHeaderText, ImageView firstHeaderIcon, MaterialCardView summaryCard,
            TextView secondHeaderText, ImageView secondHeaderIcon, MaterialCardView multipleResultsCard,
            TextView titleText, TextView selectionFirstPigLabel, TextView selectionFirstPigText,
            TextView statsFirstPigLabel, TextView statsFirstPigText, TextView thirdWeightText, TextView eventPigText,
            TextView selectionSecondPigLabel, TextView selectionSecondPigText, TextView statsSecondPigLabel,
            TextView statsSecondPigText, PatchedLineChart eventPigChart, FragmentContainerView fragmentContainer,
            TextView secondWeightText, TextView secondWeightLabel, MaterialCardView multipleResultsChartCard,
            PatchedLineChart statsChart, TextView footerText) {
        // summaryCard and fragmentContainer are only handed to the base constructor. Every other
        // view is also kept in a field here because executeBindings uses it.
        super(component, root, selectionCountLabel, selectionCountText, statsRangeText, statsCountLabel,
                statsCountText, firstWeightText, singleResultCard, headerOverlayCard, firstHeaderText, firstHeaderIcon,
                summaryCard, secondHeaderText, secondHeaderIcon, multipleResultsCard, titleText,
                selectionFirstPigLabel, selectionFirstPigText, statsFirstPigLabel, statsFirstPigText, thirdWeightText,
                eventPigText, selectionSecondPigLabel, selectionSecondPigText, statsSecondPigLabel,
                statsSecondPigText, eventPigChart, fragmentContainer, secondWeightText, secondWeightLabel,
                multipleResultsChartCard, statsChart, footerText);
        this.selectionCountLabel = selectionCountLabel;
        this.statsCountLabel = statsCountLabel;
        this.firstHeaderIcon = firstHeaderIcon;
        this.firstHeaderText = firstHeaderText;
        this.secondHeaderIcon = secondHeaderIcon;
        this.secondHeaderText = secondHeaderText;
        this.titleText = titleText;
        this.selectionFirstPigLabel = selectionFirstPigLabel;
        this.statsFirstPigLabel = statsFirstPigLabel;
        this.selectionSecondPigLabel = selectionSecondPigLabel;
        this.statsSecondPigLabel = statsSecondPigLabel;
        this.footerText = footerText;
        this.selectionCountText = selectionCountText;
        this.statsRangeText = statsRangeText;
        this.statsCountText = statsCountText;
        this.firstWeightText = firstWeightText;
        this.singleResultCard = singleResultCard;
        this.multipleResultsCard = multipleResultsCard;
        this.multipleResultsChartCard = multipleResultsChartCard;
        this.headerOverlayCard = headerOverlayCard;
        this.selectionFirstPigText = selectionFirstPigText;
        this.statsFirstPigText = statsFirstPigText;
        this.thirdWeightText = thirdWeightText;
        this.eventPigText = eventPigText;
        this.eventPigChart = eventPigChart;
        this.secondWeightText = secondWeightText;
        this.secondWeightLabel = secondWeightLabel;
        this.selectionSecondPigText = selectionSecondPigText;
        this.statsSecondPigText = statsSecondPigText;
        this.statsChart = statsChart;
        // invalidateAll runs last, after every view field is assigned, so the first pass never
        // sees an unassigned view.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 24, 67 and 84 match the notifyPropertyChanged ids of bindFirstModel, bindThirdModel
        // and bindSecondModel, and other ids are reported as not handled. A value of the wrong
        // type throws ClassCastException.
        if (24 == variableId) {
            bindFirstModel((StatsViewModel) variable);
        } else if (67 == variableId) {
            bindThirdModel((SelectionViewModel) variable);
        } else if (84 == variableId) {
            bindSecondModel((PigEventViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
