/*
 * Pulls feeds from the paged "/api/v2/feeds" endpoint and mirrors them into the local database,
 * together with their per-locale translations and their pig-category links. Each page is fetched
 * with a resumable page token and parsed into FeedItem records. Archived items delete the matching
 * local feed. Other items are inserted or updated when their updatedAt differs from the stored
 * sync version, and then their translations and category rows are reconciled. After each page the
 * next token is persisted under "Feed" so that a later run starts from it.
 */
package app.sync;

import android.content.Context;

import androidx.lifecycle.e0_2;

import app.api.ApiModelDecoder;
import app.api.Attachment;
import app.api.BaseApiRequest;
import app.api.BaseRecord;
import app.api.FeedItem;
import app.api.PagedResponse;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.ApiToken;
import app.model.FeedRecord;
import app.model.FeedTranslationRecord;
import app.model.SyncTable;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQueries;
import app.ui4.ClientUtils;
import kotlin.collections.ArraysKt;
import app.util.ListUtils;
import kotlin.jvm.functions.Function0;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.ListIterator;
import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

public final class FeedSync extends BaseSyncTask {
  public static final FeedRecord feedEntity;

  static {
    feedEntity = new FeedRecord();
  }

  @Override
  public final void sync(ApiToken auth, DatabaseSession dst, SyncResultHolder errors, Context context) throws org.json.JSONException, java.io.IOException {
    Intrinsics.checkNotNullParameter(context, "context");
    FeedRecord feedEntity = FeedSync.feedEntity;
    M_2 csv = new M_2(context, feedEntity);
    // With no stored token, this run starts from the first page and asks the server for active
    // feeds only; a stored token resumes paging and the filter is dropped.
    String syncToken = BaseSyncTask.getSyncToken(context, "Feed");
    Boolean activeOnly;
    if (syncToken == null) {
      activeOnly = Boolean.TRUE;
    } else {
      activeOnly = null;
    }
    String pageToken = null;
    do {
      // Checked before every page request because a long paging run can outlast the session.
      if (auth.isExpired()) {
        SessionGuard.refreshIfExpired(auth);
      }
      // pageToken keeps the last non-null token; once the last page sets syncToken to null the
      // loop exits, so that stale value is never sent again.
      if (syncToken != null) {
        pageToken = syncToken;
      }
      SupportMessage token = auth.getToken();
      ApiModelDecoder adapter = BaseRecord.ADAPTER;
      okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "feeds");
      if (pageToken != null) {
        request.addQueryParameter("page_token", pageToken);
      }
      if (activeOnly != null) {
        request.addQueryParameter("active_only", activeOnly.toString());
      }
      PagedResponse response = PagedResponse.parse(ClientUtils.toJson(request, token), "feeds", BaseRecord.ADAPTER);
      csv.b(response);
      ArrayList items = (ArrayList) response.items;
      for (FeedItem data : (ArrayList<FeedItem>) items) {
        Date archivedAt = data.archivedAt;
        String syncId = data.id;
        // Items with archivedAt set skip the upsert entirely and only delete the local feed whose
        // syncId matches.
        if (archivedAt == null) {
          FeedRecord feed = new FeedRecord();
          BaseSyncTask.loadBySyncId(feed, syncId, dst);
          boolean isPersisted = feed.isPersisted();
          Date updatedAt = data.updatedAt;
          // When a stored feed already carries this updatedAt, the whole update is skipped,
          // translations and categories included.
          if (!isPersisted || !Intrinsics.areEqual(feed.getSyncVersion(), updatedAt)) {
            feed.setValue(data.code, "code");
            feed.setValue(data.color, "color");
            feed.setValue(data.dryMatter, "dryMatter");
            feed.setValue(data.energyContent, "energyContents");
            feed.setSyncVersion(updatedAt);
            feed.setValue(data.createdAt, "createdAt");
            // Read before saving; it later decides whether translations and categories are looked
            // up or simply created.
            boolean isNew = feed.isNew();
            // A failed feed save is recorded; a new feed that could not be saved is skipped, while
            // a stored feed's translations and categories are still processed.
            try {
              feed.saveOrThrow();
            } catch (Exception e) {
              errors.addException(e);
              if (isNew) {
                // Called here because continue skips the same call at the end of the loop body, so
                // each item reaches it exactly once.
                csv.d();
                continue;
              }
            }
            ListIterator it = data.translations.listIterator(0);
            while (true) {
              ListIterator iter = it;
              if (!iter.hasNext()) {
                break;
              }
              Attachment tr = (Attachment) iter.next();
              FeedTranslationRecord trEntity;
              // A new feed cannot have stored translations, so none are queried; for an existing
              // feed the row is matched by feedId and locale, or a fresh one is made when none
              // matches.
              if (isNew) {
                trEntity = new FeedTranslationRecord();
              } else {
                QueryBuilder builder = new QueryBuilder();
                builder.addWhere("feedId=?", feed.getId());
                builder.setTable("feedTranslations");
                QueryBuilder localeQuery = new EntityQuery(builder, 24).where("locale=?", new Object[]{tr.locale});
                Function0 factory = FeedTranslationRecord::new;
                Model found = PigQueries.queryFirst(localeQuery, factory);
                if (found == null) {
                  found = (Model) factory.invoke();
                }
                trEntity = (FeedTranslationRecord) found;
              }
              // feedId and locale are written only on new rows because they form the lookup key. A
              // null locale throws IllegalArgumentException, which nothing here catches, so it
              // ends the whole sync.
              if (trEntity.isNew()) {
                Number number = feed.getId();
                Intrinsics.checkNotNullExpressionValue(number, "id(...)");
                trEntity.setValue(number.longValue(), "feedId");
                String trName = tr.locale;
                if (trName == null) {
                  throw new IllegalArgumentException("Required value was null.");
                }
                trEntity.setValue(trName, "locale");
              }
              trEntity.setValue(tr.name, "name");
              trEntity.setValue(tr.description, "description");
              trEntity.setSyncVersion(tr.updatedAt);
              // Not wrapped in a try, so a failed translation save propagates out of sync instead
              // of being recorded.
              trEntity.saveOrThrow();
            }
            if (isNew) {
              // A new feed has no category rows yet, so every listed category is inserted as a
              // link.
              for (String entry : (Iterable<String>) data.pigCategories) {
                SyncTable resource = new SyncTable(2);
                Number id = feed.getId();
                Intrinsics.checkNotNullExpressionValue(id, "id(...)");
                resource.setValue(id.longValue(), "feedId");
                Intrinsics.checkNotNull(entry);
                resource.setValue(entry, "pigCategory");
                resource.saveOrThrow();
              }
            } else {
              // drop stored categories that the server no longer lists
              QueryBuilder deleteQuery = e0_2.l("feedPigCategories");
              deleteQuery.addWhere("feedId=?", feed.getId());
              SqlFilter[] filters = new SqlFilter[1];
              SqlFilter filter = new SqlFilter("pigCategory");
              filter.negated = true;
              java.util.List categories = data.pigCategories;
              filter.inValues(categories);
              filters[0] = filter;
              ArrayList args = (ArrayList) deleteQuery.whereArgs;
              // Appends a negated membership filter on pigCategory to the delete, so only rows
              // whose category is absent from the server list are removed; with stored {A, B} and
              // list [B, C], A is deleted.
              QueryBuilder.appendFilters(deleteQuery.whereClause, args, filters, true);
              deleteQuery.delete2();
              QueryBuilder existingQuery = new QueryBuilder();
              existingQuery.setTable("feedPigCategories");
              existingQuery.addWhere("feedId=?", feed.getId());
              // Re-reads the categories that survived the delete; in the {A, B} and [B, C] example
              // existing becomes {B} and missing becomes [C].
              Collection<String> existing = ArraysKt.toSet(existingQuery.pluckStringsOf("feedPigCategories", "pigCategory"));
              Iterable missing;
              if (!existing.isEmpty()) {
                Collection dest = new ArrayList();
                ListIterator iterator = categories.listIterator(0);
                while (true) {
                  ListIterator iter = iterator;
                  if (!iter.hasNext()) {
                    break;
                  }
                  Object element = iter.next();
                  if (!existing.contains(element)) {
                    dest.add(element);
                  }
                }
                missing = (Iterable<String>) dest;
              } else {
                // With nothing stored, every listed category is missing, so the whole list is
                // taken.
                missing = ListUtils.toList(categories);
              }
              for (String entry : (Iterable<String>) missing) {
                SyncTable link = new SyncTable(2);
                Number id = feed.getId();
                Intrinsics.checkNotNullExpressionValue(id, "id(...)");
                link.setValue(id.longValue(), "feedId");
                Intrinsics.checkNotNull(entry);
                link.setValue(entry, "pigCategory");
                link.saveOrThrow();
              }
            }
          }
        } else {
          // archived on the server: remove locally
          DatabaseTables.FEEDS.deleteWhere("syncId=?", syncId);
        }
        csv.d();
      }
      csv.a(response);
      // The loop ends only after the server marks a page as the last one.
      if (response.lastPage) {
        syncToken = null;
      } else {
        syncToken = (String) response.nextToken;
      }
      String nextToken = (String) response.nextToken;
      // Even on the last page a non-null token is stored, so the next run starts from it rather
      // than from the beginning.
      if (nextToken != null) {
        BaseSyncTask.saveSyncToken(context, "Feed", nextToken);
      }
    } while (syncToken != null);
  }
}
