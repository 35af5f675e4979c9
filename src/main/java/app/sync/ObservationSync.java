/*
 * Downloads observation types page by page and mirrors them locally, resuming from a page token
 * stored under the key Observation. Active observations are upserted by syncId together with their
 * processes and translations. Archived ones are archived locally while pig observations, cullings
 * or pig deaths still reference them, and deleted otherwise. After the last page, unreferenced
 * rows picked by a syncId filter are deleted and every remaining row without a syncId is stamped
 * as archived. A failed save of an observation is recorded and skips its children, while errors in
 * its processes or translations leave sync.
 */
package app.sync;

import app.api.Attachment;
import app.api.BaseApiRequest;
import app.api.ObservationFlagsRecord;
import app.api.PenGroupResource;
import app.api.action.SessionGuard;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.ui4.ClientUtils;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.Observation;
import app.model.ObservationProcess;
import app.model.ObservationTranslation;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.util.ListUtils;

import android.content.ContentValues;
import android.content.Context;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

public final class ObservationSync extends BaseSyncTask {
    public static final Observation observationTemplate = new Observation();

    /**
     * Mirrors one process kind of an observation. The first existing process of type str is found;
     * a null record deletes it, otherwise the process is created if needed and overwritten with
     * all flags. The observation must already have an id, and save errors are thrown to the
     * caller.
     */
    public static void saveObservationType(Observation observation, String str, ObservationFlagsRecord observationTypeRecord) {
        ModelFinder select = observation.getObservationProcesses().withObservationProcessType(str);
        ObservationProcess observationProcess = (ObservationProcess) select.findFirst(select);
        if (observationTypeRecord == null) {
            if (observationProcess != null) {
                observationProcess.delete();
            }
            return;
        }
        if (observationProcess == null) {
            observationProcess = new ObservationProcess();
        }
        observationProcess.setValue(str, "type");
        Number id = observation.getId();
        observationProcess.setValue(id.longValue(), "observationId");
        observationProcess.setValue(observationTypeRecord.sex, "sex");
        observationProcess.setValue(observationTypeRecord.suckling, "suckling");
        observationProcess.setValue(observationTypeRecord.nursery, "nursery");
        observationProcess.setValue(observationTypeRecord.rearing, "rearing");
        observationProcess.setValue(observationTypeRecord.breeding, "breeding");
        observationProcess.setValue(observationTypeRecord.shortList, "shortList");
        observationProcess.setValue(observationTypeRecord.affliction, "affliction");
        observationProcess.setValue(observationTypeRecord.farrowing, "farrowing");
        observationProcess.setValue(observationTypeRecord.mummified, "mummified");
        observationProcess.setValue(observationTypeRecord.stillborn, "stillborn");
        observationProcess.saveOrThrow();
    }

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession databaseSession, SyncResultHolder multiTypeHolder, Context context) throws org.json.JSONException, java.io.IOException {
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2 syncPager = new com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2(context, observationTemplate);
        // A stored token resumes from a page reached by an earlier run; without one the download
        // starts from the beginning.
        String pageToken = BaseSyncTask.loadPageToken(context, "Observation");
        // active_only=true is sent only on a fresh start; when resuming, only the page token is
        // sent.
        Boolean activeOnly = pageToken == null ? true : null;
        do {
            if (apiToken.isExpired()) {
                SessionGuard.refresh(apiToken);
            }
            okhttp3.HttpUrl.Builder buildUrl = BaseApiRequest.buildUrl("/api/v2", "observations");
            if (pageToken != null) {
                buildUrl.addQueryParameter("page_token", pageToken);
            }
            if (activeOnly != null) {
                buildUrl.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse pagedResponse = PagedResponse.parse(ClientUtils.toJson(buildUrl, apiToken.getToken()), "observations", PenGroupResource.FACTORY);
            syncPager.b(pagedResponse);
            Iterator it = ((ArrayList) pagedResponse.items).iterator();
            while (it.hasNext()) {
                PenGroupResource penGroupResource = (PenGroupResource) it.next();
                // archivedAt decides between an upsert and the archive-or-delete path below.
                if (penGroupResource.archivedAt == null) {
                    Observation observation = new Observation();
                    BaseSyncTask.setSyncFields(observation, penGroupResource.syncId, databaseSession);
                    String type = penGroupResource.type;
                    // Null type and finitude are stored as empty strings.
                    if (type == null) {
                        type = "";
                    }
                    observation.setValue(type, "type");
                    String finitude = penGroupResource.finitude;
                    observation.setValue(finitude != null ? finitude : "", "finitude");
                    observation.setSyncVersion(penGroupResource.syncVersion);
                    // Processes and translations are only stored once the observation itself was saved
                    saveChildren: {
                        try {
                            observation.saveOrThrow();
                        } catch (Exception e) {
                            multiTypeHolder.addException(e);
                            break saveChildren;
                        }
                        // Each of the six process kinds is synced separately; a null record in the
                        // response removes the local process of that kind.
                        saveObservationType(observation, "treatAfflictions", penGroupResource.treatAfflictions);
                        saveObservationType(observation, "reportDeathNatural", penGroupResource.reportDeathNatural);
                        saveObservationType(observation, "reportDeathEuthanize", penGroupResource.reportDeathEuthanize);
                        saveObservationType(observation, "cullPigs", penGroupResource.cullPigs);
                        saveObservationType(observation, "registerObservations", penGroupResource.registerObservations);
                        saveObservationType(observation, "registerBirth", penGroupResource.registerBirth);
                        Attachment[] attachmentArr = penGroupResource.translations;
                        int length = attachmentArr.length;
                        for (int i = 0; i < length; i++) {
                            Attachment attachment = attachmentArr[i];
                            // An existing translation is matched by its locale, which is the
                            // attachment locale the decoder reads.
                            ObservationTranslation observationTranslation = (ObservationTranslation) observation.getObservationTranslations().findBy(attachment.locale, "locale");
                            // A new translation is tied to the observation and must have a locale;
                            // a null locale throws IllegalArgumentException, which is not caught
                            // in this loop and ends sync.
                            if (observationTranslation == null) {
                                observationTranslation = new ObservationTranslation();
                                Number id = observation.getId();
                                observationTranslation.setValue(id.longValue(), "observationId");
                                String locale = attachment.locale;
                                if (locale == null) {
                                    throw new IllegalArgumentException("Required value was null.");
                                }
                                observationTranslation.setValue(locale, "locale");
                            }
                            observationTranslation.setValue(attachment.name, "name");
                            observationTranslation.setValue(attachment.description, "description");
                            java.util.List<String> keywordList = attachment.keywords;
                            // No keywords give null, a single keyword is stored as is, and several
                            // are joined into one string with the separator character shown.
                            observationTranslation.setValue((keywordList == null || keywordList.isEmpty()) ? null : keywordList.size() == 1 ? (String) ListUtils.first(keywordList) : ListUtils.join(ListUtils.toList(keywordList), "␞", null, null, null, 62), "keywords");
                            observationTranslation.setSyncVersion(attachment.updatedAt);
                            observationTranslation.saveOrThrow();
                        }
                    }
                } else {
                    String syncId = penGroupResource.syncId;
                    Objects.requireNonNull(syncId);
                    Date date = penGroupResource.archivedAt;
                    Objects.requireNonNull(date);
                    // Selects the local observation with this syncId.
                    QueryBuilder observationQuery = new EntityQuery(28).having(new SqlFilter[]{e0_2.i("observations", "syncId", syncId)});
                    // Left joins every table that can point at an observation; with the OR of
                    // non-null ids added below, the query matches only if some reference exists.
                    FieldRules joinedQuery = ((QueryBuilder) ((QueryBuilder) observationQuery.addLeftJoinEq("pigObservations", "observationId", "observations", "_id"))
                            .addLeftJoinEq("pigCullings", "reasonId", "observations", "_id"))
                            .addLeftJoinEq("pigs", "deathObservationId", "observations", "_id");
                    SqlFilter sqlFilter = new SqlFilter("pigObservations", "_id");
                    sqlFilter.negated = true;
                    sqlFilter.isNull();
                    SqlFilter sqlFilter2 = new SqlFilter("pigCullings", "_id");
                    sqlFilter2.negated = true;
                    sqlFilter2.isNull();
                    SqlFilter sqlFilter3 = new SqlFilter("pigs", "_id");
                    sqlFilter3.negated = true;
                    sqlFilter3.isNull();
                    SqlFilter[] references = {sqlFilter, sqlFilter2, sqlFilter3};
                    QueryBuilder referencedQuery = (QueryBuilder) joinedQuery;
                    referencedQuery.orConditions(references);
                    // Still referenced observations are archived, the others are removed
                    if (referencedQuery.exists()) {
                        ContentValues contentValues = new ContentValues();
                        // The server's archive time is kept as archivedAt.
                        JsonHelpers.putDateValue(contentValues, "archivedAt", date);
                        observationQuery.updateRows(contentValues);
                    } else {
                        observationQuery.delete2();
                    }
                }
                syncPager.d();
            }
            syncPager.a(pagedResponse);
            // Paging stops on a page marked last, yet its nextToken is still saved, so the next
            // run resumes from it and skips the fresh-start active_only filter.
            pageToken = pagedResponse.last ? null : (String) pagedResponse.nextToken;
            String nextToken = (String) pagedResponse.nextToken;
            if (nextToken != null) {
                BaseSyncTask.savePageToken(context, "Observation", nextToken);
            }
        } while (pageToken != null);
        QueryBuilder observations = DatabaseTables.EMPTY_TABLE;
        SqlFilter unsyncedFilter = e0_2.z("observations", "syncId");
        QueryBuilder pigObservations = DatabaseTables.PIG_OBSERVATIONS;
        // Deletes the observations picked by the syncId filter above that no pig observation,
        // culling or pig death references.
        observations.having(new SqlFilter[]{unsyncedFilter,
                SqlFilter.notExists(pigObservations.having(new SqlFilter[]{e0_2.j("pigObservations", "observationId", "observations", "_id")})),
                SqlFilter.notExists(DatabaseTables.PIG_CULLINGS.having(new SqlFilter[]{e0_2.j("pigCullings", "reasonId", "observations", "_id")})),
                SqlFilter.notExists(DatabaseTables.PIGS.having(new SqlFilter[]{e0_2.j("pigs", "deathObservationId", "observations", "_id")}))}).delete2();
        // Rows with no syncId are marked archived at the current clock time instead of being
        // deleted.
        SqlFilter nullSyncId = new SqlFilter("observations", "syncId");
        nullSyncId.isNull();
        QueryBuilder unsyncedObservations = observations.having(new SqlFilter[]{nullSyncId});
        ContentValues contentValues2 = new ContentValues();
        JsonHelpers.putDateValue(contentValues2, "archivedAt", JsonHelpers.clock.now());
        unsyncedObservations.updateRows(contentValues2);
    }
}
