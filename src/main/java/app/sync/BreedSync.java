/*
 * Copies breeds from the paged breeds endpoint into the local breed table, together with each
 * breed's parent breed links, which name a breed, a mother and a father by sync id. saveBreed is
 * the shared write path. sync calls it for every active breed, and resolveBreedId calls it for a
 * single breed fetched on demand when its sync id is not known locally; CustomerLocationSync uses
 * resolveBreedId this way. Archived breeds are deleted, or flagged as archived when the delete
 * hits a constraint. PARENT_BREEDS.applyBreedParentJoins runs after writes: once at the end of
 * sync, or right after each on-demand fetch.
 */
package app.sync;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteConstraintException;

import java.util.ArrayList;
import java.util.HashSet;

import app.api.BaseApiRequest;
import app.api.BreedResourceFetcher;
import app.api.RoomResource;
import app.api.action.SessionGuard;
import app.api.PagedResponse;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.ApiToken;
import app.model.Breed;
import app.model.ParentBreed;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import app.ui4.ClientUtils;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;

public final class BreedSync extends BaseSyncTask {
    public static final Breed breedEntity = new Breed();

    /**
     * Returns the local id for breedSyncId, looked up first in the breed table. If it is missing,
     * that one breed is fetched from the server and saved. Returns null when the fetched breed
     * could not be saved, because saveBreed then records the failure instead of throwing. Network
     * and JSON errors from the fetch propagate to the caller.
     */
    public static Long resolveBreedId(DatabaseSession session, ApiToken token, SyncResultHolder holder, String breedSyncId) throws java.io.IOException, JSONException {
        Long breedId = findLocalId(DatabaseTables.BREEDS, breedSyncId);
        if (breedId == null) {
            Model breed = saveBreed(session, holder, BreedResourceFetcher.fetchBreed(token.getToken(), breedSyncId));
            if (breed.isPersisted()) {
                // Parent joins are applied straight away for this single breed, as sync does once
                // after a full run.
                DatabaseTables.PARENT_BREEDS.applyBreedParentJoins();
                return breed.getId();
            }
            return breedId;
        }
        return breedId;
    }

    /** resolveBreedId under the name the survey form sync uses. */
    public static Long findBreedId(DatabaseSession session, ApiToken token, SyncResultHolder holder, String breedSyncId) throws java.io.IOException, JSONException {
        return resolveBreedId(session, token, holder, breedSyncId);
    }

    /**
     * Upserts one breed and its parent links, then returns the model whether or not it was
     * persisted, so callers must check isPersisted. Saving the breed itself, and updating the
     * copied names, never throw out of this method: errors go to the holder. Later steps can still
     * throw; see the parent link save below.
     */
    public static Breed saveBreed(DatabaseSession session, SyncResultHolder holder, BreedResourceFetcher breed) {
        Integer color;
        Breed model = new Breed();
        applySyncId(model, breed.syncId, session);
        model.setValue(breed.producer, "producer");
        model.setValue(breed.name, "name");
        model.setValue(breed.lineCode, "lineCode");
        model.setValue(breed.sex, "sex");
        // Only the RGB part of the colour is stored
        if (breed.color == null) {
            color = null;
        } else {
            // 16777215 is 0xFFFFFF. For example, an ARGB value of 0xFF336699 is stored as
            // 0x336699, with the alpha byte dropped.
            color = Integer.valueOf(breed.color.intValue() & 16777215);
        }
        model.setValue(color, "color");
        // A missing insemination flag is stored as false.
        model.setValue(Boolean.valueOf(breed.insemination != null && breed.insemination.booleanValue()), "insemination");
        // archived is true exactly when archivedAt is present. The server's updatedAt serves as
        // the sync version.
        model.setValue(Boolean.valueOf(breed.archivedAt != null), "archived");
        model.setSyncVersion(breed.updatedAt);
        try {
            // The flag is taken before saveOrThrow, so the copies in sow card cycles are rewritten
            // only when this save carries a pending name change.
            boolean nameChanged = model.changes.containsKey("name");
            model.saveOrThrow();
            if (nameChanged) {
                // Sow card cycles keep a copy of the breed name
                ContentValues values = new ContentValues();
                values.put("lastInseminationBreedName", model.getName());
                SqlFilter syncIdFilter = new SqlFilter("lastInseminationBreedSyncId");
                syncIdFilter.equalToValue(model.getSyncId());
                // Rows are matched on the breed's sync id, so every cycle that copied this breed's
                // name gets the new name, whatever old value it held.
                DatabaseTables.SOW_CARD_CYCLES.having(new SqlFilter[]{syncIdFilter}).updateRows(values);
            }
        } catch (Exception e) {
            holder.addException(e);
        }
        // A null list, or a breed that could not be saved, leaves existing links untouched. An
        // empty list removes every link of this breed, because no ids are excluded from the delete
        // below.
        if (breed.parentBreeds != null && model.isPersisted()) {
            HashSet<Long> parentBreedIds = new HashSet<>();
            for (RoomResource parentBreedResource : (ArrayList<RoomResource>) breed.parentBreeds) {
                SqlFilter breedFilter = new SqlFilter("parentBreeds", "breedSyncId");
                breedFilter.equalToValue(parentBreedResource.breed.syncId);
                SqlFilter motherFilter = new SqlFilter("parentBreeds", "motherBreedSyncId");
                String motherSyncId = parentBreedResource.mother.syncId;
                motherFilter.equalToValue(motherSyncId);
                SqlFilter fatherFilter = new SqlFilter("parentBreeds", "fatherBreedSyncId");
                String fatherSyncId = parentBreedResource.father.syncId;
                fatherFilter.equalToValue(fatherSyncId);
                // An existing link matches on all three sync ids together. When one is found it is
                // reused unchanged, and only its id is collected.
                ParentBreed m = (ParentBreed) DatabaseTables.PARENT_BREEDS.findFirst(DatabaseTables.PARENT_BREEDS.having(new SqlFilter[]{breedFilter, motherFilter, fatherFilter}));
                if (m == null) {
                    m = new ParentBreed();
                    String breedSyncId = parentBreedResource.breed.syncId;
                    // checkNotNullParameter throws if the response gives a null sync id. That
                    // throw is outside the try above, so it ends the whole saveBreed call.
                    Intrinsics.checkNotNullParameter(breedSyncId, "value");
                    m.setValue(breedSyncId, "breedSyncId");
                    // Only the side that is this breed gets a local id here; the other sides carry
                    // just their sync id.
                    if (breed.syncId.equals(m.getValue("breedSyncId"))) {
                        Long id = model.getId();
                        Intrinsics.checkNotNull(id);
                        m.setValue(id, "breedId");
                    }
                    Intrinsics.checkNotNullParameter(motherSyncId, "value");
                    m.setValue(motherSyncId, "motherBreedSyncId");
                    if (breed.syncId.equals(m.getValue("motherBreedSyncId"))) {
                        Long id = model.getId();
                        Intrinsics.checkNotNull(id);
                        m.setValue(id, "motherBreedId");
                    }
                    Intrinsics.checkNotNullParameter(fatherSyncId, "value");
                    m.setValue(fatherSyncId, "fatherBreedSyncId");
                    if (breed.syncId.equals(m.getValue("fatherBreedSyncId"))) {
                        Long id = model.getId();
                        Intrinsics.checkNotNull(id);
                        m.setValue(id, "fatherBreedId");
                    }
                    // Unlike the breed save, a failure here is not caught and propagates out of
                    // saveBreed, which also skips the cleanup delete below.
                    m.saveOrThrow();
                }
                // The ids of all links named in the response, found or newly created, are
                // collected so that only these survive the delete.
                parentBreedIds.add(m.getId());
            }
            SqlFilter breedIdFilter = new SqlFilter("parentBreeds", "breedId");
            breedIdFilter.equalTo(model);
            SqlFilter motherBreedIdFilter = new SqlFilter("parentBreeds", "motherBreedId");
            motherBreedIdFilter.equalTo(model);
            SqlFilter fatherBreedIdFilter = new SqlFilter("parentBreeds", "fatherBreedId");
            fatherBreedIdFilter.equalTo(model);
            // Selects every link in which this breed appears as the child, the mother or the
            // father, joined with OR.
            FieldRules parentBreedFields = ModelFinder.ensureTable(DatabaseTables.PARENT_BREEDS.orConditions(new SqlFilter[]{breedIdFilter, motherBreedIdFilter, fatherBreedIdFilter}), "parentBreeds");
            // Remove the parent breed links of this breed that were not in the response
            QueryBuilder deleteQuery = new PigQuery(parentBreedFields, 1);
            // For example, suppose the response names links 4 and 7 while links 4, 7 and 9
            // reference this breed. The negated IN filter keeps 4 and 7 and deletes 9.
            if (!parentBreedIds.isEmpty()) {
                SqlFilter idFilter = new SqlFilter("parentBreeds", "_id");
                idFilter.negated = true;
                idFilter.inValues(parentBreedIds);
                deleteQuery = deleteQuery.having(new SqlFilter[]{idFilter});
            }
            deleteQuery.delete2();
        }
        return model;
    }

    @Override // app.bindings.BaseSyncTask
    public final void sync(ApiToken token, DatabaseSession session, SyncResultHolder holder, Context context) throws java.io.IOException, org.json.JSONException {
        String pageToken;
        Boolean activeOnly;
        M_2 progressReporter = new M_2(context, breedEntity);
        String syncToken = getSyncToken(context, "Breed");
        String requestPageToken = null;
        // Becomes true once any breed has been saved, so parent joins run only when something was
        // written.
        boolean inserted = false;
        if (syncToken == null) {
            pageToken = null;
            activeOnly = Boolean.TRUE;
        } else {
            pageToken = syncToken;
            activeOnly = null;
        }
        while (true) {
            if (token.isExpired()) {
                SessionGuard.ensureValid(token);
            }
            if (pageToken != null) {
                requestPageToken = pageToken;
            }
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "breeds");
            if (requestPageToken != null) {
                request.addQueryParameter("page_token", requestPageToken);
            }
            if (activeOnly != null) {
                request.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse response = PagedResponse.parse(ClientUtils.toJson(request, token.getToken()), "breeds", BreedResourceFetcher.ADAPTER);
            progressReporter.b(response);
            for (BreedResourceFetcher breedResource : (ArrayList<BreedResourceFetcher>) response.items) {
                if (breedResource.archivedAt == null) {
                    saveBreed(session, holder, breedResource);
                    inserted = true;
                } else {
                    try {
                        // An archived breed is removed outright when nothing blocks the delete.
                        DatabaseTables.BREEDS.deleteWhere("syncId=?", breedResource.syncId);
                    } catch (SQLiteConstraintException e) {
                        // Still referenced, so it is only marked as archived
                        ContentValues data = new ContentValues();
                        data.put("archived", Boolean.TRUE);
                        QueryBuilder query = new QueryBuilder(DatabaseTables.BREEDS, 1);
                        query.where("syncId=?", new Object[]{breedResource.syncId});
                        query.updateRows(data);
                    }
                }
                progressReporter.d();
            }
            progressReporter.a(response);
            // Paging stops after the page flagged lastPage. A nextPageToken on that page is still
            // saved for the next run.
            pageToken = response.lastPage ? null : (String) response.nextPageToken;
            String nextPageToken = (String) response.nextPageToken;
            if (nextPageToken != null) {
                saveSyncToken(context, "Breed", nextPageToken);
            }
            if (pageToken == null) {
                break;
            }
        }
        // Joins run once after all pages rather than after each breed.
        if (inserted) {
            DatabaseTables.PARENT_BREEDS.applyBreedParentJoins();
        }
    }
}
