/*
 * Mirrors pig distributions from the server into the local table, one page at a time. Items with
 * deletedAt set are removed by sync id. The others need a local customer location; they are then
 * saved and passed to ChangeSync with 1 as its second argument. The performingAllotment flag is
 * written in two steps around that ChangeSync call. The next-page token is stored under
 * "pigDistribution" after every page.
 */
package app.sync;

import android.content.Context;

import app.api.BaseApiRequest;
import app.api.PigBatchResource;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.model.ApiToken;
import app.model.PigDistribution;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;
import app.util.Strings;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;

public final class PigDistributionSync extends BaseSyncTask {

    public static final PigDistribution factory = new PigDistribution();

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession session,
                        SyncResultHolder errors, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 tracker = new M_2(context, factory);
        String savedPageToken = loadPageToken(context, "pigDistribution");
        // active_only=true is sent on every page, but only when the run started with no stored
        // token.
        Boolean someActive = savedPageToken == null ? true : null;
        do {
            if (apiToken.isExpired()) SessionGuard.refresh(apiToken);
            SupportMessage credentials = apiToken.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.create("/api/v2", "pig_distributions");
            if (savedPageToken != null) {
                request.addQueryParameter("page_token", savedPageToken);
            }
            if (someActive != null) {
                request.addQueryParameter("active_only", someActive.toString());
            }
            PagedResponse response = PagedResponse.fromResponse(
                    ClientUtils.fetch(request, credentials), "pig_distributions", PigBatchResource.CREATOR);
            tracker.b(response);
            for (PigBatchResource batch : (ArrayList<PigBatchResource>) response.items) {
                PigDistribution dist = null;
                if (batch.deletedAt == null) {
                    Long customerLocationId = findIdBySyncId(DatabaseTables.CUSTOMER_LOCATIONS,
                            batch.customerLocation.syncId);
                    // A missing location adds a warning and leaves dist null, which makes the
                    // ChangeSync block below skip this item.
                    if (customerLocationId == null) {
                        IllegalStateException exception = new IllegalStateException(Strings.appendAll(new StringBuilder("Customer location '"),
                                batch.customerLocation.syncId, "' cannot be found"));
                        errors.addWarning(exception);
                    } else {
                        dist = new PigDistribution();
                        // Fills dist from any stored row with this sync id, so the setters
                        // overwrite that row's fields.
                        loadBySyncId(dist, batch.syncId, session);
                        dist.setValue(batch.name, "name");
                        dist.setValue(batch.groupSize, "groupSize");
                        dist.setValue(batch.testGroupCount, "testGroupCount");
                        dist.setValue(batch.minWeight, "minWeight");
                        dist.setValue(batch.maxWeightVariance, "maxWeightVariance");
                        dist.setValue(customerLocationId, "customerLocationId");
                        dist.setValue(batch.createdAt, "createdAt");
                        dist.setSyncVersion(batch.syncVersion);
                        // Only a true flag is written before the save. A false flag from the
                        // server is applied after ChangeSync, so until then the row keeps the
                        // value it was loaded with.
                        if (batch.performingAllotment) {
                            dist.setValue(true, "performingAllotment");
                        }
                        try {
                            dist.saveOrThrow();
                        } catch (final Exception e) {
                            errors.addException(e);
                        }
                    }
                    if (dist != null && dist.isPersisted()) {
                        new ChangeSync(dist, 1).sync(apiToken, session, errors, context);
                        // This is the second step of the flag. For a false flag, the row is
                        // updated only after ChangeSync has run, and it is saved again with
                        // save(false, true) instead of saveOrThrow.
                        if (!batch.performingAllotment) {
                            dist.setValue(false, "performingAllotment");
                            dist.save(false, true);
                        }
                    }
                } else {
                    // No customer-location lookup runs on this path, so a deleted item is removed
                    // even when its location is unknown locally.
                    DatabaseTables.PIG_DISTRIBUTIONS.deleteWhere("syncId=?", batch.syncId);
                }
                // Called once per item, whichever branch the item took.
                tracker.d();
            }
            tracker.a(response);
            // The loop stops on lastPage, but the token stored below comes from nextPageToken
            // alone and is saved whenever it is non-null.
            savedPageToken = response.lastPage ? null : (String) response.nextPageToken;
            String nextPageToken = (String) response.nextPageToken;
            if (nextPageToken != null) {
                savePageToken(context, "pigDistribution", nextPageToken);
            }
        } while (savedPageToken != null);
    }

}
