/*
 * Posts group weights to the group_weights collection. The only dependency it resolves itself is
 * the one whose relation type is weighable_id; the related entity's server id is written into
 * group_weight.weighable_id.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.EntityKind;
import app.model.SyncedEntity;
import okhttp3.HttpUrl;

public final class GroupWeightAction extends SyncAction {

  public static final int TYPE = 0;

  @Override
  public final CharSequence getMessage(Context context, int count) {
    return createEntityActionDescription(context, R.string.create, new EntityKind(1), count);
  }

  @Override
  public final String getHttpMethod() {
    return "POST";
  }

  @Override
  public final HttpUrl buildRequest(ApiAction action) {
    return BaseApiRequest
        .buildUrl("/api/v2", "group_weights")
        .build();
  }

  @Override
  public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity entity) {
    // The relation type decides the field, not the entity class, so any kind of weighable record
    // is accepted. Relations of any other type go to the superclass.
    if ("weighable_id".equals(relation.getType())) {
      SyncAction.putDataValue(action, entity.getSyncId(), "group_weight", "weighable_id");
    } else {
      super.handleDependency(action, relation, entity);
    }
  }
}
