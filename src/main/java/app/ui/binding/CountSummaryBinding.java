/*
 * Binds a pen summary card to a VaccinationViewModel. It shows the selected pen's name, the
 * entries of the current drug usage record, and a completed count whose tint depends on whether
 * the total is zero. It also shows a remaining count plus completion and status markers driven by
 * the state's range. Five LiveData sources and the record itself are watched as local fields 0 to
 * 5, each marking its own bit, while bindState marks 0x80 and invalidateAll sets 0x100.
 * executeBindings snapshots the bits, re-reads the affected inputs, adds derived bits for null and
 * range checks to its local copy, and then applies only the view groups whose masks match.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.LiveData;

import java.util.Objects;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.farm.DrugUsageRecord;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.icons2.SecondaryIcons;
import app.model.Pen;
import app.pigs.RangeViewModel;
import app.pigs.VaccinationViewModel;
import app.ui4.ClientUtils;
import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class CountSummaryBinding extends CountSummaryBindingBase
{
    /**
     * Set through bindState, which also marks bit 0x80 and requests a rebind; writing the field
     * directly does neither.
     */
    public VaccinationViewModel state;
    /**
     * Maps one layout view id to slot 9, the last TextView passed to the base constructor.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All bits are set at first; the constructor's invalidateAll() call replaces this with 0x100.
     */
    public long mDirtyFlags = -1L;
    /**
     * The slot 1 view, which has no field in the base; it is made visible when no pen is selected,
     * while penNameView is made gone.
     */
    public final TextView mboundView1;

    static {
        sViewsWithIds.put(2131298825, 9);
    }

    public CountSummaryBinding(final View root) {
        // Ten slots: 0 is the root ConstraintLayout, 1 to 8 are the bound views and 9 is the
        // id-only view from sViewsWithIds.
        this(root, ViewDataBinding.mapBindings(null, root, 10, null, sViewsWithIds));
    }

    /**
     * These fields and the matching base constructor arguments take the same elements of the
     * bindings array, so both names point at the same views.
     */
    public final TextView penNameView;
    public final TextView entriesView;
    public final TextView completeView;
    public final TextView remainingView;
    public final TextView countView;
    public final TextView pigCountView;
    public final ImageView statusImage;

    private CountSummaryBinding(final View root, final Object[] bindings) {
        super(null, root, (TextView) bindings[2], (TextView) bindings[8], (TextView) bindings[6],
                (TextView) bindings[5], (TextView) bindings[4], (TextView) bindings[7], (ImageView) bindings[3],
                (TextView) bindings[9]);
        this.penNameView = (TextView) bindings[2];
        this.entriesView = (TextView) bindings[8];
        this.completeView = (TextView) bindings[6];
        this.remainingView = (TextView) bindings[5];
        this.countView = (TextView) bindings[4];
        this.pigCountView = (TextView) bindings[7];
        this.statusImage = (ImageView) bindings[3];
        this.penNameView.setTag(null);
        this.entriesView.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.completeView.setTag(null);
        this.remainingView.setTag(null);
        this.countView.setTag(null);
        this.pigCountView.setTag(null);
        this.statusImage.setTag(null);
        this.setRootTag(root);
        // Sets the flags to 0x100 and requests the first rebind, which applies every view group
        // including the fixed icons.
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long mDirtyFlags;
        // Taking and zeroing the flags under one lock keeps any bit set by another thread during
        // this pass pending for the next one.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final VaccinationViewModel state = this.state;
        Integer pigCount;
        boolean pigCountIsNull;
        RangeViewModel range;
        boolean hasRange;
        boolean rangeMissing;
        Integer completed;
        boolean totalIsNull;
        int remaining;
        String penName;
        LiveData completedData;
        LiveData totalData;
        String completedText;
        boolean penMissing;
        String remainingQuantity;
        CharSequence entries;
        Integer total;
        // 0x1bf is the union of every input bit; when none is set, the locals keep their null,
        // zero and false defaults.
        if ((0x1bfL & mDirtyFlags) != 0L) {
            // 0x181 means the pig count is re-read when it changed, the state changed or
            // everything is rebound.
            final long pigCountFlags = mDirtyFlags & 0x181L;
            if (pigCountFlags != 0L) {
                LiveData pigCountData = null;
                if (state != null) {
                    pigCountData = state.penPigCount;
                }
                // Field 0 watches penPigCount; a null source unregisters the previous one.
                this.updateLiveDataRegistration(0, pigCountData);
                if (pigCountData != null) {
                    pigCount = (Integer) pigCountData.getValue();
                } else {
                    pigCount = null;
                }
                pigCountIsNull = pigCount == null;
                if (pigCountFlags != 0L) {
                    mDirtyFlags |= pigCountIsNull ? 1024L : 512L;
                }
            } else {
                pigCount = null;
                pigCountIsNull = false;
            }
            // 0x18a: the record LiveData (0x2), the record's own change (0x8), the state or a full
            // rebind rebuild the entries text.
            if ((mDirtyFlags & 0x18aL) != 0L) {
                LiveData recordData = null;
                if (state != null) {
                    recordData = state.vaccinationData;
                }
                this.updateLiveDataRegistration(1, recordData);
                DrugUsageRecord record;
                if (recordData != null) {
                    record = (DrugUsageRecord) recordData.getValue();
                } else {
                    record = null;
                }
                // Watches the record object as field 3, so changes it reports set 0x8 and rebuild
                // the entries even when the LiveData keeps the same record.
                this.updateRegistration(3, record);
                if (state != null) {
                    final Context context = getRoot().getContext();
                    Intrinsics.checkNotNullParameter(context, "context");
                    if (record != null) {
                        final ObservableArrayList items = record.entries;
                        if (items != null) {
                            // A null state, record or entry list leaves the entries text null.
                            entries = VaccinationViewModel.joinItemsSpanned(context, items, ", ", "", " - ");
                        } else {
                            entries = null;
                        }
                    } else {
                        entries = null;
                    }
                } else {
                    entries = null;
                }
            } else {
                entries = null;
            }
            // 0x194: total (0x4), completed (0x10), the state or a full rebind re-read the range.
            // The range is a plain field, so a replaced range is seen only after bindState or
            // invalidateAll.
            final long rangeFlags = mDirtyFlags & 0x194L;
            if (rangeFlags != 0L) {
                if (state != null) {
                    range = state.range;
                } else {
                    range = null;
                }
                hasRange = range != null;
                rangeMissing = range == null;
                if (rangeFlags != 0L) {
                    // These bits exist only in this pass's local copy. A present range adds
                    // 0x1000000 and 0x4000, and a missing one adds 0x800000 and 0x2000. Later,
                    // 0x1000000 allows the remaining line and 0x4000 triggers the second total
                    // read.
                    mDirtyFlags |= hasRange ? 16793600L : 8396800L;
                }
                // 0x200000 marks a present range and gates hasTotal and hideCount below; 0x400000
                // marks a missing one.
                if ((mDirtyFlags & 0x194L) != 0L) {
                    if (rangeMissing) {
                        mDirtyFlags |= 0x400000L;
                    } else {
                        mDirtyFlags |= 0x200000L;
                    }
                }
                if (range != null) {
                    totalData = range.total;
                    completedData = range.completed;
                } else {
                    totalData = null;
                    completedData = null;
                }
                // Fields 2 and 4 watch total and completed, and both are unregistered when the
                // range is null.
                this.updateLiveDataRegistration(2, totalData);
                this.updateLiveDataRegistration(4, completedData);
                if (totalData != null) {
                    total = (Integer) totalData.getValue();
                } else {
                    total = null;
                }
                if (completedData != null) {
                    completed = (Integer) completedData.getValue();
                } else {
                    completed = null;
                }
                final long totalFlags = mDirtyFlags & 0x184L;
                if (totalFlags != 0L) {
                    totalIsNull = total == null;
                    if (totalFlags != 0L) {
                        mDirtyFlags |= totalIsNull ? 65536L : 32768L;
                    }
                } else {
                    totalIsNull = false;
                }
                // safeUnbox turns null into 0, so remaining is total minus completed with missing
                // values as 0: total 10 and completed 4 give 6.
                final int totalValue = ViewDataBinding.safeUnbox(total);
                final int completedValue = ViewDataBinding.safeUnbox(completed);
                if ((mDirtyFlags & 0x190L) != 0L) {
                    completedText = String.valueOf(completedValue);
                } else {
                    completedText = null;
                }
                remaining = totalValue - completedValue;
                this.remainingView.getResources().getQuantityString(2131755194, remaining, Integer.valueOf(remaining));
                // remaining picks the plural form and is also the formatted number; a zero or
                // negative remaining is still formatted, but showRemaining keeps it hidden.
                remainingQuantity = this.remainingView.getResources().getQuantityString(2131755194, remaining, Integer.valueOf(remaining));
            } else {
                remainingQuantity = null;
                totalData = null;
                remaining = 0;
                range = null;
                hasRange = false;
                rangeMissing = false;
                completedData = null;
                total = null;
                completed = null;
                totalIsNull = false;
                completedText = null;
            }
            if ((mDirtyFlags & 0x1a0L) != 0L) {
                LiveData penData = null;
                if (state != null) {
                    penData = state.selectedPen;
                }
                this.updateLiveDataRegistration(5, penData);
                Pen pen;
                if (penData != null) {
                    pen = (Pen) penData.getValue();
                } else {
                    pen = null;
                }
                // penMissing is true whenever the resolved pen is null, including when the state
                // or its LiveData is null.
                penName = pen != null ? pen.getDisplayName() : null;
                penMissing = pen == null;
            } else {
                penName = null;
                penMissing = false;
            }
        } else {
            entries = null;
            remainingQuantity = null;
            penName = null;
            completedText = null;
            pigCount = null;
            pigCountIsNull = false;
            remaining = 0;
            range = null;
            hasRange = false;
            rangeMissing = false;
            totalData = null;
            completedData = null;
            total = null;
            completed = null;
            totalIsNull = false;
            penMissing = false;
        }
        // A null count is treated as 0, so pigCountView is gone for 0, 1 or no value and shown
        // from 2 upward.
        final boolean singlePig = (mDirtyFlags & 0x181L) != 0L && (pigCountIsNull ? 0 : pigCount.intValue()) <= 1;
        // Needs the present-range bit and a positive remainder: 6 shows the line, while 0 or -2
        // hide it.
        boolean showRemaining = (mDirtyFlags & 0x1000000L) != 0L && remaining > 0;
        boolean hasTotal;
        // 0x20c000 holds when a range is present or the total is non-null. The range and total are
        // read again and field 2 re-registered, and hasTotal is worked out only when a range is
        // present.
        if ((mDirtyFlags & 0x20c000L) != 0L) {
            if (state != null) {
                range = state.range;
            }
            if (range != null) {
                totalData = range.total;
            }
            this.updateLiveDataRegistration(2, totalData);
            if (totalData != null) {
                total = (Integer) totalData.getValue();
            }
            if ((mDirtyFlags & 0x204000L) != 0L) {
                hasTotal = total != null;
                if ((mDirtyFlags & 0x200000L) != 0L) {
                    mDirtyFlags |= hasTotal ? 262144L : 131072L;
                }
            } else {
                hasTotal = false;
            }
        } else {
            hasTotal = false;
        }
        final long rangeDirty = mDirtyFlags & 0x194L;
        boolean rangeHasTotal;
        if (rangeDirty != 0L) {
            // Both a range and a non-null total are needed; the resulting bit 0x1000 allows the
            // all-done comparison below.
            rangeHasTotal = hasRange && hasTotal;
            if (!hasRange) {
                showRemaining = false;
            }
            if (rangeDirty != 0L) {
                mDirtyFlags |= rangeHasTotal ? 4096L : 2048L;
            }
        } else {
            showRemaining = false;
            rangeHasTotal = false;
        }
        final long totalDirty = mDirtyFlags & 0x184L;
        int countTint;
        if (totalDirty != 0L) {
            // A null total is treated as 0; a zero total selects the first colour resource, and
            // any other total selects the second.
            final boolean noTotal = (totalIsNull ? 0 : total.intValue()) == 0;
            if (totalDirty != 0L) {
                mDirtyFlags |= noTotal ? 1048576L : 524288L;
            }
            countTint = ViewDataBinding.getColorFromResource(this.countView, noTotal ? 2131099901 : 2131099910);
        } else {
            countTint = 0;
        }
        boolean allDone;
        // 0x41000 holds when a total exists (0x40000) or when a range and a total both exist
        // (0x1000).
        if ((mDirtyFlags & 0x41000L) != 0L) {
            if (range != null) {
                completedData = range.completed;
            }
            this.updateLiveDataRegistration(4, completedData);
            // Compares the boxed values, so completed 5 against total 5 is done, while 3 or null
            // against 5 is not.
            allDone = Objects.equals(completedData != null ? (Integer) completedData.getValue() : completed, total);
        } else {
            allDone = false;
        }
        final long rangeApplyFlags = mDirtyFlags & 0x194L;
        // The complete marker needs a range, a known total and a completed value equal to it.
        final boolean showComplete = (rangeApplyFlags != 0L && rangeHasTotal) ? allDone : false;
        // Hidden when there is no range, or when all of a known total is done
        boolean hideCount = allDone;
        if ((mDirtyFlags & 0x200000L) == 0L || !hasTotal) {
            hideCount = false;
        }
        // Example: a range with total 5 and completed 5 hides the count and status, total 5 with
        // completed 3 shows them, and no range hides them.
        if (rangeApplyFlags != 0L) {
            if (rangeMissing) {
                hideCount = true;
            }
        } else {
            hideCount = false;
        }
        // The name text and the swap between penNameView and mboundView1 follow the pen bit 0x20,
        // the state or a full rebind.
        if ((mDirtyFlags & 0x1a0L) != 0L) {
            TextViewBindingAdapter.setText(this.penNameView, penName);
            VisibilityBindingAdapter.setGoneIf(this.penNameView, penMissing);
            VisibilityBindingAdapter.setVisibleIf(this.mboundView1, penMissing);
        }
        // 0x100 comes from invalidateAll(), so fixed icons and colours are applied once per full rebind.
        if ((mDirtyFlags & 0x100L) != 0L) {
            final TextView penNameView = this.penNameView;
            final FontAwesomeIcon penIcon = SecondaryIcons.pen;
            final Float penIconSize = ViewUtils.textViewDimension(penNameView, 2131165385);
            ViewUtils.setSizedColoredTextIcon(this.penNameView, 2131100857, penNameView, penIcon, penIconSize);
            final TextView entriesView = this.entriesView;
            ClientUtils.setSizedTextIcon(entriesView, 2131165385, entriesView, Icons.entries, null);
            final TextView completeView = this.completeView;
            ViewUtils.setColoredTextIcon(completeView, 2131099910, completeView, Icons.complete, null);
            final TextView completeView2 = this.completeView;
            ViewUtils.applyTextColor(completeView2, 2131099914, completeView2, null);
            final TextView remainingView = this.remainingView;
            ViewUtils.applyTextColor(remainingView, 2131099920, remainingView, null);
            final TextView countView = this.countView;
            ViewUtils.applyTextColor(countView, 2131099905, countView, null);
            final ImageView statusImage = this.statusImage;
            final FontAwesomeIcon statusIcon = SecondaryIcons.status;
            final Float statusIconSize = ViewUtils.imageViewDimension(statusImage, 2131165371);
            ViewUtils.setColoredImageIcon(this.statusImage, 2131100862, statusImage, statusIcon, statusIconSize);
        }
        if ((mDirtyFlags & 0x18aL) != 0L) {
            TextViewBindingAdapter.setText(this.entriesView, entries);
        }
        // All range-driven views update together under 0x194, even when only completed or only
        // total changed.
        if (rangeApplyFlags != 0L) {
            VisibilityBindingAdapter.setVisibleIf(this.completeView, showComplete);
            TextViewBindingAdapter.setText(this.remainingView, remainingQuantity);
            VisibilityBindingAdapter.setVisibleIf(this.remainingView, showRemaining);
            VisibilityBindingAdapter.setInvisibleIf(this.countView, hideCount);
            VisibilityBindingAdapter.setGoneIf(this.statusImage, hideCount);
        }
        if ((mDirtyFlags & 0x190L) != 0L) {
            // countView shows the completed number, or 0 when completed is null.
            TextViewBindingAdapter.setText(this.countView, completedText);
        }
        if ((mDirtyFlags & 0x184L) != 0L) {
            // The tint is recomputed whenever the total changes, so a total going from 0 to
            // non-zero changes the icon colour.
            CompoundDrawableHelper.setTintedIcon(this.countView, Icons.primaryAction, null, ColorStateList.valueOf(countTint));
        }
        if ((mDirtyFlags & 0x181L) != 0L) {
            VisibilityBindingAdapter.setGoneIf(this.pigCountView, singlePig);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 256L;
        }
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int localFieldId, final Object object, final int fieldId) {
        switch (localFieldId) {
            case 5: {
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x20L;
                        return true;
                    }
                }
                return false;
            }
            case 4: {
                return this.onChangeField4(fieldId);
            }
            case 3: {
                return this.onChangeField3(fieldId);
            }
            case 2: {
                return this.onChangeField2(fieldId);
            }
            case 1: {
                return this.onChangeField1(fieldId);
            }
            case 0: {
                return this.onChangeField0(fieldId);
            }
        }
        return false;
    }

    @Override
    public final void bindState(final VaccinationViewModel state) {
        this.state = state;
        synchronized (this) {
            this.mDirtyFlags |= 0x80L;
        }
        this.notifyPropertyChanged(209);
        this.requestRebind();
    }

    public final boolean onChangeField4(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField2(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField1(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField3(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeField0(final int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (209 == variableId) {
            bindState((VaccinationViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
