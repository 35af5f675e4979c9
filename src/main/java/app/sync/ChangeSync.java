/*
 * Pulls server changes for one local parent record (a picklist, a pig distribution or a transport)
 * and merges them into the local tables. sync picks the branch from kind, casts source to the
 * matching model and pages through the API. The first request asks for records updated since the
 * newest local syncVersion, or for active records only when nothing is stored yet; later requests
 * pass just the page token. Each received item is matched to local rows by syncId, then inserted,
 * updated or deleted. A fetch failure ends the branch, except a 401, which is rethrown; a failure
 * saving one item is recorded in the result holder and the loop goes on.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.PicklistPigResource;
import app.api.PigStatusRecord;
import app.api.TransportPigs;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.databinding.adapters.ViewUtils;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.errors.ApiException;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.Picklist;
import app.model.PicklistPig;
import app.model.PigDistribution;
import app.model.PigDistributionGroup;
import app.model.PigDistributionPig;
import app.model.SyncTable;
import app.model.SyncedEntity;
import app.model.Transport;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.relation.BelongsTo;
import app.http.DeviceSet;
import app.remote.FeederRef;
import app.json.ResponseParser;

import android.content.Context;
import android.database.Cursor;

import app.api.DistributionPigRef;
import io.sentry.android.core.SentryLogcatAdapter;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.Objects;

/**
 * One instance syncs the children of a single parent. kind selects the branch in sync: 0 for
 * picklist pigs, 1 for distribution groups, and any other value for transport pigs. source must be
 * of the model type that branch casts to, or the cast throws ClassCastException.
 */
public final class ChangeSync extends BaseSyncTask {
    public final int kind;
    public final SyncedEntity source;

    public ChangeSync(SyncedEntity syncedEntity, int type) {
        this.kind = type;
        this.source = syncedEntity;
    }

    /**
     * Shortcut for the picklist branch, so source is a Picklist whenever kind is 0 through this
     * constructor.
     */
    public ChangeSync(Picklist picklist) {
        this.kind = 0;
        this.source = picklist;
    }

    /**
     * Merges one pig reference into a distribution group. It finds the group's existing link for
     * that pig, or creates one when the pig exists locally. It then writes syncVersion and movedAt
     * unless the stored syncVersion already matches.
     */
    public static void saveDistributionPig(PigDistributionGroup pigDistributionGroup, DistributionPigRef pigRef) {
        ModelFinder select = DatabaseTables.PIG_DISTRIBUTION_PIGS;
        // Restricts the group's pigs to those joined with a PigDistributionPigs row; the syncId
        // filter added next narrows this to the row for pigRef's pig.
        FieldRules fieldRulesInnerJoinEq = pigDistributionGroup.getPigs().innerJoinEq("pigs", "_id", "PigDistributionPigs", "pigId");
        SqlFilter sqlFilter = new SqlFilter("syncId");
        sqlFilter.equalToValue(pigRef.syncId);
        SqlFilter[] filters = {sqlFilter};
        QueryBuilder joinedQuery = (QueryBuilder) fieldRulesInnerJoinEq;
        ArrayList whereArgs = (ArrayList) joinedQuery.whereArgs;
        QueryBuilder.appendFilters(joinedQuery.whereClause, whereArgs, filters, true);
        // Selects only the PigDistributionPigs columns, so the first row can be loaded as a
        // PigDistributionPig.
        joinedQuery.appendTableColumns("PigDistributionPigs", false, "*");
        Model pigDistributionPig = (PigDistributionPig) select.findFirst(joinedQuery);
        if (pigDistributionPig == null) {
            QueryBuilder pigs = DatabaseTables.PIGS;
            SqlFilter sqlFilter2 = new SqlFilter("syncId");
            sqlFilter2.equalToValue(pigRef.syncId);
            // The pig is searched by syncId in all pigs, without the not-removed filter the sync
            // loops use; an unknown pig drops the reference silently.
            Long pigId = pigs.having(new SqlFilter[]{sqlFilter2}).scalarLong("_id");
            if (pigId == null) {
                return;
            }
            pigDistributionPig = new PigDistributionPig();
            Long id = pigDistributionGroup.getId();
            // A new link needs the group's id, so the group must be saved before this is called,
            // or this throws NullPointerException.
            Objects.requireNonNull(id);
            pigDistributionPig.setValue(id, "groupId");
            pigDistributionPig.setValue(pigId, "pigId");
        } else if (JsonHelpers.equalsNullSafe((Date) pigDistributionPig.getValue("syncVersion"), pigRef.syncVersion)) {
            return;
        }
        // Reached for new links and for changed ones; only syncVersion and movedAt are refreshed
        // on an existing link.
        pigDistributionPig.setValue(pigRef.syncVersion, "syncVersion");
        pigDistributionPig.setValue(pigRef.movedAt, "movedAt");
        pigDistributionPig.save(false, false);
    }

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession databaseSession, SyncResultHolder multiTypeHolder, Context context) throws java.io.IOException, org.json.JSONException {
        switch (this.kind) {
            case 0: {
                Picklist picklist = (Picklist) this.source;
                // The newest syncVersion among this picklist's pigs marks how far the previous
                // sync got; null means no synced entry is stored yet.
                Date date = picklist.getPigList().scalarDateTime("MAX(syncVersion)");
                String pageToken = null;
                do {
                    // Checked before every page, since a long paged download can outlive the
                    // token.
                    if (apiToken.isExpired()) {
                        SessionGuard.refresh(apiToken);
                    }
                    PagedResponse pagedResponse;
                    try {
                        Boolean activeOnly;
                        Date updatedSince;
                        // Exactly one of page_token, updated_since and active_only is sent.
                        // Example: the first run on an empty picklist has date null, so it sends
                        // active_only=true. A later run with MAX(syncVersion) set sends
                        // updated_since. Every following page sends only page_token.
                        if (pageToken != null) {
                            activeOnly = null;
                            updatedSince = null;
                        } else if (date != null) {
                            updatedSince = date;
                            activeOnly = null;
                        } else {
                            activeOnly = Boolean.TRUE;
                            updatedSince = null;
                        }
                        SupportMessage token = apiToken.getToken();
                        String syncId = picklist.getSyncId();
                        okhttp3.HttpUrl.Builder buildUrl = BaseApiRequest.buildUrl("/api/v2", "picklists");
                        buildUrl.addPathSegment(syncId);
                        buildUrl.addPathSegment("pigs");
                        if (pageToken != null) {
                            buildUrl.addQueryParameter("page_token", pageToken);
                        }
                        if (updatedSince != null) {
                            // Formatted as an ISO-8601 UTC instant built from the epoch
                            // milliseconds, so the device time zone does not change the value
                            // sent.
                            buildUrl.addQueryParameter("updated_since", org.threeten.bp.format.DateTimeFormatter.ISO_INSTANT.format(org.threeten.bp.Instant.ofEpochMilli(updatedSince.getTime())));
                        }
                        if (activeOnly != null) {
                            buildUrl.addQueryParameter("active_only", activeOnly.toString());
                        }
                        DeviceSet request = BaseApiRequest.authorizedRequest(buildUrl.build(), token);
                        request.send();
                        pagedResponse = PagedResponse.parse(ResponseParser.readJson(request), "picklist_pigs", PicklistPigResource.FACTORY);
                    } catch (Exception e) {
                        SentryLogcatAdapter.e("Sync.PicklistPigs", "Getting picklist pigs changes failed", e);
                        multiTypeHolder.addException(e);
                        // An unauthorized response aborts the whole sync
                        if (e instanceof ApiException && ((ApiException) e).statusCode == 401) {
                            throw e;
                        }
                        return;
                    }
                    for (PigStatusRecord pigStatusRecord : (ArrayList<PigStatusRecord>) pagedResponse.items) {
                        Objects.requireNonNull(pigStatusRecord);
                        PigQuery2 pigQuery2WhereNotRemoved = DatabaseTables.PIGS.whereNotRemoved();
                        FeederRef feederRef = pigStatusRecord.pig;
                        // The pig is looked up by the record's pig syncId among pigs not removed;
                        // records for unknown or removed pigs, or with no pig, are skipped without
                        // a warning.
                        Long pigId = BaseSyncTask.findLocalId(pigQuery2WhereNotRemoved, feederRef != null ? feederRef.syncId : null);
                        if (pigId == null) {
                            continue;
                        }
                        Date removedAt = pigStatusRecord.removedAt;
                        // A removal deletes this pig's picklist entries whose createdAt is not
                        // after removedAt, so an entry re-added after the removal time stays.
                        if (removedAt != null) {
                            QueryBuilder pigList = picklist.getPigList();
                            SqlFilter createdAt = new SqlFilter("createdAt");
                            createdAt.negated = true;
                            createdAt.greaterThanTimestamp(removedAt);
                            pigList.having(new SqlFilter[]{createdAt}).deleteWhere("pigId=?", pigId);
                            continue;
                        }
                        // Finds the existing entry for this pig in this picklist, if there is one.
                        Long picklistPigId = picklist.getPigList().where("pigId=?", new Object[]{pigId}).scalarLong("_id");
                        PicklistPig picklistPig = new PicklistPig();
                        // A new entry gets pigId and picklistId; an existing one is addressed by
                        // its _id instead, so its pig and picklist are not rewritten.
                        if (picklistPigId == null) {
                            picklistPig.setValue(pigId, "pigId");
                            Number id = picklist.getId();
                            picklistPig.setValue(id.longValue(), "picklistId");
                        } else {
                            picklistPig.setValue(picklistPigId, "_id");
                        }
                        Date createdAtDate = pigStatusRecord.createdAt;
                        if (createdAtDate != null) {
                            picklistPig.setValue(createdAtDate, "createdAt");
                        }
                        picklistPig.setStatus(pigStatusRecord.status);
                        Integer priority = pigStatusRecord.priority;
                        // A missing priority is stored as 3.
                        picklistPig.setValue(priority != null ? priority.intValue() : 3, "priority");
                        // updatedAt becomes syncVersion, which is what the next run's
                        // MAX(syncVersion) reads as its starting point.
                        picklistPig.setValue(pigStatusRecord.updatedAt, "syncVersion");
                        try {
                            // A failed save is recorded and the next record is still processed.
                            picklistPig.saveOrThrow();
                        } catch (Exception e2) {
                            multiTypeHolder.addException(e2);
                        }
                    }
                    // This branch follows nextToken only; the loop ends when the server sends
                    // none.
                    pageToken = (String) pagedResponse.nextToken;
                } while (pageToken != null);
                return;
            }
            case 1: {
                PigDistribution pigDistribution = (PigDistribution) this.source;
                // Same incremental start as the picklist branch, but taken from the newest
                // syncVersion among this distribution's groups.
                Date date = pigDistribution.getGroups().scalarDateTime("MAX(syncVersion)");
                String pageToken = null;
                do {
                    if (apiToken.isExpired()) {
                        SessionGuard.refresh(apiToken);
                    }
                    PagedResponse pagedResponse;
                    try {
                        // PageQuery gets the same one-of-three choice: page token, updated-since
                        // date, or active only.
                        PageQuery query = new PageQuery();
                        if (pageToken != null) {
                            query.pageToken = pageToken;
                        } else if (date != null) {
                            query.updatedSince = date;
                        } else {
                            query.activeOnly = Boolean.TRUE;
                        }
                        pagedResponse = app.api.PigDistributionGroup.fetchPigDistributionGroups(apiToken.getToken(), pigDistribution.getSyncId(), query);
                    } catch (Exception e) {
                        SentryLogcatAdapter.e("Sync.PigDistGroups", "Getting distribution groups changes failed", e);
                        multiTypeHolder.addException(e);
                        if (e instanceof ApiException && ((ApiException) e).statusCode == 401) {
                            throw e;
                        }
                        return;
                    }
                    for (app.api.PigDistributionGroup pigDistributionGroup : (ArrayList<app.api.PigDistributionGroup>) pagedResponse.items) {
                        // Groups are matched by syncId across the whole groups table and created
                        // with that syncId when absent.
                        PigDistributionGroup pigDistributionGroup2 = (PigDistributionGroup) DatabaseTables.PIG_DISTRIBUTION_GROUPS.findBy(pigDistributionGroup.syncId, "syncId");
                        if (pigDistributionGroup2 == null) {
                            pigDistributionGroup2 = new PigDistributionGroup();
                            pigDistributionGroup2.setSyncId(pigDistributionGroup.syncId);
                        }
                        // Fields are rewritten only for a new group or when the server syncVersion
                        // differs from the stored one; an unchanged group still has its pigs
                        // processed below.
                        if (pigDistributionGroup2.isNew() || !JsonHelpers.equalsNullSafe(pigDistributionGroup2.getSyncVersion(), pigDistributionGroup.syncVersion)) {
                            Long distributionId = pigDistribution.getId();
                            Objects.requireNonNull(distributionId);
                            BelongsTo penRelation = pigDistributionGroup2.pen;
                            penRelation.reset();
                            pigDistributionGroup2.setValue(distributionId, "pigDistributionId");
                            FeederRef penRef = pigDistributionGroup.penRef;
                            if (penRef != null) {
                                QueryBuilder pens = DatabaseTables.PENS;
                                SqlFilter penFilter = new SqlFilter("syncId");
                                penFilter.equalToValue(penRef.syncId);
                                // If no local pen has that syncId, the lookup gives null and penId
                                // is stored as null.
                                Long penId = pens.having(new SqlFilter[]{penFilter}).scalarLong("_id");
                                penRelation.reset();
                                pigDistributionGroup2.setValue(penId, "penId");
                            } else {
                                penRelation.reset();
                                pigDistributionGroup2.setValue(null, "penId");
                            }
                            FeederRef pigGroupRef = pigDistributionGroup.groupRef;
                            if (pigGroupRef != null) {
                                QueryBuilder pigGroups = DatabaseTables.PIG_GROUPS;
                                SqlFilter pigGroupFilter = new SqlFilter("syncId");
                                pigGroupFilter.equalToValue(pigGroupRef.syncId);
                                // Same lookup for the pig group; an unknown group stores null in
                                // pigGroupId.
                                pigDistributionGroup2.setValue(pigGroups.having(new SqlFilter[]{pigGroupFilter}).scalarLong("_id"), "pigGroupId");
                            } else {
                                pigDistributionGroup2.setValue(null, "pigGroupId");
                            }
                            pigDistributionGroup2.setValue(pigDistributionGroup.name, "name");
                            pigDistributionGroup2.setValue(pigDistributionGroup.sequence, "sequence");
                            pigDistributionGroup2.setValue(pigDistributionGroup.testGroup, "testGroup");
                            pigDistributionGroup2.setSyncVersion(pigDistributionGroup.syncVersion);
                        }
                        try {
                            // Saving only when something changed skips the write for groups whose
                            // syncVersion matched.
                            if (pigDistributionGroup2.hasChanges()) {
                                pigDistributionGroup2.saveOrThrow();
                            }
                            // Each pig reference is merged into the group after the group save,
                            // which gives a new group the id saveDistributionPig requires.
                            DistributionPigRef[] pigs = pigDistributionGroup.filters;
                            for (DistributionPigRef pigRef : pigs) {
                                saveDistributionPig(pigDistributionGroup2, pigRef);
                            }
                        } catch (Exception e2) {
                            multiTypeHolder.addException(e2);
                        }
                    }
                    // Unlike the other branches, paging here also stops on a page marked last,
                    // even if it carries a nextToken.
                    if (pagedResponse.last) {
                        pageToken = null;
                    } else {
                        pageToken = (String) pagedResponse.nextToken;
                    }
                } while (pageToken != null);
                return;
            }
            default: {
                Transport transport = (Transport) this.source;
                // The start point is the newest syncVersion among this transport's pig links.
                Date date = transport.queryPigs(false).scalarDateTime("MAX(syncVersion)");
                String pageToken = null;
                do {
                    if (apiToken.isExpired()) {
                        SessionGuard.refresh(apiToken);
                    }
                    PagedResponse pagedResponse;
                    try {
                        PageQuery query = new PageQuery();
                        if (pageToken != null) {
                            query.pageToken = pageToken;
                        } else if (date != null) {
                            query.updatedSince = date;
                        } else {
                            query.activeOnly = Boolean.TRUE;
                        }
                        pagedResponse = TransportPigs.fetchTransportPigs(apiToken.getToken(), transport.getSyncId(), query);
                    } catch (Exception e) {
                        SentryLogcatAdapter.e("Sync.TransportPigs", "Getting transport pigs changes failed", e);
                        multiTypeHolder.addException(e);
                        if (e instanceof ApiException && ((ApiException) e).statusCode == 401) {
                            throw e;
                        }
                        return;
                    }
                    Iterator it = ((ArrayList) pagedResponse.items).iterator();
                    while (it.hasNext()) {
                        TransportPigs transportPigs = (TransportPigs) it.next();
                        // Builds, for each item, a query for this transport's link row whose
                        // joined pig has the item's syncId, returning the link's _id and
                        // syncVersion.
                        FieldRules joined = DatabaseTables.TRANSPORT_PIGS.innerJoinEq("pigs", "_id", "transportPigs", "pigId");
                        String[] strArr = {"_id", "syncVersion"};
                        QueryBuilder queryBuilder = (QueryBuilder) joined;
                        queryBuilder.appendTableColumns("transportPigs", false, strArr);
                        SqlFilter sqlFilter = new SqlFilter("transportPigs", "transportId");
                        sqlFilter.equalToValue(transport.getId());
                        SqlFilter[] filters = {sqlFilter};
                        ArrayList whereArgs = (ArrayList) queryBuilder.whereArgs;
                        StringBuilder whereClause = (StringBuilder) queryBuilder.whereClause;
                        QueryBuilder.appendFilters(whereClause, whereArgs, filters, true);
                        SqlFilter sqlFilter2 = new SqlFilter("pigs", "syncId");
                        sqlFilter2.equalToValue(transportPigs.farm.syncId);
                        QueryBuilder.appendFilters(whereClause, whereArgs, new SqlFilter[]{sqlFilter2}, true);
                        // A record with updatedAt set removes the matching link rows; only records
                        // without it are merged.
                        if (transportPigs.updatedAt != null) {
                            queryBuilder.delete2();
                        } else {
                            // A fresh model that stays new unless the query finds an existing link
                            // to load into it.
                            Model pigTransport = new SyncTable(8);
                            Cursor cursorQueryFirst = queryBuilder.queryFirst(databaseSession);
                            try {
                                if (cursorQueryFirst.moveToFirst()) {
                                    pigTransport.loadFromCursor(cursorQueryFirst);
                                }
                            } catch (Throwable e2) {
                                if (cursorQueryFirst != null) {
                                    try {
                                        cursorQueryFirst.close();
                                    } catch (Throwable e3) {
                                        e2.addSuppressed(e3);
                                    }
                                }
                                throw e2;
                            }
                            cursorQueryFirst.close();
                            // With no existing link, the pig is looked up among pigs not removed;
                            // an unknown pig adds a warning, not an error, and the item is
                            // skipped.
                            if (pigTransport.isNew()) {
                                Long pigId = BaseSyncTask.findLocalId(DatabaseTables.PIGS.whereNotRemoved(), transportPigs.farm.syncId);
                                if (pigId == null) {
                                    multiTypeHolder.addWarning(new IllegalStateException(ViewUtils.concat(new StringBuilder("Pig '"), transportPigs.farm.syncId, "' cannot be found")));
                                    continue;
                                }
                                Long transportId = transport.getId();
                                Objects.requireNonNull(transportId);
                                pigTransport.setValue(transportId, "transportId");
                                pigTransport.setValue(pigId, "pigId");
                            }
                            // The item's sentAt is stored as createdAt, its createdAt as
                            // syncVersion and its count as tailboardGroup, for new and existing
                            // links alike.
                            pigTransport.setValue(transportPigs.sentAt, "createdAt");
                            pigTransport.setValue(transportPigs.createdAt, "syncVersion");
                            pigTransport.setValue(transportPigs.count, "tailboardGroup");
                            try {
                                pigTransport.saveOrThrow();
                            } catch (Exception e4) {
                                multiTypeHolder.addException(e4);
                            }
                        }
                    }
                    // Paging continues while nextToken is set.
                    pageToken = (String) pagedResponse.nextToken;
                } while (pageToken != null);
                return;
            }
        }
    }
}
