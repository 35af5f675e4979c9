/*
 * Passes a summary view model down to an included summary layout inside a card. setViewModel
 * stores the value and sets bit 0x2, and invalidateAll sets 0x4. executeBindings hands the summary
 * to the included binding when either bit is set, then flushes that binding's own pending work.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import androidx.lifecycle.LifecycleOwner;

import app.model.state.PigsSummaryVM;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class FarrowingFragmentBinding extends CardBaseBinding2 {

    /**
     * Five binding slots: the included summary layout sits at index 2 under the view at index 1,
     * and two more views are found by id at indexes 3 and 4.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);

    public static final SparseIntArray sViewsWithIds;

    public long dirtyFlags;

    static {
        sIncludes.setIncludes(1, new String[] {"partial_farrowing_summary"}, new int[] {2}, new int[] {2131493390});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(2131298677, 3);
        sViewsWithIds.put(2131297354, 4);
    }

    public FarrowingFragmentBinding(DataBindingComponent bindingComponent, View root, BaseDataBinding listBinding, LinearLayout listBindingItem, MaterialCardView cardView) {
        super(bindingComponent, root, listBinding, listBindingItem, cardView);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x4 alone is enough to make the next pass resend the summary, because the
            // executeBindings mask 6 includes it.
            dirtyFlags = 4;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with fieldId 0, a whole-value change, marks a change, and it sets bit
        // 0x1.
        if (localFieldId == 0) {
            if (fieldId == 0) {
                synchronized (this) {
                    dirtyFlags |= 0x1L;
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        PigsSummaryVM viewModel = this.summary;

        // Mask 6 is 0x2 | 0x4, meaning a new view model or a full refresh. A null summary is
        // passed on as it is.
        if ((dirtyFlags & 6) != 0) {
            includedBinding.setSummary(viewModel);
        }
        // This flush runs on every pass, so the included layout's own changes are applied even
        // when no summary bit is set.
        includedBinding.executePendingBindings();
    }

    @Override
    public final void setViewModel(PigsSummaryVM viewModel) {
        this.summary = viewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(195);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (195 == variableId) {
            setViewModel((PigsSummaryVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
