/*
 * Downloads pig cullings page by page and stores each one against a local pig and, when the server
 * names one, a local reason row in EMPTY_TABLE. Items whose pig or named reason cannot be resolved
 * are reported as warnings and are not saved. This task has no delete path for cullings. The
 * next-page token is stored under "PigCulling" after each page. Once paging finishes, EMPTY_TABLE
 * rows matching a filter built on observations.syncId are deleted.
 */
package app.sync;

import android.content.Context;

import androidx.lifecycle.e0_2;

import app.api.BaseApiRequest;
import app.api.PigDistributionResource;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.model.ApiToken;
import app.model.PigCulling;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;
import app.util.Strings;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;

public final class PigCullingSync extends BaseSyncTask {

    public static final PigCulling factory = new PigCulling();

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession session,
                        SyncResultHolder errors, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 tracker = new M_2(context, factory);
        String savedPageToken = loadPageToken(context, "PigCulling");
        // Only a run that starts without a stored token sends active_only=true, and it then sends
        // it on every page of that run.
        Boolean someActive = savedPageToken == null ? true : null;
        do {
            if (apiToken.isExpired()) SessionGuard.refresh(apiToken);
            SupportMessage credentials = apiToken.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.create("/api/v2", "pig_cullings");
            if (savedPageToken != null) {
                request.addQueryParameter("page_token", savedPageToken);
            }
            if (someActive != null) {
                request.addQueryParameter("active_only", someActive.toString());
            }
            PagedResponse response = PagedResponse.fromResponse(
                    ClientUtils.fetch(request, credentials), "pig_cullings", PigDistributionResource.FACTORY);
            tracker.b(response);
            for (PigDistributionResource cull : (ArrayList<PigDistributionResource>)response.items) {
                // A null result means no local pig carries this sync id, and the culling is
                // skipped with a warning.
                Long pigId = findIdBySyncId(DatabaseTables.PIGS, cull.pigSyncId);
                if (pigId == null) {
                    errors.addWarning(new IllegalStateException(Strings.appendAll(new StringBuilder("Pig '"),
                            cull.pigSyncId, "' cannot be found")));
                } else {
                    PigCulling culling = new PigCulling();
                    // The row is loaded before the reason lookup, so a reasonId already stored on
                    // it survives when the server sends no reason.
                    loadBySyncId(culling, cull.syncId, session);
                    Long observationId = findIdBySyncId(DatabaseTables.EMPTY_TABLE, cull.reasonSyncId);
                    // There are three outcomes. If the reason resolves, the row is saved with
                    // reasonId. If no reason is given (reasonSyncId is null), the row is saved
                    // without touching reasonId. If a reason is named but not found locally, a
                    // warning is added and nothing is saved.
                    if (observationId != null || cull.reasonSyncId == null) {
                        if (observationId != null) {
                            culling.setValue(observationId, "reasonId");
                        }
                        culling.setValue(pigId, "pigId");
                        culling.setValue(cull.culledOn, "culledOn");
                        culling.setValue(cull.comment, "comment");
                        culling.setValue(cull.createdAt, "createdAt");
                        culling.setSyncVersion(cull.syncVersion);
                        try {
                            culling.saveOrThrow();
                        } catch (final Exception e) {
                            errors.addException(e);
                        }
                    } else {
                        errors.addWarning(new IllegalStateException(Strings.appendAll(new StringBuilder("Observation '"),
                                cull.reasonSyncId, "' cannot be found")));
                    }
                }
                tracker.d();
            }
            tracker.a(response);
            // lastPage decides when the loop ends. The token saved below, though, is read from
            // nextPageToken alone, so a last page that still carries a token stores it for the
            // next run.
            savedPageToken = response.lastPage ? null : (String) response.nextPageToken;
            String nextPageToken = (String) response.nextPageToken;
            if (nextPageToken != null) {
                savePageToken(context, "PigCulling", nextPageToken);
            }
        } while (savedPageToken != null);
        // Runs once after all pages are processed, not once per page.
        DatabaseTables.EMPTY_TABLE.having(new SqlFilter[]{e0_2.z("observations", "syncId")}).delete2();
    }

}
