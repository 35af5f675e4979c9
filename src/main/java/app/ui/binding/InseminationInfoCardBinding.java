/*
 * Fills the sow card's insemination panel from a SowCardCycle plus two plain inputs, the card's
 * position and a showDetails flag. The setters store each value in the holder's fields, set its
 * bit and request a rebind. executeBindings reads every cycle attribute on each pass, then updates
 * only the groups of views whose inputs are in the pending bits. No observable is watched, so a
 * change inside the cycle shows only after one of the setters runs again.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import com.google.android.material.card.MaterialCardView;

import app.bindings.VisibilityBindingAdapter;
import app.model.SowCardCycle;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.text.NumberFormat;
import java.util.Date;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the insemination card of the sow card (partial_sow_card_insemination_info) from a
 * SowCardCycle: the number of inseminations, the last insemination date and the gestation duration;
 * the last boar and breed show only with showDetails. Like the other sow cards, a cycle reached at
 * this position without an insemination shows the status view instead. Bits: 1 cycle, 2 position,
 * 4 showDetails, 8 full rebind.
 */
public final class InseminationInfoCardBinding extends AbstractCardHolder {
    public static final SparseIntArray sViewsWithIds = null;

    public long mDirtyFlags = -1L;

    public InseminationInfoCardBinding(View view) {
        // sViewsWithIds is null, so all eight views are mapped by their binding tags: index 0 is
        // the card and indexes 1 to 7 are the text views, in the order the super constructor takes
        // them.
        this(view, mapBindings(null, view, 8, null, sViewsWithIds));
    }

    private InseminationInfoCardBinding(View view, Object[] views) {
        super(null, view, (TextView) views[1], (TextView) views[2], (TextView) views[3], (TextView) views[4],
                (TextView) views[5], (TextView) views[6], (TextView) views[7], (MaterialCardView) views[0]);
        cardView.setTag(null);
        titleView.setTag(null);
        subtitleView.setTag(null);
        dateView.setTag(null);
        countView.setTag(null);
        statusView.setTag(null);
        detailView.setTag(null);
        footerView.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever triggers a rebind.
        return false;
    }

    @Override
    public final void setPositionLabel(int position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 2L;
        }
        // 28 is the position's BR id, the same id setVariable accepts.
        notifyPropertyChanged(28);
        requestRebind();
    }

    @Override
    public final void bindItem(SowCardCycle cycle) {
        this.adapter = cycle;
        synchronized (this) {
            mDirtyFlags |= 1L;
        }
        // 47 is the cycle's BR id, the same id setVariable accepts.
        notifyPropertyChanged(47);
        requestRebind();
    }

    @Override
    public final void setSelectedState(boolean showDetails) {
        this.selected = showDetails;
        synchronized (this) {
            mDirtyFlags |= 4L;
        }
        // There is no property notification here, and setVariable has no id for this flag, so it
        // can only be set through this method.
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        SowCardCycle cycle = this.adapter;
        int position = this.position;
        boolean showDetails = this.selected;
        Integer inseminationCount = null;
        Date lastInseminatedOn = null;
        Integer gestationDuration = null;
        String boarName = null;
        String breedName = null;
        // With a null cycle, every value stays null: the count view is hidden, the date and days
        // get null, and the detail texts are cleared.
        if (cycle != null) {
            inseminationCount = (Integer) cycle.getAttribute("inseminationCount");
            lastInseminatedOn = cycle.getLastInseminatedOn();
            gestationDuration = (Integer) cycle.getAttribute("gestationDuration");
            boarName = (String) cycle.getAttribute("lastInseminationBoarName");
            breedName = (String) cycle.getAttribute("lastInseminationBreedName");
        }
        // 9 is the cycle bit 1 plus the full-rebind bit 8; a change to position or showDetails
        // alone does not rewrite these texts.
        if ((dirtyFlags & 9L) != 0L) {
            TextViewBindingAdapter.setText(countView,
                    inseminationCount == null ? null : NumberFormat.getInstance().format(ViewDataBinding.safeUnbox(inseminationCount)));
            VisibilityBindingAdapter.setGone(countView, inseminationCount == null);
            DateBindingAdapter.formatDate(dateView, lastInseminatedOn, false);
            DateBindingAdapter.formatDays(subtitleView, gestationDuration);
            TextViewBindingAdapter.setText(detailView, boarName);
            TextViewBindingAdapter.setText(footerView, breedName);
        }
        // 11 is bits 1, 2 and 8, because the status view depends on both the cycle and the
        // position.
        if ((dirtyFlags & 11L) != 0L) {
            // A null cycle counts as cycle 0.
            boolean cycleReached = (cycle != null ? cycle.getCycle() : 0) >= position;
            VisibilityBindingAdapter.setVisible(statusView, cycleReached && lastInseminatedOn == null);
        }
        // 13 is bits 1, 4 and 8; each detail view shows only when details are on and its value is
        // present.
        if ((dirtyFlags & 13L) != 0L) {
            VisibilityBindingAdapter.setGone(detailView, !showDetails || boarName == null);
            VisibilityBindingAdapter.setGone(footerView, !showDetails || breedName == null);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only the position (28) and the cycle (47) are accepted here; any other id, showDetails
        // included, returns false.
        boolean variableSet = true;
        if (28 == variableId) {
            setPositionLabel((int) variable);
        } else if (47 == variableId) {
            bindItem((SowCardCycle) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
