/*
 * Dispatches a LiveData change to one of many screen-specific reactions, picked by an integer kind
 * fixed at construction, and applies it to an owner object of the matching type. Each instance is
 * meant to be handed to LiveData.observe, after which onChanged casts both the owner and the
 * incoming value to the types its branch expects. Most branches update buttons, progress bars or
 * visibility on a binding, some re-attach property-changed callbacks to a newly emitted selection,
 * and some start a reload or a sync. No state is shared between branches beyond the fields of the
 * owner they touch.
 */
package app.ui;

import androidx.lifecycle.ViewModelProvider;

import app.adapter.TransportPigSelectionBinding;
import app.bindings.CompoundDrawableHelper;
import app.db.DatabaseSession;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.foreground.ProgressHelper;

import app.icons2.Icons;
import kotlin.reflect.KClass;
import kotlin.jvm.internal.Reflection;
import app.model.Transport;
import app.model.state.TransportPigViewModel;
import androidx.databinding.Observable;
import app.pigs.LabelViewModel;
import app.ui.holder.ValueStatus;
import app.ui.binding.NestedScrollBaseBinding;
import app.ui.binding.ProgressCardBinding;
import app.ui2.EntityTypeSelectionFragment;
import app.ui2.PigGroupFragment;
import app.ui2.PigStatusFragment;
import app.ui2.PigsPresentViewModel;
import app.ui2.RfidPenSelectionFragment;
import app.ui2.RfidTagScanFragment;
import app.ui2.WeightEntryFragment;
import app.value.ValueHandler;
import app.weighing.WeighingCallbacks;
import androidx.work.Data;
import androidx.work.WorkInfo;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import android.content.Context;
import android.os.Build;
import android.os.SystemClock;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.BarnLayoutSyncFragment;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.ArtificialInseminationFragment;
import eu.renrinex.android.fragment.LitterListFragment;
import eu.renrinex.android.fragment.MarkAsBreedingPigFragment;
import eu.renrinex.android.fragment.PerformActionPenListFragment;
import eu.renrinex.android.fragment.PerformActionRoomListFragment;
import eu.renrinex.android.fragment.PerformableActionListFragment;
import eu.renrinex.android.fragment.PerformableActionWorkerFragment;
import eu.renrinex.android.fragment.PigSampleListFragment;
import eu.renrinex.android.fragment.TransportAddPigSelectionFragment;
import eu.renrinex.android.fragment.TransportPenListFragment;
import eu.renrinex.android.fragment.TransportPigListFragment;
import eu.renrinex.android.fragment.TransportRecentTreatmentListFragment;
import eu.renrinex.android.fragment.TransportRoomListFragment;
import eu.renrinex.android.fragment.TransportSynchronizationFragment;
import eu.renrinex.android.fragment.TransportWithdrawalPeriodFragment;
import eu.renrinex.android.synchronization.SyncWorker;

import java.util.ArrayList;
import java.util.List;

/**
 * Observer whose reaction to a new value is chosen by {@code kind}; {@code owner} is the object it acts on.
 */
public final class SwitchingObserver implements Observer {
    /**
     * Selects the branch in onChanged: values 0 to 28 each have their own case, and every other
     * value falls to the default branch, which treats the owner as a BarnLayoutSyncFragment.
     */
    public final int kind;
    /**
     * Cast to a kind-specific type on every change, so pairing a kind with an owner of another
     * type fails with ClassCastException on the first emitted value, not at construction.
     */
    public final Object owner;

    /**
     * Stores both values as given; nothing checks that kind and owner agree until onChanged runs.
     */
    public SwitchingObserver(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final void onChanged(Object obj) {
        // Each case returns on every path, so at most one branch runs per emitted value and none
        // fall through to the next.
        switch (this.kind) {
            case 0:
                // Unboxed without a null check, so a null status here throws NullPointerException.
                Integer status = (Integer) obj;
                PigDistributionDialog pigDistributionDialog = (PigDistributionDialog) this.owner;
                pigDistributionDialog.updateStatus(status.intValue());
                return;
            case 1:
                WeightFieldState weightFieldState = (WeightFieldState) obj;
                DynamicFormWeightFragment dynamicFormWeightFragment = (DynamicFormWeightFragment) this.owner;
                MaterialButton materialButton = dynamicFormWeightFragment.binding.submitButton;
                // In weight-only mode the button is enabled purely by the presence of a weight,
                // and its click listener is built with mode 0.
                if (weightFieldState.isWeightOnly) {
                    Integer weight = weightFieldState.weight;
                    if (weight == null) {
                        materialButton.setEnabled(false);
                    } else {
                        materialButton.setOnClickListener(new SearchResultClickListener(dynamicFormWeightFragment, weightFieldState, 0));
                        materialButton.setEnabled(true);
                    }
                } else {
                    // The source is read before the weight check so the icon update at the end of
                    // this branch runs whether or not a weight was entered.
                    LiveData liveData = weightFieldState.source;
                    Integer weight = weightFieldState.weight;
                    if (weight != null) {
                        // Mode 1 listener for the full form, installed before the enabled state is
                        // decided so a later enable already has the right handler.
                        materialButton.setOnClickListener(new SearchResultClickListener(dynamicFormWeightFragment, weightFieldState, 1));
                        boolean loading = weightFieldState.isLoading;
                        // While loading the button stays enabled regardless of the weight check;
                        // when not loading and enabled, it depends on whether the weight's status
                        // is acceptable, and otherwise it is disabled.
                        if (loading) {
                            materialButton.setEnabled(true);
                        } else if (weightFieldState.isEnabled) {
                            materialButton.setEnabled(dynamicFormWeightFragment.statusFor(weight).isAcceptable());
                        } else {
                            materialButton.setEnabled(false);
                        }
                        // While loading, the button is also driven by the source through an
                        // ObserverDispatcher tied to the view lifecycle, so those updates stop
                        // when the view is destroyed.
                        if (loading && liveData != null) {
                            liveData.observe(dynamicFormWeightFragment.getViewLifecycleOwner(), new ObserverDispatcher(dynamicFormWeightFragment, 0, materialButton));
                        }
                    } else {
                        materialButton.setEnabled(false);
                    }
                    // A null source passes a null value, so the icon is chosen from the source's
                    // current value only when there is one.
                    dynamicFormWeightFragment.setWeightButtonIcon(materialButton, liveData == null ? null : (Integer) liveData.getValue());
                }
                return;
            case 2:
                Long id = (Long) obj;
                ArtificialInseminationFragment artificialInseminationFragment = (ArtificialInseminationFragment) this.owner;
                // A null id leaves the spinner untouched, and selection is only attempted while
                // the fragment is added, since its binding is used.
                if (id != null) {
                    if (artificialInseminationFragment.isAdded()) {
                        JsonHelpers.selectItemById(artificialInseminationFragment.binding.spinner, id);
                        return;
                    }
                    return;
                }
                return;
            case 3:
                // The emitted value is ignored; it only signals that the list may be stale.
                LitterListFragment litterListFragment = (LitterListFragment) this.owner;
                if (litterListFragment.isAdded()) {
                    DatabaseSession databaseSession = litterListFragment.loadingHandle;
                    // Pigs are reloaded only while the loading handle exists and is still open, so
                    // no query is started after the session has been closed or before it was
                    // created.
                    if (databaseSession != null && !databaseSession.closed) {
                        litterListFragment.loadPigs();
                        return;
                    }
                    return;
                }
                return;
            case 4:
                Integer enteredWeight = (Integer) obj;
                WeightEntryFragment weightEntryFragment = (WeightEntryFragment) this.owner;
                ValueStatus reviewItem = null;
                // Button state is only touched while the binding exists, but the weight is still
                // reported to callbacks below even without a view.
                if (weightEntryFragment.binding != null) {
                    // An empty weight on a skippable screen turns the right button into an
                    // always-enabled Skip action instead of a disabled Next.
                    if (enteredWeight == null && weightEntryFragment.getBooleanArgument("Skippable", false)) {
                        weightEntryFragment.binding.rightButton.setText(R.string.action_skip);
                        CompoundDrawableHelper.setButtonIcon(weightEntryFragment.binding.rightButton, Icons.skipIcon, null);
                        weightEntryFragment.binding.rightButton.setEnabled(true);
                    } else {
                        if (enteredWeight != null) {
                            reviewItem = weightEntryFragment.statusFor(enteredWeight);
                        }
                        weightEntryFragment.binding.rightButton.setText(R.string.action_next);
                        CompoundDrawableHelper.setButtonIcon(weightEntryFragment.binding.rightButton, Icons.nextIcon, null);
                        // Next is enabled only with a weight whose status is null or acceptable;
                        // for example a null weight on a non-skippable screen leaves it disabled.
                        weightEntryFragment.binding.rightButton.setEnabled(enteredWeight != null && (reviewItem == null || reviewItem.isAcceptable()));
                    }
                }
                androidx.fragment.app.Fragment targetFragment = weightEntryFragment.getTargetFragment();
                // The target fragment takes priority: when it implements WeighingCallbacks the
                // parent is never notified, and a null weight is reported as 0 to either one.
                if (targetFragment instanceof WeighingCallbacks) {
                    ((WeighingCallbacks) targetFragment).onWeightChanged(weightEntryFragment, enteredWeight == null ? 0 : enteredWeight.intValue(), true);
                    return;
                } else {
                    if (weightEntryFragment.getParentFragment() instanceof WeighingCallbacks) {
                        ((WeighingCallbacks) weightEntryFragment.getParentFragment()).onWeightChanged(weightEntryFragment, enteredWeight != null ? enteredWeight.intValue() : 0, true);
                        return;
                    }
                    return;
                }
            case 5:
                ((MarkAsBreedingPigFragment) this.owner).binding.confirmButton.setText(((Boolean) obj).booleanValue() ? R.string.button_next : R.string.action_next);
                return;
            case 6:
                Integer progress = (Integer) obj;
                ProgressCardBinding progressCardBinding = (ProgressCardBinding) this.owner;
                // On API level 24 and above the progress goes through ProgressHelper; older
                // versions set it directly on the bar.
                if (Build.VERSION.SDK_INT >= 24) {
                    ProgressHelper.setProgress(progressCardBinding.progressBar, progress);
                    return;
                } else {
                    progressCardBinding.progressBar.setProgress(progress.intValue());
                    return;
                }
            case 7:
                Integer count = (Integer) obj;
                PigsPresentViewModel pigsPresentViewModel = (PigsPresentViewModel) this.owner;
                // A true pigsPresent adds one to the emitted count; for example 4 becomes 5, while
                // null or false keeps 4.
                Boolean pigsPresent = (Boolean) pigsPresentViewModel.pigsPresent.getValue();
                pigsPresentViewModel.setCount((pigsPresent == null || !pigsPresent.booleanValue()) ? count.intValue() : count.intValue() + 1);
                return;
            case 8:
                // Only an explicit FALSE acts; null and TRUE are ignored.
                if (kotlin.jvm.internal.Intrinsics.areEqual((Boolean) obj, Boolean.FALSE)) {
                    RfidTagScanFragment rfidTagScanFragment = (RfidTagScanFragment) this.owner;
                    // Scanning is switched off only when the fragment is at least RESUMED, so a
                    // stopped screen keeps the scanner state as it was.
                    if (rfidTagScanFragment.getLifecycle().getCurrentState().compareTo(Lifecycle.State.RESUMED) >= 0) {
                        rfidTagScanFragment.getPenViewModel().scanning.setScanning(false);
                        return;
                    }
                    return;
                }
                return;
            case 9:
                PigSelection penSelection = (PigSelection) obj;
                PerformActionPenListFragment performActionPenListFragment = (PerformActionPenListFragment) this.owner;
                // The callback is moved from the old selection to the new one, so only the
                // currently stored selection notifies this fragment and a replaced selection stops
                // triggering updates.
                Observable previousPenSelection = performActionPenListFragment.selection;
                Observable.OnPropertyChangedCallback penCallback = performActionPenListFragment.selectionListener;
                if (previousPenSelection != null) {
                    previousPenSelection.removeOnPropertyChangedCallback(penCallback);
                }
                // Stored even when null, which leaves the fragment with no selection and its
                // callback detached from all of them.
                performActionPenListFragment.selection = penSelection;
                if (penSelection != null) {
                    penSelection.addOnPropertyChangedCallback(penCallback);
                    return;
                }
                return;
            case 10:
                PigSelection roomSelection = (PigSelection) obj;
                PerformActionRoomListFragment performActionRoomListFragment = (PerformActionRoomListFragment) this.owner;
                // Same re-binding as the pen list: detach from the previous selection, store the
                // new one, attach only if it is non-null.
                Observable previousRoomSelection = performActionRoomListFragment.selection;
                Observable.OnPropertyChangedCallback roomCallback = performActionRoomListFragment.selectionListener;
                if (previousRoomSelection != null) {
                    previousRoomSelection.removeOnPropertyChangedCallback(roomCallback);
                }
                performActionRoomListFragment.selection = roomSelection;
                if (roomSelection != null) {
                    roomSelection.addOnPropertyChangedCallback(roomCallback);
                    return;
                }
                return;
            case 11:
                ((EntityTypeSelectionFragment) this.owner).binding.nextButton.setEnabled(!StringUtils.isEmpty((String) obj));
                return;
            case 12:
                ((PigStatusFragment) this.owner).binding.nextButton.setEnabled(((Boolean) obj) != null);
                return;
            case 13:
                PigSelection actionSelection = (PigSelection) obj;
                PerformableActionListFragment performableActionListFragment = (PerformableActionListFragment) this.owner;
                // Unlike the pen and room lists, the selection is swapped only while the fragment
                // is added; otherwise the old selection and its callback stay in place.
                if (performableActionListFragment.isAdded()) {
                    Observable previousActionSelection = performableActionListFragment.selection;
                    Observable.OnPropertyChangedCallback actionCallback = performableActionListFragment.propertyChangedCallback;
                    if (previousActionSelection != null) {
                        previousActionSelection.removeOnPropertyChangedCallback(actionCallback);
                    }
                    performableActionListFragment.selection = actionSelection;
                    if (actionSelection != null) {
                        actionSelection.addOnPropertyChangedCallback(actionCallback);
                        return;
                    }
                    return;
                }
                return;
            case 14:
                List list = (List) obj;
                PerformableActionWorkerFragment performableActionWorkerFragment = (PerformableActionWorkerFragment) this.owner;
                // The first unfinished item triggers the combined progress display and returns, so
                // the code after the loop runs only when every item is finished or the list is
                // empty.
                for (WorkInfo item : (List<WorkInfo>) list) {
                    if (item.getState().isFinished()) {
                        continue;
                    }
                    // At least one item is still running: show the combined progress of all items
                    int[] counts = new int[3];
                    // Finished items contribute their output "pm" value as done work, running
                    // items their progress "pc" value; every item adds "pm" to the total and "e#"
                    // to the third counter. For example one finished item with pm 10 and one
                    // running item with pc 3 and pm 8 give 13 of 18.
                    for (WorkInfo other : (List<WorkInfo>) list) {
                        Data counter;
                        if (other.getState().isFinished()) {
                            counter = other.getOutputData();
                            counts[0] = counts[0] + counter.getInt("pm", 0);
                        } else {
                            counter = other.getProgress();
                            counts[0] = counts[0] + counter.getInt("pc", 0);
                        }
                        counts[1] = counts[1] + counter.getInt("pm", 0);
                        counts[2] = counts[2] + counter.getInt("e#", 0);
                    }
                    // A total of zero would make a zero maximum, so the bar falls back to 0 of
                    // 100.
                    if (counts[1] == 0) {
                        performableActionWorkerFragment.binding.progressBar.setMax(100);
                        performableActionWorkerFragment.binding.progressBar.setProgress(0);
                    } else {
                        performableActionWorkerFragment.binding.progressBar.setMax(counts[1]);
                        performableActionWorkerFragment.binding.progressBar.setProgress(counts[0]);
                    }
                    // Value 4 is View.INVISIBLE, which hides the count while keeping its space in
                    // the layout.
                    if (counts[2] == 0) {
                        performableActionWorkerFragment.binding.countView.setVisibility(4);
                        return;
                    }
                    // The flag makes the icon swap happen once per fragment instance rather than
                    // on every progress update.
                    if (!performableActionWorkerFragment.hasSavedState) {
                        performableActionWorkerFragment.binding.iconView.setImageDrawable(performableActionWorkerFragment.requireContext().getDrawable(R.drawable.ic_form_labelled_16dp));
                        performableActionWorkerFragment.hasSavedState = true;
                    }
                    performableActionWorkerFragment.binding.countView.setText(String.valueOf(counts[2]));
                    // Value 0 is View.VISIBLE.
                    performableActionWorkerFragment.binding.countView.setVisibility(0);
                    return;
                }
                // Once all work is finished, the status check runs at once when there is no view,
                // or when the fragment recorded a shown time at least 500 ms ago; otherwise the
                // finished state is shown first and the check is deferred.
                if (performableActionWorkerFragment.getView() == null || (performableActionWorkerFragment.shownAt != -1 && SystemClock.elapsedRealtime() - performableActionWorkerFragment.shownAt >= 500)) {
                    performableActionWorkerFragment.checkWorkStatus(list);
                } else {
                    androidx.lifecycle.ViewModelStore viewModelStore = performableActionWorkerFragment.getViewModelStore();
                    androidx.lifecycle.ViewModelProvider.Factory factory = performableActionWorkerFragment.getDefaultViewModelProviderFactory();
                    ViewModelProvider provider = androidx.lifecycle.e0_2.m(factory, "factory", viewModelStore, factory, performableActionWorkerFragment.getDefaultViewModelCreationExtras());
                    // Using the default key prefix with the class's qualified name yields the same
                    // LabelViewModel instance that a plain get by class in this store returns, so
                    // the label is set on the shared model.
                    KClass viewModelClass = Reflection.getOrCreateKotlinClass(LabelViewModel.class);
                    String qualifiedName = viewModelClass.getQualifiedName();
                    // Classes without a qualified name, such as local or anonymous ones, cannot be
                    // keyed, so the lookup is refused.
                    if (qualifiedName == null) {
                        throw new IllegalArgumentException("Local and anonymous classes can not be ViewModels");
                    }
                    ((LabelViewModel) provider.get("androidx.lifecycle.ViewModelProvider.DefaultKey:".concat(qualifiedName), viewModelClass))
                            .setSecondLabel(performableActionWorkerFragment.getString(R.string.label_synchronized));
                    // A full bar and the synchronized label stay visible for 500 ms before
                    // DeferredWorkStatusCheck handles the list, which also covers the case where
                    // no shown time was recorded yet.
                    performableActionWorkerFragment.binding.progressBar.setMax(100);
                    performableActionWorkerFragment.binding.progressBar.setProgress(100);
                    performableActionWorkerFragment.getView().postDelayed(new DeferredWorkStatusCheck(performableActionWorkerFragment, list), 500L);
                }
                return;
            case 15:
                ((PigGroupFragment) this.owner).setFilterEnabled(((Boolean) obj).booleanValue());
                return;
            case 16:
                PigSampleListFragment pigSampleListFragment = (PigSampleListFragment) this.owner;
                // The view model is refreshed on every change, even when the fragment is detached;
                // the list itself is reloaded only while added and when the current view type is
                // 1.
                pigSampleListFragment.getViewModel().refresh();
                if (pigSampleListFragment.isAdded()) {
                    Integer currentViewType = (Integer) pigSampleListFragment.viewType.getValue();
                    if (currentViewType != null && currentViewType.intValue() == 1) {
                        pigSampleListFragment.reload(true);
                        return;
                    }
                    return;
                }
                return;
            case 17:
                ((RfidPenSelectionFragment) this.owner).reload(true);
                return;
            case 18:
                Integer scrollState = (Integer) obj;
                NestedScrollBaseBinding nestedScrollBaseBinding = (NestedScrollBaseBinding) this.owner;
                // A null scroll state is passed on as 0.
                nestedScrollBaseBinding.setScrollState(scrollState == null ? 0 : scrollState.intValue());
                return;
            case 19:
                Integer changedId = (Integer) obj;
                TransportAddPigSelectionFragment transportAddPigSelectionFragment = (TransportAddPigSelectionFragment) this.owner;
                // Selection completes only when the changed id equals the transport's selected id
                // under the null-safe comparison; a null id is ignored.
                if (changedId != null) {
                    if (JsonHelpers.equalsNullSafe(changedId, transportAddPigSelectionFragment.getTransportViewModel().selectedId.getValue())) {
                        transportAddPigSelectionFragment.completeSelection(false);
                        return;
                    }
                    return;
                }
                return;
            case 20:
                ((TransportPigViewModel) this.owner).customerName.setValue((String) obj);
                return;
            case 21:
                PigSelection transportPenSelection = (PigSelection) obj;
                // Same detach-store-attach sequence as the other selection lists, keeping the
                // callback registered only on the current selection.
                TransportPenListFragment transportPenListFragment = (TransportPenListFragment) this.owner;
                Observable previousTransportPenSelection = transportPenListFragment.selection;
                Observable.OnPropertyChangedCallback transportPenCallback = transportPenListFragment.selectionCallback;
                if (previousTransportPenSelection != null) {
                    previousTransportPenSelection.removeOnPropertyChangedCallback(transportPenCallback);
                }
                transportPenListFragment.selection = transportPenSelection;
                if (transportPenSelection != null) {
                    transportPenSelection.addOnPropertyChangedCallback(transportPenCallback);
                    return;
                }
                return;
            case 22:
                ((TransportPigListFragment) this.owner).binding.container.setVisibility(((Integer) obj).intValue() > 0 ? 0 : 8);
                return;
            case 23:
                TransportPigSelectionBinding transportPigSelectionBinding = (TransportPigSelectionBinding) this.owner;
                List items = (List) obj;
                // A null list is replaced by an empty one so setItems always receives a list.
                if (items == null) {
                    items = new ArrayList();
                }
                transportPigSelectionBinding.setItems(items);
                return;
            case 24:
                Boolean isLoading = (Boolean) obj;
                TransportRecentTreatmentListFragment transportRecentTreatmentListFragment = (TransportRecentTreatmentListFragment) this.owner;
                // Unboxed below without a null check, so a null loading flag throws after
                // setLoading has already been called.
                transportRecentTreatmentListFragment.setLoading(isLoading);
                transportRecentTreatmentListFragment.binding.content.setEnabled(!isLoading.booleanValue());
                // Loading disables the content and plays the pulse animation; finishing clears the
                // animation so the content stops pulsing once re-enabled.
                if (isLoading.booleanValue()) {
                    View view = transportRecentTreatmentListFragment.binding.content;
                    view.startAnimation(AnimationUtils.loadAnimation(view.getContext(), R.anim.pulse));
                    return;
                } else {
                    transportRecentTreatmentListFragment.binding.content.clearAnimation();
                    return;
                }
            case 25:
                PigSelection transportRoomSelection = (PigSelection) obj;
                // Re-binds the selection callback in the same way as the transport pen list.
                TransportRoomListFragment transportRoomListFragment = (TransportRoomListFragment) this.owner;
                Observable previousTransportRoomSelection = transportRoomListFragment.selection;
                Observable.OnPropertyChangedCallback transportRoomCallback = transportRoomListFragment.selectionCallback;
                if (previousTransportRoomSelection != null) {
                    previousTransportRoomSelection.removeOnPropertyChangedCallback(transportRoomCallback);
                }
                transportRoomListFragment.selection = transportRoomSelection;
                if (transportRoomSelection != null) {
                    transportRoomSelection.addOnPropertyChangedCallback(transportRoomCallback);
                    return;
                }
                return;
            case 26:
                boolean readyToSync = ((Boolean) obj).booleanValue();
                TransportSynchronizationFragment transportSynchronizationFragment = (TransportSynchronizationFragment) this.owner;
                // A sync starts only when the screen reports it is ready and SyncWorker has no
                // pending sync, so repeated true values do not queue duplicates.
                if (readyToSync && !SyncWorker.hasPendingSync(transportSynchronizationFragment.requireContext())) {
                    transportSynchronizationFragment.triggerSync(false);
                    return;
                }
                return;
            case 27:
                TransportWithdrawalPeriodFragment transportWithdrawalPeriodFragment = (TransportWithdrawalPeriodFragment) this.owner;
                // The emitted value is ignored; the check depends only on the transport and device
                // state.
                Transport transport = transportWithdrawalPeriodFragment.getTransport();
                boolean hasSlaughterhouseSync = transport != null && transport.getToSlaughterhouseSyncId() != null;
                // The context is taken only while added, so a detached fragment never reaches the
                // violation check.
                Context context = transportWithdrawalPeriodFragment.isAdded() ? transportWithdrawalPeriodFragment.getContext() : null;
                // Violations are checked only with a context, a transport that has a
                // slaughterhouse sync id, a network connection, and when drug administrations
                // cannot be created.
                if (context != null && hasSlaughterhouseSync && JsonHelpers.isNetworkConnected(context) && !TransportWithdrawalPeriodFragment.canCreateDrugAdministration()) {
                    transportWithdrawalPeriodFragment.checkViolations();
                    return;
                }
                return;
            case 28:
                ((ValueHandler) this.owner).handle(obj);
                return;
            default:
                // Same rule as the transport synchronization case: sync only when ready and
                // nothing is already pending.
                boolean barnReadyToSync = ((Boolean) obj).booleanValue();
                BarnLayoutSyncFragment barnLayoutSyncFragment = (BarnLayoutSyncFragment) this.owner;
                if (barnReadyToSync && !SyncWorker.hasPendingSync(barnLayoutSyncFragment.requireContext())) {
                    barnLayoutSyncFragment.triggerSync(false);
                    return;
                }
                return;
        }
    }
}
