/*
 * Sync action that POSTs vaccination relay data to /api/v2/relay/idal, under whatever base URL is
 * current when buildRequest runs.
 */
package app.api;

import android.content.Context;

import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.SyncedEntity;
import app.model.VaccinationSessionRecord;
import app.sync.action.SyncAction;

import eu.renrinex.android.R;

public final class RelayRequest extends SyncAction {
  public Integer counter;
  public Integer shots;
  public Integer rinseCount;
  public String animalId;
  public String remark;
  public VaccinationSession[] sessionVaccines;

  @Override
  public CharSequence getMessage(final Context context, final int flags) {
    // Returns null when there is no context, so callers must handle a missing message.
    return context != null ? context.getString(R.string.sync_action_message_vaccination_relay) : null;
  }

  @Override
  public String getHttpMethod() {
    return "POST";
  }

  @Override
  public okhttp3.HttpUrl buildRequest(final ApiAction action) {
    return BaseApiRequest.buildUrl("/api/v2", "relay/idal").build();
  }

  @Override
  public void handleDependency(final ApiAction apiAction, final ApiActionRelation apiActionRelation, final SyncedEntity relatedObject) {
    // A dependency on a vaccination session record returns here, before the superclass handling.
    if (relatedObject instanceof VaccinationSessionRecord) {
      return;
    }

    super.handleDependency(apiAction, apiActionRelation, relatedObject);
    throw null;
  }
}
