/*
 * Creates a fat thickness measurement on the server with a POST to fat_thicknesses and saves the
 * id the server returns on the local record. Before sending, the pig it belongs to supplies its
 * server id as pig_id in the body; every other dependency is left to the superclass.
 */
package app.sync.action;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.json.ResponseParser;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.FatThickness;
import app.model.Pig;
import app.model.SyncedEntity;
import app.http.DeviceSet;
import okhttp3.HttpUrl;

public final class FatThicknessAction extends ParentContext {

  public static final int TYPE = 0;

  @Override
  public final void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
    // Retrieve generated fat thickness id from JSON response
    JSONObject data = ResponseParser.parse(response).getJSONObject("fat_thickness");
    // getString throws JSONException when the id is missing, so completeSync is reached only with
    // a server id in hand.
    String syncId = data.getString("id");

    // Store generated id with the fat thickness
    SyncAction.completeSync(action, new FatThickness(), syncId);
  }

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return createEntityActionDescription(context, R.string.create, new FatThickness(), count);
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    return BaseApiRequest
        .buildUrl("/api/v2", "fat_thicknesses")
        .build();
  }

  @Override
  public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity entity) {
    // Dependencies are matched by class here, not by relation type, so any Pig dependency fills
    // fat_thickness.pig_id.
    if (entity instanceof Pig) {
      SyncAction.putDataValue(action, entity.getSyncId(), "fat_thickness", "pig_id");
    } else {
      super.handleDependency(action, relation, entity);
    }
  }
}
