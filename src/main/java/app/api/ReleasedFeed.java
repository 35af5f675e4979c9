/*
 * One released feed quantity, written as JSON for FeedingPeriod's released_feeds array; id and
 * timestamps are sent only when set.
 */
package app.api;

import java.util.Date;

import org.json.JSONObject;

import app.remote.FeederRef;
import app.farm.util.JsonHelpers;
import app.json.JsonConvertible;

public final class ReleasedFeed implements JsonConvertible {
  public String id;
  public FeederRef feeder;
  public int releasedQuantity;
  public Date createdAt;
  public Date updatedAt;

  @Override
  public JSONObject toJson() {
    final JSONObject r = new JSONObject();
    if (id != null) {
      JsonHelpers.putValue(r, "id", id);
    }
    // The feeder field's id goes under feed_id, or null when no feeder is set.
    JsonHelpers.putValue(r, "feed_id", feeder == null ? null : feeder.id);
    // The field is an int, so an unset quantity is sent as 0.
    JsonHelpers.putValue(r, "released_quantity", releasedQuantity);
    if (createdAt != null) {
      JsonHelpers.putDateTime(r, "created_at", createdAt);
    }
    if (updatedAt != null) {
      JsonHelpers.putDateTime(r, "updated_at", updatedAt);
    }

    return r;
  }

    // Fields the decoder fills.
    public FeederRef feed;
}
