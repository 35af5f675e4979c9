/*
 * Pulls enum values from the enum_values endpoint page by page and mirrors them into the local
 * enum value and translation tables. Items without a startDate are upserted by sync id together
 * with their per-locale translations; items with a startDate are deleted locally by sync id.
 * Paging and the stored page token follow the same pattern as the other sync tasks.
 */
package app.sync;

import app.api.BaseApiRequest;
import app.api.Attachment;
import app.api.Report;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.QueryBuilder;
import app.farm.util.StringUtils;
import app.model.ApiToken;
import app.model.EntityKind;
import app.model.EnumValueTranslation;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.ui4.ClientUtils;

import android.content.Context;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;

public final class EnumValueSync extends BaseSyncTask {
    /**
     * Shared model instance handed to the M_2 helper at the start of each run.
     */
    public static final EntityKind enumValueStore = new EntityKind(0);

    @Override
    public final void sync(ApiToken apiToken, DatabaseSession session, SyncResultHolder reporter, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 adapter = new M_2(context, EnumValueSync.enumValueStore);
        String storedPage = BaseSyncTask.getPageToken(context, "enumValue");
        // Only a fresh sync without a stored page token asks for active records only
        Boolean activeOnly = storedPage == null ? Boolean.TRUE : null;
        String currentPage = null;
        do {
            if (apiToken.isExpired()) {
                SessionGuard.refreshToken(apiToken);
            }
            if (storedPage != null) {
                currentPage = storedPage;
            }
            SupportMessage token = apiToken.getToken();
            io.sentry.android.core.G_2 factory = Report.FACTORY;
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "enum_values");
            if (currentPage != null) {
                request.addQueryParameter("page_token", currentPage);
            }
            if (activeOnly != null) {
                request.addQueryParameter("active_only", activeOnly.toString());
            }
            PagedResponse response = PagedResponse.parse(
                    ClientUtils.toJson(request, token),
                    "enum_values",
                    Report.FACTORY
            );

            adapter.b(response);

            for (Report entity : (ArrayList<Report>) response.items) {
                // A null startDate means the value is kept and upserted; a set startDate sends it
                // to the delete branch below.
                if (entity.startDate == null) {

                    EntityKind newEntity = new EntityKind(0);
                    BaseSyncTask.loadBySyncId(newEntity, entity.id, session);
                    newEntity.set(entity.name, "type");
                    newEntity.set(entity.description, "groupCode");
                    newEntity.set(entity.period, "itemCode");
                    newEntity.setSyncVersion(entity.endDate);

                    // If the enum value fails to save, its translations are skipped too, since
                    // they need its id. adapter.d() is still called first, so every item, failed
                    // or not, gets one call.
                    try {
                        newEntity.saveOrThrow();
                    } catch (Exception e) {
                        reporter.addException(e);
                        adapter.d();
                        continue;
                    }

                    for (Attachment translation : entity.attachments) {

                        // Translations are looked up within this enum value by locale
                        // (translation.locale), and a new one is created when that locale has no row
                        // yet.
                        QueryBuilder qb = new QueryBuilder();
                        qb.where("enumValueId=?", newEntity.getId());
                        qb.from("enumValueTranslations");

                        EnumValueTranslation foundValue = (EnumValueTranslation) new EntityQuery(qb, 19).findBy(translation.locale, "locale");
                        if (foundValue == null) {

                            foundValue = new EnumValueTranslation();
                            Long keyId = newEntity.getId();
                            foundValue.set(keyId, "enumValueId");
                            foundValue.set(translation.locale, "locale");
                        }
                        // Name and description pass through StringUtils.clean before storing, and
                        // the sync version is written through set rather than setSyncVersion.
                        foundValue.set(StringUtils.clean(translation.name), "name");
                        foundValue.set(StringUtils.clean(translation.description), "description");
                        foundValue.set(translation.updatedAt, "syncVersion");
                        // A failed translation save is not caught here, so it leaves sync and the
                        // remaining items and pages are not processed.
                        foundValue.saveOrThrow();
                    }

                } else {
                    DatabaseTables.ENUM_VALUES.deleteWhere("syncId=?", entity.id);
                }

                adapter.d();
            }

            adapter.a(response);

            // The loop continues only while a page that is not the last supplies a token; any
            // token sent is saved, even on the last page.
            boolean isLast = response.isLast;
            storedPage = null;
            if (!isLast) {
                storedPage = (String) response.nextPageToken;
            }
            String nextPageToken = (String) response.nextPageToken;
            if (nextPageToken != null) {
                BaseSyncTask.savePageToken(context, "enumValue", nextPageToken);
            }
        } while (storedPage != null);
    }
}
