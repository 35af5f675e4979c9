/*
 * Handles pigs scanned for the current action and lists the selected ones. In every mode except 5,
 * onPigScanned opens the details of a pig that is already selected and ignores a pig whose ear tag
 * is not in the unsuccessful set. Mode 5 skips both checks. A pig that reaches validation against
 * the barn action and pen either ends in an error message or dialog, or has its tag removed and is
 * added to the selection. showPigDetails stops the reader while the detail dialog opens.
 * onCreateView wraps the parent's view in a frame and, given a container, builds two popups that
 * the export button uses.
 */
package eu.renrinex.android.fragment;

import app.ui.binding.StageFilterBinding;
import app.ui.binding.CardActionsBinding;
import app.ui.binding.ExtendedFabBinding3;

import app.ui.PigDetailFragment;
import app.ui.LifecycleCallback;
import app.ui.ActionClickListener2;

import app.model.Pig;

import app.ui2.DismissDispatcher;
import app.ui2.UnsuccessfulTagsFragment;


import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.cache.holder.EarTagIssueDialogBuilder;

import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import app.weight.filter.ScaleController;
import app.weight.filter.RfidReaderController;

import app.actions.ActionDefinition;

import app.validation.ValidationError;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import eu.renrinex.android.PigSelection;

import app.pigs.BarnPenViewModel;
import app.pigs.StageFilterViewModel;

import app.widget.TooltipPopup;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import eu.renrinex.android.R;

public class PerformActionPigListFragment extends UnsuccessfulTagsFragment {
    /**
     * Popup built from the pig selection filter layout; stays null when onCreateView had no
     * container.
     */
    public TooltipPopup locationDetailsLayout;
    /**
     * Popup built from the stage filter layout bound to StageFilterViewModel; stays null when
     * onCreateView had no container.
     */
    public TooltipPopup pigDetailsLayout;
    /** The tag reader, under the name the pig detail dialog's close callback (LifecycleCallback) stops it by. */
    public final ScaleController timer = this.readerController;
    /** The tag reader, under the name the actions button checks before it opens a popup. */
    public final RfidReaderController helpView = this.readerController;

    /** Reading pauses while a popup of the actions button is open. */
    public final void suspendHelp() {
        this.readerController.stop();
    }

    /** The popup was closed: reading goes on, as after an error message (DismissDispatcher). */
    public final void onPopupDismissed() {
        this.resetReader();
    }

    @Override
    public final int getChoiceMode() {
        return 2;
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int mode) {
        PigSelection pigSelection = this.getPigSelection();
        // Returns 1 when the pig is opened or added, 0 when it is ignored, -1 on a validation
        // error and 2 when an already-selected pig passes validation. The last case is reachable
        // only in mode 5, because other modes return here for selected pigs.
        if(mode != 5 && pigSelection.contains(pig)) {
            AnalyticsLogger.logEvent(1);
            this.showPigDetails(pig.getId());
            return 1;
        }
        // Outside mode 5, only pigs whose ear tag is in the unsuccessful set go on to validation,
        // so a pig without a tag is ignored.
        if(mode != 5 && (pig.getEarTag() == null || !this.isUnsuccessfulTag(pig.getEarTag()))) {
            return 0;
        }
        ValidationError errorMessage;
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel)this.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionDefinition actionDefinition = barnPenViewModel.getBarn();
        // With no barn action there is nothing to validate against, and the pig goes straight on
        // to be added.
        if(actionDefinition != null) {
            errorMessage = actionDefinition.validateNew(this.requireContext(), pig, barnPenViewModel.getPen());
        }
        else {
            errorMessage = null;
        }
        if(errorMessage != null) {
            // The event is logged only outside mode 5.
            if(mode != 5) {
                AnalyticsLogger.logEvent(0);
            }
            // Mode 5 shows an ear tag issue dialog with locate and delete actions, the validation
            // message and the scan's controller.
            if(mode == 5) {
                this.requireContext();
                String earTag = pig.getEarTag();
                EarTagIssueDialogBuilder holder = new EarTagIssueDialogBuilder(earTag, false);
                Bundle bundle = holder.arguments;
                bundle.putBoolean("ShowLocateAction", true);
                bundle.putBoolean("ShowDeleteAction", true);
                bundle.putCharSequence("Message", errorMessage.getMessage(this.requireContext()));
                holder.fragment = this;
                holder.scaleController = scaleController;
                holder.showEarTagIssueDialog();
            }
            else {
                DismissDispatcher dismissCallback;
                // The reader is stopped only if it is enabled and not busy, and only then does the
                // message get a DismissDispatcher to resume reading when it closes. Otherwise the
                // message is shown with no callback, using the duration argument 2000.
                if(scaleController.isEnabled() && !scaleController.isBusy()) {
                    scaleController.stop();
                    dismissCallback = new DismissDispatcher(2, this);
                }
                else {
                    dismissCallback = null;
                }
                DialogUtils.show(this.getContext(), errorMessage.getMessage(this.requireContext()), 2000, dismissCallback);
            }
            return -1;
        }
        // A pig that passes leaves the unsuccessful set, and the action is bound to the pen before
        // the selection is checked.
        this.removeTag(pig.getEarTag());
        boolean z = pigSelection.contains(pig);
        if(actionDefinition != null) {
            actionDefinition.bindEntity(barnPenViewModel.getPen());
        }
        if(z) {
            AnalyticsLogger.logEvent(2);
            return 2;
        }
        AnalyticsLogger.logEvent(1);
        // Only a pig not yet in the selection is added; an already-selected pig returns 2 and is
        // left as it is.
        pigSelection.addPigId(pig.getId());
        return 1;
    }

    // Rows of the list open the pig's details.
    @Override
    public final void notifyPigSelected(Long pigId) {
        this.showPigDetails(pigId);
    }

    public final void showPigDetails(Long l) {
        // A null id does nothing. Otherwise the reader is stopped before the dialog is shown in
        // the child fragment manager with no tag.
        if(l == null) {
            return;
        }
        this.readerController.stop();
        Bundle bundle = new Bundle();
        bundle.putLong("nl.leeo.extra.PIG_ID", l.longValue());
        PigDetailFragment pigDetailFragment = new PigDetailFragment();
        pigDetailFragment.setArguments(bundle);
        // LifecycleCallback variant 1 follows the dialog's lifecycle.
        pigDetailFragment.getLifecycle().addObserver(new LifecycleCallback(1, this));
        pigDetailFragment.show(this.getChildFragmentManager(), null);
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        ExtendedFabBinding3 fabOverlayBinding = (ExtendedFabBinding3)DataBindingUtil.inflate(layoutInflater, R.layout.performable_action_pig_list_frame, viewGroup, false);
        ViewGroup container = fabOverlayBinding.fabContainer;
        // The parent's list is created with fabContainer as its parent and placed inside it.
        container.addView(super.onCreateView(layoutInflater, container, bundle));
        // The popups are inflated against the window's root view, so they are built only when a
        // container is given. Without one, the export button is hidden (8 is View.GONE).
        if(viewGroup != null) {
            ViewModelStore viewModelStore = this.getViewModelStore();
            ViewModelProvider.Factory factory = this.getDefaultViewModelProviderFactory();
            ViewModelProvider provider = e0_2.m(factory, "factory", viewModelStore, factory, this.getDefaultViewModelCreationExtras());
            KClass kClass = Reflection.getOrCreateKotlinClass(StageFilterViewModel.class);
            String name = kClass.getQualifiedName();
            // getQualifiedName is null for local and anonymous classes, which cannot be keyed.
            if (name == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            // The default key is the one a get by class uses, so this is the instance stored for
            // StageFilterViewModel in this fragment's own store.
            StageFilterViewModel stageFilterViewModel = (StageFilterViewModel)provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(name), kClass);
            StageFilterBinding stageFilterBinding = (StageFilterBinding)DataBindingUtil.inflate(layoutInflater, R.layout.pop_up_pig_filter, (ViewGroup)viewGroup.getRootView(), false);
            // bind the view model to the pig details popup and request a rebind
            stageFilterBinding.setViewModel(stageFilterViewModel);
            this.pigDetailsLayout = TooltipPopup.create(stageFilterBinding.getRoot());
            ViewDataBinding fragmentDetectHealthActionsBinding = (CardActionsBinding)DataBindingUtil.inflate(layoutInflater, R.layout.pop_up_pig_selection_filter, (ViewGroup)viewGroup.getRootView(), false);
            this.locationDetailsLayout = TooltipPopup.create(fragmentDetectHealthActionsBinding.getRoot());
            // ActionClickListener2 variant 2 receives the selection filter binding, the frame
            // binding and the stage filter model, with both popups reachable through this
            // fragment.
            fabOverlayBinding.exportButton.setOnClickListener(new ActionClickListener2(this, fragmentDetectHealthActionsBinding, fabOverlayBinding, stageFilterViewModel, 2));
        }
        else {
            fabOverlayBinding.exportButton.setVisibility(8);
        }
        return fabOverlayBinding.getRoot();
    }
}
