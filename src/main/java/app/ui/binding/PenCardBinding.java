/*
 * Binds a pen card made of three parts: a pen header, an instruction card and an unsuccessful-tags
 * row, all nested layouts. It also has a progress card showing how many items are selected out of
 * a maximum, plus a confirm button and a warning button. Three model setters and the observers
 * each set one bit in dirtyFlags and request a rebind. executeBindings snapshots and clears those
 * bits, recomputes only the values whose input bits are set, and writes only the views those bits
 * touch. It then flushes the three nested bindings. Bits 0x1 to 0x10 are observer changes; 0x20,
 * 0x40 and 0x100 are the selection, instruction and tags models; 0x200 is a full rebind; 0x400 and
 * above are derived within one pass.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.bindings.CompoundDrawableHelper;
import app.bindings.VisibilityBindingAdapter;
import icons.ExtraIcons;
import app.icons2.FontAwesomeIcon;
import app.pigs.LabelViewModel;
import viewmodel.PenHeaderViewModel;
import app.pigs.SelectedIdsViewModel;
import app.pigs.UnsuccessfulTagsViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.card.MaterialCardView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import eu.renrinex.android.R;

public final class PenCardBinding extends ProgressCardBinding {
    public PenHeaderViewModel penHeaderModel;
    public SelectedIdsViewModel selectedIdsModel;
    public UnsuccessfulTagsViewModel unsuccessfulTagsModel;
    public LabelViewModel instructionModel;

    /**
     * Twelve slots: indices 0 to 7 are views in this layout, 8 to 10 are nested bindings, and 11
     * is a view located only by its id.
     */
    public static final ViewDataBinding.IncludedLayouts viewIncludes_ = new ViewDataBinding.IncludedLayouts(12);
    public static final SparseIntArray viewsWithIds_;
    // Bit flags of the bindings that still have to be executed
    public long dirtyFlags = -1L;
    public final FrameLayout instructionContainer;
    public final ViewModelBindingBase cardInstruction;
    public final TextView progressText;

    static {
        // The LinearLayout at index 1 hosts the header and tags layouts, whose bindings land in
        // slots 8 and 10; the FrameLayout at index 2 hosts the instruction layout in slot 9.
        viewIncludes_.setIncludes(1,
                new String[] {"card_pen_header", "card_unsuccessful_tags"},
                new int[] {8, 10},
                new int[] {2131492949, 2131492953});
        viewIncludes_.setIncludes(2,
                new String[] {"card_instruction"},
                new int[] {9},
                new int[] {2131492948});
        viewsWithIds_ = new SparseIntArray();
        viewsWithIds_.put(2131298283, 11);
    }

    public PenCardBinding(View view) {
        this(view, ViewDataBinding.mapBindings(null, view, 12, viewIncludes_, viewsWithIds_));
    }

    public final MaterialButton confirmButton;
    public final LinearProgressIndicator progressIndicator;
    public final MaterialCardView progressCard;
    public final MaterialButton warningButton;

    public final BaseTextItemBinding penHeader;
    public final ActionRowBinding unsuccessfulTags;

    private PenCardBinding(View view, Object[] tableBinding) {
        // The base constructor receives the same views that the fields below are assigned from:
        // slot 7 is confirm, 8 the header, 5 the indicator, 3 the progress card, 6 warning and 10
        // tags.
        super(null, view, ((MaterialButton) tableBinding[7]),
                ((BaseTextItemBinding) tableBinding[8]), ((LinearProgressIndicator) tableBinding[5]),
                ((MaterialCardView) tableBinding[3]), ((MaterialButton) tableBinding[6]),
                ((ActionRowBinding) tableBinding[10]));
        this.penHeader = (BaseTextItemBinding) tableBinding[8];
        this.unsuccessfulTags = (ActionRowBinding) tableBinding[10];
        this.confirmButton = (MaterialButton) tableBinding[7];
        this.progressIndicator = (LinearProgressIndicator) tableBinding[5];
        this.progressCard = (MaterialCardView) tableBinding[3];
        this.warningButton = (MaterialButton) tableBinding[6];
        this.confirmButton.setTag(null);
        ((ScrollView) tableBinding[0]).setTag(null);
        ((LinearLayout) tableBinding[1]).setTag(null);
        this.instructionContainer = (FrameLayout) tableBinding[2];
        this.instructionContainer.setTag(null);
        this.cardInstruction = (ViewModelBindingBase) tableBinding[9];
        // setContainedBinding links each nested binding to this one, so a rebind requested by the
        // nested binding is scheduled through this card.
        if (cardInstruction != null) {
            setContainedBinding(cardInstruction);
        }
        this.progressText = (TextView) tableBinding[4];
        this.progressText.setTag(null);
        ViewDataBinding penHeader = this.penHeader;
        if (penHeader != null) {
            setContainedBinding(penHeader);
        }
        this.progressIndicator.setTag(null);
        this.progressCard.setTag(null);
        this.warningButton.setTag(null);
        ViewDataBinding unsuccessfulTags = this.unsuccessfulTags;
        if (unsuccessfulTags != null) {
            setContainedBinding(unsuccessfulTags);
        }
        setRootTag(view);
        // Overwrites the initial -1 with 0x200 only, which every mask tested on the snapshot
        // includes, so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long proeduleCardProgress;
        synchronized (this) {
            proeduleCardProgress = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        SelectedIdsViewModel selectedIdsModel = this.selectedIdsModel;
        LabelViewModel instructionModel = this.instructionModel;
        app.pigs.PigDetailViewModel3 penHeaderModel = this.mProgressModel;
        UnsuccessfulTagsViewModel unsuccessfulTagsModel = this.unsuccessfulTagsModel;
        // 0x22c is the selection model (0x20), the max LiveData (0x4), the selected-count LiveData
        // (0x8) or a full rebind.
        long selectionFlags = proeduleCardProgress & 0x22cL;
        Integer maxCount;
        Integer selectedCount;
        int max;
        boolean hasSelection;
        boolean complete;
        int cardColor;
        FontAwesomeIcon progressIcon;
        if (selectionFlags != 0L) {
            androidx.lifecycle.LiveData maxCountLiveData;
            androidx.lifecycle.LiveData selectedCountLiveData;
            if (selectedIdsModel != null) {
                // The maximum comes from selectionState and the count from selectedCount.
                // Re-registering on each pass moves the observers to whichever LiveData the
                // current model holds, or drops them when the model is null.
                maxCountLiveData = selectedIdsModel.selectionState;
                selectedCountLiveData = selectedIdsModel.selectedCount;
            } else {
                selectedCountLiveData = null;
                maxCountLiveData = null;
            }
            updateLiveDataRegistration(2, maxCountLiveData);
            updateLiveDataRegistration(3, selectedCountLiveData);
            if (maxCountLiveData != null) {
                maxCount = (Integer) maxCountLiveData.getValue();
            } else {
                maxCount = null;
            }
            if (selectedCountLiveData != null) {
                selectedCount = (Integer) selectedCountLiveData.getValue();
            } else {
                selectedCount = null;
            }
            // safeUnbox turns a missing value into 0, so with no model both values are 0 and the
            // card counts as complete, since 0 >= 0.
            max = ViewDataBinding.safeUnbox(maxCount);
            int selected = ViewDataBinding.safeUnbox(selectedCount);
            // The progress card is shown only when at least one item is selected and the pass came
            // from the model, the count or a full rebind; a max-only change leaves its visibility
            // alone.
            hasSelection = (proeduleCardProgress & 0x228L) != 0L && selected > 0;
            complete = selected >= max;
            if (selectionFlags != 0L) {
                // Sets derived bits for this pass. Complete adds 0x8000, 0x2000 and 0x800;
                // otherwise it adds 0x4000, 0x1000 and 0x400. Only 0x4000 is read later, to pick
                // the label formatted with both counts.
                proeduleCardProgress |= complete ? 43008L : 21504L;
            }
            progressIcon = complete ? ExtraIcons.CHECK : null;
            // Example: 3 selected of 10 gives no icon, the efficiency_detail_icon_5 color and a
            // visible indicator. 10 of 10 gives the check icon, the summary_panel_apply_icon_style
            // color and a hidden indicator.
            cardColor = ViewDataBinding.getColorFromResource(this.progressCard, complete ? R.color.summary_panel_apply_icon_style : R.color.efficiency_detail_icon_5);
        } else {
            complete = false;
            hasSelection = false;
            selectedCount = null;
            cardColor = 0;
            progressIcon = null;
            maxCount = null;
            max = 0;
        }
        long instructionFlags = proeduleCardProgress & 0x240L;
        // 0x281 is the header model's pig LiveData (0x1), bit 0x80 or a full rebind.
        long penHeaderFlags = proeduleCardProgress & 0x281L;
        boolean hasUnsuccessful;
        if (penHeaderFlags != 0L) {
            androidx.lifecycle.LiveData countLiveData;
            if (penHeaderModel != null) {
                countLiveData = penHeaderModel.pigs;
            } else {
                countLiveData = null;
            }
            updateLiveDataRegistration(0, countLiveData);
            // The warning button is shown only when that count is above 0; a null count unboxes to
            // 0 and hides it.
            hasUnsuccessful = ViewDataBinding.safeUnbox(countLiveData != null ? (Integer) countLiveData.getValue() : null) > 0;
        } else {
            hasUnsuccessful = false;
        }
        long tagsFlags = proeduleCardProgress & 0x300L;
        String progressLabel;
        if ((proeduleCardProgress & 0x4000L) != 0L) {
            // Formatted with the boxed counts as they came from the LiveData, so a missing value
            // reaches the format as null rather than 0.
            progressLabel = this.progressText.getResources().getString(2131887343, selectedCount, maxCount);
        } else {
            progressLabel = null;
        }
        long progressTextFlags = proeduleCardProgress & 0x22cL;
        // With the selection bits set, a complete selection replaces the formatted label with a
        // fixed string. Without those bits the label is cleared, and the setText below is skipped
        // anyway.
        if (progressTextFlags != 0L) {
            if (complete) {
                progressLabel = this.progressText.getResources().getString(2131887344);
            }
        } else {
            progressLabel = null;
        }
        // Bit 0x200 comes only from invalidateAll, so the static button icons and the instruction
        // container's transition duration are applied once per full rebind.
        if ((0x200L & proeduleCardProgress) != 0L) {
            CompoundDrawableHelper.setButtonIcon(this.confirmButton, ExtraIcons.CHECK, null);
            VisibilityBindingAdapter.setLayoutTransitionDuration(this.instructionContainer, 400);
            CompoundDrawableHelper.setButtonIcon(this.warningButton, ExtraIcons.WARNING, null);
        }
        if (instructionFlags != 0L) {
            this.cardInstruction.setViewModel(instructionModel);
        }
        if (progressTextFlags != 0L) {
            TextViewBindingAdapter.setText(this.progressText, progressLabel);
            CompoundDrawableHelper.setTextIcon(this.progressText, progressIcon, null, null);
            VisibilityBindingAdapter.setGone(this.progressIndicator, complete);
            this.progressCard.setCardBackgroundColor(cardColor);
        }
        if ((0x280L & proeduleCardProgress) != 0L) {
            this.penHeader.setViewModel(penHeaderModel);
        }
        // The maximum is refreshed on a max change, a new selection model or a full rebind, but
        // not when only the selected count changes.
        if ((0x224L & proeduleCardProgress) != 0L) {
            this.progressIndicator.setMax(max);
        }
        if ((proeduleCardProgress & 0x228L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.progressCard, hasSelection);
        }
        if (penHeaderFlags != 0L) {
            VisibilityBindingAdapter.setVisible(this.warningButton, hasUnsuccessful);
        }
        if (tagsFlags != 0L) {
            this.unsuccessfulTags.setViewModel(unsuccessfulTagsModel);
        }
        // Nested bindings are flushed on every pass, after their view models were handed down
        // above.
        executeBindingsOn(this.penHeader);
        executeBindingsOn(this.cardInstruction);
        executeBindingsOn(this.unsuccessfulTags);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in any nested binding also counts as pending for this card.
        if (penHeader.hasPendingBindings()) {
            return true;
        }
        if (cardInstruction.hasPendingBindings()) {
            return true;
        }
        if (unsuccessfulTags.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 512L;
        }
        this.penHeader.invalidateAll();
        this.cardInstruction.invalidateAll();
        this.unsuccessfulTags.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object iconRes, int fieldId) {
        // Local field ids map to dirty bits: 0 (header count) to 0x1, 1 (tags row) to 0x2, 2 (max)
        // to 0x4, 3 (selected count) to 0x8, and 4 (header binding) to 0x10. Only field id 0,
        // which data binding uses for a whole-value change, marks a bit.
        if (localFieldId != 0) {
            if (localFieldId != 1) {
                if (localFieldId != 2) {
                    if (localFieldId != 3) {
                        if (localFieldId == 4) {
                            BaseTextItemBinding penHeader = (BaseTextItemBinding) iconRes;
                            if (fieldId == 0) {
                                synchronized (this) {
                                    dirtyFlags |= 0x10L;
                                    return true;
                                }
                            }
                        }
                        return false;
                    }
                    androidx.lifecycle.MutableLiveData selectedCountLiveData = (androidx.lifecycle.MutableLiveData) iconRes;
                    return onChangeSelectedCount(fieldId);
                }
                androidx.lifecycle.LiveData maxCountLiveData = (androidx.lifecycle.LiveData) iconRes;
                return onChangeMaxCount(fieldId);
            }
            ActionRowBinding unsuccessfulTags = (ActionRowBinding) iconRes;
            return onChangeUnsuccessfulTags(fieldId);
        }
        androidx.lifecycle.MutableLiveData countLiveData = (androidx.lifecycle.MutableLiveData) iconRes;
        return onChangePenHeaderCount(fieldId);
    }

    @Override
    public final void setLifecycleOwner(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        penHeader.setLifecycleOwner(lifecycleOwner);
        cardInstruction.setLifecycleOwner(lifecycleOwner);
        unsuccessfulTags.setLifecycleOwner(lifecycleOwner);
    }

    /** The card's three models under the setter names of its layout base: amount is the instruction, count the selection, detail the unsuccessful tags. */
    @Override
    public final void setAmountModel(LabelViewModel model) {
        setInstructionModel(model);
    }

    @Override
    public final void setCountModel(SelectedIdsViewModel model) {
        setSelectedIdsModel(model);
    }

    @Override
    public final void setDetailModel(UnsuccessfulTagsViewModel model) {
        setUnsuccessfulTagsModel(model);
    }

    @Override
    public final void setInstructionModel(LabelViewModel model) {
        // Bit 0x40 reaches only the instruction card; id 88 matches the id that setVariable routes
        // here.
        this.instructionModel = model;
        synchronized (this) {
            dirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(88);
        requestRebind();
    }

    @Override
    public final void setSelectedIdsModel(SelectedIdsViewModel model) {
        this.selectedIdsModel = model;
        synchronized (this) {
            // 0x20 is part of the 0x22c selection mask, so a new model recomputes the counts,
            // label, icon, color and visibility.
            dirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(148);
        requestRebind();
    }

    @Override
    public final void setUnsuccessfulTagsModel(UnsuccessfulTagsViewModel model) {
        this.unsuccessfulTagsModel = model;
        synchronized (this) {
            // 0x100 lies within the 0x300 mask, which hands the model to the tags row.
            dirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(206);
        requestRebind();
    }

    /**
     * Called for local field 0, the header model's pig LiveData; its bit 0x1 is in the 0x281 mask
     * that drives the warning button.
     */
    public final boolean onChangePenHeaderCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 3, the selected-count LiveData: 0x8 recomputes the selection values but not the
     * indicator maximum.
     */
    public final boolean onChangeSelectedCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Local field 2, the maximum: 0x4 recomputes the selection values and the indicator maximum,
     * but not the card's visibility.
     */
    public final boolean onChangeMaxCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    public final boolean onChangeUnsuccessfulTags(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }


    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for ids it does not know, so the caller can tell the variable was not
        // taken; the header model cannot be set through this method.
        boolean variableSet = true;
        if (88 == variableId) {
            setInstructionModel((LabelViewModel) variable);
        } else if (148 == variableId) {
            setSelectedIdsModel((SelectedIdsViewModel) variable);
        } else if (206 == variableId) {
            setUnsuccessfulTagsModel((UnsuccessfulTagsViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
