/*
 * Fetches the list of recent transport recipients in a single request and upserts each one as a
 * local TransportRecipient of type Customer or Slaughterhouse. It then deletes local recipients
 * that were not returned and that no transport form or transport refers to.
 * upsertTransportRecipient does the per-recipient work and saves a linked transport form through
 * TransportFormSync when one is present. sync drives it and reports progress through local
 * broadcasts. A failed fetch is recorded and ends the task early, except that a 401 response is
 * rethrown.
 */
package app.sync;

import app.api.ApiModelDecoder;
import app.api.BaseApiRequest;
import app.api.Company;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.errors.ApiException;
import app.http.DeviceSet;
import app.model.ApiToken;
import app.model.TransportRecipient;
import app.json.ResponseParser;
import app.pig2.DatabaseTables;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.os.SystemClock;

import androidx.lifecycle.e0_2;

import java.io.IOException;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import io.sentry.android.core.SentryLogcatAdapter;

public final class TransportRecipientSync extends BaseSyncTask {
    public static final TransportRecipient transportRecipientWriter = new TransportRecipient();

    /**
     * sync passes the same existing instance on every call, and this method returns that instance
     * after saving. It returns null and saves nothing when the recipient has neither address plus
     * contact nor owner plus region.
     */
    public static TransportRecipient upsertTransportRecipient(DatabaseSession db, Company transportRecipient, TransportRecipient existing, ApiToken token) throws IOException, JSONException {
        existing.clearChanges();
        QueryBuilder query = DatabaseTables.CUSTOMER_LOCATIONS;
        SqlFilter whereFilter1 = new SqlFilter("customerLocations", "syncId");
        whereFilter1.equalToValue(transportRecipient.name);
        // The customer location is looked up with transportRecipient.name as its syncId. The
        // resulting _id scopes the local match and is stored as fromLocationId.
        Long locationId = query.having(new SqlFilter[]{whereFilter1}).scalarLongOf("customerLocations", "_id");
        Cursor cursor = null;
        // Address plus contact make a Customer keyed by contact.syncId, and owner plus region make
        // a Slaughterhouse keyed by region.syncId. A recipient that has both pairs becomes a
        // Customer, because this branch is tested first.
        if (transportRecipient.address != null && transportRecipient.contact != null) {
            QueryBuilder where2 = e0_2.l("transportRecipients");
            SqlFilter whereFilter12 = new SqlFilter("locationSyncId");
            whereFilter12.equalToValue(transportRecipient.contact.syncId);
            SqlFilter whereFilter2 = new SqlFilter("fromLocationId");
            whereFilter2.equalToValue(locationId);
            QueryBuilder.appendFilters(where2.whereClause, (ArrayList) where2.whereArgs, new SqlFilter[]{whereFilter12, whereFilter2}, true);
            cursor = where2.queryFirst(db);
            // A local row with the same location sync id and fromLocationId is loaded first, so
            // the values set below are applied over its stored state.
            if (cursor.moveToFirst()) {
                existing.loadFromCursor(cursor);
            }
            cursor.close();
            existing.setValue("Customer", "type");
            existing.setValue(transportRecipient.address.syncId, "syncId");
            existing.setValue(transportRecipient.address.name, "name");
            existing.setValue(transportRecipient.address.governmentCode, "governmentCode");
            existing.setValue(transportRecipient.contact.syncId, "locationSyncId");
            existing.setValue(transportRecipient.contact.name, "locationName");
            existing.setValue(transportRecipient.contact.address, "locationAddress");
            existing.setValue(transportRecipient.contact.governmentCode, "locationGovernmentCode");
        } else if (transportRecipient.owner == null || transportRecipient.region == null) {
            // With neither pair present, nothing is saved and the caller leaves this recipient out
            // of the list of kept sync ids.
            return null;
        } else {
            QueryBuilder query2 = e0_2.l("transportRecipients");
            SqlFilter whereFilter13 = new SqlFilter("locationSyncId");
            whereFilter13.equalToValue(transportRecipient.region.syncId);
            SqlFilter whereFilter22 = new SqlFilter("fromLocationId");
            whereFilter22.equalToValue(locationId);
            QueryBuilder.appendFilters(query2.whereClause, (ArrayList) query2.whereArgs, new SqlFilter[]{whereFilter13, whereFilter22}, true);
            cursor = query2.queryFirst(db);
            if (cursor.moveToFirst()) {
                existing.loadFromCursor(cursor);
            }
            cursor.close();
            existing.setValue("Slaughterhouse", "type");
            existing.setValue(transportRecipient.owner.syncId, "syncId");
            existing.setValue(transportRecipient.owner.name, "name");
            existing.setValue(transportRecipient.owner.governmentCode, "governmentCode");
            existing.setValue(transportRecipient.region.syncId, "locationSyncId");
            existing.setValue(transportRecipient.region.name, "locationName");
            existing.setValue(transportRecipient.region.address, "locationAddress");
            existing.setValue(transportRecipient.region.governmentCode, "locationGovernmentCode");
        }
        existing.setValue(locationId, "fromLocationId");
        // The recipient's id from the response is stored as recentsPosition.
        existing.setValue(transportRecipient.id, "recentsPosition");
        existing.saveIfChanged();
        if (transportRecipient.transportForm != null) {
            TransportFormSync.saveTransportForm(db, new TransportFormRef(transportRecipient.transportForm), token);
        }
        return existing;
    }

    @Override
    public void sync(ApiToken token, DatabaseSession session, SyncResultHolder holder, Context context) throws IOException, JSONException {
        LocalBroadcastManager broadcaster = LocalBroadcastManager.getInstance(context);
        Intent sendIntent = new Intent("eu.renrinex.action.SYNC_PROGRESS").putExtra("nl.leeo.extra.SYNC_ENTITY", transportRecipientWriter.label.getPluralText(context, 10));
        // The token is checked only once, because this task sends a single request.
        if (token.isExpired()) {
            SessionGuard.refresh(token);
        }
        ArrayList recipients;
        try {
            SupportMessage supportMessage = token.getToken();
            DeviceSet request = BaseApiRequest.createRequest(BaseApiRequest.buildUrl("/api/v2", "transports/recent_recipients").build(), supportMessage);
            request.execute();
            JSONArray array = ResponseParser.parseArray(request);
            ApiModelDecoder decoder = Company.SUMMARY_FACTORY;
            int length = array.length();
            recipients = new ArrayList<>(length);
            for (int i = 0; i < length; i++) {
                recipients.add(decoder.fromJson(array.getJSONObject(i)));
            }
        } catch (Exception e2) {
            SentryLogcatAdapter.e("Sync.TransportRcpts", "Getting recent transport recipients failed", e2);
            holder.addException(e2);
            if ((e2 instanceof ApiException) && ((ApiException) e2).statusCode == 401) {
                throw e2;
            }
            return;
        }
        // The same Intent is reused for every broadcast, so PROGRESS_MAX set here stays in its
        // extras and later putExtra calls replace only PROGRESS_CURRENT.
        broadcaster.sendBroadcast(sendIntent.putExtra("nl.leeo.extra.PROGRESS_MAX", recipients.size()).putExtra("nl.leeo.extra.PROGRESS_CURRENT", 0));
        ArrayList<String> syncedRecipients = new ArrayList<>(recipients.size());
        TransportRecipient existing = new TransportRecipient();
        long nextProgressNotification = 0;
        int currentProgress = 0;
        for (Company recipient : (ArrayList<Company>) recipients) {
            TransportRecipient transportRecipient = upsertTransportRecipient(session, recipient, existing, token);
            if (transportRecipient != null) {
                // The collected locationSyncIds decide which local rows the delete below keeps.
                syncedRecipients.add((String) transportRecipient.getValue("locationSyncId"));
            }
            currentProgress++;
            // nextProgressNotification starts at 0, so the first recipient always broadcasts.
            // After that, broadcasts are limited to at most one per 250 ms of elapsedRealtime;
            // 1000 recipients handled in one second give about four or five broadcasts.
            if (nextProgressNotification < SystemClock.elapsedRealtime()) {
                broadcaster.sendBroadcast(sendIntent.putExtra("nl.leeo.extra.PROGRESS_CURRENT", currentProgress));
                nextProgressNotification = SystemClock.elapsedRealtime() + 250;
            }
        }
        QueryBuilder query = e0_2.l("transportRecipients");
        QueryBuilder leftJoin = (QueryBuilder) query.addLeftJoinWhere("TransportForms", new SqlFilter[]{e0_2.j("TransportForms", "slaughterhouseSyncId", "transportRecipients", "syncId"), e0_2.i("transportRecipients", "type", "Slaughterhouse")});
        SqlFilter leftJoinFilter2 = e0_2.j("transports", "toGovernmentCode", "transportRecipients", "governmentCode");
        // The transports join is widened with OR so that a transport also matches when
        // toGovernmentCode equals locationGovernmentCode or toLocationSyncId equals
        // locationSyncId.
        SqlFilter locationCodeFilter = new SqlFilter("transports", "toGovernmentCode");
        locationCodeFilter.equalToColumn("transportRecipients", "locationGovernmentCode");
        leftJoinFilter2.or(locationCodeFilter);
        SqlFilter locationSyncIdFilter = new SqlFilter("transports", "toLocationSyncId");
        locationSyncIdFilter.equalToColumn("transportRecipients", "locationSyncId");
        leftJoinFilter2.or(locationSyncIdFilter);
        QueryBuilder leftJoin2 = (QueryBuilder) leftJoin.addLeftJoinWhere("transports", new SqlFilter[]{leftJoinFilter2});
        SqlFilter leftJoinFilter3 = e0_2.z("TransportForms", "_id");
        SqlFilter whereFilter = e0_2.z("transports", "_id");
        QueryBuilder.appendFilters(leftJoin2.whereClause, (ArrayList) leftJoin2.whereArgs, new SqlFilter[]{leftJoinFilter3, whereFilter}, true);
        // When no recipient was upserted, the NOT IN filter is left out and the delete is limited
        // only by the join filters. Otherwise, rows whose locationSyncId came back in this run are
        // kept.
        if (syncedRecipients.size() > 0) {
            SqlFilter isNotSyncedRecipient = new SqlFilter("locationSyncId");
            isNotSyncedRecipient.negated = true;
            isNotSyncedRecipient.inValues(syncedRecipients);
            QueryBuilder.appendFilters(leftJoin2.whereClause, (ArrayList) leftJoin2.whereArgs, new SqlFilter[]{isNotSyncedRecipient}, true);
        }
        leftJoin2.delete2();
        // The final broadcast reports the full processed count even when throttling skipped the
        // last in-loop update.
        broadcaster.sendBroadcast(sendIntent.putExtra("nl.leeo.extra.PROGRESS_CURRENT", currentProgress));
    }

}
