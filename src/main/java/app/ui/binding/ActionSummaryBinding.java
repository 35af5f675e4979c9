/*
 * Binds a summary row and four included drug-administration rows to one drug usage record. Each
 * row receives the record's entry at its own index together with the whole record as its handler,
 * and the summary text gets an end icon. A long of dirty bits, guarded by this object's lock,
 * decides which parts each pass refreshes: bit 0 follows a change of the observed record and bit 1
 * marks a full rebind. Every pass also runs the pending bindings of the four rows.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import app.bindings.CompoundDrawableHelper;
import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.icons2.Colors;
import eu.renrinex.android.R;
import androidx.databinding.ViewDataBinding;

public final class ActionSummaryBinding extends BindingBase2 {
    /**
     * Holds the four includes of the same row layout, placed in slots 2 to 5 inside the root at
     * slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public final ListItemBinding5 firstPartial;
    public final ListItemBinding5 secondPartial;
    public final ListItemBinding5 thirdPartial;
    public final ListItemBinding5 fourthPartial;
    public final TextView summaryView;
    public long dirtyFlags;

    public ActionSummaryBinding(final View view) {
        // Mapping fills six slots: the root layout at 0, the summary text at 1 and the four row
        // bindings at 2 to 5.
        this(view, mapBindings(null, view, 6, ActionSummaryBinding.includedLayouts, null));
    }

    private ActionSummaryBinding(final View view, final Object[] array) {
        super(1, view, null);
        // All bits set until invalidateAll() below replaces them with bit 1.
        this.dirtyFlags = -1L;
        ((LinearLayoutCompat) array[0]).setTag((Object) null);
        this.firstPartial = (ListItemBinding5) array[2];
        // Registers each row as a contained binding so that its rebind requests run through this
        // binding.
        if (this.firstPartial != null) {
            setContainedBinding(this.firstPartial);
        }
        this.secondPartial = (ListItemBinding5) array[3];
        if (this.secondPartial != null) {
            setContainedBinding(this.secondPartial);
        }
        this.thirdPartial = (ListItemBinding5) array[4];
        if (this.thirdPartial != null) {
            setContainedBinding(this.thirdPartial);
        }
        this.fourthPartial = (ListItemBinding5) array[5];
        if (this.fourthPartial != null) {
            setContainedBinding(this.fourthPartial);
        }
        this.summaryView = (TextView) array[1];
        this.summaryView.setTag((Object) null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0L;
        DrugEntryForm entry2 = null;
        DrugEntryForm entry3 = null;
        DrugEntryForm entry4 = null;
        DrugEntryForm entry5 = null;
        synchronized (this) {
            // Flags are read and cleared under the lock, so a change arriving during this pass
            // sets fresh bits for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final DrugUsageRecord viewModel = this.viewModel;
        // A record change (bit 0) and a full rebind (bit 1) both refetch the entries; with no
        // record they stay null and each row is also given a null handler.
        if ((dirtyFlags & 0x3L) != 0x0L && viewModel != null) {
            // The local names do not follow the order: firstPartial gets entry 0, secondPartial 1,
            // thirdPartial 2 and fourthPartial 3.
            entry2 = viewModel.getEntry(3);
            entry3 = viewModel.getEntry(0);
            entry4 = viewModel.getEntry(2);
            entry5 = viewModel.getEntry(1);
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            this.firstPartial.setItemModel(entry3);
            this.firstPartial.setHandler(viewModel);
            this.secondPartial.setItemModel(entry5);
            this.secondPartial.setHandler(viewModel);
            this.thirdPartial.setItemModel(entry4);
            this.thirdPartial.setHandler(viewModel);
            this.fourthPartial.setItemModel(entry2);
            this.fourthPartial.setHandler(viewModel);
        }
        // The icon depends on no data, so only a full rebind (bit 1) draws it; a record change
        // alone skips it.
        if ((dirtyFlags & 0x2L) != 0x0L) {
            CompoundDrawableHelper.applyEndIcon(this.summaryView, Colors.ACTION_SUMMARY, null, null);
        }
        // Children run after their models were set above, so they bind the new entries in this
        // same pass.
        executeBindingsOn(this.firstPartial);
        executeBindingsOn(this.secondPartial);
        executeBindingsOn(this.thirdPartial);
        executeBindingsOn(this.fourthPartial);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Pending work is reported while this binding or any of the four rows still has dirty
            // bits.
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        if (this.firstPartial.hasPendingBindings()) {
            return true;
        }
        if (this.secondPartial.hasPendingBindings()) {
            return true;
        }
        if (this.thirdPartial.hasPendingBindings()) {
            return true;
        }
        if (this.fourthPartial.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Setting bit 1 alone is enough: it satisfies both the 0x3 and 0x2 checks, so the next
            // pass rebinds the rows and redraws the icon.
            this.dirtyFlags = 2L;
        }
        this.firstPartial.invalidateAll();
        this.secondPartial.invalidateAll();
        this.thirdPartial.invalidateAll();
        this.fourthPartial.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                final DrugUsageRecord drugUsageRecord = (DrugUsageRecord) o;
                // Only field id 0, a whole-object change of the observed record, marks bit 0; any
                // other id reports no change.
                if (n2 == 0) {
                    synchronized (this) {
                        this.dirtyFlags |= 0x1L;
                        return true;
                    }
                }
                return false;
            }
        }
    }

    @Override
    public final void setLifecycleOwner(final androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Each row gets the same owner so that any LiveData it observes follows the same
        // lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        this.firstPartial.setLifecycleOwner(lifecycleOwner);
        this.secondPartial.setLifecycleOwner(lifecycleOwner);
        this.thirdPartial.setLifecycleOwner(lifecycleOwner);
        this.fourthPartial.setLifecycleOwner(lifecycleOwner);
    }

    static {
        (includedLayouts = new ViewDataBinding.IncludedLayouts(6)).setIncludes(0, new String[]{"partial_action_summary_drug_administration", "partial_action_summary_drug_administration", "partial_action_summary_drug_administration", "partial_action_summary_drug_administration"}, new int[] {2, 3, 4, 5
        }, new int[]{R.layout.partial_action_summary_drug_administration, R.layout.partial_action_summary_drug_administration, R.layout.partial_action_summary_drug_administration, R.layout.partial_action_summary_drug_administration
        });
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }
}
