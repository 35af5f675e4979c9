/*
 * Turns clicks from many screens into one `View.OnClickListener`, where an int code picks the
 * handler and a target object supplies what it works on. `onClick` switches on the code, casts the
 * target to the type that case expects, and runs that handler. Most handlers read values from view
 * models, then save database models and build `ApiAction` records, trigger a sync, and then
 * navigate or finish the activity. Nothing is kept between clicks beyond the two final fields, so
 * one instance can serve repeated clicks on the same view.
 */
package app.ui2;

import android.app.Activity;
import android.bluetooth.BluetoothGattService;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioGroup;
import android.widget.TextView;

import eu.renrinex.android.AddGroupWeightsActivity;
import eu.renrinex.android.AddPigsActivity;
import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.BarnLayoutAddBarnFragment;
import eu.renrinex.android.BarnLayoutBarnNamingFragment;
import eu.renrinex.android.BarnLayoutConfirmFragment;
import eu.renrinex.android.BarnLayoutPensFragment;
import eu.renrinex.android.ConnectScaleReaderActivity;
import eu.renrinex.android.DistributePigsActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.SupportTicketActivity;
import eu.renrinex.android.fragment.PigSamplingSummaryFragment;
import eu.renrinex.android.fragment.ScanTagBarFragment;
import eu.renrinex.android.fragment.TeatQuantityFragment;
import eu.renrinex.android.fragment.TeatQuantityFullFragment;
import eu.renrinex.android.fragment.TransportCompleteFragment;
import eu.renrinex.android.fragment.TransportDocumentFragment;
import eu.renrinex.android.fragment.TransportPigGroupListFragment;
import eu.renrinex.android.fragment.TransportWithdrawalPeriodViolationsFragment;
import eu.renrinex.android.fragment.VaccinationSessionSummaryFragment;
import eu.renrinex.android.fragment.VaccinationSetupDrugsFragment;
import eu.renrinex.android.fragment.WeaningIndividualWeighingFragment;
import eu.renrinex.android.fragment.WeighPigsScanFragment;
import eu.renrinex.android.fragment.WeighingPigListFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

import org.json.JSONArray;
import org.json.JSONObject;

import app.api.NameCapacityPair;
import kotlin.Pair;
import app.api.PenGroupEntry;
import app.api.RoomLayout;
import app.api.action.ApiActions;
import androidx.fragment.app.FragmentActivity;
import app.bluetooth.BluetoothHelper;
import app.bluetooth.NoOpOperation;
import app.cache.holder.AnalyticsLogger;
import app.cache.holder.DialogUtils;
import app.ui.DeferredViewAction;
import app.ui.DialogClickHandler;
import kotlin.collections.CollectionsKt;
import app.core.ApplicatorFilter;
import app.core.UserSession;
import app.databinding.text.FragmentScope;
import app.db.ErrorMap;
import app.db.Model;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;

import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import kotlin.jvm.internal.Reflection;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.CustomerLocation;
import app.model.DynamicFormFieldValue;
import app.model.Pen;
import app.model.PigGroup;
import app.model.SyncedEntity;
import app.model.Transport;
import app.model.TransportDocument;
import app.model.TransportDocumentValue;
import app.model.TransportFormField2;
import app.model.VaccinationSessionRecord;
import app.model.WeightRecord;
import androidx.navigation.ActionOnlyNavDirections;

import app.pig2.DatabaseTables;
import app.pigs.EntryListModel;
import app.pigs.BirthRegistrationViewModel;
import app.pigs.CounterViewModel2;
import app.pigs.LabelBuilder;
import app.pigs.PendingTransportViewModel;
import app.pigs.SmallCounterViewModel;
import app.pigs.SyncViewModel;
import app.pigs.TransportDocumentViewModel;
import app.pigs.VaccinationViewModel;
import app.sync.action.CustomerLocationBarnsAction;
import app.sync.action.PostVaccinationSessionAction;
import app.sync.action.SyncAction;
import app.sync.action.TransportDocumentSync;
import app.databinding.adapters.ViewUtils;
import app.model.state.TransportPigViewModel;
import app.ui4.AddGroupWeightsDialogListener;
import app.ui4.AddSelectionArgs;
import app.ui4.FormViewModel;
import app.ui4.LabelUtils;
import app.ui4.ListBaseActivity;
import app.ui4.PenReminderKind;
import app.ui4.ShowWithdrawalPeriodViolationsDirections;
import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.GattConnection;
import ble.drugapplicator.IdalDevice;
import ble.drugapplicator.InfoCharacteristicCommand;
import device.session.DeviceInfo;
import device.session.DeviceSessionManager;
import eu.renrinex.android.R;

/**
 * Immutable dispatcher: codes 0 to 28 each have their own case, and every other code falls to the
 * default case.
 */
public final class ActionClickListener implements View.OnClickListener {
    // Selects which click handler runs; target is the object that handler acts on.
    public final int action;
    public final Object target;

    /**
     * Nothing checks that the target fits the code here, so a mismatch only shows up on click as a
     * `ClassCastException`.
     */
    public ActionClickListener(int action, Object target) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        // `o` is the target; each case casts it to the type it needs and returns on its own, so no
        // case falls through into the next.
        Object o = target;
        switch (action) {
            case 0:
                {
                    // The NavController is found from the activity's navhost view rather than from
                    // the fragment, so it acts on the activity-level graph.
                    androidx.navigation.NavController navigator = androidx.navigation.Navigation.findNavController(((ActionSummaryFragment) o).requireActivity(), R.id.navhost);
                    androidx.navigation.NavBackStackEntry entry = navigator.getCurrentBackStackEntry();
                    // If the top destination is already `id679`, the click acts as back by popping
                    // it; otherwise, or when there is no back-stack entry at all, it navigates to
                    // the fixed destination.
                    if (entry != null && entry.getDestination().getId() == R.id.id679) {
                        navigator.popBackStack();
                    } else {
                        navigator.navigate(2131298473, null, null);
                    }
                    return;
                }
            case 1:
                {
                    // `getActivity` is null once the fragment is detached, so `finish` is guarded.
                    Activity activity = ((PigSamplingSummaryFragment) o).getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
            case 2:
                ((PigDetailFragment4) o).showFirstTab(view);
                return;
            case 3:
                {
                    // The overlay is anchored near the fab from the fragment's binding, so this
                    // relies on the binding still being set when the click arrives.
                    RfidPenSelectionFragment fragment = (RfidPenSelectionFragment) o;
                    fragment.overlay.showNearView(fragment.binding.fab);
                    return;
                }
            case 4:
                ((ScanTagBarFragment) o).onBarClicked();
                return;
            case 5:
                {
                    TeatQuantityFragment fragment = (TeatQuantityFragment) o;
                    CounterViewModel2 counters = fragment.getViewModel();
                    // Here `minCounter` is read as the left teat count and `maxCounter` as the
                    // right one; either stays null until the user sets it.
                    Integer teatsLeft = (Integer) counters.minCounter.getValue();
                    Integer teatsRight = (Integer) counters.maxCounter.getValue();
                    // Each missing case has its own alert (both missing, only left, only right),
                    // and nothing is written to the piglet until both counts are present.
                    if (teatsLeft == null && teatsRight == null) {
                        DialogUtils.showAlert(fragment.getContext(), 2131886525);
                    } else if (teatsLeft == null) {
                        DialogUtils.showAlert(fragment.getContext(), 2131886528);
                    } else if (teatsRight == null) {
                        DialogUtils.showAlert(fragment.getContext(), 2131886530);
                    } else {
                        // The view model comes from the fragment's provider, so the piglet model
                        // it returns is the one shared with the other steps of this registration
                        // flow.
                        BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) fragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
                        Model model = viewModel.getOrCreatePiglet();
                        model.set(teatsLeft, "teatsLeft");
                        model.set(teatsRight, "teatsRight");
                        // For example, left 7 and right 6 are stored as teatsLeft=7 and
                        // teatsRight=6, and only then does `runFlowStep` move the flow to its next
                        // step.
                        AppHelper.runFlowStep(fragment.requireContext(), viewModel, FragmentScope.findNavController(fragment));
                    }
                    return;
                }
            case 6:
                {
                    TeatQuantityFullFragment fragment = (TeatQuantityFullFragment) o;
                    SmallCounterViewModel anterior = fragment.getAnteriorViewModel();
                    SmallCounterViewModel posterior = fragment.getPosteriorViewModel();
                    // Anterior is checked before posterior, and the first missing value shows its
                    // alert and returns, so the piglet is never partly updated.
                    Iterator iterator = CollectionsKt.listOf(new SmallCounterViewModel[]{anterior, posterior}).iterator();
                    while (iterator.hasNext()) {
                        CounterViewModel2 counters = (SmallCounterViewModel) iterator.next();
                        Object minValue = counters.minCounter.getValue();
                        androidx.lifecycle.LiveData maxCounter = counters.maxCounter;
                        if (minValue == null && maxCounter.getValue() == null) {
                            DialogUtils.showAlert(fragment.getContext(), 2131886525);
                            return;
                        }
                        if (counters.minCounter.getValue() == null) {
                            DialogUtils.showAlert(fragment.getContext(), 2131886528);
                            return;
                        }
                        if (maxCounter.getValue() == null) {
                            DialogUtils.showAlert(fragment.getContext(), 2131886530);
                            return;
                        }
                    }
                    // Both counter pairs passed the loop, so the four side counts are all set when
                    // they are copied below.
                    BirthRegistrationViewModel viewModel = (BirthRegistrationViewModel) fragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(BirthRegistrationViewModel.class));
                    Model model = viewModel.getOrCreatePiglet();
                    androidx.lifecycle.LiveData anteriorLeft = anterior.minCounter;
                    model.set((Integer) anteriorLeft.getValue(), "anteriorTeatsLeft");
                    androidx.lifecycle.LiveData anteriorRight = anterior.maxCounter;
                    model.set((Integer) anteriorRight.getValue(), "anteriorTeatsRight");
                    Integer anteriorLeftCount = (Integer) anteriorLeft.getValue();
                    // Each side's total is anterior plus posterior, with null read as 0. For
                    // example, anterior 4 left and 3 right plus posterior 3 left and 4 right give
                    // teatsLeft 7 and teatsRight 7.
                    int left = anteriorLeftCount != null ? anteriorLeftCount.intValue() : 0;
                    Integer posteriorLeftCount = (Integer) posterior.minCounter.getValue();
                    model.set(left + (posteriorLeftCount != null ? posteriorLeftCount.intValue() : 0), "teatsLeft");
                    Integer anteriorRightCount = (Integer) anteriorRight.getValue();
                    int right = anteriorRightCount != null ? anteriorRightCount.intValue() : 0;
                    Integer posteriorRightCount = (Integer) posterior.maxCounter.getValue();
                    model.set(right + (posteriorRightCount != null ? posteriorRightCount.intValue() : 0), "teatsRight");
                    AppHelper.runFlowStep(fragment.requireContext(), viewModel, FragmentScope.findNavController(fragment));
                    return;
                }
            case 7:
                {
                    TransportCompleteFragment fragment = (TransportCompleteFragment) o;
                    // Only a transport that validates and saves (trySubmit) is completed and synced. The activity closes in
                    // every case.
                    if (fragment.trySubmit()) {
                        // Completion and sync only follow a successful `trySubmit`; a failed
                        // submit skips both.
                        ApiActions.completeTransport(fragment.requireContext(), fragment.getViewModel().transport, true);
                        fragment.triggerSync(false);
                    }
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
            case 8:
                {
                    TransportDocumentFragment fragment = (TransportDocumentFragment) o;
                    // The button is disabled at once so a second tap cannot submit again while
                    // this handler runs; the action posted on this view at the end runs 500 ms
                    // later.
                    view.setEnabled(false);
                    // The transport is taken from the shared `TransportPigViewModel`; a null
                    // transport leads to the toast branch below.
                    Transport transport = ((TransportPigViewModel) fragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class))).transport;
                    // A transport already sent and synced can no longer be changed (as on the dashboard).
                    if (transport != null && !(transport.getSentAt() != null && transport.getSyncId() != null)) {
                        View rootView = fragment.getView();
                        Pair pair;
                        // Without a root view there are no form fields to read, so `pair` stays
                        // null and only the delayed view action runs.
                        if (rootView == null) {
                            pair = null;
                        } else {
                            ViewGroup group = (ViewGroup) rootView.findViewById(2131298840);
                            TransportDocumentViewModel viewModel = fragment.getTransportViewModel();
                            TransportDocument document = viewModel.loadTransportDocument();
                            // Pairs the loaded document with a map from each form field
                            // (`TransportFormField2`) to its value model
                            // (`TransportDocumentValue`), built from the views inside the form
                            // container; the casts below rely on these key and value types.
                            pair = new Pair(document, AppHelper.collectFormValues(group, viewModel.transportForm.queryFields(), document.queryValues(), null));
                        }
                        if (pair != null) {
                            Context context = fragment.getContext();
                            TransportDocument document = (TransportDocument) pair.getFirst();
                            ErrorMap errors = document.validate();
                            boolean hasErrors = errors.hasErrors();
                            HashMap values = (HashMap) pair.getSecond();
                            // Document errors take priority; the field values are checked only
                            // when the document itself has no errors.
                            if (!hasErrors) {
                                Iterator iterator = values.entrySet().iterator();
                                // The loop stops at the first value with errors, leaving `errors`
                                // holding them. If every value passes, `errors` becomes null,
                                // which the code below treats as the go-ahead to save.
                                // `transportDocumentId` is removed because new values only get
                                // that id after the document is saved.
                                do {
                                    if (!iterator.hasNext()) {
                                        errors = null;
                                        break;
                                    }
                                    DynamicFormFieldValue value = (TransportDocumentValue) ((Map.Entry) iterator.next()).getValue();
                                    // Validation is switched on and the context is given only
                                    // through a weak reference, so the value model does not keep
                                    // the context alive.
                                    value.validationEnabled = true;
                                    if (context != null) {
                                        value.contextReference = new WeakReference<>(context);
                                    }
                                    errors = value.validate();
                                    errors.remove("transportDocumentId");
                                } while (!errors.hasErrors());
                            }
                            if (errors != null) {
                                // Only the first error is shown, as a toast for 2000 ms, and
                                // nothing is saved.
                                DialogUtils.showTextToast(fragment.getActivity(), errors.firstError().resolveMessage(fragment.getActivity()), 2000, null);
                            } else {
                                // The document is saved before its values so its id exists for
                                // them; `saveOrThrow` throws on failure, which stops the rest of
                                // this branch.
                                document.saveOrThrow();
                                Iterator iterator = values.values().iterator();
                                while (iterator.hasNext()) {
                                    Model model = (TransportDocumentValue) iterator.next();
                                    // Only values not yet stored get the document id; already
                                    // stored ones keep theirs.
                                    if (model.isNew()) {
                                        model.set(document.getId(), "transportDocumentId");
                                    }
                                    model.saveOrThrow();
                                }
                                FragmentActivity activity = fragment.getActivity();
                                HashMap actions = ApiActions.actionHandlers;
                                AppHelper.ensureSession(activity);
                                ApiToken token = PenReminderKind.session.getApiToken(activity);
                                // The transport entity is reloaded by the document's `transportId`
                                // so its syncId can go into the request body.
                                SyncedEntity entity = (Transport) DatabaseTables.TRANSPORTS.findById((Long) document.get("transportId"));
                                Date date;
                                // `createdAt` comes from the stored row when the document is
                                // persisted, reloading just that field if it was not loaded; the
                                // clock is used only for an unsaved document.
                                if (document.isPersisted()) {
                                    if (!document.attributes.containsKey("createdAt")) {
                                        document.reloadField("createdAt");
                                    }
                                    date = (Date) document.get("createdAt");
                                } else {
                                    date = JsonHelpers.clock.now();
                                }
                                // The body refers to the form, the transport and each field by
                                // their syncIds rather than local row ids.
                                JSONObject object = new JSONObject();
                                QueryBuilder formQuery = DatabaseTables.TRANSPORT_FORMS;
                                Long formId = (Long) document.get("transportFormId");
                                formId.getClass();
                                // The form's syncId is looked up by local `_id`; `formId` must be
                                // non-null, since calling `getClass` on null throws.
                                JsonHelpers.put(object, "transport_form_id", formQuery.where("_id=?", new Object[]{formId}).pluckFirst("syncId"));
                                JsonHelpers.putDate(object, "created_at", date);
                                JsonHelpers.put(object, "transport_id", entity.getSyncId());
                                JSONArray array = new JSONArray();
                                for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                                    JSONObject fieldObject = new JSONObject();
                                    TransportFormField2 key = (TransportFormField2) entry.getKey();
                                    JsonHelpers.put(fieldObject, "field_id", key.getSyncId());
                                    JsonHelpers.put(fieldObject, "value_type", key.getValueType());
                                    String s = key.getValueType();
                                    s.getClass();
                                    // Each field is written by its value_type. Choice writes an
                                    // array of the chosen options' syncIds under "values", while
                                    // string, boolean and integer write a single "value". Any
                                    // other type carries only `field_id` and `value_type`.
                                    switch (s) {
                                        case "choice":
                                            {
                                                String[] choiceIds = ((TransportDocumentValue) entry.getValue()).getChoices().pluck("syncId");
                                                JSONArray choiceArray = new JSONArray();
                                                for (String choiceId : choiceIds) {
                                                    choiceArray.put(choiceId);
                                                }
                                                JsonHelpers.put(fieldObject, "values", choiceArray);
                                                break;
                                            }
                                        case "string":
                                            JsonHelpers.put(fieldObject, "value", ((TransportDocumentValue) entry.getValue()).getStringValue());
                                            break;
                                        case "boolean":
                                            JsonHelpers.put(fieldObject, "value",
                                                    (Boolean) ((TransportDocumentValue) entry.getValue()).get("booleanValue"));
                                            break;
                                        case "integer":
                                            JsonHelpers.put(fieldObject, "value", ((TransportDocumentValue) entry.getValue()).getLongValue());
                                            break;
                                        default:
                                            break;
                                    }
                                    array.put(fieldObject);
                                }
                                JsonHelpers.put(object, "values", array);
                                JSONObject wrapper = new JSONObject();
                                // The body is wrapped under `transport_document` before it is set
                                // as the action's data.
                                JsonHelpers.put(wrapper, "transport_document", object);
                                ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/createTransportDocument", token);
                                androidx.lifecycle.e0_2.w(wrapper, action, "data");
                                // The action records a dependency on the `createTransport` action
                                // for this transport entity, and an association with the saved
                                // document.
                                action.dependOn("leeo/v2/createTransport", entity, null);
                                action.addAssociation(document, null);
                                // Runs only after the document, its values and the action have all
                                // been built.
                                AppHelper.onTransportDocumentCreated(fragment.requireContext(), transport);
                                fragment.navigate(new ActionOnlyNavDirections(R.id.viewById));
                            }
                        }
                    } else {
                        // A missing transport, or one already sent and synced, only gets this
                        // toast.
                        DialogUtils.showResourceToast(fragment.requireContext(), 2131888468, 2000, null);
                    }
                    // Posted in every branch, including validation errors and the locked-transport
                    // case.
                    view.postDelayed(new DeferredViewAction(view, 6), 500L);
                    return;
                }
            case 9:
                {
                    TransportPigGroupListFragment fragment = (TransportPigGroupListFragment) o;
                    TransportPigViewModel viewModel = (TransportPigViewModel) fragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(TransportPigViewModel.class));
                    Transport transport = viewModel.transport;
                    if (transport != null) {
                        PigSelection selection = fragment.getSelection();
                        // An unnamed transport is named from the selection description cut to 40
                        // characters. It is saved at once and pushed to `customerName` so the
                        // screen shows it.
                        if (StringUtils.isBlank(transport.getName())) {
                            transport.set(StringUtils.truncate(40, AppHelper.describeSelection(selection)), "name");
                            transport.saveOrThrow();
                            viewModel.customerName.setValue(transport.getName());
                        }
                        // When filtering the pending-transport data by this selection gives
                        // nothing, the flow goes straight on with the selection. Otherwise the
                        // withdrawal-period violations screen gets the selection as its
                        // `pigSelection` argument.
                        if (((PendingTransportViewModel) fragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(PendingTransportViewModel.class))).filterBySelection(selection).isEmpty()) {
                            fragment.navigate(new AddSelectionArgs(selection));
                        } else {
                            ShowWithdrawalPeriodViolationsDirections directions = new ShowWithdrawalPeriodViolationsDirections();
                            directions.arguments.put("pigSelection", selection);
                            fragment.navigate(directions);
                        }
                    }
                    return;
                }
            case 10:
                {
                    SyncViewModel viewModel = (SyncViewModel) o;
                    Long lastSyncTime = viewModel.lastSyncTime;
                    // A sync starts only when `lastSyncTime` is known; a null value makes the
                    // click do nothing.
                    if (lastSyncTime != null) {
                        viewModel.startSync(lastSyncTime);
                    }
                    return;
                }
            case 11:
                ((TransportWithdrawalPeriodViolationsFragment) o).proceedWithViolations();
                return;
            case 12:
                {
                    VaccinationSessionSummaryFragment fragment = (VaccinationSessionSummaryFragment) o;
                    // `sessionViewModel` must hold a value here, while its session LiveData may
                    // still be empty.
                    VaccinationViewModel value = (VaccinationViewModel) fragment.sessionViewModel.getValue();
                    Context context = fragment.requireContext();
                    VaccinationSessionRecord record = value.session.getValue();
                    // Only a saved session is finished; `refresh` first re-reads the row, so a
                    // `finishedAt` already stored stops a second finish action.
                    if (record != null && record.isPersisted()) {
                        record.refresh();
                        if ((Date) record.get("finishedAt") == null) {
                            // The same `finishedAt` value that is saved locally is sent as
                            // `finished_at`, so local and server times match.
                            record.set(JsonHelpers.clock.now(), "finishedAt");
                            record.saveOrThrow();
                            HashMap actions = ApiActions.actionHandlers;
                            AppHelper.ensureSession(context);
                            ApiToken token = PenReminderKind.session.getApiToken(context);
                            JSONObject object = new JSONObject();
                            JsonHelpers.putDate(object, "finished_at", (Date) record.get("finishedAt"));
                            JSONObject wrapper = new JSONObject();
                            JsonHelpers.put(wrapper, "vaccination_session", object);
                            ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/finishVaccinationSession", token);
                            androidx.lifecycle.e0_2.w(wrapper, action, "data");
                            // The finish action declares a dependency on the session's
                            // `createVaccinationSession` action.
                            action.dependOn("leeo/v2/createVaccinationSession", record, null);
                        }
                    }
                    // The current drug and the scanning flag are cleared whether or not a session
                    // was finished above.
                    value.currentDrug.setValue(null);
                    value.scanning.setValue(Boolean.FALSE);
                    // Only applicator sessions touch the device. An `IdalDevice` with a session
                    // has it ended, and if it is still connected with an info service, an info
                    // command is queued with a no-op follow-up. Device session state is reset even
                    // when no such device is found.
                    if (value.usesApplicator()) {
                        GattConnection connection = ApplicatorRegistry.acquireCurrent(context);
                        IdalDevice device;
                        if (ApplicatorFilter.isIdalDevice(connection)) {
                            device = (IdalDevice) connection;
                        } else {
                            device = null;
                        }
                        if (device != null) {
                            DeviceInfo info = DeviceSessionManager.cachedDevice;
                            if (device.session != null) {
                                DeviceSessionManager.getSession(context, device).end(device);
                            }
                            if (device.isConnected()) {
                                BluetoothGattService service = device.getInfoService();
                                if (service != null) {
                                    device.enqueue(new InfoCharacteristicCommand(device, service, 7), new NoOpOperation());
                                }
                            }
                        }
                        DeviceSessionManager.reset(context);
                    }
                    fragment.triggerSync(false);
                    // Any current connection is disconnected after the sync trigger, whether or
                    // not this session used an applicator, and then the activity closes.
                    GattConnection connection = ApplicatorRegistry.acquireCurrent(fragment.getContext());
                    if (connection != null) {
                        connection.disconnect();
                    }
                    Activity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                    return;
                }
            case 13:
                {
                    VaccinationSetupDrugsFragment fragment = (VaccinationSetupDrugsFragment) o;
                    // The warnings dialog is considered only when the setup has a start time
                    // before the date built here; a missing or later start time goes straight on.
                    if (fragment.getDrugSetup().startTime != null && fragment.getDrugSetup().startTime.before(JsonHelpers.dateOf(4, 10))) {
                        List list = fragment.getViewModel().getWarnings(fragment.requireContext());
                        // A non-empty warning list is shown as a dash-prefixed list. The positive
                        // button hands the fragment to `DialogClickHandler`, and this handler
                        // returns without syncing or navigating.
                        if (!list.isEmpty()) {
                            com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(fragment.getContext(),
                                    2131100987);
                            dialog.D(2131888690, (FontAwesomeIcon) dialog.f_3);
                            fragment.getViewModel();
                            dialog.w(VaccinationViewModel.formatList(fragment.requireContext(), list, "\n- ", "- ", ": "));
                            dialog.y(R.string.action_click_4, null, new DialogCloseListener(14));
                            dialog.s(-1, 2131886679, 0, null, new DialogClickHandler(14, fragment));
                            dialog.G();
                            return;
                        }
                    }
                    // With no warnings to show, the applicator is synced and the flow moves to the
                    // next screen directly.
                    fragment.getViewModel().syncApplicator(fragment.requireContext());
                    fragment.navigate(new ActionOnlyNavDirections(R.id.confirmButton));
                    return;
                }
            case 14:
                {
                    WeaningIndividualWeighingFragment fragment = (WeaningIndividualWeighingFragment) o;
                    // When no pigs remain to weigh the flow moves on. Otherwise the current pig
                    // and weight are cleared first, so the next weighing screen starts empty.
                    if (fragment.getWeighingViewModel().getWeighingState().getModel().remainingPigs().isEmpty()) {
                        fragment.navigate(new ActionOnlyNavDirections(R.id.action8b3));
                    } else {
                        fragment.getWeighingViewModel().currentPig.setValue(null);
                        fragment.getWeighingViewModel().currentWeight.setValue(null);
                        fragment.navigate(new ActionOnlyNavDirections(R.id.actionButton));
                    }
                    return;
                }
            case 15:
                {
                    androidx.fragment.app.Fragment fragment = (ManualTagDialogFragment) o;
                    // The fragment manager's own back stack is popped first. Only when it is empty
                    // is the navigation graph popped, and the activity's back handling is the last
                    // resort.
                    if (fragment.getFragmentManager().getBackStackEntryCount() > 0) {
                        androidx.fragment.app.FragmentManager manager = fragment.getFragmentManager();
                        manager.popBackStack();
                    } else {
                        androidx.navigation.NavController navigator = null;
                        try {
                            navigator = FragmentScope.findNavController(fragment);
                        } catch (IllegalStateException e) {
                            // No navigation host; fall back to the activity below.
                        }
                        if (navigator != null) {
                            navigator.popBackStack();
                        } else {
                            fragment.requireActivity().onBackPressed();
                        }
                    }
                    return;
                }
            case 16:
                {
                    WeighPigsScanFragment fragment = (WeighPigsScanFragment) o;
                    fragment.getWeighingViewModel();
                    // Pending `createWeight` actions trigger a sync before the screen navigates
                    // away.
                    if (ApiActions.hasPendingActions("leeo/v2/createWeight")) {
                        fragment.triggerSync(false);
                    }
                    androidx.lifecycle.e0_2.s(2131297148, FragmentScope.findNavController(fragment));
                    return;
                }
            case 17:
                FragmentScope.findNavController((WeighingPigListFragment) o).popBackStack();
                return;
            case 18:
                {
                    // The target is a weak reference; if the TextView is gone nothing happens,
                    // otherwise its text is cleared and it is hidden.
                    TextView textView = (TextView) ((WeakReference) o).get();
                    if (textView != null) {
                        textView.setText(null);
                        JsonHelpers.setVisible(textView, false);
                    }
                    return;
                }
            case 19:
                {
                    AddGroupWeightsActivity activity = (AddGroupWeightsActivity) o;
                    // On the weight entry screen the weight is confirmed in a dialog first; on any
                    // other screen it is saved straight away.
                    if (activity.getSupportFragmentManager().findFragmentById(R.id.fragment) instanceof WeightEntryFragment) {
                        int selectedCount = activity.selectedCount;
                        // The unit setting decides whether `selectedCount` is shown as an imperial
                        // or a metric weight in the dialog message.
                        boolean imperial = JsonHelpers.isEqual(PenReminderKind.session.getUnitOfMeasurement(activity), "imperial");
                        SyncedEntity entity = activity.getWeighable();
                        // The pig count of the weighed pen or group picks the plural form of the
                        // message and is also shown in it.
                        int pigCount = (entity instanceof Pen ? ((Pen) entity).getPigs()
                                : entity instanceof PigGroup ? ((PigGroup) entity).getPigs() : null).count(null);
                        com.google.android.material.datepicker.d_2 dialog = new com.google.android.material.datepicker.d_2(activity,
                                2131100881);
                        dialog.w(activity.getResources()
                                .getQuantityString(2131755137, pigCount, Integer.valueOf(pigCount),
                                WeightRecord.formatWeight(activity, Integer.valueOf(selectedCount), imperial, 10000)));
                        // Confirming hands the activity and `selectedCount` to
                        // `AddGroupWeightsDialogListener`; the other button has no listener and
                        // just closes the dialog.
                        dialog.s(-1, 2131888888, 0, Icons.CONFIRM_ICON, new AddGroupWeightsDialogListener(activity, selectedCount));
                        dialog.y(2131887456, null, null);
                        dialog.G();
                    } else {
                        activity.saveWeight(activity.selectedCount);
                    }
                    return;
                }
            case 20:
                {
                    AddPigsActivity activity = (AddPigsActivity) o;
                    // `finishIfPigCreated` runs first, and `finish` is then called regardless of
                    // its outcome.
                    activity.finishIfPigCreated();
                    activity.finish();
                    return;
                }
            case 21:
                {
                    Context context = (ApiActionListActivity) o;
                    // Opens a support ticket whose description is pre-filled with a string
                    // resource followed by ". ".
                    context.startActivity(new Intent(context, SupportTicketActivity.class)
                            .putExtra("nl.leeo.extra.EXTRA_DESCRIPTION", context.getString(2131886189) + ". "));
                    return;
                }
            case 22:
                {
                    BarnLayoutAddBarnFragment fragment = (BarnLayoutAddBarnFragment) o;
                    // Cases 22, 23 and 24 all move on through this same target id.
                    androidx.lifecycle.e0_2.s(2131297657, FragmentScope.findNavController(fragment));
                    return;
                }
            case 23:
                {
                    BarnLayoutBarnNamingFragment fragment = (BarnLayoutBarnNamingFragment) o;
                    Integer barnCount = (Integer) fragment.getViewModel().mode.getValue();
                    // Nothing happens until `mode` holds a value of at least 1.
                    if (barnCount != null && barnCount.intValue() >= 1) {
                        // `padMode` picks how an empty or unfit barn name is filled: 0 numeric, 1
                        // letters, and 2 leaves the name as it is.
                        int scheme = fragment.getViewModel().padMode.get();
                        EntryListModel barn = fragment.getViewModel().currentBarn();
                        if (scheme != 2) {
                            FormViewModel naming = fragment.getViewModel().labelOptions;
                            // With no current barn one is created first, so there is always a name
                            // LiveData to fill.
                            androidx.lifecycle.LiveData name = (barn == null ? fragment.getViewModel().createBarn() : barn).name;
                            String s = (String) name.getValue();
                            // Scheme 0 keeps a numeric name and otherwise writes labelCount + 1
                            // zero-padded to the spacing width; for example, spacing 3 and
                            // labelCount 4 give "005". Scheme 1 keeps a name made only of letters
                            // and otherwise writes labelCount encoded as letters.
                            if (scheme != 0) {
                                if (scheme == 1 && (StringUtils.isBlank(s) || !LabelUtils.isLetters(s))) {
                                    long index = fragment.getViewModel().labelCount.get();
                                    ((androidx.lifecycle.MutableLiveData) name).setValue(LabelUtils.encodeLetters(naming.spacing.get(), index));
                                }
                            } else if (StringUtils.isBlank(s) || !StringUtils.isNumeric(s)) {
                                ((androidx.lifecycle.MutableLiveData) name).setValue(String.format(ViewUtils.buildString(new StringBuilder("%0"), naming.spacing.get(), "d"),
                                        Integer.valueOf(fragment.getViewModel().labelCount.get() + 1)));
                            }
                        }
                        androidx.lifecycle.e0_2.s(2131297657, FragmentScope.findNavController(fragment));
                    }
                    return;
                }
            case 24:
                {
                    BarnLayoutConfirmFragment fragment = (BarnLayoutConfirmFragment) o;
                    // Each barn becomes its own `RoomLayout` and its own `createBarnLayout`
                    // action, so three barns produce three actions.
                    for (EntryListModel barn : (Iterable<EntryListModel>) fragment.getViewModel().groups) {
                        RoomLayout layout = new RoomLayout();
                        layout.name = barn.getDisplayOrName(fragment.requireContext(), fragment.getViewModel().labelOptions);
                        for (LabelBuilder room : (Iterable<LabelBuilder>) barn.entries) {
                            String s = (String) room.roomType.getValue();
                            // A missing type is reported like an unknown one.
                            switch (s != null ? s : "") {
                                // Only these five room types produce a pen group; any other type,
                                // including a missing one, is logged and the room is skipped.
                                case "nursery":
                                case "farrowing":
                                case "finisher":
                                case "breeding":
                                case "gestation":
                                    PenGroupEntry entry = new PenGroupEntry(room.formatLabel(fragment.requireContext(), fragment.getViewModel().textOptions));
                                    Integer penCount = (Integer) room.penCount.getValue();
                                    ArrayList pens = entry.pens;
                                    // With a pen count, each pen gets a numbered label and the
                                    // room's pen capacity, so 3 pens give labels for indices 0, 1
                                    // and 2. Without pens the room itself becomes one entry with
                                    // the room's own capacity.
                                    if (penCount != null && penCount.intValue() > 0) {
                                        Integer capacity = (Integer) room.penCapacity.getValue();
                                        for (int i = 0; i < penCount.intValue(); i++) {
                                            StringBuilder builder = room.buildNumberedLabel(fragment.requireContext(), i, fragment.getViewModel().numberOptions);
                                            pens.add(new NameCapacityPair(builder, s, capacity));
                                        }
                                    } else {
                                        Integer capacity = (Integer) room.capacity.getValue();
                                        CharSequence sequence = room.formatLabel(fragment.requireContext(), fragment.getViewModel().textOptions);
                                        pens.add(new NameCapacityPair(sequence, s, capacity));
                                    }
                                    layout.penGroups.add(entry);
                                    break;
                                default:
                                    JsonHelpers.logException(new IllegalStateException("Cannot create room with type: ".concat(String.valueOf(s)))
                                            .fillInStackTrace(), true);
                            }
                        }
                        Context context = fragment.requireContext();
                        UserSession holder = PenReminderKind.session;
                        CustomerLocation location = holder.getCurrentLocation(fragment.requireContext());
                        HashMap actions = ApiActions.actionHandlers;
                        AppHelper.ensureSession(context);
                        ApiToken token = holder.getApiToken(context);
                        JSONObject object = new JSONObject();
                        JsonHelpers.put(object, "barn", layout);
                        ApiAction action = androidx.lifecycle.e0_2.f("type", "leeo/v2/createBarnLayout", token);
                        // The action's data is the layout serialized under "barn"; the action is
                        // saved before the current location is associated with it.
                        action.set(object.toString(), "data");
                        action.saveOrThrow();
                        action.addAssociation(location, null);
                    }
                    // A single sync is triggered after every barn's action is saved, then the flow
                    // moves on.
                    fragment.triggerSync(false);
                    androidx.lifecycle.e0_2.s(2131297657, FragmentScope.findNavController(fragment));
                    return;
                }
            case 25:
                {
                    BarnLayoutPensFragment fragment = (BarnLayoutPensFragment) o;
                    androidx.lifecycle.e0_2.s(2131297156, FragmentScope.findNavController(fragment));
                    return;
                }
            case 26:
                ((InfoTextFragment) o).restartTroubleshooting(true);
                return;
            case 27:
                {
                    ConnectScaleReaderActivity activity = (ConnectScaleReaderActivity) o;
                    // The checked radio button picks the settings screen: one id opens Bluetooth
                    // settings and another opens Wi-Fi settings. Any other choice, including none
                    // (-1), does nothing.
                    int checkedRadioButtonId = ((RadioGroup) activity.findViewById(2131296697))
                            .getCheckedRadioButtonId();
                    if (checkedRadioButtonId != 2131296525) {
                        if (checkedRadioButtonId == 2131299048) {
                            try {
                                // A device lacking that settings screen throws
                                // `ActivityNotFoundException`, which is swallowed so the click has
                                // no effect.
                                activity.startActivity(new Intent("android.settings.WIFI_SETTINGS"));
                            } catch (ActivityNotFoundException e) {
                            }
                        }
                    } else {
                        try {
                            // Same handling as the Wi-Fi branch: a missing Bluetooth settings
                            // screen leaves the click without effect.
                            activity.startActivity(new Intent("android.settings.BLUETOOTH_SETTINGS"));
                        } catch (ActivityNotFoundException e) {
                        }
                    }
                    return;
                }
            case 28:
                ((DistributePigsActivity) o).finish();
                return;
            // Every action number not listed above expects a FullscreenDialog target (29).
            default:
                ((app.ui4.FullscreenDialog) o).dismiss();
                return;
        }
    }
}
