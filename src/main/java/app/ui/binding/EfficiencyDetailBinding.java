/*
 * Binds a detail screen of two cards and a summary strip to a PenListViewModel held as state and a
 * PigSelectionViewModel2 held as viewModel, turning their LiveData values into plural count texts,
 * visibility and icons. Each observed LiveData has a local id whose change sets one bit in
 * mDirtyFlags; bindState sets 0x400 and invalidateAll sets 0x2000. executeBindings takes and
 * clears those bits, recomputes only the values whose masks they hit, and writes the results to
 * the views. While computing, it ORs in higher branch bits that decide which count texts are built
 * later in the same pass. The pen card follows the pendingLoad PenSummary, the room card follows
 * the summary PenStatus, and the strip follows the eligible, forced, remaining, forcedRemaining,
 * total and mustGo counts.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.binding.PicklistBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.model.Pen;
import app.model.Room;
import app.pigs.PigSelectionViewModel2;
import app.databinding.text.TextViewUtils;
import app.model.state.PenListViewModel;
import app.model.state.PenStatus;
import app.model.state.PenSummary;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

/**
 * The state and viewModel read in executeBindings are inherited from DetailCardBinding3, as are
 * labelView, hintView, scrollView, footerView, primaryButton and secondaryButton; this class adds
 * the card and strip views and the change tracking.
 */
public final class EfficiencyDetailBinding extends DetailCardBinding3 {

    /**
     * Maps three view ids to slots 29, 30 and 31 of the array that mapBindings fills, so those
     * views are placed by id rather than by tag.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(2131298051, 29);
        sViewsWithIds.put(2131297771, 30);
        sViewsWithIds.put(2131297769, 31);
    }

    public final TextView penCountLabel;
    public final TextView penEfficiencyChart;
    public final TextView penGoalLabel;
    public final TextView penMinutesLabel;
    /**
     * Shows the pen's rejected quantity from PenSummary.rejectedQuantity, and is hidden through
     * setGone when that quantity is 0.
     */
    public final TextView penRateValue;
    public final TextView penStatusLabel;
    /**
     * Holds the room's must-go remaining text from PenStatus.mustGoRemaining, and is hidden
     * through setGone when that count is 0.
     */
    public final TextView roomCountValue;
    public final TextView roomEfficiencyChart;
    public final TextView roomGoalValue;
    public final TextView roomMinutesValue;
    /**
     * Holds the room's count text from PenStatus.count.
     */
    public final TextView roomRateLabel;
    /**
     * Holds the pen's must-go remaining text from PenSummary.mustGoRemaining, and is hidden
     * through setGone when it is 0.
     */
    public final TextView roomRateValue;
    public final TextView roomStatusLabel;
    /**
     * Only its visibility is bound: setInvisible gets true when the forced count is 0 or missing.
     */
    public final TextView summaryCountValue;
    /**
     * Only its visibility is bound: it is made invisible when the remaining count is the one shown
     * and that count is 0.
     */
    public final TextView summaryGoalValue;
    /**
     * Shows the remaining count when remaining holds a value, otherwise the forced count; it is
     * hidden through setGone when that shown count is 0.
     */
    public final TextView summaryRateValue;
    /**
     * Shows the eligible count, and is hidden through setGone when that count is 0.
     */
    public final TextView summaryStatusValue;
    /**
     * Local LiveData id n sets bit 1 << n, so bits 0x1 to 0x200 cover ids 0 to 9. Bit 0x400 marks
     * a new state and bit 0x2000 a full rebind. The starting -1 is replaced by invalidateAll in
     * the constructor.
     */
    public long mDirtyFlags = -1L;

    public EfficiencyDetailBinding(View root) {
        // Collects 32 view slots from root, using sViewsWithIds for the id-only views, and passes
        // the array to the private constructor.
        this(root, ViewDataBinding.mapBindings(null, root, 32, null, sViewsWithIds));
    }

    // The views are mapped once and handed to the superclass before the fields are assigned.
    public final MaterialCardView primaryCardView;
    /**
     * Pen card views. The card and label are hidden through setGone when pendingLoad holds no
     * PenSummary, and the title shows the selected Pen's name.
     */
    public final TextView primaryLabelView;
    public final TextView primaryTitleView;
    /**
     * Room card counterparts, driven by the summary PenStatus and by the selected Room's name.
     */
    public final MaterialCardView secondaryCardView;
    public final TextView secondaryLabelView;
    public final TextView secondaryTitleView;

    /**
     * Slot indices must match the layout's binding order. The superclass receives slots 9, 8, 10,
     * 20, 19, 21, 3, 1, 0, 2, 18 and 28, and the first six are kept again here as typed fields for
     * this class's own writes.
     */
    private EfficiencyDetailBinding(View root, Object[] bindings) {
        super(null, root, (MaterialCardView) bindings[9], (TextView) bindings[8], (TextView) bindings[10],
                (MaterialCardView) bindings[20], (TextView) bindings[19], (TextView) bindings[21],
                (TextView) bindings[3], (TextView) bindings[1], (ScrollView) bindings[0], (TextView) bindings[2],
                (MaterialButton) bindings[18], (MaterialButton) bindings[28]);
        this.primaryCardView = (MaterialCardView) bindings[9];
        this.primaryLabelView = (TextView) bindings[8];
        this.primaryTitleView = (TextView) bindings[10];
        this.secondaryCardView = (MaterialCardView) bindings[20];
        this.secondaryLabelView = (TextView) bindings[19];
        this.secondaryTitleView = (TextView) bindings[21];
        // Clears the binding tags that mapBindings used to find these views.
        this.primaryCardView.setTag(null);
        this.primaryLabelView.setTag(null);
        this.primaryTitleView.setTag(null);
        this.secondaryCardView.setTag(null);
        this.secondaryLabelView.setTag(null);
        this.secondaryTitleView.setTag(null);
        this.penMinutesLabel = (TextView) bindings[11];
        this.penMinutesLabel.setTag(null);
        this.penGoalLabel = (TextView) bindings[12];
        this.penGoalLabel.setTag(null);
        this.penRateValue = (TextView) bindings[13];
        this.penRateValue.setTag(null);
        this.roomRateValue = (TextView) bindings[14];
        this.roomRateValue.setTag(null);
        this.penCountLabel = (TextView) bindings[15];
        this.penCountLabel.setTag(null);
        this.penStatusLabel = (TextView) bindings[16];
        this.penStatusLabel.setTag(null);
        this.penEfficiencyChart = (TextView) bindings[17];
        this.penEfficiencyChart.setTag(null);
        this.roomMinutesValue = (TextView) bindings[22];
        this.roomMinutesValue.setTag(null);
        this.roomGoalValue = (TextView) bindings[23];
        this.roomGoalValue.setTag(null);
        this.roomCountValue = (TextView) bindings[24];
        this.roomCountValue.setTag(null);
        this.roomRateLabel = (TextView) bindings[25];
        this.roomRateLabel.setTag(null);
        this.roomStatusLabel = (TextView) bindings[26];
        this.roomStatusLabel.setTag(null);
        this.roomEfficiencyChart = (TextView) bindings[27];
        this.roomEfficiencyChart.setTag(null);
        this.summaryRateValue = (TextView) bindings[4];
        this.summaryRateValue.setTag(null);
        this.summaryGoalValue = (TextView) bindings[5];
        this.summaryGoalValue.setTag(null);
        this.summaryCountValue = (TextView) bindings[6];
        this.summaryCountValue.setTag(null);
        this.summaryStatusValue = (TextView) bindings[7];
        this.summaryStatusValue.setTag(null);
        // The same tag clearing, applied to the views held by the superclass.
        this.labelView.setTag(null);
        this.hintView.setTag(null);
        this.scrollView.setTag(null);
        this.footerView.setTag(null);
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        // Ties the root view to this binding, so the binding can be looked up from that view.
        setRootTag(root);
        // Schedules the first full pass; this also replaces the initial -1 flags with 0x2000.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8192L;
        }
        // requestRebind schedules executeBindings rather than running it here.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                LiveData eligibleData = (LiveData) object;
                return onChangeFlagOne(fieldId);
            }
            case 1: {
                LiveData forcedData = (LiveData) object;
                return onChangeFlagTwo(fieldId);
            }
            case 2: {
                androidx.lifecycle.MediatorLiveData forcedRemainingData = (androidx.lifecycle.MediatorLiveData) object;
                return onChangeFlagThree(fieldId);
            }
            case 3: {
                LiveData selectedStatus = (LiveData) object;
                // Local id 3 is selectedStatus, and onChangeFlagNine sets its bit, 0x8.
                return onChangeFlagNine(fieldId);
            }
            case 4: {
                LiveData selectedPig = (LiveData) object;
                // Local id 4 is selectedPig, whose bit 0x10 is set by onChangeFlagFour.
                return onChangeFlagFour(fieldId);
            }
            case 5: {
                androidx.lifecycle.MutableLiveData summaryData = (androidx.lifecycle.MutableLiveData) object;
                // Id 5, the summary PenStatus, goes to onChangeFlagSix and bit 0x20, while id 6,
                // remaining, goes to onChangeFlagFive and bit 0x40.
                return onChangeFlagSix(fieldId);
            }
            case 6: {
                androidx.lifecycle.MediatorLiveData remainingData = (androidx.lifecycle.MediatorLiveData) object;
                return onChangeFlagFive(fieldId);
            }
            case 7: {
                LiveData totalData = (LiveData) object;
                return onChangeFlagSeven(fieldId);
            }
            case 8: {
                androidx.lifecycle.MutableLiveData pendingLoadData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeFlagEight(fieldId);
            }
            case 9: {
                LiveData mustGoData = (LiveData) object;
                // The mustGo case sets bit 0x200 inline, following the same rule as the helpers.
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x200L;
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

    /**
     * Each onChangeFlag helper follows one rule: ignore any fieldId other than 0, otherwise OR one
     * bit under the lock and return true. This one sets 0x1 for eligible.
     */
    public final boolean onChangeFlagOne(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    /**
     * Sets 0x2, the forced bit.
     */
    public final boolean onChangeFlagTwo(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        return true;
    }

    /**
     * Sets 0x4, the forcedRemaining bit.
     */
    public final boolean onChangeFlagThree(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    /**
     * Sets 0x8, the selectedStatus Room bit.
     */
    public final boolean onChangeFlagNine(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
    }

    /**
     * Sets 0x10, the selectedPig Pen bit.
     */
    public final boolean onChangeFlagFour(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        return true;
    }

    /**
     * Sets 0x20, the summary PenStatus bit.
     */
    public final boolean onChangeFlagSix(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x20L;
        }
        return true;
    }

    /**
     * Sets 0x40, the remaining bit.
     */
    public final boolean onChangeFlagFive(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x40L;
        }
        return true;
    }

    /**
     * Sets 0x80, the total bit.
     */
    public final boolean onChangeFlagSeven(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x80L;
        }
        return true;
    }

    /**
     * Sets 0x100, the pendingLoad PenSummary bit.
     */
    public final boolean onChangeFlagEight(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= 0x100L;
        }
        return true;
    }

    @Override
    public final void bindState(PenListViewModel state) {
        this.state = state;
        synchronized (this) {
            mDirtyFlags |= 0x400L;
        }
        // 195 is the id that setVariable routes here, so listeners on this binding's properties
        // hear of the new state.
        notifyPropertyChanged(195);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        final PenListViewModel state = this.state;
        final PigSelectionViewModel2 viewModel = this.viewModel;
        boolean summaryGoalInvisible;
        Integer total;
        boolean totalIsNull;
        PenSummary penSummary;
        boolean penMustGoRemainingIsZero;
        boolean penRejectedIsZero;
        boolean penSummaryIsNull;
        int penRejectedQuantity;
        boolean hasForced;
        boolean roomMustGoRemainingIsZero;
        boolean noForced;
        boolean remainingIsNull;
        boolean penStatusIsNull;
        Integer remaining;
        Integer forcedRemaining;
        boolean forcedRemainingIsNull;
        LiveData remainingData;
        boolean eligibleIsNull;
        int roomMustGoRemaining;
        int penMustGoRemaining;
        Integer mustGo;
        boolean mustGoIsNull;
        Integer eligible;
        LiveData forcedData;
        Integer forced;
        PenStatus penStatus;
        // 0x27e7 is the union of the eight state LiveData bits plus 0x400 and 0x2000, so this
        // block runs when anything read from state may have changed.
        if ((dirtyFlags & 0x27e7L) != 0L) {
            long eligibleDirty = dirtyFlags & 0x2401L;
            if (eligibleDirty != 0L) {
                // A null state or a null LiveData gives a null count, and
                // updateLiveDataRegistration with null drops the old observer for id 0.
                LiveData eligibleData = state != null ? state.eligible : null;
                updateLiveDataRegistration(0, eligibleData);
                eligible = eligibleData != null ? (Integer) eligibleData.getValue() : null;
                eligibleIsNull = eligible == null;
                if (eligibleDirty != 0L) {
                    dirtyFlags |= eligibleIsNull ? 8388608L : 4194304L;
                }
            } else {
                eligible = null;
                eligibleIsNull = false;
            }
            summaryGoalInvisible = false;
            // forced and remaining are read together because the strip's shown count and the
            // strip's visibility depend on both.
            if ((dirtyFlags & 0x2442L) != 0L) {
                if (state != null) {
                    forcedData = state.forced;
                    remainingData = state.remaining;
                } else {
                    forcedData = null;
                    remainingData = null;
                }
                updateLiveDataRegistration(1, forcedData);
                updateLiveDataRegistration(6, remainingData);
                forced = forcedData != null ? (Integer) forcedData.getValue() : null;
                remaining = remainingData != null ? (Integer) remainingData.getValue() : null;
                // safeUnbox turns a null forced into 0, so forcedCount > 0 is false for both null
                // and 0.
                int forcedCount = ViewDataBinding.safeUnbox(forced);
                remainingIsNull = remaining == null;
                if ((dirtyFlags & 0x1000000002442L) != 0L) {
                    // Records whether remaining was null, as bit 0x800000000000 for null or
                    // 0x400000000000 for present; the later re-read block tests these bits.
                    dirtyFlags |= remainingIsNull ? 0x800000000000L : 0x400000000000L;
                }
                hasForced = forcedCount > 0;
                if ((dirtyFlags & 0x2442L) != 0L) {
                    // Records forced > 0 as bit 0x200000000000, or 0x100000000000 otherwise; the
                    // first of these later gates remainingAvailable.
                    dirtyFlags |= hasForced ? 0x200000000000L : 0x100000000000L;
                }
                // True only when forced, the state or a full rebind is dirty and forced is 0 or
                // null. For example, a null forced gives forcedCount 0 and noForced true, which
                // makes summaryCountValue invisible.
                noForced = (dirtyFlags & 0x2402L) != 0L && forcedCount == 0;
            } else {
                forcedData = null;
                remainingData = null;
                forced = null;
                remaining = null;
                noForced = false;
                remainingIsNull = false;
                hasForced = false;
            }
            long forcedRemainingDirty = dirtyFlags & 0x2404L;
            if (forcedRemainingDirty != 0L) {
                LiveData forcedRemainingData = state != null ? state.forcedRemaining : null;
                updateLiveDataRegistration(2, forcedRemainingData);
                forcedRemaining = forcedRemainingData != null ? (Integer) forcedRemainingData.getValue() : null;
                forcedRemainingIsNull = forcedRemaining == null;
                if (forcedRemainingDirty != 0L) {
                    dirtyFlags |= forcedRemainingIsNull ? 8796093022208L : 4398046511104L;
                }
            } else {
                forcedRemaining = null;
                forcedRemainingIsNull = false;
            }
            long penStatusDirty = dirtyFlags & 0x2420L;
            if (penStatusDirty != 0L) {
                // summary holds the PenStatus that feeds the room card.
                LiveData summaryData = state != null ? state.summary : null;
                updateLiveDataRegistration(5, summaryData);
                penStatus = summaryData != null ? (PenStatus) summaryData.getValue() : null;
                penStatusIsNull = penStatus == null;
                if (penStatusDirty != 0L) {
                    // A non-null PenStatus sets bits 0x4000, 0x10000, 0x1000000 and 0x1000000000,
                    // which enable the room count, minutes, assigned and must-go texts below. A
                    // null one sets the next-higher bit of each instead, so none of those texts is
                    // built.
                    dirtyFlags |= penStatusIsNull ? 2251937286356992L : 1125968643178496L;
                }
                // A missing PenStatus counts as 0 must-go remaining.
                roomMustGoRemaining = penStatus != null ? penStatus.mustGoRemaining : 0;
                roomMustGoRemainingIsZero = roomMustGoRemaining == 0;
            } else {
                roomMustGoRemaining = 0;
                penStatus = null;
                penStatusIsNull = false;
                roomMustGoRemainingIsZero = false;
            }
            long totalDirty = dirtyFlags & 0x2480L;
            if (totalDirty != 0L) {
                LiveData totalData = state != null ? state.total : null;
                updateLiveDataRegistration(7, totalData);
                total = totalData != null ? (Integer) totalData.getValue() : null;
                totalIsNull = total == null;
                if (totalDirty != 0L) {
                    dirtyFlags |= totalIsNull ? 8589934592L : 4294967296L;
                }
            } else {
                total = null;
                totalIsNull = false;
            }
            long penSummaryDirty = dirtyFlags & 0x2500L;
            if (penSummaryDirty != 0L) {
                // pendingLoad holds the PenSummary that feeds the pen card.
                LiveData pendingLoadData = state != null ? state.pendingLoad : null;
                updateLiveDataRegistration(8, pendingLoadData);
                penSummary = pendingLoadData != null ? (PenSummary) pendingLoadData.getValue() : null;
                penSummaryIsNull = penSummary == null;
                if (penSummaryDirty != 0L) {
                    // A non-null PenSummary sets 0x4000000, 0x10000000, 0x40000000, 0x400000000
                    // and 0x4000000000, which enable the pen assigned, minutes, count, must-go and
                    // rejected texts. A null one sets none of those bits.
                    dirtyFlags |= penSummaryIsNull ? 2785957380096L : 1392978690048L;
                }
                if (penSummary != null) {
                    penMustGoRemaining = penSummary.mustGoRemaining;
                    penRejectedQuantity = penSummary.rejectedQuantity;
                } else {
                    penMustGoRemaining = 0;
                    penRejectedQuantity = 0;
                }
                // Both zero checks come out true when PenSummary is null, because the counts fall
                // back to 0.
                penMustGoRemainingIsZero = penMustGoRemaining == 0;
                penRejectedIsZero = penRejectedQuantity == 0;
            } else {
                penSummary = null;
                penMustGoRemaining = 0;
                penSummaryIsNull = false;
                penRejectedQuantity = 0;
                penMustGoRemainingIsZero = false;
                penRejectedIsZero = false;
            }
            long mustGoDirty = dirtyFlags & 0x2600L;
            if (mustGoDirty != 0L) {
                // mustGo is the count shown in footerView.
                LiveData mustGoData = state != null ? state.mustGo : null;
                updateLiveDataRegistration(9, mustGoData);
                mustGo = mustGoData != null ? (Integer) mustGoData.getValue() : null;
                mustGoIsNull = mustGo == null;
                if (mustGoDirty != 0L) {
                    dirtyFlags |= mustGoIsNull ? 2097152L : 1048576L;
                }
            } else {
                mustGo = null;
                mustGoIsNull = false;
            }
        } else {
            summaryGoalInvisible = false;
            mustGo = null;
            penSummary = null;
            mustGoIsNull = false;
            penMustGoRemaining = 0;
            roomMustGoRemaining = 0;
            penStatus = null;
            eligible = null;
            eligibleIsNull = false;
            remainingData = null;
            forced = null;
            forcedRemaining = null;
            forcedRemainingIsNull = false;
            penStatusIsNull = false;
            remaining = null;
            noForced = false;
            remainingIsNull = false;
            forcedData = null;
            total = null;
            totalIsNull = false;
            hasForced = false;
            roomMustGoRemainingIsZero = false;
            penSummaryIsNull = false;
            penRejectedQuantity = 0;
            penMustGoRemainingIsZero = false;
            penRejectedIsZero = false;
        }
        String penName;
        String roomName;
        // Titles come from viewModel: the selected Room's name for the room card and the selected
        // Pen's name for the pen card. A null viewModel, LiveData or value gives a null title.
        if ((dirtyFlags & 0x3018L) != 0L) {
            if ((dirtyFlags & 0x3008L) != 0L) {
                LiveData selectedStatus = viewModel != null ? viewModel.selectedStatus : null;
                updateLiveDataRegistration(3, selectedStatus);
                Room room = selectedStatus != null ? (Room) selectedStatus.getValue() : null;
                roomName = room != null ? room.getName() : null;
            } else {
                roomName = null;
            }
            if ((dirtyFlags & 0x3010L) != 0L) {
                LiveData selectedPig = viewModel != null ? viewModel.selectedPig : null;
                updateLiveDataRegistration(4, selectedPig);
                Pen pen = selectedPig != null ? (Pen) selectedPig.getValue() : null;
                penName = pen != null ? pen.getName() : null;
            } else {
                penName = null;
            }
        } else {
            roomName = null;
            penName = null;
        }
        String roomCountText;
        // Runs only when the PenStatus was non-null in this pass. getQuantityString picks the
        // plural form for the count and formats the count into it, so counts of 1 and 3 can use
        // different forms.
        if ((dirtyFlags & 0x4000L) != 0L) {
            int roomCount = penStatus != null ? penStatus.count : 0;
            this.roomRateLabel.getResources().getQuantityString(2131755200, roomCount, Integer.valueOf(roomCount));
            roomCountText = this.roomRateLabel.getResources().getQuantityString(2131755200, roomCount, Integer.valueOf(roomCount));
        } else {
            roomCountText = null;
        }
        String roomMustGoRemainingText;
        // Built from roomMustGoRemaining, under the same non-null PenStatus rule.
        if ((dirtyFlags & 0x1000000000L) != 0L) {
            roomMustGoRemainingText = this.roomCountValue.getResources().getQuantityString(2131755203, roomMustGoRemaining, Integer.valueOf(roomMustGoRemaining));
        } else {
            roomMustGoRemainingText = null;
        }
        String penRejectedText;
        // The pen rejected text is built only when the PenSummary was non-null.
        if ((dirtyFlags & 0x4000000000L) != 0L) {
            penRejectedText = this.penRateValue.getResources().getQuantityString(2131755214, penRejectedQuantity, Integer.valueOf(penRejectedQuantity));
        } else {
            penRejectedText = null;
        }
        boolean mustGoIsZero;
        String mustGoText;
        if ((dirtyFlags & 0x2600L) != 0L) {
            // A null mustGo shows as 0, which also hides the footer through mustGoIsZero.
            int mustGoCount = mustGoIsNull ? 0 : mustGo;
            this.footerView.getResources().getQuantityString(2131755214, mustGoCount, Integer.valueOf(mustGoCount));
            mustGoText = this.footerView.getResources().getQuantityString(2131755214, mustGoCount, Integer.valueOf(mustGoCount));
            mustGoIsZero = mustGoCount == 0;
        } else {
            mustGoText = null;
            mustGoIsZero = false;
        }
        boolean eligibleIsZero;
        String eligibleText;
        if ((dirtyFlags & 0x2401L) != 0L) {
            // A null eligible counts as 0; for example, an eligible count of 0 hides
            // summaryStatusValue.
            int eligibleCount = eligibleIsNull ? 0 : eligible;
            this.summaryStatusValue.getResources().getQuantityString(2131755203, eligibleCount, Integer.valueOf(eligibleCount));
            eligibleText = this.summaryStatusValue.getResources().getQuantityString(2131755203, eligibleCount, Integer.valueOf(eligibleCount));
            eligibleIsZero = eligibleCount == 0;
        } else {
            eligibleText = null;
            eligibleIsZero = false;
        }
        boolean remainingAvailable;
        // Re-reads forced or remaining when the branch bits set earlier ask for it, keeping the
        // same registrations under ids 1 and 6.
        if ((dirtyFlags & 0xe00000000000L) != 0L) {
            if ((dirtyFlags & 0x800000000000L) != 0L) {
                if (state != null) {
                    forcedData = state.forced;
                }
                updateLiveDataRegistration(1, forcedData);
                if (forcedData != null) {
                    forced = (Integer) forcedData.getValue();
                }
            }
            if ((dirtyFlags & 0x600000000000L) != 0L) {
                if (state != null) {
                    remainingData = state.remaining;
                }
                updateLiveDataRegistration(6, remainingData);
                if (remainingData != null) {
                    remaining = (Integer) remainingData.getValue();
                }
                // True only when forced > 0 and remaining holds a value. For example, forced 4
                // with remaining 0 gives true, while forced 0 with remaining 5 gives false.
                remainingAvailable = (dirtyFlags & 0x200000000000L) != 0L && remaining != null;
            } else {
                remainingAvailable = false;
            }
        } else {
            remainingAvailable = false;
        }
        String totalText;
        if ((dirtyFlags & 0x2480L) != 0L) {
            // A null total shows as 0 in labelView.
            int totalCount = totalIsNull ? 0 : total;
            this.labelView.getResources().getQuantityString(2131755212, totalCount, Integer.valueOf(totalCount));
            totalText = this.labelView.getResources().getQuantityString(2131755212, totalCount, Integer.valueOf(totalCount));
        } else {
            totalText = null;
        }
        String penMustGoRemainingText;
        if ((dirtyFlags & 0x400000000L) != 0L) {
            // The pen must-go text for roomRateValue is built only when the PenSummary was
            // non-null.
            penMustGoRemainingText = this.roomRateValue.getResources().getQuantityString(2131755203, penMustGoRemaining, Integer.valueOf(penMustGoRemaining));
        } else {
            penMustGoRemainingText = null;
        }
        long penSummaryDirty = dirtyFlags & 0x2500L;
        boolean penDetailsHidden;
        if (penSummaryDirty != 0L) {
            // The pen status label is hidden when there is no PenSummary or when its must-go
            // remaining is 0.
            penDetailsHidden = penSummaryIsNull ? true : penMustGoRemainingIsZero;
        } else {
            penDetailsHidden = false;
        }
        String forcedRemainingText;
        if ((dirtyFlags & 0x2404L) != 0L) {
            // A null forcedRemaining shows as 0 in hintView.
            int forcedRemainingCount = forcedRemainingIsNull ? 0 : forcedRemaining;
            this.hintView.getResources().getQuantityString(2131755213, forcedRemainingCount, Integer.valueOf(forcedRemainingCount));
            forcedRemainingText = this.hintView.getResources().getQuantityString(2131755213, forcedRemainingCount, Integer.valueOf(forcedRemainingCount));
        } else {
            forcedRemainingText = null;
        }
        String penAssignedText;
        if ((dirtyFlags & 0x4000000L) != 0L) {
            // Builds the pen assigned quantity text for penGoalLabel.
            int penAssigned = penSummary != null ? penSummary.assignedQuantity : 0;
            this.penGoalLabel.getResources().getQuantityString(2131755213, penAssigned, Integer.valueOf(penAssigned));
            penAssignedText = this.penGoalLabel.getResources().getQuantityString(2131755213, penAssigned, Integer.valueOf(penAssigned));
        } else {
            penAssignedText = null;
        }
        String penCountText;
        if ((dirtyFlags & 0x40000000L) != 0L) {
            // Builds the pen count text for penCountLabel.
            int penCount = penSummary != null ? penSummary.count : 0;
            this.penCountLabel.getResources().getQuantityString(2131755200, penCount, Integer.valueOf(penCount));
            penCountText = this.penCountLabel.getResources().getQuantityString(2131755200, penCount, Integer.valueOf(penCount));
        } else {
            penCountText = null;
        }
        String roomAssignedText;
        if ((dirtyFlags & 0x1000000L) != 0L) {
            // Builds the room assigned quantity text for roomGoalValue.
            int roomAssigned = penStatus != null ? penStatus.assignedQuantity : 0;
            this.roomGoalValue.getResources().getQuantityString(2131755213, roomAssigned, Integer.valueOf(roomAssigned));
            roomAssignedText = this.roomGoalValue.getResources().getQuantityString(2131755213, roomAssigned, Integer.valueOf(roomAssigned));
        } else {
            roomAssignedText = null;
        }
        String penMinutesText;
        if ((dirtyFlags & 0x10000000L) != 0L) {
            // Builds the pen minutes text for penMinutesLabel.
            int penMinutes = penSummary != null ? penSummary.minutes : 0;
            this.penMinutesLabel.getResources().getQuantityString(2131755215, penMinutes, Integer.valueOf(penMinutes));
            penMinutesText = this.penMinutesLabel.getResources().getQuantityString(2131755215, penMinutes, Integer.valueOf(penMinutes));
        } else {
            penMinutesText = null;
        }
        String roomMinutesText;
        if ((dirtyFlags & 0x10000L) != 0L) {
            // Builds the room minutes text for roomMinutesValue.
            int roomMinutes = penStatus != null ? penStatus.minutes : 0;
            this.roomMinutesValue.getResources().getQuantityString(2131755215, roomMinutes, Integer.valueOf(roomMinutes));
            roomMinutesText = this.roomMinutesValue.getResources().getQuantityString(2131755215, roomMinutes, Integer.valueOf(roomMinutes));
        } else {
            roomMinutesText = null;
        }
        long penStatusDirty = dirtyFlags & 0x2420L;
        boolean roomDetailsHidden;
        if (penStatusDirty != 0L) {
            // Mirrors penDetailsHidden for the room card: hidden when there is no PenStatus or
            // when its must-go remaining is 0.
            roomDetailsHidden = penStatusIsNull ? true : roomMustGoRemainingIsZero;
        } else {
            roomDetailsHidden = false;
        }
        String roomAssignedValue;
        String roomMustGoRemainingValue;
        // A missing PenStatus nulls every room text, so the card's fields are cleared instead of
        // keeping old values.
        if (penStatusDirty != 0L) {
            if (penStatusIsNull) {
                roomCountText = null;
            }
            if (penStatusIsNull) {
                roomMinutesText = null;
            }
            roomAssignedValue = penStatusIsNull ? null : roomAssignedText;
            roomMustGoRemainingValue = penStatusIsNull ? null : roomMustGoRemainingText;
        } else {
            roomMinutesText = null;
            roomAssignedValue = null;
            roomCountText = null;
            roomMustGoRemainingValue = null;
        }
        String penCountValue;
        String penMinutesValue;
        String penMustGoRemainingValue;
        String penAssignedValue;
        String penRejectedValue;
        // The same clearing rule applies to the pen card when the PenSummary is missing.
        if (penSummaryDirty != 0L) {
            penCountValue = penSummaryIsNull ? null : penCountText;
            penMinutesValue = penSummaryIsNull ? null : penMinutesText;
            penMustGoRemainingValue = penSummaryIsNull ? null : penMustGoRemainingText;
            penAssignedValue = penSummaryIsNull ? null : penAssignedText;
            penRejectedValue = penSummaryIsNull ? null : penRejectedText;
        } else {
            penRejectedValue = null;
            penMinutesValue = null;
            penMustGoRemainingValue = null;
            penAssignedValue = null;
            penCountValue = null;
        }
        long forcedDirty = dirtyFlags & 0x2442L;
        boolean shownCountIsNull;
        boolean shownCountIsZero;
        if (forcedDirty != 0L) {
            // Keeps remainingAvailable false whenever forced is not above 0.
            if (!hasForced) {
                remainingAvailable = false;
            }
            // the remaining count is shown when present, otherwise the forced count
            if (!remainingIsNull) {
                forced = remaining;
            }
            if (forcedDirty != 0L) {
                // Carries remainingAvailable forward as bit 0x80000, so that remainingIsZero below
                // can test it.
                dirtyFlags |= remainingAvailable ? 0x80000L : 0x40000L;
            }
            // After the swap, forced holds the shown count; a null shows as 0 and hides
            // summaryRateValue.
            int shownCount = ViewDataBinding.safeUnbox(forced);
            shownCountIsNull = forced == null;
            shownCountIsZero = shownCount == 0;
            if ((dirtyFlags & 0x2442L) != 0L) {
                dirtyFlags |= shownCountIsNull ? 562949953421312L : 281474976710656L;
            }
        } else {
            remainingAvailable = false;
            forced = null;
            shownCountIsZero = false;
            shownCountIsNull = false;
        }
        // True only when remainingAvailable is true and remaining unboxes to 0.
        boolean remainingIsZero = (dirtyFlags & 0x80000L) != 0L && ViewDataBinding.safeUnbox(remaining) == 0;
        long shownDirty = dirtyFlags & 0x2442L;
        String shownCountText;
        if (shownDirty != 0L) {
            // The shown count picks its plural text for summaryRateValue. For example, remaining 2
            // with forced 4 gives the text for 2.
            int shownCount = shownCountIsNull ? 0 : forced;
            this.summaryRateValue.getResources().getQuantityString(2131755194, shownCount, Integer.valueOf(shownCount));
            shownCountText = this.summaryRateValue.getResources().getQuantityString(2131755194, shownCount, Integer.valueOf(shownCount));
        } else {
            shownCountText = null;
        }
        // summaryGoalValue becomes invisible only when forced > 0 and remaining is present and 0.
        // Forced 4 with remaining 0 makes it invisible; forced 4 with remaining 2 keeps it
        // visible, and so does a null remaining.
        if (shownDirty != 0L && remainingAvailable) {
            summaryGoalInvisible = remainingIsZero;
        }
        // Pen card writes, driven by pendingLoad, the state or a full rebind.
        if ((dirtyFlags & 0x2500L) != 0L) {
            VisibilityBindingAdapter.setGone(this.primaryCardView, penSummaryIsNull);
            VisibilityBindingAdapter.setGone(this.primaryLabelView, penSummaryIsNull);
            TextViewUtils.setText(this.penMinutesLabel, penMinutesValue);
            TextViewUtils.setText(this.penGoalLabel, penAssignedValue);
            TextViewUtils.setText(this.penRateValue, penRejectedValue);
            VisibilityBindingAdapter.setGone(this.penRateValue, penRejectedIsZero);
            TextViewUtils.setText(this.roomRateValue, penMustGoRemainingValue);
            VisibilityBindingAdapter.setGone(this.roomRateValue, penMustGoRemainingIsZero);
            TextViewUtils.setText(this.penCountLabel, penCountValue);
            VisibilityBindingAdapter.setGone(this.penStatusLabel, penDetailsHidden);
            // The chart view receives the whole PenSummary, null included.
            PicklistBindingAdapter.showPenEfficiency(this.penEfficiencyChart, penSummary);
        }
        // Writes the pen title when selectedPig changes or a full rebind runs.
        if ((dirtyFlags & 0x3010L) != 0L) {
            TextViewUtils.setText(this.primaryTitleView, penName);
        }
        // Room card writes, driven by summary, the state or a full rebind.
        if ((dirtyFlags & 0x2420L) != 0L) {
            VisibilityBindingAdapter.setGone(this.secondaryCardView, penStatusIsNull);
            VisibilityBindingAdapter.setGone(this.secondaryLabelView, penStatusIsNull);
            TextViewUtils.setText(this.roomMinutesValue, roomMinutesText);
            TextViewUtils.setText(this.roomGoalValue, roomAssignedValue);
            TextViewUtils.setText(this.roomCountValue, roomMustGoRemainingValue);
            VisibilityBindingAdapter.setGone(this.roomCountValue, roomMustGoRemainingIsZero);
            TextViewUtils.setText(this.roomRateLabel, roomCountText);
            VisibilityBindingAdapter.setGone(this.roomStatusLabel, roomDetailsHidden);
            // The chart view receives the whole PenStatus, null included.
            PicklistBindingAdapter.showRoomEfficiency(this.roomEfficiencyChart, penStatus);
        }
        if ((dirtyFlags & 0x3008L) != 0L) {
            TextViewUtils.setText(this.secondaryTitleView, roomName);
        }
        // Icons depend on no data, so they are set only when bit 0x2000 is present, which
        // invalidateAll sets at construction and on any later call.
        if ((dirtyFlags & 0x2000L) != 0L) {
            FontAwesomeIcon totalIcon = Icons.TOTAL;
            // The same dimension resource sizes every icon in this block.
            Float penMinutesIconSize = ViewUtils.getDimension(this.penMinutesLabel, 2131165385);
            ViewUtils.setIcon(this.penMinutesLabel, 2131100857, this.penMinutesLabel, totalIcon, penMinutesIconSize);
            FontAwesomeIcon assignedIcon = Icons.ASSIGNED;
            Float penGoalIconSize = ViewUtils.getDimension(this.penGoalLabel, 2131165385);
            ViewUtils.setIcon(this.penGoalLabel, 2131099910, this.penGoalLabel, assignedIcon, penGoalIconSize);
            FontAwesomeIcon rejectedIcon = Icons.REJECTED;
            Float penRateIconSize = ViewUtils.getDimension(this.penRateValue, 2131165385);
            ViewUtils.setIcon(this.penRateValue, 2131099998, this.penRateValue, rejectedIcon, penRateIconSize);
            FontAwesomeIcon mustGoIcon = Icons.MUST_GO;
            Float roomRateIconSize = ViewUtils.getDimension(this.roomRateValue, 2131165385);
            ViewUtils.setIcon(this.roomRateValue, 2131099688, this.roomRateValue, mustGoIcon, roomRateIconSize);
            FontAwesomeIcon countIcon = Icons.COUNT;
            Float penCountIconSize = ViewUtils.getDimension(this.penCountLabel, 2131165385);
            ViewUtils.setIcon(this.penCountLabel, 2131099975, this.penCountLabel, countIcon, penCountIconSize);
            FontAwesomeIcon minutesIcon = Icons.MINUTES;
            Float roomMinutesIconSize = ViewUtils.getDimension(this.roomMinutesValue, 2131165385);
            ViewUtils.setIcon(this.roomMinutesValue, 2131100857, this.roomMinutesValue, minutesIcon, roomMinutesIconSize);
            Float roomGoalIconSize = ViewUtils.getDimension(this.roomGoalValue, 2131165385);
            ViewUtils.setIcon(this.roomGoalValue, 2131099910, this.roomGoalValue, assignedIcon, roomGoalIconSize);
            Float roomCountIconSize = ViewUtils.getDimension(this.roomCountValue, 2131165385);
            ViewUtils.setIcon(this.roomCountValue, 2131099688, this.roomCountValue, mustGoIcon, roomCountIconSize);
            Float roomRateLabelIconSize = ViewUtils.getDimension(this.roomRateLabel, 2131165385);
            ViewUtils.setIcon(this.roomRateLabel, 2131099975, this.roomRateLabel, countIcon, roomRateLabelIconSize);
            Float summaryRateIconSize = ViewUtils.getDimension(this.summaryRateValue, 2131165385);
            ViewUtils.setIcon(this.summaryRateValue, 2131099975, this.summaryRateValue, countIcon, summaryRateIconSize);
            FontAwesomeIcon goalIcon = Icons.GOAL;
            Float summaryGoalIconSize = ViewUtils.getDimension(this.summaryGoalValue, 2131165385);
            ViewUtils.setIcon(this.summaryGoalValue, 2131099975, this.summaryGoalValue, goalIcon, summaryGoalIconSize);
            TextView summaryCountValue = this.summaryCountValue;
            // summaryCountValue gets its icon through CompoundDrawableHelper instead, sized from
            // the same dimension as a float and tinted from the efficiency_detail_icon_3 color.
            CompoundDrawableHelper.applyStartIcon(summaryCountValue, countIcon, summaryCountValue.getResources().getDimension(2131165385),
                    ColorStateList.valueOf(ViewDataBinding.getColorFromResource(this.summaryCountValue, R.color.efficiency_detail_icon_3)));
            Float summaryStatusIconSize = ViewUtils.getDimension(this.summaryStatusValue, 2131165385);
            ViewUtils.setIcon(this.summaryStatusValue, 2131099688, this.summaryStatusValue, mustGoIcon, summaryStatusIconSize);
            Float labelIconSize = ViewUtils.getDimension(this.labelView, 2131165385);
            ViewUtils.setIcon(this.labelView, 2131100857, this.labelView, totalIcon, labelIconSize);
            Float hintIconSize = ViewUtils.getDimension(this.hintView, 2131165385);
            ViewUtils.setIcon(this.hintView, 2131099910, this.hintView, assignedIcon, hintIconSize);
            Float footerIconSize = ViewUtils.getDimension(this.footerView, 2131165385);
            ViewUtils.setIcon(this.footerView, 2131099998, this.footerView, rejectedIcon, footerIconSize);
            // The two buttons get start icons with a null size and a null tint.
            CompoundDrawableHelper.applyStartIcon(this.primaryButton, totalIcon, null, null);
            CompoundDrawableHelper.applyStartIcon(this.secondaryButton, assignedIcon, null, null);
        }
        // The strip's shown-count writes run whenever forced, remaining, the state or a full
        // rebind is dirty.
        if (shownDirty != 0L) {
            TextViewUtils.setText(this.summaryRateValue, shownCountText);
            VisibilityBindingAdapter.setGone(this.summaryRateValue, shownCountIsZero);
            VisibilityBindingAdapter.setInvisible(this.summaryGoalValue, summaryGoalInvisible);
        }
        // summaryCountValue's visibility changes only with forced, the state or a full rebind.
        if ((dirtyFlags & 0x2402L) != 0L) {
            VisibilityBindingAdapter.setInvisible(this.summaryCountValue, noForced);
        }
        // Writes the eligible count text and hides the view when that count is zero.
        if ((dirtyFlags & 0x2401L) != 0L) {
            TextViewUtils.setText(this.summaryStatusValue, eligibleText);
            VisibilityBindingAdapter.setGone(this.summaryStatusValue, eligibleIsZero);
        }
        // Writes the total text into labelView.
        if ((dirtyFlags & 0x2480L) != 0L) {
            TextViewUtils.setText(this.labelView, totalText);
        }
        // Writes the forcedRemaining text into hintView.
        if ((dirtyFlags & 0x2404L) != 0L) {
            TextViewUtils.setText(this.hintView, forcedRemainingText);
        }
        // Writes the mustGo text into footerView, hidden through setGone when the count is 0.
        if ((dirtyFlags & 0x2600L) != 0L) {
            TextViewUtils.setText(this.footerView, mustGoText);
            VisibilityBindingAdapter.setGone(this.footerView, mustGoIsZero);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (195 == variableId) {
            bindState((PenListViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
