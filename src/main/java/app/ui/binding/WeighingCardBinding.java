/*
 * Wraps an included summary binding, headerView, in a clickable card and gives it a
 * PigSelectionViewModel for counts and a WeightViewModel for details. Setting either model sets a
 * dirty bit (0x2 or 0x4), notifies the property and requests a rebind. executeBindings forwards
 * only the changed model to headerView and sets the card's clickability from the weight model's
 * editing flag. It then always runs the header's pending bindings. Invalidation, pending checks
 * and the lifecycle owner are all passed down to headerView, so the two bindings update together.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.pigs.PigSelectionViewModel;
import app.pigs.WeightViewModel;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class WeighingCardBinding extends CardItemBinding2 {
    /**
     * Four slots, the same count passed to mapBindings in the constructor.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(4);
    public long dirtyFlags;

    static {
        // The summary layout is included inside view 2 and bound at index 3.
        INCLUDES.setIncludes(2, new String[]{"partial_weighing_summary"}, new int[]{3}, new int[]{2131493429});
    }

    @Override
    public final void executeBindings() {
        boolean notEditing;
        long flags;
        boolean gIsEditing;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        PigSelectionViewModel pSelectionViewModel = summaryModel;

        WeightViewModel pWeightViewModel = detailModel;
        // 0xA means the summary model changed or a full rebind; 0xC means the detail model changed
        // or a full rebind.
        long summaryFlags = 0xAL & flags;
        long detailFlags = 12L & flags;
        if (detailFlags != 0) {
            if (pWeightViewModel != null) {
                // A null weight model counts as not editing, which leaves the card clickable and
                // focusable.
                gIsEditing = pWeightViewModel.isEditing;
            } else {
                gIsEditing = false;
            }
            notEditing = !gIsEditing;
        } else {
            notEditing = false;
        }
        if (summaryFlags != 0) {
            headerView.setCountState(pSelectionViewModel);
        }
        if (detailFlags != 0) {
            headerView.setDetailState(pWeightViewModel);
            // The card only reacts to clicks while the weight is not being edited.
            cardView.setClickable(notEditing);
            cardView.setFocusable(notEditing);
        }
        // Runs unconditionally so that header changes, from bit 0x1 or from the header's own
        // observations, are flushed in the same pass as the card.
        executeBindingsOn(headerView);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the header also counts, so waiting on this binding also waits for the
        // included one.
        if (headerView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 8L;
        }
        // The header is invalidated too; otherwise a full rebind would leave the header's views
        // stale.
        headerView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Bit 0x1 is outside both model masks, so a header change only triggers a pass that
        // flushes headerView.
        if (localFieldId == 0) {
            ItemDetailBinding2 header = (ItemDetailBinding2) object;
            if (fieldId == 0) {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so the header's LiveData observations follow the same owner as the card.
        headerView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setSummaryModel(@Nullable PigSelectionViewModel pViewModel) {
        summaryModel = pViewModel;

        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(195);
        super.requestRebind();
    }

    @Override
    public final void setDetailModel(@Nullable WeightViewModel pViewModel) {
        detailModel = pViewModel;
        synchronized (this) {
            this.dirtyFlags |= 4L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }

    public WeighingCardBinding(DataBindingComponent bindingComponent, View root) {
        // INCLUDES tells mapBindings to put the included layout's binding into slot 3.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, null));
    }

    private WeighingCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (ItemDetailBinding2) bindings[3], (LinearLayout) bindings[1], (MaterialCardView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        // Registers the header as a child binding of this card.
        setContainedBinding((ViewDataBinding) bindings[3]);
        setRootTag(root);
        invalidateAll();
    }

    public WeighingCardBinding(@NonNull DataBindingComponent component, @NonNull View view, ItemDetailBinding2 bind, LinearLayout linearLayout, MaterialCardView cardView) {
        super(component, view, bind, linearLayout, cardView);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // 195 and 209 are the ids the two setters pass to notifyPropertyChanged; any other id
        // returns false and sets nothing.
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
