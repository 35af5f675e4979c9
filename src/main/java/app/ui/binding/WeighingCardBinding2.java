/*
 * Binds a weighing card whose header is a nested binding. A PigSelectionViewModel goes to the
 * header's count state and a WeightViewModel to its detail state, and the card takes clicks and
 * focus only while that model is not editing. Dirty bits are 0x1 for observable slot 0, 0x2 for a
 * new summary model, 0x4 for a new detail model and 0x8 for a full invalidation. Invalidation,
 * pending checks and the lifecycle owner are passed on to the header, and each pass ends by
 * running the header's own bindings.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigSelectionViewModel;
import app.pigs.WeightViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WeighingCardBinding2 extends CardItemBinding2 {

    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public long mDirtyFlags;

    static {
        // Four binding slots; the layout at slot 2 includes partial_weighing_summary, whose
        // binding sits at slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(2,
                new String[] {"partial_weighing_summary"},
                new int[] {3},
                new int[] {2131493429});
    }

    public WeighingCardBinding2(DataBindingComponent bindingComponent, View root,
            ItemDetailBinding2 headerView, LinearLayout contentContainer,
            MaterialCardView cardView) {
        super(bindingComponent, root, headerView, contentContainer, cardView);
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed; 0x8 lies in both masks executeBindings tests, so all
                // header state is pushed again.
                mDirtyFlags = 8;
        }
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setSummaryModel(PigSelectionViewModel SummaryModel) {
        this.summaryModel = SummaryModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(195);
        requestRebind();
    }

    @Override
    public final void setDetailModel(WeightViewModel DetailModel) {
        this.detailModel = DetailModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(209);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PigSelectionViewModel summaryModel = this.summaryModel;
        boolean notEditing = false;
        WeightViewModel detailModel = this.detailModel;

        if ((dirtyFlags & 0xcL) != 0) {
                    // 0xc is 0x4 or 0x8. A null model counts as not editing, so the card stays
                    // clickable; with isEditing true, clicks and focus are turned off.
                    notEditing = (detailModel == null) || (!detailModel.isEditing);
        }
        // 0xa is 0x2 or 0x8.
        if ((dirtyFlags & 0xaL) != 0) {
            this.headerView.setCountState(summaryModel);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.headerView.setDetailState(detailModel);
            this.cardView.setClickable(notEditing);
            this.cardView.setFocusable(notEditing);
        }
        // Runs on every pass, even with no bit set, so header changes made by the two calls above
        // are applied now.
        executeBindingsOn(this.headerView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 195 selects the summary model and 209 the detail model; any other id returns false, and
        // a value of the wrong type makes the cast throw ClassCastException.
        if (195 == variableId) {
            setSummaryModel((PigSelectionViewModel) variable);
        } else if (209 == variableId) {
            setDetailModel((WeightViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
