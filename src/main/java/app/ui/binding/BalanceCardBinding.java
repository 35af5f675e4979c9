/*
 * Binds a balance section: it shows or hides the card from a Boolean LiveData held by
 * PigSampleSummaryVM, hands both layout variables to the included header binding and then runs the
 * header's own bindings. Setters and change callbacks OR bits into dirtyFlags under the object's
 * lock and call requestRebind. executeBindings takes and clears all bits in one synchronized step
 * and updates only the parts whose bits are set, so a change that arrives during a pass waits for
 * the next one.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.google.android.material.card.MaterialCardView;

import app.model.state.PigSampleSummaryVM;
import app.pigs.LabelViewModel;
import eu.renrinex.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ViewBindingAdapter;

public final class BalanceCardBinding extends SectionBinding {

    /**
     * Built in the static block: five binding slots, where the view in slot 2 includes
     * partial_balance_summary, whose binding fills slot 3.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public static final SparseIntArray sViewsWithIds;

    /**
     * Bits: 0x1 liveSummary changed, 0x2 header changed, 0x4 viewModel set, 0x8 sectionViewModel
     * set, 0x20 full rebind; 64 and 128 record which visibility branch the pass took.
     */
    public long dirtyFlags;

    /**
     * This constructor does not call invalidateAll(), so dirtyFlags stays 0 until invalidateAll() or a setter runs.
     */
    public BalanceCardBinding(final DataBindingComponent bc, final View v, final ConstraintRowBinding header, final LinearLayout contentLayout, final MaterialCardView cardView) {
        super(bc, v, header, contentLayout, cardView);
    }

    /** The binding of an inflated balance_section: the card (slot 1), its content (slot 2) and the included counts (slot 3). */
    public BalanceCardBinding(final DataBindingComponent bc, final View v) {
        this(bc, v, mapBindings(bc, v, 5, sIncludes, sViewsWithIds));
    }

    private BalanceCardBinding(final DataBindingComponent bc, final View v, final Object[] bindings) {
        this(bc, v, (ConstraintRowBinding) bindings[3], (LinearLayout) bindings[2], (MaterialCardView) bindings[1]);
        // Marks header as contained in this binding, so its work runs through this binding's
        // executeBindings, at the end via executeBindingsOn.
        setContainedBinding(header);
        setRootTag(v);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long n2;
        synchronized (this) {
            n2 = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final PigSampleSummaryVM viewModel = this.viewModel;
        final LabelViewModel sectionViewModel = this.sectionViewModel;
        int n;
        // 0x25 is liveSummary, viewModel or full rebind. The LiveData is looked up again and
        // re-registered in slot 0, so a new view model moves the observer to its own LiveData, and
        // a null view model registers null, which stops observing.
        if ((n2 & 0x25L) != 0x0L) {
            androidx.lifecycle.LiveData value = null;
            if (viewModel != null) {
                value = viewModel.liveSummary;
            }
            updateLiveDataRegistration(0, value);
            Boolean value2 = null;
            if (value != null) {
                value2 = (Boolean)value.getValue();
            }
            // safeUnbox turns a missing value into false. Example: true gives n = 0
            // (View.VISIBLE); false or no value gives n = 8 (View.GONE), so the card stays hidden
            // until liveSummary holds true.
            final boolean b = safeUnbox(value2);
            if ((n2 & 0x25L) != 0x0L) {
                n2 |= (b ? 128L : 64L);
            }
            n = (b ? 0 : 8);
        }
        else {
            n = 0;
        }
        // 0x30 includes the 0x20 set by invalidateAll, so a full rebind makes the card
        // non-focusable and removes its click handler.
        final long clickFlags = n2 & 0x30L;
        // 0x28 is sectionViewModel or full rebind, and 0x24 below is the same for viewModel. The
        // header gets the values before executeBindingsOn runs it at the end, so it binds with the
        // values just passed.
        if ((n2 & 0x28L) != 0x0L) {
            super.header.setPendingSummary(sectionViewModel);
        }
        if ((n2 & 0x24L) != 0x0L) {
            super.header.setPendingItem(viewModel);
        }
        if (clickFlags != 0x0L) {
            super.cardView.setFocusable(false);
            ViewBindingAdapter.setOnClick(super.cardView, null, false);
        }
        if ((n2 & 0x25L) != 0x0L) {
            super.cardView.setVisibility(n);
        }
        super.executeBindingsOn(header);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (super.header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites instead of OR-ing: 0x20 is in every mask executeBindings tests, so it
            // covers any bits it replaces.
            dirtyFlags = 32L;
        }
        super.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the observed slot (0 liveSummary, 1 header) and n2 is the field id. Only n2 == 0, a
        // change of the whole object, marks anything dirty.
        switch (n) {
            default:
                return false;
            case 1:
                final ConstraintRowBinding constraintRowBinding = (ConstraintRowBinding) o;
                if (n2 == 0) {
                    synchronized (this) {
                        dirtyFlags |= 2;
                        return true;
                    }
                }
                return false;
            case 0:
                final androidx.lifecycle.MutableLiveData k2 = (androidx.lifecycle.MutableLiveData) o;
                return onBalanceChanged(n2);
        }
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        super.header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void bindSectionModel(final LabelViewModel sectionViewModel) {
        super.sectionViewModel = sectionViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x8;
        }
        this.notifyPropertyChanged(88);
        this.requestRebind();
    }

    @Override
    public final void bindViewModel(final PigSampleSummaryVM viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x4 feeds the 0x24 and 0x25 branches. The ids 195 here and 88 above are the ones
            // setVariable dispatches on.
            this.dirtyFlags |= 0x4;
        }
        this.notifyPropertyChanged(195);
        this.requestRebind();
    }

    public final boolean onBalanceChanged(final int n) {
        if (n != 0) {
            return false;
        }
        synchronized (this) {
            // 0x1 is in the 0x25 mask, so the card's visibility is re-read on the next pass.
            this.dirtyFlags |= 0x1L;
            return true;
        }
    }

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        BalanceCardBinding.sIncludes.setIncludes(2, new String[] { "partial_balance_summary" }, new int[] { 3 }, new int[] { R.layout.partial_balance_summary });
        (sViewsWithIds = new SparseIntArray()).put(R.id.item_header, 4);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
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
