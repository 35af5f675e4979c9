/*
 * Feeding period record that serializes itself to snake_case JSON, including its released feeds.
 * Id and timestamps are written only when set. feeder_id, begin_at, end_at and external_feed_code
 * are always passed to the helpers, even when null.
 */
package app.api;

import java.util.ArrayList;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

import app.remote.FeederRef;
import app.farm.util.JsonHelpers;
import app.json.JsonConvertible;

public final class FeedingPeriod extends BaseApiRequest implements JsonConvertible {
  public static final JsonRecordParser ADAPTER = new JsonRecordParser(5);

  public String id;
  public FeederRef feeder;
  public Date beginAt;
  public Date endAt;
  public String externalFeedCode;
  public Date createdAt;
  public Date updatedAt;
  public ArrayList<ReleasedFeed> releasedFeeds;
  /** When the feed was released; ApiActions.createFeedConsumption sets it when missing. */
  public Date releasedAt;

  @Override
  public JSONObject toJson() {
    final JSONObject r = new JSONObject();

    if (id != null) {
      JsonHelpers.putValue(r, "id", id);
    }
    // Only the feeder's id is sent; a missing feeder gives a null value.
    JsonHelpers.putValue(r, "feeder_id", feeder == null ? null : feeder.id);
    JsonHelpers.putDateTime(r, "begin_at", beginAt);
    JsonHelpers.putDateTime(r, "end_at", endAt);
    JsonHelpers.putValue(r, "external_feed_code", externalFeedCode);

    if (createdAt != null) {
      JsonHelpers.putDateTime(r, "created_at", createdAt);
    }
    if (updatedAt != null) {
      JsonHelpers.putDateTime(r, "updated_at", updatedAt);
    }
    if (releasedAt != null) {
      JsonHelpers.putDateTime(r, "released_at", releasedAt);
    }

    // Each released feed is serialized in list order through its own toJson. A null list leaves
    // the key out, and an empty list sends an empty array.
    if (releasedFeeds != null) {
      final JSONArray a = new JSONArray();
      for (final ReleasedFeed releasedFeed : releasedFeeds) {
        a.put(releasedFeed.toJson());
      }
      JsonHelpers.putValue(r, "released_feeds", a);
    }

    return r;
  }
}
