/*
 * Runs a screen for scanning pigs into one target pen, which starts as the penId navigation
 * argument and which a scanned pen can replace. onCreate loads that pen into PigDetailViewModel3
 * and clears the selected ids and unsuccessful tags when the pen differs from the one already
 * loaded. Tag scans go to a TagScanHandler, and resolved pigs arrive in onPigScanned. A pig
 * already in the pen is only added to SelectedIdsViewModel; a pig from another pen passes a
 * pen-stage prompt and possibly a mother check before movePigToPen records the move through
 * ApiActions, refreshes the pen and selects the pig. Scanning another pen in onPenScanned switches
 * the target by rewriting the fragment's arguments, so later reads of penId follow the new pen.
 */
package eu.renrinex.android.fragment;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.e0_2;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.android.material.datepicker.d_2;


import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;

import androidx.fragment.app.Fragment;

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

import app.pig2.PigQuery2;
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
import app.ui2.PigsPresentViewModel;
import app.ui2.SyncAwareFragment;
import app.ui2.TagScanCallback;

import app.pig2.DatabaseTables;

import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;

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
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;
import eu.renrinex.android.R;

public class MoveToPenFragment extends SyncAwareFragment implements TagScanCallback, TagResultCallback, RfidTagCallback, UnsuccessfulTagCallback, PigSelectionListener {

    /**
     * Holds the pen-switch notice last shown, so it can be cancelled before a new one replaces it
     * and in onDestroy.
     */
    public FullscreenDialog alertDialog;
    /**
     * Its preventUntilDate field is given the current target pen id whenever that pen is set, in
     * onCreate and in onPenScanned.
     */
    public final TagScanHandler selectionHandler = new TagScanHandler(this);
    /**
     * Registered in onCreate with the activity's back dispatcher and bound to this fragment's
     * lifecycle, so it stops receiving back presses once the fragment is destroyed.
     */
    public final MoveToPenBackCallback backPressedCallback = new MoveToPenBackCallback(this);

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        // The provider is built on this fragment's own ViewModelStore, and the key below matches
        // the one onCreateView builds, so both places get the same LabelViewModel instance.
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        // Kotlin gives local and anonymous classes no qualified name, and without a name no
        // default key can be built, so the lookup fails here.
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        LabelViewModel amountViewModel = (LabelViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), kClass);
        // These two labels are what onCreateView later shows through the binding's amountModel.
        amountViewModel.setFirstLabel(getString(R.string.move_to_pen));
        amountViewModel.setSecondLabel(getString(R.string.move_to_pen_2));

        PigDetailViewModel3 penViewModel = getPenViewModel();
        MoveToPenFragmentArgs args = MoveToPenFragmentArgs.fromBundle(getArguments());
        Pen pen = (Pen) DatabaseTables.PENS.find(args.getPenId());
        SelectedIdsViewModel selectionViewModel = getSelectionViewModel();
        // The comparison reads the pen model's current value before setEntity below replaces it.
        // If the same pen is shown again, earlier selections and failed tags are kept; for a
        // different pen both lists are cleared.
        boolean samePen = Objects.equals(penViewModel.selectedPig.getValue(), pen);
        ObservableArrayList selectedIds = (ObservableArrayList) selectionViewModel.selectedIds;
        if (!samePen) {
            getTagViewModel().unsuccessfulTags.clear();
            selectedIds.clear();
        }
        penViewModel.setEntity(pen);
        selectionHandler.preventUntilDate = args.getPenId();
        // For a farrowing pen, the selection state wraps the pen's pigs together with the selected
        // ids in PigsPresentViewModel; for other pens the pen's pig list is used as it is.
        if (penViewModel.isFarrowing) {
            selectionViewModel.selectionState = new PigsPresentViewModel(penViewModel.pigs, selectedIds);
        } else {
            selectionViewModel.selectionState = penViewModel.pigs;
        }
        addSyncListener(new FragmentActionRunner(2, penViewModel));

        requireActivity().getOnBackPressedDispatcher().addCallback(this, backPressedCallback);

        UnsuccessfulTagsViewModel tagViewModel = getTagViewModel();
        // Every change to the unsuccessful-tag list is reported back to this fragment through a
        // MultiCaseListener.
        tagViewModel.unsuccessfulTags.addOnListChangedCallback(new MultiCaseListener(3, this));

        ((BaseActivity) getActivity()).whenLifecycleStarted(this, new ActionCallback(1, this));
    }

    @Override
    public final void onAttachFragment(Fragment childFragment) {
        // Only ScanTagFragment children are handled. Their DeviceSyncViewModel comes from the
        // child's own store, not this fragment's, and is marked busy as the child attaches.
        if (childFragment instanceof ScanTagFragment) {
            ScanTagFragment fragment = (ScanTagFragment) childFragment;
            ViewModelStore store = fragment.getViewModelStore();
            ViewModelProvider.Factory factory = fragment.getDefaultViewModelProviderFactory();
            ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, fragment.getDefaultViewModelCreationExtras());
            KClass kClass = Reflection.getOrCreateKotlinClass(DeviceSyncViewModel.class);
            String qualifiedName = kClass.getQualifiedName();
            if (qualifiedName == null) {
                throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
            }
            ((DeviceSyncViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), kClass)).busy.setValue(Boolean.TRUE);
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ProgressCardBinding binding = (ProgressCardBinding) DataBindingUtil.inflate(inflater, R.layout.fragment_move_to_pen, container, false);
        binding.setLifecycleOwner(getViewLifecycleOwner());
        PigDetailViewModel3 penViewModel = getPenViewModel();
        // Set the binding's pen view model and request a rebind.
        PenCardBinding penCardBinding = (PenCardBinding) binding;
        penCardBinding.mProgressModel = penViewModel;
        // dirtyFlags is changed under the binding's own lock because generated bindings read and
        // reset it while rebinding.
        synchronized (penCardBinding) {
            penCardBinding.dirtyFlags |= 0x80L;
        }
        penCardBinding.notifyPropertyChanged(129);
        penCardBinding.invalidateAll();
        ViewModelStore store = getViewModelStore();
        ViewModelProvider.Factory factory = getDefaultViewModelProviderFactory();
        ViewModelProvider provider = e0_2.m(factory, "factory", store, factory, getDefaultViewModelCreationExtras());
        KClass kClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
        String qualifiedName = kClass.getQualifiedName();
        if (qualifiedName == null) {
            throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
        }
        // Uses the same store and key as onCreate, so it gets the LabelViewModel whose two labels
        // were set there.
        binding.setAmountModel((LabelViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), kClass));
        binding.setDetailModel(getTagViewModel());
        SelectedIdsViewModel selectionViewModel = getSelectionViewModel();
        binding.setCountModel(selectionViewModel);
        // Bound to the view lifecycle, so the observer is removed when the view is destroyed and
        // added again on the next onCreateView.
        selectionViewModel.selectionCount.observe(getViewLifecycleOwner(), new SwitchingObserver(6, binding));
        // The four click listeners are one class that differs only by the index passed in, 0 to 3.
        binding.itemInfo.getRoot().setOnClickListener(new MoveToPenClickListener2(this, 0));
        binding.cardView.setOnClickListener(new MoveToPenClickListener2(this, 1));
        binding.secondaryButton.setOnClickListener(new MoveToPenClickListener2(this, 2));
        binding.primaryButton.setOnClickListener(new MoveToPenClickListener2(this, 3));
        return binding.getRoot();
    }

    @Override
    public final void onDestroy() {
        if (alertDialog != null && alertDialog.isShowing()) {
            try {
                alertDialog.cancel();
            } catch (IllegalArgumentException e) {
                // The dialog may already be detached; nothing to cancel.
            }
        }
        super.onDestroy();
    }

    public final void startMovePigActivity() {
        Pen pen = new Pen();
        // A new Pen carrying only the argument id is enough to query that pen's pigs. Each of
        // their _id values is sent as a long[] extra, and request code 1001 is matched in
        // onActivityResult.
        pen.setId(MoveToPenFragmentArgs.fromBundle(getArguments()).getPenId());
        Intent intent = new Intent(getContext(), MovePigActivity.class);
        intent.putExtra("nl.leeo.extra.PIG_IDS", JsonHelpers.toPrimitiveLongs(pen.getPigs().pluckLongs("_id")));
        startActivityForResult(intent, 1001);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result for request 1001 refreshes the pen and clears the selection; a
        // cancelled result leaves both unchanged. Other request codes go to the superclass.
        if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK) {
                getPenViewModel().refresh();
                getSelectionViewModel().selectedIds.clear();
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public final int onTagScanned(ScanTagFragment fragment, String tag, int deviceType) {
        // The handler's return value is passed through unchanged.
        return selectionHandler.handleScan(fragment, tag, deviceType);
    }

    @Override
    public final int onPigScanned(ScaleController scaleController, Pig pig, int deviceType) {
        // penId is read from the arguments on each scan, so it follows a pen switch made in
        // onPenScanned.
        long penId = MoveToPenFragmentArgs.fromBundle(getArguments()).getPenId();
        // Objects.equals compares the boxed ids, so a pig whose pen id is null counts as coming
        // from another pen.
        if (Objects.equals(pig.getPenId(), Long.valueOf(penId))) {
            // Returns 1 when the pig is newly selected and 2 when it was already selected. The
            // other branches return -1 when a prompt or a failed tag takes over, and 1 after a
            // direct move.
            if (getSelectionViewModel().addSelection(pig.getId())) {
                AnalyticsLogger.log(1);
                return 1;
            }
            AnalyticsLogger.log(2);
            return 2;
        }
        Pen pen = (Pen) DatabaseTables.PENS.find(penId);
        DialogPrompt dialogPrompt = PenReminderKind.resolvePenStage(pen, pig);
        // A prompt that cannot be cancelled blocks the move. Scans with deviceType 5 skip the
        // analytics log. For deviceType 1 with a connected controller, the pig is recorded as an
        // unsuccessful tag carrying the prompt text, and the controller is not stopped.
        if (!dialogPrompt.isCancelable()) {
            if (deviceType != 5) AnalyticsLogger.log(0);
            if (deviceType == 1 && scaleController != null && scaleController.isConnected()) {
                handleUnsuccessful(new UnsuccessfulTag(pig.getParsedEarTag(), dialogPrompt.getMessage(requireContext()).toString()));
                return -1;
            }
            // Otherwise any controller is stopped and the prompt is shown, with a dismiss listener
            // that holds the controller.
            if (scaleController != null) scaleController.stop();
            dialogPrompt.showWithDismiss(getActivity(), new DismissListener2(scaleController, 11));
            return -1;
        }
        // A prompt that can be cancelled but must be shown stops the controller and offers a
        // confirm listener carrying the pig and the target pen.
        if (dialogPrompt.isShown()) {
            AnalyticsLogger.log(0);
            if (scaleController != null) scaleController.stop();
            dialogPrompt.showWithListeners(getActivity(), new MoveToPenClickListener(this, scaleController, pig, pen, 1), new DismissListener2(scaleController, 12));
            return -1;
        }
        AnalyticsLogger.log(1);
        // Passing confirmed as false means the mother check in confirmAndMovePig still runs on
        // this path.
        confirmAndMovePig(scaleController, pig, pen, false);
        return 1;
    }

    @Override
    public final int onPenScanned(ScaleController scaleController, Pen pen) {
        MoveToPenFragmentArgs args = MoveToPenFragmentArgs.fromBundle(getArguments());
        // Returns 0 and changes nothing when switching is not allowed or when the current target
        // pen is scanned again.
        if (!args.isAllowPenSwitching() || pen.getId().longValue() == args.getPenId()) return 0;

        // The switch happens at once only when no unsuccessful tags are pending. Otherwise a
        // confirmation dialog shows their count and runs a SaveTask for the scanned pen if
        // confirmed.
        if (getTagViewModel().unsuccessfulTags.isEmpty()) {
            AnalyticsLogger.log(6);
            PigDetailViewModel3 penViewModel = getPenViewModel();
            penViewModel.setEntity(pen);
            getSelectionViewModel().selectedIds.clear();
            selectionHandler.preventUntilDate = pen.getId();
            Long newPenId = pen.getId();
            HashMap arguments = new HashMap<>();
            arguments.put("penId", newPenId);
            arguments.put("allowPenSwitching", Boolean.TRUE);
            // The key names must match those MoveToPenFragmentArgs reads. allowPenSwitching is set
            // to TRUE so that the new pen can itself be switched away from later.
            setArguments(new MoveToPenFragmentArgs(arguments).toBundle());

            if (alertDialog != null && alertDialog.isShowing()) {
                // Cancelling the previous notice first keeps at most one on screen, and
                // alertDialog always points at it.
                alertDialog.cancel();
            }
            DialogUtils builder = new DialogUtils(requireContext(), R.color.efficiency_detail_icon_5);
            builder.setMessage(getString(R.string.pig_detail_subtitle, pen.getName()));
            builder.setIcon(Icons.SWITCHED);
            alertDialog = builder.showFor(2000, new DismissDispatcher(1, this));
        } else {
            AnalyticsLogger.log(3);
            showConfirmation(new SaveTask(this, scaleController, pen, 1));
        }
        // Returns 1 whether the pen was switched at once or the switch waits for confirmation.
        return 1;
    }

    @Override
    public final void handleUnsuccessful(UnsuccessfulTag tag) {
        // Adding to this list fires the MultiCaseListener registered in onCreate.
        getTagViewModel().addUnsuccessfulTag(tag);
    }

    @Override
    public final void onIssueResolved(EarTagIssueDialog dialog) {
    }

    @Override
    public final void onPigSelected(EarTagIssueDialog source, Pig pig) {
        // If no pen is loaded, nothing happens. Otherwise the pig is moved straight away, without
        // the pen-stage prompt or the mother check.
        Pen pen = (Pen) getPenViewModel().selectedPig.getValue();
        if (pen != null) {
            movePigToPen(pen, pig);
        }
    }

    public final void confirmAndMovePig(ScaleController scaleController, Pig pig, Pen pen, boolean confirmed) {
        Pen oldPen = pig.getPen();
        // The mother check runs only on the first pass, for an unweaned pig with a known mother
        // and a current pen. If the mother is not among that pen's pigs, a dialog asks before
        // moving, and the move waits on its listener.
        if (!confirmed && !pig.isWeaned() && pig.getMotherId() != null && oldPen != null) {
            PigQuery2 oldPenPigs = oldPen.getPigs();
            SqlFilter motherFilter = new SqlFilter("pigs", "_id");
            motherFilter.equalToValue(pig.getMotherId());
            if (!oldPenPigs.having(new SqlFilter[]{motherFilter}).exists()) {
                // The controller is started, not stopped, before this dialog is shown.
                if (scaleController != null) scaleController.start();
                d_2 builder = new d_2(requireContext(), 2131100987);
                builder.D(2131888729, (FontAwesomeIcon) builder.f_3);
                builder.v(2131888730);
                builder.y(2131886614, null, new DialogClickHandler(5, scaleController));
                builder.s(-1, 2131887353, 0, null, new MoveToPenClickListener(this, scaleController, pig, pen, 0));
                builder.G();
                return;
            }
        }
        movePigToPen(pen, pig);

        // After a move, a controller that is present but not connected gets its mode reset from
        // the activity.
        if (scaleController != null && !scaleController.isConnected()) {
            scaleController.setMode(WeightSensorUtils.modeFor(getActivity()));
        }
    }

    public final void movePigToPen(Pen pen, Pig pig) {
        // The old pen is read before penId is overwritten on the next line, so ApiActions receives
        // both the previous pen and the new one.
        Pen oldPen = pig.getPen();
        pig.put(pen.getId(), "penId");
        ApiActions.movePigs(requireContext(), new long[]{ pig.getId() }, oldPen, pen);
        getPenViewModel().refresh();
        getSelectionViewModel().addSelection(pig.getId());
    }

    public final PigDetailViewModel3 getPenViewModel() {
        // Each of these three getters asks the provider again on every call instead of caching the
        // view model in a field.
        return (PigDetailViewModel3) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PigDetailViewModel3.class));
    }

    public final SelectedIdsViewModel getSelectionViewModel() {
        return (SelectedIdsViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SelectedIdsViewModel.class));
    }

    public final UnsuccessfulTagsViewModel getTagViewModel() {
        return (UnsuccessfulTagsViewModel) getViewModelProvider().get(Reflection.getOrCreateKotlinClass(UnsuccessfulTagsViewModel.class));
    }

    public final void showConfirmation(Runnable positiveCallback) {
        ArrayList<UnsuccessfulTag> unsuccessfulTags = (ArrayList<UnsuccessfulTag>) (ArrayList) getTagViewModel().unsuccessfulTags;
        // The size sets the plural form and also fills the message; three pending tags, for
        // example, pick the quantity-3 form with 3 in the text.
        int size = unsuccessfulTags.size();
        d_2 builder = new d_2(getContext(), R.color.progress_detail_text_icon);
        builder.w(getResources().getQuantityString(R.plurals.pig_scan_click, size, size));
        builder.s(Dialog.BUTTON_POSITIVE, 2131888888, 0, Icons.CONFIRM, new ActionDialogListener(unsuccessfulTags, 19, positiveCallback));
        builder.y(2131887456, null, new DialogCloseListener(3));
        builder.G();
    }

    /** Before the screen closes, the moves made here are sent: triggerSync (force as given). */
    public final void completeMove(boolean force) {
        triggerSync(force);
    }
}
