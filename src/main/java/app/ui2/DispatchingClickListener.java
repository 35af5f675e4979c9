/*
 * Routes clicks from many fragments and panels through one View.OnClickListener. The int kind
 * given at construction picks a branch in onClick, and target is cast inside that branch to the
 * class it expects. Most branches read view-model state from the target and then navigate, finish
 * the activity, show a dialog or start another activity. Case 21 is the heaviest: it splits the
 * selected entity ids into batches and queues background work before navigating. Instances hold
 * only the two final fields, so a listener must be built with a kind whose branch matches the
 * target's class, or the cast throws ClassCastException on the first tap.
 */
package app.ui2;

import app.ui.binding.FloatingActionBindingBase;
import androidx.fragment.app.Fragment;
import app.ui.DeferredViewAction;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.farm.JsonRecord;
import app.farm.ObservationRecord;
import app.model.Pig;
import app.model.SlaughterTransport;
import app.model.state.PigSelectionLoader;
import app.pigs.BirthRegistrationViewModel;
import app.pigs.FeedingBag;
import app.pigs.FeederViewModel;
import app.pigs.SlaughterTagViewModel;
import app.pigs.BarnPenViewModel;
import app.pigs.PigSelectionViewModel;
import app.pigs.PigGroupViewModel2;
import app.pigs.WeightViewModel;
import app.db.Model;
import app.ui4.SingleUseValue;
import app.actions.ActionDefinition;
import app.cache.holder.DialogUtils;
import app.databinding.text.FragmentScope;
import app.databinding.text.CoordinatorFactory;
import app.api.action.ApiActions;
import app.widget.TooltipPopup;
import app.pig2.DatabaseTables;
import devices.scale.ScaleDevice;
import scale.reader.ScaleReader;
import scale.reader.ScaleManager;
import kotlin.Lazy;
import androidx.databinding.ObservableField;

import androidx.navigation.NavDestination;
import kotlin.collections.ArraysKt;
import androidx.work.OneTimeWorkRequest;
import androidx.work.Data;
import androidx.work.WorkManager;
import androidx.work.WorkContinuation;
import androidx.work.ExistingWorkPolicy;

import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.Toast;

import io.sentry.android.core.SentryLogcatAdapter;

import eu.renrinex.android.PenListActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.WeaningActivity;
import eu.renrinex.android.activity.PigInfoActivity;
import eu.renrinex.android.fragment.FarrowingAdoptionFragment;
import eu.renrinex.android.fragment.FeedRegistrationFeedReleaseBagFragment;
import eu.renrinex.android.fragment.FeedRegistrationSetupBucketFragment;
import eu.renrinex.android.fragment.GetPigletBirthWeightFragment;
import eu.renrinex.android.fragment.LitterListFragment;
import eu.renrinex.android.fragment.LostEarTagPigListFragment;
import eu.renrinex.android.fragment.NewSlaughterTransportFragment;
import eu.renrinex.android.fragment.PerformActionCollectionSummaryFragment;
import eu.renrinex.android.fragment.PerformActionPigGroupListFragment;
import eu.renrinex.android.fragment.PerformActionSelectObservationFragment;
import eu.renrinex.android.fragment.PerformDeathReportFragment;
import eu.renrinex.android.fragment.PerformDrugAdministrationFragment;
import eu.renrinex.android.fragment.PerformPigWeighingFragment;
import eu.renrinex.android.fragment.PerformableActionConfirmationFragment;
import eu.renrinex.android.fragment.PerformableActionWorkerErrorsFragment;
import eu.renrinex.android.fragment.PerformableActionWorkerFragment;
import eu.renrinex.android.fragment.PigColorGroupConfigureFragment;
import eu.renrinex.android.fragment.PigColorGroupScanFragment;
import eu.renrinex.android.fragment.PigColorGroupSummaryFragment;
import eu.renrinex.android.fragment.PigSampleListFragment;
import eu.renrinex.android.work.performable_action.PerformableActionWorker;
import eu.renrinex.android.work.performable_action.StartSyncWorker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;
import kotlin.collections.CollectionsKt;
import eu.renrinex.android.R;

/**
 * Each instance serves one click handler. kind and target are fixed at construction and never
 * change, so the same object always runs the same branch every time it is tapped.
 */
public final class DispatchingClickListener implements View.OnClickListener
{
    /**
     * Branch selector for onClick. Values 0 to 28 have their own cases, and any other value,
     * including negative ones, falls to the default branch, which expects a PigSampleListFragment.
     */
    public final int kind;
    /**
     * Object the chosen branch casts and acts on, so its class must match the kind. For example,
     * kind 28 needs an RfidReaderFragment, kinds 0, 1 and 2 need a PigActionPanel, and kind 21 a
     * PerformableActionConfirmationFragment.
     */
    public final Object target;

    // The second argument is not used.
    public DispatchingClickListener(Fragment backingField, Object unused, int kind)
    {
        this.kind = kind;
        this.target = backingField;
    }

    /**
     * Gives the same result as the three-argument form, with the arguments in kind-first order and
     * no Fragment type required for the target.
     */
    public DispatchingClickListener(int kind, Object backingField)
    {
        this.kind = kind;
        this.target = backingField;
    }

    /**
     * Dispatches on kind. target is read once into owner and only cast inside the matching case,
     * so a kind paired with the wrong target class fails when the button is tapped, not when the
     * listener is built.
     */
    @Override
    public final void onClick(View view)
    {
        Object owner = target;
        switch(kind) {
            case 28:
                RfidReaderFragment this_RfidReaderFragment = (RfidReaderFragment) owner;
                // Anchors the loading dialog to the floating action button held by the fragment's
                // second binding.
                this_RfidReaderFragment.loadingDialog.showNearView(this_RfidReaderFragment.binding2.fab);
                break;
            case 27:
                PigColorGroupSummaryFragment pigColorGroupSummaryFragment = (PigColorGroupSummaryFragment) owner;
                PigGroupViewModel2 scanViewModel = (PigGroupViewModel2) pigColorGroupSummaryFragment.scanViewModel.getValue();
                // Mode 0 is private mode. Every stored entry of the color-group wizard preferences
                // is cleared before the activity finishes, so the next wizard run starts without
                // the previous answers.
                pigColorGroupSummaryFragment.requireContext().getSharedPreferences("eu.renrinex.color_group_wizard", 0).edit().clear().apply();
                WeightViewModel colorViewModel = (WeightViewModel) pigColorGroupSummaryFragment.colorViewModel.getValue();
                ApiActions.hasPendingAction("leeo/v2/createWeight");
                pigColorGroupSummaryFragment.requireActivity().finish();
                break;
            case 26:
                BaseBundle arguments;
                long extra_PIG_ID;
                PigColorGroupScanFragment callback;
                // The button is disabled before anything else, so taps during the next 500 ms
                // cannot start a second navigation.
                view.setEnabled(false);
                PigColorFragment this_PigColorFragment = (PigColorFragment) owner;
                callback = this_PigColorFragment.getCallback();
                arguments = this_PigColorFragment.getArguments();
                // With no arguments bundle the pig id is 0. Bundle.getLong also returns 0 when the
                // key is missing, so in both cases ReassignColorGroupArgs receives 0.
                if (arguments != null) {
                    extra_PIG_ID = arguments.getLong("nl.leeo.extra.PIG_ID");
                } else {
                    extra_PIG_ID = 0;
                }
                // The callback's reader is reset, and its next-pig timer, if one was started, is
                // cancelled before navigating away from the scan.
                callback.reader.reset();
                final CountDownTimer grabNextPigTimer = callback.grabNextPigTimer;
                if (grabNextPigTimer != null) {
                    grabNextPigTimer.cancel();
                }
                final ReassignColorGroupArgs baseSettingsBinding = new ReassignColorGroupArgs(extra_PIG_ID);
                callback.navigate(baseSettingsBinding);
                // Re-enables the button after the delay.
                view.postDelayed(new DeferredViewAction(view, 2), 500L);
                break;
            case 25:
                final ScaleReader activeReader;
                PigColorGroupConfigureFragment updatedConfigViewModel = (PigColorGroupConfigureFragment) owner;
                final Lazy pigViewModelLazy = updatedConfigViewModel.pigViewModel;
                ((PigGroupViewModel2) pigViewModelLazy.getValue()).saveGroups(updatedConfigViewModel.requireContext());
                // A scale reader is looked up only when collectWeights is exactly TRUE. Null or
                // FALSE leaves activeReader null, which skips every check below and ends at
                // ScanPigsDirections.
                if (kotlin.jvm.internal.Intrinsics.areEqual(((PigGroupViewModel2) pigViewModelLazy.getValue()).collectWeights.getValue(), Boolean.TRUE)) {
                    activeReader = ScaleManager.getActiveReader(updatedConfigViewModel.requireContext());
                } else {
                    activeReader = null;
                }
                final Lazy colorViewModelLazy = updatedConfigViewModel.colorViewModel;
                // The reader is handed to the weight view model only when it differs from
                // currentEntry, so a second tap with the same reader does not call setFeeder
                // again.
                if (activeReader != null && !activeReader.equals(((WeightViewModel) colorViewModelLazy.getValue()).currentEntry)) {
                    ((WeightViewModel) colorViewModelLazy.getValue()).setFeeder(activeReader, false);
                }
                if (activeReader != null) {
                    final WeightViewModel weightViewModel = (WeightViewModel) colorViewModelLazy.getValue();
                    // A null entryType also counts as not none here, because "none".equals(null)
                    // is false. Such a value combined with a non-default type sends the user to
                    // PrepareScaleArgs before any other check.
                    if (!"none".equals(weightViewModel.entryType.getValue()) && !weightViewModel.isDefaultType) {
                        updatedConfigViewModel.navigate(new PrepareScaleArgs());
                        break;
                    }
                    final ScaleDevice device = activeReader.getDevice();
                    if (device != null) {
                        final Boolean hasRfidReader = device.hasRfidReader;
                        // Only a device whose hasRfidReader is TRUE and whose RFID is enabled goes
                        // straight to weighing. A null flag is treated as no reader.
                        if (hasRfidReader != null && hasRfidReader && activeReader.getDevice().isRfidEnabled()) {
                            updatedConfigViewModel.navigate(new WeighPigDirections());
                            break;
                        }
                    }
                    final ScaleDevice groupDevice = activeReader.getDevice();
                    if (groupDevice != null && groupDevice.isGroupScale()) {
                        // On a group scale, the remaining weight picks the screen, and a null
                        // value counts as 0. For example, 750 or null goes to actionaca, while
                        // 1000 or 1200 goes to WeighPigDirections.
                        final Integer n = (Integer) ((WeightViewModel) colorViewModelLazy.getValue()).remainingWeight.getValue();
                        int intValue;
                        if (n != null) {
                            intValue = n;
                        } else {
                            intValue = 0;
                        }
                        if (intValue < 1000) {
                            updatedConfigViewModel.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.actionaca));
                        } else {
                            updatedConfigViewModel.navigate(new WeighPigDirections());
                        }
                        break;
                    }
                }
                // Reached when no reader is active, or when the device is neither RFID-enabled nor
                // a group scale.
                updatedConfigViewModel.navigate(new ScanPigsDirections());
                break;
            case 24:
                ((BluetoothDeviceListFragment3) owner).onRefreshRequested();
                break;
            case 23:
                PerformableActionWorkerFragment this_PerformableActionWorkerFragment = (PerformableActionWorkerFragment) owner;
                // Disabled before finishOrWait so repeated taps do not call it again. Nothing in
                // this branch re-enables the button.
                view.setEnabled(false);
                this_PerformableActionWorkerFragment.finishOrWait();
                break;
            case 22:
                PerformableActionWorkerErrorsFragment this_PerformableActionWorkerErrorsFragment = (PerformableActionWorkerErrorsFragment) owner;
                final BarnPenViewModel barnPenViewModelLazy = (BarnPenViewModel) this_PerformableActionWorkerErrorsFragment.getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
                // When selectionState is set, the whole activity closes. Otherwise barn and pen
                // are cleared in the shared view model before e0_2.s is called with the fragment's
                // navigation scope.
                if (barnPenViewModelLazy.selectionState) {
                    this_PerformableActionWorkerErrorsFragment.requireActivity().finish();
                } else {
                    final BarnPenViewModel barnPenViewModelLazy2 = (BarnPenViewModel) this_PerformableActionWorkerErrorsFragment.getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
                    barnPenViewModelLazy2.barnData.setValue(null);
                    barnPenViewModelLazy2.penData.setValue(null);
                    androidx.lifecycle.e0_2.s(2131297275, FragmentScope.of(this_PerformableActionWorkerErrorsFragment));
                }
                break;
            case 21:
                final PerformableActionConfirmationFragment this_PerformableActionConfirmationFragment = (PerformableActionConfirmationFragment) owner;
                final BarnPenViewModel barnPenActionEntryViewModelLazy = (BarnPenViewModel) this_PerformableActionConfirmationFragment.getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
                final PigSelectionViewModel selectionViewModelLazy = (PigSelectionViewModel) this_PerformableActionConfirmationFragment.getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(PigSelectionViewModel.class));
                // The selection and the action are both checked before anything is scheduled. If
                // either is missing, an error is logged, the same message is shown, and no work is
                // queued.
                final PigSelection pigSelection = selectionViewModelLazy.selected.getValue();
                if (pigSelection == null) {
                    SentryLogcatAdapter.e("PerformAction", "Cannot perform: PigSelection is null");
                    DialogUtils.showMessage(this_PerformableActionConfirmationFragment.requireContext(), 2131887078);
                } else {
                    final ActionDefinition barn = barnPenActionEntryViewModelLazy.getBarn();
                    if (barn == null) {
                        SentryLogcatAdapter.e("PerformAction", "Cannot perform: Action is null");
                        DialogUtils.showMessage(this_PerformableActionConfirmationFragment.requireContext(), 2131887078);
                    } else {
                        final JsonRecord pen = barnPenActionEntryViewModelLazy.getPen();
                        // For a pig-level action, the filtered pig model must hold at least one
                        // pig. Otherwise the user gets a separate message and nothing is
                        // scheduled.
                        if ("Pig".equals(barn.getLabelFor(pigSelection, pen)) && !barn.applyFilter(pigSelection.getModel(), pen).exists()) {
                            SentryLogcatAdapter.e("PerformAction", "Cannot perform: No eligible pigs");
                            DialogUtils.showMessage(this_PerformableActionConfirmationFragment.requireContext(), 2131887607);
                        } else {
                            final Context context = this_PerformableActionConfirmationFragment.requireContext();
                            final String label = barn.getLabelFor(pigSelection, pen);
                            // The label picks which id list goes to the worker. pigGroup, Pen and
                            // room map to 0, 1 and 2. Any other label, such as Pig, keeps -1 and
                            // takes the default, which sends the ids of pigs that pass the
                            // action's filter.
                            int n2 = -1;
                            switch (label) {
                                case "pigGroup":
                                    n2 = 0;
                                    break;
                                case "Pen":
                                    n2 = 1;
                                    break;
                                case "room":
                                    n2 = 2;
                                    break;
                            }
                            long[] primitiveLongs;
                            switch (n2) {
                                case 2:
                                    primitiveLongs = JsonHelpers.toPrimitiveLongs(pigSelection.getRoomModel().pluckLongsOf("rooms", "_id"));
                                    break;
                                case 1:
                                    primitiveLongs = JsonHelpers.toPrimitiveLongs(pigSelection.getPenModel(true).pluckLongsOf("pens", "_id"));
                                    break;
                                case 0:
                                    primitiveLongs = JsonHelpers.toPrimitiveLongs(pigSelection.getPigGroupModel().pluckLongsOf("PigGroups", "_id"));
                                    break;
                                default:
                                    primitiveLongs = JsonHelpers.toPrimitiveLongs(barn.applyFilter(pigSelection.getModel(), pen).pluckLongsOf("pigs", "_id"));
                                    break;
                            }
                            String uniqueWorkName = null;
                            // With no ids, nothing is queued and uniqueWorkName stays null. That
                            // null is still passed to PerformWorkDirections below.
                            if (primitiveLongs.length == 0) {
                                SentryLogcatAdapter.w("PerformAction", new StringBuilder().append("Cannot schedule job: No eligible ").append(label).append(" ids in ").append(pigSelection).toString());
                            } else {
                                // The work name joins the action type and pen.startTime.getTime().
                                // Under ExistingWorkPolicy.REPLACE, a later submission with the
                                // same name cancels and replaces any unfinished chain already
                                // under it.
                                uniqueWorkName = new StringBuilder().append(barn.getType()).append("_").append(pen.startTime.getTime()).toString();
                                // One work request per batch of at most 200 ids.
                                final List subList = new ArrayList(primitiveLongs.length / 200 + 1);
                                // Worked example with 450 ids: the list gets capacity 3, and the
                                // batches cover 0 to 200, 200 to 400 and 400 to 450, with Math.min
                                // capping the last one. With 200 or fewer ids the whole array is
                                // used, and the loop ends after one pass because n3 jumps to 200.
                                int n3 = 0;
                                while (n3 < primitiveLongs.length) {
                                    long[] copyOfRange;
                                    if (primitiveLongs.length <= 200) {
                                        copyOfRange = primitiveLongs;
                                    } else {
                                        copyOfRange = Arrays.copyOfRange(primitiveLongs, n3, Math.min(primitiveLongs.length, n3 + 200));
                                    }
                                    // Each request's input holds the id batch boxed to Long[], the
                                    // entity label under entity_type, the action type under at and
                                    // the action date as text under ad. These keys make up the
                                    // input Data of every batch request.
                                    final LinkedHashMap inputValues = new LinkedHashMap();
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(copyOfRange, "value");
                                    inputValues.put("ids", ArraysKt.toTypedArray(copyOfRange));
                                    inputValues.put("entity_type", label);
                                    inputValues.put("at", barn.getType());
                                    inputValues.put("ad", pen.getActionDate().toString());
                                    final OneTimeWorkRequest.Builder requestBuilder = new OneTimeWorkRequest.Builder(PerformableActionWorker.class);
                                    // Finished results are kept for at least two days. Tagging
                                    // each request with the action type lets its work be looked up
                                    // by that type.
                                    requestBuilder.keepResultsForAtLeast(2L, TimeUnit.DAYS);
                                    requestBuilder.addTag(barn.getType());
                                    requestBuilder.setInputData(new Data.Builder().putAll(inputValues).build());
                                    subList.add(requestBuilder.build());
                                    n3 += 200;
                                }
                                // All batch requests are the first step of one unique chain, and
                                // StartSyncWorker is chained after them. WorkManager runs it only
                                // after every batch succeeds.
                                final WorkContinuation workChain = WorkManager.getInstance(context).beginUniqueWork(uniqueWorkName, ExistingWorkPolicy.REPLACE, subList);
                                workChain.then(OneTimeWorkRequest.from(StartSyncWorker.class)).enqueue();
                            }
                            // Navigation happens whether or not work was queued, so
                            // PerformWorkDirections may receive a null name.
                            FragmentScope.of(this_PerformableActionConfirmationFragment).navigate(new PerformWorkDirections(uniqueWorkName));
                        }
                    }
                }
                break;
            case 20:
                ((BaseFragment3) owner).onActionClicked(view);
                break;
            case 19:
                PerformPigWeighingFragment this_PerformPigWeighingFragment = (PerformPigWeighingFragment) owner;
                this_PerformPigWeighingFragment.getWeighingViewModel();
                // A sync is triggered only while a weight-create action is still pending. Either
                // way, e0_2.s is then called with the same id that case 7 uses.
                if (ApiActions.hasPendingAction("leeo/v2/createWeight")) {
                    this_PerformPigWeighingFragment.triggerSync(false);
                }
                androidx.lifecycle.e0_2.s(2131297148, FragmentScope.of(this_PerformPigWeighingFragment));
                break;
            case 18:
                ((PerformDrugAdministrationFragment) owner).onSubmitClicked(view);
                break;
            case 17:
                ((PerformDeathReportFragment) owner).onNextClicked();
                break;
            case 16:
                PerformActionSelectObservationFragment this_PerformActionSelectObservationFragment = (PerformActionSelectObservationFragment) owner;
                // Unlike cases 23 and 26, this branch tolerates a null view. When a view is
                // present, it is disabled before the input is checked.
                if (view != null) {
                    view.setEnabled(false);
                }
                // Either an observation or a non-empty remark is required.
                final ObservationRecord observableAction = this_PerformActionSelectObservationFragment.getObservationRecord();
                ObservableField observationId;
                Long selectedObservationId;
                // A missing record, a missing observationId field or an unset id all lead to the
                // remark check.
                if (observableAction != null && (observationId = observableAction.getObservationId()) != null) {
                    selectedObservationId = (Long) observationId.get();
                } else {
                    selectedObservationId = null;
                }
                if (selectedObservationId == null) {
                    final ObservationRecord remarkAction = this_PerformActionSelectObservationFragment.getObservationRecord();
                    String remarkText = null;
                    if (remarkAction != null) {
                        final ObservableField remark = remarkAction.getRemark();
                        if (remark != null) {
                            remarkText = (String) remark.get();
                        }
                    }
                    // A blank remark shows a message and passes false to continueAction. A
                    // selected observation id or a non-blank remark passes true.
                    if (StringUtils.isBlank(remarkText)) {
                        DialogUtils.showMessage(this_PerformActionSelectObservationFragment.getContext(), 2131887760);
                        this_PerformActionSelectObservationFragment.continueAction(false);
                        break;
                    }
                }
                this_PerformActionSelectObservationFragment.continueAction(true);
                break;
            case 15:
                PerformActionPigGroupListFragment this_PerformActionPigGroupListFragment = (PerformActionPigGroupListFragment) owner;
                final BarnPenViewModel barnPenActionEntryViewModelLazy2 = (BarnPenViewModel) this_PerformActionPigGroupListFragment.getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(BarnPenViewModel.class));
                final ActionDefinition barn2 = barnPenActionEntryViewModelLazy2.getBarn();
                // The pig-group selection is applied to the action only when an action is set. The
                // e0_2.s call below happens either way.
                if (barn2 != null) {
                    barn2.applySelection(this_PerformActionPigGroupListFragment.getSelection(), barnPenActionEntryViewModelLazy2.getPen());
                }
                androidx.lifecycle.e0_2.s(2131297657, FragmentScope.of(this_PerformActionPigGroupListFragment));
                break;
            case 14:
                PerformActionCollectionSummaryFragment this_PerformActionCollectionSummaryFragment = (PerformActionCollectionSummaryFragment) owner;
                final androidx.navigation.NavController navController = androidx.navigation.Navigation.findNavController(this_PerformActionCollectionSummaryFragment.requireActivity(), eu.renrinex.android.R.id.nav_host_container);
                final NavDestination destination = navController.getCurrentDestination();
                // When the current destination is id677, the tap only goes back one step and
                // nothing else runs.
                if (destination != null && destination.getId() == R.id.id677) {
                    navController.navigateUp();
                    break;
                }
                final PigSelectionLoader viewModel = this_PerformActionCollectionSummaryFragment.getViewModel();
                final Model model = (Pig) viewModel.liveResult.getValue();
                // When the listeners flag is set and a pig is loaded, its detail activity opens
                // with the pig's id as the pig-id extra. Otherwise the showPigs destination is
                // opened.
                if (viewModel.listeners.get() && model != null) {
                    this_PerformActionCollectionSummaryFragment.startActivity(new Intent(this_PerformActionCollectionSummaryFragment.getContext(), PigInfoActivity.class).putExtra("nl.leeo.extra.PIG_ID", model.getId()));
                    break;
                }
                navController.navigate(R.id.showPigs, null, null);
                break;
            case 13:
                ((RfidTagScanFragment) owner).requireActivity().finish();
                break;
            case 12:
                PenListFragment this_PenListFragment = (PenListFragment) owner;
                final TooltipPopup scanTagOverlay = this_PenListFragment.scanTagOverlay;
                // scanTagOverlay must already exist, because checkNotNull throws if it is null. A
                // null binding throws through throwUninitializedPropertyAccessException, so the
                // throw null after it is never reached.
                kotlin.jvm.internal.Intrinsics.checkNotNull(scanTagOverlay);
                FloatingActionBindingBase floatingActionBindingBase = this_PenListFragment.binding;
                if (floatingActionBindingBase != null) {
                    scanTagOverlay.showNearView(floatingActionBindingBase.fab);
                    break;
                }
                kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            case 11:
                BelongsToFragment2 this_BelongsToFragment2 = (BelongsToFragment2) owner;
                // Cases 11 and 3 follow the same rule. With a network connection a new load task
                // runs; without one, only the connectivity views are refreshed.
                if (JsonHelpers.isNetworkConnected(this_BelongsToFragment2.requireContext())) {
                    new FragmentLoadTask(this_BelongsToFragment2).execute();
                } else {
                    this_BelongsToFragment2.refreshConnectionView();
                }
                break;
            case 10:
                NewSlaughterTransportFragment this_NewSlaughterTransportFragment = (NewSlaughterTransportFragment) owner;
                // When the fragment has no view, the tap does nothing.
                if (this_NewSlaughterTransportFragment.getView() != null) {
                    final EditText editText = (EditText) this_NewSlaughterTransportFragment.getView().findViewById(R.id.editText);
                    final EditText editText2 = (EditText) this_NewSlaughterTransportFragment.getView().findViewById(R.id.editText2);
                    final CheckBox checkBox = (CheckBox) this_NewSlaughterTransportFragment.getView().findViewById(R.id.checkBox2);
                    int int1;
                    try {
                        // Empty or non-numeric input makes parseInt throw. The error is logged, a
                        // toast is shown, and the click ends without saving or navigating.
                        int1 = Integer.parseInt(editText.getText().toString());
                    }
                    catch (NumberFormatException ex) {
                        SentryLogcatAdapter.e("NewSeriesFragment", "Failed to parse from", ex);
                        Toast.makeText(this_NewSlaughterTransportFragment.getActivity(), "temp", 1).show();
                        return;
                    }
                    final int int2;
                    try {
                        int2 = Integer.parseInt(editText2.getText().toString());
                    }
                    catch (NumberFormatException ex2) {
                        SentryLogcatAdapter.e("NewSeriesFragment", "Failed to parse from", ex2);
                        Toast.makeText(this_NewSlaughterTransportFragment.getActivity(), "temp", 1).show();
                        return;
                    }
                    // An inverted range, such as from 120 and to 100, keeps the user on the form
                    // with the to field focused and its whole text selected. Equal values, such as
                    // 100 and 100, pass.
                    if (int1 > int2) {
                        Toast.makeText(this_NewSlaughterTransportFragment.getActivity(), 2131887205, 0).show();
                        editText2.requestFocus();
                        editText2.setSelection(0, editText2.length());
                    }
                    else {
                        final SlaughterTagViewModel slaughterTagViewModelLazy = (SlaughterTagViewModel) this_NewSlaughterTransportFragment.getViewModelProvider().get(kotlin.jvm.internal.Reflection.getOrCreateKotlinClass(SlaughterTagViewModel.class));
                        boolean allowUnknownTags;
                        // When no pig rows exist, allowUnknownTags is always true. Otherwise the
                        // checkbox decides.
                        if (DatabaseTables.PIGS.exists()) {
                            allowUnknownTags = checkBox.isChecked();
                        }
                        else {
                            allowUnknownTags = true;
                        }
                        final androidx.lifecycle.LiveData transportLiveData = slaughterTagViewModelLazy.transportLiveData;
                        SlaughterTransport value2 = (SlaughterTransport) transportLiveData.getValue();
                        // A transport already held by the view model is reused and overwritten. A
                        // new one is created and published only when none exists, which requires
                        // transportLiveData to be a MutableLiveData.
                        if (value2 == null) {
                            value2 = new SlaughterTransport();
                            ((androidx.lifecycle.MutableLiveData) transportLiveData).setValue(value2);
                        }
                        value2.set(int1, "fromTag");
                        value2.set(int2, "toTag");
                        value2.set(allowUnknownTags, "allowUnknownTags");
                        value2.validate();
                        // Only a transport that passes validation is saved and has its from tag
                        // stored. An invalid one is still handed on as pending, and the navigation
                        // to next happens in both cases.
                        if (!value2.getErrors().exists()) {
                            // stored, so the link screen loads its pigs by the transport's id and
                            // the slaughter tags are linked to it
                            value2.saveOrThrow();
                            slaughterTagViewModelLazy.tagLiveData.setValue(int1);
                        }
                        slaughterTagViewModelLazy.pendingLiveData.setValue(new SingleUseValue(value2));
                        this_NewSlaughterTransportFragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.next));
                        return;
                    }
                }
                return;
            case 9:
                LostEarTagPigListFragment this_LostEarTagPigListFragment = (LostEarTagPigListFragment) owner;
                // Cases 9 and 8 go back one step, through the coordinator and the fragment scope
                // respectively. The default branch does the same for PigSampleListFragment.
                CoordinatorFactory.createCoordinator(this_LostEarTagPigListFragment).navigateUp();
                break;
            case 8:
                LitterListFragment this_LitterListFragment = (LitterListFragment) owner;
                FragmentScope.of(this_LitterListFragment).navigateUp();
                break;
            case 7:
                GetPigletBirthWeightFragment this_GetPigletBirthWeightFragment = (GetPigletBirthWeightFragment) owner;
                // A sync runs only if the birth-weight view model reports changes. Then e0_2.s is
                // called with the same id as in case 19.
                if (this_GetPigletBirthWeightFragment.getBirthWeightViewModel().isModified()) {
                    this_GetPigletBirthWeightFragment.triggerSync(false);
                }
                androidx.lifecycle.e0_2.s(2131297148, FragmentScope.of(this_GetPigletBirthWeightFragment));
                break;
            case 6:
                ((FeedRegistrationSetupBucketFragment) owner).refreshItems();
                break;
            case 5:
                FeedRegistrationFeedReleaseBagFragment this_FeedRegistrationFeedReleaseBagFragment = (FeedRegistrationFeedReleaseBagFragment) owner;
                // Worked example: a selected weight of 25 with pending bags of 20, 25 and 30 gives
                // one match, which becomes feedQuantity unless it already is. Two bags of 25, a
                // zero or null weight, or a match that is already selected all lead to navigating
                // to action82e instead.
                final Integer n4 = this_FeedRegistrationFeedReleaseBagFragment.getWeightViewModel().selectedWeight.getValue();
                FeedingBag feedingBag = null;
                if (n4 != null && n4 > 0) {
                    final FeederViewModel releaseViewModel = this_FeedRegistrationFeedReleaseBagFragment.getReleaseViewModel();
                    final ArrayList list2 = new ArrayList();
                    for (final Object next : releaseViewModel.pendingFeedPlans) {
                        if (((FeedingBag) next).weight == n4) {
                            list2.add(next);
                        }
                    }
                    if (list2.size() == 1 && !kotlin.jvm.internal.Intrinsics.areEqual(CollectionsKt.first(list2), this_FeedRegistrationFeedReleaseBagFragment.getReleaseViewModel().feedQuantity.getValue())) {
                        feedingBag = (FeedingBag) CollectionsKt.first(list2);
                    }
                }
                if (feedingBag != null) {
                    this_FeedRegistrationFeedReleaseBagFragment.getReleaseViewModel().feedQuantity.setValue(feedingBag);
                    // selectWeight receives the chosen bag's weight, and the branch returns
                    // without navigating.
                    this_FeedRegistrationFeedReleaseBagFragment.selectWeight(feedingBag.weight);
                    return;
                }
                this_FeedRegistrationFeedReleaseBagFragment.navigate(new androidx.navigation.ActionOnlyNavDirections(R.id.action82e));
                return;
            case 4:
                FarrowingAdoptionFragment this_FarrowingAdoptionFragment = (FarrowingAdoptionFragment) owner;
                final Pig pig = this_FarrowingAdoptionFragment.getPigViewModel().pigLiveData.getValue();
                // Without a loaded pig, the tap does nothing. Otherwise the scan is cleared before
                // the adoption prompt opens for the pig's pen.
                if (pig != null) {
                    this_FarrowingAdoptionFragment.getScanTagFragment().clearScan();
                    this_FarrowingAdoptionFragment.promptAdoption(pig.getPen(), pig, false);
                    break;
                }
                break;
            case 3:
                BelongsToFragment this_BelongsToFragment = (BelongsToFragment) owner;
                if (JsonHelpers.isNetworkConnected(this_BelongsToFragment.requireContext())) {
                    new FragmentLoadingTask(this_BelongsToFragment).execute();
                } else {
                    this_BelongsToFragment.updateConnectivityViews();
                }
                break;
            case 2:
                PigActionPanel this_PigActionPanel = (PigActionPanel) owner;
                final Fragment host = this_PigActionPanel.host;
                final Intent intent = new Intent(host.getContext(), PenListActivity.class);
                // Cases 2 and 0 both open the pen list in choice mode 1 with request code 1001, so
                // the host receives both results under the same code. Case 2 also limits the list
                // to WeaningActivity.FINISHER_NURSERY_PEN_TYPES.
                intent.putExtra("nl.leeo.extra.CHOICE_MODE", 1);
                intent.putExtra("nl.leeo.extra.PEN_TYPES", WeaningActivity.FINISHER_NURSERY_PEN_TYPES);
                host.startActivityForResult(intent, 1001);
                break;
            case 1:
                PigActionPanel selectObservationPanel = (PigActionPanel) owner;
                // The dialog is shown through the host's child fragment manager under the tag
                // SelectObservation.
                new app.ui.HostFragment().show(selectObservationPanel.host.getChildFragmentManager(), "SelectObservation");
                break;
            case 0:
                PigActionPanel this_PigActionPanel2 = (PigActionPanel) owner;
                final Fragment host2 = this_PigActionPanel2.host;
                final Intent intent2 = new Intent(host2.getContext(), PenListActivity.class);
                intent2.putExtra("nl.leeo.extra.CHOICE_MODE", 1);
                host2.startActivityForResult(intent2, 1001);
                break;
            default:
                // Any kind not matched above, including negative values or values above 28, must
                // come with a PigSampleListFragment target.
                CoordinatorFactory.createCoordinator((PigSampleListFragment) owner).navigateUp();
                break;
        }
        return;
    }

}
