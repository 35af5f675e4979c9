/*
 * Shows a pig passport: three labels bound to LiveData from two view models and an included
 * passport card fed by a pig detail view model. Three setters store the variables, set their own
 * dirty bit and request a rebind, and setVariable routes ids 88, 139 and 212 to them.
 * executeBindings then re-registers each LiveData as an observed field and pushes text, visibility
 * and the child's item. When an observed LiveData changes, onFieldChange and its helpers set that
 * field's bit, so the next pass refreshes only what depends on it.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;
import app.model.Pig;
import app.pigs.LabelViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.WeaningViewModel;
import eu.renrinex.android.R;
import androidx.databinding.ViewDataBinding;

public final class PigPassportBinding extends WeightBindingBase {
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray viewsWithIds;
    public final ThreeTextItemBinding passportBinding;
    public long dirtyFlags;

    public PigPassportBinding(View root) {
        // Eight slots: the root at 0, a linear layout at 1, the three labels at 2 to 4, the
        // included passport at 5 and views found by id at 6 and 7.
        this(root, mapBindings(null, root, 8, includedLayouts, viewsWithIds));
    }

    private PigPassportBinding(View root, Object[] bindings) {
        // Five observed local fields, ids 0 to 4, each matching one of the low dirty bits.
        super(null, root, 5, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4], null, null, null);
        // All bits set means nothing has been bound yet. invalidateAll() below replaces this with the
        // full-rebind bit 512.
        this.dirtyFlags = -1L;
        this.unitLabel.setTag(null);
        this.valueLabel.setTag(null);
        this.noteLabel.setTag(null);
        ((ConstraintLayout)bindings[0]).setTag(null);
        ((LinearLayoutCompat)bindings[1]).setTag(null);
        this.passportBinding = (ThreeTextItemBinding)bindings[5];
        if (this.passportBinding != null) {
            setContainedBinding(this.passportBinding);
        }
        this.setRootTag(root);
        this.invalidateAll();
    }

    // Dirty bits 0-4 follow the observed fields, 5-7 the bound variables and 9 a full rebind.
    @Override
    public final void executeBindings() {
        long l = 0L;
        synchronized (this) {
            l = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        PigDetailViewModel pigDetailViewModel = this.partialWeight;
        WeaningViewModel weaningViewModel = this.weightInput;
        LabelViewModel labelViewModel = this.weightSummary;
        androidx.lifecycle.LiveData liveData = null;
        boolean hasDetail = false;
        boolean detailUnitLabelEmpty = false;
        CharSequence detailUnitLabelText = null;
        boolean detailValueEmpty = false;
        CharSequence detailValueText = null;
        boolean detailNoteEmpty = false;
        CharSequence detailNoteText = null;
        // 545 is 512, 32 and 1: a full rebind, a new detail model or a change of its pig LiveData
        // refetches the pig.
        if ((l & 545L) != 0L) {
            if (pigDetailViewModel != null) {
                liveData = pigDetailViewModel.pigLiveData;
            }
            // Moves the observer of field 0 to the current model's pig LiveData; with no model it
            // is passed null and nothing is observed.
            this.updateLiveDataRegistration(0, liveData);
            Pig pig = liveData != null ? (Pig) liveData.getValue() : null;
            // A null model, LiveData or pig each give false.
            hasDetail = pig != null;
        }
        // 592 is 512, 64 and 16: a full rebind, a new weaning model or a change of its selection
        // summary.
        if ((l & 592L) != 0L) {
            androidx.lifecycle.LiveData liveData1 = null;
            if (weaningViewModel != null) {
                liveData1 = weaningViewModel.selectionSummary;
            }
            this.updateLiveDataRegistration(4, liveData1);
            final CharSequence detailUnitLabel = liveData1 != null ? (CharSequence) liveData1.getValue() : null;
            detailUnitLabelEmpty = detailUnitLabel == null;
            detailUnitLabelText = detailUnitLabel;
        }
        // 644 is 512, 128 and 4, and 648 below is 512, 128 and 8: a new label model refreshes both
        // texts, while each LiveData change refreshes only its own.
        if ((l & 644L) != 0L) {
            androidx.lifecycle.LiveData liveData2 = null;
            if (labelViewModel != null) {
                liveData2 = labelViewModel.valueText;
            }
            this.updateLiveDataRegistration(2, liveData2);
            detailValueText = liveData2 != null ? (CharSequence) liveData2.getValue() : null;
            detailValueEmpty = detailValueText == null;
        }
        if ((l & 648L) != 0L) {
            androidx.lifecycle.LiveData liveData3 = null;
            if (labelViewModel != null) {
                liveData3 = labelViewModel.noteText;
            }
            this.updateLiveDataRegistration(3, liveData3);
            detailNoteText = liveData3 != null ? (CharSequence) liveData3.getValue() : null;
            detailNoteEmpty = detailNoteText == null;
        }
        if ((l & 592L) != 0L) {
            // Each label gets its text and a flag that is true exactly when that text is null.
            TextViewUtils.setTextIfChanged(this.unitLabel, detailUnitLabelText);
            VisibilityBindingAdapter.setVisible(this.unitLabel, detailUnitLabelEmpty);
        }
        // The start icon depends on no data, so only a full rebind draws it.
        if ((l & 512L) != 0L) {
            CompoundDrawableHelper.applyStartIcon(this.unitLabel, Icons.SELECTION_SUMMARY, null, null);
        }
        if ((l & 644L) != 0L) {
            TextViewUtils.setTextIfChanged(this.valueLabel, detailValueText);
            VisibilityBindingAdapter.setVisible(this.valueLabel, detailValueEmpty);
        }
        if ((l & 648L) != 0L) {
            TextViewUtils.setTextIfChanged(this.noteLabel, detailNoteText);
            VisibilityBindingAdapter.setVisible(this.noteLabel, detailNoteEmpty);
        }
        if ((l & 545L) != 0L) {
            VisibilityBindingAdapter.setVisibility(this.passportBinding.getRoot(), hasDetail);
        }
        // 544 omits bit 0: the child takes the view model rather than the pig, so a pig change
        // alone does not reset it.
        if ((l & 544L) != 0L) {
            this.passportBinding.setItem(pigDetailViewModel);
        }
        // Runs after its item is set so the child binds the new model in this same pass.
        executeBindingsOn(this.passportBinding);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // Also pending while the included passport has work.
        if (this.passportBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 9 is in every mask above, so a full pass updates all labels, the icon, the pig
            // visibility and the child.
            this.dirtyFlags = 512L;
        }
        this.passportBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean onFieldChange(int n, Object object, int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 4: {
                androidx.lifecycle.MutableLiveData observableValue = (androidx.lifecycle.MutableLiveData)object;
                // Field 4 is the selection summary LiveData; only field id 0 marks bit 4, and
                // other ids report no change.
                if (n2 != 0) return false;
                PigPassportBinding pigPassportBinding = this;
                synchronized (pigPassportBinding) {
                    pigPassportBinding.dirtyFlags |= 16L;
                    return true;
                }
            }
            case 3: {
                androidx.lifecycle.MutableLiveData observableValue = (androidx.lifecycle.MutableLiveData)object;
                return this.onChangeDetailSubtitle(n2);
            }
            case 2: {
                androidx.lifecycle.MutableLiveData observableValue = (androidx.lifecycle.MutableLiveData)object;
                return this.onChangeDetailTitle(n2);
            }
            case 1: {
                BaseImageBinding baseImageBinding = (BaseImageBinding)object;
                return this.onChangeDetailHint(n2);
            }
            // Field 0, the pig LiveData, leaves the switch and is handled below by marking bit 0.
            case 0:
        }
        androidx.lifecycle.LiveData liveData = (androidx.lifecycle.LiveData)object;
        return this.onChangeDetailVisible(n2);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The LiveData registered in executeBindings, here and in the child, are observed only
        // once an owner is set.
        super.setLifecycleOwner(lifecycleOwner);
        this.passportBinding.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * Bit 7 (128) selects the 644 and 648 groups, so both value and note labels re-register and
     * refresh.
     */
    @Override
    public final void setWeightSummary(LabelViewModel labelViewModel) {
        this.weightSummary = labelViewModel;
        PigPassportBinding pigPassportBinding = this;
        synchronized (pigPassportBinding) {
            this.dirtyFlags |= 128L;
        }
        this.notifyPropertyChanged(88);
        this.requestRebind();
    }

    /**
     * Bit 5 (32) selects the 545 and 544 groups: the pig registration, the passport visibility and
     * the child's item.
     */
    @Override
    public final void setPartialWeight(PigDetailViewModel pigDetailViewModel) {
        this.partialWeight = pigDetailViewModel;
        PigPassportBinding pigPassportBinding = this;
        synchronized (pigPassportBinding) {
            this.dirtyFlags |= 32L;
        }
        this.notifyPropertyChanged(139);
        this.requestRebind();
    }

    /**
     * Bit 6 (64) selects only the 592 group, the unit label with its selection summary.
     */
    @Override
    public final void setWeightInput(WeaningViewModel weaningViewModel) {
        this.weightInput = weaningViewModel;
        PigPassportBinding pigPassportBinding = this;
        synchronized (pigPassportBinding) {
            this.dirtyFlags |= 64L;
        }
        this.notifyPropertyChanged(212);
        this.requestRebind();
    }

    /**
     * Marks bit 2 for a whole-value change of field 2, the value text LiveData, rerunning the 644
     * group.
     */
    public final boolean onChangeDetailTitle(int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 4L;
                    return true;
                }
            }
        }
    }

    /**
     * Does the same for field 3, the note text LiveData, with bit 3 and the 648 group.
     */
    public final boolean onChangeDetailSubtitle(int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 8L;
                    return true;
                }
            }
        }
    }

    /**
     * Marks bit 1 for a whole-value change of field 1.
     */
    public final boolean onChangeDetailHint(int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 2L;
                    return true;
                }
            }
        }
    }

    /**
     * Marks bit 0 when the pig LiveData of field 0 changes, rerunning the 545 group.
     */
    public final boolean onChangeDetailVisible(int n) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    this.dirtyFlags |= 1L;
                    return true;
                }
            }
        }
    }

    static {
        includedLayouts = new ViewDataBinding.IncludedLayouts(8);
        // The vertical passport layout is included inside the linear layout at slot 1 and lands in
        // slot 5.
        includedLayouts.setIncludes(1, new String[] { "pig_passport_vertical" }, new int[] { 5 }, new int[] { R.layout.pig_passport_vertical });
        viewsWithIds = new SparseIntArray();
        // cardView and container are located by id and fill slots 6 and 7.
        viewsWithIds.put(R.id.cardView, 6);
        viewsWithIds.put(R.id.container, 7);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id is the same one its setter passes to notifyPropertyChanged; an unknown id
        // returns false without storing anything.
        if (variableId == 88) {
            setWeightSummary((LabelViewModel) variable);
        } else if (variableId == 139) {
            setPartialWeight((PigDetailViewModel) variable);
        } else if (variableId == 212) {
            setWeightInput((WeaningViewModel) variable);
        } else {
            return false;
        }
        return true;
    }
}
