/*
 * Weighing record decoded through a shared ApiModelDecoder and written back to snake_case JSON by
 * toJson. Id, pig id, entry type and timestamps are sent only when set. Weight, type and
 * weighed_on are always passed on.
 */
package app.api;

import java.util.Date;

import org.json.JSONObject;

import app.farm.util.JsonHelpers;

public final class WeighingRecord extends BaseApiRequest {
  public static final ApiModelDecoder ADAPTER = new ApiModelDecoder(13);

  public String id;
  public String pigId;
  public int weight;
  public String type;
  public Date weighedOn;
  public String entryType;
  public Date createdAt;
  public Date updatedAt;

  public JSONObject toJson() {
    final JSONObject r = new JSONObject();

    if (id != null) {
      JsonHelpers.putValue(r, "id", id);
    }
    if (pigId != null) {
      JsonHelpers.putValue(r, "pig_id", pigId);
    }
    // weight is an int, so an unset value goes out as 0.
    JsonHelpers.putValue(r, "weight", weight);
    JsonHelpers.putValue(r, "type", type);
    JsonHelpers.putDate(r, "weighed_on", weighedOn);
    if (entryType != null) {
      JsonHelpers.putValue(r, "entry_type", entryType);
    }
    if (createdAt != null) {
      JsonHelpers.putDateTime(r, "created_at", createdAt);
    }
    if (updatedAt != null) {
      JsonHelpers.putDateTime(r, "updated_at", updatedAt);
    }

    return r;
  }
}
