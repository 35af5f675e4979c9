/*
 * Binds a card layout to three view models: a stats model, a form-state model and a detail model
 * that is handed to the included badge layout. Setters and LiveData change callbacks only OR bits
 * into dirtyFlags and request a rebind. executeBindings later snapshots and clears those bits,
 * re-registers each LiveData it reads in a fixed slot (0–11), and updates only the views whose
 * masks match. Bit 0x8000, set by invalidateAll, is part of every mask, so it forces a full pass
 * that also applies the fixed labels and icons.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;


import androidx.lifecycle.LiveData;
import androidx.lifecycle.LifecycleOwner;

import app.bindings.CompoundDrawableHelper;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.WeightChartBinder;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.model.Pig;
import app.pigs.FormStateViewModel;
import app.pigs.PigDetailViewModel3;
import app.pigs.StatsViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;

import java.text.NumberFormat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class PenDetailBinding extends BaseCardBinding {
    /**
     * Supplies analysis, averageInterval, product, unit, weight and total. Bit 0x1000 marks that
     * it was replaced.
     */
    public StatsViewModel weightState;
    /**
     * Supplies cycle, weightData, date, status, scan and name. Bit 0x4000 marks that it was
     * replaced.
     */
    public FormStateViewModel statusState;
    /**
     * Has twenty-five binding slots. Slot 1 hosts the card_pen_header include, whose binding is
     * stored at index 22.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps two view ids to binding indices 23 and 24, outside the tag-based mapping.
     */
    public static final SparseIntArray sViewsWithIds;
    /**
     * Bits 0x1–0x800 stand for LiveData slots 0–11. Bits 0x1000, 0x2000 and 0x4000 stand for the
     * stats, detail and form-state setters, and 0x8000 for a full invalidation. Bits from 0x10000
     * up are added only to the local copy during a pass. Every read and write is under
     * synchronized(this).
     */
    public long dirtyFlags;

    public final TextView statusView;
    public final TextView titleView;
    public final TextView dateView;
    public final TextView unitView;
    public final TextView labelView;
    public final TextView detailView;
    public final TextView rangeView;
    public final TextView timeView;
    public final TextView summaryView;
    public final TextView progressValue;
    public final TextView progressDetail;
    public final TextView subtitleView;
    public final TextView valueView;
    public final TextView noteView;
    public final MaterialCardView progressCard2;
    public final BaseTextItemBinding badge;
    public final TextView footerView;
    public final TextView countView;
    public final TextView progressLabel;
    public final TextView progressUnit;
    public final TextView progressNote;

    /**
     * Passes every view to BaseCardBinding and also keeps its own final references, which
     * executeBindings writes to.
     */
    public PenDetailBinding(final DataBindingComponent bindingComponent, final View view, final TextView titleView, final TextView subtitleView, final TextView dateView, final TextView valueView, final TextView unitView, final TextView noteView, final MaterialButton actionButton, final BaseTextItemBinding badge, final MaterialCardView progressCard, final TextView labelView, final TextView detailView, final TextView footerView, final TextView rangeView, final TextView countView, final TextView timeView, final TextView statusView, final TextView summaryView, final TextView progressLabel, final TextView progressValue, final TextView progressUnit, final TextView progressNote, final MaterialCardView progressCard2, final TextView progressDetail) {
        super(bindingComponent, view, titleView, subtitleView, dateView, valueView, unitView, noteView, actionButton, badge, progressCard, labelView, detailView, footerView, rangeView, countView, timeView, statusView, summaryView, progressLabel, progressValue, progressUnit, progressNote, progressCard2, progressDetail);
        this.statusView = statusView;
        this.titleView = titleView;
        this.dateView = dateView;
        this.unitView = unitView;
        this.labelView = labelView;
        this.detailView = detailView;
        this.rangeView = rangeView;
        this.timeView = timeView;
        this.summaryView = summaryView;
        this.progressValue = progressValue;
        this.progressDetail = progressDetail;
        this.subtitleView = subtitleView;
        this.valueView = valueView;
        this.noteView = noteView;
        this.progressCard2 = progressCard2;
        this.badge = badge;
        this.footerView = footerView;
        this.countView = countView;
        this.progressLabel = progressLabel;
        this.progressUnit = progressUnit;
        this.progressNote = progressNote;
    }

    static {
        (sIncludes = new ViewDataBinding.IncludedLayouts(25)).setIncludes(1, new String[] { "card_pen_header" }, new int[] { 22 }, new int[] { R.layout.card_pen_header });
        (sViewsWithIds = new SparseIntArray()).put(2131298558, 23);
        PenDetailBinding.sViewsWithIds.put(2131297657, 24);
    }

    @Override
    public final void executeBindings() {
        long j;
        // The flags are snapshotted and cleared under the lock. A change that arrives during this
        // pass therefore sets fresh bits and schedules another pass instead of being lost.
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        // Copied to locals so the whole pass reads one set of model references.
        final StatsViewModel weightState = this.weightState;
        final PigDetailViewModel3 cardViewModel = this.pigDetail;
        final FormStateViewModel statusState = this.statusState;
        Integer averageInterval;
        Integer analysis;
        Pig weight;
        Pig total;
        boolean clickable;
        Integer product;
        Integer unit;
        boolean atMostOne;
        // 0x986A combines the stats bits (analysis, product, unit, weight, total and the stats
        // setter) with 0x8000. When none of them is set, every stats-derived value stays null or
        // false and the matching views are not touched.
        if ((j & 0x986AL) != 0L) {
            if ((j & 0x9002L) != 0x0L) {
                LiveData analysisLive;
                if (weightState != null) {
                    analysisLive = weightState.analysis;
                    averageInterval = weightState.averageInterval();
                } else {
                    analysisLive = null;
                    averageInterval = null;
                }
                // Registering slot 1 makes the binding follow the current model's LiveData.
                // Passing null drops the old observer when no stats model is bound.
                this.updateLiveDataRegistration(1, analysisLive);
                analysis = analysisLive != null ? (Integer) analysisLive.getValue() : null;
            } else {
                analysis = null;
                averageInterval = null;
            }
            if ((j & 0x9048L) != 0x0L) {
                LiveData productLive;
                LiveData unitLive;
                if (weightState != null) {
                    productLive = weightState.product;
                    unitLive = weightState.unit;
                } else {
                    productLive = null;
                    unitLive = null;
                }
                this.updateLiveDataRegistration(3, productLive);
                this.updateLiveDataRegistration(6, unitLive);
                product = productLive != null ? (Integer) productLive.getValue() : null;
                unit = unitLive != null ? (Integer) unitLive.getValue() : null;
                if ((j & 0x9040L) != 0x0L) {
                    // safeUnbox turns a null unit into 0. Example: unit 0 gives clickable false
                    // and atMostOne true; unit 1 gives both true; unit 3 gives clickable true and
                    // atMostOne false.
                    final int unitCount = ViewDataBinding.safeUnbox(unit);
                    clickable = unitCount >= 1;
                    atMostOne = unitCount <= 1;
                } else {
                    atMostOne = false;
                    clickable = false;
                }
            } else {
                product = null;
                unit = null;
                atMostOne = false;
                clickable = false;
            }
            if ((j & 0x9020L) != 0x0L) {
                LiveData g;
                if (weightState != null) {
                    g = weightState.weight;
                } else {
                    g = null;
                }
                this.updateLiveDataRegistration(5, g);
                if (g != null) {
                    weight = (Pig) g.getValue();
                } else {
                    weight = null;
                }
            } else {
                weight = null;
            }
            if ((j & 0x9800L) != 0x0L) {
                LiveData h;
                if (weightState != null) {
                    h = weightState.total;
                } else {
                    h = null;
                }
                this.updateLiveDataRegistration(11, h);
                if (h != null) {
                    total = (Pig) h.getValue();
                } else {
                    total = null;
                }
            } else {
                total = null;
            }
        } else {
            analysis = null;
            total = null;
            averageInterval = null;
            product = null;
            unit = null;
            atMostOne = false;
            weight = null;
            clickable = false;
        }
        boolean dateMissing;
        boolean statusMissing;
        int progress;
        Integer statusValue;
        Integer scanValue;
        boolean nameMissing;
        Integer nameValue;
        Integer weightDataValue;
        boolean scanMissing;
        Integer dateValue;
        // 0xC715 combines the form-state bits (cycle, weightData, date, status, scan, name and the
        // form-state setter) with 0x8000.
        if ((j & 0xC715L) != 0L) {
            if ((j & 0xC215L) != 0x0L) {
                LiveData cycleLive;
                LiveData weightDataLive;
                LiveData dateLive;
                LiveData statusLive;
                if (statusState != null) {
                    cycleLive = statusState.cycle;
                    weightDataLive = statusState.weightData;
                    dateLive = statusState.date;
                    statusLive = statusState.status;
                } else {
                    dateLive = null;
                    weightDataLive = null;
                    statusLive = null;
                    cycleLive = null;
                }
                // A change to any of cycle, weightData, date or status (mask 0xC215) re-reads all
                // four, because progress and the progress text combine them.
                this.updateLiveDataRegistration(0, cycleLive);
                this.updateLiveDataRegistration(2, weightDataLive);
                this.updateLiveDataRegistration(4, dateLive);
                this.updateLiveDataRegistration(9, statusLive);
                final Integer cycleValue = cycleLive != null ? (Integer) cycleLive.getValue() : null;
                weightDataValue = weightDataLive != null ? (Integer) weightDataLive.getValue() : null;
                dateValue = dateLive != null ? (Integer) dateLive.getValue() : null;
                statusValue = statusLive != null ? (Integer) statusLive.getValue() : null;
                // Null values count as 0. Example: cycle 10, date 3 and status 4 give progress 9;
                // with status null the result is 13.
                progress = ViewDataBinding.safeUnbox(cycleValue) + ViewDataBinding.safeUnbox(dateValue) - ViewDataBinding.safeUnbox(statusValue);
                if ((j & 0xC010L) != 0L) {
                    // The missing flag makes the date text show 0 below instead of unboxing a
                    // null.
                    dateMissing = dateValue == null;
                    j |= dateMissing ? 0x200000L : 0x100000L;
                } else {
                    dateMissing = false;
                }
                if ((j & 0xC200L) != 0L) {
                    // Same guard for status: a null status is formatted as 0 below.
                    statusMissing = statusValue == null;
                    j |= statusMissing ? 0x80000L : 0x40000L;
                } else {
                    statusMissing = false;
                }
            } else {
                progress = 0;
                statusValue = null;
                dateValue = null;
                weightDataValue = null;
                dateMissing = false;
                statusMissing = false;
            }
            if ((j & 0xC100L) != 0L) {
                LiveData scanLive;
                if (statusState != null) {
                    scanLive = statusState.scan;
                } else {
                    scanLive = null;
                }
                this.updateLiveDataRegistration(8, scanLive);
                if (scanLive != null) {
                    scanValue = (Integer) scanLive.getValue();
                } else {
                    scanValue = null;
                }
                // A null scan never sets 0x400000, so the plural lookup below never unboxes it.
                scanMissing = scanValue == null;
                // 0x400000 marks that the plural text has to be built
                if (scanMissing) {
                    j |= 0x800000L;
                } else {
                    j |= 0x400000L;
                }
            } else {
                scanValue = null;
                scanMissing = false;
            }
            if ((j & 0xC400L) != 0L) {
                LiveData nameLive;
                if (statusState != null) {
                    nameLive = statusState.name;
                } else {
                    nameLive = null;
                }
                this.updateLiveDataRegistration(10, nameLive);
                if (nameLive != null) {
                    nameValue = (Integer) nameLive.getValue();
                } else {
                    nameValue = null;
                }
                // A null name skips the number formatting and leaves the footer text null.
                nameMissing = nameValue == null;
                // 0x10000 marks that the formatted number has to be built
                if (nameMissing) {
                    j |= 0x20000L;
                } else {
                    j |= 0x10000L;
                }
            } else {
                nameMissing = false;
                nameValue = null;
            }
        } else {
            weightDataValue = null;
            scanMissing = false;
            dateValue = null;
            nameMissing = false;
            nameValue = null;
            dateMissing = false;
            statusMissing = false;
            progress = 0;
            statusValue = null;
            scanValue = null;
        }
        String nameText;
        if ((j & 0x10000L) != 0L) {
            final int nameCount = ViewDataBinding.safeUnbox(nameValue);
            // NumberFormat uses the default locale. For example, 1234 becomes "1,234" under a US
            // locale and uses that locale's own grouping separator elsewhere.
            nameText = NumberFormat.getInstance().format(nameCount);
        } else {
            nameText = null;
        }
        String scanText;
        if ((j & 0x400000L) != 0L) {
            // The plural form is chosen by the scan count, and the same count is the format
            // argument. intValue never meets null here, because 0x400000 is set only when scan is
            // non-null.
            scanText = this.statusView.getResources().getQuantityString(2131755060, scanValue.intValue(), scanValue);
        } else {
            scanText = null;
        }
        final long statusDirty = j & 0xC200L;
        String statusText;
        if (statusDirty != 0L) {
            // A null status is shown as 0 rather than blanked, unlike the name text.
            final int statusCount = statusMissing ? 0 : statusValue.intValue();
            statusText = NumberFormat.getInstance().format(statusCount);
        } else {
            statusText = null;
        }
        final long dateDirty = j & 0xC010L;
        String dateText;
        if (dateDirty != 0L) {
            final int dateCount = dateMissing ? 0 : dateValue.intValue();
            dateText = NumberFormat.getInstance().format(dateCount);
        } else {
            dateText = null;
        }
        final long nameDirty = j & 0xC400L;
        // A missing name yields null, so the footer is cleared instead of showing 0.
        final String nameDisplay = nameDirty != 0L ? (nameMissing ? null : nameText) : null;
        final long scanDirty = j & 0xC100L;
        // When scan is null, the status view is given null text. When the scan bits are clean, the
        // text is not applied at all.
        if (scanDirty == 0L || scanMissing) {
            scanText = null;
        }
        // Only invalidateAll sets 0x8000. These fixed labels and icons are therefore applied on
        // the first full pass and after each later invalidation, never on ordinary data changes.
        if ((j & 0x8000L) != 0x0L) {
            ViewUtils.setLabelText(this.titleView, 2131886296, new StringBuilder(), ":", this.titleView);
            ViewUtils.setLabelText(this.dateView, 2131887695, new StringBuilder(), ":", this.dateView);
            ViewUtils.setLabelText(this.unitView, 2131887697, new StringBuilder(), ":", this.unitView);
            final TextView labelView = this.labelView;
            // Both icons take their size from the same dimension resource.
            CompoundDrawableHelper.setIcon(labelView, Colors.labelIcon, labelView.getResources().getDimension(2131165385), null);
            ViewUtils.setLabelText(this.detailView, 2131888372, new StringBuilder(), ":", this.detailView);
            ViewUtils.setLabelText(this.rangeView, 2131888373, new StringBuilder(), ":", this.rangeView);
            ViewUtils.setLabelText(this.timeView, 2131888371, new StringBuilder(), ":", this.timeView);
            ViewUtils.setLabelText(this.summaryView, 2131888367, new StringBuilder(), ":", this.summaryView);
            ViewUtils.setLabelText(this.progressValue, 2131888374, new StringBuilder(), ":", this.progressValue);
            CompoundDrawableHelper.setIcon(this.progressDetail, Colors.detailIcon, this.progressDetail.getResources().getDimension(2131165385), null);
        }
        if ((j & 0x9002L) != 0x0L) {
            // averageInterval is a plain method call, not a LiveData. The colour therefore updates
            // only when analysis or the whole stats model changes.
            WeightChartBinder.setWeightTextColor(this.subtitleView, analysis, averageInterval);
        }
        if ((j & 0x9040L) != 0x0L) {
            // The four views follow atMostOne. The second card takes clicks and focus only when
            // unit is at least 1, so a unit of exactly 1 enables both.
            VisibilityBindingAdapter.applyVisibility(this.dateView, atMostOne);
            VisibilityBindingAdapter.applyVisibility(this.valueView, atMostOne);
            VisibilityBindingAdapter.applyVisibility(this.unitView, atMostOne);
            VisibilityBindingAdapter.applyVisibility(this.noteView, atMostOne);
            this.progressCard2.setClickable(clickable);
            this.progressCard2.setFocusable(clickable);
        }
        if ((j & 0x9800L) != 0x0L) {
            // total fills valueView and weight fills noteView, each refreshed only by its own
            // LiveData or by the stats model changing.
            WeightChartBinder.bindPig(total, this.valueView);
        }
        if ((j & 0x9020L) != 0x0L) {
            WeightChartBinder.bindPig(weight, this.noteView);
        }
        if ((j & 0xA000L) != 0x0L) {
            // The badge include gets the detail model only when that model was replaced or on a
            // full invalidation.
            this.badge.bindCardViewModel(cardViewModel);
        }
        if (nameDirty != 0L) {
            TextViewUtils.setText(this.footerView, nameDisplay);
        }
        if (dateDirty != 0L) {
            TextViewUtils.setText(this.countView, dateText);
        }
        if (scanDirty != 0L) {
            TextViewUtils.setText(this.statusView, scanText);
        }
        if ((j & 0xC215L) != 0x0L) {
            // Receives the raw weightData value, the combined progress and the fixed 0.15
            // argument, and refreshes when any of the four form-state values changes.
            TextViewBindings.bindProgress(this.progressLabel, weightDataValue, progress, 0.15);
        }
        if (statusDirty != 0L) {
            TextViewUtils.setText(this.progressUnit, statusText);
        }
        if ((j & 0x9048L) != 0x0L) {
            // The count text combines unit and product, so a change to either, or to the stats
            // model, rewrites it.
            WeightChartBinder.setCountText(this.progressNote, unit, product);
        }
        // Runs the included badge's pending bindings in the same pass, after this layout's own
        // views.
        executeBindingsOn(this.badge);
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reports pending work if either this binding or the included badge still has dirty bits.
        synchronized (this) {
            if (this.dirtyFlags != 0x0L) {
                return true;
            }
        }
        return this.badge.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Replaces all flags with 0x8000 alone. Because every mask in executeBindings contains
            // that bit, one pass refreshes everything. The badge keeps its own flags and is
            // invalidated separately.
            this.dirtyFlags = 32768L;
        }
        this.badge.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the slot passed to updateLiveDataRegistration and n2 is the change id. A true
        // result lets the framework schedule a rebind.
        switch (n) {
            default: {
                return false;
            }
            // Slot 11 (total) is handled inline with bit 0x800. Like the other slots, it ignores
            // change ids other than 0.
            case 11: {
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x800L;
                        return true;
                    }
                }
                return false;
            }
            case 10: {
                return this.onChangeName(n2);
            }
            case 9: {
                return this.onChangeStatus(n2);
            }
            case 8: {
                return this.onChangeScan(n2);
            }
            case 7: {
                return this.onChangeStatusState(n2);
            }
            case 6: {
                return this.onChangeUnit(n2);
            }
            case 5: {
                return this.onChangeWeight(n2);
            }
            case 4: {
                return this.onChangeDate(n2);
            }
            case 3: {
                return this.onChangeProduct(n2);
            }
            case 2: {
                return this.onChangeWeightData(n2);
            }
            case 1: {
                return this.onChangeAnalysis(n2);
            }
            case 0: {
                return this.onChangeCycle(n2);
            }
        }
    }

    @Override
    public final void setLifecycleOwner(final LifecycleOwner t) {
        super.setLifecycleOwner(t);
        // The badge gets the same owner, so its LiveData is observed on the same lifecycle.
        this.badge.setLifecycleOwner(t);
    }

    @Override
    public final void setFormState(final FormStateViewModel statusState) {
        // Null is accepted: executeBindings then treats every form-state value as null and
        // unregisters those slots.
        this.statusState = statusState;
        synchronized (this) {
            this.dirtyFlags |= 0x4000L;
        }
        // 190 is the variable id that setVariable maps back to this setter.
        this.notifyPropertyChanged(190);
        this.requestRebind();
    }

    @Override
    public final void setStats(final StatsViewModel viewModel) {
        // Null is accepted here too. 218 is the id that setVariable routes to this setter.
        this.weightState = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x1000L;
        }
        this.notifyPropertyChanged(218);
        this.requestRebind();
    }

    /**
     * Each onChange method maps one LiveData slot to one dirty bit; for example, slot 0 (cycle)
     * maps to 0x1. A change id other than 0 returns false and marks nothing.
     */
    public final boolean onChangeCycle(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeAnalysis(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeWeightData(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeProduct(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeUnit(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStatusState(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeWeight(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeScan(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeDate(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeStatus(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x200L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeName(final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x400L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 190, 218 and 129 go to the three setters. Any other id returns false to show the
        // variable is not part of this layout. A value of the wrong type fails at the cast.
        boolean variableSet = true;
        if (190 == variableId) {
            setFormState((FormStateViewModel) variable);
        } else if (218 == variableId) {
            setStats((StatsViewModel) variable);
        } else if (129 == variableId) {
            setViewModel((PigDetailViewModel3) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Stores the detail model in the inherited pigDetail field and sets 0x2000, which only the
     * badge step reads.
     */
    public final void setViewModel(PigDetailViewModel3 viewModel) {
        this.pigDetail = viewModel;
        synchronized (this) {
            this.dirtyFlags |= 8192;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }
}
