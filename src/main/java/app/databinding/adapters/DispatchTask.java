/*
 * Runs one of many small deferred actions, chosen by kind, against the object passed as target, so
 * callers can hand a single Runnable type to an executor or to a view's post queue. Every case
 * casts target to the type it expects, so pairing a kind with the wrong target throws
 * ClassCastException, and any kind without its own case, including negatives and values above 28,
 * falls to the default branch. Many cases forward a single call. Kinds 20, 22, 26, 27 and the
 * default branch read or write the local database, and kinds 22 and 26 return their results to the
 * UI by posting a further Runnable. Kind 0 completes the hand-off that LatestValueHolder.f starts.
 */
package app.databinding.adapters;

import A.e0_2;

import app.ui.binding.CardGridBinding3;
import app.ui.binding.ProfileScrollBinding;

import app.ui2.Observable;
import app.ui2.StatusRunnable;
import app.ui2.BreedingRecordHolder;
import app.ui2.EmptyMarker2;
import app.ui2.FeedActionHost;
import app.ui2.HighlightUpdater;
import app.ui2.ScaleReaderFragment2;

import android.content.Context;
import android.database.Cursor;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TableLayout;

import com.google.android.material.textfield.TextInputLayout;

import eu.renrinex.android.PerformSurveyActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.ScaleReaderActivity;
import eu.renrinex.android.fragment.AssignCodesScanPigFragment;
import eu.renrinex.android.fragment.FarrowingDeathsRegistrationFragment;
import eu.renrinex.android.fragment.MoveToPenFragment;
import eu.renrinex.android.fragment.PerformIndividualActionFinishedFragment;
import eu.renrinex.android.fragment.PerformSurveyFragment;
import eu.renrinex.android.fragment.PerformableActionWorkerFragment;
import eu.renrinex.android.fragment.RoundUpPigListFragment;
import eu.renrinex.android.fragment.TransportPigListFragment;
import eu.renrinex.android.fragment.VaccinationSessionSummaryFragment;
import eu.renrinex.android.fragment.WeaningIntermediateSummaryFragment;
import eu.renrinex.android.fragment.WeaningPenListFragment;
import eu.renrinex.android.fragment.WeaningPigSelectionFragment;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ScheduledFuture;

import app.ui4.PenReminderKind;
import app.ui4.ClientUtils;

import adapter.RoomSummary;

import org.json.JSONArray;
import org.json.JSONObject;

import app.pigs.VaccinationViewModel;
import app.pigs.WeaningViewModel;
import app.pigs.LabelViewModel;
import app.pigs.AssignCodesViewModel;
import app.pigs.SurveyNavigationViewModel;

import app.cache.holder.DialogUtils;
import app.cache.holder.AnalyticsLogger;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery;

import app.helpers.AppHelper;

import app.db.Model;
import app.db.DatabaseManager;
import app.db.ModelFinder;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.Relationship;
import app.db.ErrorMap;

import app.model.ApiToken;
import app.model.SurveyResult;
import app.model.SurveyFormField;
import app.model.SurveyResultValue;
import app.model.SurveyForm;
import app.model.DynamicFormFieldValue;
import app.model.FormField;
import app.model.ApiAction;
import app.model.WeightRecord;
import app.model.Pig;
import app.model.Pen;
import app.model.PigGroup;
import app.model.Room;
import app.model.SyncedEntity;
import app.model.VaccinationSession;

import app.farm.util.JsonHelpers;

import app.api.action.ApiActions;
import app.sync.action.SurveyResultSync;
import app.sync.action.SyncAction;

import app.binding.RoundUpPigListBinding;

import app.weight.filter.ScaleController;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

public final class DispatchTask implements Runnable {
    /**
     * Selects the branch in run(); only 0 to 28 have their own case, and every other value runs
     * the default branch.
     */
    public final int kind;
    /**
     * Receiver for the chosen branch; its runtime type must match what that branch casts to,
     * whether a fragment, view, future, holder or view model.
     */
    public final Object target;

    public DispatchTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        int i = this.kind;
        // Kinds 27 and 28 reuse this as the value they publish, so those branches publish null
        // whenever their condition is not met.
        Object surveyable = null;
        Object obj = this.target;
        switch (i) {
            case 0:
                LatestValueHolder latestValueHolder = (LatestValueHolder) obj;
                // Both fields change under the holder's lock, the same monitor that
                // LatestValueHolder.f takes; Java monitors are reentrant, so calling f while
                // holding it does not deadlock.
                synchronized (latestValueHolder.lock) {
                    // current is cleared first so that f, which only queues an image while current
                    // is set, starts the pending image at once instead of queuing it again.
                    latestValueHolder.current = null;
                    e0_2 pending = latestValueHolder.pending;
                    if (pending != null) {
                        // pending is emptied before the call so the field no longer refers to the
                        // image being handed to f.
                        latestValueHolder.pending = null;
                        latestValueHolder.f(pending);
                    }
                }
                return;
            case 1:
                ((RoomButtonClickListener) obj).trigger();
                return;
            case 2:
                ((A3.e) obj).t(true);
                return;
            case 3:
                A3.n_2 dropdown = (A3.n_2) obj;
                boolean isPopupShowing = dropdown.h_2.isPopupShowing();
                dropdown.t(isPopupShowing);
                dropdown.m = isPopupShowing;
                return;
            case 4:
                ((TextInputLayout) obj).U.requestLayout();
                return;
            case 5:
                TaskFieldRecord taskFieldRecord = (TaskFieldRecord) obj;
                ((AnalyticsLogger) taskFieldRecord.logger).getClass();
                return;
            case 6:
                ((B.f_2) obj).b();
                return;
            case 7:
                t.p_2 stateCheck = (t.p_2) obj;
                // Acts only when x0 equals 4; any other value makes this kind do nothing.
                if (stateCheck.c.x0 == 4) {
                    stateCheck.c.K(false);
                    return;
                }
                return;
            case 8:
                t.q_2 stateCheck2 = (t.q_2) obj;
                // Acts only when x0 equals 9; any other value makes this kind do nothing.
                if (stateCheck2.a.x0 == 9) {
                    stateCheck2.a.C();
                    return;
                }
                return;
            case 9:
                ((j0.l_2) obj).cancel(true);
                return;
            case 10:
                ((WebView) obj).requestLayout();
                return;
            case 11:
                ((ScheduledFuture) obj).cancel(true);
                return;
            case 12:
                ((j0.i_2) obj).b(null);
                return;
            case 13:
                AssignCodesViewModel assignCodesViewModel = (AssignCodesViewModel) obj;
                assignCodesViewModel.viewState.k(assignCodesViewModel.buildViewState());
                return;
            case 14:
                HighlightUpdater highlightUpdater = (HighlightUpdater) obj;
                highlightUpdater.textView.setText(highlightUpdater.buildText());
                // invalidate follows setText so the view is redrawn with the rebuilt text.
                highlightUpdater.textView.invalidate();
                return;
            case 15:
                AssignCodesScanPigFragment assignCodesScanPigFragment = (AssignCodesScanPigFragment) obj;
                // The scan view model is refreshed before updateViewState runs, so the view state
                // is rebuilt after the refresh.
                assignCodesScanPigFragment.getScanViewModel().refresh();
                assignCodesScanPigFragment.updateViewState();
                return;
            case 16:
                // Each link in this chain may be null and is checked before the next call; a
                // missing one makes this kind do nothing.
                b.j_2 hostActivity = ((FarrowingDeathsRegistrationFragment) obj).g0();
                if (hostActivity != null) {
                    b.t_2 backDispatcher = hostActivity.c0();
                    if (backDispatcher != null) {
                        backDispatcher.c();
                    }
                }
                return;
            case 17:
                Observable observable = (Observable) obj;
                // The loading state is cleared before the screen is left through onBackPressed on
                // the object that X0() returns.
                observable.setLoading(false);
                ((MoveToPenFragment) observable.host).X0().onBackPressed();
                return;
            case 18:
                ((TableLayout) obj).requestLayout();
                return;
            case 19:
                AppHelper.fadeInView(((PerformIndividualActionFinishedFragment) obj).binding.animatedView);
                return;
            case 20: {
                PerformSurveyFragment performSurveyFragment = (PerformSurveyFragment) obj;
                // This context is fetched once and reused for the error message, weight
                // registration, sync preparation and the API token lookup.
                Context context = performSurveyFragment.i0();
                View view = performSurveyFragment.w0_3;
                DialogUtils formState;
                // Without a root view there are no fields to read, so formState stays null and the
                // branch ends with no save and no message.
                if (view == null) {
                    formState = null;
                } else {
                    Long surveyResultId = performSurveyFragment.getSurveyResultId();
                    SurveyForm surveyForm;
                    SurveyResult surveyResult;
                    // With no stored id a new, unsaved SurveyResult is built from the navigation
                    // view model: the form id is set only when a form is present, while the
                    // surveyable type and id always come from the model the survey targets.
                    if (surveyResultId == null) {
                        surveyForm = (SurveyForm) ((SurveyNavigationViewModel) performSurveyFragment.k1().a(S5.q_2.a(SurveyNavigationViewModel.class))).surveyForm.d();
                        surveyResult = new SurveyResult();
                        if (surveyForm != null) {
                            Long surveyFormId = surveyForm.getId();
                            surveyResult.surveyForm.reset();
                            surveyResult.set(surveyFormId, "surveyFormId");
                        }
                        Model surveyableModel = (SyncedEntity) ((SurveyNavigationViewModel) performSurveyFragment.k1().a(S5.q_2.a(SurveyNavigationViewModel.class))).surveyable.d();
                        surveyResult.set(surveyableModel.getTypeName(), "surveyableType");
                        surveyResult.set(surveyableModel.getId(), "surveyableId");
                    } else {
                        // An existing result is loaded by id together with its form; its stored
                        // values are passed to the field collection below.
                        surveyResult = (SurveyResult) DatabaseTables.surveyResults.find(surveyResultId);
                        surveyForm = (SurveyForm) surveyResult.surveyForm.load();
                    }
                    ViewGroup fieldContainer = (ViewGroup) view.findViewById(2131298691);
                    PigQuery fieldQuery;
                    // Without a form the fields are queried from the SurveyFormField table
                    // directly rather than from a form's own field list.
                    if (surveyForm == null) {
                        Relationship formFields = ClientUtils.tableFor("SurveyFormField");
                        fieldQuery = new PigQuery(formFields, 18);
                    } else {
                        fieldQuery = surveyForm.getFields();
                    }
                    // collectFormValues receives the field container, the field query and the
                    // result's stored values; its map is then copied entry by entry so
                    // formState.second holds SurveyFormField keys and SurveyResultValue values,
                    // and formState.first holds the result.
                    Map fieldValues = AppHelper.collectFormValues(fieldContainer, fieldQuery, surveyResult.getValues(), null);
                    formState = new DialogUtils();
                    formState.first = surveyResult;
                    formState.second = new HashMap<>(fieldValues.size());
                    for (Map.Entry entry : (Set<Map.Entry>) fieldValues.entrySet()) {
                        ((HashMap) formState.second).put((SurveyFormField) entry.getKey(), (SurveyResultValue) entry.getValue());
                    }
                }
                if (formState != null) {
                    Context context1 = performSurveyFragment.i0();
                    SurveyResult surveyResult = (SurveyResult) formState.first;
                    // The result itself is validated first, and per-value validation runs only
                    // when it has no errors, so the message shown later comes either from the
                    // result or from the first failing value.
                    ErrorMap errors = surveyResult.validate();
                    boolean hasErrors = errors.hasErrors();
                    HashMap values = (HashMap) formState.second;
                    if (!hasErrors) {
                        // Stop at the first value that fails validation; null means every value is valid.
                        Iterator iterator = values.entrySet().iterator();
                        // With an empty value map the loop ends at once with errors set to null,
                        // so the result is saved with no values.
                        do {
                            if (!iterator.hasNext()) {
                                errors = null;
                                break;
                            }
                            DynamicFormFieldValue value = (SurveyResultValue) ((Map.Entry) iterator.next()).getValue();
                            // Each value gets validation switched on and, when a context exists, a
                            // WeakReference to it, so the value does not keep that context
                            // reachable.
                            value.validationEnabled = true;
                            if (context1 != null) {
                                value.contextReference = new WeakReference<>(context1);
                            }
                            errors = value.validate();
                            // A new value only receives surveyResultId after the result is saved
                            // below, so an error on that key is ignored here instead of blocking
                            // the first save.
                            errors.remove("surveyResultId");
                        } while (!errors.hasErrors());
                    }
                    // Only the first error is shown; without a context the failure is silent, and
                    // in both cases nothing is saved.
                    if (errors != null) {
                        if (context != null) {
                            DialogUtils.showMessage(context, errors.first().getMessage(context), 2000, null);
                        }
                    } else {
                        // The result is saved before its values so that getId returns the row id
                        // that new values copy into surveyResultId.
                        surveyResult.save();
                        Iterator valueIterator = values.values().iterator();
                        while (valueIterator.hasNext()) {
                            Model resultValue = (SurveyResultValue) valueIterator.next();
                            if (resultValue.isNewRecord()) {
                                resultValue.set(surveyResult.getId(), "surveyResultId");
                            }
                            resultValue.save();
                        }
                        String surveyableType = surveyResult.getSurveyableType();
                        String apiSurveyableType = "Pig";
                        // Weight records are derived only for pig surveys, from fields whose value
                        // type is weight, that are marked as stored as weight, and that have both
                        // a number and a text value; each becomes a normal weight record dated
                        // today, saved locally and registered through ApiActions.
                        if (JsonHelpers.areEqual(surveyableType, "Pig")) {
                            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                                FormField field = (SurveyFormField) entry.getKey();
                                DynamicFormFieldValue value = (SurveyResultValue) entry.getValue();
                                if (field.getValueType().equals("weight") && field.isStoredAsWeight() && value.getNumberValue() != null && value.getTextValue() != null) {
                                    WeightRecord weightRecord = new WeightRecord();
                                    weightRecord.set(surveyResult.getSurveyableId(), "pigId");
                                    weightRecord.set("normal", "type");
                                    weightRecord.setWeight(value.getTextValue());
                                    // The amount is the number value converted by intValue, so a
                                    // Double of 12.7 becomes 12.
                                    weightRecord.setAmount(value.getNumberValue().intValue());
                                    weightRecord.set(JsonHelpers.today(), "weighedOn");
                                    weightRecord.save();
                                    ApiActions.registerWeight(context, weightRecord, true);
                                }
                            }
                        }
                        HashMap pendingActions = ApiActions.pending;
                        AppHelper.prepareSync(context);
                        ApiToken apiToken = PenReminderKind.shared.getApiToken(context);
                        int code = SyncAction.code;
                        String type = surveyResult.getSurveyableType();
                        SyncedEntity surveyableEntity;
                        // Maps the stored surveyable type to its table and to the type name sent
                        // to the API: pigGroup becomes PigGroup, while Pen and Pig keep their
                        // names. Any other type throws here, after the result and its values have
                        // already been saved.
                        switch (type) {
                            case "pigGroup":
                                surveyableEntity = SurveyResultSync.findSurveyable(DatabaseTables.pigGroups, surveyResult.getSurveyableId());
                                apiSurveyableType = "PigGroup";
                                break;
                            case "Pen":
                                surveyableEntity = SurveyResultSync.findSurveyable(DatabaseTables.pens, surveyResult.getSurveyableId());
                                apiSurveyableType = "Pen";
                                break;
                            case "Pig":
                                surveyableEntity = SurveyResultSync.findSurveyable(DatabaseTables.pigs, surveyResult.getSurveyableId());
                                break;
                            default:
                                throw new IllegalStateException("Notable '" + surveyResult.getSurveyableType() + "' not implemented");
                        }
                        // The payload refers to the form, the surveyable and each field by syncId
                        // rather than by local _id; survey_form_id is found by matching the local
                        // form _id to its syncId column.
                        JSONObject surveyResultJson = new JSONObject();
                        JsonHelpers.putTimestamp(surveyResultJson, "created_at", JsonHelpers.clock.now());
                        QueryBuilder surveyForms = DatabaseTables.surveyForms;
                        Long surveyFormId = (Long) surveyResult.get("surveyFormId");
                        JsonHelpers.put(surveyResultJson, "survey_form_id", surveyForms.whereSql("_id=?", new Object[]{surveyFormId}).firstValue("syncId"));
                        JsonHelpers.put(surveyResultJson, "surveyable_type", apiSurveyableType);
                        JsonHelpers.put(surveyResultJson, "surveyable_id", surveyableEntity.getSyncId());
                        JSONArray valuesJson = new JSONArray();
                        for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                            JSONObject valueJson = new JSONObject();
                            SurveyFormField field = (SurveyFormField) entry.getKey();
                            JsonHelpers.put(valueJson, "field_id", field.getSyncId());
                            JsonHelpers.put(valueJson, "value_type", field.getValueType());
                            String valueType = field.getValueType();
                            // Each value is encoded by its field's value type: choice becomes a
                            // values array of choice syncIds, string sends the text, weight and
                            // integer send the integer value, and boolean sends booleanValue; any
                            // other type sends only field_id and value_type. For example, a choice
                            // field with two selected choices gives a values array of two syncIds.
                            switch (valueType) {
                                case "choice": {
                                    String[] choiceIds = ((SurveyResultValue) entry.getValue()).getChoices().pluck("syncId");
                                    JSONArray choicesJson = new JSONArray();
                                    for (String choiceId : choiceIds) {
                                        choicesJson.put(choiceId);
                                    }
                                    JsonHelpers.put(valueJson, "values", choicesJson);
                                    break;
                                }
                                case "string":
                                    JsonHelpers.put(valueJson, "value", ((SurveyResultValue) entry.getValue()).getTextValue());
                                    break;
                                case "weight":
                                case "integer":
                                    JsonHelpers.put(valueJson, "value", ((SurveyResultValue) entry.getValue()).getIntegerValue());
                                    break;
                                case "boolean":
                                    JsonHelpers.put(valueJson, "value", (Boolean) ((SurveyResultValue) entry.getValue()).get("booleanValue"));
                                    break;
                                default:
                                    break;
                            }
                            valuesJson.put(valueJson);
                        }
                        V0.v_2 host = performSurveyFragment;
                        JsonHelpers.put(surveyResultJson, "values", valuesJson);
                        // The result object is wrapped under survey_result and stored as the
                        // action's data string, and the action is saved before any reference is
                        // attached to it.
                        JSONObject payload = new JSONObject();
                        JsonHelpers.put(payload, "survey_result", surveyResultJson);
                        ApiAction apiAction = androidx.lifecycle.e0_2.f("type", "leeo/v2/createSurveyResult", apiToken);
                        apiAction.set(payload.toString(), "data");
                        apiAction.save();
                        apiAction.addReference(surveyResult, null);
                        // The surveyable is linked by kind: a pig through addPigReference on
                        // surveyable_id, a pig group through a reference to its createPigGroup
                        // action on the same key, and anything else as a plain reference, with an
                        // exception logged first when it has no syncId yet.
                        if (surveyableEntity instanceof Pig) {
                            apiAction.addPigReference((Pig) surveyableEntity, "surveyable_id");
                        } else if (surveyableEntity instanceof PigGroup) {
                            apiAction.addActionReference("leeo/v2/createPigGroup", surveyableEntity, "surveyable_id");
                        } else {
                            if (surveyableEntity.getSyncId() == null) {
                                JsonHelpers.logException(new IllegalStateException("Depending on " + surveyableEntity.getTypeName() + " is not implemented!").fillInStackTrace(), true);
                            }
                            apiAction.addReference(surveyableEntity, null);
                        }
                        // Once the action is queued the progress display is hidden; with a caller
                        // the activity finishes with result -1, which Android defines as
                        // RESULT_OK, and otherwise it calls e0_2.s instead of finishing.
                        if (host.g0() != null) {
                            PerformSurveyActivity activity = (PerformSurveyActivity) (EmptyMarker2) host.g0();
                            activity.setProgressVisible(false);
                            if (activity.getCaller() != null) {
                                activity.setResult(-1);
                                activity.finish();
                            } else {
                                androidx.lifecycle.e0_2.s(2131297157, N2.h7_2.a(activity, 2131297466));
                            }
                        }
                    }
                }
                return;
            }
            case 21:
                ((PerformableActionWorkerFragment) obj).executeAction();
                return;
            case 22:
                // Statuses and the existence check run on whichever thread runs this task, and
                // only the finished values are posted to the list view, whose post runs the
                // StatusRunnable on the UI thread.
                RoundUpPigListFragment roundUpPigListFragment = (RoundUpPigListFragment) obj;
                String[] statuses = roundUpPigListFragment.getPicklist().getPigs().pluck("status");
                Relationship picklistPigs = ModelFinder.hasMany(roundUpPigListFragment.getPicklist(), "picklistPigs");
                boolean hasPicklistPigs = new PigQuery(picklistPigs, 3).query().exists();
                RoundUpPigListBinding roundUpBinding = roundUpPigListFragment.binding;
                StatusRunnable statusRunnable = new StatusRunnable(0, roundUpPigListFragment, statuses, hasPicklistPigs);
                roundUpBinding.list.post(statusRunnable);
                return;
            case 23:
                ScaleReaderFragment2 scaleReaderFragment2 = (ScaleReaderFragment2) obj;
                // Without an attached activity nothing is updated.
                g.m_2 fragmentActivity = scaleReaderFragment2.g0();
                if (fragmentActivity != null) {
                    ScaleReaderActivity scaleReaderActivity = (ScaleReaderActivity) (FeedActionHost) fragmentActivity;
                    scaleReaderActivity.h0().U("Settings");
                    // The Bluetooth status icon shows the disabled image when no reader is active
                    // and otherwise the drawable the active reader supplies; a layout without this
                    // icon skips the update.
                    ImageView imageView = (ImageView) scaleReaderActivity.findViewById(R.id.bluetooth_status_image);
                    if (imageView != null) {
                        ScaleReader scaleReader = ScaleManager.getActiveReader(scaleReaderActivity);
                        if (scaleReader == null) {
                            imageView.setImageResource(R.drawable.bluetooth_disabled);
                            return;
                        } else {
                            imageView.setImageDrawable(scaleReader.getStatusDrawable(scaleReaderActivity));
                            return;
                        }
                    }
                    return;
                }
                return;
            case 24:
                ((ScaleController) obj).update();
                return;
            case 25:
                ((TransportPigListFragment) obj).reload();
                return;
            case 26: {
                VaccinationSessionSummaryFragment vaccinationSessionSummaryFragment = (VaccinationSessionSummaryFragment) obj;
                // An absent session yields E5.u_2.Q as the summary list, and that is still posted,
                // so the fragment receives a value either way.
                VaccinationSession session = (VaccinationSession) ((VaccinationViewModel) vaccinationSessionSummaryFragment.sessionViewModel.getValue()).session.d();
                Object roomSummaries;
                if (session == null) {
                    roomSummaries = E5.u_2.Q;
                } else {
                    DatabaseSession databaseSession = DatabaseManager.openSession();
                    // The session's drug administrations are joined to their pig, pen and room,
                    // grouped per pen and ordered by room name then pen name.
                    QueryBuilder query = session.getDrugAdministrations()
                            .join("pigs", "_id", "drugAdministrations", "pigId")
                            .join("pens", "_id", "pigs", "penId")
                            .join("rooms", "_id", "pens", "roomId");
                    query.groupBy("pens", "_id");
                    query.orderBy("rooms", "name", 1, true);
                    query.orderBy("pens", "name", 1, true);
                    query.selectColumns("rooms", true, "_id");
                    query.selectColumns("pens", true, "name");
                    // Columns: room id, pen name, number of administrations.
                    Cursor cursor = query.selectRaw(null, false, "COUNT(*)").query(databaseSession);
                    // The LinkedHashMap keeps rooms in first-seen order, which follows the
                    // room-name ordering of the query, with one holder per room. For example, rows
                    // (7, A, 3) and (7, B, 2) give one holder for room 7 with pens A and B and
                    // pigCount 5.
                    LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                    while (cursor.moveToNext()) {
                        long roomId = cursor.getLong(0);
                        Long roomKey = roomId;
                        Object existing = linkedHashMap.get(roomKey);
                        if (existing == null) {
                            // Each room is loaded once, on its first row.
                            Model model = DatabaseTables.rooms.find(roomId);
                            Room room = (Room) model;
                            existing = new BreedingRecordHolder(room);
                            linkedHashMap.put(roomKey, existing);
                        }
                        BreedingRecordHolder holder = (BreedingRecordHolder) existing;
                        ArrayList penNames = holder.penNames;
                        String string = cursor.getString(1);
                        // A null pen name is shown as the no-pen string and still counts as a
                        // listed pen.
                        if (string == null) {
                            string = vaccinationSessionSummaryFragment.m0(R.string.vaccinationSessionSummary_noPen);
                        }
                        penNames.add(string);
                        int pigCount = holder.pigCount;
                        // pigCount adds up the per-pen counts across all of the room's rows.
                        holder.pigCount = cursor.getInt(2) + pigCount;
                    }
                    // The cursor is closed and the session finished before the rooms' pen totals
                    // are queried below.
                    cursor.close();
                    databaseSession.finish(false);
                    Iterable holders = linkedHashMap.values();
                    ArrayList arrayList = new ArrayList<>(E5.n_2.i(holders, 10));
                    for (BreedingRecordHolder holder : (Iterable<BreedingRecordHolder>) holders) {
                        Room room = holder.room;
                        ArrayList penNames = holder.penNames;
                        CharSequence penText;
                        // When the number of listed pens equals the room's pen count, the all-pens
                        // text replaces the list; otherwise the names are joined with a comma and
                        // a space, as in A, B.
                        if (penNames.size() == holder.room.getPens().count(null)) {
                            penText = vaccinationSessionSummaryFragment.p0(R.string.vaccinationSessionSummary_allPens);
                        } else {
                            penText = TextUtils.join(", ", penNames);
                        }
                        int pigCount = holder.pigCount;
                        arrayList.add(new RoomSummary(room, penText, pigCount));
                    }
                    roomSummaries = arrayList;
                }
                // The summaries are handed back through a ParentContext posted on b1(), so the
                // fragment receives them from that view's message queue.
                vaccinationSessionSummaryFragment.b1().post(new ParentContext(vaccinationSessionSummaryFragment, 23, roomSummaries));
                return;
            }
            case 27: {
                WeaningIntermediateSummaryFragment weaningIntermediateSummaryFragment = (WeaningIntermediateSummaryFragment) obj;
                // The source pen is the first pen of the current selection's pen model; with no
                // selection or no model there is no source, and null is published.
                PigSelection pigSelection = (PigSelection) weaningIntermediateSummaryFragment.getSelectionViewModel().selection.d();
                ModelFinder penModel;
                Pen pen;
                if (pigSelection != null && (penModel = pigSelection.getPenModel(false)) != null) {
                    pen = (Pen) penModel.first(penModel);
                } else {
                    pen = null;
                }
                if (pen != null) {
                    Number linkedPenId = pen.getLinkedPenId();
                    Pen destination;
                    // The labeled block lets a linked pen that is found skip the room fallback;
                    // otherwise the first pen in the parent's linked room is used, or null when
                    // that room id is absent.
                    lookup: {
                        if (linkedPenId != null) {
                            destination = (Pen) DatabaseTables.pens.find(linkedPenId.longValue());
                            if (destination != null) {
                                break lookup;
                            }
                        }
                        Number linkedRoomId = pen.getParent().getLinkedRoomId();
                        if (linkedRoomId != null) {
                            ModelFinder finder = DatabaseTables.pens.filterByRoom(linkedRoomId.longValue());
                            destination = (Pen) finder.first(finder);
                        } else {
                            destination = null;
                        }
                    }
                    // A destination is published only when filterByRight(17) on its room's access
                    // finds a match; otherwise null is published.
                    if (destination != null && destination.getRoom().getAccess().filterByRight(17).exists()) {
                        surveyable = destination;
                    }
                }
                weaningIntermediateSummaryFragment.getSummaryViewModel().destinationPen.i(surveyable);
                return;
            }
            case 28:
                WeaningPenListFragment weaningPenListFragment = (WeaningPenListFragment) obj;
                // The selection title is published only when no pen is selected; with a selected
                // pen the title is set to null.
                boolean z = ((WeaningViewModel) weaningPenListFragment.penViewModel.getValue()).getSelectedPen() != null;
                LabelViewModel labelViewModel = (LabelViewModel) weaningPenListFragment.selectionViewModel.getValue();
                if (!z) {
                    surveyable = weaningPenListFragment.p0(R.string.vaccinationPenList_selectionTitle);
                }
                labelViewModel.title.i(surveyable);
                return;
            default: {
                // Any kind without its own case lands here and needs a WeaningPigSelectionFragment
                // as target.
                WeaningPigSelectionFragment weaningPigSelectionFragment = (WeaningPigSelectionFragment) obj;
                CardGridBinding3 selectionBinding = weaningPigSelectionFragment.binding;
                QueryBuilder pigs = DatabaseTables.pigs;
                SqlFilter sqlFilter = new SqlFilter("pigs", "weanedAt");
                sqlFilter.setValue(JsonHelpers.today());
                boolean hasWeaned = pigs.where(new SqlFilter[]{sqlFilter}).exists();
                // The flag is stored before the dirty bit is set and the change announced, so
                // observers notified afterwards read the new value.
                ProfileScrollBinding profileScrollBinding = (ProfileScrollBinding) selectionBinding;
                profileScrollBinding.hasWeaned = hasWeaned;
                synchronized (profileScrollBinding) {
                    profileScrollBinding.dirtyFlags |= 4L;
                }
                profileScrollBinding.notifyPropertyChanged(176);
                profileScrollBinding.Q();
                return;
            }
        }
    }
}
