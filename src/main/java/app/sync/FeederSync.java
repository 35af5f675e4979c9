/*
 * Mirrors the server's feeders into the local database page by page, including each feeder's links
 * to pens. Each page comes from "/api/v2/feeders" with a resumable token and is parsed into
 * Contract records. A record whose updatedAt is null is upserted when its stored sync version
 * differs from expiresAt, and its pen links are then added and pruned to match the record's tags.
 * Any other record deletes the local feeder. After each page the next token is saved under
 * "Feeder".
 */
package app.sync;

import android.content.Context;

import app.api.BaseApiRequest;
import app.api.Contract;
import app.api.JsonRecordParser;
import app.api.PagedResponse;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.ApiToken;
import app.model.FeederRecord;
import app.model.SyncTable;
import app.pig2.DatabaseTables;
import app.ui4.ClientUtils;
import app.util.ColorMath;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class FeederSync extends BaseSyncTask {
  public static final FeederRecord feederEntity;

  static {
    feederEntity = new FeederRecord();
  }

  @Override
  public final void sync(ApiToken auth, DatabaseSession dst, SyncResultHolder errors, Context context) throws org.json.JSONException, java.io.IOException {
    M_2 csv = new M_2(context, feederEntity);
    String syncToken = BaseSyncTask.getSyncToken(context, "Feeder");
    Boolean activeOnly;
    if (syncToken == null) {
      activeOnly = Boolean.TRUE;
    } else {
      activeOnly = null;
    }
    String pageToken = null;
    do {
      if (auth.isExpired()) {
        SessionGuard.refreshIfExpired(auth);
      }
      if (syncToken != null) {
        pageToken = syncToken;
      }
      SupportMessage token = auth.getToken();
      JsonRecordParser parser = Contract.FACTORY;
      okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "feeders");
      if (pageToken != null) {
        request.addQueryParameter("page_token", pageToken);
      }
      if (activeOnly != null) {
        request.addQueryParameter("active_only", activeOnly.toString());
      }
      PagedResponse response = PagedResponse.parse(ClientUtils.toJson(request, token), "feeders", Contract.FACTORY);
      csv.b(response);
      ArrayList items = (ArrayList) response.items;
      for (Contract data : (ArrayList<Contract>) items) {
        // The loop runs once: every path ends in break, so it works as a block that can be left
        // early while the call after it still runs for each item.
        while (true) {
          // A null updatedAt marks a feeder to keep; any other value deletes the local row whose
          // syncId equals data.name.
          if (data.updatedAt == null) {
            FeederRecord feeder = new FeederRecord();
            BaseSyncTask.loadBySyncId(feeder, data.name, dst);
            // Rewrites only when no row exists yet or when the stored sync version differs from
            // data.expiresAt.
            if (!feeder.isPersisted() || !JsonHelpers.equalsNullSafe(feeder.getSyncVersion(), data.expiresAt)) {
              feeder.setValue(data.note, "code");
              feeder.setValue(data.rank, "emptyWeight");
              Date createdAt = data.createdAt;
              // A null createdAt throws here, outside any try, and ends the sync.
              Intrinsics.checkNotNullParameter(createdAt, "value");
              feeder.setValue(createdAt, "createdAt");
              feeder.setSyncVersion(data.expiresAt);
              boolean isNew = feeder.isNew();
              try {
                feeder.saveOrThrow();
              } catch (Exception e) {
                errors.addException(e);
                // A failed save is recorded and the pen links for this feeder are left untouched.
                break;
              }
              List penIds;
              if (isNew) {
                penIds = null;
              } else {
                // syncIds of the pens already linked; a new feeder has none, so null makes every
                // tag count as unlinked.
                penIds = Arrays.asList(feeder.getPens().pluckStringsOf("pens", "syncId"));
              }
              for (String penId : data.tags) {
                if (penIds == null || !penIds.contains(penId)) {
                  Long penRef = BaseSyncTask.findIdBySyncId(DatabaseTables.PENS, penId);
                  if (penRef == null) {
                    // An unknown pen adds a warning only, and the remaining tags are still
                    // processed.
                    errors.addWarning(new IllegalStateException(ColorMath.format("Pen '", penId, "' cannot be found")));
                  } else {
                    Model link = new SyncTable(3);
                    Long feederId = feeder.getId();
                    // getClass on a null id throws NullPointerException, so this acts as a null
                    // check before the link is stored.
                    feederId.getClass();
                    link.setValue(feederId, "feederId");
                    link.setValue(penRef, "penId");
                    link.saveOrThrow();
                  }
                }
              }
              if (!isNew) {
                // unlink pens that the server no longer assigns to this feeder
                QueryBuilder builder = new QueryBuilder();
                builder.setTable("feedersPens");
                QueryBuilder joined = (QueryBuilder) builder.innerJoinEq("pens", "_id", "feedersPens", "penId");
                StringBuilder where = new StringBuilder("feederId=");
                where.append(feeder.getId());
                joined.addWhere(where.toString(), new Object[0]);
                SqlFilter[] filters = new SqlFilter[1];
                SqlFilter filter = new SqlFilter("pens", "syncId");
                filter.negated = true;
                filter.inArray(data.tags);
                filters[0] = filter;
                ArrayList args = (ArrayList) joined.whereArgs;
                QueryBuilder.appendFilters(joined.whereClause, args, filters, true);
                // The join lets the delete compare by pen syncId. With linked {p1, p2} and tags
                // [p2, p3], the loop above links p3 and this removes p1, leaving {p2, p3}.
                joined.delete2();
              }
              break;
            }
            break;
          } else {
            DatabaseTables.FEEDERS.deleteWhere("syncId=?", data.name);
            break;
          }
        }
        csv.d();
      }
      csv.a(response);
      if (response.lastPage) {
        syncToken = null;
      } else {
        syncToken = (String) response.nextToken;
      }
      String nextToken = (String) response.nextToken;
      if (nextToken != null) {
        BaseSyncTask.saveSyncToken(context, "Feeder", nextToken);
      }
    } while (syncToken != null);
  }
}
