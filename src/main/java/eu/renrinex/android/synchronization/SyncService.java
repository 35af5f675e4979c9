/*
 * Background synchronisation as an IntentService. Each intent takes a partial wake lock, can run
 * in the foreground, works through queued API actions, refreshes an expired access token, then
 * runs a fixed sequence of synchronizers on one database connection. Start, per-action and finish
 * events go out as local broadcasts. A shared-preferences file keeps the last completed sync time
 * and whether the last run had errors, and the static helpers read both back. Subclasses override
 * runSyncTasks to run a different set of synchronizers.
 */
package eu.renrinex.android.synchronization;

import android.annotation.SuppressLint;
import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.PowerManager;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.util.Log;

import common.android.lib.core.api.ApiClient;
import common.android.lib.core.api.ApiException;
import common.android.lib.core.db.Database;
import common.android.lib.core.db.DbConnection;
import common.android.lib.core.util.Equality;
import common.android.lib.core.util.ErrorReporter;
import common.android.lib.core.util.PerformanceLog;

import eu.renrinex.android.Refresher;
import eu.renrinex.android.Settings;
import eu.renrinex.android.api.auth.response.TokenResponse;
import eu.renrinex.android.data.DataAccess;
import eu.renrinex.android.model.ApiAction;
import eu.renrinex.android.model.Session;

import java.io.IOException;
import java.util.Date;

import org.json.JSONException;

public class SyncService extends IntentService {
  /**
   * Static so other components can poll it; set true once the wake lock is taken and false in each
   * run's finally block.
   */
  private static boolean running = false;

  public static boolean isRunning() {
    return running;
  }

  public static Date getLastSyncTime(Context context) {
    SharedPreferences settings = context.getSharedPreferences("nl.leeo.sync_service", Context.MODE_PRIVATE);
    long last = settings.getLong("LastSync", 0);
    // Zero, the default when nothing is stored, maps to null, meaning no completed sync.
    return (last > 0) ? new Date(last) : null;
  }

  public static boolean lastSyncHadErrors(Context context) {
    SharedPreferences settings = context.getSharedPreferences("nl.leeo.sync_service", Context.MODE_PRIVATE);
    return settings.getBoolean("LastSyncHadErrors", false);
  }

  public static void clearLastSync(Context context) {
    SharedPreferences settings = context.getSharedPreferences("nl.leeo.sync_service", Context.MODE_PRIVATE);
    // Removes both keys, so getLastSyncTime then returns null and lastSyncHadErrors returns false.
    settings.edit().remove("LastSync").remove("LastSyncHadErrors").apply();
  }

  private PowerManager.WakeLock wakeLock;

  public SyncService() {
    super("SyncService");
  }

  @Override
  public void onCreate() {
    PowerManager powerManager = (PowerManager)getSystemService(POWER_SERVICE);
    if (powerManager != null) {
      // Stays null when the power service is unavailable; every use checks for null.
      wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "SyncService");
    }
    super.onCreate();
  }

  @Override
  public void onDestroy() {
    if (wakeLock != null) {
      // With reference counting off, one release drops the lock however often it was acquired; the
      // RuntimeException that release throws when the lock is not held is ignored.
      wakeLock.setReferenceCounted(false);
      try {
        wakeLock.release();
      } catch (RuntimeException e) {
        // NO OP
      }
    }
    super.onDestroy();
  }

  @Override
  @SuppressLint("WakelockTimeout")
  protected void onHandleIntent(Intent intent) {
    boolean startForeground = intent.getBooleanExtra("nl.leeo.extra.FOREGROUND", false);
    if (startForeground) {
      startForeground(4, Refresher.createNotification(this));
    }

    DbConnection queue;
    SyncErrors errors;
    SharedPreferences.Editor settings;
    LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(this);
    // errors is replaced entirely in the token-failure and catch paths, so the finally block
    // reports whichever collection was assigned last.
    errors = new SyncErrors();
    Session session = Settings.getSession(this);
    settings = getSharedPreferences("nl.leeo.sync_service", Context.MODE_PRIVATE).edit();
    queue = Database.open();
    TrafficStats.setThreadStatsTag(1);
    try {
      if (wakeLock != null) {
        wakeLock.acquire();
      }
      running = true;
      broadcastManager.sendBroadcast(createStartedIntent());

      // Queued actions run even when there is no session.
      runPendingActions(intent, broadcastManager);

      if (session != null) {
        PerformanceLog.start("SyncService");
        // An expired token is refreshed first; if that fails, the run skips the synchronizers with
        // a single IOException, while the finally block still records errors and broadcasts.
        if (session.isTokenExpired() && !trySync(session)) {
          errors = SyncErrors.fromException(new IOException("Token refresh failed."));
          return;
        }
        // LastSync is written inside runSyncTasks, so it only advances when every synchronizer
        // call returns without throwing.
        runSyncTasks(intent, errors, session, queue, settings);
        PerformanceLog.stop("SyncService", "Synchronization finished", true);
      }
      Refresher.refresh(this);
    } catch (Exception e) {
      Log.e("SyncService", "Synchronization failed.", e);
      errors = SyncErrors.fromException(e);
      // IOExceptions are only logged; every other exception also goes to ErrorReporter.
      if (!(e instanceof IOException)) {
        ErrorReporter.report(e, false, null);
      }
      // A 401 from the API leads to one token refresh attempt, and its result is ignored here.
      if ((e instanceof ApiException) && (((ApiException) e).getStatusCode() == 401) && session != null) {
        trySync(session);
      }
    } finally {
      settings.putBoolean("LastSyncHadErrors", errors.getExceptions().size() > 0);
      // commit writes synchronously, so the flags are stored before the finished broadcast goes
      // out.
      settings.commit();
      running = false;
      broadcastManager.sendBroadcast(createSummaryIntent(errors));
      // The connection is closed only after all sync work and the summary broadcast.
      queue.close();
      if (wakeLock != null) {
        try {
          wakeLock.release();
        } catch (RuntimeException e) {
          // NO OP
        }
      }
    }
  }

  protected void runPendingActions(Intent intent, LocalBroadcastManager broadcastManager) {
    // Takes the first queued action again and again and stops only when first() returns null, so
    // an executed action must no longer be returned by first().
    ApiAction apiAction = DataAccess.apiActions.first();
    while (apiAction != null) {
      SyncManager.execute(this, apiAction);
      // One broadcast per executed action, carrying that action's id.
      broadcastManager.sendBroadcast(createActionIntent(apiAction));
      apiAction = DataAccess.apiActions.first();
    }
  }

  /**
   * Each synchronizer's result is added to errors in the order written here, which is not the
   * numeric order of their names; an exception stops the remaining calls.
   */
  protected void runSyncTasks(Intent intent, SyncErrors errors, Session session, DbConnection queue, SharedPreferences.Editor settings) throws JSONException {
    errors.add(Synchronizers.first.sync(this, queue, session));
    errors.add(Synchronizers.second.sync(this, queue, session));
    errors.add(Synchronizers.third.sync(this, queue, session));
    errors.add(Synchronizers.fourth.sync(this, queue, session));
    errors.add(Synchronizers.fifth.sync(this, queue, session));
    errors.add(Synchronizers.sixth.sync(this, queue, session));
    errors.add(Synchronizers.seventh.sync(this, queue, session));
    errors.add(Synchronizers.eighth.sync(this, queue, session));
    errors.add(Synchronizers.ninth.sync(this, queue, session));
    errors.add(Synchronizers.tenth.sync(this, queue, session));
    errors.add(Synchronizers.eleventh.sync(this, queue, session));
    errors.add(Synchronizers.twelfth.sync(this, queue, session));
    errors.add(Synchronizers.seventeenth.sync(this, queue, session));
    errors.add(Synchronizers.eighteenth.sync(this, queue, session));
    errors.add(Synchronizers.nineteenth.sync(this, queue, session));
    errors.add(Synchronizers.fourteenth.sync(this, queue, session));
    errors.add(Synchronizers.fifteenth.sync(this, queue, session));
    errors.add(Synchronizers.sixteenth.sync(this, queue, session));
    errors.add(Synchronizers.twentySecond.sync(this, queue, session));
    errors.add(Synchronizers.twentyFourth.sync(this, queue, session));
    errors.add(Synchronizers.twentieth.sync(this, queue, session));
    errors.add(Synchronizers.twentyFirst.sync(this, queue, session));
    errors.add(Synchronizers.twentyThird.sync(this, queue, session));
    errors.add(Synchronizers.thirteenth.sync(this, queue, session));
    errors.add(Synchronizers.twentySixth.sync(this, queue, session));
    errors.add(Synchronizers.twentyFifth.sync(this, queue, session));
    // Written only after every synchronizer has returned, and committed in the finally block of
    // onHandleIntent.
    settings.putLong("LastSync", System.currentTimeMillis());
  }

  /**
   * Refreshes the access token using the stored refresh token and saves the new token and expiry;
   * a 401 or 404 ApiException clears the account, and any failure returns false.
   */
  private boolean trySync(Session session) {
    try {
      TokenResponse loginResult = TokenResponse.request(new ApiClient(session.getServerUrl()), session.getRefreshToken());
      session.setAccessToken(loginResult.accessToken).setTokenExpiry(loginResult.expiresAt).save();
      return true;
    } catch (Exception ex) {
      if (ex instanceof ApiException) {
        if (Equality.isAnyOf(((ApiException)ex).getStatusCode(), new Object[]{401, 404})) {
          Settings.clearAccount(this);
        }
      }
      return false;
    }
  }

  private Intent createStartedIntent() {
    return new Intent("eu.renrinex.action.SYNC_STARTED");
  }

  private Intent createSummaryIntent(SyncErrors errors) {
    Intent intent = new Intent("eu.renrinex.action.SYNC_FINISHED");
    // True when at least one exception was collected during the run.
    intent.putExtra("nl.leeo.extra.EXCEPTIONS_OCCURRED", !errors.getExceptions().isEmpty());
    return intent;
  }

  private Intent createActionIntent(ApiAction action) {
    Intent intent = new Intent("eu.renrinex.action.SYNC_FINISHED");
    intent.putExtra("nl.leeo.extra.API_ACTION_ID", action.getId());
    return intent;
  }
}
