/*
 * Updates an existing transport with a PATCH to transports/{server id}. Everything else comes from
 * TransportAction.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.model.ApiAction;
import app.model.Transport;
import okhttp3.HttpUrl;

public final class TransportUpdateAction extends TransportAction {

  public static final int TYPE = 0;

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return createEntityActionDescription(context, R.string.update, new Transport(), count);
  }

  @Override
  public final String getHttpMethod() {
    return "PATCH";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    // Extract sync id
    String syncId = action.getAssociationSyncId("Transport", false, null, "transports");

    // The update cannot be sent without that id, because it forms the last path segment.
    if (syncId == null) {
      throw new IllegalStateException("Trying to communicate transport without sync id!");
    }

    HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "transports");
    request.addPathSegment(syncId);

    return request.build();
  }
}
