package eu.renrinex.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.f0_2;
import androidx.lifecycle.h0_2;

import com.google.android.material.datepicker.d_2;

import N0.g_2;
import N0.m_2;

import S5.e;
import S5.q_2;

import V0.v_2;

import app.api.action.ApiActions;

import app.ui.binding.PenCardBinding;
import app.ui.binding.ProgressCardBinding;

import app.farm.util.JsonHelpers;

import app.ui4.BaseActivity;
import app.ui4.DialogPrompt;
import app.ui4.FullscreenDialog;
import app.ui4.PenReminderKind;

import eu.renrinex.android.MovePigActivity;
import eu.renrinex.android.UnsuccessfulTag;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;

import app.model.Pen;
import app.model.Pig;

import query.PigQuery;
import app.db.SqlFilter;

import app.weight.filter.ScaleController;

import app.helpers.RfidTagCallback;
import app.helpers.TagResultCallback;
import app.helpers.TagScanHandler;
import app.helpers.UnsuccessfulTagCallback;

import app.ui2.ActionCallback;
import app.ui2.ActionDialogListener;
import app.ui2.DialogCloseListener;
import app.ui2.DismissDispatcher;
import app.ui2.DismissListener2;
import app.ui2.FragmentActionRunner;
import app.ui2.MoveToPenClickListener;
import app.ui2.MoveToPenClickListener2;
import app.ui2.MoveToPenFragmentArgs;
import screen.Observable;
import app.ui2.PigsPresentViewModel;
import app.ui2.SyncAwareFragment;
import app.ui2.TagScanCallback;

import app.pig2.DatabaseTables;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.cache.holder.ViewModelFactoryProvider;

import task.SaveTask;

import app.ui.DialogClickHandler;
import app.ui.EarTagIssueDialog;
import app.ui.MultiCaseListener;
import app.ui.PigSelectionListener;
import app.ui.SwitchingObserver;

import app.databinding.text.WeightSensorUtils;

import app.pigs.DeviceSyncViewModel;
import app.pigs.LabelViewModel;
import app.pigs.PigDetailViewModel3;
import app.pigs.SelectedIdsViewModel;
import app.pigs.UnsuccessfulTagsViewModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Objects;

/**
 * Moves pigs into one pen. A scanned pig already in the pen is added to the selection, and a pig
 * from elsewhere is checked against the pen and moved in. When switching is allowed, a scanned pen
 * replaces the current one.
 */
public class MoveToPenFragment extends SyncAwareFragment implements TagScanCallback, TagResultCallback, RfidTagCallback, UnsuccessfulTagCallback, PigSelectionListener {

    public FullscreenDialog alertDialog;
    public final TagScanHandler selectionHandler = new TagScanHandler(this);
    public final Observable backPressedCallback = new Observable(2, this, false);

    @Override
    public final void E0(Bundle savedInstanceState) {
        super.E0(savedInstanceState);

        h0_2 store = U();
        f0_2 factory = G();
        ViewModelFactoryProvider provider = e0_2.m(factory, "factory", store, factory, H());
        e kClass = q_2.a(LabelViewModel.class);
        String qualifiedName = kClass.b();
        // The ViewModel key is built from the qualified class name, so a class without one cannot
        // be stored and is rejected.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // This uses the same store, factory and key as G0, so both reach one LabelViewModel
        // instance.
        LabelViewModel amountViewModel = (LabelViewModel) provider.get(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName));
        amountViewModel.setFirstLabel(m0(2131887345));
        amountViewModel.setSecondLabel(m0(2131887346));

        PigDetailViewModel3 penViewModel = getPenViewModel();
        MoveToPenFragmentArgs args = MoveToPenFragmentArgs.fromBundle(V);
        Pen pen = (Pen) DatabaseTables.PENS.find(args.getPenId());
        SelectedIdsViewModel selectionViewModel = getSelectionViewModel();
        // The unsuccessful tags and selected ids are cleared only when the view model holds a
        // different pen. Coming back to the same pen keeps the earlier selection.
        boolean samePen = Objects.equals(penViewModel.selectedPig.d(), pen);
        m_2 selectedIds = selectionViewModel.selectedIds;
        if (!samePen) {
            getTagViewModel().unsuccessfulTags.clear();
            selectedIds.clear();
        }
        penViewModel.setEntity(pen);
        // The scan handler must judge scans against the same pen as the view model.
        selectionHandler.penId = args.getPenId();
        // For a farrowing pen, the selection state wraps the pen's pigs together with the selected
        // ids. Otherwise the pen's pigs are used as they are.
        if (penViewModel.isFarrowing) {
            selectionViewModel.selectionState = new PigsPresentViewModel(penViewModel.pigs, selectedIds);
        } else {
            selectionViewModel.selectionState = penViewModel.pigs;
        }
        addAction(new FragmentActionRunner(2, penViewModel));

        X0().c0().a(this, backPressedCallback);

        UnsuccessfulTagsViewModel tagViewModel = getTagViewModel();
        tagViewModel.unsuccessfulTags.a(new MultiCaseListener(3, this));

        ((BaseActivity) g0()).whenLifecycleStarted(this, new ActionCallback(1, this));
    }

    @Override
    public final void C0(v_2 childFragment) {
        // Only a ScanTagFragment child gets busy set to true, in its own view model store.
        if (childFragment instanceof ScanTagFragment) {
            ScanTagFragment fragment = (ScanTagFragment) childFragment;
            h0_2 store = fragment.U();
            f0_2 factory = fragment.G();
            ViewModelFactoryProvider provider = e0_2.m(factory, "factory", store, factory, fragment.H());
            e kClass = q_2.a(DeviceSyncViewModel.class);
            String qualifiedName = kClass.b();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ((DeviceSyncViewModel) provider.get(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName))).busy.k(Boolean.TRUE);
        }
    }

    @Override
    public final View G0(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProgressCardBinding binding = (ProgressCardBinding) g_2.c(inflater, 2131493117, container, false);
        binding.U(q0());
        PigDetailViewModel3 penViewModel = getPenViewModel();
        // Set the binding's pen view model and request a rebind.
        PenCardBinding penCardBinding = (PenCardBinding) binding;
        penCardBinding.viewModel = penViewModel;
        synchronized (penCardBinding) {
            // Sets one dirty bit before the rebind and keeps any bits already pending.
            penCardBinding.dirtyFlags |= 0x80L;
        }
        penCardBinding.notifyPropertyChanged(129);
        penCardBinding.Q();
        h0_2 store = U();
        f0_2 factory = G();
        ViewModelFactoryProvider provider = e0_2.m(factory, "factory", store, factory, H());
        e kClass = q_2.a(LabelViewModel.class);
        String qualifiedName = kClass.b();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        binding.setAmountModel((LabelViewModel) provider.get(kClass, "androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName)));
        binding.setDetailModel(getTagViewModel());
        SelectedIdsViewModel selectionViewModel = getSelectionViewModel();
        binding.setCountModel(selectionViewModel);
        selectionViewModel.selectionCount.e(q0(), new SwitchingObserver(6, binding));
        binding.itemInfo.T.setOnClickListener(new MoveToPenClickListener2(this, 0));
        binding.cardView.setOnClickListener(new MoveToPenClickListener2(this, 1));
        binding.secondaryButton.setOnClickListener(new MoveToPenClickListener2(this, 2));
        binding.primaryButton.setOnClickListener(new MoveToPenClickListener2(this, 3));
        return binding.T;
    }

    @Override
    public final void H0() {
        // Only a dialog that is still showing is cancelled. The flag below is set in either case.
        if (alertDialog != null && alertDialog.isShowing()) {
            try {
                alertDialog.cancel();
            } catch (IllegalArgumentException e) {
                // The dialog may already be detached; nothing to cancel.
            }
        }
        u0 = true;
    }

    public final void startMovePigActivity() {
        Pen pen = new Pen();
        // A Pen with only its id set is used to query the pig ids that are sent to
        // MovePigActivity.
        pen.setId(MoveToPenFragmentArgs.fromBundle(V).getPenId());
        Intent intent = new Intent(i0(), MovePigActivity.class);
        intent.putExtra("nl.leeo.extra.PIG_IDS", JsonHelpers.toPrimitiveLongs(pen.getPigs().pluck("_id")));
        // Request code 1001 must match the check in z0.
        j1(intent, 1001);
    }

    @Override
    public final void z0(int requestCode, int resultCode, Intent data) {
        // Only 1001 is handled here, and other codes go to the superclass. A result other than
        // RESULT_OK leaves the pen and the selection untouched.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                getPenViewModel().reload();
                getSelectionViewModel().selectedIds.clear();
            }
        } else {
            super.z0(requestCode, resultCode, data);
        }
    }

    @Override
    public final int onTagScanned(ScanTagFragment fragment, String tag, int deviceType) {
        return selectionHandler.handleSenderData(fragment, tag, deviceType);
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int deviceType) {
        // Return values: 1 when the pig is added or moved, 2 when addSelection returns false, -1
        // when a dialog or an unsuccessful tag takes over.
        long penId = MoveToPenFragmentArgs.fromBundle(V).getPenId();
        // Objects.equals on the boxed id means a pig with a null pen id just counts as being in
        // another pen.
        if (Objects.equals(pig.getPenId(), Long.valueOf(penId))) {
            if (getSelectionViewModel().addSelection(pig.getId())) {
                AnalyticsLogger.log(1);
                return 1;
            }
            AnalyticsLogger.log(2);
            return 2;
        }
        Pen pen = (Pen) DatabaseTables.PENS.find(penId);
        DialogPrompt dialogPrompt = PenReminderKind.resolvePenStage(pen, pig);
        // A non-cancelable prompt blocks the move. With device type 1 and a connected scale, the
        // issue is recorded as an unsuccessful tag and no dialog is shown. Otherwise the scale is
        // stopped and the prompt is shown.
        if (!dialogPrompt.isCancelable()) {
            // Device type 5 is not logged here.
            if (deviceType != 5) AnalyticsLogger.log(0);
            if (deviceType == 1 && scaleController != null && scaleController.isConnected()) {
                onUnsuccessfulTag(new UnsuccessfulTag(pig.getParsedEarTag(), dialogPrompt.getMessage(Z0()).toString()));
                return -1;
            }
            if (scaleController != null) scaleController.stop();
            dialogPrompt.showWithDismiss(g0(), new DismissListener2(scaleController, 11));
            return -1;
        }
        // A cancelable prompt that is shown asks before moving. Its listener receives the scale,
        // the pig and the pen.
        if (dialogPrompt.isShown()) {
            AnalyticsLogger.log(0);
            if (scaleController != null) scaleController.stop();
            dialogPrompt.showWithListeners(g0(), new MoveToPenClickListener(this, scaleController, pig, pen, 1), new DismissListener2(scaleController, 12));
            return -1;
        }
        AnalyticsLogger.log(1);
        // confirmed is false, so the mother check in confirmAndMovePig still runs.
        confirmAndMovePig(scaleController, pig, pen, false);
        return 1;
    }

    @Override
    public final int onPenScanned(ScaleController scaleController, Pen pen) {
        MoveToPenFragmentArgs args = MoveToPenFragmentArgs.fromBundle(V);
        // Returns 0 when switching is off or the scanned pen is already the current one.
        if (!args.isAllowPenSwitching() || pen.getId().longValue() == args.getPenId()) return 0;

        // The switch happens at once only when there are no pending unsuccessful tags. Otherwise
        // the user confirms first, and a SaveTask for the new pen runs on the positive button.
        if (getTagViewModel().unsuccessfulTags.isEmpty()) {
            AnalyticsLogger.log(6);
            PigDetailViewModel3 penViewModel = getPenViewModel();
            penViewModel.setEntity(pen);
            getSelectionViewModel().selectedIds.clear();
            selectionHandler.penId = pen.getId();
            Long newPenId = pen.getId();
            HashMap arguments = new HashMap<>();
            arguments.put("penId", newPenId);
            // allowPenSwitching stays true in the new arguments, so another pen can be scanned
            // after this one.
            arguments.put("allowPenSwitching", Boolean.TRUE);
            e1(new MoveToPenFragmentArgs(arguments).toBundle());

            // Any dialog still showing is cancelled before the switch notice replaces it in
            // alertDialog. The notice is given a duration of 2000.
            if (alertDialog != null && alertDialog.isShowing()) {
                alertDialog.cancel();
            }
            DialogUtils builder = new DialogUtils(Z0(), 2131100857);
            builder.setMessage(n0(2131887350, pen.getName()));
            builder.setIcon(Icons.SWITCHED);
            alertDialog = builder.showFor(2000, new DismissDispatcher(1, this));
        } else {
            AnalyticsLogger.log(3);
            showConfirmation(new SaveTask(this, scaleController, pen, 1));
        }
        return 1;
    }

    @Override
    public final void onUnsuccessfulTag(UnsuccessfulTag tag) {
        getTagViewModel().addUnsuccessfulTag(tag);
    }

    @Override
    public final void onDialogClosed(EarTagIssueDialog dialog) {
    }

    @Override
    public final void onPigSelected(EarTagIssueDialog source, Pig pig) {
        // The pig goes to the pen the view model currently holds. With no pen, the call does
        // nothing.
        Pen pen = (Pen) getPenViewModel().selectedPig.d();
        if (pen != null) {
            movePigToPen(pen, pig);
        }
    }

    public final void confirmAndMovePig(ScaleController scaleController, Pig pig, Pen pen, boolean confirmed) {
        Pen oldPen = pig.getPen();
        // Checked only for an unconfirmed, unweaned pig that has a mother and a current pen. If
        // the mother is not among that pen's pigs, the user is asked first and nothing moves until
        // they confirm.
        if (!confirmed && !pig.isWeaned() && pig.getMotherId() != null && oldPen != null) {
            PigQuery oldPenPigs = oldPen.getPigs();
            SqlFilter motherFilter = new SqlFilter("pigs", "_id");
            motherFilter.equalToValue(pig.getMotherId());
            if (!oldPenPigs.having(new SqlFilter[]{motherFilter}).exists()) {
                if (scaleController != null) scaleController.start();
                d_2 builder = new d_2(Z0(), 2131100987);
                builder.D(2131888729, (FontAwesomeIcon) builder.f_3);
                builder.v(2131888730);
                builder.y(2131886614, null, new DialogClickHandler(5, scaleController));
                // The confirm button goes through MoveToPenClickListener with the same scale, pig
                // and pen.
                builder.s(-1, 2131887353, 0, null, new MoveToPenClickListener(this, scaleController, pig, pen, 0));
                builder.G();
                return;
            }
        }
        movePigToPen(pen, pig);

        // After a move, a scale that is not connected gets its mode set again.
        if (scaleController != null && !scaleController.isConnected()) {
            scaleController.setMode(WeightSensorUtils.modeFor(g0()));
        }
    }

    public final void movePigToPen(Pen pen, Pig pig) {
        // The old pen is read before penId is replaced, and it is passed to movePigs along with
        // the new pen.
        Pen oldPen = pig.getPen();
        pig.put(pen.getId(), "penId");
        ApiActions.movePigs(Z0(), new long[]{ pig.getId() }, oldPen, pen);
        getPenViewModel().reload();
        // A moved pig joins the selection, just like a pig scanned in its own pen.
        getSelectionViewModel().addSelection(pig.getId());
    }

    public final PigDetailViewModel3 getPenViewModel() {
        return (PigDetailViewModel3) viewModels().get(q_2.a(PigDetailViewModel3.class));
    }

    public final SelectedIdsViewModel getSelectionViewModel() {
        return (SelectedIdsViewModel) viewModels().get(q_2.a(SelectedIdsViewModel.class));
    }

    public final UnsuccessfulTagsViewModel getTagViewModel() {
        return (UnsuccessfulTagsViewModel) viewModels().get(q_2.a(UnsuccessfulTagsViewModel.class));
    }

    public final void showConfirmation(Runnable positiveCallback) {
        ArrayList<UnsuccessfulTag> unsuccessfulTags = getTagViewModel().unsuccessfulTags;
        // The message count is the list size right now. The list itself goes to the positive
        // listener.
        int size = unsuccessfulTags.size();
        d_2 builder = new d_2(i0(), 2131100987);
        builder.w(l0().getQuantityString(2131755231, size, size));
        builder.s(Dialog.BUTTON_POSITIVE, 2131888888, 0, Icons.CONFIRM, new ActionDialogListener(unsuccessfulTags, 19, positiveCallback));
        builder.y(2131887456, null, new DialogCloseListener(3));
        builder.G();
    }
}
