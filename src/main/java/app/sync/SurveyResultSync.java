/*
 * Pulls survey results from the server page by page and stores each one against its local survey
 * form and its surveyed pig, pen or pig group. Paging and cursor handling follow the same scheme
 * as the survey form sync. A result naming a form that is not stored yet triggers a fetch of that
 * form by syncId, and the form is saved through SurveyFormSync.saveSurveyForm before the result is
 * written. Results whose form or subject cannot be found locally are skipped.
 */
package app.sync;

import app.http.DeviceSet;

import app.api.BaseApiRequest;
import app.api.Message2;
import app.api.SessionRecord;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.databinding.adapters.ViewUtils;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.model.ApiToken;
import app.model.SurveyForm;
import app.model.SurveyResult;
import app.model.SyncedEntity;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import app.api.PagedResponse;
import app.errors.ApiException;
import app.json.ResponseParser;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public final class SurveyResultSync extends BaseSyncTask {

    public static final SurveyResult surveyResultEntity = new SurveyResult();

    @Override
    public final void sync(ApiToken token, DatabaseSession db, SyncResultHolder out, final Context context) throws java.io.IOException, ApiException, JSONException {
        M_2 progress = new M_2(context, surveyResultEntity);
        String prevCursor = BaseSyncTask.getSyncCursor(context, "surveyResult");
        String cursor = prevCursor;
        // Same cursor scheme as the form sync: active_only=true goes on every page of a run that
        // starts without a stored cursor, and never on a resumed run.
        Boolean active = cursor == null ? true : null;
        do {
            if (token.isExpired()) {
                SessionGuard.renew(token);
            }
            String nextPageToken = prevCursor != null ? prevCursor : cursor;
            SupportMessage credentials = token.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "survey_results");
            if (nextPageToken != null) {
                request.addQueryParameter("page_token", nextPageToken);
            }
            if (active != null) {
                request.addQueryParameter("active_only", active.toString());
            }
            // A failed page request is not caught here, so it propagates out of sync and ends the
            // run.
            PagedResponse response = PagedResponse.parse(ClientUtils.getJson(request, credentials), "survey_results", Message2.FACTORY);
            progress.b(response);
            for (Message2 r : (ArrayList<Message2>) response.items) {
                // A non-null updatedAt marks the result as removed. It is deleted locally by its
                // syncId, which this record carries in title.
                if (r.updatedAt != null) {
                    DatabaseTables.SURVEY_RESULTS.deleteWhere("syncId=?", r.title);
                } else {
                    // owner.syncId identifies the result's survey form; formId is null when no
                    // local form row has that syncId.
                    Long formId = BaseSyncTask.findLocalId(DatabaseTables.SURVEY_FORMS, r.owner.syncId);
                    if (formId == null) {
                        // The form is not stored locally yet: fetch and save it first
                        try {
                            SupportMessage formCredentials = token.getToken();
                            String formSyncId = r.owner.syncId;
                            okhttp3.HttpUrl.Builder formRequest = BaseApiRequest.buildUrl("/api/v2", "survey_forms");
                            // The form is requested by appending its syncId to the survey_forms
                            // path, and the reply's "survey_form" object is parsed with the same
                            // factory as form list items.
                            formRequest.addPathSegment(formSyncId);
                            DeviceSet call = BaseApiRequest.newCall(formRequest.build(), formCredentials);
                            call.execute();
                            JSONObject object = ResponseParser.readJson(call);
                            final SessionRecord sf = (SessionRecord) SessionRecord.FACTORY.fromJson(object.getJSONObject("survey_form"));
                            if (!sf.deleted) {
                                final SurveyForm localForm = SurveyFormSync.saveSurveyForm(context, db, sf, token, out);
                                if (localForm.isPersisted()) {
                                    formId = localForm.getId();
                                } else {
                                    final String message = "Survey form '" + r.owner.syncId + "' could not be saved";
                                    out.addWarning(new IllegalStateException(message));
                                }
                            } else {
                                final String message = "Survey form '" + r.owner.syncId + "' is " + (sf.deleted ? "archived" : "deleted");
                                out.addWarning(new IllegalStateException(message));
                            }
                        } catch (ApiException ex) {
                            if (ex.statusCode == 404) {
                                final String message = ViewUtils.buildString(new StringBuilder("Survey form '"), r.owner.syncId, "' cannot be found");
                                out.addWarning(new IllegalStateException(message));
                            } else {
                                throw ex;
                            }
                        }
                    }
                    // formId stays null after any of the warnings above, so the result is not
                    // written.
                    if (formId != null) {
                        SurveyResult localResult = new SurveyResult();
                        BaseSyncTask.loadBySyncId(localResult, r.title, db);
                        Model localSubject = null;
                        // subject names the kind of surveyed record and body holds its syncId.
                        // Only "Pig", "Pen" and "PigGroup" are looked up, each query reading just
                        // the _id column. Any other subject, or no matching row, leaves
                        // localSubject null and the result unsaved without a warning.
                        switch (r.subject) {
                            case "Pig": {
                                QueryBuilder query = new QueryBuilder(new String[]{"_id"});
                                query.addWhere("syncId=?", r.body);
                                localSubject = (SyncedEntity) DatabaseTables.PIGS.findFirst(query);
                                break;
                            }
                            case "Pen": {
                                QueryBuilder query = new QueryBuilder(new String[]{"_id"});
                                query.addWhere("syncId=?", r.body);
                                localSubject = (SyncedEntity) DatabaseTables.PENS.findFirst(query);
                                break;
                            }
                            case "PigGroup": {
                                QueryBuilder query = new QueryBuilder(new String[]{"_id"});
                                query.addWhere("syncId=?", r.body);
                                localSubject = (SyncedEntity) DatabaseTables.PIG_GROUPS.findFirst(query);
                                break;
                            }
                        }
                        if (localSubject != null) {
                            // The subject is stored as an entity name plus a local id, so one pair
                            // of columns can point at any of the three tables.
                            localResult.setValue(localSubject.getEntityName(), "surveyableType");
                            localResult.setValue(localSubject.getId(), "surveyableId");
                            localResult.surveyFormLink.invalidate();
                            localResult.setValue(formId, "surveyFormId");
                            localResult.setValue(r.createdAt, "createdAt");
                            localResult.setSyncVersion(r.date);
                            // A failed save is recorded in out, and the remaining results are
                            // still processed.
                            try {
                                localResult.saveOrThrow();
                            } catch (Exception ex) {
                                out.addException(ex);
                            }
                        }
                    }
                }
                // progress.d runs for every item, including those deleted or skipped.
                progress.d();
            }
            progress.a(response);

            String nextToken = (String) response.nextToken;
            cursor = response.isLastPage ? null : nextToken;
            // The cursor is saved after each page, so a later run that reads the "surveyResult"
            // cursor resumes from the last page fetched.
            if (nextToken != null) {
                BaseSyncTask.saveSyncCursor(context, "surveyResult", nextToken);
            }
            prevCursor = null;
        } while (cursor != null);
    }
}
