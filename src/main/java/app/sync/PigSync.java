/*
 * Downloads pigs page by page from the pigs endpoint and mirrors them into the local pigs table,
 * archiving those the server archived or whose death was reported long enough ago. saveOrUpdatePig
 * maps one server record onto a Pig row, resolving parents, pen, location, breeds, insemination
 * and lookup values to local ids and fetching missing breeds and inseminations on demand;
 * saveConflicts and handleDuplicate keep the pig's conflict state, and both can fetch and store
 * other pigs through saveOrUpdatePig. After the last page, sync fills in parent, insemination and
 * conflict links by sync id, since a referenced pig can arrive on a later page than the row
 * pointing at it.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.BreedResourceFetcher;
import app.api.InseminationRecord;
import app.api.PigResource;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.http.DeviceSet;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.Pig;
import app.model.PigConflict;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.json.ResponseParser;
import app.ui4.ClientUtils;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.e0_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.sentry.android.core.SentryLogcatAdapter;

public final class PigSync extends BaseSyncTask {

    /**
     * Shared instance handed to commitOperation in sync; it is not the row that gets saved.
     */
    public static final @NotNull Pig pigModel = new Pig();

    /**
     * Records whether pig duplicates the pig with sync id duplicateId. With no id the marker is
     * cleared and hasConflicts follows whether conflict rows remain; with an id the pen is
     * cleared, the pig is flagged, and the original is fetched and stored if no local row has that
     * sync id. Only pig's fields are set here and pig itself is not saved; failures while storing
     * the original are only logged.
     */
    public static void handleDuplicate(@NotNull DatabaseSession session, @NotNull Pig pig, @Nullable String duplicateId, @NotNull ApiToken apiToken) throws IOException, JSONException {
        if (duplicateId == null) {
            pig.setValue(null, "duplicateId");
            pig.setHasConflicts(pig.getConflicts().exists());
            return;
        }

        pig.setValue(duplicateId, "duplicateId");
        pig.setPen(null);
        pig.setHasConflicts(true);

        QueryBuilder query = DatabaseTables.PIGS.where("syncId=?", new Object[] {duplicateId});
        // Skips the network fetch when the original already exists locally.
        if (!query.exists()) {
            PigResource apiOriginalPig = PigResource.fetchPig(apiToken.getToken(), duplicateId);
            SyncResultHolder apiErrors = new SyncResultHolder();
            saveOrUpdatePig(session, apiToken, apiErrors, apiOriginalPig);
            // Errors from storing the original are logged, not passed on, so a failed fetch leaves
            // duplicateId set with no local row for it.
            if (((ArrayList<?>) apiErrors.primary).size() > 0)
                SentryLogcatAdapter.w("Sync.Pigs", "saveOrUpdate(apiOriginalPig) threw errors!");
        }
    }

    /**
     * Makes the pig's stored conflict rows match the server's conflicts array: each entry is
     * matched to an existing row or becomes a new PigConflict, then every row for this pig outside
     * that set is deleted. model must already be saved, since its local id is written into new
     * rows. For example, with stored rows 5, 7 and 9 and server entries matching 5 and 9, row 7 is
     * deleted.
     */
    public static void saveConflicts(@NotNull DatabaseSession session, Pig model, JSONArray conflicts, ApiToken apiToken) throws IOException, JSONException {
        // A null array and an empty array are both treated as no conflicts.
        if (conflicts == null || conflicts.length() == 0) {
            // No conflicts!
            if (!model.selectedFields.containsKey("hasConflicts") || model.getHasConflicts()) {
                // Clear only when the flag was not loaded or is still set
                model.setHasConflicts(false);
                QueryBuilder conflictsQuery = model.getConflicts();
                conflictsQuery.delete2();
            }
            return;
        }

        // Mark the pig as having conflicts
        model.setHasConflicts(true);

        ArrayList<Object> currentIds = new ArrayList<>(conflicts.length());
        for (int i = 0; i < conflicts.length(); i++) {
            JSONObject conflict = conflicts.getJSONObject(i);
            String conflictWithId = conflict.getJSONObject("with").getString("id");
            String reason = conflict.getString("reason");

            // An entry matches an existing row only when both the other pig's sync id and the
            // reason agree, so a new reason against the same pig creates another row.
            Long existingId = model.findConflictId(null, conflictWithId, reason);
            if (existingId == null) {
                PigConflict conflictModel = new PigConflict();
                conflictModel.setValue(reason, "reason");
                conflictModel.setValue(model.getId(), "pig1Id");
                conflictModel.setValue(model.getSyncId(), "pig1SyncId");
                conflictModel.setValue(conflictWithId, "pig2SyncId");

                // See if there is a local pig to associate with the conflict
                Pig pig2 = (Pig) BaseSyncTask.findBySyncId(new Pig(), conflictWithId, session);
                if (pig2 != null) {
                    conflictModel.setValue(pig2.getId(), "pig2Id");
                    conflictModel.saveOrThrow();
                } else {
                    // Saved before the network fetch so the conflict is stored even if fetching
                    // the other pig throws.
                    conflictModel.saveOrThrow();

                    // Fetch conflicting pig from API
                    PigResource apiConflictingWith = PigResource.fetchPig(apiToken.getToken(), conflictWithId);
                    // Only a pig the server reports without a local id is saved here;
                    // saveOrUpdatePig can in turn call saveConflicts for that pig, so this
                    // recursion can reach further pigs.
                    if (apiConflictingWith.localId == null) {
                        SyncResultHolder apiErrors = new SyncResultHolder();
                        Pig apiModel = saveOrUpdatePig(session, apiToken, apiErrors, apiConflictingWith);
                        ArrayList<?> errorList = (ArrayList<?>) apiErrors.primary;
                        if (apiModel == null || errorList.size() > 0) {
                            SentryLogcatAdapter.w("Sync.Pigs", "saveOrUpdate(apiOriginalPig) failed!");
                            conflictModel.setValue(((Exception) errorList.get(0)).getMessage(), "pig2SyncErrors");
                        } else {
                            conflictModel.setValue(apiModel.getId(), "pig2Id");
                        }

                        // Rewrites the row only if the pig2 id or the error text was set above.
                        conflictModel.saveIfChanged();
                    }
                }
                currentIds.add(conflictModel.getId());
            } else {
                currentIds.add(existingId);
            }
        }

        // Delete old conflicts
        QueryBuilder conflictQuery = model.getConflicts();
        // A negated IN filter on the kept ids, so the delete removes only stale conflict rows of
        // this pig.
        SqlFilter filter = new SqlFilter("_id");
        filter.negated = true;
        filter.inValues(currentIds);
        conflictQuery = conflictQuery.having(filter);
        conflictQuery.delete2();
    }

    /**
     * Creates or updates the local Pig for one server record and returns it, or records the error
     * and returns null if saving fails. A stored pig whose sync version equals updatedAt, that had
     * no conflicts and gets no conflicts array, is returned as loaded without changes. Missing
     * referenced rows become warnings and null ids, except breeds and inseminations, which are
     * fetched from the API and saved first.
     */
    public static @Nullable Pig saveOrUpdatePig(@NotNull DatabaseSession session, @NotNull ApiToken apiToken, @NotNull SyncResultHolder errors, PigResource data) throws IOException {
        Pig pigModel = new Pig();
        // Loading hasConflicts with the row puts it in selectedFields, which saveConflicts checks
        // to tell that the flag was read.
        loadExisting(pigModel, data.syncId, session, "hasConflicts");

        boolean hadConflicts = pigModel.isPersisted() && pigModel.getHasConflicts();
        if (!pigModel.isPersisted() || !JsonHelpers.equalsNullSafe(pigModel.getSyncVersion(), data.updatedAt) || hadConflicts || data.conflicts != null) {
            Long motherId = null;
            // A reference whose valid is unset counts as valid; only an explicit false leaves the
            // parent id null.
            if (data.motherRef != null && (data.motherRef.valid == null || data.motherRef.valid)) {
                motherId = findLocalId(DatabaseTables.PIGS, data.motherRef.syncId);
            }

            Long fatherId = null;
            if (data.fatherRef != null && (data.fatherRef.valid == null || data.fatherRef.valid)) {
                fatherId = findLocalId(DatabaseTables.PIGS, data.fatherRef.syncId);
            }

            // Pens and locations are looked up by name rather than by sync id.
            Long penId = data.penName == null ? null : findLocalId(DatabaseTables.PENS, data.penName);
            if (data.penName != null && penId == null) {
                errors.addWarning(new IllegalStateException("Pen '" + data.penName + "' cannot be found"));
            }

            Long locationId = data.locationName == null ? null : findLocalId(DatabaseTables.CUSTOMER_LOCATIONS, data.locationName);
            if (data.locationName != null && locationId == null) {
                errors.addWarning(new IllegalStateException("Pen '" + data.penName + "' cannot be found"));
            }

            Long breedId = data.breedSyncId == null ? null : findLocalId(DatabaseTables.BREEDS, data.breedSyncId);
            if (data.breedSyncId != null && breedId == null) {
                try {
                    // A missing breed is fetched and saved on the spot; JSON errors are recorded
                    // as they are, I/O errors are wrapped with the breed id, and in both cases
                    // breedId stays null.
                    breedId = BreedSync.saveBreed(session, errors, BreedResourceFetcher.fetchBreed(apiToken.getToken(), data.breedSyncId)).getId();
                } catch (JSONException e) {
                    errors.addException(e);
                } catch (IOException e) {
                    errors.addException(new IllegalStateException("Breed '" + data.breedSyncId + "' cannot be read", e));
                }
            }

            // Mother and father breed codes are looked up in the same breeds table as breedSyncId
            // and fetched the same way when missing.
            Long motherBreedId = data.motherBreedCode == null ? null : findLocalId(DatabaseTables.BREEDS, data.motherBreedCode);
            if (data.motherBreedCode != null && motherBreedId == null) {
                try {
                    motherBreedId = BreedSync.saveBreed(session, errors, BreedResourceFetcher.fetchBreed(apiToken.getToken(), data.motherBreedCode)).getId();
                } catch (JSONException e) {
                    errors.addException(e);
                } catch (IOException e) {
                    errors.addException(new IllegalStateException("Breed '" + data.motherBreedCode + "' cannot be read", e));
                }
            }

            Long fatherBreedId = data.fatherBreedCode == null ? null : findLocalId(DatabaseTables.BREEDS, data.fatherBreedCode);
            if (data.fatherBreedCode != null && fatherBreedId == null) {
                try {
                    fatherBreedId = BreedSync.saveBreed(session, errors, BreedResourceFetcher.fetchBreed(apiToken.getToken(), data.fatherBreedCode)).getId();
                } catch (JSONException e) {
                    errors.addException(e);
                } catch (IOException e) {
                    errors.addException(new IllegalStateException("Breed '" + data.fatherBreedCode + "' cannot be read", e));
                }
            }

            Long inseminationId = null;
            if (data.inseminationRef != null && (data.inseminationRef.valid == null || data.inseminationRef.valid)) {
                inseminationId = findLocalId(DatabaseTables.INSEMINATIONS, data.inseminationRef.syncId);
                if (inseminationId == null) {
                    try {
                        final SupportMessage authToken = apiToken.getToken();
                        final String inseminationSyncId = data.inseminationRef.syncId;
                        // Fetches the single insemination by its sync id and stores it through
                        // InseminationSync so its local id can be linked here.
                        okhttp3.HttpUrl.Builder url = BaseApiRequest.buildUrl("/api/v2", "inseminations");
                        url.addPathSegment(inseminationSyncId);
                        DeviceSet request = BaseApiRequest.createRequest(url.build(), authToken);
                        request.send();
                        final JSONObject response = ResponseParser.parseJson(request);
                        final Model insemination = InseminationSync.saveInsemination(session, apiToken, errors, (InseminationRecord) InseminationRecord.ADAPTER.decode(response.getJSONObject("insemination")));
                        if (insemination != null)
                            inseminationId = insemination.getId();
                    } catch (JSONException e) {
                        errors.addException(e);
                        JsonHelpers.reportException(e, true);
                    } catch (IOException e) {
                        errors.addException(new IllegalStateException("Insemination '" + data.inseminationRef.syncId + "' cannot be read", e));
                    }
                }
            }

            Long deathObservationId = data.observation == null ? null : findLocalId(DatabaseTables.EMPTY_TABLE, data.observation);
            if (data.observation != null && deathObservationId == null) {
                errors.addWarning(new IllegalStateException("Observation '" + data.observation + "' cannot be found"));
            }

            Long skinColorId = data.skinColor == null ? null : findLocalId(DatabaseTables.ENUM_VALUES, data.skinColor);
            if (data.skinColor != null && skinColorId == null) {
                errors.addWarning(new IllegalStateException("Skincolor '" + data.skinColor + "' cannot be found"));
            }

            pigModel.setValue(data.earTag, "earTag");
            pigModel.setValue(data.earTagFormat, "earTagFormat");
            pigModel.setValue(data.formattedEarTag, "formattedEarTag");
            pigModel.setCode(data.code);
            pigModel.setLocationId(locationId);
            pigModel.setPenId(penId);
            pigModel.setValue(breedId, "breedId");
            pigModel.setValue(data.sex, "sex");
            pigModel.setBreedingPig(data.breeding);
            pigModel.setValue(data.bornOn, "bornOn");
            pigModel.setValue(data.sowParity, "sowParity");
            pigModel.setValue(data.currentCycle, "currentCycle");
            pigModel.setValue(data.parity, "parity");
            pigModel.setValue(motherId, "motherId");
            pigModel.setValue(data.motherRef == null ? null : data.motherRef.syncId, "motherSyncId");
            pigModel.setValue(motherBreedId, "motherBreedId");
            pigModel.setValue(fatherId, "fatherId");
            pigModel.setValue(data.fatherRef == null ? null : data.fatherRef.syncId, "fatherSyncId");
            pigModel.setValue(fatherBreedId, "fatherBreedId");
            pigModel.setValue(inseminationId, "inseminationId");
            pigModel.setWeaned(data.weaned);
            pigModel.setValue(data.weanedAt, "weanedAt");
            // A weaning date forces weaned to true even when the record's flag says otherwise.
            if (data.weanedAt != null) pigModel.setWeaned(true);
            pigModel.setValue(data.partiallyNeuteredAt, "partiallyNeuteredAt");
            pigModel.setValue(data.neuteredAt, "neuteredAt");
            pigModel.setDeathType(data.deathType);
            pigModel.setValue(deathObservationId, "deathObservationId");
            pigModel.setValue(data.deathRemark, "deathRemark");
            pigModel.setValue(data.diedOn, "diedOn");
            pigModel.setValue(data.deathReportedAt, "deathReportedAt");
            // Set while a conflicts array was sent, even an empty one; saveConflicts clears it for
            // an empty array and the pig is then saved again.
            pigModel.setHasConflicts(data.conflicts != null);
            pigModel.setValue(data.breedRegistryCode, "breedRegistryCode");
            pigModel.setValue(skinColorId, "skinColorId");
            pigModel.setValue(data.anteriorTeatsLeft, "anteriorTeatsLeft");
            pigModel.setValue(data.teatsLeft, "teatsLeft");
            pigModel.setValue(data.anteriorTeatsRight, "anteriorTeatsRight");
            pigModel.setValue(data.teatsRight, "teatsRight");
            pigModel.setValue(data.nurseryEndAt, "nurseryEndAt");

            pigModel.setSyncVersion(data.updatedAt);
            pigModel.setValue(null, "removedAt");

            try {
                // Saved first so the pig has a local id for saveConflicts to write into new
                // conflict rows, then saved again because saveConflicts may change hasConflicts.
                pigModel.saveOrThrow();
                if (data.conflicts != null) {
                    saveConflicts(session, pigModel, data.conflicts, apiToken);
                    pigModel.saveOrThrow();
                } else if (hadConflicts) {
                    final QueryBuilder conflictQuery = pigModel.getConflicts();
                    final DatabaseSession s2 = DatabaseManager.openSession();
                    Model conflict = new PigConflict();
                    Cursor c = conflictQuery.select("pigConflicts", false, new String[]{"*"}).query(s2);
                    while (c.moveToNext()) {
                        conflict.loadFromCursor(c);
                        conflict.delete();
                    }
                    c.close();
                    s2.release(false);
                }
            } catch (Exception e) {
                errors.addException(e);
                return null;
            }
        }

        return pigModel;
    }

    @Override
    public void sync(@NotNull ApiToken token, @NotNull DatabaseSession session, @NotNull SyncResultHolder errors, @NotNull Context appContext) throws org.json.JSONException, java.io.IOException {
        final M_2 commitOperation = new M_2(appContext, pigModel);
        String next = getPageToken(appContext, "Pig");
        // Only active pigs are requested on a first full sync
        final Boolean activeOnly = next == null ? Boolean.TRUE : null;
        // Set when any page brings a pig the server reports without a local id; it gates the
        // link-filling pass after the loop.
        boolean hadNewPigs = false;

        do {
            if (token.isExpired())
                SessionGuard.renew(token);

            @Nullable String pt = next != null ? next : null;
            final SupportMessage authToken = token.getToken();
            okhttp3.HttpUrl.Builder builder = BaseApiRequest.buildUrl("/api/v2", "pigs");
            if (pt != null)
                builder.addQueryParameter("page_token", pt);

            if (activeOnly != null) {
                builder.addQueryParameter("active_only", activeOnly.toString());
            }

            final PagedResponse<PigResource> records = PagedResponse.fromResponse(ClientUtils.toJson(builder, authToken), "pigs", PigResource.PARSER);
            commitOperation.b(records);
            for (PigResource data : records.items) {
                // Pigs reported dead long enough ago, or archived by the server, are archived locally
                boolean toArchive = false;
                if (data.deathReportedAt != null) {
                    Date reportedAt = data.deathReportedAt;

                    // A pig that died within 28 days of birth is archived only once its birth date
                    // is before the pastDate(4, 3) cutoff; any other dead pig once its death
                    // report is before the pastDate(2, 7) cutoff. For example, born on day 0 and
                    // reported dead on day 10 gives 10 days, so the birth date decides.
                    if (data.bornOn != null && (JsonHelpers.daysBetween(data.bornOn, reportedAt) < 28)) {
                        if (data.bornOn.before(JsonHelpers.pastDate(4, 3))) {
                            toArchive = true;
                        }
                    } else if (data.deathReportedAt.before(JsonHelpers.pastDate(2, 7))) {
                        toArchive = true;
                    }
                } else if (data.archivedAt != null) {
                    toArchive = true;
                }

                // Increments archivedPigsCount on every group containing this pig, then deletes
                // the pig. The order matters: the group subquery joins PigGroupPigs to pigs by
                // syncId, so after the delete it would match no group.
                if (toArchive) {
                    final String pigSyncId = data.syncId;
                    QueryBuilder query = DatabaseTables.PIG_GROUPS;
                    SqlFilter joinSql = new SqlFilter("PigGroups", "_id");
                    QueryBuilder groupIdsQuery = new QueryBuilder("PigGroupPigs", false, new String[]{"groupId"});
                    groupIdsQuery.distinct = true;
                    groupIdsQuery.from("PigGroupPigs");
                    FieldRules joined = groupIdsQuery.innerJoinEq("pigs", "_id", "PigGroupPigs", "pigId");
                    SqlFilter[] pigFilter = {e0_2.i("pigs", "syncId", pigSyncId)};
                    QueryBuilder subQuery = (QueryBuilder) joined;
                    QueryBuilder.appendFilters(subQuery.whereClause, subQuery.whereArgs, pigFilter, true);
                    joinSql.inSubquery(subQuery);
                    query.having(joinSql).updateSetClause("archivedPigsCount = archivedPigsCount+1");
                    DatabaseTables.PIGS.deleteWhere("syncId=?", data.syncId);
                } else if (data.localId == null) {
                    hadNewPigs = true;
                    saveOrUpdatePig(session, token, errors, data);
                }

                // Called once for every item, whether archived, saved or skipped.
                commitOperation.d();
            }
            commitOperation.a(records);
            // The page token is saved even from the last page, so the next run resumes there and
            // omits active_only.
            next = (records.isLast) ? null : records.nextToken;
            if (records.nextToken != null)
                savePageToken(appContext, "Pig", records.nextToken);
        } while (next != null);

        if (hadNewPigs) {
            // Resolve parent ids that could not be linked while the parents were not yet stored
            QueryBuilder uquery = DatabaseTables.PIGS;

            // Matches pigs with a mother sync id but no mother row id; the correlated subquery
            // selects the _id of the pig whose syncId equals that motherSyncId, leaving motherId
            // null when no such pig is stored.
            SqlFilter motherIdIsNull = new SqlFilter("pigs", "motherId");
            motherIdIsNull.isNull();
            SqlFilter motherSyncIdNotNull = new SqlFilter("pigs", "motherSyncId");
            motherSyncIdNotNull.negated = true;
            motherSyncIdNotNull.isNull();
            uquery = uquery.having(
                    motherIdIsNull,
                    motherSyncIdNotNull);

            QueryBuilder relatedQuery = e0_2.l("pigs inner_sql");
            relatedQuery.appendTableColumns("inner_sql", false, "_id");
            SqlFilter subquery = e0_2.j("inner_sql", "syncId", "pigs", "motherSyncId");
            QueryBuilder.appendFilters(relatedQuery.whereClause, relatedQuery.whereArgs, new SqlFilter[]{subquery}, true);
            uquery.updateSetClause("motherId=(" + relatedQuery.toSql(false) + ")");

            // Same pass for fathers, starting again from the whole table.
            uquery = DatabaseTables.PIGS;
            SqlFilter fatherIdIsNull = e0_2.z("pigs", "fatherId");
            SqlFilter fatherSyncIdNotNull = new SqlFilter("pigs", "fatherSyncId");
            fatherSyncIdNotNull.negated = true;
            fatherSyncIdNotNull.isNull();
            uquery = uquery.having(
                    fatherIdIsNull,
                    fatherSyncIdNotNull);

            relatedQuery = e0_2.l("pigs inner_sql");
            relatedQuery.appendTableColumns("inner_sql", false, "_id");
            subquery = e0_2.j("inner_sql", "syncId", "pigs", "fatherSyncId");
            QueryBuilder.appendFilters(relatedQuery.whereClause, relatedQuery.whereArgs, new SqlFilter[]{subquery}, true);
            uquery.updateSetClause("fatherId=(" + relatedQuery.toSql(false) + ")");

            DatabaseSession s2 = DatabaseManager.openSession();
            // Links inseminations to sow and boar pigs by sync id the same way, only for rows
            // still lacking them.
            s2.getDatabase().execSQL(
                    "UPDATE inseminations SET sowId=(SELECT _id FROM pigs WHERE pigs.syncId=inseminations.sowSyncId) WHERE sowSyncId IS NOT NULL AND sowId IS NULL");
            s2.getDatabase().execSQL(
                    "UPDATE inseminations SET boarId=(SELECT _id FROM pigs WHERE pigs.syncId=inseminations.boarSyncId) WHERE boarSyncId IS NOT NULL AND boarId IS NULL");
            // Runs after the boar update, so only inseminations whose boarSyncId matched no pig
            // still have a null boarId and are tried against aiBoars.
            s2.getDatabase().execSQL(
                    "UPDATE inseminations SET aiBoarId=(SELECT _id FROM aiBoars WHERE aiBoars.syncId=inseminations.boarSyncId) WHERE boarSyncId IS NOT NULL AND boarId IS NULL AND boarId IS NULL");
            s2.release(false);

            s2 = DatabaseManager.openSession();
            // Fills conflict pig ids for rows whose pig was not stored when the row was written,
            // such as a conflict saved before its other pig was fetched.
            s2.getDatabase().execSQL("UPDATE pigConflicts SET pig1Id=(SELECT pigs._id FROM pigs WHERE pigs.syncId=pigConflicts.pig1SyncId) WHERE pig1SyncId IS NOT NULL AND pig1Id IS NULL");
            s2.getDatabase().execSQL("UPDATE pigConflicts SET pig2Id=(SELECT pigs._id FROM pigs WHERE pigs.syncId=pigConflicts.pig2SyncId) WHERE pig2SyncId IS NOT NULL AND pig2Id IS NULL");
            s2.release(false);
        }
    }
}
