/*
 * Checks a scanned pen, a scanned pig or a pig picked in the ear-tag issue dialog, and turns the
 * one it accepts into the current PigSelection before moving to the next destination. Both scan
 * handlers stop the scale and read the action definition and action data from the shared
 * BarnPenViewModel. Each then either shows a message and returns -1, or replaces the selection and
 * returns 1. The selection lives in PigSelectionViewModel and is reached through getSelection, so
 * every accepting path clears it first and leaves exactly one pen id or one pig id in it. Raw tag
 * scans go to tagScanHandler.
 */
package eu.renrinex.android.fragment;

import app.actions.ActionDefinition;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.helpers.RfidTagCallback;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;
import app.model.Pen;
import app.model.Pig;
import app.pigs.BarnPenViewModel;
import app.pigs.PigSelectionViewModel;
import app.ui.EarTagIssueDialog;
import app.ui.PigSelectionListener;
import app.ui.binding.ScanResultBinding;
import app.ui2.BaseListFragment;
import app.ui2.PigSelectionClickListener2;
import app.ui2.TagScanCallback;
import app.validation.ValidationError;
import app.weight.filter.ScaleController;

import androidx.databinding.DataBindingUtil;

import kotlin.jvm.internal.Reflection;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import eu.renrinex.android.PigSelection;

import androidx.navigation.ActionOnlyNavDirections;
import eu.renrinex.android.R;

public class PerformActionPigSelectionFragment extends BaseListFragment implements TagScanCallback, TagResultCallback, RfidTagCallback, PigSelectionListener {
    /**
     * Built with this fragment as its argument; onTagScanned passes every scan to it and returns
     * its result unchanged.
     */
    public final TagScanHandler tagScanHandler = new TagScanHandler(this);

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ScanResultBinding binding = (ScanResultBinding) DataBindingUtil.inflate(inflater, 2131493047, container, false);
        // Ties LiveData-backed bindings to the view's lifecycle rather than the fragment's, so
        // they stop updating once the view is destroyed.
        binding.setLifecycleOwner(getViewLifecycleOwner());
        Drawable drawable = requireContext().getDrawable(2131241004);
        binding.statusIcon.setImageDrawable(drawable);
        // The four cards share one listener class, and only the second argument, 0 to 3, tells
        // their clicks apart.
        binding.statusCard.setOnClickListener(new PigSelectionClickListener2(this, 0));
        binding.detailCard.setOnClickListener(new PigSelectionClickListener2(this, 1));
        binding.footerCard.setOnClickListener(new PigSelectionClickListener2(this, 2));
        binding.actionCard.setOnClickListener(new PigSelectionClickListener2(this, 3));
        return binding.getRoot();
    }

    @Override
    public final CharSequence getHintText() {
        return getText(2131887555);
    }

    @Override
    public final int onTagScanned(final ScanTagFragment fragment, final String data, int epochTime) {
        return tagScanHandler.handleScan(fragment, data, epochTime);
    }

    /**
     * Left empty, so a resolved ear-tag issue changes nothing on this screen.
     */
    @Override
    public final void onIssueResolved(EarTagIssueDialog dialog) {

    }

    @Override
    public final int onPenScanned(final ScaleController scaleFragment, Pen pen) {
        // The scale is stopped before any check so no new reading arrives while a message is
        // shown. Every rejection except a missing action definition restarts it when the message
        // closes.
        scaleFragment.stop();
        BarnPenViewModel dataViewModel = (BarnPenViewModel) requireViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        // Here getBarn yields the ActionDefinition and getPen the action data, and both scan
        // handlers read them the same way.
        ActionDefinition actionDefinition = dataViewModel.getBarn();
        // The empty-pen test runs before the null-definition test, so an empty pen gets its own
        // message even when no definition is loaded.
        if (!pen.getPigs().exists()) {
            AnalyticsLogger.track(0);
            DialogUtils.showMessage(getContext(), R.string.perform_action_pig_selection_pen_selected, 2000, dialog -> {
                scaleFragment.start();
            });
            return -1;
        } else if (actionDefinition == null) {
            DialogUtils.showMessage(getContext(), 2131887078);
            requireActivity().finish();
            return -1;
        } else if (!actionDefinition.applyFilter(pen.getPigs(), dataViewModel.getPen()).exists()) {
            AnalyticsLogger.track(0);
            DialogUtils.showMessage(getContext(), getString(R.string.perform_action_pig_selection, pen.getName()), 3500, dialog -> {
                scaleFragment.start();
            });
            return -1;
        } else {
            AnalyticsLogger.track(1);
            // Assumes the selection LiveData already holds a value, because clear() is called on
            // it directly. On this path the scale is not restarted before navigating, unlike the
            // pig path.
            PigSelection selection = getSelection();
            selection.clear();
            selection.addPenId(pen.getId());
            navigate(new ActionOnlyNavDirections(R.id.action1c9));
            return 1;
        }
    }

    @Override
    public final int onPigScanned(final ScaleController scaleFragment, Pig pig, int epochTime) {
        scaleFragment.stop();
        BarnPenViewModel dataViewModel = (BarnPenViewModel) requireViewModelProvider().get(Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
        ActionDefinition actionDefinition = dataViewModel.getBarn();
        if (actionDefinition == null) {
            DialogUtils.showMessage(getContext(), 2131887078);
            requireActivity().finish();
            return -1;
        }
        // validateNew returns null for an acceptable pig; otherwise it returns an error, whose
        // message is shown before the scale restarts.
        ValidationError error = actionDefinition.validateNew(requireContext(), pig, dataViewModel.getPen());
        if (error != null) {
            AnalyticsLogger.track(0);
            DialogUtils.showMessage(getContext(), error.getMessage(requireContext()), 2000, dialog -> {
                scaleFragment.start();
            });
            return -1;
        } else {
            scaleFragment.start();
            AnalyticsLogger.track(1);
            PigSelection selection = getSelection();
            selection.clear();
            selection.addPigId(pig.getId());
            // Only the pig path hands the one-pig selection and the action data to the definition
            // before navigating; the pen path and onPigSelected skip this call.
            actionDefinition.applySelection(selection, dataViewModel.getPen());
            navigate(new ActionOnlyNavDirections(R.id.action1c9));
            return 1;
        }
    }

    @Override
    public final void onPigSelected(EarTagIssueDialog dialog, Pig pig) {
        PigSelection selection = getSelection();
        selection.clear();
        selection.addPigId(pig.getId());
        navigate(new ActionOnlyNavDirections(R.id.action1c9));
    }

    public final PigSelection getSelection() {
        // Returns whatever PigSelection the view model holds, or null if none was set; every
        // caller here uses the result without a null check.
        return ((PigSelectionViewModel) requireViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class))).selected.getValue();
    }
}
