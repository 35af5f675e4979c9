/*
 * Binds one drug entry in a list. It shows or hides the whole row by whether an entry is set,
 * passes that entry to an included summary binding, and labels the row with its position when the
 * handler's entry list holds more than one. The handler is observed in slot 1 and its entries list
 * in slot 0, so a change to either marks the row dirty. executeBindings reads the entry's index
 * and the list size, formats the position text and finally runs the included binding's own pass.
 */
package app.ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.databinding.ObservableList;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import eu.renrinex.android.R;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;

public final class DrugAdministrationSummaryBinding extends ListItemBinding5 {
    /**
     * Describes one include under the root at index 0: the partial summary layout, whose binding
     * lands at index 2 of the three-element array.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(3);
    public long mDirtyFlags;
    public final LinearLayoutCompat mboundView0;
    public final PartialActionSummaryDrugAdministrationItemBinding includedSummary;
    public final TextView summaryText;

    static {
        sIncludes.setIncludes(0, new String[]{"partial_action_summary_drug_administration_item"}, new int[]{2}, new int[]{R.layout.partial_action_summary_drug_administration_item});
    }

    public DrugAdministrationSummaryBinding(View root) {
        this(root, mapBindings(null, root, 3, sIncludes, null));
    }

    private DrugAdministrationSummaryBinding(View root, Object[] bindings) {
        super(2, root, null);
        mDirtyFlags = -1;
        mboundView0 = (LinearLayoutCompat) bindings[0];
        mboundView0.setTag(null);
        includedSummary = (PartialActionSummaryDrugAdministrationItemBinding) bindings[2];
        setContainedBinding(includedSummary);
        summaryText = (TextView) bindings[1];
        summaryText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 8 is the full rebind; 1 marks the entries list, 2 the handler and 4 the item
            // model.
            mDirtyFlags = 8;
        }
        // The included binding keeps its own dirty flags, which this binding's flags do not cover.
        includedSummary.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included binding also counts as pending here.
        if (includedSummary.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includedSummary.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setItemModel(DrugEntryForm itemModel) {
        super.itemViewModel = itemModel;
        synchronized (this) {
            mDirtyFlags |= 4;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void setHandler(DrugUsageRecord handler) {
        // Observing the handler in slot 1 means any change it notifies also sets bit 2 through
        // onFieldChange.
        updateRegistration(1, handler);
        listHandler = handler;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(124);
        super.requestRebind();
    }

    @Override
    protected final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeEntries(fieldId);
            case 1:
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 2;
                    }
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    public final boolean onChangeEntries(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }


    @Override
    protected final void executeBindings() {
        DrugUsageRecord source;
        ObservableList observableList;
        DrugEntryForm drugEntryForm;
        long dirtyFlags;
        boolean showPosition = true;
        String drugAdministrationSummary;
        int index;
        int count;
        boolean multipleItems;
        boolean itemMissing;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        source = listHandler;
        drugEntryForm = itemViewModel;
        if ((dirtyFlags & 15) != 0) {
            if (source != null) {
                observableList = source.entries;
            } else {
                observableList = null;
            }
            // The list goes in slot 0, so adding or removing entries sets bit 1 and recomputes the
            // position.
            updateRegistration(0, observableList);
            if (observableList != null) {
                index = observableList.indexOf(drugEntryForm);
                count = observableList.size();
            } else {
                // With no handler or no list, the row is treated as the first of zero entries. The
                // position text is still formatted but stays hidden.
                count = 0;
                index = 0;
            }
            // Example: the entry at index 1 of a three-entry list gives position 2 and sets bit 32
            // because 3 > 1. An entry that is not found gives index -1 and position 0.
            Integer positionNumber = index + 1;
            if (count > 1) {
                multipleItems = true;
            } else {
                multipleItems = false;
            }
            if ((dirtyFlags & 15) != 0) {
                dirtyFlags |= multipleItems ? 32 : 16;
            }
            drugAdministrationSummary = summaryText.getResources().getString(R.string.drug_administration_position, positionNumber);
            if ((dirtyFlags & 12) != 0) {
                itemMissing = drugEntryForm == null;
            } else {
                itemMissing = false;
            }
        } else {
            drugAdministrationSummary = null;
            itemMissing = false;
            multipleItems = false;
            index = 0;
        }
        // The position is only shown when the item is in a list of more than one entry.
        if ((dirtyFlags & 32) == 0 || index < 0) {
            // An entry missing from the list, with index -1, stays hidden even in a longer list.
            showPosition = false;
        }
        if ((dirtyFlags & 15) == 0 || !multipleItems) {
            showPosition = false;
        }
        if ((dirtyFlags & 12) != 0) {
            // A null entry hides the whole row, and the included binding is still given the null.
            VisibilityBindingAdapter.setShown(mboundView0, !itemMissing);
            includedSummary.setViewModel(drugEntryForm);
        }
        if ((dirtyFlags & 15) != 0) {
            TextViewUtils.setTextIfChanged(summaryText, drugAdministrationSummary);
            VisibilityBindingAdapter.setVisible(summaryText, showPosition);
        }
        // Runs the included binding's pending pass after its view model was set above, on every
        // pass of this binding.
        executeBindingsOn(includedSummary);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (33 == variableId) {
            setItemModel((DrugEntryForm) variable);
        } else if (124 == variableId) {
            setHandler((DrugUsageRecord) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
