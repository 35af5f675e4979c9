/*
 * Runs one of several deferred jobs for the app's screens, picked by the integer kind and applied
 * to an untyped target that run() casts to the type that kind needs. Most kinds make one or two
 * calls on a fragment, view model, view or controller. The heavier kinds read the local database
 * and hand their result to the UI, either by posting a runnable to a view or by posting a value to
 * LiveData; both deliver on the main thread. Kind 20 validates and saves a survey result with its
 * values, records pig weights, queues a createSurveyResult API action and leaves the screen. Kind
 * 26 groups vaccinated pens by room, and kind 27 finds the next pen for weaning.
 */
package app.databinding.adapters;

import app.ui.binding.CardGridBinding3;
import app.ui.binding.ProfileScrollBinding;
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
import android.widget.ImageView;
import android.widget.TableLayout;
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
import eu.renrinex.android.fragment.WeaningPigSelectionFragment;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import adapter.MultiTypeAdapter;
import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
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
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.pig2.PenQuery;
import app.helpers.AppHelper;
import app.db.Model;
import app.db.DatabaseManager;
import app.db.ModelFinder;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.FieldRules;
import app.model.Picklist;
import app.pigs.PigSelectionViewModel2;
import app.db.ErrorMap;
import app.model.ApiToken;
import app.model.SurveyResult;
import app.model.SurveyFormField;
import app.model.SurveyResultValue;
import app.model.SurveyForm;
import app.model.DynamicFormFieldValue;
import app.model.ApiAction;
import app.model.WeightRecord;
import app.model.Pig;
import app.model.Pen;
import app.model.PigGroup;
import app.model.Room;
import app.model.SyncedEntity;
import app.model.VaccinationSessionRecord;
import app.farm.util.JsonHelpers;
import app.api.action.ApiActions;
import app.sync.action.SurveyResultSync;
import app.sync.action.SyncAction;
import app.binding.RoundUpPigListBinding;
import app.weight.filter.ScaleController;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;
import kotlin.jvm.internal.Reflection;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

/**
 * Runnables of the app's screens: the kind selects the action and target must be the type that
 * kind casts to. Kinds 13, 15, 18 to 27 are the screens' tasks; any other kind (29) falls
 * to the default branch, which expects a WeaningPigSelectionFragment.
 */
public final class ScreenTask implements Runnable {
    /**
     * Chooses the branch of run(). Any value without a case of its own goes to the default branch.
     */
    public final int kind;
    /**
     * The branch picked by kind casts this to its own type. A target that does not match its kind
     * fails with ClassCastException at that cast, not here in the constructor.
     */
    public final Object target;

    /**
     * Stores both values without checking them. Nothing validates the pairing until run() performs
     * the cast.
     */
    public ScreenTask(int i, Object obj) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        // kind is read once, and the switch runs one branch. Each branch ends by returning or by
        // throwing, and none falls through into the next case.
        int i = this.kind;
        // Stays null unless case 27 assigns it. Publishing null clears the observed value.
        Object surveyable = null;
        Object obj = this.target;
        switch (i) {
            case 15:
                // The scan view model is refreshed before updateViewState, so the redraw works
                // from the refreshed data rather than from the previous state.
                AssignCodesScanPigFragment assignCodesScanPigFragment = (AssignCodesScanPigFragment) obj;
                assignCodesScanPigFragment.getScanViewModel().refresh();
                assignCodesScanPigFragment.updateViewState();
                return;
            case 13: {
                AssignCodesViewModel assignCodesViewModel = (AssignCodesViewModel) obj;
                // The new view state goes out through setValue rather than postValue. LiveData
                // requires setValue to be called on the main thread, so this kind must run there.
                assignCodesViewModel.viewState.setValue(assignCodesViewModel.buildViewState());
                return;
            }
            // Kinds 25, 18, 19, 21 and 24 each pass all of their work to the target in a single
            // call and return straight away.
            case 25:
                ((TransportPigListFragment) obj).restartLoader(false);
                return;
            case 18:
                ((TableLayout) obj).requestLayout();
                return;
            case 19:
                AppHelper.fadeInView(((PerformIndividualActionFinishedFragment) obj).binding.titleView);
                return;
            // Saves the survey shown by the fragment. The first step builds a pair of the survey
            // result and a field-to-value map from the form on screen. With no view there is no
            // form, the pair stays null and the branch does nothing.
            case 20: {
                PerformSurveyFragment performSurveyFragment = (PerformSurveyFragment) obj;
                Context context = performSurveyFragment.getContext();
                View view = performSurveyFragment.getView();
                kotlin.Pair formState;
                if (view == null) {
                    formState = null;
                } else {
                    Long surveyResultId = performSurveyFragment.getSurveyResultId();
                    SurveyForm surveyForm;
                    SurveyResult surveyResult;
                    // A null result id means a new survey. The form comes from the shared
                    // SurveyNavigationViewModel, and the new result gets that form's id plus the
                    // type name and id of the current surveyable model. Otherwise the stored
                    // result is loaded and its form is resolved through its link.
                    if (surveyResultId == null) {
                        surveyForm = (SurveyForm) ((SurveyNavigationViewModel) performSurveyFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class))).selectedForm.getValue();
                        surveyResult = new SurveyResult();
                        if (surveyForm != null) {
                            Long surveyFormId = surveyForm.getId();
                            surveyResult.surveyFormLink.invalidate();
                            surveyResult.set(surveyFormId, "surveyFormId");
                        }
                        Model surveyableModel = (SyncedEntity) ((SurveyNavigationViewModel) performSurveyFragment.getViewModelProvider().get(Reflection.getOrCreateKotlinClass(SurveyNavigationViewModel.class))).surveyable.getValue();
                        surveyResult.set(surveyableModel.getTypeName(), "surveyableType");
                        surveyResult.set(surveyableModel.getId(), "surveyableId");
                    } else {
                        surveyResult = (SurveyResult) DatabaseTables.SURVEY_RESULTS.find(surveyResultId);
                        surveyForm = (SurveyForm) surveyResult.surveyFormLink.resolve();
                    }
                    // This container is passed to collectFormValues together with the field query
                    // and the query of the result's existing values.
                    ViewGroup fieldContainer = (ViewGroup) view.findViewById(2131298691);
                    PigQuery fieldQuery;
                    // With no form, the fields come from a query built from the name
                    // SurveyFormField with 18. Otherwise they come from the form's own fields.
                    if (surveyForm == null) {
                        fieldQuery = new PigQuery(androidx.lifecycle.e0_2.l("SurveyFormField"), 18);
                    } else {
                        fieldQuery = surveyForm.getFields();
                    }
                    Map fieldValues = AppHelper.collectFormValues(fieldContainer, fieldQuery, surveyResult.buildValuesQuery(), null);
                    // Copies the collected entries into a HashMap sized to them, typed as field to
                    // value. A key or value of another type fails at its cast.
                    HashMap formValues = new HashMap<>(fieldValues.size());
                    for (Map.Entry entry : (Set<Map.Entry>) fieldValues.entrySet()) {
                        formValues.put((SurveyFormField) entry.getKey(), (SurveyResultValue) entry.getValue());
                    }
                    formState = new kotlin.Pair(surveyResult, formValues);
                }
                // The result is validated first. Only when the result has no errors are the values
                // checked, so one error set at most reaches the message below.
                if (formState != null) {
                    Context context1 = performSurveyFragment.getContext();
                    SurveyResult surveyResult = (SurveyResult) formState.getFirst();
                    ErrorMap errors = surveyResult.validate();
                    boolean hasErrors = errors.hasErrors();
                    HashMap values = (HashMap) formState.getSecond();
                    if (!hasErrors) {
                        // Stop at the first value that fails validation; null means every value is valid.
                        Iterator iterator = values.entrySet().iterator();
                        do {
                            if (!iterator.hasNext()) {
                                errors = null;
                                break;
                            }
                            DynamicFormFieldValue value = (SurveyResultValue) ((Map.Entry) iterator.next()).getValue();
                            // Validation is switched on for each value before it is checked. When
                            // a context exists, the value gets it through a WeakReference, which
                            // does not keep the context alive.
                            value.validationEnabled = true;
                            if (context1 != null) {
                                value.contextReference = new WeakReference<>(context1);
                            }
                            errors = value.validate();
                            // The surveyResultId error is removed because a new value receives
                            // that id only after the result is saved further down.
                            errors.remove("surveyResultId");
                        } while (!errors.hasErrors());
                    }
                    // If errors remain, the message of the first one is shown when a context
                    // exists, and nothing is saved.
                    if (errors != null) {
                        if (context != null) {
                            DialogUtils.showMessage(context, errors.firstError().resolveMessage(context), 2000, null);
                        }
                    } else {
                        // The result is saved first so that it has an id. New values then take
                        // that id before each is saved. saveOrThrow lets any failure stop the rest
                        // of this branch, including the sync and navigation.
                        surveyResult.saveOrThrow();
                        Iterator valueIterator = values.values().iterator();
                        while (valueIterator.hasNext()) {
                            Model resultValue = (SurveyResultValue) valueIterator.next();
                            if (resultValue.isNewRecord()) {
                                resultValue.set(surveyResult.getId(), "surveyResultId");
                            }
                            resultValue.saveOrThrow();
                        }
                        String surveyableType = surveyResult.getSurveyableType();
                        // Starts as the API name for a pig and is replaced in the pigGroup and Pen
                        // cases. The stored type for groups is spelled pigGroup while the API name
                        // sent is PigGroup.
                        String apiSurveyableType = "Pig";
                        // For a pig survey, a weight field marked to be saved as pig weight
                        // becomes a normal WeightRecord dated today, but only when its value has
                        // both a number and a string. The number is saved as the weight and the
                        // string as the entry type, and the record is also handed to
                        // ApiActions.createWeight.
                        if (JsonHelpers.areEqual(surveyableType, "Pig")) {
                            for (Map.Entry entry : (Set<Map.Entry>) values.entrySet()) {
                                SurveyFormField field = (SurveyFormField) entry.getKey();
                                DynamicFormFieldValue value = (SurveyResultValue) entry.getValue();
                                if (field.getValueType().equals("weight") && field.isSaveAsPigWeight() && value.getLongValue() != null && value.getStringValue() != null) {
                                    WeightRecord weightRecord = new WeightRecord();
                                    weightRecord.set(surveyResult.getSurveyableId(), "pigId");
                                    weightRecord.set("normal", "type");
                                    weightRecord.setEntryType(value.getStringValue());
                                    weightRecord.setWeight(value.getLongValue().intValue());
                                    weightRecord.set(JsonHelpers.today(), "weighedOn");
                                    weightRecord.saveOrThrow();
                                    ApiActions.createWeight(context, weightRecord, true);
                                }
                            }
                        }
                        // Sync is prepared and the API token read before the payload is built,
                        // since the action created below is built with that token.
                        AppHelper.prepareSync(context);
                        ApiToken apiToken = PenReminderKind.session.getApiToken(context);
                        String type = surveyResult.getSurveyableType();
                        SyncedEntity surveyableEntity;
                        // The surveyable entity is loaded by its stored type. Any other type
                        // throws IllegalStateException, and by then the result and its values have
                        // already been saved.
                        switch (type) {
                            case "pigGroup":
                                surveyableEntity = (SyncedEntity) DatabaseTables.PIG_GROUPS.findById(surveyResult.getSurveyableId());
                                apiSurveyableType = "PigGroup";
                                break;
                            case "Pen":
                                surveyableEntity = (SyncedEntity) DatabaseTables.PENS.findById(surveyResult.getSurveyableId());
                                apiSurveyableType = "Pen";
                                break;
                            case "Pig":
                                surveyableEntity = (SyncedEntity) DatabaseTables.PIGS.findById(surveyResult.getSurveyableId());
                                break;
                            default:
                                throw new IllegalStateException("Notable '" + surveyResult.getSurveyableType() + "' not implemented");
                        }
                        // Builds the payload {survey_result: {created_at, survey_form_id,
                        // surveyable_type, surveyable_id, values}}. The form, the surveyable and
                        // every field are referred to by sync id, not by local id.
                        JSONObject surveyResultJson = new JSONObject();
                        JsonHelpers.putTimestamp(surveyResultJson, "created_at", JsonHelpers.clock.now());
                        QueryBuilder surveyForms = DatabaseTables.SURVEY_FORMS;
                        Long surveyFormId = (Long) surveyResult.get("surveyFormId");
                        // The form's syncId is looked up by matching its local _id against the
                        // result's surveyFormId.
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
                            // Each value carries field_id and value_type plus its data. A choice
                            // sends a values array of its choices' sync ids, so two picked choices
                            // give two entries. String, weight and integer each send a single
                            // value, and boolean sends the stored booleanValue. Any other type
                            // sends no data.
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
                                    JsonHelpers.put(valueJson, "value", ((SurveyResultValue) entry.getValue()).getStringValue());
                                    break;
                                case "weight":
                                case "integer":
                                    JsonHelpers.put(valueJson, "value", ((SurveyResultValue) entry.getValue()).getLongValue());
                                    break;
                                case "boolean":
                                    JsonHelpers.put(valueJson, "value", (Boolean) ((SurveyResultValue) entry.getValue()).get("booleanValue"));
                                    break;
                                default:
                                    break;
                            }
                            valuesJson.put(valueJson);
                        }
                        androidx.fragment.app.Fragment host = performSurveyFragment;
                        JsonHelpers.put(surveyResultJson, "values", valuesJson);
                        JSONObject payload = new JSONObject();
                        JsonHelpers.put(payload, "survey_result", surveyResultJson);
                        // The action is built from type, leeo/v2/createSurveyResult and the token.
                        // The payload is stored as its data string, and the action is saved and
                        // then linked to the survey result.
                        ApiAction apiAction = androidx.lifecycle.e0_2.f("type", "leeo/v2/createSurveyResult", apiToken);
                        apiAction.set(payload.toString(), "data");
                        apiAction.saveOrThrow();
                        apiAction.linkEntity(surveyResult, null);
                        // The action is queued behind its surveyable. For a pig it uses
                        // queueForEntity on surveyable_id, and for a group it waits on that
                        // group's createPigGroup action. A pen is only linked, and a pen with no
                        // sync id is logged as an exception first.
                        if (surveyableEntity instanceof Pig) {
                            apiAction.queueForEntity((Pig) surveyableEntity, "surveyable_id");
                        } else if (surveyableEntity instanceof PigGroup) {
                            apiAction.queueForDependent("leeo/v2/createPigGroup", surveyableEntity, "surveyable_id");
                        } else {
                            if (surveyableEntity.getSyncId() == null) {
                                JsonHelpers.logException(new IllegalStateException("Depending on " + surveyableEntity.getTypeName() + " is not implemented!").fillInStackTrace(), true);
                            }
                            apiAction.linkEntity(surveyableEntity, null);
                        }
                        // the queued result goes up with the next sync, started now as other saves do
                        performSurveyFragment.triggerSync(false);
                        // When an activity exists, its progress indicator is hidden. If something
                        // started it, it returns -1 (RESULT_OK) and finishes. Otherwise action385
                        // and the nav host's controller are passed to e0_2.s.
                        if (host.getActivity() != null) {
                            PerformSurveyActivity activity = (PerformSurveyActivity) (EmptyMarker2) host.getActivity();
                            activity.setProgressVisible(false);
                            if (activity.getCaller() != null) {
                                activity.setResult(-1);
                                activity.finish();
                            } else {
                                androidx.lifecycle.e0_2.s(R.id.action385, androidx.navigation.Navigation.findNavController(activity, R.id.navhost));
                            }
                        }
                    }
                }
                return;
            }
            case 21:
                ((PerformableActionWorkerFragment) obj).finishOrWait();
                return;
            case 22:
                // Reads the statuses of the picklist's pigs and checks whether the PigQuery built
                // with 3 over the picklist pigs finds any row.
                RoundUpPigListFragment roundUpPigListFragment = (RoundUpPigListFragment) obj;
                Picklist picklist = (Picklist) ((PigSelectionViewModel2) roundUpPigListFragment.pigGroupViewModel.getValue()).picklist.getValue();
                String[] statuses = picklist.getPigs().pluck("status");
                FieldRules picklistPigs = ModelFinder.ensureTable(picklist.getPigs(), "picklistPigs");
                boolean hasPicklistPigs = new PigQuery(picklistPigs, 3).query().exists();
                app.ui2.RoundUpStatusTabsTask statusRunnable = new app.ui2.RoundUpStatusTabsTask(roundUpPigListFragment, statuses, hasPicklistPigs);
                // Both results reach RoundUpStatusTabsTask, which is posted to the binding's root
                // view so that it runs on the main thread.
                roundUpPigListFragment.binding.getRoot().post(statusRunnable);
                return;
            case 23:
                ScaleReaderFragment2 scaleReaderFragment2 = (ScaleReaderFragment2) obj;
                // Without an activity nothing happens.
                androidx.fragment.app.FragmentActivity fragmentActivity = scaleReaderFragment2.getActivity();
                if (fragmentActivity != null) {
                    ScaleReaderActivity scaleReaderActivity = (ScaleReaderActivity) (FeedActionHost) fragmentActivity;
                    // Flag 1 is POP_BACK_STACK_INCLUSIVE, so the Settings entry is popped together
                    // with everything above it.
                    scaleReaderActivity.getSupportFragmentManager().popBackStack("Settings", 1);
                    ImageView imageView = (ImageView) scaleReaderActivity.findViewById(R.id.bluetooth_status_image);
                    if (imageView != null) {
                        // Shows the active scale reader's icon, or the disabled icon when no
                        // reader is active. If the image view is missing, the icon is left
                        // unchanged.
                        ScaleReader scaleReader = ScaleManager.getActiveReader(scaleReaderActivity);
                        if (scaleReader == null) {
                            imageView.setImageResource(R.drawable.bluetooth_disabled);
                            return;
                        } else {
                            imageView.setImageDrawable(scaleReader.getIcon(scaleReaderActivity));
                            return;
                        }
                    }
                    return;
                }
                return;
            case 24:
                ((ScaleController) obj).start();
                return;
            case 26: {
                // Builds one RoomSummary for each room that has a pen where this session
                // administered drugs. A null session gives an empty list.
                VaccinationSessionSummaryFragment vaccinationSessionSummaryFragment = (VaccinationSessionSummaryFragment) obj;
                VaccinationSessionRecord session = ((VaccinationViewModel) vaccinationSessionSummaryFragment.sessionViewModel.getValue()).session.getValue();
                Object roomSummaries;
                if (session == null) {
                    roomSummaries = EmptyList.INSTANCE;
                } else {
                    DatabaseSession databaseSession = DatabaseManager.openSession();
                    // Joins administrations to their pigs, the pigs to pens and the pens to rooms.
                    // Rows are grouped by pen and ordered by room name, then by pen name.
                    QueryBuilder query = (QueryBuilder) session.getDrugAdministrations()
                            .innerJoinEq("pigs", "_id", "drugAdministrations", "pigId")
                            .join("pens", "_id", "pigs", "penId")
                            .join("rooms", "_id", "pens", "roomId");
                    query.groupBy("pens", "_id");
                    query.orderBy("rooms", "name", 1, true);
                    query.orderBy("pens", "name", 1, true);
                    query.selectColumns("rooms", true, "_id");
                    query.selectColumns("pens", true, "name");
                    // Columns: room id, pen name, number of administrations.
                    Cursor cursor = query.selectRaw(null, false, "COUNT(*)").query(databaseSession);
                    // A LinkedHashMap keeps rooms in the order they are first seen, so the
                    // summaries follow the room-name order of the query.
                    LinkedHashMap linkedHashMap = new LinkedHashMap<>();
                    while (cursor.moveToNext()) {
                        long roomId = cursor.getLong(0);
                        Long roomKey = roomId;
                        Object existing = linkedHashMap.get(roomKey);
                        // The first row of a room creates that room's holder from the room loaded
                        // by id. Later rows of the same room reuse the holder.
                        if (existing == null) {
                            Model model = DatabaseTables.ROOMS.find(roomId);
                            Room room = (Room) model;
                            existing = new BreedingRecordHolder(room);
                            linkedHashMap.put(roomKey, existing);
                        }
                        BreedingRecordHolder holder = (BreedingRecordHolder) existing;
                        ArrayList penNames = holder.items;
                        String string = cursor.getString(1);
                        // A null pen name is replaced with the no-pen string, so a name is still
                        // added to the list.
                        if (string == null) {
                            string = vaccinationSessionSummaryFragment.getString(R.string.vaccinationSessionSummary_noPen);
                        }
                        penNames.add(string);
                        int pigCount = holder.count;
                        // count adds up the per-pen row counts of a room. For example, pens with 3
                        // and 2 rows give 5.
                        holder.count = cursor.getInt(2) + pigCount;
                    }
                    // The cursor is closed and the session finished before the holders are turned
                    // into summaries, since that step needs no cursor.
                    cursor.close();
                    databaseSession.finish(false);
                    Iterable holders = linkedHashMap.values();
                    // collectionSizeOrDefault takes the size of the values collection, so the list
                    // is sized to the number of rooms.
                    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(holders, 10));
                    for (BreedingRecordHolder holder : (Iterable<BreedingRecordHolder>) holders) {
                        Room room = holder.source;
                        ArrayList penNames = holder.items;
                        CharSequence penText;
                        // Only the counts are compared. When the room's listed pens equal its
                        // total pen count, the text is the all-pens string; otherwise it is the
                        // names joined with ", ", for example "A, B".
                        if (penNames.size() == holder.source.getPens().count(null)) {
                            penText = vaccinationSessionSummaryFragment.getText(R.string.vaccinationSessionSummary_allPens);
                        } else {
                            penText = TextUtils.join(", ", penNames);
                        }
                        int pigCount = holder.count;
                        arrayList.add(new RoomSummary(room, penText, pigCount));
                    }
                    roomSummaries = arrayList;
                }
                final List summaryList = (List) roomSummaries;
                // The list is submitted from a runnable posted to the fragment's view, so it
                // reaches the adapter on the main thread. requireView throws if the fragment has
                // no view at this point.
                vaccinationSessionSummaryFragment.requireView().post(() -> {
                    // roomAdapter is set in onCreate; before that the list is not submitted.
                    MultiTypeAdapter roomAdapter = vaccinationSessionSummaryFragment.roomAdapter;
                    if (roomAdapter == null) {
                        // Throws UninitializedPropertyAccessException for roomAdapter, as Kotlin
                        // does for a lateinit property read before it is set. The throw null that
                        // follows is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("roomAdapter");
                        throw null;
                    }
                    roomAdapter.submitList(summaryList);
                });
                return;
            }
            case 27: {
                // Finds the pen that weaned piglets would move to, starting from the first pen of
                // the current selection, and publishes that pen or null.
                WeaningIntermediateSummaryFragment weaningIntermediateSummaryFragment = (WeaningIntermediateSummaryFragment) obj;
                PigSelection pigSelection = (PigSelection) ((WeaningViewModel) weaningIntermediateSummaryFragment.weaningViewModel.getValue()).selection.getValue();
                ModelFinder penModel;
                Pen pen;
                // With no selection, or no pen model for it, pen stays null and null is published.
                if (pigSelection != null && (penModel = pigSelection.getPenModel(false)) != null) {
                    pen = (Pen) penModel.first(penModel);
                } else {
                    pen = null;
                }
                if (pen != null) {
                    // The destination is the pen's next pen when that id still resolves to a row.
                    // Otherwise it is the first pen of the room's next room, and otherwise none. A
                    // next-pen id that no longer exists falls through to the room rule.
                    Number linkedPenId = pen.getNextPenId();
                    Pen destination;
                    lookup: {
                        if (linkedPenId != null) {
                            destination = (Pen) DatabaseTables.PENS.find(linkedPenId.longValue());
                            if (destination != null) {
                                break lookup;
                            }
                        }
                        Number linkedRoomId = pen.getRoom().getNextRoomId();
                        if (linkedRoomId != null) {
                            ModelFinder finder = new PenQuery(ModelFinder.ensureTable(DatabaseTables.PENS.where("roomId=?", new Object[]{linkedRoomId.longValue()}), "pens"), 0);
                            destination = (Pen) finder.first();
                        } else {
                            destination = null;
                        }
                    }
                    // A destination is published only when it still holds unweaned piglets (the
                    // same query the summary's next check runs, with 17 days); otherwise null is
                    // published.
                    if (destination != null && destination.getPigs().whereNotWeaned().whereBornWithinDays(17).exists()) {
                        surveyable = destination;
                    }
                }
                ((androidx.lifecycle.MutableLiveData) weaningIntermediateSummaryFragment.getPigSummaryViewModel().pending).postValue(surveyable);
                return;
            }
            default: {
                // Sets the binding's enabled flag when any pig has weanedAt equal to today, then
                // calls markDirty on the binding.
                WeaningPigSelectionFragment weaningPigSelectionFragment = (WeaningPigSelectionFragment) obj;
                CardGridBinding3 selectionBinding = weaningPigSelectionFragment.binding;
                QueryBuilder pigs = DatabaseTables.PIGS;
                SqlFilter sqlFilter = new SqlFilter("pigs", "weanedAt");
                sqlFilter.equalToValue(JsonHelpers.today());
                boolean hasWeaned = pigs.having(new SqlFilter[]{sqlFilter}).exists();
                ProfileScrollBinding profileScrollBinding = (ProfileScrollBinding) selectionBinding;
                profileScrollBinding.enabled = hasWeaned;
                profileScrollBinding.markDirty(4L, 176);
                return;
            }
        }
    }
}
