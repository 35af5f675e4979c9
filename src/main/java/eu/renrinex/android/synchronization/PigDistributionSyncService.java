/*
 * Runs the shared sync pipeline with only two synchronizers, nineteenth then seventeenth; it never
 * writes LastSync, so these runs leave getLastSyncTime unchanged.
 */
package eu.renrinex.android.synchronization;

import android.content.Intent;
import android.content.SharedPreferences;

import common.android.lib.core.db.DbConnection;

import eu.renrinex.android.model.Session;

import org.json.JSONException;

public class PigDistributionSyncService extends SyncService {
  @Override
  protected void runSyncTasks(Intent intent, SyncErrors errors, Session session, DbConnection queue, SharedPreferences.Editor settings)
      throws JSONException {
    errors.add(Synchronizers.nineteenth.sync(this, queue, session));
    errors.add(Synchronizers.seventeenth.sync(this, queue, session));
  }
}
