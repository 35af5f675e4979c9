/*
 * Binds a pig info card: a header, insemination dates and flags, a status number and an included
 * small pig card, plus buttons whose visibility follows whether a pig is loaded. Bits in
 * mDirtyFlags record pending changes: 0x1 for the included card, 0x2 for the pig LiveData, 0x4 for
 * the state, 0x8 for the insemination, 0x10 for the model and 0x20 for a full rebind.
 * executeBindings clears the bits, updates only the views whose masks match, then binds the
 * included card. Invalidation, pending checks and the lifecycle owner also cover that card.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.button.MaterialButton;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Icons;
import app.model.Insemination;
import app.model.Pig;
import app.pigs.PigDetailViewModel;
import app.ui4.ClientUtils;

import eu.renrinex.android.binding.DateBindingAdapter;

import java.util.Date;
import androidx.databinding.ViewDataBinding;

public final class PigInfoCardBinding extends FeedSummaryBaseBinding {
    /**
     * Sixteen binding slots. The static block places one included layout at slot 14, inside the
     * root at slot 0.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(16);

    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, but invalidateAll, which runs at the end of the constructor, replaces it with
     * 0x20.
     */
    public long mDirtyFlags = -1L;

    /** The pig model the card's visibility follows (bit 0x10). */
    public PigDetailViewModel mSummaryData;

    public final TextView mboundView1;

    public final TextView mboundView10;

    public final TextView mboundView12;

    public final TextView mboundView13;

    public final TextView mboundView5;

    public final TextView mboundView7;

    public final TextView mboundView8;

    static {
        sIncludes.setIncludes(0, new String[]{"info_pig_card_small"}, new int[]{14}, new int[]{2131493254});
        sViewsWithIds = new SparseIntArray();
        // Maps one view id to slot 15, which is passed to the superclass as its MaterialButton.
        sViewsWithIds.put(2131298889, 15);
    }

    public PigInfoCardBinding(@NonNull View root) {
        this(root, mapBindings(null, root, 16, sIncludes, sViewsWithIds));
    }

    private PigInfoCardBinding(@NonNull View root, Object[] bindings) {
        // Slots go to the superclass constructor out of slot order. Slot 14 is the included
        // layout's binding and slot 15 the button found by its view id.
        super(null, root, (Button) bindings[11], (TextView) bindings[4], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[6], (SingleChoiceBinding) bindings[14], (Button) bindings[9], (MaterialButton) bindings[15]);
        secondaryButton.setTag(null);
        dateView.setTag(null);
        dateDetailView.setTag(null);
        iconTitleView.setTag(null);
        iconValueView.setTag(null);
        ((LinearLayout) bindings[0]).setTag(null);
        mboundView1 = (TextView) bindings[1];
        mboundView1.setTag(null);
        mboundView10 = (TextView) bindings[10];
        mboundView10.setTag(null);
        mboundView12 = (TextView) bindings[12];
        mboundView12.setTag(null);
        mboundView13 = (TextView) bindings[13];
        mboundView13.setTag(null);
        mboundView5 = (TextView) bindings[5];
        mboundView5.setTag(null);
        mboundView7 = (TextView) bindings[7];
        mboundView7.setTag(null);
        mboundView8 = (TextView) bindings[8];
        mboundView8.setTag(null);
        // the included card reports its changes to this binding
        if (this.infoCard != null) {
            setContainedBinding(this.infoCard);
        }
        actionButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        // The included card is invalidated too, so a full rebind also redraws it when
        // executeBindingsOn runs.
        infoCard.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (infoCard.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId 0 is the included card and 1 is the pig LiveData registered in
        // executeBindings. Only fieldId 0 sets a bit (0x1 or 0x2) and returns true.
        switch (localFieldId) {
            case 0: {
                SingleChoiceBinding infoCardBinding = (SingleChoiceBinding) object;
                return onChangeInfoCard(fieldId);
            }
            case 1: {
                androidx.lifecycle.LiveData summaryDataPigLiveData = (androidx.lifecycle.LiveData) object;
                if (fieldId == 0) {
                    synchronized (this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }

    public final boolean onChangeInfoCard(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Passing the owner on lets the included card observe its own LiveData under the same
     * lifecycle.
     */
    @Override
    public final void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        infoCard.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setSummaryState(int SummaryState) {
        this.summaryState = SummaryState;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(103);
        requestRebind();
    }

    @Override
    public final void setSummaryData(@Nullable PigDetailViewModel SummaryData) {
        this.mSummaryData = SummaryData;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(155);
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0L;
        }
        int SummaryState = this.summaryState;
        Insemination insemination = this.insemination;
        PigDetailViewModel summaryData = this.mSummaryData;
        String textStatusIconText = null;
        Boolean insemination$IsPregnant = null;
        Date summaryDatumDate = null;
        Date insemination$Date = null;
        boolean pigLiveDataEmpty = false;

        if ((dirtyFlags & 0x24L) != 0) {
            // For example, state 3 becomes the text "3" on iconValueView.
            textStatusIconText = String.valueOf(SummaryState);
        }
        // With no insemination, all three values stay null and are passed as null to the
        // visibility and date adapters.
        if ((dirtyFlags & 0x28L) != 0 && insemination != null) {
            summaryDatumDate = insemination.getDate();
            insemination$IsPregnant = insemination.isPregnant();
            insemination$Date = insemination.getDetailDate();
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.lifecycle.LiveData summaryDataPigLiveData = summaryData != null ? summaryData.pigLiveData : null;
            // Slot 1 follows the current model's LiveData; with no model, it is given null.
            updateLiveDataRegistration(1, summaryDataPigLiveData);
            Pig pigLiveDataValue = summaryDataPigLiveData != null ? (Pig) summaryDataPigLiveData.getValue() : null;
            // True when there is no model, no LiveData or no value yet.
            pigLiveDataEmpty = pigLiveDataValue == null;
        }

        if ((dirtyFlags & 0x32L) != 0) {
            // One flag drives all four calls. The secondary button, mboundView10 and the included
            // card's root go through setGoneIf, and the action button goes through setVisibleIf.
            // For example, setSummaryData with a model whose LiveData holds null sets 0x10, which
            // matches 0x32, so each of these calls gets true.
            VisibilityBindingAdapter.setGoneIf(this.secondaryButton, pigLiveDataEmpty);
            VisibilityBindingAdapter.setGoneIf(this.mboundView10, pigLiveDataEmpty);
            VisibilityBindingAdapter.setGoneIf(this.infoCard.getRoot(), pigLiveDataEmpty);
            VisibilityBindingAdapter.setVisibleIf(this.actionButton, pigLiveDataEmpty);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            VisibilityBindingAdapter.setVisibleIf(this.dateView, insemination$IsPregnant);
            DateBindingAdapter.formatDate(this.dateView, summaryDatumDate, true);
            DateBindingAdapter.formatDate(this.dateDetailView, insemination$Date, true);
            VisibilityBindingAdapter.setVisibleIf(this.iconValueView, insemination$IsPregnant);
            VisibilityBindingAdapter.setVisibleIf(this.mboundView12, insemination$IsPregnant);
            VisibilityBindingAdapter.setVisibleIf(this.mboundView13, insemination$IsPregnant);
            VisibilityBindingAdapter.setVisibleIf(this.mboundView5, insemination$IsPregnant);
            VisibilityBindingAdapter.setVisibleIf(this.mboundView7, insemination$IsPregnant);
            // Only mboundView8 uses setGoneIf with the pregnancy flag; the views above use
            // setVisibleIf.
            VisibilityBindingAdapter.setGoneIf(this.mboundView8, insemination$IsPregnant);
        }
        if ((dirtyFlags & 0x20L) != 0) {
            // The icons depend on no variable, so they are set only on a full rebind (bit 0x20).
            ClientUtils.bindSizedIcon(this.iconTitleView, 2131165385, this.iconTitleView, Icons.TITLE, null);
            CompoundDrawableHelper.setIcon(this.iconValueView, Icons.VALUE, this.iconValueView.getResources().getDimension(2131165385), null);
            ViewUtils.bindColoredIcon(this.mboundView1, 2131100987, this.mboundView1, Icons.HEADER, null);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            TextViewUtils.setText(this.iconValueView, textStatusIconText);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Runs on a new model (0x10) or a full rebind; the model may be null and is passed on
            // as is.
            this.infoCard.setPigDetails(summaryData);
        }
        // Runs last, so the included card binds after it has received the model above.
        executeBindingsOn(this.infoCard);
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Ids 103, 155 and 85 go to the three setters; any other id returns false.
        if (103 == variableId) {
            setSummaryState((int) variable);
        } else if (155 == variableId) {
            setSummaryData((PigDetailViewModel) variable);
        } else if (85 == variableId) {
            setInsemination((Insemination) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public final void setInsemination(Insemination insemination) {
        // insemination is a superclass field; bit 0x8 selects the date and visibility updates.
        this.insemination = insemination;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(85);
        super.requestRebind();
    }
}
