/*
 * Binds a pen summary to a title, a count text and a progress bar, and draws a highlight
 * foreground on the title when a highlighted flag is set. setStatus and setLoading store their
 * value, raise bit 1 or 2 and request a rebind; executeBindings clears the bits and redraws only
 * what each bit covers, with bit 4 from invalidateAll covering both. Nothing registers an
 * observer, so rebinds come only from the two setters and invalidateAll.
 */
package app.ui.binding;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.graphics.ForegroundHighlight;
import app.graphics.HighlightConfig;
import app.model.state.PenSummary;

import kotlin.jvm.internal.Intrinsics;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class ProgressBinding extends StatusBinding {
    public Boolean highlighted;
    public PenSummary summary;
    // Dirty flag bits: 1 = summary, 2 = highlighted, 4 = invalidate all
    public long dirtyFlags;

    /**
     * Kept here as well as being passed to the superclass constructor; both refer to the same
     * view.
     */
    public final TextView countView;

    public ProgressBinding(DataBindingComponent bindingComponent, View view, TextView titleView, TextView countView, ProgressBar progressBar) {
        super(bindingComponent, view, titleView, countView, progressBar);
        this.countView = countView;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int i, Object o, int fieldId) {
        // Nothing here registers an observer, so every field notification is ignored.
        return false;
    }

    /**
     * The value drives the title highlight and the count view's visibility; bit 2 and id 142 match
     * setVariable.
     */
    @Override
    public final void setLoading(Boolean highlighted) {
        this.highlighted = highlighted;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(142);
        requestRebind();
    }

    @Override
    public final void setStatus(PenSummary summary) {
        this.summary = summary;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(193);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PenSummary summary = this.summary;
        Boolean highlighted = this.highlighted;
        // Mask 5 means a summary change or a full invalidation.
        long summaryDirty = dirtyFlags & 5L;
        String penName;
        int assignedQuantity;
        int pennedQuantity;
        int totalQuantity;
        boolean noSummary;
        int secondaryColor;
        int secondaryProgress;
        if (summaryDirty != 0L) {
            int mustGoRemaining;
            if (summary != null) {
                penName = summary.penName;
                assignedQuantity = summary.assignedQuantity;
                pennedQuantity = summary.pennedQuantity;
                mustGoRemaining = summary.mustGoRemaining;
                totalQuantity = summary.totalQuantity;
            } else {
                // A null summary binds as a null title, zero quantities and no count text.
                pennedQuantity = 0;
                mustGoRemaining = 0;
                totalQuantity = 0;
                penName = null;
                assignedQuantity = 0;
            }
            noSummary = summary == null;
            if (summaryDirty != 0L) {
                // Bit 16 marks a missing summary and bit 8 a present one; only bit 8 builds the
                // count string.
                dirtyFlags |= noSummary ? 16L : 8L;
            }
            // Secondary progress stacks penned on top of assigned. Example: total 20, assigned 5,
            // penned 10 gives max 20, progress 5, secondary 15.
            secondaryProgress = assignedQuantity + pennedQuantity;
            // Integer division. Example: penned 10 gives 3, so 4 must-go remaining picks the first
            // colour and 3 picks the second; a null summary gives 0 > 0, which is false, so the
            // second colour.
            boolean manyRemaining = mustGoRemaining > pennedQuantity / 3;
            if ((dirtyFlags & 5L) != 0L) {
                dirtyFlags |= manyRemaining ? 64L : 32L;
            }
            ProgressBar progressBar;
            int colorRes;
            if (manyRemaining) {
                progressBar = this.progressBar;
                colorRes = 2131099692;
            } else {
                progressBar = this.progressBar;
                colorRes = 2131099975;
            }
            secondaryColor = ViewDataBinding.getColorFromResource(progressBar, colorRes);
        } else {
            pennedQuantity = 0;
            secondaryColor = 0;
            totalQuantity = 0;
            noSummary = false;
            secondaryProgress = 0;
            penName = null;
            assignedQuantity = 0;
        }
        long highlightDirty = dirtyFlags & 6L;
        // Formatted from penned and total only when a summary exists; otherwise the count text is
        // set to null.
        String countText = (8L & dirtyFlags) != 0L
                ? this.countView.getResources().getString(2131888004, Integer.valueOf(pennedQuantity), Integer.valueOf(totalQuantity))
                : null;
        long summaryDirtyAfter = dirtyFlags & 5L;
        String visibleCountText = summaryDirtyAfter != 0L && !noSummary ? countText : null;
        if (summaryDirtyAfter != 0L) {
            TextViewUtils.setTextIfChanged(this.titleView, penName);
            TextViewUtils.setTextIfChanged(this.countView, visibleCountText);
            this.progressBar.setMax(totalQuantity);
            this.progressBar.setProgress(assignedQuantity);
            this.progressBar.setSecondaryProgress(secondaryProgress);
            // The secondary tint needs API 21; on older devices the bar keeps its existing tint.
            if (ViewDataBinding.getBuildSdkInt() >= 21) {
                this.progressBar.setSecondaryProgressTintList(ColorStateList.valueOf(secondaryColor));
            }
        }
        if (highlightDirty != 0L) {
            TextView view = this.titleView;
            Intrinsics.checkNotNullParameter(view, "view");
            // View foregrounds on a TextView need API 23, so below that the highlight is skipped,
            // but the count visibility is still applied.
            if (Build.VERSION.SDK_INT >= 23) {
                if (highlighted != null && highlighted) {
                    // The instanceof check keeps an existing highlight instead of building a new
                    // one on every rebind.
                    if (!(view.getForeground() instanceof ForegroundHighlight)) {
                        Context context = view.getContext();
                        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                        HighlightConfig highlightConfig = new HighlightConfig();
                        // Unit 1 is dp, so the stroke is 4 dp converted to pixels for this screen.
                        highlightConfig.strokeWidth = TypedValue.applyDimension(1, 4.0f, context.getResources().getDisplayMetrics());
                        highlightConfig.color = androidx.core.content.ContextCompat.getColor(context, 2131099697);
                        view.setForeground(new ForegroundHighlight(highlightConfig));
                    }
                } else if (view.getForeground() instanceof ForegroundHighlight) {
                    io.sentry.android.core.internal.gestures.i_2.q(view);
                }
            }
            // Runs on highlight or full changes, on every API level.
            VisibilityBindingAdapter.setVisibleIfTrue(this.countView, highlighted);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 142 and 193 match the notifyPropertyChanged ids of setLoading and setStatus; any
        // other id returns false.
        if (142 == variableId) {
            setLoading((Boolean) variable);
        } else if (193 == variableId) {
            setStatus((PenSummary) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
