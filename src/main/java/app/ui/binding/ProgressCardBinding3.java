/*
 * Binds a pen card that shows a pen's name next to a progress summary. Done, pending, flagged and
 * total quantities drive a progress bar, four texts, and the colors of the detail icon and
 * secondary progress. setEntry and setProgressData store their value, set a dirty bit, notify the
 * property and request a rebind. executeBindings later snapshots the bits and recomputes only what
 * those bits reach. While computing, it ORs extra bits into its local copy of the flags to choose
 * which resource strings to build.
 */
package app.ui.binding;

import android.content.res.ColorStateList;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.bindings.VisibilityBindingAdapter;
import app.bindings.CompoundDrawableHelper;
import app.model.Pen;
import app.model.state.PenSummary;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public final class ProgressCardBinding3 extends ViewDataBinding {
    public static final int DEFAULT_INDEX;

    public long dirtyFlags;
    public Pen entry;
    public PenSummary progressData;

    public final TextView titleView;
    public final TextView quantityView;
    public final TextView dateView;
    public final MaterialCardView cardView;
    public final TextView countView;
    public final TextView detailView;
    public final ProgressBar progressView;
    public final TextView amountView;

    static {
        DEFAULT_INDEX = 0;
    }

    public ProgressCardBinding3(
        DataBindingComponent bindingComponent,
        View view,
        TextView titleText,
        TextView quantityText,
        TextView dateText,
        MaterialCardView materialCard,
        TextView countText,
        TextView detailText,
        ProgressBar progressBar,
        TextView amountText
    ) {
        // Declares zero local observables, which matches an onFieldChange that always returns
        // false.
        super(bindingComponent, view, 0);
        this.titleView = titleText;
        this.quantityView = quantityText;
        this.dateView = dateText;
        this.cardView = materialCard;
        this.countView = countText;
        this.detailView = detailText;
        this.progressView = progressBar;
        this.amountView = amountText;
    }

    /** Maps list_item_round_up_pen's views: the card root, then title, quantity, date, count, detail, progress bar and amount. */
    public ProgressCardBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, null));
    }

    private ProgressCardBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (MaterialCardView) bindings[0],
                (TextView) bindings[4], (TextView) bindings[5], (ProgressBar) bindings[6], (TextView) bindings[7]);
        // Every mapped view, the card root included, has its tag cleared before setRootTag tags
        // the root. invalidateAll then schedules the first full pass.
        for (Object view : bindings) {
            ((View) view).setTag(null);
        }
        setRootTag(root);
        invalidateAll();
    }

    // Dirty bits: 1 entry, 2 progress data, 4 full rebind; higher bits select which texts get built.
    @Override
    public final void executeBindings() {
        long flags;
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Pen entry = this.entry;
        PenSummary summary = this.progressData;
        // The entry's name goes to dateView whenever the entry bit or the full-rebind bit is set.
        // A null entry writes null.
        String dateValue = (flags & 5L) != 0L && entry != null ? entry.getName() : null;
        long summaryFlags = flags & 6L;
        int pendingCount;
        int flaggedCount;
        int doneCount;
        int totalCount;
        boolean summaryMissing;
        boolean hasFlagged;
        boolean noneFlagged;
        boolean hasDone;
        String countValue;
        int progressColor;
        int secondaryProgress;
        int detailColor;
        boolean hasPending;
        // Summary work runs for bit 2 or bit 4. A null summary counts as all zeros and sets
        // summaryMissing.
        if (summaryFlags != 0L) {
            if (summary != null) {
                pendingCount = summary.remainingQuantity;
                flaggedCount = summary.rejectedQuantity;
                doneCount = summary.assignedQuantity;
                totalCount = summary.totalQuantity;
            } else {
                doneCount = 0;
                totalCount = 0;
                pendingCount = 0;
                flaggedCount = 0;
            }
            summaryMissing = summary == null;
            if (summaryFlags != 0L) {
                // A present summary sets bits 0x80 and 8, which allow the flagged-quantity and
                // done-amount strings below to be built. A missing one leaves those bits clear, so
                // neither string is built.
                flags |= summaryMissing ? 272L : 136L;
            }
            hasPending = pendingCount > 0;
            int pendingThird = pendingCount / 3;
            hasFlagged = flaggedCount > 0;
            noneFlagged = flaggedCount == 0;
            hasDone = doneCount > 0;
            // Example: total 20, done 5 and pending 8 give a bar at 5 of 20, with the secondary
            // part reaching 13.
            secondaryProgress = doneCount + pendingCount;
            countValue = this.countView.getResources().getString(2131888152, Integer.valueOf(totalCount));
            if ((flags & 6L) != 0L) {
                if (hasFlagged) {
                    flags |= 0x400L;
                } else {
                    flags |= 0x200L;
                }
            }
            // More than a third of the pending ones flagged switches to the warning color
            boolean manyFlagged = flaggedCount > pendingThird;
            if ((flags & 6L) != 0L) {
                flags |= manyFlagged ? 16448L : 8224L;
            }
            // Example: pending 10 gives pendingThird 3 by integer division. So 4 flagged picks
            // progress_color_res, while 3 flagged keeps efficiency_detail_icon_3. With no pending,
            // any flagged count above zero picks progress_color_res.
            detailColor = manyFlagged ? getColorFromResource(this.detailView, R.color.progress_color_res) : getColorFromResource(this.detailView, R.color.efficiency_detail_icon_3);
            progressColor = manyFlagged ? getColorFromResource(this.progressView, R.color.progress_color_res) : getColorFromResource(this.progressView, R.color.efficiency_detail_icon_3);
        } else {
            doneCount = 0;
            detailColor = 0;
            totalCount = 0;
            summaryMissing = false;
            hasPending = false;
            progressColor = 0;
            hasFlagged = false;
            countValue = null;
            secondaryProgress = 0;
            pendingCount = 0;
            flaggedCount = 0;
            noneFlagged = false;
            hasDone = false;
        }

        // Bit 0x400 is set only when something is flagged. So allFlagged needs at least one
        // flagged item and flagged equal to pending, for example 4 of 4.
        boolean allFlagged = (flags & 0x400L) != 0L && flaggedCount == pendingCount;

        String quantityText;
        if ((flags & 0x80L) != 0L) {
            // The plural form is chosen by flaggedCount, which is also the formatted argument.
            quantityText = this.quantityView.getResources().getQuantityString(2131755202, flaggedCount, Integer.valueOf(flaggedCount));
        } else {
            quantityText = null;
        }

        String amountText;
        if ((flags & 8L) != 0L) {
            amountText = this.amountView.getResources().getString(2131888195, Integer.valueOf(doneCount));
        } else {
            amountText = null;
        }

        // When the summary is missing, both texts are forced to null. When neither bit 2 nor 4 is
        // set, the values are reset but not written, because every summary write below is guarded
        // by the same mask.
        long textFlags = flags & 6L;
        if (textFlags != 0L) {
            if (summaryMissing) {
                amountText = null;
            }
            if (summaryMissing) {
                quantityText = null;
            }
            if (!hasFlagged) {
                allFlagged = false;
            }
            // Exactly one of 0x1000 and 0x800 is set here, so only one detail string is built. It
            // uses the flagged count when all pending items are flagged, and otherwise the pending
            // count.
            if (textFlags != 0L) {
                if (allFlagged) {
                    flags |= 0x1000L;
                } else {
                    flags |= 0x800L;
                }
            }
        } else {
            amountText = null;
            quantityText = null;
            allFlagged = false;
        }

        String detailText;
        if ((flags & 0x800L) != 0L) {
            detailText = this.detailView.getResources().getString(2131888129, Integer.valueOf(pendingCount));
        } else {
            detailText = null;
        }
        String allFlaggedText = (flags & 0x1000L) != 0L
            ? this.detailView.getResources().getString(2131888142, Integer.valueOf(flaggedCount))
            : null;
        long bindFlags = flags & 6L;
        if (bindFlags != 0L) {
            if (allFlagged) {
                detailText = allFlaggedText;
            }
        } else {
            detailText = null;
        }

        // Fixed colors and marker icons are applied only on a full rebind, since they depend on
        // neither entry nor summary.
        if ((flags & 4L) != 0L) {
            ViewUtils.setColor(this.titleView, 2131100887, this.titleView, null);
            ViewUtils.setColor(this.quantityView, 2131099684, this.quantityView, null);
            FontAwesomeIcon marker = Icons.MARKER;
            Float countIconSize = ViewUtils.getDimension(this.countView, 2131165388);
            ViewUtils.setColorAndIcon(this.countView, 2131099919, this.countView, marker, countIconSize);
            Float amountIconSize = ViewUtils.getDimension(this.amountView, 2131165388);
            ViewUtils.setColorAndIcon(this.amountView, 2131099914, this.amountView, marker, amountIconSize);
        }

        if (bindFlags != 0L) {
            TextViewUtils.setTextIfChanged(this.quantityView, quantityText);
            // quantityView is gone when nothing is flagged, which also covers a missing summary,
            // where the count is 0.
            VisibilityBindingAdapter.setGone(this.quantityView, noneFlagged);
            TextViewUtils.setTextIfChanged(this.countView, countValue);
            TextViewUtils.setTextIfChanged(this.detailView, detailText);
            VisibilityBindingAdapter.setVisible(this.detailView, hasPending);
            CompoundDrawableHelper.applyStartIcon(this.detailView, Icons.MARKER,
                ViewUtils.getDimension(this.detailView, 2131165388), ColorStateList.valueOf(detailColor));

            // Max is set first because ProgressBar clamps progress to the current max. A summary
            // of zeros sets all three values to 0.
            progressView.setMax(totalCount);
            progressView.setProgress(doneCount);
            progressView.setSecondaryProgress(secondaryProgress);

            TextViewUtils.setTextIfChanged(this.amountView, amountText);
            VisibilityBindingAdapter.setVisible(this.amountView, hasDone);

            // setSecondaryProgressTintList exists only from API 21, so older devices keep the
            // default tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                progressView.setSecondaryProgressTintList(ColorStateList.valueOf(progressColor));
            }
        }

        if ((flags & 5L) != 0L) {
            TextViewUtils.setTextIfChanged(this.dateView, dateValue);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags == 0L) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 4 lies inside every mask executeBindings tests (4, 5 and 6), so it alone redoes
            // every block.
            dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int keyId) {
        // No observable is registered, so there are no field changes to map to dirty bits.
        return false;
    }

    public final void setProgressData(PenSummary progressData) {
        this.progressData = progressData;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Property id 193 is the one setVariable accepts.
        notifyPropertyChanged(193);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 193 is handled. Any other id, including 125 used by setEntry, returns false, so
        // the entry can be set only by calling setEntry.
        if (193 == variableId) {
            setProgressData((PenSummary) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setEntry(Pen entry) {
        this.entry = entry;
        synchronized (this) {
            // Bit 1 alone reaches only the name text, since summary work needs bit 2 or 4.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(125);
        super.requestRebind();
    }
}
