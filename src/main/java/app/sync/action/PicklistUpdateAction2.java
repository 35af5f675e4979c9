/*
 * Sends a PATCH for one pig within one picklist. The URL carries the server ids of both the
 * picklist and the pig. Because both ids travel in the path, dependencies on a pig or a picklist
 * add nothing to the body.
 */
package app.sync.action;

import android.content.Context;

import java.util.Objects;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Picklist;
import app.model.Pig;
import app.model.SyncedEntity;
import okhttp3.HttpUrl;

public final class PicklistUpdateAction2 extends SyncAction {

  public static final int TYPE = 0;

  @Override
  public final CharSequence getMessage(Context context, int count) {
    String string = context.getResources().getQuantityString(R.plurals.q_synchronize_update_pigs, count, count);
    return string;
  }

  @Override
  public final String getHttpMethod() {
    return "PATCH";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    // Both lookups return null when the associated record has no server id yet.
    String picklistSyncId = action.getAssociationSyncId("picklist", false, null, "picklists");
    String pigSyncId = action.getAssociationSyncId("Pig", false, null, "pigs");

    if (picklistSyncId == null) {
      throw new IllegalStateException("Trying to communicate picklist without sync id!");
    }

    // Path segments are added in order, giving picklists, then the picklist id, then "pigs", then
    // the pig id. For example, ids p1 and g9 give picklists/p1/pigs/g9 under the api/v2 base.
    HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "picklists");
    request.addPathSegment(picklistSyncId);
    request.addPathSegment("pigs");
    // The two missing-id cases fail differently: a missing picklist id throws
    // IllegalStateException above, while a missing pig id throws NullPointerException here.
    Objects.requireNonNull(pigSyncId);
    request.addPathSegment(pigSyncId);

    return request.build();
  }

  @Override
  public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity entity) {
    // These return early without calling the superclass, so nothing is written into the body for
    // pigs or picklists.
    if (entity instanceof Pig || entity instanceof Picklist) {
      return;
    }

    super.handleDependency(action, relation, entity);
  }
}
