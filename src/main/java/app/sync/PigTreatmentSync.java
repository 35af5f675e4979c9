/*
 * Downloads pig treatments page by page from the v2 API and writes each one as a local
 * PigTreatment row linked to the local pig, an optional pig observation and a treatment id. Each
 * page's next token is persisted under "PigTreatment". A stored token makes the next run start at
 * that page and drops the active_only filter. Records whose referenced rows are missing locally
 * become warnings and are skipped, while save failures are collected as exceptions and the loop
 * carries on.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.TreatmentRecord;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.databinding.adapters.ViewUtils;
import app.db.DatabaseSession;
import app.model.ApiToken;
import app.model.PigTreatment;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;

public final class PigTreatmentSync extends BaseSyncTask {
    public static final PigTreatment treatmentWriter = new PigTreatment();

    @Override
    public void sync(ApiToken token, DatabaseSession session, SyncResultHolder holder, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 rateLimiter = new M_2(context, treatmentWriter);
        String cursor = loadToken(context, "PigTreatment");
        // Without a stored page token only active records are requested
        Boolean activeOnly = cursor == null ? Boolean.TRUE : null;
        String pageToken = null;
        do {
            // The token is checked before every page request, so a long paging run refreshes it if
            // it expires part-way through.
            if (token.isExpired()) {
                SessionGuard.refresh(token);
            }
            if (cursor != null) {
                pageToken = cursor;
            }
            SupportMessage credentials = token.getToken();
            okhttp3.HttpUrl.Builder url = BaseApiRequest.buildUrl("/api/v2", "pig_treatments");
            if (pageToken != null) {
                url.addQueryParameter("page_token", pageToken);
            }
            if (activeOnly != null) {
                url.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse page = PagedResponse.fetch(ClientUtils.toJson(url, credentials), "pig_treatments", TreatmentRecord.parser);
            rateLimiter.b(page);
            for (TreatmentRecord record : (ArrayList<TreatmentRecord>) page.items) {
                Long pigId = findId(DatabaseTables.PIGS, record.pigSyncId);
                // The label lets an unresolved observation leave the block with break and still
                // reach rateLimiter.d() below for this record.
                handleRecord:
                {
                    if (pigId == null) {
                        holder.addWarning(new IllegalStateException(ViewUtils.buildMessage(new StringBuilder("Pig '"), record.pigSyncId, "' cannot be found")));
                    } else {
                        Long pigObservationId;
                        if (record.pigObservationSyncId != null) {
                            pigObservationId = findId(DatabaseTables.PIG_OBSERVATIONS, record.pigObservationSyncId);
                            if (pigObservationId == null) {
                                holder.addWarning(new IllegalStateException(ViewUtils.buildMessage(new StringBuilder("Pig observation '"), record.pigObservationSyncId, "' cannot be found")));
                                break handleRecord;
                            }
                        } else {
                            // A null observation sync id is allowed and stores a null
                            // pigObservationId. Only an id that is given but cannot be resolved
                            // skips the record.
                            pigObservationId = null;
                        }
                        Long treatmentId = findId(DatabaseTables.TREATMENTS, record.treatmentSyncId);
                        if (treatmentId == null) {
                            holder.addWarning(new IllegalStateException(ViewUtils.buildMessage(new StringBuilder("Treatment '"), record.treatmentSyncId, "' cannot be found")));
                        } else {
                            PigTreatment treatment = new PigTreatment();
                            assignSyncId(treatment, record.syncId, session);
                            treatment.setValue(pigId, "pigId");
                            treatment.setValue(pigObservationId, "pigObservationId");
                            treatment.setValue(treatmentId, "treatmentId");
                            treatment.setValue(record.createdAt, "createdAt");
                            treatment.setValue(record.finishedAt, "finishedAt");
                            // The row is saved on every run whatever updatedAt holds; updatedAt is
                            // only recorded as the sync version.
                            treatment.setSyncVersion(record.updatedAt);
                            try {
                                treatment.saveOrThrow();
                            } catch (Exception ex) {
                                holder.addException(ex);
                            }
                        }
                    }
                }
                rateLimiter.d();
            }
            rateLimiter.a(page);
            // Trace: a first page with done=false and token "t1" sets cursor to "t1", so the next
            // request sends page_token=t1. A page with done=true ends the loop even when it
            // carries a token.
            cursor = page.done ? null : (String) page.nextPageToken;
            String nextPageToken = (String) page.nextPageToken;
            // The token is saved even from the final page, so the next run's first request resumes
            // from it instead of from the beginning.
            if (nextPageToken != null) {
                saveToken(context, "PigTreatment", nextPageToken);
            }
        } while (cursor != null);
    }
}
