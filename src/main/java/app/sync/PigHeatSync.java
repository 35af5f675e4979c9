/*
 * Downloads pig heat records page by page into local EntityKind(3) rows tied to local pigs. A
 * record whose pig is unknown becomes a warning. A stored record is rewritten only when it is new
 * locally or its syncVersion differs from the server's. The next-page token is stored under
 * "PigHeat" after each page, and lastPage decides when paging stops.
 */
package app.sync;

import android.content.Context;

import app.api.BaseApiRequest;
import app.api.VaccinationResource;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.EntityKind;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;
import app.util.Strings;
import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;
import java.util.Objects;

public final class PigHeatSync extends BaseSyncTask {

    public static final EntityKind factory = new EntityKind(3);

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession session,
                        SyncResultHolder errors, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 tracker = new M_2(context, factory);
        String savedPageToken = loadPageToken(context, "PigHeat");
        // Only a run that starts without a stored token sends active_only=true, and it sends it on
        // every page of that run.
        Boolean someActive = savedPageToken == null ? true : null;
        do {
            if (apiToken.isExpired()) SessionGuard.refresh(apiToken);
            SupportMessage credentials = apiToken.getToken();
            okhttp3.HttpUrl.Builder request = BaseApiRequest.create("/api/v2", "pig_heats");
            if (savedPageToken != null) {
                request.addQueryParameter("page_token", savedPageToken);
            }
            if (someActive != null) {
                request.addQueryParameter("active_only", someActive.toString());
            }
            PagedResponse response = PagedResponse.fromResponse(
                    ClientUtils.fetch(request, credentials), "pig_heats", VaccinationResource.CREATOR);
            tracker.b(response);
            for (VaccinationResource heat : (ArrayList<VaccinationResource>) response.items) {
                Long pigId = findIdBySyncId(DatabaseTables.PIGS, heat.pigSyncId);
                if (pigId == null) {
                    errors.addWarning(new IllegalStateException(Strings.appendAll(new StringBuilder("Pig '"),
                            heat.pigSyncId, "' cannot be found")));
                } else {
                    EntityKind entity = new EntityKind(3);
                    loadBySyncId(entity, heat.syncId, session);
                    // Example: a stored heat whose syncVersion matches the server copy is left as
                    // it is, and tracker.d() still runs for it.
                    if (!entity.isPersisted() || !JsonHelpers.equalsNullSafe(
                            entity.getSyncVersion(), heat.syncVersion)) {
                        entity.setValue(heat.remark, "remark");
                        entity.setValue(pigId, "pigId");
                        entity.setValue(heat.createdAt, "createdAt");
                        Boolean inHeat = heat.inHeat;
                        // A null inHeat throws here, before the try, so it ends the whole sync
                        // instead of being collected in errors.
                        Objects.requireNonNull(inHeat);
                        entity.setValue(inHeat, "inHeat");
                        entity.setSyncVersion(heat.syncVersion);
                        try {
                            entity.saveOrThrow();
                        } catch (final Exception e) {
                            errors.addException(e);
                        }
                    }
                }
                tracker.d();
            }
            tracker.a(response);
            // lastPage ends the loop, while the token stored below is taken from nextPageToken
            // whenever it is non-null.
            savedPageToken = response.lastPage ? null : (String) response.nextPageToken;
            String nextPageToken = (String) response.nextPageToken;
            if (nextPageToken != null) {
                savePageToken(context, "PigHeat", nextPageToken);
            }
        } while (savedPageToken != null);
    }

}
