package app.sync.action;

import android.content.Context;

import java.util.Objects;

import app.R;
import app.api.BaseApiRequest;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.Picklist;
import app.model.Pig;
import app.model.SyncedEntity;
import P6.n_2;
import P6.o_2;

/**
 * PATCHes a pig within an existing picklist. Both the picklist and the pig must already have sync
 * ids.
 */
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
  public final o_2 buildRequest(ApiAction action) {
    String picklistSyncId = action.getAssociationSyncId("picklist", false, null, "picklists");
    String pigSyncId = action.getAssociationSyncId("Pig", false, null, "pigs");

    // A picklist without a sync id fails here. A missing pig sync id fails later, at
    // requireNonNull, with a NullPointerException.
    if (picklistSyncId == null) {
      throw new IllegalStateException("Trying to communicate picklist without sync id!");
    }

    n_2 request = BaseApiRequest.buildUrl("/api/v2", "picklists");
    request.a(picklistSyncId);
    request.a("pigs");
    Objects.requireNonNull(pigSyncId);
    request.a(pigSyncId);

    return request.e();
  }

  @Override
  public final void handleDependency(ApiAction action, ApiActionRelation relation, SyncedEntity entity) {
    // Pig and picklist dependencies add nothing to the body, since buildRequest reads their sync
    // ids.
    if (entity instanceof Pig || entity instanceof Picklist) {
      return;
    }

    super.handleDependency(action, relation, entity);
  }
}
