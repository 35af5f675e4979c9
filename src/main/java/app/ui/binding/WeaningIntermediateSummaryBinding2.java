/*
 * Binds the seven variables routed by setVariable, plus three LiveData values of a
 * SowCardSummaryViewModel, onto a weaning summary screen. It drives card visibility, icons and the
 * pending pen's name, and hands the other models to two included bindings. Each setter stores its
 * variable, ORs in its own dirty bit and asks for a rebind, while LiveData changes arrive through
 * onFieldChange as bits 0x1, 0x2 or 0x10. executeBindings snapshots and clears the flags, re-reads
 * and re-registers only the LiveData whose masks match, updates the matching views, then runs the
 * included bindings. Bit 0x1000, set by invalidateAll, is part of every mask and so forces every
 * block to run.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.LinearLayoutCompat;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.fragment.WeaningIntermediateSummaryFragment;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.icons2.Icons;
import app.model.Pen;
import app.pigs.DeviceSyncViewModel;
import app.pigs.PigDetailViewModel;
import app.pigs.SelectedPigHolder;
import app.pigs.SowCardSummaryViewModel;
import app.pigs.StatsViewModel;
import app.ui.holder.DismissableListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class WeaningIntermediateSummaryBinding2 extends WeaningIntermediateSummaryBinding {
    /**
     * Assigned only by setWeanSummary (bit 0x80) and passed to progressBar.setSecondaryStats;
     * weanSummaryViewModel is a separate variable of the same type.
     */
    public SelectedPigHolder summaryViewModel;
    /**
     * Bits: 0x1 isValid, 0x2 isLoading, 0x4 and 0x8 local fields 2 and 3, 0x10 pending, 0x20 to
     * 0x800 one per setter, 0x1000 full rebind. Access is guarded by this object's lock.
     */
    public long dirtyFlags;
    public static final ViewDataBinding.IncludedLayouts includedLayouts;
    public static final SparseIntArray sparseIntArray;
    public final MaterialCardView cardSummary;
    static {
        // 23 binding slots. Slot 1, a LinearLayoutCompat, includes the summary cards layout as
        // slot 14, and slot 3 (cardSummary) includes the small scan layout as slot 13.
        includedLayouts = new ViewDataBinding.IncludedLayouts(23);
        includedLayouts.setIncludes(1, new String[] {"partial_weaning_summary_cards"},new int[] {14}, new int[] {R.layout.partial_weaning_summary_cards});
        includedLayouts.setIncludes(3, new String[] {"partial_scan_pig_small"},new int[] {13}, new int[] {R.layout.partial_scan_pig_small});
        sparseIntArray = new SparseIntArray();
        // View ids with no binding tag are mapped to slots 15 to 22, so mapBindings can find those
        // views by id.
        sparseIntArray.put(2131297676, 15);
        sparseIntArray.put(2131297674, 16);
        sparseIntArray.put(2131298975, 17);
        sparseIntArray.put(2131298974, 18);
        sparseIntArray.put(2131296873, 19);
        sparseIntArray.put(2131296872, 20);
        sparseIntArray.put(2131297161, 21);
        sparseIntArray.put(2131297160, 22);
    }
    public WeaningIntermediateSummaryBinding2(View root) { this(root, ViewDataBinding.mapBindings(null, root, 23, includedLayouts, sparseIntArray));
    }
    private  WeaningIntermediateSummaryBinding2(View root, Object[] bindings) {
        // Slots go to the base constructor in its parameter order; slot 13 is cast to
        // ActionRowBinding3 and slot 14 to DashboardBinding, matching the two includes declared
        // above.
        super(null, root, ((MaterialCardView) bindings[9])
        , ((TextView) bindings[19])
        , ((ImageView) bindings[10])
        , ((MaterialCardView) bindings[11])
        , ((TextView) bindings[21])
        , ((ImageView) bindings[12])
        , ((MaterialCardView) bindings[4])
        , ((ImageView) bindings[5])
        , ((ActionRowBinding3) bindings[13])
        , ((TextView) bindings[2])
        , ((ScrollView) bindings[0])
        , ((DashboardBinding) bindings[14])
        , ((TextView) bindings[6])
        , ((MaterialCardView) bindings[7])
        , ((TextView) bindings[17])
        , ((ImageView) bindings[8])
);
        // All bits stay set until invalidateAll() replaces them with the full-rebind bit.
        this.dirtyFlags = -1L;
    TextView titleSubtext = ((TextView) bindings[20]);
    TextView secondarySubtext = ((TextView) bindings[22]);
    TextView summarySubtext = ((TextView) bindings[16]);
    TextView summaryTitleText = ((TextView) bindings[15]);
    TextView actionSubtext = ((TextView) bindings[18]);
        // The tags the layout set for mapBindings are cleared once their views have been found.
        this.cardRoot.setTag(null);
        this.titleIcon.setTag(null);
        this.secondaryCard.setTag(null);
        this.secondaryIcon.setTag(null);
    ((LinearLayoutCompat) bindings[1]).setTag(null);
        this.cardSummary = ((MaterialCardView) bindings[3]);
        this.cardSummary.setTag(null);
        this.tertiaryCard.setTag(null);
        this.tertiaryIcon.setTag(null);
        // Each included binding is attached as a child so it shares this binding's rebind
        // scheduling.
        if (this.summaryContainer != null) {
            setContainedBinding(this.summaryContainer);
        }
        this.summaryText.setTag(null);
        this.scrollContainer.setTag(null);
        if (this.progressBar != null) {
            setContainedBinding(this.progressBar);
        }
        this.valueText.setTag(null);
        this.actionCard.setTag(null);
        this.actionIcon.setTag(null);
        setRootTag(root);
        // The first pass runs with bit 0x1000, so every block runs once.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigning 4096 (0x1000) instead of OR-ing drops the other bits, which loses
                // nothing because every mask tested in executeBindings includes 0x1000.
                this.dirtyFlags = 4096;
        }
        this.summaryContainer.invalidateAll();
        this.progressBar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Own flags are checked first, then each child in turn.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.summaryContainer.hasPendingBindings()) {
            return true;
        }
        if (this.progressBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot passed to updateLiveDataRegistration (0 isValid, 1 isLoading, 4
        // pending), while slots 2 and 3 take the included bindings. Only fieldId 0 marks a slot
        // dirty, and returning true is what makes the base class schedule a rebind.
        switch (localFieldId) {
            case 0 : {
                androidx.lifecycle.MutableLiveData isValidData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeViewModelFlag(fieldId);
            }
            case 1 : {
                androidx.lifecycle.MutableLiveData isLoadingData = (androidx.lifecycle.MutableLiveData) object;
                return onChangeSummaryFlag(fieldId);
            }
            case 2 : {
                ActionRowBinding3 summaryBinding = (ActionRowBinding3) object;
                return onChangeModelFlag(fieldId);
            }
            case 3 : {
                DashboardBinding weightBinding = (DashboardBinding) object;
                return onChangeWeightFlag(fieldId);
            }
            case 4 : {
                androidx.lifecycle.MutableLiveData pendingData = (androidx.lifecycle.MutableLiveData) object;
                // A pending-pen change sets 0x10, which matches only the pending block's mask
                // 0x1030 in executeBindings.
                if (fieldId == 0) {
                    synchronized(this) {
                            this.dirtyFlags |= 0x10L;
                    }
                    return true;
                }
                break;
            }
        }
        return false;
    }
    /**
     * Example: isValid posting true arrives here with fieldId 0 and sets 0x1. The next pass then
     * runs only the 0x1021 blocks, which re-read isValid and update cardSummary and actionCard.
     */
    public final boolean onChangeViewModelFlag(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        this.dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeSummaryFlag(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        this.dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * No mask in executeBindings tests 0x4 or 0x8, so these bits only cause a pass to run; that
     * pass still calls executeBindingsOn for both children.
     */
    public final boolean onChangeModelFlag(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        this.dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }
    public final boolean onChangeWeightFlag(int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        this.dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // Passing the owner down lets the children's own LiveData registrations observe with the
        // same owner.
        super.setLifecycleOwner(lifecycleOwner);
        this.summaryContainer.setLifecycleOwner(lifecycleOwner);
        this.progressBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final void setWeaningSummary( SelectedPigHolder WeaningSummary) {
        // The value is stored in weanSummaryViewModel and, when 0x400 is set, is sent to
        // progressBar.setPrimaryStats.
        this.weanSummaryViewModel = WeaningSummary;
        synchronized(this) {
            this.dirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(140);
        super.requestRebind();
    }

    @Override
    public final void setWeaningSummaryFragment( WeaningIntermediateSummaryFragment WeaningSummaryFragment) {
        // When 0x800 is set, the fragment reaches summaryContainer.setFooterModel.
        this.weaningFragment = (WeaningIntermediateSummaryFragment) WeaningSummaryFragment;
        synchronized(this) {
            this.dirtyFlags |= 0x800L;
        }
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    @Override
    public final void setLitterViewModel( DeviceSyncViewModel LitterViewModel) {
        // When 0x100 is set, the model reaches summaryContainer.setItemModel.
        this.litterViewModel = LitterViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(164);
        super.requestRebind();
    }

    @Override
    public final void setPigViewModel( PigDetailViewModel PigViewModel) {
        // When 0x200 is set, the model reaches progressBar.setRecordItem.
        this.pigSummaryViewModel = PigViewModel;
        synchronized(this) {
            this.dirtyFlags |= 0x200L;
        }
        notifyPropertyChanged(188);
        super.requestRebind();
    }

    @Override
    public final void setWeanSummary( SelectedPigHolder WeanSummary) {
        this.summaryViewModel = WeanSummary;
        synchronized(this) {
            this.dirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(191);
        super.requestRebind();
    }

    @Override
    public final void setSowSummary( StatsViewModel SowSummary) {
        // When 0x40 is set, the model reaches progressBar.setPeriodSelection.
        this.sowSummaryViewModel = SowSummary;
        synchronized(this) {
            this.dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(213);
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // Flags are snapshotted and cleared under the lock, so a setter that runs during this pass
        // leaves its bit for the next pass.
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Each variable is read once into a local, and the whole pass works from these locals.
        SowCardSummaryViewModel viewModel = this.weaningViewModel;
        StatsViewModel sowSummary = this.sowSummaryViewModel;
        SelectedPigHolder summary = this.summaryViewModel;
        DeviceSyncViewModel litterModel = this.litterViewModel;
        PigDetailViewModel pigSummary = this.pigSummaryViewModel;
        SelectedPigHolder weanSummary = this.weanSummaryViewModel;
        WeaningIntermediateSummaryFragment fragment = this.weaningFragment;
        // These stay null when their block is skipped; each is used only by view updates under the
        // same mask, so a value that was not read is never applied.
        java.lang.Boolean viewModelIsValid = null;
        java.lang.Boolean viewModelIsLoading = null;
        java.lang.String penNameGetName = null;
        boolean pendingPenIsNull = false;
        // 0x1033 is the union of the three LiveData masks. Each mask includes 0x20, so replacing
        // the SowCardSummaryViewModel re-reads and re-registers all three.
        if ((dirtyFlags & 0x1033L) != 0) {



                if ((dirtyFlags & 0x1021L) != 0) {
                    androidx.lifecycle.LiveData isValid = null;
                        if (viewModel != null) {
                            // read viewModel.isValid
                            isValid = viewModel.isValid;
                        }
                    // Registering slot 0 replaces any earlier LiveData there, and null removes it,
                    // so a null viewModel stops updates from the previous one.
                    this.updateLiveDataRegistration(0, isValid);
                    // getValue returns null until a value has been set, which leaves
                    // viewModelIsValid null.
                    viewModelIsValid = isValid != null ? (java.lang.Boolean) isValid.getValue() : null;


                }
                if ((dirtyFlags & 0x1022L) != 0) {
                    androidx.lifecycle.LiveData isLoading = null;

                        if (viewModel != null) {
                            // read viewModel.isLoading
                            isLoading = viewModel.isLoading;
                        }
                    this.updateLiveDataRegistration(1, isLoading);
                    viewModelIsLoading = isLoading != null ? (java.lang.Boolean) isLoading.getValue() : null;


                }
                if ((dirtyFlags & 0x1030L) != 0) {
                    androidx.lifecycle.LiveData pending = null;

                        if (viewModel != null) {
                            // read viewModel.pending
                            pending = viewModel.pending;
                        }
                    this.updateLiveDataRegistration(4, pending);
                    Pen pendingPen = pending != null ? (Pen) pending.getValue() : null;


                    // Example: a pending Pen named A1 gives penNameGetName "A1" and
                    // pendingPenIsNull false; with no value set, both come out null and true.
                    penNameGetName = pendingPen != null ? pendingPen.getName() : null;
                    pendingPenIsNull = pendingPen == null;
                }
        }
        if ((dirtyFlags & 0x1022L) != 0) {
            // The two cards get opposite adapters applied to the same isLoading value.
            VisibilityBindingAdapter.showIf(this.cardRoot, viewModelIsLoading);
            VisibilityBindingAdapter.hideIf(this.secondaryCard, viewModelIsLoading);
        }
        if ((dirtyFlags & 0x1000L) != 0) {
            // Icons, sizes and tints depend on no variable, so they are set only on a full rebind.
            // Each icon takes the color list of a paired text view and the same dimension
            // resource.
            CompoundDrawableHelper.setIcon(this.titleIcon, Icons.CARD, ViewUtils.getDimension(this.titleIcon, 2131165377), this.titleText.getTextColors());
            CompoundDrawableHelper.setIcon(this.secondaryIcon, Icons.CARD, ViewUtils.getDimension(this.secondaryIcon, 2131165377), this.secondaryText.getTextColors());
            CompoundDrawableHelper.setIcon(this.tertiaryIcon, Icons.PEN, ViewUtils.getDimension(this.tertiaryIcon, 2131165377), this.valueText.getTextColors());
        // Example: a screenHeightDp of 960 gives GONE, while 900 or less gives VISIBLE. The check
        // runs only when 0x1000 is set.
        android.view.View view_summaryText = this.summaryText;
            // hidden on tall screens
            view_summaryText.setVisibility(view_summaryText.getResources().getConfiguration().screenHeightDp > 900 ? android.view.View.GONE : android.view.View.VISIBLE);
        android.widget.TextView view_summaryText1 = this.summaryText;
            // This icon gets null for its color list, unlike the others.
            CompoundDrawableHelper.setCompoundIcon(view_summaryText1, Icons.SUMMARY, view_summaryText1.getResources().getDimension(2131165385), null);
            CompoundDrawableHelper.setIcon(this.actionIcon, Icons.ACTION, ViewUtils.getDimension(this.actionIcon, 2131165377), this.actionText.getTextColors());
        }
        if ((dirtyFlags & 0x1021L) != 0) {
            VisibilityBindingAdapter.showIf(this.cardSummary, viewModelIsValid);
            VisibilityBindingAdapter.showIf(this.actionCard, viewModelIsValid);
        }
        if ((dirtyFlags & 0x1030L) != 0) {
            VisibilityBindingAdapter.hideIf(this.tertiaryCard, pendingPenIsNull);
            TextViewBindingAdapter.setText(this.valueText, penNameGetName);
        }
        // Each child setter below runs only when its own setter bit or 0x1000 is set; for example,
        // 0x1800 is the fragment bit 0x800 plus the full-rebind bit.
        if ((dirtyFlags & 0x1800L) != 0) {
            this.summaryContainer.setFooterModel(fragment);
        }
        if ((dirtyFlags & 0x1100L) != 0) {
            this.summaryContainer.setItemModel(litterModel);
        }
        if ((dirtyFlags & 0x1020L) != 0) {
            // progressBar receives the same SowCardSummaryViewModel under 0x1020, so replacing
            // that model updates both the LiveData blocks and this child.
            this.progressBar.setSummaryState(viewModel);
        }
        if ((dirtyFlags & 0x1080L) != 0) {
            this.progressBar.setSecondaryStats(summary);
        }
        if ((dirtyFlags & 0x1200L) != 0) {
            this.progressBar.setRecordItem(pigSummary);
        }
        if ((dirtyFlags & 0x1400L) != 0) {
            this.progressBar.setPrimaryStats(weanSummary);
        }
        if ((dirtyFlags & 0x1040L) != 0) {
            this.progressBar.setPeriodSelection(sowSummary);
        }
        // The children run after receiving their variables in this pass, so they bind the new
        // values in the same frame.
        executeBindingsOn(this.summaryContainer);
        executeBindingsOn(this.progressBar);
    }

    public final void setPigSummaryViewModel(SowCardSummaryViewModel pigSummaryViewModel) {
        // This writes the inherited weaningViewModel, the source of all three LiveData values, and
        // sets 0x20.
        this.weaningViewModel = pigSummaryViewModel;
        synchronized (this) {
            this.dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(211);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids are the ones each setter above announces with notifyPropertyChanged.
        switch (variableId) {
            case 140:
                setWeaningSummary((SelectedPigHolder) variable);
                return true;
            case 163:
                setWeaningSummaryFragment((WeaningIntermediateSummaryFragment) variable);
                return true;
            case 164:
                setLitterViewModel((DeviceSyncViewModel) variable);
                return true;
            case 188:
                setPigViewModel((PigDetailViewModel) variable);
                return true;
            case 191:
                setWeanSummary((SelectedPigHolder) variable);
                return true;
            case 211:
                setPigSummaryViewModel((SowCardSummaryViewModel) variable);
                return true;
            case 213:
                setSowSummary((StatsViewModel) variable);
                return true;
            default:
                return false;
        }
    }
}
