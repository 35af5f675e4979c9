/*
 * Binds a StageFilterViewModel to four stage checkboxes (farrowing, nursery, finisher, breeding)
 * in both directions. From model to view, executeBindings reads eight observed values, one per
 * local field slot, and sets each box's visibility, checked state and enabled state from them;
 * onFieldChange turns a change in a slot into a bit of mDirtyFlags, so only the matching part is
 * redone. From view to model, four CheckedChangeAdapter listeners call onIndexChecked, which
 * passes the stage name and new state to toggleStage. Until setViewModel is called, a rebind gives
 * every box false for checked and visible and true for enabled.
 */
package app.ui.binding;

import android.view.View;

import com.google.android.material.checkbox.MaterialCheckBox;
import com.google.android.material.circularreveal.cardview.CircularRevealCardView;

import app.bindings.VisibilityBindingAdapter;
import app.ui.callback.CheckedChangeAdapter;
import app.ui.callback.CheckedIndexCallback;
import app.databinding.text.CheckedBindingAdapter;
import app.ui4.CallbackRegistryViewModel;
import app.pigs.StageFilterViewModel;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;

public final class StageFilterBinding extends ViewDataBinding implements CheckedIndexCallback {

    public static final int DEFAULT_VALUE;

    // views
    public final MaterialCheckBox breedingCheckBox;
    public final MaterialCheckBox farrowingCheckBox;
    public final MaterialCheckBox finisherCheckBox;
    public final MaterialCheckBox nurseryCheckBox;

    /**
     * Bits 0x1 to 0x80 stand for slots 0 to 7 (selectedGroup, stageSelection, selectedItems,
     * breedingPens, finisherPens, farrowingPens, the selected group object, nurseryPens); 0x200
     * marks a new model and 0x400 a full invalidation. Higher bits are only added inside
     * executeBindings.
     */
    public long mDirtyFlags;

    // Listener instances
    public final CheckedChangeAdapter mOnIndice3AndroidWidgetCompoundButtonCheckedChangeListener;
    public final CheckedChangeAdapter mOnIndice4AndroidWidgetCompoundButtonCheckedChangeListener;
    public final CheckedChangeAdapter mOnIndice2AndroidWidgetCompoundButtonCheckedChangeListener;
    public final CheckedChangeAdapter mOnIndice1AndroidWidgetCompoundButtonCheckedChangeListener;

    /**
     * The model that executeBindings reads from and onIndexChecked writes to; it is null until
     * setViewModel is called.
     */
    public StageFilterViewModel mFilterModel;

    static {
        DEFAULT_VALUE = 0;
    }

    public StageFilterBinding(View root) {
        // Five slots: the card at 0 and the four checkboxes at 1 to 4.
        this(root, ViewDataBinding.mapBindings(null, root, 5, null, null));
    }

    private StageFilterBinding(View root, Object[] bindings) {
        // Eight local field slots, numbered 0 to 7, one per observable that executeBindings
        // registers.
        super(null, root, 8);

        // Overwritten by invalidateAll at the end of the constructor, which sets exactly 0x400.
        this.mDirtyFlags = -1L;

        ((CircularRevealCardView)bindings[0]).setTag((Object)null);

        this.farrowingCheckBox = (MaterialCheckBox)bindings[1];
        this.farrowingCheckBox.setTag((Object)null);

        this.nurseryCheckBox = (MaterialCheckBox)bindings[2];
        this.nurseryCheckBox.setTag((Object)null);

        this.finisherCheckBox = (MaterialCheckBox)bindings[3];
        this.finisherCheckBox.setTag((Object)null);

        this.breedingCheckBox = (MaterialCheckBox)bindings[4];
        this.breedingCheckBox.setTag((Object)null);

        setRootTag(root);

        // Created before invalidateAll, so the 0x400 pass it requests finds them ready to attach.
        this.mOnIndice3AndroidWidgetCompoundButtonCheckedChangeListener = new CheckedChangeAdapter(this, 3);
        this.mOnIndice4AndroidWidgetCompoundButtonCheckedChangeListener = new CheckedChangeAdapter(this, 4);
        this.mOnIndice2AndroidWidgetCompoundButtonCheckedChangeListener = new CheckedChangeAdapter(this, 2);
        this.mOnIndice1AndroidWidgetCompoundButtonCheckedChangeListener = new CheckedChangeAdapter(this, 1);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigned rather than ORed, so earlier bits are dropped; that is harmless because
                // 0x400 lies in every mask executeBindings tests and also triggers attaching the
                // listeners.
                mDirtyFlags = 1024;
        }

        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
        case 0 :
            return onChangeFilterGroup(fieldId);
        case 1 :
            return onChangeFarrowingCount(fieldId);
        case 2 :
            return onChangeStageName(fieldId);
        case 3 :
            return onChangeFinisherCount(fieldId);
        case 4 :
            return onChangeNurseryCount(fieldId);
        case 5 :
            return onChangeBreedingCount(fieldId);
        case 6 :
            return onChangeSelectedItems(fieldId);
        case 7 :
            if (fieldId == 0) {
                synchronized(this) {
                    mDirtyFlags |= 0x80L;
                }
                return true;
            }
            break;
        }

        return false;
    }

    /**
     * Every helper below has the same shape: fieldId 0 ORs in one bit and returns true, and any
     * other id changes nothing. This one serves slot 0, the selectedGroup LiveData, and its bit
     * 0x1 redoes the checked states.
     */
    public final boolean onChangeFilterGroup(int fieldId) {
        switch(fieldId) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 6, the group object read from selectedGroup; bit 0x40 redoes the checked states.
     */
    public final boolean onChangeSelectedItems(int fieldId) {
        switch(fieldId) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 2, the selectedItems list; bit 0x4 redoes the checked states.
     */
    public final boolean onChangeStageName(int fieldId) {
        switch(fieldId) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 3, which executeBindings fills with breedingPens; bit 0x8 redoes the breeding
     * box's visibility.
     */
    public final boolean onChangeFinisherCount(int fieldId) {
        switch(fieldId) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 5, which holds farrowingPens; bit 0x20 redoes the farrowing box's visibility.
     */
    public final boolean onChangeBreedingCount(int fieldId) {
        switch(fieldId) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 4, which holds finisherPens; bit 0x10 redoes the finisher box's visibility.
     */
    public final boolean onChangeNurseryCount(int fieldId) {
        switch(fieldId) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    /**
     * Serves slot 1, which holds stageSelection; bit 0x2 redoes the enabled states of all four
     * boxes.
     */
    public final boolean onChangeFarrowingCount(int fieldId) {
        switch(fieldId) {
        case 0 :
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The flags are read and cleared in one locked step, so a change that arrives while
        // binding sets fresh bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ObservableBoolean farrowingCount = null;
        ObservableBoolean nurseryPens = null;
        ObservableBoolean finisherCount = null;
        ObservableBoolean breedingCount = null;
        String stageNameSelection = null;
        ObservableArrayList selectedItems = null;
        boolean hasNoFilterSelection = false;
        StageFilterViewModel filterModel = this.mFilterModel;
        CallbackRegistryViewModel filterGroup = null;
        androidx.lifecycle.LiveData filterGroup2 = null;
        androidx.lifecycle.LiveData stageSelection = null;
        boolean canSelectFinisher = false;
        boolean canSelectFarrowing = false;
        boolean canSelectNursery = false;
        boolean canSelectBreeding = false;
        boolean farrowingVisible = false;
        boolean nurseryVisible = false;
        boolean finisherVisible = false;
        boolean breedingVisible = false;
        boolean finisherSelectionFlag = false;
        boolean farrowingSelectionFlag = false;
        boolean nurserySelectionFlag = false;
        boolean breedingSelectionFlag = false;

        if ((dirtyFlags & 0x6ffL) != 0) {

            // 0x645 joins bits 0x1, 0x4 and 0x40 with 0x200 and 0x400, so it covers any link in
            // the chain selectedGroup, its value, its selectedItems. The chain is read again from
            // the top and each link registered again, so a new group object replaces the old list
            // in slot 2.
            if ((dirtyFlags & 0x645L) != 0) {
                    if (filterModel != null) {
                        filterGroup2 = filterModel.selectedGroup;
                    }
                    updateLiveDataRegistration(0, filterGroup2);

                    if (filterGroup2 != null) {
                        filterGroup = (CallbackRegistryViewModel) filterGroup2.getValue();
                    }
                    updateRegistration(6, filterGroup);

                    if (filterGroup != null) {
                        selectedItems = filterGroup.selectedItems;
                    }
                    updateRegistration(2, selectedItems);

                    if (selectedItems != null) {
                        // A null model, group or list leaves this false, which sends the null case
                        // down the lookup path; there every contains call is skipped, so all boxes
                        // end unchecked.
                        hasNoFilterSelection = selectedItems.isEmpty();
                    }
                if((dirtyFlags & 0x645L) != 0) {
                    // an empty selection checks every box; otherwise each stage is looked up below
                    if(hasNoFilterSelection) {
                            dirtyFlags |= 0x55000L;
                    }
                    else {
                            // 0x800, 0x2000, 0x8000 and 0x20000 are the four bits the contains
                            // lookups below test.
                            dirtyFlags |= 0x2a800L;
                    }
                }
            }

            if ((dirtyFlags & 0x602L) != 0) {

                    if (filterModel != null) {
                        stageSelection = filterModel.stageSelection;
                    }
                    updateLiveDataRegistration(1, stageSelection);

                    if (stageSelection != null) {
                        stageNameSelection = (String) stageSelection.getValue();
                    }

                    // Calling equals on the constant handles null: a null stage enables all four
                    // boxes, while "nursery", for example, disables only the nursery box.
                    canSelectFinisher = !"finisher".equals(stageNameSelection);
                    canSelectFarrowing = !"farrowing".equals(stageNameSelection);
                    canSelectNursery = !"nursery".equals(stageNameSelection);
                    canSelectBreeding = !"breeding".equals(stageNameSelection);
            }

            // A null ObservableBoolean leaves the visibility flag false; the three blocks below
            // follow the same rule for their own slots.
            if ((dirtyFlags & 0x608L) != 0) {

                    if (filterModel != null) {
                        breedingCount = filterModel.breedingPens;
                    }
                    updateRegistration(3, breedingCount);

                    if (breedingCount != null) {
                        breedingVisible = breedingCount.get();
                    }
            }

            if ((dirtyFlags & 0x610L) != 0) {

                    if (filterModel != null) {
                        finisherCount = filterModel.finisherPens;
                    }
                    updateRegistration(4, finisherCount);

                    if (finisherCount != null) {
                        finisherVisible = finisherCount.get();
                    }
            }

            if ((dirtyFlags & 0x620L) != 0) {

                    if (filterModel != null) {
                        farrowingCount = filterModel.farrowingPens;
                    }
                    updateRegistration(5, farrowingCount);

                    if (farrowingCount != null) {
                        farrowingVisible = farrowingCount.get();
                    }
            }

            if ((dirtyFlags & 0x680L) != 0) {

                    if (filterModel != null) {
                        nurseryPens = filterModel.nurseryPens;
                    }
                    updateRegistration(7, nurseryPens);

                    if (nurseryPens != null) {
                        nurseryVisible = nurseryPens.get();
                    }
            }
        }

        // Reached only through the bits added for a non-empty list. With the list holding just
        // "nursery", only the 0x8000 lookup returns true, so only the nursery box ends checked.
        if ((dirtyFlags & 0x800L) != 0) {

                if (selectedItems != null) {
                    finisherSelectionFlag = selectedItems.contains("finisher");
                }
        }

        if ((dirtyFlags & 0x2000L) != 0) {

                if (selectedItems != null) {
                    farrowingSelectionFlag = selectedItems.contains("farrowing");
                }
        }

        if ((dirtyFlags & 0x8000L) != 0) {

                if (selectedItems != null) {
                    nurserySelectionFlag = selectedItems.contains("nursery");
                }
        }

        if ((dirtyFlags & 0x20000L) != 0) {

                if (selectedItems != null) {
                    breedingSelectionFlag = selectedItems.contains("breeding");
                }
        }

        // When the checked group was recomputed and the list is empty, all four flags become true.
        // When it was not recomputed, the flags are zeroed, but the setChecked block below does
        // not run either.
        if ((dirtyFlags & 0x645L) != 0) {

                if(hasNoFilterSelection) {
                    finisherSelectionFlag = true;
                }
                if(hasNoFilterSelection) {
                    farrowingSelectionFlag = true;
                }
                if(hasNoFilterSelection) {
                    nurserySelectionFlag = true;
                }
                if(hasNoFilterSelection) {
                    breedingSelectionFlag = true;
                }
        } else {
                breedingSelectionFlag = false;
                finisherSelectionFlag = false;
                farrowingSelectionFlag = false;
                nurserySelectionFlag = false;
        }

        if ((dirtyFlags & 0x620L) != 0) {
            VisibilityBindingAdapter.setVisible(this.farrowingCheckBox, farrowingVisible);
        }
        // Uses the same 0x645 test as the recompute above, so checked states are written only when
        // they were just derived.
        if ((dirtyFlags & 0x645L) != 0) {
            CheckedBindingAdapter.setChecked(this.farrowingCheckBox, farrowingSelectionFlag);
            CheckedBindingAdapter.setChecked(this.nurseryCheckBox, nurserySelectionFlag);
            CheckedBindingAdapter.setChecked(this.finisherCheckBox, finisherSelectionFlag);
            CheckedBindingAdapter.setChecked(this.breedingCheckBox, breedingSelectionFlag);
        }
        if ((dirtyFlags & 0x602L) != 0) {
            this.farrowingCheckBox.setEnabled(canSelectFarrowing);
            this.nurseryCheckBox.setEnabled(canSelectNursery);
            this.finisherCheckBox.setEnabled(canSelectFinisher);
            this.breedingCheckBox.setEnabled(canSelectBreeding);
        }
        // Only a full invalidation attaches the listeners, and setViewModel's 0x200 alone never
        // reaches here. They are attached after the checked states above, so on the first pass
        // those writes happen before any adapter is in place.
        if ((dirtyFlags & 0x400L) != 0) {
            this.farrowingCheckBox.setOnCheckedChangeListener(this.mOnIndice1AndroidWidgetCompoundButtonCheckedChangeListener);
            this.nurseryCheckBox.setOnCheckedChangeListener(this.mOnIndice2AndroidWidgetCompoundButtonCheckedChangeListener);
            this.finisherCheckBox.setOnCheckedChangeListener(this.mOnIndice3AndroidWidgetCompoundButtonCheckedChangeListener);
            this.breedingCheckBox.setOnCheckedChangeListener(this.mOnIndice4AndroidWidgetCompoundButtonCheckedChangeListener);
        }
        if ((dirtyFlags & 0x680L) != 0) {
            VisibilityBindingAdapter.setVisible(this.nurseryCheckBox, nurseryVisible);
        }
        if ((dirtyFlags & 0x610L) != 0) {
            VisibilityBindingAdapter.setVisible(this.finisherCheckBox, finisherVisible);
        }
        if ((dirtyFlags & 0x608L) != 0) {
            VisibilityBindingAdapter.setVisible(this.breedingCheckBox, breedingVisible);
        }
    }

    @Override
    public final void onIndexChecked(int index, boolean isChecked) {
        switch(index) {
            case 1: {
                StageFilterViewModel viewModel = mFilterModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleStage("farrowing", isChecked);
                }
                break;
            }
            case 2: {
                StageFilterViewModel viewModel = mFilterModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleStage("nursery", isChecked);
                }
                break;
            }
            case 3: {
                StageFilterViewModel viewModel = mFilterModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleStage("finisher", isChecked);
                }
                break;
            }
            case 4: {
                StageFilterViewModel viewModel = mFilterModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;

                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.toggleStage("breeding", isChecked);
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Its variables are set through its fields: no setter here takes a variable id.
        return false;
    }

    public StageFilterViewModel viewModel;

    /**
     * The model is stored in both fields, but only mFilterModel is read by the binding code. Bit
     * 0x200 lies in every data mask, so the next pass reads all eight slots again without
     * attaching the listeners again.
     */
    public final void setViewModel(StageFilterViewModel viewModel) {
        this.viewModel = viewModel;
        this.mFilterModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(209);
        super.requestRebind();
    }
}
