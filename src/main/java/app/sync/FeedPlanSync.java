/*
 * Pulls feed plans from the feed_plans endpoint page by page and upserts them. Each plan is linked
 * to its feeder, its feed and, where possible, the plan before it, and a plan whose feeder or feed
 * is not stored locally is skipped with a warning. A predecessor may arrive on a later page, so
 * its sync id is stored next to the local id. After all pages, one update fills in
 * previousFeedPlanId for plans whose predecessor can now be found.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.Shift;
import app.api.JsonRecordParser;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.FeedPlanRecord;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import android.content.Context;

import androidx.lifecycle.e0_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;
import java.util.Iterator;

public final class FeedPlanSync extends BaseSyncTask {
    /**
     * Shared model instance handed to the M_2 helper at the start of each run.
     */
    public static final FeedPlanRecord feedPlanStore = new FeedPlanRecord();

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession databaseSession, SyncResultHolder resultParser, Context adapterFactory) throws org.json.JSONException, java.io.IOException {

        M_2 recordCache = new M_2(adapterFactory, FeedPlanSync.feedPlanStore);
        String nextPageToken = BaseSyncTask.getPageToken(adapterFactory, "FeedPlan");
        // The first copy decides active_only and never changes; the second drives the loop and is
        // replaced on every page.
        String nextPageToken2 = nextPageToken;

        String name = null;
        // Only a fresh sync without a stored page token asks for active records only
        Boolean activeOnly = nextPageToken == null ? Boolean.TRUE : null;
        do {
            if (apiToken.isExpired()) {
                SessionGuard.refreshToken(apiToken);
            }

            if (nextPageToken2 != null) {
                name = nextPageToken2;
            }

            SupportMessage apiToken2 = apiToken.getToken();
            JsonRecordParser factory = Shift.FACTORY;
            okhttp3.HttpUrl.Builder apiRequest = BaseApiRequest.buildUrl("/api/v2", "feed_plans");

            if (name != null) {
                apiRequest.addQueryParameter("page_token", name);
            }
            if (activeOnly != null) {
                apiRequest.addQueryParameter("active_only", activeOnly.toString());
            }

            PagedResponse response = PagedResponse.parse(ClientUtils.toJson(apiRequest, apiToken2), "feed_plans", Shift.FACTORY);

            recordCache.b(response);
            Iterator iterator6 = ((ArrayList<Shift>) response.items).iterator();
            while (iterator6.hasNext()) {
                Shift shift = (Shift)iterator6.next();

                // Feeder and feed are both required, and the feed is looked up only after the
                // feeder has been found.
                Long feederId = BaseSyncTask.idForSyncId(DatabaseTables.FEEDERS, shift.code);

                if (feederId == null) {
                    resultParser.addWarning(new IllegalStateException("Feeder '" + shift.code + "' cannot be found"));
                } else {
                    Long feedId = BaseSyncTask.idForSyncId(DatabaseTables.FEEDS, shift.note);

                    if (feedId == null) {
                        resultParser.addWarning(new IllegalStateException("Feed '" + shift.note + "' cannot be found"));
                    } else {
                        // This is null when the predecessor has not been synced yet or
                        // shift.status is null; the update after the loop fills it in later.
                        Long previousPlanId = BaseSyncTask.idForSyncId(DatabaseTables.FEED_PLANS, shift.status);

                        FeedPlanRecord feedPlan = new FeedPlanRecord();
                        BaseSyncTask.loadBySyncId(feedPlan, shift.name, databaseSession);

                        // Skip records whose stored sync version is already current
                        if (!feedPlan.isPersisted() || !JsonHelpers.areEqual(feedPlan.getSyncVersion(), shift.scheduledAt)) {
                            feedPlan.set(shift.minCount, "currentQuantity");
                            feedPlan.set(shift.maxCount, "targetQuantity");
                            feedPlan.set(shift.startedAt, "startedOn");
                            feedPlan.set(shift.endedAt, "finishedOn");
                            feedPlan.feederIdField.invalidate();
                            feedPlan.set(feederId, "feederId");
                            feedPlan.feedIdField.invalidate();
                            feedPlan.set(feedId, "feedId");
                            // The predecessor is stored both as a local id and as its raw sync id,
                            // so the link can be completed once the predecessor row exists.
                            feedPlan.set(previousPlanId, "previousFeedPlanId");
                            feedPlan.set(shift.status, "previousFeedPlanSyncId");
                            feedPlan.setSyncVersion(shift.scheduledAt);
                            try {
                                feedPlan.saveOrThrow();
                            } catch (Exception e) {
                                resultParser.addException(e);
                            }
                        }
                    }
                }
                recordCache.d();
            }
            recordCache.a(response);
            // Only a page that is not the last keeps the loop going; its token, like any token
            // sent, is also saved below for the next run.
            boolean isLast = response.isLast;
            if (!isLast) {
                nextPageToken2 = (String)response.nextPageToken;
            }
            else {
                nextPageToken2 = null;
            }
            String nextPageToken3 = (String)response.nextPageToken;
            if (nextPageToken3 != null) {
                BaseSyncTask.savePageToken(adapterFactory, "FeedPlan", nextPageToken3);
            }
        }
        while (nextPageToken2 != null);

        // Link plans whose predecessor arrived after them by resolving the predecessor's sync id
        QueryBuilder feedPlans = DatabaseTables.FEED_PLANS;
        // Targets rows that have no local predecessor id but do carry a predecessor sync id; the
        // negated isNull turns the second filter into IS NOT NULL.
        SqlFilter missingPreviousId = new SqlFilter("feedPlans", "previousFeedPlanId");
        missingPreviousId.isNull();
        SqlFilter knownPreviousSyncId = new SqlFilter("feedPlans", "previousFeedPlanSyncId");
        knownPreviousSyncId.negated = true;
        knownPreviousSyncId.isNull();
        QueryBuilder model = feedPlans.having(new SqlFilter[]{missingPreviousId, knownPreviousSyncId});

        // Subquery over feedPlans aliased inner_sql that selects _id; its single filter is built
        // from inner_sql.syncId and the outer previousFeedPlanSyncId.
        QueryBuilder query = e0_2.l("feedPlans inner_sql");
        query.selectColumn("inner_sql", false, "_id");
        SqlFilter[] items = {e0_2.j("inner_sql", "syncId", "feedPlans", "previousFeedPlanSyncId")};
        ArrayList selectionArgs = (ArrayList) query.whereArgs;
        QueryBuilder.appendFilters(query.whereClause, selectionArgs, items, true);
        // Where no row has that sync id, the subquery yields NULL, so previousFeedPlanId stays
        // null and the row is matched again after the next sync.
        model.updateRaw("previousFeedPlanId=(" + query.toSql(false) + ")");
    }
}
