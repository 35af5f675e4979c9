/*
 * Weans a pig on the server by POSTing to that pig's wean endpoint. updateWeight rewrites the
 * weight inside a queued, still unconfirmed action before it is sent. After the server replies,
 * the weight id it returns is stored on the local weight record.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.db.EntityNotFoundException;
import app.farm.util.JsonHelpers;
import app.json.ResponseParser;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.SyncedEntity;
import app.model.WeightRecord;
import app.http.DeviceSet;
import app.ui4.ClientUtils;
import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

public final class PigWeanAction extends ParentContext {

  public static final int TYPE = 0;

  /**
   * Only unconfirmed actions may be edited. Calling this on a confirmed action throws
   * IllegalStateException and leaves its data unchanged.
   */
  public static void updateWeight(ApiAction action, WeightRecord weight) {
    if (!action.isUnconfirmed()) {
      throw new IllegalStateException("Cannot edit a confirmed api action");
    }

    JSONObject varianceFromDate;
    JSONObject data;
    try {
      data = action.getData();
      // The action data must hold a pig object; otherwise the JSONException is rethrown unchecked
      // and nothing is changed.
      varianceFromDate = data.getJSONObject("pig");
    } catch (JSONException e) {
      throw new RuntimeException("Could not parse action data", e);
    }

    // weight and weighed_on are written into the pig object, which is part of the data object read
    // above.
    JsonHelpers.putValue(varianceFromDate, "weight", weight.getWeight());
    JsonHelpers.putValue(varianceFromDate, "weighed_on", weight.getWeighedOn());

    androidx.lifecycle.e0_2.w(data, action, "data");
  }

  @Override
  public final void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
    JSONObject data = ResponseParser.parse(response).getJSONObject("pig");

    Long pigWeightId = action.getAssociationId("Weight");
    // Without a Weight association, the reply is not stored locally.
    if (pigWeightId != null) {
      JSONObject weightData = data.getJSONObject("weight");
      try {
        WeightRecord weight = new WeightRecord();
        weight.setValue(pigWeightId, "_id");
        // If the local weight row no longer exists, EntityNotFoundException is caught and the
        // response is dropped without error.
        weight.saveAttribute(weightData.getString("id"), "syncId");
      } catch (EntityNotFoundException e) {
      }
    }
  }

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return context.getResources().getQuantityString(R.plurals.r_synchronize_wean, count, count);
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    // The wean request needs the pig's server id in its path. An unsynced pig makes buildRequest
    // throw.
    String syncId = action.getAssociationSyncId("Pig", false, null, "pigs");

    if (syncId == null) {
      throw new IllegalStateException("Trying to communicate pig without sync id!");
    }

    return ClientUtils.createRequest("/api/v2", "pigs", syncId, "wean");
  }

  @Override
  public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity entity) {
    // The pig is already identified by the URL, so a Pig dependency adds nothing to the body.
    if (entity instanceof Pig) {
    } else {
      super.handleDependency(action, relation, entity);
    }
  }
}
