/*
 * Downloads vaccination sessions from the paged vaccination_sessions endpoint, decoded with the
 * TimestampedRecord factory, and upserts local VaccinationSessionRecord rows by sync id. An item
 * is rewritten only when it is new locally or its stored sync version differs from updatedAt. In
 * that case entryType, finishedAt and the version are set, and save errors go to the report.
 * Paging resumes from the "VaccinationSession" sync token and updates it after every page.
 */
package app.sync;

import app.api.ApiModelDecoder;
import app.api.BaseApiRequest;
import app.api.TimestampedRecord;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.db.DatabaseSession;
import app.ui4.ClientUtils;
import app.model.ApiToken;
import app.model.VaccinationSessionRecord;
import app.api.PagedResponse;
import app.api.action.SessionGuard;
import app.farm.util.JsonHelpers;
import app.cache.holder.SyncResultHolder;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;

public final class VaccinationSessionSyncTask extends BaseSyncTask {
    public static final VaccinationSessionRecord vaccinationSessions = new VaccinationSessionRecord();

    @Override
    public final void sync(ApiToken token, DatabaseSession session, SyncResultHolder report, Context context) throws java.io.IOException, org.json.JSONException {
        M_2 progress = new M_2(context, vaccinationSessions);
        String syncToken = getSyncToken(context, "VaccinationSession");
        // Only a run that starts with no stored token asks for active items only.
        Boolean activeOnly = syncToken == null ? Boolean.TRUE : null;
        String pageToken = null;
        do {
            if (token.isExpired()) {
                SessionGuard.ensureValid(token);
            }
            if (syncToken != null) {
                pageToken = syncToken;
            }
            ApiModelDecoder decoder = TimestampedRecord.FACTORY;
            SupportMessage authToken = token.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "/vaccination_sessions");
            if (pageToken != null) {
                request.addQueryParameter("page_token", pageToken);
            }
            if (activeOnly != null) {
                request.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse response = PagedResponse.fetchPage(ClientUtils.toJson(request, authToken), "vaccination_sessions", TimestampedRecord.FACTORY);
            progress.b(response);
            for (TimestampedRecord apiSession : (ArrayList<TimestampedRecord>) response.items) {
                VaccinationSessionRecord record = new VaccinationSessionRecord();
                findSyncId(record, apiSession.id, session);
                // For example, a stored version equal to updatedAt leaves the row untouched and
                // nothing is written.
                if (!record.isPersisted() || !JsonHelpers.equalsNullSafe(record.getSyncVersion(), apiSession.updatedAt)) {
                    // entryType is stored as the text produced by String.valueOf.
                    record.setValue(String.valueOf(apiSession.entryType), "entryType");
                    record.setSyncVersion(apiSession.updatedAt);
                    record.setValue(apiSession.finishedAt, "finishedAt");
                    try {
                        record.saveOrThrow();
                    } catch (Exception e) {
                        report.addException(e);
                    }
                }
                progress.d();
            }
            progress.a(response);
            // On the last page the loop ends, but a non-null nextPageToken is still stored below,
            // so the next run resumes from it.
            if (response.isLastPage) {
                syncToken = null;
            } else {
                syncToken = (String) response.nextPageToken;
            }
            String nextPageToken = (String) response.nextPageToken;
            if (nextPageToken != null) {
                setSyncToken(context, "VaccinationSession", nextPageToken);
            }
        } while (syncToken != null);
    }
}
