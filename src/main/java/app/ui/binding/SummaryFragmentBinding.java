/*
 * Binds a VaccinationViewModel to a summary screen by reading its LiveData counts, pens and
 * progress values and turning them into formatted or pluralized text, visibility and enabled state
 * on views held by TabPagerBinding4. Change tracking runs through the long mDirtyFlags.
 * setViewModel, invalidateAll and the onChangeField handlers set bits under the object lock, and
 * executeBindings takes and clears them, recomputes only the groups whose mask matches, then
 * writes the results to the views. Three included PercentProgressBinding layouts receive the
 * model's RangeViewModel objects and are invalidated, given the lifecycle owner and executed
 * together with this binding. Each observed object sits in a numbered registration slot, and that
 * number is also the bit its change handler sets.
 */
package app.ui.binding;

import eu.renrinex.android.R;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.tabs.TabLayout;

import java.text.NumberFormat;

import app.bindings.VisibilityBindingAdapter;
import app.farm.DrugUsageRecord;
import androidx.lifecycle.LiveData;
import app.model.Pen;
import app.bindings.IconBindingAdapter;
import theme.ThemeTokens;
import util.BindingUtils;
import app.pigs.VaccinationViewModel;
import app.pigs.RangeViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class SummaryFragmentBinding extends TabPagerBinding4 {
    /**
     * Records which parent views host included layouts and which array slots their bindings go to.
     * It is built once in the static block and handed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view resource ids to array slots 23 to 30, so that mapBindings also stores views it
     * finds by id.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Pending-change bits. Every read and write happens under synchronized(this), and
     * executeBindings copies the value and resets it to zero before it works.
     */
    public long mDirtyFlags;
    // The views under the names this layout gives them (the superclass keeps them under its own).
    public final MaterialCardView bleDeviceCard = cardView;
    public final TextView bleDeviceNameText = titleView;
    /**
     * The three PercentProgressBinding fields are included layouts rather than plain views. Below
     * they get their own view model, lifecycle owner, invalidation and execution calls.
     */
    public final PercentProgressBinding bleScanContainer = headerPanel;
    public final TextView bleScanProgress = dateView;
    public final TextView bleScanRssi = timeView;
    public final TextView bleScanStatus = countView;
    public final TabLayout bottomNavigation = tabLayout;
    public final ViewPager2 navHostFragment = pager;
    public final TextView appVersionText = emptyView;
    public final PercentProgressBinding cardiogramActionContainer = footerPanel;
    public final MaterialCardView cardiogramActionsCard = summaryCard;
    public final TextView cardiogramNotesText = totalView;
    public final TextView cardiogramStatsText = balanceView;
    public final PercentProgressBinding cardiogramStatsLabel = sidePanel;
    public final TextView heatingStartText = noteView;
    public final MaterialButton heatingStartTimerButton = submitButton;
    public final TextView heatingStatusText = errorView;
    public final TextView motionDescriptionText = captionView;
    public final TextView projectInfoText = hintView;
    public final TextView standingTimerText = footerView;

    /**
     * Walks root once and fills a 31-slot array with the tagged views, the included bindings and
     * the id-keyed views, then hands that array to the private constructor.
     */
    public SummaryFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 31, sIncludes, sViewsWithIds));
    }

    private SummaryFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root, slots 1 to 18 are tagged views, and slots 20 to 22 are the included
        // bindings; each is cast to the type its parameter expects.
        this(bindingComponent, root, (MaterialCardView) bindings[1], (TextView) bindings[2], (PercentProgressBinding) bindings[20], (TextView) bindings[3], (TextView) bindings[4], (TextView) bindings[5], (TabLayout) bindings[6], (ViewPager2) bindings[7], (TextView) bindings[8], (PercentProgressBinding) bindings[21], (MaterialCardView) bindings[9], (TextView) bindings[10], (TextView) bindings[11], (PercentProgressBinding) bindings[22], (TextView) bindings[12], (MaterialButton) bindings[13], (TextView) bindings[18], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[8]).setTag(null);
        ((View) bindings[9]).setTag(null);
        ((View) bindings[10]).setTag(null);
        ((View) bindings[11]).setTag(null);
        ((View) bindings[12]).setTag(null);
        ((View) bindings[13]).setTag(null);
        ((View) bindings[14]).setTag(null);
        ((View) bindings[15]).setTag(null);
        ((View) bindings[16]).setTag(null);
        ((View) bindings[17]).setTag(null);
        ((View) bindings[18]).setTag(null);
        // Registering the included bindings as contained bindings makes a rebind request from any
        // of them go through this binding.
        setContainedBinding((ViewDataBinding) bindings[20]);
        setContainedBinding((ViewDataBinding) bindings[21]);
        setContainedBinding((ViewDataBinding) bindings[22]);
        // Tags root with this binding so the binding can later be found from the view.
        setRootTag(root);
        // Schedules the first full bind, since the views show no model data until executeBindings
        // runs.
        invalidateAll();
    }

    /**
     * Receives the views in the superclass's parameter order and passes them straight up. The
     * name-keyed fields then read them back from the superclass fields.
     */
    public SummaryFragmentBinding(DataBindingComponent bindingComponent, View view, MaterialCardView bleDeviceCard,
            TextView bleDeviceNameText, PercentProgressBinding bleScanContainer, TextView bleScanProgress,
            TextView bleScanRssi, TextView bleScanStatus, TabLayout bottomNavigation, ViewPager2 navHostFragment,
            TextView appVersionText, PercentProgressBinding cardiogramActionContainer, MaterialCardView cardiogramActionsCard,
            TextView cardiogramNotesText, TextView cardiogramStatsText, PercentProgressBinding cardiogramStatsLabel,
            TextView heatingStartText, MaterialButton heatingStartTimerButton, TextView heatingStatusText,
            TextView motionDescriptionText, TextView projectInfoText, TextView standingTimerText) {
        super(bindingComponent, view, bleDeviceCard, bleDeviceNameText, bleScanContainer, bleScanProgress,
                bleScanRssi, bleScanStatus, bottomNavigation, navHostFragment, appVersionText,
                cardiogramActionContainer, cardiogramActionsCard, cardiogramNotesText, cardiogramStatsText,
                cardiogramStatsLabel, heatingStartText, heatingStartTimerButton, heatingStatusText,
                motionDescriptionText, projectInfoText, standingTimerText);
    }

    static {
        // The count of 31 matches the array size that the public constructor asks mapBindings for.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(31);
        sIncludes = includedLayouts;
        // View 1 hosts an included circular_progress_indicator layout whose binding lands in slot
        // 20. Views 9 and 14 host the ones in slots 21 and 22.
        includedLayouts.setIncludes(1, new String[] {"circular_progress_indicator"}, new int[] {20}, new int[] {R.layout.circular_progress_indicator});
        sIncludes.setIncludes(9, new String[] {"circular_progress_indicator"}, new int[] {21}, new int[] {R.layout.circular_progress_indicator});
        sIncludes.setIncludes(14, new String[] {"circular_progress_indicator"}, new int[] {22}, new int[] {R.layout.circular_progress_indicator});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // Views found by these ids fill slots 23 to 30, after the tagged and included slots.
        sparseIntArray.put(R.id.slideCount, 23);
        sparseIntArray.put(R.id.slideIndex, 24);
        sparseIntArray.put(R.id.timerText, 25);
        sparseIntArray.put(R.id.timerLabelText, 26);
        sparseIntArray.put(R.id.order, 27);
        sparseIntArray.put(R.id.summary, 28);
        sparseIntArray.put(R.id.subtotal, 29);
        sparseIntArray.put(R.id.ordinalNumberText, 30);
    }

    // Bits 0-17 mark changed observed fields, 0x80000 a full rebind; higher bits cache null checks.
    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Taking the snapshot and clearing it in one locked step means a change reported while
        // bindings run sets a fresh bit and is handled on the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        // The view model may be null. Every read below then yields null, and texts and flags fall
        // back to null, false or zero.
        VaccinationViewModel viewModel = mViewModel;
        int actionTotalNull;
        Integer actionTotal;
        int scanTotalNull;
        boolean hasMultipleRecords;
        String pendingCountText;
        String totalCountText;
        String itemCountText;
        String selectedRecordTitle;
        boolean hasItems;
        int statsTotalNull;
        Integer statsTotal;
        RangeViewModel statsProgress;
        LiveData actionTotalData;
        String currentRecordTitle;
        String recordsLabel;
        Integer scanTotal;
        LiveData statsTotalData;
        boolean hasMultipleItems;
        LiveData scanTotalData;
        RangeViewModel scanProgress;
        RangeViewModel actionProgress;
        boolean noSelectedRecord;
        boolean noCurrentRecord;
        String selectedCountText;
        // 0xdfedf covers bits 0 to 4, 6, 7, 9 to 16, 18 and 19. When none of them is set, no model
        // value is read and the defaults in the else branch are used. Bits 5, 8 and 17 are not
        // part of this mask.
        if ((0xdfedfL & dirtyFlags) != 0L) {
            // Each group mask joins its own slot bits with 0xc0000, which is bit 18 from
            // setViewModel and bit 19 from invalidateAll. A new view model or a full rebind
            // therefore recomputes every group.
            if ((dirtyFlags & 0xc0002L) != 0L) {
                LiveData selectedCountData;
                if (viewModel != null) {
                    selectedCountData = viewModel.selectedCount;
                } else {
                    selectedCountData = null;
                }
                // Re-registers slot 1 on whatever LiveData is current. After a new view model this
                // moves observation to the new object, and a null argument drops the registration.
                updateLiveDataRegistration(1, selectedCountData);
                Integer count;
                if (selectedCountData != null) {
                    count = (Integer) selectedCountData.getValue();
                } else {
                    count = null;
                }
                standingTimerText.getResources().getQuantityString(R.plurals.summary_standing_timer, ViewDataBinding.safeUnbox(count), count);
                // The unboxed count, 0 when null, picks the plural form, and the boxed count is
                // passed as the format argument.
                selectedCountText = standingTimerText.getResources().getQuantityString(R.plurals.summary_standing_timer, ViewDataBinding.safeUnbox(count), count);
            } else {
                selectedCountText = null;
            }
            if ((dirtyFlags & 0xc0010L) != 0L) {
                LiveData currentRecordData;
                if (viewModel != null) {
                    currentRecordData = viewModel.selectedPen;
                } else {
                    currentRecordData = null;
                }
                updateLiveDataRegistration(4, currentRecordData);
                Pen record;
                if (currentRecordData != null) {
                    record = (Pen) currentRecordData.getValue();
                } else {
                    record = null;
                }
                // A null selected pen gives a null title and sets noCurrentRecord, which later
                // hides the progress indicator inside bleScanContainer.
                noCurrentRecord = record == null;
                currentRecordTitle = record != null ? record.getDisplayName() : null;
            } else {
                currentRecordTitle = null;
                noCurrentRecord = false;
            }
            // 0xd0400 joins bit 10 (stats total) and bit 16 (stats current) with 0xc0000, because
            // the stats text below uses both values.
            if ((dirtyFlags & 0xd0400L) != 0L) {
                if (viewModel != null) {
                    statsProgress = viewModel.statsProgress;
                } else {
                    statsProgress = null;
                }
                if (statsProgress != null) {
                    statsTotalData = statsProgress.total;
                } else {
                    statsTotalData = null;
                }
                updateLiveDataRegistration(10, statsTotalData);
                if (statsTotalData != null) {
                    statsTotal = (Integer) statsTotalData.getValue();
                } else {
                    statsTotal = null;
                }
                // statsTotalNull is an int flag and not a boolean, so that it can be tested both
                // here and in the later unboxing step.
                if (statsTotal == null) {
                    statsTotalNull = 1;
                } else {
                    statsTotalNull = 0;
                }
                // Bit 33 marks a null stats total and bit 32 a present one. The test always passes
                // here, because its 0xd0400 part already matched to enter this branch.
                if ((dirtyFlags & 0x20000d0400L) != 0L) {
                    if (statsTotalNull != 0) {
                        dirtyFlags |= 0x200000000L;
                    } else {
                        dirtyFlags |= 0x100000000L;
                    }
                }
            } else {
                statsProgress = null;
                statsTotalData = null;
                statsTotal = null;
                statsTotalNull = 0;
            }
            if ((dirtyFlags & 0xc0080L) != 0L) {
                LiveData selectedRecordData;
                if (viewModel != null) {
                    selectedRecordData = viewModel.currentPen;
                } else {
                    selectedRecordData = null;
                }
                updateLiveDataRegistration(7, selectedRecordData);
                Pen record;
                if (selectedRecordData != null) {
                    record = (Pen) selectedRecordData.getValue();
                } else {
                    record = null;
                }
                // A null current pen sets noSelectedRecord. Further down this hides the device
                // card, the actions card and the notes text, and turns on bleScanRssi.
                noSelectedRecord = record == null;
                if (record != null) {
                    selectedRecordTitle = record.getDisplayName();
                } else {
                    selectedRecordTitle = null;
                }
            } else {
                selectedRecordTitle = null;
                noSelectedRecord = false;
            }
            // penPigCount drives the heating button's enabled state, the heatingStatusText count
            // and whether projectInfoText is visible.
            if ((dirtyFlags & 0xc0200L) != 0L) {
                LiveData itemCountData;
                if (viewModel != null) {
                    itemCountData = viewModel.penPigCount;
                } else {
                    itemCountData = null;
                }
                updateLiveDataRegistration(9, itemCountData);
                Integer count;
                if (itemCountData != null) {
                    count = (Integer) itemCountData.getValue();
                } else {
                    count = null;
                }
                // A null count unboxes to 0, so with no data the button is disabled and the text
                // shows 0 with the zero plural form.
                int items = ViewDataBinding.safeUnbox(count);
                String itemsLabel = heatingStatusText.getResources().getQuantityString(R.plurals.summary_heating_status, items);
                // Example: 3 pigs make hasItems and hasMultipleItems true and give "3 " followed
                // by the plural label. With 1 pig, hasItems is true but hasMultipleItems is false,
                // which hides projectInfoText.
                hasMultipleItems = items > 1;
                // Formatting follows the default locale's grouping, so 1234 becomes "1,234" under
                // an English locale.
                String formattedItems = NumberFormat.getInstance().format(items);
                if (items > 0) {
                    hasItems = true;
                } else {
                    hasItems = false;
                }
                itemCountText = BindingUtils.concat(BindingUtils.concat(formattedItems, " "), itemsLabel);
            } else {
                itemCountText = null;
                hasItems = false;
                hasMultipleItems = false;
            }
            // 0xc0844 watches three levels: the vaccinationData LiveData (bit 11), the
            // DrugUsageRecord it holds (bit 2) and that record's items list (bit 6). A change
            // reported by any of them recomputes the label.
            if ((dirtyFlags & 0xc0844L) != 0L) {
                LiveData recordGroupData;
                if (viewModel != null) {
                    recordGroupData = viewModel.vaccinationData;
                } else {
                    recordGroupData = null;
                }
                updateLiveDataRegistration(11, recordGroupData);
                DrugUsageRecord group;
                if (recordGroupData != null) {
                    group = (DrugUsageRecord) recordGroupData.getValue();
                } else {
                    group = null;
                }
                // The record and its list sit in separate slots, so replacing the list on an
                // unchanged record still moves the registration to the new list.
                updateRegistration(2, group);
                ObservableArrayList records;
                if (group != null) {
                    records = group.items;
                } else {
                    records = null;
                }
                updateRegistration(6, records);
                int recordCount;
                // A missing record or a missing list both count as 0 items.
                if (records != null) {
                    recordCount = records.size();
                } else {
                    recordCount = 0;
                }
                recordsLabel = bleScanStatus.getResources().getQuantityString(2131755237, recordCount);
                // More than one record makes hasMultipleRecords true, which shows
                // bottomNavigation; 0 or 1 record hides it.
                if (recordCount > 1) {
                    hasMultipleRecords = true;
                } else {
                    hasMultipleRecords = false;
                }
            } else {
                hasMultipleRecords = false;
                recordsLabel = null;
            }
            // 0xc1001 joins the action total (bit 12) and the action current value (bit 0), both
            // read from viewModel.actionProgress.
            if ((dirtyFlags & 0xc1001L) != 0L) {
                if (viewModel != null) {
                    actionProgress = viewModel.actionProgress;
                } else {
                    actionProgress = null;
                }
                if (actionProgress != null) {
                    actionTotalData = actionProgress.total;
                } else {
                    actionTotalData = null;
                }
                updateLiveDataRegistration(12, actionTotalData);
                if (actionTotalData != null) {
                    actionTotal = (Integer) actionTotalData.getValue();
                } else {
                    actionTotal = null;
                }
                if (actionTotal == null) {
                    actionTotalNull = 1;
                } else {
                    actionTotalNull = 0;
                }
                // Bit 27 marks a null action total and bit 26 a present one. The test always
                // passes inside this branch, since its 0xc1001 part matched.
                if ((dirtyFlags & 0x2c1001L) != 0L) {
                    if (actionTotalNull != 0) {
                        dirtyFlags |= 0x8000000L;
                    } else {
                        dirtyFlags |= 0x4000000L;
                    }
                }
            } else {
                actionTotal = null;
                actionProgress = null;
                actionTotalData = null;
                actionTotalNull = 0;
            }
            // The scan group reads viewModel.penCounts and watches its total in slot 13 and its
            // current value in slot 3.
            if ((dirtyFlags & 0xc2008L) != 0L) {
                if (viewModel != null) {
                    scanProgress = viewModel.penCounts;
                } else {
                    scanProgress = null;
                }
                if (scanProgress != null) {
                    scanTotalData = scanProgress.total;
                } else {
                    scanTotalData = null;
                }
                updateLiveDataRegistration(13, scanTotalData);
                if (scanTotalData != null) {
                    scanTotal = (Integer) scanTotalData.getValue();
                } else {
                    scanTotal = null;
                }
                if (scanTotal == null) {
                    scanTotalNull = 1;
                } else {
                    scanTotalNull = 0;
                }
                // Bit 23 marks a null scan total and bit 22 a present one.
                if ((dirtyFlags & 0x8000c2008L) != 0L) {
                    if (scanTotalNull != 0) {
                        dirtyFlags |= 0x800000L;
                    } else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            } else {
                scanTotal = null;
                scanTotalData = null;
                scanProgress = null;
                scanTotalNull = 0;
            }
            if ((dirtyFlags & 0xc4000L) != 0L) {
                LiveData pendingCountData;
                if (viewModel != null) {
                    pendingCountData = viewModel.pendingCount;
                } else {
                    pendingCountData = null;
                }
                updateLiveDataRegistration(14, pendingCountData);
                // pendingCount follows the same pattern as selectedCount: the unboxed value picks
                // the plural form and the boxed value is the argument.
                Integer count = pendingCountData != null ? (Integer) pendingCountData.getValue() : null;
                motionDescriptionText.getResources().getQuantityString(R.plurals.summary_motion_description, ViewDataBinding.safeUnbox(count), count);
                pendingCountText = motionDescriptionText.getResources().getQuantityString(R.plurals.summary_motion_description, ViewDataBinding.safeUnbox(count), count);
            } else {
                pendingCountText = null;
            }
            if ((dirtyFlags & 0xc8000L) != 0L) {
                LiveData totalCountData;
                if (viewModel != null) {
                    totalCountData = viewModel.totalCount;
                } else {
                    totalCountData = null;
                }
                updateLiveDataRegistration(15, totalCountData);
                Integer count;
                if (totalCountData != null) {
                    count = (Integer) totalCountData.getValue();
                } else {
                    count = null;
                }
                // Example: a totalCount of 12 gives "12 " followed by the plural unit, and null
                // gives "0 " with the zero form.
                int total = ViewDataBinding.safeUnbox(count);
                String totalLabel = projectInfoText.getResources().getQuantityString(R.plurals.balance_summary_unit, total);
                totalCountText = BindingUtils.concat(BindingUtils.concat(NumberFormat.getInstance().format(total), " "), totalLabel);
            } else {
                totalCountText = null;
            }
        } else {
            // These defaults apply when no group changed. Every later write to a view is gated by
            // masks that are then clear, so none of these values reaches a view.
            scanTotal = null;
            itemCountText = null;
            pendingCountText = null;
            selectedRecordTitle = null;
            totalCountText = null;
            hasItems = false;
            recordsLabel = null;
            hasMultipleItems = false;
            selectedCountText = null;
            currentRecordTitle = null;
            actionTotalData = null;
            noSelectedRecord = false;
            noCurrentRecord = false;
            statsProgress = null;
            statsTotalData = null;
            statsTotal = null;
            statsTotalNull = 0;
            actionTotalNull = 0;
            actionTotal = null;
            scanProgress = null;
            scanTotalNull = 0;
            scanTotalData = null;
            actionProgress = null;
            hasMultipleRecords = false;
        }
        // 0x104400000 is the set of present-total bits 32, 26 and 22. Each sub-block re-reads its
        // total from the view model, so statsTotal, actionTotal and scanTotal match the null
        // checks made above.
        if ((dirtyFlags & 0x104400000L) != 0L) {
            if ((dirtyFlags & 0x100000000L) != 0L) {
                if (viewModel != null) {
                    statsProgress = viewModel.statsProgress;
                }
                if (statsProgress != null) {
                    statsTotalData = statsProgress.total;
                }
                updateLiveDataRegistration(10, statsTotalData);
                if (statsTotalData != null) {
                    statsTotal = (Integer) statsTotalData.getValue();
                }
            }
            if ((dirtyFlags & 0x4000000L) != 0L) {
                if (viewModel != null) {
                    actionProgress = viewModel.actionProgress;
                }
                if (actionProgress != null) {
                    actionTotalData = actionProgress.total;
                }
                updateLiveDataRegistration(12, actionTotalData);
                if (actionTotalData != null) {
                    actionTotal = (Integer) actionTotalData.getValue();
                }
            }
            if ((dirtyFlags & 0x400000L) != 0L) {
                if (viewModel != null) {
                    scanProgress = viewModel.penCounts;
                }
                if (scanProgress != null) {
                    scanTotalData = scanProgress.total;
                }
                updateLiveDataRegistration(13, scanTotalData);
                if (scanTotalData != null) {
                    scanTotal = (Integer) scanTotalData.getValue();
                }
            }
        }
        // A null scan total counts as 0. scanTotal is unboxed only when its null flag is clear, so
        // the unboxing cannot meet null.
        long scanFlags = dirtyFlags & 0xc2008L;
        int scanTotalValue;
        int hasScanTotal;
        if (scanFlags != 0L) {
            if (scanTotalNull != 0) {
                scanTotalValue = 0;
            } else {
                scanTotalValue = scanTotal;
            }
            // Only a positive total shows progress text. Bit 35 records a positive scan total and
            // bit 34 a non-positive one, and bit 35 later decides whether the current value is
            // read at all.
            if (scanTotalValue > 0) {
                hasScanTotal = 1;
            } else {
                hasScanTotal = 0;
            }
            if (scanFlags != 0L) {
                if (hasScanTotal != 0) {
                    dirtyFlags |= 0x800000000L;
                } else {
                    dirtyFlags |= 0x400000000L;
                }
            }
        } else {
            scanTotalValue = 0;
            hasScanTotal = 0;
        }
        // The action total goes through the same steps, with bit 21 for a positive total and bit
        // 20 otherwise. Unlike the other two, the flag is a boolean, because it is also used for
        // visibility.
        long actionFlags = dirtyFlags & 0xc1001L;
        int actionTotalValue;
        boolean hasActionTotal;
        if (actionFlags != 0L) {
            if (actionTotalNull != 0) {
                actionTotalValue = 0;
            } else {
                actionTotalValue = actionTotal;
            }
            if (actionTotalValue > 0) {
                hasActionTotal = true;
            } else {
                hasActionTotal = false;
            }
            if (actionFlags != 0L) {
                if (hasActionTotal) {
                    dirtyFlags |= 0x200000L;
                } else {
                    dirtyFlags |= 0x100000L;
                }
            }
        } else {
            actionTotalValue = 0;
            hasActionTotal = false;
        }
        // The stats total goes through the same steps, with bit 37 for a positive total and bit 36
        // otherwise.
        long statsFlags = dirtyFlags & 0xd0400L;
        int statsTotalValue;
        int hasStatsTotal;
        if (statsFlags != 0L) {
            if (statsTotalNull != 0) {
                statsTotalValue = 0;
            } else {
                statsTotalValue = statsTotal;
            }
            if (statsTotalValue > 0) {
                hasStatsTotal = 1;
            } else {
                hasStatsTotal = 0;
            }
            if (statsFlags != 0L) {
                if (hasStatsTotal != 0) {
                    dirtyFlags |= 0x2000000000L;
                } else {
                    dirtyFlags |= 0x1000000000L;
                }
            }
        } else {
            statsTotalValue = 0;
            hasStatsTotal = 0;
        }
        Integer statsCurrent;
        int statsCurrentNull;
        Integer actionCurrent;
        Integer scanCurrent;
        int scanCurrentNull;
        int actionCurrentNull;
        // 0x2800200000 holds the three positive-total bits 37, 35 and 21. A progress's current
        // value is read and observed only when its total is positive.
        if ((dirtyFlags & 0x2800200000L) != 0L) {
            long statsBit = dirtyFlags & 0x2000000000L;
            // statsBit holds only bit 37, so it is never negative, and statsSign is 1 exactly when
            // the stats total is positive.
            int statsSign = statsBit < 0L ? -1 : statsBit == 0L ? 0 : 1;
            if (statsSign != 0) {
                if (viewModel != null) {
                    statsProgress = viewModel.statsProgress;
                }
                LiveData statsCurrentData;
                if (statsProgress != null) {
                    statsCurrentData = statsProgress.current;
                } else {
                    statsCurrentData = null;
                }
                // Slot 16 is registered on the stats current value only in this branch. When the
                // total is not positive, no call is made and the slot keeps its earlier
                // registration.
                updateLiveDataRegistration(16, statsCurrentData);
                if (statsCurrentData != null) {
                    statsCurrent = (Integer) statsCurrentData.getValue();
                } else {
                    statsCurrent = null;
                }
                if (statsCurrent == null) {
                    statsCurrentNull = 1;
                } else {
                    statsCurrentNull = 0;
                }
                if (statsSign != 0) {
                    // Bit 25 marks a null stats current value and bit 24 a present one.
                    dirtyFlags |= statsCurrentNull != 0 ? 33554432L : 16777216L;
                }
            } else {
                statsCurrent = null;
                statsCurrentNull = 0;
            }
            long actionBit = dirtyFlags & 0x200000L;
            if (actionBit != 0L) {
                if (viewModel != null) {
                    actionProgress = viewModel.actionProgress;
                }
                LiveData actionCurrentData;
                if (actionProgress != null) {
                    actionCurrentData = actionProgress.current;
                } else {
                    actionCurrentData = null;
                }
                // Slot 0 observes the action current value. Bit 31 marks it null and bit 30
                // present.
                updateLiveDataRegistration(0, actionCurrentData);
                if (actionCurrentData != null) {
                    actionCurrent = (Integer) actionCurrentData.getValue();
                } else {
                    actionCurrent = null;
                }
                if (actionCurrent == null) {
                    actionCurrentNull = 1;
                } else {
                    actionCurrentNull = 0;
                }
                if (actionBit != 0L) {
                    dirtyFlags |= actionCurrentNull != 0 ? 2147483648L : 1073741824L;
                }
            } else {
                actionCurrent = null;
                actionCurrentNull = 0;
            }
            long scanBit = dirtyFlags & 0x800000000L;
            if (scanBit != 0L) {
                if (viewModel != null) {
                    scanProgress = viewModel.penCounts;
                }
                LiveData scanCurrentData;
                if (scanProgress != null) {
                    scanCurrentData = scanProgress.current;
                } else {
                    scanCurrentData = null;
                }
                // Slot 3 observes the scan current value. Bit 29 marks it null and bit 28 present.
                updateLiveDataRegistration(3, scanCurrentData);
                if (scanCurrentData != null) {
                    scanCurrent = (Integer) scanCurrentData.getValue();
                } else {
                    scanCurrent = null;
                }
                if (scanCurrent == null) {
                    scanCurrentNull = 1;
                } else {
                    scanCurrentNull = 0;
                }
                if (scanBit != 0L) {
                    dirtyFlags |= scanCurrentNull != 0 ? 536870912L : 268435456L;
                }
            } else {
                scanCurrentNull = 0;
                scanCurrent = null;
            }
        } else {
            // These defaults apply when no total is positive, so no current value was read.
            actionCurrentNull = 0;
            scanCurrentNull = 0;
            statsCurrent = null;
            statsCurrentNull = 0;
            scanCurrent = null;
            actionCurrent = null;
        }
        String statsText;
        // Example: a stats total of 5 with a null current value formats the string with 0 and 5. A
        // total of 0 never gets here, because bit 37 stays clear.
        if ((dirtyFlags & 0x2000000000L) != 0L) {
            int current = statsCurrentNull != 0 ? 0 : statsCurrent.intValue();
            // All three progress texts use the same string resource, with the current value and
            // the total as its two arguments.
            statsText = heatingStartText.getResources().getString(2131888004, Integer.valueOf(current), Integer.valueOf(statsTotalValue));
        } else {
            statsText = null;
        }
        String scanText;
        if ((dirtyFlags & 0x800000000L) != 0L) {
            int current = scanCurrentNull != 0 ? 0 : scanCurrent.intValue();
            scanText = bleScanProgress.getResources().getString(2131888004, Integer.valueOf(current), Integer.valueOf(scanTotalValue));
        } else {
            scanText = null;
        }
        String actionText;
        if ((dirtyFlags & 0x200000L) != 0L) {
            int current = actionCurrentNull != 0 ? 0 : actionCurrent.intValue();
            actionText = appVersionText.getResources().getString(2131888004, Integer.valueOf(current), Integer.valueOf(actionTotalValue));
        } else {
            actionText = null;
        }
        // The action text is cleared unless its group changed and its total is positive, so the
        // view is set to null once the total drops to 0 or null.
        long actionChanged = dirtyFlags & 0xc1001L;
        if (actionChanged == 0L || !hasActionTotal) {
            actionText = null;
        }
        long scanChanged = dirtyFlags & 0xc2008L;
        // The scan text keeps the same rule: it is shown only when its group changed and its total
        // is positive.
        String scanDisplayText = scanChanged != 0L && hasScanTotal != 0 ? scanText : null;
        long statsChanged = dirtyFlags & 0xd0400L;
        // statsChanged is a masked set of low bits and never negative, so the sign is 1 exactly
        // when the stats group changed.
        int statsChangedSign = statsChanged < 0L ? -1 : statsChanged == 0L ? 0 : 1;
        String statsDisplayText;
        if (statsChangedSign != 0) {
            statsDisplayText = hasStatsTotal == 0 ? null : statsText;
        } else {
            statsDisplayText = null;
        }
        // One flag drives these views: the cards and the notes text go through goneIf and
        // bleScanRssi through visibleIf, so they respond to a missing current pen in opposite
        // directions.
        if ((dirtyFlags & 0xc0080L) != 0L) {
            VisibilityBindingAdapter.goneIf(bleDeviceCard, noSelectedRecord);
            VisibilityBindingAdapter.visibleIf(bleScanRssi, noSelectedRecord);
            VisibilityBindingAdapter.goneIf(cardiogramActionsCard, noSelectedRecord);
            VisibilityBindingAdapter.goneIf(cardiogramNotesText, noSelectedRecord);
            TextViewBindingAdapter.setText(cardiogramStatsText, selectedRecordTitle);
        }
        if ((dirtyFlags & 0xc0010L) != 0L) {
            TextViewBindingAdapter.setText(bleDeviceNameText, currentRecordTitle);
            VisibilityBindingAdapter.goneIf(bleScanContainer.progressIndicator, noCurrentRecord);
        }
        // The included layouts get their RangeViewModel only when the view model is set or
        // everything is invalidated. In both cases every group ran, so the locals hold the current
        // model's objects, or null.
        if ((dirtyFlags & 0xc0000L) != 0L) {
            bleScanContainer.setViewModel(scanProgress);
            cardiogramActionContainer.setViewModel(actionProgress);
            cardiogramStatsLabel.setViewModel(statsProgress);
        }
        if (scanChanged != 0L) {
            TextViewBindingAdapter.setText(bleScanProgress, scanDisplayText);
        }
        // The records label and the tab row's visibility are refreshed together, because both come
        // from the same record count.
        if ((dirtyFlags & 0xc0844L) != 0L) {
            TextViewBindingAdapter.setText(bleScanStatus, recordsLabel);
            VisibilityBindingAdapter.visibleIf(bottomNavigation, hasMultipleRecords);
        }
        // The icon and the styles depend on no model value, so they are applied only on a full
        // rebind (bit 19) and not on setViewModel.
        if ((dirtyFlags & 0x80000L) != 0L) {
            TextView recordsView = bleScanStatus;
            IconBindingAdapter.setSizedIcon(recordsView, R.dimen.icon_size_default, recordsView, ThemeTokens.RECORDS_LABEL, null);
            TextView itemsView = heatingStatusText;
            BindingUtils.applyStyle(itemsView, 2131100857, itemsView, ThemeTokens.ITEM_COUNT, null);
            TextView pendingView = motionDescriptionText;
            BindingUtils.applyStyle(pendingView, 2131100865, pendingView, ThemeTokens.PENDING_COUNT, null);
            TextView totalView = projectInfoText;
            BindingUtils.applyStyle(totalView, 2131099918, totalView, ThemeTokens.TOTAL_COUNT, null);
            TextView selectedView = standingTimerText;
            BindingUtils.applyStyle(selectedView, 2131100970, selectedView, ThemeTokens.SELECTED_COUNT, null);
        }
        if (actionChanged != 0L) {
            TextViewBindingAdapter.setText(appVersionText, actionText);
        }
        // This mask leaves out bit 0, the action current value, because visibility depends only on
        // whether the action total is positive.
        if ((dirtyFlags & 0xc1000L) != 0L) {
            VisibilityBindingAdapter.visibleIf(appVersionText, hasActionTotal);
            VisibilityBindingAdapter.visibleIf(cardiogramActionContainer.progressIndicator, hasActionTotal);
        }
        if (statsChangedSign != 0) {
            TextViewBindingAdapter.setText(heatingStartText, statsDisplayText);
        }
        // The button, the count text and projectInfoText's visibility all come from one
        // penPigCount read, so they always agree.
        if ((dirtyFlags & 0xc0200L) != 0L) {
            heatingStartTimerButton.setEnabled(hasItems);
            TextViewBindingAdapter.setText(heatingStatusText, itemCountText);
            VisibilityBindingAdapter.visibleIf(projectInfoText, hasMultipleItems);
        }
        if ((dirtyFlags & 0xc4000L) != 0L) {
            TextViewBindingAdapter.setText(motionDescriptionText, pendingCountText);
        }
        if ((dirtyFlags & 0xc8000L) != 0L) {
            TextViewBindingAdapter.setText(projectInfoText, totalCountText);
        }
        if ((dirtyFlags & 0xc0002L) != 0L) {
            TextViewBindingAdapter.setText(standingTimerText, selectedCountText);
        }
        // Runs the included layouts' pending bindings after their view models were set above, so
        // they render in the same pass.
        executeBindingsOn(cardiogramActionContainer);
        executeBindingsOn(bleScanContainer);
        executeBindingsOn(cardiogramStatsLabel);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Returns true if this binding has any bit set or any included layout has pending work.
        // The own flags are checked under the lock and the children outside it.
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (cardiogramActionContainer.hasPendingBindings())
            return true;
        if (bleScanContainer.hasPendingBindings())
            return true;
        if (cardiogramStatsLabel.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, so earlier bits are replaced by bit 19 alone. Since every
            // group mask includes bit 19, all groups still recompute.
            mDirtyFlags = 524288L;
        }
        cardiogramActionContainer.invalidateAll();
        bleScanContainer.invalidateAll();
        cardiogramStatsLabel.invalidateAll();
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Dispatches on the slot that reported a change. Each handler sets that slot's bit only
        // for fieldId 0, and returning true makes the library request a rebind.
        switch (localFieldId) {
            case 0: {
                androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) object;
                return onChangeField0(fieldId);
            }
            case 1: {
                LiveData data = (LiveData) object;
                return onChangeField1(fieldId);
            }
            case 2: {
                DrugUsageRecord group = (DrugUsageRecord) object;
                return onChangeField2(fieldId);
            }
            case 3: {
                androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) object;
                return onChangeField3(fieldId);
            }
            case 4: {
                LiveData data = (LiveData) object;
                return onChangeField4(fieldId);
            }
            case 5: {
                PercentProgressBinding binding = (PercentProgressBinding) object;
                return onChangeField5(fieldId);
            }
            case 6: {
                ObservableList list = (ObservableList) object;
                return onChangeField6(fieldId);
            }
            case 7: {
                androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) object;
                return onChangeField7(fieldId);
            }
            case 8: {
                PercentProgressBinding binding = (PercentProgressBinding) object;
                return onChangeField8(fieldId);
            }
            case 9: {
                LiveData data = (LiveData) object;
                return onChangeField9(fieldId);
            }
            case 10: {
                androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) object;
                return onChangeField10(fieldId);
            }
            case 11: {
                LiveData data = (LiveData) object;
                return onChangeField11(fieldId);
            }
            case 12: {
                androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) object;
                return onChangeField12(fieldId);
            }
            case 13: {
                androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) object;
                return onChangeField13(fieldId);
            }
            case 14: {
                LiveData data = (LiveData) object;
                return onChangeField14(fieldId);
            }
            case 15: {
                LiveData data = (LiveData) object;
                return onChangeField15(fieldId);
            }
            case 16: {
                androidx.lifecycle.MutableLiveData data = (androidx.lifecycle.MutableLiveData) object;
                return onChangeField16(fieldId);
            }
            case 17: {
                PercentProgressBinding binding = (PercentProgressBinding) object;
                // Slot 17 is handled inline and sets bit 17 under the lock, like the handlers
                // below.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x20000L;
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
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Passes the same owner to the included layouts, so their LiveData observation follows
        // this binding's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        cardiogramActionContainer.setLifecycleOwner(lifecycleOwner);
        bleScanContainer.setLifecycleOwner(lifecycleOwner);
        cardiogramStatsLabel.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Sets bit 5 for a change with fieldId 0. Any other fieldId is ignored and reported as not
     * handled, and all the handlers below follow this pattern.
     */
    public final boolean onChangeField5(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 8 for slot 8.
     */
    public final boolean onChangeField8(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 256;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 4, which recomputes the selected pen's title and noCurrentRecord.
     */
    public final boolean onChangeField4(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 3, the scan current value, which is part of mask 0xc2008.
     */
    public final boolean onChangeField3(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 13, the scan total, which decides whether the scan text is shown.
     */
    public final boolean onChangeField13(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 8192;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 11 when vaccinationData holds a new record, which recomputes the record count and
     * its label.
     */
    public final boolean onChangeField11(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2048;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 2 when the DrugUsageRecord itself reports a change.
     */
    public final boolean onChangeField2(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 6 when the items list reports a change.
     */
    public final boolean onChangeField6(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 64;
            }
            return true;
        }
        return false;
    }

    /**
     * Id 9 is viewModel.penPigCount.
     */
    public final boolean onChangeField9(int bindingId) {
        // Sets bit 9, which recomputes the button state, the count text and projectInfoText's
        // visibility.
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 512;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 14, which refreshes the pending count text.
     */
    public final boolean onChangeField14(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 16384;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 7, which recomputes noSelectedRecord and the card visibility it drives.
     */
    public final boolean onChangeField7(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 128;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 16, the stats current value, which is part of mask 0xd0400.
     */
    public final boolean onChangeField16(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 65536;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 10, the stats total.
     */
    public final boolean onChangeField10(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1024;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 15, which refreshes the total count text.
     */
    public final boolean onChangeField15(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 32768;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 1, which refreshes the selected count text.
     */
    public final boolean onChangeField1(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 2;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 0, the action current value, which is part of mask 0xc1001 but not of 0xc1000.
     */
    public final boolean onChangeField0(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    /**
     * Sets bit 12, the action total, which decides both the action text and its visibility.
     */
    public final boolean onChangeField12(int bindingId) {
        if (bindingId == 0) {
            synchronized (this) {
                mDirtyFlags |= 4096;
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    /**
     * Stores the model and sets bit 18, which every group mask includes. The next pass therefore
     * rereads all values and moves each registration to the new model's LiveData, and a null model
     * clears them.
     */
    public final void setViewModel(VaccinationViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x40000L;
        }
        // Notifies property listeners of the change, then schedules the rebind rather than binding
        // at once.
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
