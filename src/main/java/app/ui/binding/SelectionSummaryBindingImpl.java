/*
 * Binds a SampleViewModel's LiveData values onto a summary card of text views. Counts become
 * number text, and a count that is null or below 1 hides its pair of views. The selection, maximum
 * and progress values decide which progress views show, and a plurals string reports how many pigs
 * are still to sample. onFieldChange and setRowModel only OR bits into mDirtyFlags and request a
 * rebind. executeBindings later snapshots and clears those bits, re-registers an observer on each
 * LiveData it reads, derives extra outcome bits, and touches only the views whose inputs changed.
 */
package app.ui.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import app.bindings.PigSelectionBinding;
import app.bindings.TextViewBindings;
import app.bindings.VisibilityBindingAdapter;
import app.databinding.adapters.ViewUtils;
import app.databinding.text.TextViewUtils;
import app.icons2.Colors;
import app.icons2.Icons;
import app.model.state.SampleViewModel;
import app.model.state.SamplingProgress;
import app.ui4.ClientUtils;

import com.google.android.material.card.MaterialCardView;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public final class SelectionSummaryBindingImpl extends SummaryCardBinding3 {

    /**
     * Views found by id rather than by binding tag. Each value is the slot mapBindings fills in
     * the bindings array, so 19 and 20 sit past the tagged range 0 to 18. Only slot 20 is passed
     * on, as the card view; slot 19 is mapped but not kept.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Pending-change bits shared between observer callbacks and executeBindings, always read and
     * written under the instance lock. Only bits up to 0x800 are ever stored here; the higher
     * outcome bits exist only in the local copy during a bind.
     */
    public long mDirtyFlags;

    static {
        sViewsWithIds.put(R.id.half_screen_guideline, 19);
        sViewsWithIds.put(R.id.appbar, 20);
    }


    /**
     * mapBindings walks the root once and returns 21 slots: the root, the tagged views and the two
     * id-only views. The private constructor then unpacks them.
     */
    public SelectionSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, sViewsWithIds));
    }

    /**
     * Each slot is cast to its view type in the superclass's parameter order, so slot 18 goes into
     * the pigLocation position ahead of slots 11 to 13. If the layout renumbers its tags, this
     * list must follow, or a cast fails at runtime.
     */
    private SelectionSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        this(bindingComponent, root, (TextView) bindings[1], (TextView) bindings[2], (TextView) bindings[3], (View) bindings[4], (TextView) bindings[5], (TextView) bindings[6], (TextView) bindings[7], (TextView) bindings[8], (TextView) bindings[9], (TextView) bindings[10], (TextView) bindings[18], (TextView) bindings[11], (TextView) bindings[12], (TextView) bindings[13], (MaterialCardView) bindings[20], (TextView) bindings[14], (TextView) bindings[15], (TextView) bindings[16], (TextView) bindings[17]);
        ((View) bindings[0]).setTag(null);
        ((View) bindings[1]).setTag(null);
        ((View) bindings[2]).setTag(null);
        ((View) bindings[3]).setTag(null);
        ((View) bindings[4]).setTag(null);
        ((View) bindings[5]).setTag(null);
        ((View) bindings[6]).setTag(null);
        ((View) bindings[7]).setTag(null);
        ((View) bindings[8]).setTag(null);
        ((View) bindings[9]).setTag(null);
        ((View) bindings[10]).setTag(null);
        ((View) bindings[11]).setTag(null);
        ((View) bindings[12]).setTag(null);
        ((View) bindings[13]).setTag(null);
        ((View) bindings[14]).setTag(null);
        ((View) bindings[15]).setTag(null);
        ((View) bindings[16]).setTag(null);
        ((View) bindings[17]).setTag(null);
        ((View) bindings[18]).setTag(null);
        // The root and tagged views had their binding tags cleared above once mapped. setRootTag
        // then links this binding to the root view, and invalidateAll schedules the first full
        // bind.
        setRootTag(root);
        invalidateAll();
    }

    /**
     * The same view references are also handed to the superclass constructor; executeBindings
     * writes to the views through these names.
     */
    public final TextView pigName;
    public final TextView pigNumber;
    public final TextView pigGender;
    public final View pigNameAlignment;
    public final TextView pigWeight;
    public final TextView pigStatus;
    public final TextView footerLabel;
    public final TextView pigDateOfBirth;
    public final TextView pigAge;
    public final TextView pigBreed;
    public final TextView pigSource;
    public final TextView pigPens;
    public final TextView pigComment;
    public final TextView pigTag;
    public final TextView createdView;
    public final TextView updatedView;
    public final TextView footerValue;

    /**
     * Takes every view explicitly. pigLocation and cardview are only forwarded to the superclass;
     * all other views are also kept in the fields above.
     */
    public SelectionSummaryBindingImpl(DataBindingComponent parentScope, View layout, TextView pigName, TextView pigNumber, TextView pigGender, View pigNameAlignment, TextView pigDateOfBirth, TextView pigAge, TextView pigBreed, TextView pigSource, TextView pigWeight, TextView pigStatus, TextView pigLocation, TextView pigPens, TextView pigTag, TextView pigComment, MaterialCardView cardview, TextView createdView, TextView updatedView, TextView footerLabel, TextView footerValue) {
        super(parentScope, layout, pigName, pigNumber, pigGender, pigNameAlignment, pigDateOfBirth, pigAge, pigBreed, pigSource, pigWeight, pigStatus, pigLocation, pigPens, pigTag, pigComment, cardview, createdView, updatedView, footerLabel, footerValue);
        this.pigName = pigName;
        this.pigNumber = pigNumber;
        this.pigGender = pigGender;
        this.pigNameAlignment = pigNameAlignment;
        this.pigWeight = pigWeight;
        this.pigStatus = pigStatus;
        this.footerLabel = footerLabel;
        this.pigDateOfBirth = pigDateOfBirth;
        this.pigAge = pigAge;
        this.pigBreed = pigBreed;
        this.pigSource = pigSource;
        this.pigPens = pigPens;
        this.pigComment = pigComment;
        this.pigTag = pigTag;
        this.createdView = createdView;
        this.updatedView = updatedView;
        this.footerValue = footerValue;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs: 0x800 is part of every section mask in executeBindings, so
            // it alone forces every section to run and any narrower pending bits become redundant.
            this.mDirtyFlags = 2048L;
        }

        // Schedules executeBindings instead of running it inline, so several changes before the
        // next pass share one bind.
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any leftover bit means the views are stale, including a bit set while a bind was
            // running.
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot index passed to the registration calls in executeBindings: 0
        // progress, 1 total, 2 selectionCount, 3 the PigSelection object, 4 status, 5 enabled, 6
        // the selection LiveData, 7 limit, 8 maximum, 9 tissueCount. Each case ORs bit 1 shifted
        // left by its slot. fieldId 0 marks a whole-value change; any other fieldId is ignored and
        // no rebind is requested.
        switch (localFieldId) {
            case 0:
                return this.onChangeItemsPage(fieldId);
            case 1:
                return this.onChangeTotal(fieldId);
            case 2:
                return this.onChangeSelectionCount(fieldId);
            case 3:
                return this.onChangeSelection(fieldId);
            case 4:
                return this.onChangeStatus(fieldId);
            case 5:
                return this.onChangeEnabled(fieldId);
            case 6:
                return this.onChangeTitle(fieldId);
            case 7:
                return this.onChangeLimit(fieldId);
            case 8:
                return this.onChangeMaximum(fieldId);
            case 9:
                // Slot 9, tissueCount, is handled inline and sets 0x200, a bit that appears only
                // in the loading-count mask 0xe00.
                if (fieldId == 0) {
                    synchronized (this) {
                        this.mDirtyFlags |= 0x200L;
                        return true;
                    }
                }
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Bits 0x1-0x200 track the view model's fields, 0x400 the view model itself, 0x800 a full rebind.
        long dirtyFlags;
        // Snapshot and clear under the lock, so a change that arrives while views are being
        // updated sets a fresh bit and causes another pass instead of being lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        SampleViewModel viewModel = rowModel;
        boolean maximumIsZero;
        boolean maximumPositive;
        Integer loadingCount;
        Integer limitCount;
        int breedCountIsNull;
        int limitCountIsNull;
        String descriptionPlural;
        Integer breedCount;
        androidx.lifecycle.LiveData progressData;
        SamplingProgress samplingProgress;
        Boolean enabled;
        PigSelection selection;
        int selectedCountIsNull;
        boolean notEmpty;
        int selectionIsNull;
        Integer selectedCount;
        Integer totalCount;
        int loadingCountIsNull;
        androidx.lifecycle.LiveData maximumData;
        Integer maximumCount;
        // During the bind, the local copy gains outcome bits above 0xfff: 0x1000/0x2000 selection
        // non-empty/empty, 0x4000/0x8000 status present/null, 0x10000/0x20000 selection count
        // present/null, 0x40000/0x80000 emptyOrNoMaximum false/true, 0x100000/0x200000 selection
        // present/null, 0x400000/0x800000 tissue count present/null, 0x1000000/0x2000000 limit
        // present/null, 0x4000000/0x8000000 notEmpty false/true. Later code tests these bits so
        // only the branch that applies runs.
        if ((dirtyFlags & 0xfffL) != 0L) {
            // Each section mask is the section's own bit plus 0x400 and 0x800, so a new model or a
            // full rebind re-reads every LiveData, while a single field change re-reads only its
            // own.
            if ((dirtyFlags & 0xc01L) != 0L) {
                if (viewModel != null) {
                    progressData = viewModel.progress;
                }
                else {
                    progressData = null;
                }
                // The observer is re-registered on every read, so a new model's LiveData replaces
                // the old one in slot 0.
                this.updateLiveDataRegistration(0, progressData);
                if (progressData != null) {
                    samplingProgress = (SamplingProgress) progressData.getValue();
                }
                else {
                    samplingProgress = null;
                }
                int remaining;
                if (samplingProgress != null) {
                    // Pigs still to sample, or 0 when there is no progress value. For example,
                    // totalPigs 12 and sampledPigs 9 give 3, which picks the plural form and is
                    // also the format argument for the string shown in locationText.
                    remaining = samplingProgress.totalPigs - samplingProgress.sampledPigs;
                }
                else {
                    remaining = 0;
                }
                descriptionPlural = this.locationText.getResources().getQuantityString(2131755194, remaining, Integer.valueOf(remaining));
                descriptionPlural = this.locationText.getResources().getQuantityString(2131755194, remaining, Integer.valueOf(remaining));

            }
            else {
                progressData = null;
                samplingProgress = null;
                descriptionPlural = null;
            }
            if ((dirtyFlags & 0xc02L) != 0L) {
                androidx.lifecycle.LiveData totalData;
                if (viewModel != null) {
                    totalData = viewModel.total;
                }
                else {
                    totalData = null;
                }
                this.updateLiveDataRegistration(1, totalData);
                if (totalData != null) {
                    totalCount = (Integer) totalData.getValue();
                }
                else {
                    totalCount = null;
                }
            }
            else {
                totalCount = null;
            }
            // A null count sets 0x20000 and a present count sets 0x10000; the comparison against 1
            // waits until all reads are done.
            long selectedCountFlags = dirtyFlags & 0xc04L;
            if (selectedCountFlags != 0L) {
                androidx.lifecycle.LiveData selectionCountData;
                if (viewModel != null) {
                    selectionCountData = viewModel.selectionCount;
                }
                else {
                    selectionCountData = null;
                }
                this.updateLiveDataRegistration(2, selectionCountData);
                if (selectionCountData != null) {
                    selectedCount = (Integer) selectionCountData.getValue();
                }
                else {
                    selectedCount = null;
                }

                if (selectedCount == null) {
                    selectedCountIsNull = 1;
                }
                else {
                    selectedCountIsNull = 0;
                }
                if (selectedCountFlags != 0L) {
                    if (selectedCountIsNull != 0) {
                        dirtyFlags |= 0x20000L;
                    }
                    else {
                        dirtyFlags |= 0x10000L;
                    }
                }
            }else{
                selectedCount = null;
                selectedCountIsNull = 0;
            }

            // The status LiveData is read as an Integer. It drives pigBreed and pigSource the same
            // way selectionCount drives pigName and pigNumber.
            long breedCountFlags = dirtyFlags & 0xc10L;
            if (breedCountFlags != 0L) {
                androidx.lifecycle.LiveData statusData;
                if (viewModel != null) {
                    statusData = viewModel.status;
                }
                else {
                    statusData = null;
                }
                this.updateLiveDataRegistration(4, statusData);
                if (statusData != null) {
                    breedCount = (Integer) statusData.getValue();
                }
                else {
                    breedCount = null;
                }
                if (breedCount == null) {
                    breedCountIsNull = 1;
                }
                else {
                    breedCountIsNull = 0;
                }
                if (breedCountFlags != 0L) {
                    if (breedCountIsNull != 0) {
                        dirtyFlags |= 0x8000L;
                    }
                    else {
                        dirtyFlags |= 0x4000L;
                    }
                }
            }else{
                breedCount = null;
                breedCountIsNull = 0;
            }

            // Kept as a nullable Boolean and passed unchanged to the visibility adapter for
            // footerLabel and footerValue.
            if ((dirtyFlags & 0xc20L) != 0L) {
                androidx.lifecycle.LiveData enabledData;
                if (viewModel != null) {
                    enabledData = viewModel.enabled;
                }
                else {
                    enabledData = null;
                }
                this.updateLiveDataRegistration(5, enabledData);
                if (enabledData != null) {
                    enabled = (Boolean) enabledData.getValue();
                }else{
                    enabled = null;
                }

            }else{
                enabled = null;
            }

            // Mask 0xd49 adds the progress (0x1), selection-object (0x8) and maximum (0x100) bits,
            // because the empty, null and notEmpty outcomes set here feed the completion and
            // maximum logic below.
            if ((dirtyFlags & 0xd49L) != 0L) {
                androidx.lifecycle.LiveData selectionData;
                if (viewModel != null) {
                    selectionData = viewModel.selection;
                }
                else {
                    selectionData = null;
                }
                this.updateLiveDataRegistration(6, selectionData);
                if (selectionData != null) {
                    selection = (PigSelection) selectionData.getValue();
                }
                else {
                    selection = null;
                }
                // Also observes the PigSelection object itself in slot 3, so changes it reports
                // (bit 0x8) trigger a rebind, not only a new value in the LiveData.
                this.updateRegistration(3, selection);

                // notEmpty is computed only when an input under mask 0xc49 changed, and is false
                // for a null selection; the views that use it are guarded by the same mask.
                long notEmptyFlags = dirtyFlags & 0xc49L;
                if (notEmptyFlags != 0L) {
                    if (selection != null) {
                        notEmpty = selection.isNotEmpty();
                    }else{
                        notEmpty = false;
                    }
                    if (notEmptyFlags != 0L) {
                        if (notEmpty) {
                            dirtyFlags |= 0x8000000L;
                        }
                        else {
                            dirtyFlags |= 0x4000000L;
                        }
                    }
                }else{
                    notEmpty = false;
                }

                // This null flag later counts as empty and picks 0x200000 or 0x100000.
                if (selection == null) {
                    selectionIsNull = 1;
                }
                else {
                    selectionIsNull = 0;
                }

                if ((dirtyFlags & 0xd49L) != 0L) {
                    if (selectionIsNull != 0) {
                        dirtyFlags |= 0x200000L;
                    }
                    else {
                        dirtyFlags |= 0x100000L;
                    }
                }
            }else{
                selection = null;
                selectionIsNull = 0;
                notEmpty = false;
            }


            // Same pattern as the other counts: limit is read, its observer is re-registered, and
            // its null outcome is recorded in 0x2000000 or 0x1000000.
            long limitFlags = dirtyFlags & 0xc80L;
            if (limitFlags != 0L) {
                androidx.lifecycle.LiveData limitData;
                if (viewModel != null) {
                    limitData = viewModel.limit;
                }
                else {
                    limitData = null;
                }

                this.updateLiveDataRegistration(7, limitData);
                if (limitData != null) {
                    limitCount = (Integer) limitData.getValue();
                }else{
                    limitCount = null;
                }

                if (limitCount == null) {
                    limitCountIsNull = 1;
                }
                else {
                    limitCountIsNull = 0;
                }

                if (limitFlags != 0L) {
                    if (limitCountIsNull != 0) {
                        dirtyFlags |= 0x2000000L;
                    }
                    else {
                        dirtyFlags |= 0x1000000L;
                    }
                }
            }else{
                limitCount = null;
                limitCountIsNull = 0;
            }

            // A null maximum unboxes to 0 and so counts as zero. Null or 0 gives maximumIsZero
            // true and maximumPositive false; 5 gives false and true; a negative value makes both
            // false.
            if ((dirtyFlags & 0xd00L) != 0L) {
                if (viewModel != null) {
                    maximumData = viewModel.maximum;
                }else{
                    maximumData = null;
                }

                this.updateLiveDataRegistration(8, maximumData);

                if (maximumData != null) {
                    maximumCount = (Integer) maximumData.getValue();
                }else{
                    maximumCount = null;
                }

                int maximum = ViewDataBinding.safeUnbox(maximumCount);
                if (maximum == 0) {
                    maximumIsZero = true;
                }else{
                    maximumIsZero = false;
                }
                maximumPositive = maximum > 0;
            }else{
                maximumData = null;
                maximumCount = null;
                maximumPositive = false;
                maximumIsZero = false;
            }

            // tissueCount is read into loadingCount under mask 0xe00, which only 0x200, 0x400 and
            // 0x800 reach.
            long loadingFlags = dirtyFlags & 0xe00L;
            if (loadingFlags != 0L) {
                androidx.lifecycle.LiveData loadingData;
                if (viewModel != null) {
                    loadingData = viewModel.tissueCount;
                }else{
                    loadingData = null;
                }

                this.updateLiveDataRegistration(9, loadingData);
                if (loadingData != null) {
                    loadingCount = (Integer) loadingData.getValue();
                }else{
                    loadingCount = null;
                }

                if (loadingCount == null) {
                    loadingCountIsNull = 1;
                }else{
                    loadingCountIsNull = 0;
                }

                if (loadingFlags != 0L) {
                    if (loadingCountIsNull != 0) {
                        dirtyFlags |= 0x800000L;
                    }
                    else {
                        dirtyFlags |= 0x400000L;
                    }
                }
            }else{
                loadingCount = null;
                loadingCountIsNull = 0;
            }

        }
        else {
            // No tracked input changed, so every derived value takes a neutral default, no outcome
            // bit is set, and no view below is touched.
            limitCount = null;
            loadingCount = null;
            enabled = null;
            selection = null;
            loadingCountIsNull = 0;
            breedCount = null;
            progressData = null;
            samplingProgress = null;
            descriptionPlural = null;
            totalCount = null;
            selectionIsNull = 0;
            limitCountIsNull = 0;
            selectedCount = null;
            selectedCountIsNull = 0;
            breedCountIsNull = 0;
            notEmpty = false;
            maximumPositive = false;
            maximumIsZero = false;
            maximumData = null;
            maximumCount = null;
        }

        boolean samplingComplete;
        // Progress was read only under mask 0xc01, so when a selection change alone made notEmpty
        // true, progress is read and observed again here. Sampling counts as complete once
        // sampledPigs reaches totalPigs, for example 10 of 10 or 11 of 10.
        if ((dirtyFlags & 0x8000000L) != 0L) {
            if (viewModel != null) {
                progressData = viewModel.progress;
            }
            this.updateLiveDataRegistration(0, progressData);
            if (progressData != null) {
                samplingProgress = (SamplingProgress) progressData.getValue();
            }
            if (samplingProgress != null && samplingProgress.sampledPigs >= samplingProgress.totalPigs) {
                samplingComplete = true;
            }else{
                samplingComplete = false;
            }
        }
        else {
            samplingComplete = false;
        }

        boolean selectionEmpty;
        // isEmpty is asked only of a non-null selection; the null case is folded in further down.
        if ((dirtyFlags & 0x100000L) != 0L && selection != null) {
            selectionEmpty = selection.isEmpty();
        }
        else {
            selectionEmpty = false;
        }

        boolean hideSelectedCount;
        // A count that is present but below 1, such as 0 or -2, hides its views. A null count is
        // caught by the null-flag blocks below, so both paths end with hideSelectedCount true.
        if ((dirtyFlags & 0x10000L) != 0L && ViewDataBinding.safeUnbox(selectedCount) < 1) {
            hideSelectedCount = true;
        }
        else {
            hideSelectedCount = false;
        }

        boolean hideBreedCount;
        if ((dirtyFlags & 0x4000L) != 0L && ViewDataBinding.safeUnbox(breedCount) < 1) {
            hideBreedCount = true;
        }
        else {
            hideBreedCount = false;
        }

        boolean hideLimitCount;
        if ((dirtyFlags & 0x1000000L) != 0L && ViewDataBinding.safeUnbox(limitCount) < 1) {
            hideLimitCount = true;
        }
        else {
            hideLimitCount = false;
        }

        boolean hideLoadingCount;
        if ((dirtyFlags & 0x400000L) != 0L && ViewDataBinding.safeUnbox(loadingCount) < 1) {
            hideLoadingCount = true;
        }
        else {
            hideLoadingCount = false;
        }

        // Null flags are folded in here: a null count also hides its views. When a section did not
        // run, its flag is reset to false, and its views are not updated in that pass.
        if ((dirtyFlags & 0xc10L) != 0L) {
            if (breedCountIsNull != 0) {
                hideBreedCount = true;
            }
        }
        else {
            hideBreedCount = false;
        }

        if ((dirtyFlags & 0xc04L) != 0L) {
            if (selectedCountIsNull != 0) {
                hideSelectedCount = true;
            }
        }
        else {
            hideSelectedCount = false;
        }

        // A null selection is treated as empty. The result then picks 0x2000 or 0x1000, and only
        // the non-empty path re-reads maximum.
        long selectionFlags = dirtyFlags & 0xd49L;
        if (selectionFlags != 0L) {
            if (selectionIsNull != 0) {
                selectionEmpty = true;
            }
            if (selectionFlags != 0L) {
                if (selectionEmpty) {
                    dirtyFlags |= 0x2000L;
                }
                else {
                    dirtyFlags |= 0x1000L;
                }
            }
        }
        else {
            selectionEmpty = false;
        }

        if ((dirtyFlags & 0xe00L) != 0L) {
            if (loadingCountIsNull != 0) {
                hideLoadingCount = true;
            }
        }
        else {
            hideLoadingCount = false;
        }

        if ((dirtyFlags & 0xc80L) != 0L) {
            if (limitCountIsNull != 0) {
                hideLimitCount = true;
            }
        }
        else {
            hideLimitCount = false;
        }

        // The completion views switch only when the selection is non-empty and sampling is
        // complete, for example a selection with items and 10 of 10 sampled.
        boolean showComplete;
        if ((dirtyFlags & 0xc49L) != 0L && notEmpty) {
            showComplete = samplingComplete;
        }
        else {
            showComplete = false;
        }

        // Under mask 0xd49 the maximum section (0xd00) may not have run, for example on a
        // selection-only change, which leaves maximumIsZero at false. Re-reading maximum here
        // keeps emptyOrNoMaximum correct for a non-empty selection.
        if ((dirtyFlags & 0x1000L) != 0L) {
            if (viewModel != null) {
                maximumData = viewModel.maximum;
            }
            this.updateLiveDataRegistration(8, maximumData);
            if (maximumData != null) {
                maximumCount = (Integer) maximumData.getValue();
            }
            if (ViewDataBinding.safeUnbox(maximumCount) == 0) {
                maximumIsZero = true;
            }
            else {
                maximumIsZero = false;
            }
        }

        // True for an empty or null selection, or for a maximum of 0 or null.
        long emptyFlags = dirtyFlags & 0xd49L;
        boolean emptyOrNoMaximum;
        if (emptyFlags != 0L) {
            if (selectionEmpty) {
                emptyOrNoMaximum = true;
            }
            else {
                emptyOrNoMaximum = maximumIsZero;
            }
            if (emptyFlags != 0L) {
                if (emptyOrNoMaximum) {
                    dirtyFlags |= 0x80000L;
                }
                else {
                    dirtyFlags |= 0x40000L;
                }
            }
        }
        else {
            emptyOrNoMaximum = false;
        }

        // With a non-empty selection and a non-zero maximum, completion is recomputed from
        // progress; without a progress value the earlier samplingComplete stays.
        if ((dirtyFlags & 0x40000L) != 0L) {
            if (viewModel != null) {
                progressData = viewModel.progress;
            }
            this.updateLiveDataRegistration(0, progressData);
            if (progressData != null) {
                samplingProgress = (SamplingProgress) progressData.getValue();
            }
            if (samplingProgress != null) {
                samplingComplete = samplingProgress.sampledPigs >= samplingProgress.totalPigs;
            }
        }

        // Final rule for hiding locationText: the selection is empty or null, maximum is 0 or
        // null, or sampledPigs has reached totalPigs. For example, 7 of 10 sampled, a non-empty
        // selection and maximum 4 keep it shown with the count 3.
        long completeFlags = dirtyFlags & 0xd49L;
        if (completeFlags != 0L) {
            if (emptyOrNoMaximum) {
                samplingComplete = true;
            }
        }
        else {
            samplingComplete = false;
        }

        if ((dirtyFlags & 0xc04L) != 0L) {
            TextViewBindings.setNumberText(this.pigName, selectedCount);
            VisibilityBindingAdapter.setGone(this.pigName, hideSelectedCount);
            VisibilityBindingAdapter.setGone(this.pigNumber, hideSelectedCount);
        }
        // Mask 0xc48 leaves out progress and maximum; selectionEmpty here already includes the
        // null case.
        if ((dirtyFlags & 0xc48L) != 0L) {
            VisibilityBindingAdapter.setGone(this.pigGender, selectionEmpty);
            PigSelectionBinding.bindSelectionSummary(this.pigGender, selection);
        }
        // pigNameAlignment shows only for a positive maximum, while pigWeight and pigStatus swap
        // on a maximum of zero or null.
        if ((dirtyFlags & 0xd00L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.pigNameAlignment, maximumPositive);
            VisibilityBindingAdapter.setInvisible(this.pigWeight, maximumIsZero);
            VisibilityBindingAdapter.setVisible(this.pigStatus, maximumIsZero);
            TextViewBindings.setNumberText(this.footerLabel, maximumCount);
        }
        if ((dirtyFlags & 0xc80L) != 0L) {
            TextViewBindings.setNumberText(this.pigDateOfBirth, limitCount);
            VisibilityBindingAdapter.setGone(this.pigDateOfBirth, hideLimitCount);
            VisibilityBindingAdapter.setGone(this.pigAge, hideLimitCount);
        }
        if ((dirtyFlags & 0xc10L) != 0L) {
            TextViewBindings.setNumberText(this.pigBreed, breedCount);
            VisibilityBindingAdapter.setGone(this.pigBreed, hideBreedCount);
            VisibilityBindingAdapter.setGone(this.pigSource, hideBreedCount);
        }
        // The text follows progress changes (0xc01), while the visibility of the same view follows
        // the wider mask 0xd49 on the next statement.
        if ((dirtyFlags & 0xc01L) != 0L) {
            TextViewUtils.setTextIfChanged(this.locationText, descriptionPlural);
        }
        if (completeFlags != 0L) {
            VisibilityBindingAdapter.setGone(this.locationText, samplingComplete);
        }
        // Styling that depends on no model value runs only on a full rebind, meaning the first
        // bind or invalidateAll, and not on model or field changes.
        if ((dirtyFlags & 0x800L) != 0L) {
            ViewUtils.tintText(this.locationText, 2131099920, this.locationText, null);
            ClientUtils.applyTextStyle(this.pigPens, 2131165379, this.pigPens, Colors.DEFAULT, null);
            ViewUtils.tintIcon(this.pigComment, 2131099912, this.pigComment, Icons.DEFAULT, null);
            ViewUtils.tintText(this.pigComment, 2131099914, this.pigComment, null);
        }
        if ((dirtyFlags & 0xc02L) != 0L) {
            TextViewBindings.setNumberText(this.pigPens, totalCount);
        }
        // pigTag and pigComment swap places once the selection is non-empty and sampling is
        // complete.
        if ((dirtyFlags & 0xc49L) != 0L) {
            VisibilityBindingAdapter.setGone(this.pigTag, showComplete);
            VisibilityBindingAdapter.setVisible(this.pigComment, showComplete);
        }
        if ((dirtyFlags & 0xe00L) != 0L) {
            TextViewBindings.setNumberText(this.createdView, loadingCount);
            VisibilityBindingAdapter.setGone(this.createdView, hideLoadingCount);
            VisibilityBindingAdapter.setGone(this.updatedView, hideLoadingCount);
        }
        // A null enabled value is passed as it is; how null is shown is up to
        // VisibilityBindingAdapter.setVisible.
        if ((dirtyFlags & 0xc20L) != 0L) {
            VisibilityBindingAdapter.setVisible(this.footerLabel, enabled);
            VisibilityBindingAdapter.setVisible(this.footerValue, enabled);
        }
    }

    @Override
    public final void setRowModel(SampleViewModel rowModel) {
        // The new model's LiveData fields are read on the next bind, because 0x400 is in every
        // section mask; notifyPropertyChanged reports the change under the same id that
        // setVariable accepts.
        this.rowModel = rowModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x400L;
        }
        notifyPropertyChanged(209);
        this.requestRebind();
    }

    /**
     * Each handler below ORs the bit for the slot onFieldChange routes to it and returns true so a
     * rebind follows; other field ids return false. This one is reached from slot 2, the selection
     * count.
     */
    public final boolean onChangeSelectionCount(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 4L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from slot 7, limit; 0x80 reaches the limit section only.
     */
    public final boolean onChangeLimit(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x80L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from slot 4, status; 0x10 reaches the status section only.
     */
    public final boolean onChangeStatus(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x10L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from slot 5, enabled; 0x20 reaches the footer visibility section only.
     */
    public final boolean onChangeEnabled(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x20L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from slot 1, total; 0x2 updates only the pigPens number.
     */
    public final boolean onChangeTotal(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from slot 6, the selection LiveData; 0x40 appears only in the selection masks.
     */
    public final boolean onChangeTitle(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x40L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from slot 3, the PigSelection object; 0x8 appears only in the selection masks.
     */
    public final boolean onChangeSelection(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from slot 0, progress; 0x1 feeds the remaining-count text and the completion logic.
     */
    public final boolean onChangeItemsPage(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Reached from slot 8, maximum; 0x100 feeds the maximum views and the empty-or-no-maximum
     * logic.
     */
    public final boolean onChangeMaximum(int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x100L;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Only id 209 sets the row model, and a value of another type there throws
        // ClassCastException. Any other id returns false, so the caller knows this binding has no
        // such variable.
        if (209 == variableId) {
            setRowModel((SampleViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
