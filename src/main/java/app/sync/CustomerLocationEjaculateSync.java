/*
 * Syncs the ejaculate stock held at each customer location from the paged
 * customer_location_ejaculates endpoint. An entry with no startedAt and a positive count is
 * stored. Its boar ejaculate is upserted, with the AI boar through AiBoarSync.saveBoar, and then
 * the location ejaculate row takes count as its quantity and endedAt as its sync version. Any
 * other entry that names both a location and a boar ejaculate deletes the matching local row. A
 * running item count is sent as a local broadcast, throttled by time, and the page token is saved
 * per page as in the other sync tasks.
 */
package app.sync;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;

import app.api.BaseApiRequest;
import app.api.Visit;
import app.api.action.SessionGuard;
import app.api.PagedResponse;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.BoarEjaculate;
import app.model.CustomerLocationEjaculate;
import app.pig2.DatabaseTables;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.ui4.ClientUtils;

import kotlin.jvm.internal.Intrinsics;

public final class CustomerLocationEjaculateSync extends BaseSyncTask {
    /**
     * Its plural label, taken for a count of 10, names the entity in the progress broadcasts.
     */
    public static final CustomerLocationEjaculate customerLocationEjaculateEntity = new CustomerLocationEjaculate();

    @Override // app.bindings.BaseSyncTask
    public final void sync(ApiToken token, DatabaseSession session, SyncResultHolder holder, Context context) throws java.io.IOException, org.json.JSONException {
        String pageToken;
        Boolean activeOnly;
        LocalBroadcastManager broadCastManager = LocalBroadcastManager.getInstance(context);
        // Every progress broadcast reuses this one Intent; only its current-progress extra is
        // overwritten each time.
        Intent eventAction = new Intent("eu.renrinex.action.SYNC_PROGRESS").putExtra("nl.leeo.extra.SYNC_ENTITY", customerLocationEjaculateEntity.pluralLabel.getPluralText(context, 10));
        String syncToken = getSyncToken(context, "CustomerLocationEjaculate");
        String requestPageToken = null;
        if (syncToken == null) {
            pageToken = null;
            activeOnly = Boolean.TRUE;
        } else {
            pageToken = syncToken;
            activeOnly = null;
        }
        // progress counts items across all pages, not per page. nextProgressTime starts at 0, so
        // the first item always triggers a broadcast.
        int progress = 0;
        long nextProgressTime = 0;
        while (true) {
            if (token.isExpired()) {
                SessionGuard.ensureValid(token);
            }
            if (pageToken != null) {
                requestPageToken = pageToken;
            }
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "customer_location_ejaculates");
            if (requestPageToken != null) {
                request.addQueryParameter("page_token", requestPageToken);
            }
            if (activeOnly != null) {
                request.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse response = PagedResponse.parse(ClientUtils.toJson(request, token.getToken()), "customer_location_ejaculates", Visit.FACTORY);
            for (Visit collectEjaculates : (ArrayList<Visit>) response.items) {
                handled:
                {
                    // An entry is stored only when startedAt is null and count is above zero. A
                    // set startedAt, or a null or zero count, sends it to the delete branch
                    // instead.
                    if (collectEjaculates.startedAt == null && collectEjaculates.count != null && collectEjaculates.count.intValue() > 0) {
                        // An entry that passes the check above but has no location is ignored:
                        // nothing is stored and no warning is recorded.
                        if (collectEjaculates.location != null) {
                            Long customerLocationId = findLocalId(DatabaseTables.CUSTOMER_LOCATIONS, collectEjaculates.location.syncId);
                            if (customerLocationId == null) {
                                holder.addWarning(new IllegalStateException("CustomerLocation '" + collectEjaculates.location.syncId + "' cannot be found"));
                            } else if (collectEjaculates.operator == null) {
                                holder.addWarning(new IllegalStateException("Boar ejaculate is null in location ejaculate"));
                            } else if (collectEjaculates.operator.aiBoar == null) {
                                holder.addWarning(new IllegalStateException("AI-boar is null in location ejaculate"));
                            } else {
                                BoarEjaculate boarEjaculate = new BoarEjaculate();
                                applySyncId(boarEjaculate, collectEjaculates.operator.syncId, session);
                                // The boar ejaculate and its AI boar are rewritten only when the
                                // ejaculate is new or its syncVersion has changed. Otherwise the
                                // stored row and its aiBoarId are reused as they are.
                                if (boarEjaculate.isNew() || !JsonHelpers.equalsNullSafe(boarEjaculate.getSyncVersion(), collectEjaculates.operator.syncVersion)) {
                                    Model aiBoar = AiBoarSync.saveBoar(session, token, holder, collectEjaculates.operator.aiBoar);
                                    // Without a saved AI boar the ejaculate would have no
                                    // aiBoarId. The warning is recorded, and break handled skips
                                    // the location row but still reaches the progress step below.
                                    if (aiBoar == null || aiBoar.isNew()) {
                                        holder.addWarning(new IllegalStateException("AiBoar '" + collectEjaculates.operator.aiBoar.syncId + "' cannot be created"));
                                        break handled;
                                    }
                                    boarEjaculate.setValue(aiBoar.getId(), "aiBoarId");
                                    boarEjaculate.setValue(collectEjaculates.operator.code, "code");
                                    boarEjaculate.setValue(collectEjaculates.operator.expiresOn, "expiresOn");
                                    boarEjaculate.setValue(collectEjaculates.operator.collectedOn, "collectedOn");
                                    // The sync version is set as a plain field here, while the
                                    // location row below uses setSyncVersion.
                                    boarEjaculate.setValue(collectEjaculates.operator.syncVersion, "syncVersion");
                                    boarEjaculate.saveIfChanged();
                                }
                                SqlFilter locationFilter = e0_2.g(customerLocationId, "customerLocationEjaculates", "customerLocationId");
                                SqlFilter boarEjaculateFilter = new SqlFilter("customerLocationEjaculates", "boarEjaculateId");
                                boarEjaculateFilter.equalToValue(boarEjaculate.getId());
                                // The location ejaculate row is found by the pair of location id
                                // and boar ejaculate id. When none exists, a new row is prepared
                                // carrying both ids.
                                CustomerLocationEjaculate locationEjaculate = (CustomerLocationEjaculate) DatabaseTables.CUSTOMER_LOCATION_EJACULATES.findFirst(DatabaseTables.CUSTOMER_LOCATION_EJACULATES.having(new SqlFilter[]{locationFilter, boarEjaculateFilter}));
                                if (locationEjaculate == null) {
                                    locationEjaculate = new CustomerLocationEjaculate();
                                    Long id = boarEjaculate.getId();
                                    Intrinsics.checkNotNull(id);
                                    locationEjaculate.setValue(id, "boarEjaculateId");
                                    locationEjaculate.setValue(customerLocationId, "customerLocationId");
                                }
                                // For this row, endedAt is the sync version. The quantity is
                                // rewritten when the row is new or endedAt has changed.
                                if (!locationEjaculate.isPersisted() || !JsonHelpers.equalsNullSafe(locationEjaculate.getSyncVersion(), collectEjaculates.endedAt)) {
                                    Intrinsics.checkNotNull(collectEjaculates.count);
                                    locationEjaculate.setValue(collectEjaculates.count, "quantity");
                                    locationEjaculate.setSyncVersion(collectEjaculates.endedAt);
                                    // A failed save is recorded on the holder, and processing
                                    // continues with the next entry.
                                    try {
                                        locationEjaculate.saveOrThrow();
                                    } catch (Exception e) {
                                        holder.addException(e);
                                    }
                                }
                            }
                        }
                    } else if (collectEjaculates.location != null && collectEjaculates.operator != null) {
                        // No longer available at the location: remove the local stock
                        FieldRules joined = ((QueryBuilder) DatabaseTables.CUSTOMER_LOCATION_EJACULATES.innerJoinEq("customerLocations", "_id", "customerLocationEjaculates", "customerLocationId")).innerJoinEq("boarEjaculates", "_id", "customerLocationEjaculates", "boarEjaculateId");
                        SqlFilter locationFilter = new SqlFilter("customerLocations", "syncId");
                        locationFilter.equalToValue(collectEjaculates.location.syncId);
                        SqlFilter boarEjaculateFilter = new SqlFilter("boarEjaculates", "syncId");
                        boarEjaculateFilter.equalToValue(collectEjaculates.operator.syncId);
                        // The joins let the row be matched by the location's and the ejaculate's
                        // sync ids, which the response carries, instead of by local ids.
                        SqlFilter[] filters = {locationFilter, boarEjaculateFilter};
                        QueryBuilder deleteQuery = (QueryBuilder) joined;
                        ArrayList arguments = (ArrayList) deleteQuery.whereArgs;
                        // The filters are added in place to the join query's where clause and
                        // argument list before delete2 runs on it.
                        QueryBuilder.appendFilters(deleteQuery.whereClause, arguments, filters, true);
                        deleteQuery.delete2();
                    }
                }
                progress++;
                // Progress broadcasts are throttled to one per 250 ms
                if (nextProgressTime < SystemClock.elapsedRealtime()) {
                    broadCastManager.sendBroadcast(eventAction.putExtra("nl.leeo.extra.PROGRESS_CURRENT", progress));
                    nextProgressTime = SystemClock.elapsedRealtime() + 250;
                }
            }
            // Paging stops after the page flagged lastPage, but any nextPageToken on it is still
            // saved below for the next run.
            if (response.lastPage) {
                pageToken = null;
            } else {
                pageToken = (String) response.nextPageToken;
            }
            String nextPageToken = (String) response.nextPageToken;
            if (nextPageToken != null) {
                saveSyncToken(context, "CustomerLocationEjaculate", nextPageToken);
            }
            if (pageToken == null) {
                return;
            }
        }
    }
}
