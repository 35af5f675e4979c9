/*
 * Imports treatment definitions from the paged /api/v2 treatments endpoint, decoded with the Farm
 * factory, into local Treatment rows and their child rows. For each item the local treatment is
 * found by sync id and then either deleted or rebuilt in a fixed order: the treatment itself, its
 * translations, its steps with their translations and drugs, and finally its observation links.
 * The order matters because each child row needs the id of its saved parent. A failure to save the
 * treatment or to obtain a missing drug abandons the rest of that item through the labelled block,
 * leaving children already saved in place, while the other items continue. The "Treatment" sync
 * token is read at the start and rewritten after each page, so a later run resumes from it.
 */
package app.sync;

import app.api.ApiModelDecoder;
import app.api.Attachment;
import app.api.BaseApiRequest;
import app.api.Drug;
import app.api.Farm;
import app.api.Group;
import app.api.Measurement;
import app.api.PigGroupSummary;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.db.FieldRules;
import app.ui4.ClientUtils;
import app.model.ApiToken;
import app.model.SyncTable;
import app.model.Treatment;
import app.model.TreatmentDrug;
import app.model.TreatmentStep;
import app.model.TreatmentStepTranslation;
import app.model.TreatmentTranslationRecord;
import app.api.PagedResponse;
import app.api.action.SessionGuard;
import app.pig2.DatabaseTables;
import app.pig2.RecordQuery;
import app.util.Strings;
import app.cache.holder.SyncResultHolder;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONException;

public final class TreatmentSyncTask extends BaseSyncTask {
    /**
     * Single Treatment instance, created once when the class loads and handed with the context to
     * the M_2 constructor at the start of every sync run.
     */
    public static final Treatment treatments = new Treatment();

    @Override
    public final void sync(ApiToken token, DatabaseSession session, SyncResultHolder report, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 progress = new M_2(context, treatments);
        String syncToken = getSyncToken(context, "Treatment");
        // Only a run that starts with no stored token asks for active items, and it does so on
        // every page of that run.
        Boolean activeOnly = syncToken == null ? Boolean.TRUE : null;
        String pageToken = null;
        do {
            if (token.isExpired()) {
                SessionGuard.ensureValid(token);
            }
            // The first pass resumes from the stored token; later passes use the previous
            // response's next-page token.
            if (syncToken != null) {
                pageToken = syncToken;
            }
            SupportMessage authToken = token.getToken();
            ApiModelDecoder decoder = Farm.FACTORY;
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "treatments");
            if (pageToken != null) {
                request.addQueryParameter("page_token", pageToken);
            }
            if (activeOnly != null) {
                request.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse response = PagedResponse.fetchPage(ClientUtils.toJson(request, authToken), "treatments", Farm.FACTORY);
            progress.b(response);
            for (Farm apiTreatment : (ArrayList<Farm>) response.items) {
                Treatment treatment = new Treatment();
                // The item's id is the sync id used to find the local treatment.
                findSyncId(treatment, apiTreatment.id, session);
                // Breaking out of this block jumps straight to progress.d(), so a failed treatment
                // still counts as handled and the next item is processed.
                importTreatment:
                {
                    // A treatment with no groups, or with archivedAt set, is deleted locally if
                    // present and never imported.
                    if (apiTreatment.steps.length == 0) {
                        // Deletion needs a stored record; an item that is unknown locally is
                        // simply skipped.
                        if (treatment.isPersisted()) {
                            treatment.delete();
                        }
                    } else if (apiTreatment.archivedAt != null) {
                        if (treatment.isPersisted()) {
                            treatment.delete();
                        }
                    } else {
                        treatment.setValue(apiTreatment.farrowing, "farrowing");
                        treatment.setValue(apiTreatment.nursery, "nursery");
                        treatment.setValue(apiTreatment.finisher, "finisher");
                        treatment.setValue(apiTreatment.breeding, "breeding");
                        treatment.setValue(apiTreatment.precautionary, "precautionary");
                        treatment.setValue(apiTreatment.plannableReminderInterval, "plannableReminderInterval");
                        treatment.setValue(apiTreatment.plannableEvent, "plannableEvent");
                        PigGroupSummary contract = apiTreatment.plannableOptions;
                        // Missing plannableOptions clears both parity bounds instead of keeping
                        // the old values.
                        treatment.setValue(contract == null ? null : contract.minParity, "plannableMinParity");
                        PigGroupSummary contract2 = apiTreatment.plannableOptions;
                        treatment.setValue(contract2 == null ? null : contract2.maxParity, "plannableMaxParity");
                        treatment.setSyncVersion(apiTreatment.updatedAt);
                        // Captured before the save so it reflects whether the treatment existed
                        // before this item. It later decides whether link rows are checked for
                        // existence and whether stale links are deleted.
                        boolean isNew = treatment.isNew();
                        try {
                            treatment.saveIfChanged();
                        } catch (Exception e) {
                            report.addException(e);
                            // Children cannot be saved without the treatment id, so the item is
                            // abandoned and the error is kept in the report.
                            break importTreatment;
                        }
                        // Each translation is matched by treatmentId and locale: an existing row
                        // is updated and a missing one is created. Locales absent from the payload
                        // keep their rows.
                        for (Attachment attachment : apiTreatment.translations) {
                            QueryBuilder query = new QueryBuilder();
                            query.addWhere("treatmentId=?", treatment.getId());
                            FieldRules translations = ModelFinder.ensureTable(query, "treatmentTranslations");
                            Model translation = (TreatmentTranslationRecord) new RecordQuery(translations, 7).findBy(attachment.locale, "locale");
                            if (translation == null) {
                                translation = new TreatmentTranslationRecord();
                                translation.setValue(treatment.getId(), "treatmentId");
                                translation.setValue(attachment.locale, "locale");
                            }
                            translation.setValue(attachment.name, "name");
                            translation.setValue(attachment.description, "description");
                            translation.setValue(attachment.updatedAt, "syncVersion");
                            translation.saveIfChanged();
                        }
                        for (Group group : apiTreatment.steps) {
                            // Steps are matched by position, taken from group.position; steps absent
                            // from the payload are not removed.
                            TreatmentStep step = (TreatmentStep) treatment.getSteps().findBy(group.position, "position");
                            if (step == null) {
                                step = new TreatmentStep();
                                step.setValue(treatment.getId(), "treatmentId");
                                step.setValue(group.position, "position");
                            }
                            step.setValue(group.interval, "interval");
                            step.setValue(group.optional, "optional");
                            // The step is saved first so that its id exists for the translations
                            // and drugs keyed to it below.
                            step.saveIfChanged();
                            for (Attachment attachment : group.translations) {
                                QueryBuilder query = new QueryBuilder();
                                query.addWhere("treatmentStepId=?", step.getId());
                                query.setTable("treatmentStepTranslations");
                                Model translation = (TreatmentStepTranslation) new RecordQuery(query, 6).findBy(attachment.locale, "locale");
                                if (translation == null) {
                                    translation = new TreatmentStepTranslation();
                                    translation.setValue(step.getId(), "treatmentStepId");
                                    translation.setValue(attachment.locale, "locale");
                                }
                                translation.setValue(attachment.description, "description");
                                translation.setValue(attachment.updatedAt, "syncVersion");
                                translation.saveIfChanged();
                            }
                            for (Measurement measurement : group.drugs) {
                                String drugSyncId = measurement.drugId;
                                // Drug entries without a drugId are skipped.
                                if (drugSyncId != null) {
                                    Long drugId = findLocalId(DatabaseTables.DRUGS, drugSyncId);
                                    // A drug not yet known locally is downloaded and stored
                                    // through DrugSync.saveDrug before it can be referenced. A
                                    // JSON error is reported as it is, and an IO error is wrapped
                                    // with the drug id in its message. Either one abandons the
                                    // rest of this treatment, while the steps and drugs saved so
                                    // far stay.
                                    if (drugId == null) {
                                        try {
                                            drugId = DrugSync.saveDrug(session, report, Drug.fetchDrug(token.getToken(), measurement.drugId)).getId();
                                        } catch (JSONException e) {
                                            report.addException(e);
                                            break importTreatment;
                                        } catch (IOException e) {
                                            String message = Strings.appendAndBuild(new StringBuilder("Drug '"), measurement.drugId,
                                                    "' cannot be downloaded");
                                            report.addException(new IllegalStateException(message, e));
                                            break importTreatment;
                                        }
                                    }
                                    // Step drugs are matched by position, taken from
                                    // measurement.position.
                                    Model treatmentDrug = (TreatmentDrug) step.getDrugs().findBy(measurement.position, "position");
                                    if (treatmentDrug == null) {
                                        treatmentDrug = new TreatmentDrug();
                                        treatmentDrug.setValue(step.getId(), "treatmentStepId");
                                        treatmentDrug.setValue(measurement.position, "position");
                                    }
                                    // The drug reference and settings are always overwritten on
                                    // the matched row; drug rows at positions missing from the
                                    // payload are left in place.
                                    treatmentDrug.setValue(drugId, "drugId");
                                    treatmentDrug.setValue(measurement.optional, "optional");
                                    treatmentDrug.setValue(measurement.quantityPrefill, "quantityPrefill");
                                    treatmentDrug.saveIfChanged();
                                }
                            }
                        }
                        // Observation sync ids are resolved to local ids and collected in
                        // observationIds; unresolved ones only raise a warning and are left out of
                        // the list.
                        int length = apiTreatment.observationIds.length;
                        ArrayList observationIds = new ArrayList<>(length);
                        for (String observationSyncId : apiTreatment.observationIds) {
                            Long observationId = findLocalId(DatabaseTables.EMPTY_TABLE, observationSyncId);
                            if (observationId == null) {
                                String message = Strings.concat("Observation '", observationSyncId, "' cannot be found");
                                report.addWarning(new IllegalStateException(message));
                            } else {
                                observationIds.add(observationId);
                                // For a treatment created by this item no existing-link query is
                                // run; an existing treatment only gets the links it lacks.
                                // saveOrThrow is not caught here, so a failed link ends the whole
                                // sync.
                                if (isNew || !DatabaseTables.OBSERVATIONS_TREATMENTS.where("treatmentId=? AND observationId=?",
                                        new Object[]{treatment.getId(), observationId}).exists()) {
                                    Model observationTreatment = new SyncTable(4);
                                    observationTreatment.setValue(treatment.getId(), "treatmentId");
                                    observationTreatment.setValue(observationId, "observationId");
                                    observationTreatment.saveOrThrow();
                                }
                            }
                        }
                        // Deletes this treatment's links whose observationId is not in the
                        // resolved list. For example, if the payload resolves A and B and the
                        // local links are A and C, C is deleted, A stays, and B was added above.
                        if (!isNew) {
                            // Remove links to observations the treatment no longer has
                            QueryBuilder query = DatabaseTables.OBSERVATIONS_TREATMENTS.where("treatmentId=?", new Object[]{treatment.getId()});
                            SqlFilter filter = new SqlFilter("observationId");
                            filter.negated = true;
                            filter.inValues(observationIds);
                            SqlFilter[] filters = {filter};
                            ArrayList whereArgs = (ArrayList) query.whereArgs;
                            QueryBuilder.appendFilters((StringBuilder) query.whereClause, whereArgs, filters, true);
                            query.delete2();
                        }
                    }
                }
                progress.d();
            }
            progress.a(response);
            // On the last page the loop ends, but a non-null nextPageToken is still stored below,
            // so the next run resumes from it.
            if (response.isLastPage) {
                syncToken = null;
            } else {
                syncToken = (String) response.nextPageToken;
            }
            String nextPageToken = (String) response.nextPageToken;
            if (nextPageToken != null) {
                setSyncToken(context, "Treatment", nextPageToken);
            }
        } while (syncToken != null);
    }
}
