/*
 * Creates pig distributions on the server with a POST to pig_distributions and stores the returned
 * id on the local record. It does not override cancel or dependency handling, so both use the
 * superclass behaviour.
 */
package app.sync.action;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.json.ResponseParser;
import app.model.ApiAction;
import app.model.PigDistribution;
import app.http.DeviceSet;
import okhttp3.HttpUrl;

public final class PigDistributionAction extends ParentContext {

  public static final int TYPE = 0;

  @Override
  public final void applyServerResponse(Context context, ApiAction action, DeviceSet response) throws java.io.IOException, JSONException {
    // Parsing throws JSONException when the reply lacks a pig_distribution object, and no id is
    // stored.
    JSONObject data = ResponseParser.parse(response).getJSONObject("pig_distribution");

    // Server assigned id
    String syncId = data.getString("id");
    SyncAction.completeSync(action, new PigDistribution(), syncId);
  }

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return createEntityActionDescription(context, R.string.s_synchronize_create, new PigDistribution(), count);
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    return BaseApiRequest
        .buildUrl("/api/v2", "pig_distributions")
        .build();
  }
}
