/*
 * Pulls survey forms from the server page by page and mirrors them locally, with their
 * translations, fields, field translations and choices. sync drives the paging and resumes from a
 * stored cursor, and it passes each live record to saveSurveyForm. saveSurveyForm always hands the
 * form's fields to saveSurveyFormFields, which hands choice-type fields on to saveFieldChoices.
 * Each level upserts rows by syncId and skips rewriting rows whose sync version already matches.
 * It then deletes local children whose syncId the server no longer lists. The survey result sync
 * also calls saveSurveyForm to fetch a single form on demand.
 */
package app.sync;

import app.http.DeviceSet;
import app.common.ItemsWrapper;

import app.api.BaseApiRequest;
import app.api.Notice;
import app.api.PigGroupSummary;
import app.api.Attachment;
import app.api.SessionRecord;
import app.api.WeightRecord;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.ApiToken;
import app.model.FormFieldChoice;
import app.model.FormFieldChoiceTranslation;
import app.model.FormFieldTranslation;
import app.model.FormTranslation;
import app.model.SurveyForm;
import app.model.SurveyFormField;
import app.pig2.DatabaseTables;

import app.api.PagedResponse;
import app.errors.ApiException;
import app.json.ResponseParser;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import io.sentry.android.core.SentryLogcatAdapter;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONException;

public final class SurveyFormSync extends BaseSyncTask {

    public static final SurveyForm surveyFormEntity = new SurveyForm();

    @Override
    public final void sync(ApiToken token, DatabaseSession db, SyncResultHolder out, final Context context) throws java.io.IOException, org.json.JSONException {
        M_2 progress = new M_2(context, surveyFormEntity);
        // A stored cursor means a later run picks up from it. With none, active is true, and
        // because it is never reset, every page of that run sends active_only=true. A resumed run
        // sends no active_only at all.
        String prevCursor = BaseSyncTask.getSyncCursor(context, "surveyForm");
        String cursor = prevCursor;
        Boolean active = cursor == null ? true : null;
        do {
            // The token is renewed before each page request, so a long paging run keeps valid
            // credentials.
            if (token.isExpired()) {
                SessionGuard.renew(token);
            }
            // prevCursor is used only on the first pass, because it is cleared at the end of every
            // pass. Later passes follow cursor, which holds the token returned with the previous
            // page.
            String nextPageToken = prevCursor != null ? prevCursor : cursor;
            PagedResponse response;
            try {
                SupportMessage credentials = token.getToken();
                okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "survey_forms");
                if (nextPageToken != null) {
                    request.addQueryParameter("page_token", nextPageToken);
                }
                if (active != null) {
                    request.addQueryParameter("active_only", active.toString());
                }
                DeviceSet call = BaseApiRequest.newCall(request.build(), credentials);
                call.execute();
                response = PagedResponse.parse(ResponseParser.readJson(call), "survey_forms", SessionRecord.FACTORY);
            } catch (final Exception ex) {
                SentryLogcatAdapter.e("Sync.SurveyForms", "Getting survey changes failed", ex);
                out.addException(ex);
                if (ex instanceof ApiException && ((ApiException) ex).statusCode == 401) {
                    throw ex;
                }
                break;
            }
            // progress.b runs before the page's items, d after each item, and a once the page is
            // done.
            progress.b(response);
            for (SessionRecord r : (ArrayList<SessionRecord>) response.items) {
                // Records flagged deleted are removed locally by syncId; all others are upserted.
                if (r.deleted) {
                    DatabaseTables.SURVEY_FORMS.deleteWhere("syncId=?", r.syncId);
                } else {
                    saveSurveyForm(context, db, r, token, out);
                }
                progress.d();
            }
            progress.a(response);

            String nextToken = (String) response.nextToken;
            // Paging continues only while the page is not the last and a next token was returned.
            cursor = response.isLastPage ? null : nextToken;
            // The token is saved even when it comes with the last page, so a later run that reads
            // the "surveyForm" cursor starts from it.
            if (nextToken != null) {
                BaseSyncTask.saveSyncCursor(context, "surveyForm", nextToken);
            }
            prevCursor = null;
        } while (cursor != null);
    }

    /**
     * Loads the local form by the remote syncId and rewrites its columns only when the form is new
     * or its sync version differs from the remote one. The form's fields are synced in either
     * case. The loaded or saved form is returned to the caller.
     */
    public static SurveyForm saveSurveyForm(Context context, DatabaseSession db, SessionRecord remote, ApiToken token, SyncResultHolder out) {
        final SurveyForm localForm = new SurveyForm();
        BaseSyncTask.loadBySyncId(localForm, remote.syncId, db);
        // A stored form at local version "v3" with remote "v3" skips this block. "v3" against
        // "v4", or no local row at all, runs it.
        if (!localForm.isPersisted() || !JsonHelpers.areEqual(localForm.getSyncVersion(), remote.syncVersion)) {
            Long breedId = null;
            final PigGroupSummary pigGroup = remote.plannable;
            // The breed is resolved only when the remote form names one. An IOException or
            // JSONException during the lookup leaves plannableBreedId null instead of aborting the
            // form.
            if (pigGroup != null && pigGroup.breedSyncId != null) {
                try {
                    breedId = BreedSync.findBreedId(db, token, out, pigGroup.breedSyncId);
                } catch (JSONException | IOException e) {
                    breedId = null;
                }
            }
            localForm.setValue(remote.plannableReminderInterval, "plannableReminderInterval");
            localForm.setValue(remote.plannableEvent, "plannableEvent");
            localForm.setValue(pigGroup == null ? null : pigGroup.sex, "plannableSex");
            localForm.setValue(breedId, "plannableBreedId");
            localForm.setValue(pigGroup == null ? null : pigGroup.minParity, "plannableMinParity");
            localForm.setValue(pigGroup == null ? null : pigGroup.maxParity, "plannableMaxParity");
            localForm.setValue(remote.applicableToPigs, "applicableToPigs");
            localForm.setValue(remote.applicableToPens, "applicableToPens");
            localForm.setValue(remote.applicableToPigGroups, "applicableToPigGroups");
            localForm.setSyncVersion(remote.syncVersion);
            // The form must be saved before its translations. Each new translation copies the
            // form's local id, and requireNonNull would fail on an unsaved form.
            localForm.saveOrThrow();
            for (final Attachment tr : remote.translations) {
                // Translations are matched to existing rows by locale. A locale that is not yet
                // stored gets a new row tied to this form.
                FormTranslation att = (FormTranslation) localForm.getTranslations().findBy(tr.locale, "locale");
                if (att == null) {
                    att = new FormTranslation();
                    Long localFormId = localForm.getId();
                    Objects.requireNonNull(localFormId);
                    att.setValue(localFormId, "surveyFormId");
                    att.setValue(tr.locale, "locale");
                }
                att.setValue(tr.name, "name");
                att.setValue(tr.instructions, "instructions");
                att.setValue(tr.updatedAt, "syncVersion");
                att.saveIfChanged();
                // Images referenced by the instructions HTML are fetched after each translation is
                // saved.
                AppHelper.downloadHtmlImages(context, att, (String) att.getValue("instructions"));
            }
        }
        saveSurveyFormFields(context, db, localForm, remote.fields);
        return localForm;
    }

    /**
     * Upserts a form's fields and removes local fields the server no longer lists. syncIdList
     * collects the syncIds of non-deleted remote fields, so a field flagged deleted is left out
     * and its local row falls to the final delete. For example, remote A (deleted), B and C
     * against local A, B and D gives syncIdList [B, C]. B is updated, C inserted, and A and D are
     * deleted.
     */
    public static void saveSurveyFormFields(Context context, DatabaseSession db, SurveyForm localForm, ItemsWrapper remoteFields) {
        String syncIdCol = "syncId";
        ArrayList<String> syncIdList = new ArrayList<>(remoteFields.elements.size());
        for (WeightRecord rf : (ArrayList<WeightRecord>) remoteFields.elements) {
            if (rf.deleted) continue;
            syncIdList.add(rf.syncId);
            SurveyFormField lf = new SurveyFormField();
            BaseSyncTask.loadBySyncId(lf, rf.syncId, db);
            // Field is up to date: only its choices may still need syncing
            if (lf.isPersisted() && JsonHelpers.areEqual(lf.getSyncVersion(), rf.syncVersion)) {
                if (JsonHelpers.areEqual(rf.valueType, "choice")) {
                    saveFieldChoices(db, lf, rf.choices);
                }
                continue;
            }
            lf.setValue(localForm.getId(), "surveyFormId");
            lf.setValue(rf.position, "position");
            lf.setValue(rf.numericUnit, "numericUnit");
            lf.setValue(rf.numericMinValue, "numericMinValue");
            lf.setValue(rf.numericMaxValue, "numericMaxValue");
            lf.setValue(rf.valueType, "valueType");
            lf.setValue(rf.required, "required");
            lf.setValue(rf.multipleChoice, "multipleChoice");
            lf.setValue(rf.saveAsPigWeight, "saveAsPigWeight");
            lf.setValue(rf.weightMinimum, "weightMinimum");
            lf.setValue(rf.weightMaximum, "weightMaximum");
            lf.setSyncVersion(rf.syncVersion);
            // The field is saved before its translations and choices so it has a local id to link
            // them to.
            lf.saveOrThrow();

            for (final Attachment tr : rf.translations) {
                FormFieldTranslation att = (FormFieldTranslation) lf.queryTranslations().findBy(tr.locale, "locale");
                if (att == null) {
                    att = new FormFieldTranslation();
                    Long localFieldId = lf.getId();
                    Objects.requireNonNull(localFieldId);
                    att.setValue(localFieldId, "surveyFormFieldId");
                    att.setValue(tr.locale, "locale");
                }
                att.setValue(tr.name, "name");
                att.setValue(tr.instructions, "instructions");
                att.setValue(tr.updatedAt, "syncVersion");
                att.saveIfChanged();
                AppHelper.downloadHtmlImages(context, att, (String) att.getValue("instructions"));
            }
            // Choice fields have their choices synced. A field rewritten with any other value type
            // has all its stored choices removed, so a field changed from choice to numeric loses
            // its old choices.
            if (JsonHelpers.areEqual(rf.valueType, "choice")) {
                saveFieldChoices(db, lf, rf.choices);
                continue;
            }
            lf.getChoicesQuery().delete2();
        }
        // Deletes this form's fields whose syncId is not in syncIdList.
        SqlFilter syncIdFilter = new SqlFilter(syncIdCol);
        syncIdFilter.negated = true;
        syncIdFilter.inValues(syncIdList);
        localForm.getFields().having(new SqlFilter[]{syncIdFilter}).delete2();
    }

    /**
     * Upserts the choices of one choice-type field and deletes the field's local choices that are
     * missing from the remote list. A pinned choice is treated as removed and left out of
     * syncIdList. title carries the choice's syncId and date its sync version. Translations are
     * written only when the choice itself is new or changed.
     */
    public static void saveFieldChoices(DatabaseSession db, SurveyFormField localField, ItemsWrapper remoteChoices) {
        String syncIdCol = "syncId";
        ArrayList<String> syncIdList = new ArrayList<>(remoteChoices.elements.size());
        for (Notice rc : (ArrayList<Notice>) remoteChoices.elements) {
            if (rc.pinned) continue;
            syncIdList.add(rc.title);
            FormFieldChoice lc = new FormFieldChoice(0);
            BaseSyncTask.loadBySyncId(lc, rc.title, db);
            if (!lc.isPersisted() || !JsonHelpers.areEqual(lc.getSyncVersion(), rc.date)) {
                lc.setValue(localField.getId(), "surveyFormFieldId");
                lc.setValue(rc.position, "position");
                lc.setSyncVersion(rc.date);
                lc.saveOrThrow();

                for (final Attachment tr : rc.attachments) {
                    FormFieldChoiceTranslation att = (FormFieldChoiceTranslation) lc.buildTranslationsQuery().findBy(tr.locale, "locale");
                    if (att == null) {
                        att = new FormFieldChoiceTranslation();
                        Long localChoiceId = lc.getId();
                        Objects.requireNonNull(localChoiceId);
                        att.setValue(localChoiceId, "surveyFormFieldChoiceId");
                        att.setValue(tr.locale, "locale");
                    }
                    att.setValue(tr.name, "name");
                    att.setValue(tr.description, "description");
                    att.setValue(tr.updatedAt, "syncVersion");
                    att.saveIfChanged();
                }
            }
        }
        SqlFilter syncIdFilter = new SqlFilter(syncIdCol);
        syncIdFilter.negated = true;
        syncIdFilter.inValues(syncIdList);
        localField.getChoicesQuery().having(new SqlFilter[]{syncIdFilter}).delete2();
    }
}
