/*
 * Binds a card section that shows a sample summary. The card's visibility follows a Boolean
 * LiveData on the summary view model, and both the section label model and the summary model are
 * passed to an included header binding. The header, card view and both model fields come from
 * SectionBinding. The setters raise dirty bits and request a rebind. executeBindings clears the
 * bits, applies only the changed parts, and then runs the header's own pending bindings in the
 * same pass. hasPendingBindings and invalidateAll also cascade to the header.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import app.model.state.PigSampleSummaryVM;
import app.pigs.LabelViewModel;

import com.google.android.material.card.MaterialCardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class BalanceSummaryBinding3 extends SectionBinding {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewIdsMap;
    public long dirtyFlags;

    public BalanceSummaryBinding3(DataBindingComponent bindingComponent, View view, ConstraintRowBinding imageItem, LinearLayout linearLayout, MaterialCardView materialCardView) {
        super(bindingComponent, view, imageItem, linearLayout, materialCardView);
    }
    static {
        // The layout included at index 2 is bound into slot 3 of the 5 mapped slots, and one plain
        // view id is mapped to slot 4 so mapBindings can find that view.
        includedLayouts = new ViewDataBinding.IncludedLayouts(5);
        includedLayouts.setIncludes(2, new String[]{"partial_balance_summary"}, new int[]{3}, new int[]{2131493386});
        viewIdsMap = new SparseIntArray();
        viewIdsMap.put(2131297466, 4);
    }
    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The header must share the lifecycle owner, or the LiveData it observes would not deliver
        // updates to it.
        this.header.setLifecycleOwner(lifecycleOwner);
    }
    @Override
    public final boolean onFieldChange(int i, Object obj, int i2) {
        // Local field 0 is the summary LiveData, and field 1 is the header binding, whose change
        // raises bit 0x2. Any other field returns false, so nothing is scheduled.
        if (i != 0) {
            if (i == 1) {
                ConstraintRowBinding imageItem = (ConstraintRowBinding) obj;
                if (i2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x2;
                        return true;
                    }
                }
            }
            return false;
        }
        androidx.lifecycle.MutableLiveData liveData = (androidx.lifecycle.MutableLiveData) obj;
        return onLiveDataChangedSummaryLive(i2);
    }

    public final boolean onLiveDataChangedSummaryLive(int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 0x1;
        }
        return true;
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x20 is the full-refresh bit and is part of every mask in executeBindings: 37 =
            // 0x20|0x4|0x1, 36 = 0x20|0x4, 40 = 0x20|0x8 and 48 = 0x20|0x10.
            this.dirtyFlags = 0x20;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j;
        synchronized (this) {
            j = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        PigSampleSummaryVM pigSampleSummaryVM = this.viewModel;
        LabelViewModel labelViewModel = this.sectionViewModel;
        int i;
        // Example: a null or false summary value unboxes to false and gives 8 (View.GONE). True
        // gives 0 (View.VISIBLE).
        if ((j & 37) != 0) {
            androidx.lifecycle.LiveData f_2 = pigSampleSummaryVM != null ? pigSampleSummaryVM.liveSummary : null;
            updateLiveDataRegistration(0, f_2);
            boolean summaryVisible = ViewDataBinding.safeUnbox(f_2 != null ? (Boolean) f_2.getValue() : null);
            if ((j & 37) != 0) {
                if (summaryVisible) {
                    j |= 0x80;
                } else {
                    j |= 0x40;
                }
            }
            if (!summaryVisible) {
                i = 8;
            } else {
                i = 0;
            }
        } else {
            i = 0;
        }
        // This mask includes the full-refresh bit, so on a full refresh the card is made
        // non-focusable and its click handler is cleared.
        long j2 = j & 48;
        if ((j & 40) != 0) {
            this.header.bindSectionModel(labelViewModel);
        }
        if ((j & 36) != 0) {
            this.header.bindViewModel(pigSampleSummaryVM);
        }
        if (j2 != 0) {
            this.cardView.setFocusable(false);
            ViewBindingAdapter.setOnClick(this.cardView, null, false);
        }
        if ((j & 37) != 0) {
            this.cardView.setVisibility(i);
        }
        // Runs after this binding's own updates, so the header renders the models it was just
        // given.
        executeBindingsOn(this.header);
    }

    @Override
    public final void bindSectionModel(LabelViewModel labelViewModel) {
        // Bit 0x8 and property id 88 match the id that setVariable routes here.
        this.sectionViewModel = labelViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    @Override
    public final void bindViewModel(PigSampleSummaryVM pigSampleSummaryVM) {
        this.viewModel = pigSampleSummaryVM;
        synchronized (this) {
            this.dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(195);
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Maps the generic variable ids 88 and 195 to the typed setters. Any other id reports
        // false and changes nothing.
        boolean variableSet = true;
        if (88 == variableId) {
            bindSectionModel((LabelViewModel) variable);
        } else if (195 == variableId) {
            bindViewModel((PigSampleSummaryVM) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
