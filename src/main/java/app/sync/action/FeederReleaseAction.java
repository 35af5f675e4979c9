/*
 * Posts queued feeder releases to the feeder_releases collection; request body, response handling
 * and dependencies are all left to the base SyncAction.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.model.ApiAction;
import okhttp3.HttpUrl;

public final class FeederReleaseAction extends SyncAction {

  public static final int TYPE = 0;

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return context.getResources().getQuantityString(R.plurals.r_synchronize_feeder_releases, count, count);
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  /**
   * The URL has no record id, so every feeder release goes to the same collection endpoint.
   */
  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    return BaseApiRequest
        .buildUrl("/api/v2", "feeder_releases")
        .build();
  }
}
