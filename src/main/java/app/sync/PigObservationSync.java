/*
 * Downloads pig observations page by page and stores each one against a local pig and a local
 * EMPTY_TABLE row found by the observation sync id. Items missing either reference become warnings
 * and are not saved; this task has no delete path. The next-page token is stored under
 * "PigObservation" after each page. After paging, a cleanup deletes EMPTY_TABLE rows that match
 * two combined filters.
 */
package app.sync;

import android.content.Context;

import androidx.lifecycle.e0_2;

import app.api.BaseApiRequest;
import app.api.WeighingResource;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.util.Strings;
import app.model.ApiToken;
import app.model.PigObservation;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;

public final class PigObservationSync extends BaseSyncTask {

    public static final PigObservation factory = new PigObservation();

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession session,
                        SyncResultHolder errors, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 tracker = new M_2(context, factory);
        String savedPageToken = loadPageToken(context, "PigObservation");
        // active_only=true goes out on every page, but only in a run that started with no stored
        // token.
        Boolean someActive = savedPageToken == null ? true : null;
        do {
            if (apiToken.isExpired()) SessionGuard.refresh(apiToken);
            SupportMessage credentials = apiToken.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.create("/api/v2", "pig_observations");
            if (savedPageToken != null) {
                request.addQueryParameter("page_token", savedPageToken);
            }
            if (someActive != null) {
                request.addQueryParameter("active_only", someActive.toString());
            }
            PagedResponse response = PagedResponse.fromResponse(
                    ClientUtils.fetch(request, credentials), "pig_observations", WeighingResource.FACTORY);
            tracker.b(response);
            for (WeighingResource weight : (ArrayList<WeighingResource>)response.items) {
                // The pig must resolve first. When it does not, the observation lookup is skipped,
                // so each item yields at most one warning.
                Long pigId = findIdBySyncId(DatabaseTables.PIGS, weight.pigSyncId);
                if (pigId == null) {
                    IllegalStateException exception = new IllegalStateException(Strings.concat(
                            "Pig '", weight.pigSyncId, "' cannot be found"));
                    errors.addWarning(exception);
                } else {
                    Long observationId = findIdBySyncId(DatabaseTables.EMPTY_TABLE,
                            weight.observationSyncId);
                    if (observationId == null) {
                        IllegalStateException exception = new IllegalStateException(Strings.concat(
                                "Observation '", weight.observationSyncId, "' cannot be found"));
                        errors.addWarning(exception);;
                    } else {
                        PigObservation model = new PigObservation();
                        // Fills model from any stored row with this sync id, so the setters
                        // overwrite that row's fields.
                        loadBySyncId(model, weight.syncId, session);
                        model.setValue(pigId, "pigId");
                        // The observation id and createdAt go through their own setters here
                        // rather than through setValue.
                        model.setObservationId(observationId);
                        model.setValue(weight.remark, "remark");
                        model.setCreatedAt(weight.createdAt);
                        model.setValue(weight.finishedAt, "finishedAt");
                        model.setValue(weight.finishRemark, "finishRemark");
                        model.setSyncVersion(weight.syncVersion);
                        try {
                            model.saveOrThrow();
                        } catch (final Exception e) {
                            errors.addException(e);
                        }
                    }
                }
                tracker.d();
            }
            tracker.a(response);
            // Paging stops on lastPage, but nextPageToken is stored whenever it is non-null, even
            // on the last page.
            savedPageToken = response.lastPage ? null : (String) response.nextPageToken;
            String nextPageToken = (String) response.nextPageToken;
            if (nextPageToken != null) {
                savePageToken(context, "PigObservation", nextPageToken);
            }
        } while (savedPageToken != null);
        // Remove observations without sync id that are not referenced by any culling
        SqlFilter[] arrayOfSqlFilter = new SqlFilter[2];
        // PigCullingSync's cleanup uses this same filter on its own. This delete adds the
        // not-exists condition on PIG_CULLINGS, linked through pigCullings.reasonId and
        // observations._id.
        arrayOfSqlFilter[0] = e0_2.z("observations", "syncId");
        arrayOfSqlFilter[1] = SqlFilter.notExists(DatabaseTables.PIG_CULLINGS.having(
                new SqlFilter[]{e0_2.j("pigCullings", "reasonId",
                        "observations", "_id")}));
        // Runs once after all pages, so every observation saved above is already in the table when
        // the filter is evaluated.
        DatabaseTables.EMPTY_TABLE.having(arrayOfSqlFilter).delete2();
    }

}
