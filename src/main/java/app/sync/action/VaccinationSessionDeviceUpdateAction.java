/*
 * Updates a vaccination session device with a PATCH to vaccination_session_devices/{server id}.
 * Cancelling does not delete the local device. It clears that device's syncVersion instead.
 * Dependencies on the vaccination session or the device itself add nothing to the body.
 */
package app.sync.action;

import android.content.Context;

import eu.renrinex.android.R;
import app.api.BaseApiRequest;
import app.db.Model;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.SyncedEntity;
import app.model.VaccinationSessionDeviceRecord;
import okhttp3.HttpUrl;

public final class VaccinationSessionDeviceUpdateAction extends SyncAction {

  @Override
  public final void cancel(final ApiAction action) {
    super.cancel(action);

    // Unlike the create actions, cancel keeps the row. It only clears the syncVersion attribute,
    // and only when a VaccinationSessionDevice association id exists.
    final Model entity = new VaccinationSessionDeviceRecord();
    final Long entityId = action.getAssociationId("VaccinationSessionDevice");
    if (entityId != null) {
      entity.setValue(entityId, "_id");
      entity.saveAttribute(null, "syncVersion");
    }
  }

  @Override
  public final CharSequence getMessage(Context context, int count) {
    String string = context.getResources().getQuantityString(R.plurals.i_synchronize_vaccination_session_device, count, count);
    return string;
  }

  @Override
  public final String getHttpMethod() {
    return "PATCH";
  }

  @Override
  public final HttpUrl buildRequest(final ApiAction action) {
    final String syncId = action.getAssociationSyncId("VaccinationSessionDevice", false, null, "vaccinationSessionDevices");
    // A device without a server id throws IllegalArgumentException here. The other update actions
    // throw IllegalStateException in the same case.
    if (syncId == null) {
      throw new IllegalArgumentException("Trying to communicate vaccination session device without sync id!");
    }
    HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "vaccination_session_devices");
    request.addPathSegment(syncId);
    return request.build();
  }

  @Override
  public final void handleDependency(final ApiAction action, final ApiActionRelation relation, final SyncedEntity entity) {
    final String type = entity.getEntityName();

    // These dependencies are matched by entity name and return without calling the superclass.
    // Every other entity goes to the superclass.
    if (type.equals("VaccinationSession") || type.equals("VaccinationSessionDevice")) {
      return;
    }
    super.handleDependency(action, relation, entity);
  }

}
