/*
 * Downloads pig samples page by page from the pig_samples endpoint and stores each one as a local
 * PigSample row linked to its local pig. A page token is saved after every page whose response
 * carries one, including the last page, so the next run resumes there and omits active_only. A
 * sample whose pig is not stored locally is skipped with a warning, and a failed save is recorded
 * without stopping the page.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.PigSampleDecoders;
import app.api.PigTypeRecord;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.model.ApiToken;
import app.model.PigSample;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class PigSampleSync extends BaseSyncTask {

    /**
     * Shared instance handed to commitOperation at construction; the rows that are saved are built
     * as fresh PigSample objects per item.
     */
    public static final @NotNull PigSample contentFactory = new PigSample();

    @Override
    public void sync(@NotNull ApiToken token, @NotNull DatabaseSession session, @NotNull SyncResultHolder errors,
                            final @NotNull Context appContext) throws org.json.JSONException, java.io.IOException {
        final M_2 commitOperation = new M_2(appContext, contentFactory);
        String next = getPageToken(appContext, "PigSample");
        // Only active samples are requested on a first full sync
        final Boolean activeOnly = next == null ? Boolean.TRUE : null;

        do {
            // Checked before every page so a long paged download renews the token before a request
            // goes out with an expired one.
            if (token.isExpired())
                SessionGuard.renew(token);

            @Nullable String pt = next != null ? next : null;
            final SupportMessage authToken = token.getToken();
            okhttp3.HttpUrl.Builder builder = BaseApiRequest.buildUrl("/api/v2", "pig_samples");
            if (pt != null)
                builder.addQueryParameter("page_token", pt);

            if (activeOnly != null)
                builder.addQueryParameter("active_only", activeOnly.toString());

            // commitOperation gets b with each page before its items, d once per item and a after
            // the page's items.
            final PagedResponse<PigTypeRecord> records = PagedResponse.fromResponse(ClientUtils.toJson(builder, authToken), "pig_samples", PigSampleDecoders.DECODER);
            commitOperation.b(records);
            for (PigTypeRecord data : records.items) {
                // Samples refer to their pig by the server's id, so it is mapped to the local row
                // id; a sample that arrives before its pig is dropped, not deferred.
                Long pigId = findLocalId(DatabaseTables.PIGS, data.pigId);
                if (pigId == null) {
                    errors.addWarning(new IllegalStateException("Pig '" + data.pigId + "' cannot be found"));
                    commitOperation.d();
                    continue;
                }

                PigSample model = new PigSample();
                // Loads any stored row with this sync id so the save updates it instead of
                // inserting a duplicate.
                loadExisting(model, data.id, session);
                model.setValue(pigId, "pigId");
                model.setValue(data.type, "type");
                model.setValue(data.barcode, "barcode");
                model.setValue(data.remark, "remark");
                model.setValue(data.createdAt, "createdAt");
                model.setValue(data.createdById, "createdBySyncId");
                model.setSyncVersion(data.updatedAt);
                try {
                    model.saveOrThrow();
                } catch (Exception e) {
                    errors.addException(e);
                    continue;
                } finally {
                    // Runs for both saved and failed items, including after the continue in the
                    // catch, so each item gets exactly one call, matching the explicit call on the
                    // skip path above.
                    commitOperation.d();
                }
            }
            commitOperation.a(records);

            // Stops after the page flagged last even when that page still carries a next token.
            next = records.isLast ? null : records.nextToken;
            if (records.nextToken != null)
                savePageToken(appContext, "PigSample", records.nextToken);
        } while (next != null);
    }
}
