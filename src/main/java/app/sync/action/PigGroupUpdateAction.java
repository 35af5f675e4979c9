/*
 * Updates an existing pig group with a PATCH to pig_groups/{server id}. Each Pig dependency adds
 * its server id to the pig_ids list in the body. The group's own dependency is skipped because its
 * id is already in the URL.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SyncedEntity;
import okhttp3.HttpUrl;

public final class PigGroupUpdateAction extends SyncAction {

  public static final int TYPE = 0;

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return createEntityActionDescription(context, R.string.update, new PigGroup(), count);
  }

  @Override
  public final String getHttpMethod() {
    return "PATCH";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    // The lookup returns null until the group has a server id; such an action cannot be sent and
    // throws below.
    String groupSyncId = action.getAssociationSyncId("pigGroup", false, null, "PigGroups");

    if (groupSyncId == null) {
      throw new IllegalStateException("Trying to communicate pig group without sync id!");
    }

    HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "pig_groups");
    request.addPathSegment(groupSyncId);

    return request.build();
  }

  @Override
  public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity entity) {
    if (entity instanceof Pig) {
      // appendDataValue is used here, where the other actions call putDataValue. Each pig
      // dependency adds to pig_group.pig_ids, so a group update can carry several pigs.
      SyncAction.appendDataValue(action, entity.getSyncId(), "pig_group", "pig_ids");
    } else if (!(entity instanceof PigGroup)) {
      // Only entities that are neither a Pig nor a PigGroup reach the superclass.
      super.handleDependency(action, relation, entity);
      return;
    }
  }
}
