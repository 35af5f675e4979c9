/*
 * Shows the screen that follows a finished individual action. It offers a card to start again,
 * gives a prompt to a child ScanTagFragment, and fades the title back in on a fresh start. Tag
 * scans go to a TagScanHandler. When a pig arrives through onPigScanned, the current action
 * definition in BarnPenViewModel vets it, the pen data is kept or replaced, the selection is
 * narrowed to that pig and the screen moves to the perform-observe action.
 */
package eu.renrinex.android.fragment;

import app.databinding.adapters.ScreenTask;

import app.ui.binding.AbstractScrollCardBinding;

import app.model.Pig;

import app.ui2.DismissListener2;
import app.ui2.NavigateActionClickListener;
import app.ui2.SyncAwareFragment;
import app.ui2.TagScanCallback;

import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;


import androidx.navigation.fragment.FragmentKt;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;


import app.weight.filter.ScaleController;


import app.validation.ValidationError;

import app.actions.ActionDefinition;

import app.farm.JsonRecord;

import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;

import androidx.navigation.ActionOnlyNavDirections;
import androidx.navigation.NavController;

import app.pigs.BarnPenViewModel;
import app.pigs.PigSelectionViewModel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.DataBindingUtil;

public class PerformIndividualActionFinishedFragment extends SyncAwareFragment implements TagScanCallback, TagResultCallback {
    public AbstractScrollCardBinding binding;
    /**
     * True only when the fragment was created without saved state. onResume uses it to decide on
     * the title animation.
     */
    public boolean isFreshState;
    public final TagScanHandler scanDelegate = new TagScanHandler(this);

    @Override
    public final void onAttachFragment(androidx.fragment.app.Fragment fragment) {
        // The child scan fragment gets this screen's prompt text as soon as it attaches.
        if (fragment instanceof ScanTagFragment) {
            ((ScanTagFragment) fragment).getScannerViewModel().setText(getString(R.string.perform_individual_action_finished_attach_fragment));
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        this.isFreshState = bundle == null;
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        AbstractScrollCardBinding cardBinding = (AbstractScrollCardBinding) DataBindingUtil.inflate(layoutInflater, R.layout.fragment_restart_individual_action, viewGroup, false);
        this.binding = cardBinding;
        cardBinding.setLifecycleOwner(getViewLifecycleOwner());
        // findNavController throws if no NavController is found. The controller is handed to the
        // card's click listener.
        final NavController navController = FragmentKt.findNavController(this);
        this.binding.cardView.setOnClickListener(new NavigateActionClickListener(0, navController));
        return this.binding.getRoot();
    }

    @Override
    public final int onTagScanned(ScanTagFragment scanTagFragment, String tag, int source) {
        return this.scanDelegate.handleScan(scanTagFragment, tag, source);
    }

    @Override
    public final void onResume() {
        super.onResume();
        // The title starts transparent and a task is posted after the platform's short animation
        // time. The flag is never cleared in this class, so a fresh instance repeats this on every
        // resume.
        if (this.isFreshState) {
            this.binding.titleView.setAlpha(0.0f);
            this.binding.titleView.postDelayed(new ScreenTask(19, this), getResources().getInteger(android.R.integer.config_shortAnimTime));
        }
    }

    /**
     * Returns 0 when the fragment is no longer added, -1 when validation fails, and 1 after moving
     * on.
     */
    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int source) {
        // The scale is stopped before anything else, even on the early return.
        scaleController.stop();
        if (!isAdded()) {
            return 0;
        }
        BarnPenViewModel barnPenViewModel = (BarnPenViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionDefinition barn = barnPenViewModel.getBarn();
        if (barn != null) {
            // A pig that fails validation against a new entity gets the error message for 2000 ms,
            // and the selection is left alone.
            ValidationError validateNew = barn.validateNew(requireContext(), pig, barn.newEntity());
            if (validateNew != null) {
                AnalyticsLogger.log(0);
                DialogUtils.showErrorWithCallback(requireActivity(), validateNew.getMessage(requireContext()), 2000, new DismissListener2(scaleController, 20));
                return -1;
            }
            // The current pen data is kept only if it also validates for this pig; otherwise it is
            // replaced by a new entity.
            JsonRecord pen = barnPenViewModel.getPen();
            pen.prepare();
            if (barn.validateNew(requireContext(), pig, pen) != null) {
                barnPenViewModel.penData.setValue(barn.newEntity());
            }
        }
        AnalyticsLogger.log(1);
        PigSelection pigSelection = ((PigSelectionViewModel) getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
        // The selection is replaced so that it holds only the scanned pig.
        pigSelection.clear();
        pigSelection.addPigId(pig.getId());
        navigate(new ActionOnlyNavDirections(R.id.actionPerformObserve));
        return 1;
    }
}
