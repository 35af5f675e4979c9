/*
 * Pulls picklists from the server page by page and mirrors them into the local database. Each item
 * is either deleted locally by sync id or resolved against local customer locations and pig
 * groups, saved, and then handed to ChangeSync for that row. The page cursor is stored under the
 * "picklist" key after each page, so a run that stops early resumes from the last stored cursor.
 * The loop ends when a response carries no cursor. Lookup failures become warnings and save
 * failures become exceptions in the shared SyncResultHolder, so one bad item does not stop the
 * rest.
 */
package app.sync;

import android.content.Context;

import app.api.ApiModelDecoder;
import app.api.BaseApiRequest;
import app.api.PigItem;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.util.Strings;
import app.model.ApiToken;
import app.model.Picklist;
import app.model.PigGroup;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.remote.FeederRef;
import app.ui4.ClientUtils;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

public final class PicklistSync extends BaseSyncTask {

    /**
     * Shared Picklist instance passed to the M_2 constructor at the start of every sync run.
     */
    public static final Picklist factory = new Picklist();

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession session,
                        SyncResultHolder errors, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 tracker = new M_2(context, factory);
        String savedPageToken = loadPageToken(context, "picklist");
        // someActive is fixed before the loop. A fresh run with no stored cursor sends
        // active_only=true on every page, including later pages that also carry page_token. A
        // resumed run never sends it.
        Boolean someActive = savedPageToken == null ? true : null;
        do {
            // The expiry check runs before every page, so a long paging run refreshes credentials
            // partway through instead of only at the start.
            if (apiToken.isExpired()) SessionGuard.refresh(apiToken);
            SupportMessage credentials = apiToken.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.create("/api/v2", "picklists");
            if (savedPageToken != null) {
                request.addQueryParameter("page_token", savedPageToken);
            }
            if (someActive != null) {
                request.addQueryParameter("active_only", someActive.toString());
            }
            PagedResponse response = PagedResponse.fromResponse(
                    ClientUtils.fetch(request, credentials), "picklists", ApiModelDecoder.PARSER);
            tracker.b(response);
            for (PigItem item : (ArrayList<PigItem>) response.items) {
                Picklist picklist = null;
                // A non-null archivedAt removes the local row by sync id instead of upserting it.
                if (item.archivedAt == null) {
                    EntityQuery customerLocations = DatabaseTables.CUSTOMER_LOCATIONS;
                    FeederRef customerCode = item.customerLocation;
                    // A null customerLocation reaches findIdBySyncId as a null sync id. A null
                    // result from either cause skips the item with a warning, so no picklist is
                    // saved without a location.
                    Long customerLocationId = findIdBySyncId(customerLocations, customerCode != null ? customerCode.syncId : null);
                    if (customerLocationId == null) {
                        String customerSyncId = customerCode != null ? customerCode.syncId : null;
                        IllegalStateException exception = new IllegalStateException(Strings.concat("Customer location '", customerSyncId, "' cannot be found"));
                        errors.addWarning(exception);;
                    } else {
                        picklist = new Picklist();
                        // Fills picklist from the stored row with this sync id, if there is one,
                        // so the setters below overwrite that row's fields.
                        loadBySyncId(picklist, item.syncId, session);
                        String pickableType = item.pickableType;
                        PigGroup e;
                        // Only the "PigGroup" type is resolved. For any other type, or a group not
                        // stored locally, the pickable is null and the server's pickableType is
                        // written; a resolved group keeps the type setPickable gives it ("pigGroup").
                        if (Objects.equals(pickableType, "PigGroup")) {
                            ModelFinder finder = DatabaseTables.PIG_GROUPS;
                            // The query selects only the _id column, and matches syncId against
                            // the server's pickableId.
                            QueryBuilder query = new QueryBuilder(new String[]{"_id"});
                            String str = item.pickableId;
                            query.addWhere("syncId=?", str);
                            e = (PigGroup) finder.findFirst(query);
                        } else {
                            e = null;
                        }
                        picklist.setPickable(e);
                        picklist.setValue(e != null ? "pigGroup" : pickableType, "pickableType");
                        picklist.setValue(item.name, "name");
                        picklist.setValue(item.targetQuantity, "targetQuantity");
                        picklist.setValue(customerLocationId, "customerLocationId");
                        picklist.setValue(item.startedAt, "startedAt");
                        picklist.setValue(item.finishedAt, "finishedAt");
                        Date date = item.createdAt;
                        // When the server omits createdAt, the field is not touched, so a loaded
                        // row keeps the createdAt it already had.
                        if (date != null) {
                            picklist.setValue(date, "createdAt");
                        }
                        picklist.setSyncVersion(item.syncVersion);
                        try {
                            // A failed save is recorded and the loop moves on to the next item.
                            picklist.saveOrThrow();
                        } catch (final Exception e2) {
                            errors.addException(e2);
                        }
                    }
                    // picklist is null when the customer location was missing. ChangeSync
                    // therefore runs only for an item that reached the save step and that
                    // isPersisted then reports as stored.
                    if (picklist != null && picklist.isPersisted()) {
                        new ChangeSync(picklist).sync(apiToken, session, errors, context);
                    }
                } else {
                    // No lookups run on this path, so an archived item is removed even when its
                    // customer location is unknown locally.
                    DatabaseTables.PICKLISTS.deleteWhere("syncId=?", item.syncId);
                }
                // Runs once per item on every branch: after a delete, a warning, or a save.
                tracker.d();
            }
            tracker.a(response);
            // Only response.cursor is read here. A null cursor ends the loop without calling
            // savePageToken.
            savedPageToken = response.cursor;
            if (savedPageToken != null) {
                savePageToken(context, "picklist", savedPageToken);
            }
        } while (savedPageToken != null);
    }

}
