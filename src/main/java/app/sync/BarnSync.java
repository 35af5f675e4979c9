/*
 * Copies barns from the paged barns endpoint into the local barn table. Each request uses the
 * stored page token; on a first run, with no token, it sends active_only=true instead. Barns with
 * archivedAt set are deleted by sync id. Other barns are inserted or updated when they are new or
 * their sync version differs. After every page the returned nextPageToken is saved, so the next
 * run starts from the last token the server handed out.
 */
package app.sync;

import android.content.Context;

import java.util.ArrayList;

import app.api.BaseApiRequest;
import app.api.CompanyResource;
import app.api.action.SessionGuard;
import app.api.PagedResponse;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.Barn;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

public final class BarnSync extends BaseSyncTask {
    /**
     * Shared instance handed to the M_2 constructor at the start of each sync.
     */
    public static final Barn barnEntity = new Barn();

    @Override // app.bindings.BaseSyncTask
    public final void sync(ApiToken token, DatabaseSession session, SyncResultHolder holder, Context context) throws java.io.IOException, org.json.JSONException {
        String pageToken;
        Boolean activeOnly;
        M_2 progressReporter = new M_2(context, barnEntity);
        String syncToken = getSyncToken(context, "Barn");
        String requestPageToken = null;
        // Without a stored token this is a first sync, so only active barns are requested
        if (syncToken == null) {
            pageToken = null;
            activeOnly = Boolean.TRUE;
        } else {
            pageToken = syncToken;
            activeOnly = null;
        }
        while (true) {
            // The token is checked before every page request, not only once, so a sync spanning
            // many pages passes it through SessionGuard.ensureValid whenever it has expired.
            if (token.isExpired()) {
                SessionGuard.ensureValid(token);
            }
            // Once set, requestPageToken keeps its value. pageToken is null only on the first pass
            // of a first sync, because the loop returns as soon as it becomes null.
            if (pageToken != null) {
                requestPageToken = pageToken;
            }
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "barns");
            if (requestPageToken != null) {
                request.addQueryParameter("page_token", requestPageToken);
            }
            if (activeOnly != null) {
                request.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse response = PagedResponse.parse(ClientUtils.toJson(request, token.getToken()), "barns", CompanyResource.DECODER);
            progressReporter.b(response);
            for (CompanyResource barn : (ArrayList<CompanyResource>) response.items) {
                // A barn with archivedAt set is removed locally by its sync id instead of being
                // stored.
                if (barn.archivedAt == null) {
                    Long customerLocationId = findLocalId(DatabaseTables.CUSTOMER_LOCATIONS, barn.customerLocationSyncId);
                    // A barn whose customer location is not yet in the local table is skipped with
                    // a warning, so customer locations have to be present before barns can be
                    // stored.
                    if (customerLocationId == null) {
                        holder.addWarning(new IllegalStateException("Customer location '" + barn.customerLocationSyncId + "' cannot be found"));
                    } else {
                        Barn model = new Barn();
                        applySyncId(model, barn.syncId, session);
                        // The barn is written only when the row is new or the server's syncVersion
                        // differs from the stored one, so an unchanged barn causes no write.
                        if (!model.isPersisted() || !JsonHelpers.equalsNullSafe(model.getSyncVersion(), barn.syncVersion)) {
                            model.setValue(barn.name, "name");
                            model.setValue(customerLocationId, "customer_location_id");
                            model.setSyncVersion(barn.syncVersion);
                            // A failed save is recorded on the holder, and the loop goes on with
                            // the next barn.
                            try {
                                model.saveOrThrow();
                            } catch (Exception e) {
                                holder.addException(e);
                            }
                        }
                    }
                } else {
                    DatabaseTables.BARNS.deleteWhere("syncId=?", barn.syncId);
                }
                progressReporter.d();
            }
            progressReporter.a(response);
            // Paging stops after the page flagged lastPage, even if that page still carries a
            // nextPageToken. That token is still saved just below for the next run.
            pageToken = response.lastPage ? null : (String) response.nextPageToken;
            String nextPageToken = (String) response.nextPageToken;
            if (nextPageToken != null) {
                saveSyncToken(context, "Barn", nextPageToken);
            }
            if (pageToken == null) {
                return;
            }
        }
    }
}
