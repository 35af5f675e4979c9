/*
 * Downloads pens page by page and mirrors them locally, resuming from a page token stored under
 * the key Pen and asking for active pens only on a fresh start. A pen that is neither deleted nor
 * archived is upserted by syncId with its room resolved locally; any other pen is deleted by
 * syncId. Save errors are recorded and the next pen follows.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.JsonRecordParser;
import app.api.PigGroupResource;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.ui4.ClientUtils;
import app.databinding.adapters.ViewUtils;
import app.db.DatabaseSession;
import app.model.ApiToken;
import app.model.Pen;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class PenSync extends BaseSyncTask {
    public static final Pen penTemplate = new Pen();

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession databaseSession, SyncResultHolder multiTypeHolder, Context context) throws org.json.JSONException, java.io.IOException {
        com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2 syncPager = new com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2(context, penTemplate);
        String pageToken = BaseSyncTask.loadPageToken(context, "Pen");
        // active_only=true is sent only when no stored token exists; a resumed run sends just the
        // page token.
        Boolean activeOnly = pageToken == null ? true : null;
        do {
            if (apiToken.isExpired()) {
                SessionGuard.refresh(apiToken);
            }
            SupportMessage token = apiToken.getToken();
            JsonRecordParser jsonRecordParser = PigGroupResource.FACTORY;
            okhttp3.HttpUrl.Builder buildUrl = BaseApiRequest.buildUrl("/api/v2", "pens");
            if (pageToken != null) {
                buildUrl.addQueryParameter("page_token", pageToken);
            }
            if (activeOnly != null) {
                buildUrl.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse pagedResponse = PagedResponse.parse(ClientUtils.toJson(buildUrl, token), "pens", jsonRecordParser);
            syncPager.b(pagedResponse);
            Iterator it = ((ArrayList) pagedResponse.items).iterator();
            while (it.hasNext()) {
                PigGroupResource pigGroupResource = (PigGroupResource) it.next();
                if (pigGroupResource.deletedAt == null && pigGroupResource.archivedAt == null) {
                    // The room is resolved with roomName as the lookup key; if none matches, a
                    // warning is recorded and the pen is skipped rather than saved without a room.
                    Long roomId = BaseSyncTask.findLocalId(DatabaseTables.ROOMS, pigGroupResource.roomName);
                    if (roomId == null) {
                        multiTypeHolder.addWarning(new IllegalStateException(ViewUtils.concat(new StringBuilder("Room '"), pigGroupResource.roomName, "' cannot be found")));
                    } else {
                        Pen pen = new Pen();
                        BaseSyncTask.setSyncFields(pen, pigGroupResource.syncId, databaseSession);
                        pen.setValue(pigGroupResource.name, "name");
                        pen.setValue(pigGroupResource.type, "type");
                        pen.setValue(pigGroupResource.rfidTag, "rfidTag");
                        pen.setValue(pigGroupResource.capacity, "capacity");
                        pen.setValue(pigGroupResource.balanceAt, "balanceAt");
                        pen.setValue(roomId, "roomId");
                        pen.setSyncVersion(pigGroupResource.syncVersion);
                        try {
                            pen.saveOrThrow();
                        } catch (Exception e) {
                            multiTypeHolder.addException(e);
                        }
                    }
                } else {
                    // Deleted or archived pens are removed by syncId, whether or not they exist
                    // locally.
                    DatabaseTables.PENS.deleteWhere("syncId=?", pigGroupResource.syncId);
                }
                syncPager.d();
            }
            syncPager.a(pagedResponse);
            // Paging stops on a page marked last, but any nextToken is still stored, so the next
            // run continues from there instead of restarting.
            pageToken = pagedResponse.last ? null : (String) pagedResponse.nextToken;
            String nextToken = (String) pagedResponse.nextToken;
            if (nextToken != null) {
                BaseSyncTask.savePageToken(context, "Pen", nextToken);
            }
        } while (pageToken != null);
    }
}
