/*
 * Lists the pigs of the pen held in the shared PigDetailViewModel3 and mirrors the selection kept
 * in SelectedIdsViewModel. A list-change callback is added to the selected ids in onCreate and
 * removed in onDestroy, and createDataSource2 copies the shared selection into the adapter's own
 * set. Scans follow the same rules as the move-to-pen screen, but the target pen comes from the
 * view model rather than from arguments, and count-5 scans of pigs blocked by a prompt open an
 * ear-tag issue dialog. Tapping a pig opens its info activity.
 */
package eu.renrinex.android.fragment;

import android.content.Intent;
import android.os.Bundle;


import kotlin.jvm.internal.Reflection;

import adapter.TaggedCursorRecyclerAdapter;

import app.api.action.ApiActions;

import app.ui4.DialogPrompt;
import app.ui4.PenReminderKind;

import eu.renrinex.android.UnsuccessfulTag;
import eu.renrinex.android.activity.PigInfoActivity;

import app.model.Pen;
import app.model.Pig;

import app.weight.filter.ScaleController;

import app.ui2.DismissListener2;
import app.ui2.UnsuccessfulTagsFragment;

import app.pig2.PigQuery2;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.EarTagIssueDialogBuilder;

import app.renvotro.RfidTag;

import app.ui.ConfirmDialogClickListener;
import app.ui.MultiCaseListener;

import app.databinding.text.WeightSensorUtils;

import app.pigs.PigDetailViewModel3;
import app.pigs.SelectedIdsViewModel;

import java.util.Objects;
import java.util.Set;
import androidx.databinding.ObservableArrayList;

public class MoveToPenPigListFragment extends UnsuccessfulTagsFragment {

    /**
     * Kept so the same instance can be unregistered in onDestroy; it is set to null afterwards so
     * a second removal is skipped.
     */
    private MultiCaseListener selectionCallback;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        SelectedIdsViewModel selectionViewModel = (SelectedIdsViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SelectedIdsViewModel.class));
        selectionCallback = new MultiCaseListener(5, this);
        selectionViewModel.selectedIds.addOnListChangedCallback(selectionCallback);
    }

    @Override
    public void onDestroy() {
        if (selectionCallback != null) {
            SelectedIdsViewModel selectionViewModel = (SelectedIdsViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SelectedIdsViewModel.class));
            selectionViewModel.selectedIds.removeOnListChangedCallback(selectionCallback);
            selectionCallback = null;
        }
        super.onDestroy();
    }

    @Override
    public final PigQuery2 getListModel() {
        // selectedPig holds a Pen here. Building the list with no pen loaded throws, so the pen
        // model must have its entity first.
        Pen pen = (Pen) ((PigDetailViewModel3) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigDetailViewModel3.class))).selectedPig.getValue();
        if (pen == null) {
            throw new IllegalStateException("PenViewModel does not have a pen");
        }
        return pen.getPigs();
    }

    @Override
    public final TaggedCursorRecyclerAdapter createDataSource2(Bundle savedInstanceState) {
        TaggedCursorRecyclerAdapter listModel = super.createDataSource2(savedInstanceState);
        SelectedIdsViewModel selectionViewModel = (SelectedIdsViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SelectedIdsViewModel.class));
        // Take over the shared selection in the list.
        Set selectedIds = listModel.selectedIds;
        ObservableArrayList selection = (ObservableArrayList) selectionViewModel.selectedIds;
        // Calling retainAll and then addAll makes the list's set equal to the shared selection.
        // The early return happens only when no ids were removed or added. Every other
        // outcome refreshes the list.
        boolean retained = selectedIds.retainAll(selection);
        // Example: adapter set {1,2,3} and selection [2,4] give retained true and an add of 4, so
        // the list refreshes; set {2} and selection [2] change nothing and return early.
        if (!selectedIds.addAll(selection) && !retained) {
            return listModel;
        }
        listModel.notifyDataSetChanged();
        return listModel;
    }

    @Override
    public final TaggedCursorRecyclerAdapter getListModel2() {
        // The inherited adapter field is returned cast to the cursor adapter type.
        return (TaggedCursorRecyclerAdapter) adapter;
    }

    @Override
    public final void notifyPigSelected(Long pigId) {
        // A null id is ignored and no activity is started.
        if (pigId != null) {
            startActivity(new Intent(requireContext(), PigInfoActivity.class)
                    .putExtra("nl.leeo.extra.PIG_ID", pigId));
        }
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int count) {
        Pen pen = (Pen) ((PigDetailViewModel3) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigDetailViewModel3.class))).selectedPig.getValue();
        // Returns 0 when no pen is loaded, whereas getListModel throws in that case.
        if (pen == null) return 0;

        if (Objects.equals(pig.getPenId(), pen.getId())) {
            if (((SelectedIdsViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SelectedIdsViewModel.class))).addSelection(pig.getId())) {
                AnalyticsLogger.log(1);
                return 1;
            }
            AnalyticsLogger.log(2);
            return 2;
        }
        DialogPrompt dialogPrompt = PenReminderKind.resolvePenStage(pen, pig);
        if (!dialogPrompt.isCancelable()) {
            if (count != 5) AnalyticsLogger.log(0);
            // The controller must be non-null on every path past the same-pen check, because its
            // methods are called without a null test.
            if (count == 1 && scaleController.isConnected()) {
                RfidTag earTag = pig.getParsedEarTag();
                String message = dialogPrompt.getMessage(requireContext()).toString();
                handleUnsuccessful(new UnsuccessfulTag(earTag, message));
                return -1;
            }
            if (count == 5) {
                // The returned context is not used, but requireContext still throws if the
                // fragment is not attached.
                requireContext();
                String earTag = pig.getEarTag();
                EarTagIssueDialogBuilder manager = new EarTagIssueDialogBuilder(earTag, false);
                Bundle bundle = manager.arguments;
                // The dialog offers locate and delete actions and shows the prompt's message; the
                // fragment and controller are passed on to the builder.
                bundle.putBoolean("ShowLocateAction", true);
                bundle.putBoolean("ShowDeleteAction", true);
                bundle.putCharSequence("Message", dialogPrompt.getMessage(requireContext()));
                manager.fragment = this;
                manager.scaleController = scaleController;
                manager.showEarTagIssueDialog();
                return -1;
            }
            DismissListener2 dismissCallback;
            // The controller is stopped, and a dismiss listener is attached, only when it is
            // enabled and not busy; otherwise the prompt is shown with no dismiss callback.
            if (scaleController.isEnabled() && !scaleController.isBusy()) {
                scaleController.stop();
                dismissCallback = new DismissListener2(scaleController, 13);
            } else {
                dismissCallback = null;
            }
            dialogPrompt.showWithDismiss(requireContext(), dismissCallback);
            return -1;
        }
        if (dialogPrompt.isShown()) {
            AnalyticsLogger.log(0);
            scaleController.stop();
            // The confirm listener carries pig and pen and calls back through moveToPen.
            dialogPrompt.showWithListeners(getActivity(), new ConfirmDialogClickListener(this, scaleController, pig, pen, 2), new DismissListener2(scaleController, 14));
            return -1;
        }
        AnalyticsLogger.log(1);
        // Unlike the move-to-pen screen, this path has no mother check before the move.
        movePigToPen(pen, pig, scaleController);
        return 1;
    }

    public final void movePigToPen(Pen pen, Pig pig, ScaleController scaleController) {
        // Read before penId is replaced, so the move is recorded from the pig's previous pen.
        Pen oldPen = pig.getPen();
        pig.put(pen.getId(), "penId");
        ApiActions.movePigs(requireContext(), new long[]{ pig.getId() }, oldPen, pen);
        ((PigDetailViewModel3) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigDetailViewModel3.class))).refresh();
        ((SelectedIdsViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SelectedIdsViewModel.class))).addSelection(pig.getId());

        if (!scaleController.isConnected()) {
            scaleController.setMode(WeightSensorUtils.modeFor(getActivity()));
        }
    }

    /** movePigToPen under the name the confirm dialog calls it by. */
    public final void moveToPen(Pen pen, Pig pig, ScaleController scaleController) {
        movePigToPen(pen, pig, scaleController);
    }
}
