/*
 * Binds the summary card by passing its one PigsSummaryVM down to the included summary binding,
 * which does the view work. Setting the view model or invalidating raises dirty bits under the
 * object's lock and asks for a rebind. executeBindings then reads and clears the bits in one
 * locked step and pushes the view model into the include when bit 2 or 4 is set. It always lets
 * the include execute its own pending bindings. The lifecycle owner, invalidation and pending
 * checks are forwarded to the include so both bind together.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.google.android.material.card.MaterialCardView;

import app.model.state.PigsSummaryVM;
import eu.renrinex.android.R;

/**
 * Generated-style implementation of the layout pigpen_card, BirthActivity's screen: the litter's summary card (the
 * included partial_farrowing_summary in the card's row) above the nav host of the birth steps. The summary view
 * model is passed down to the included binding. Dirty bits: 1 = the included binding, 2 = view model, 4 = full
 * rebind.
 */
public final class BirthSummaryCardBindingImpl extends CardBaseBinding2 {
    /**
     * Sized for 5 binding slots, the same 5 passed to mapBindings; the include sits inside the row
     * at slot 1 and its binding is stored in slot 2.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(5);
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    public long dirtyFlags;

    static {
        sIncludes.setIncludes(1, new String[]{"partial_farrowing_summary"}, new int[]{2}, new int[]{R.layout.partial_farrowing_summary});
        // Views found by id go to slots 3 and 4; slot 3 becomes the MaterialCardView handed to
        // super.
        sViewsWithIds.put(2131298677, 3);
        sViewsWithIds.put(2131297354, 4);
    }

    public BirthSummaryCardBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private BirthSummaryCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (BaseDataBinding) bindings[2], (LinearLayout) bindings[1], (MaterialCardView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        rootLayout.setTag(null);
        // Makes this binding the include's container, so a rebind the include requests is routed
        // through this one.
        setContainedBinding(includedBinding);
        setRootTag(root);
        // Starts with the full-rebind bit set, so the first pass pushes the view model even if
        // setViewModel is never called; in that case it pushes null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because 4 alone already passes the 6 mask in
            // executeBindings.
            dirtyFlags = 4L;
        }
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // A clean parent can still have a dirty include, so the include is asked as well.
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return includedBinding.hasPendingBindings();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // 195 is the same id setViewModel notifies; any other id is refused with false.
        if (195 == variableId) {
            setViewModel((PigsSummaryVM) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(PigsSummaryVM viewModel) {
        this.vm = viewModel;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(195);
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, property 0 marks bit 1; no mask in executeBindings tests bit 1, so
        // such a change only reruns the include.
        if (localFieldId == 0 && fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long flags;
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Example: after setViewModel alone, flags is 2 and 2 & 6 is nonzero, so the include gets
        // the model; after a field change alone, flags is 1 and 1 & 6 is 0, so the push is
        // skipped.
        if ((flags & 6L) != 0L) {
            includedBinding.setViewModel(this.vm);
        }
        // Runs even when no bit was set, so the include's own pending changes still bind in this
        // pass.
        executeBindingsOn(includedBinding);
    }
}
