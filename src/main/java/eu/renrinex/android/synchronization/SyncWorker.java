/*
 * Runs the app's background synchronization as a WorkManager job and offers static helpers to
 * enqueue it and to ask whether it is pending. doWork blocks overlapping runs with the static
 * syncing flag, renews or checks the API token, uploads queued API actions, then downloads entity
 * data through SessionGuard: the full set, or a shorter one for transporter users or
 * PigDistributionSyncWorker. Errors collect in a SyncResultHolder, are turned into a SyncResult
 * and are broadcast as SYNC_FINISHED, and any error makes WorkManager retry. checkSession compares
 * the server's install id with the stored session token and wipes local data when they differ.
 */
package eu.renrinex.android.synchronization;


import app.model.ApiToken;
import app.model.ApiAction;
import app.model.UserRecord;

import app.api.action.ApiActions;
import app.api.action.SessionGuard;
import app.api.action.ActionException;
import app.api.action.SessionRevokedException;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.SqlFilter;
import app.db.QueryBuilder;
import app.db.ModelFinder;
import app.db.FieldRules;

import app.farm.util.JsonHelpers;
import app.farm.util.PerformanceTimer;

import app.api.BaseApiRequest;
import app.api.Device;

import app.cache.holder.SyncResultHolder;

import app.helpers.AppHelper;

import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.ui4.PenReminderKind;
import app.ui4.NotificationHelper;
import app.ui4.BackgroundExecutors;
import app.ui4.LiveDataHub;



import config.SystemPropertyKeys;


import app.errors.ApiException;

import app.http.DeviceSet;

import app.json.ResponseParser;

import app.core.UserSession;




import app.sync.SyncResult;
import app.sync.SyncState;
import io.sentry.android.core.SentryLogcatAdapter;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.TrafficStats;
import android.os.Build;
import android.util.Log;

import androidx.work.Constraints;
import androidx.work.ExistingWorkPolicy;
import androidx.work.ForegroundInfo;
import androidx.work.NetworkType;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;

import org.json.JSONException;

public class SyncWorker extends Worker {
    /**
     * Guards only the check-and-set of syncing in doWork; the flag is cleared outside it.
     */
    public final static Object lock = new Object();
    /**
     * Set by the run that gets past the lock and cleared in that run's outer finally. While it is
     * true, a second doWork returns success at once and does nothing.
     */
    public static boolean syncing;

    /**
     * The first check stores the server's install id as the session token. A later mismatch wipes
     * local tables, the session and sync state, then throws SessionRevokedException. IO or JSON
     * errors are only logged, except an ApiException with status 401, which goes to ensureSession
     * instead.
     */
    public static void checkSession(Context context, ApiToken apiToken) {
        try {
            UserSession session = PenReminderKind.session;
            String sessionKey = session.getSessionToken(context);
            // Asks the server for this device's record with the given token; its installId
            // identifies the current session.
            Device freshDevice = Device.fetchDevice(apiToken.getToken());
            if (sessionKey == null) {
                session.setSessionToken(context, freshDevice.installId);
            } else if (!sessionKey.equals(freshDevice.installId)) {
                Log.i("Synchronization", "Session was revoked from the server, clearing device");
                // Local tables are cleared before the session and sync state, and the exception is
                // thrown only after all four steps have run.
                DatabaseTables.clearAll();
                AppHelper.closeSession(context);
                SyncState.clearSyncState(context);
                session.clearSession(context);
                throw new SessionRevokedException(apiToken);
            }
        } catch (IOException|JSONException e) {
            // Only an ApiException carries a status code, so a plain IOException such as a timeout
            // is always just logged.
            if (!(e instanceof ApiException) || ((ApiException) e).statusCode != 401) {
                SentryLogcatAdapter.e("Synchronization", "Could not check session validity", e);
            } else {
                SessionGuard.ensureSession(context, apiToken);
            }
        }
    }

    /**
     * Builds the SYNC_FINISHED broadcast, with times stored as epoch milliseconds.
     */
    public static Intent buildCompletionIntent(SyncResult result) {
        Intent intent = new Intent("eu.renrinex.action.SYNC_FINISHED");
        Date completedAt = result.completedAt;
        if (completedAt == null) {
            // A result without a completion time is rejected rather than sent with a missing
            // extra.
            throw new IllegalStateException("Completed at must be present");
        }
        intent.putExtra("nl.leeo.extra.COMPLETED_AT", completedAt.getTime());
        Set errors = result.errors;
        intent.putExtra("nl.leeo.extra.ERRORS",
                errors != null && !errors.isEmpty() ? (String[]) errors.toArray(new String[errors.size()]) : null);
        Date lastSuccessfulCompletionAt = result.lastSuccessfulCompletionAt;
        // The last-success extra is left out entirely when no sync has succeeded yet.
        if (lastSuccessfulCompletionAt != null) {
            intent.putExtra("nl.leeo.extra.LAST_SUCCESSFUL_COMPLETION_AT", lastSuccessfulCompletionAt.getTime());
        }
        return intent;
    }

    /**
     * Queries the same unique work name that enqueueSync uses; an enqueued or running state counts
     * as pending. A failed or interrupted query is reported and treated as nothing pending.
     */
    public static boolean hasPendingSync(Context context) {
        // In test mode without an initialized WorkManager only the in-process flag is available
        if (!"Enabled".equals(System.getProperty(SystemPropertyKeys.TEST_MODE)) || WorkManager.isInitialized()) {
            try {
                WorkManager workManager = WorkManager.getInstance(context);
                // get() blocks this thread until WorkManager answers, so callers on the main
                // thread wait for the query.
                for (WorkInfo workInfo : workManager.getWorkInfosForUniqueWork("eu.renrinex.android.work.SYNCHRONIZE").get()) {
                    WorkInfo.State state = workInfo.getState();
                    // A succeeded, failed, blocked or cancelled entry does not count; the loop
                    // returns at the first enqueued or running one.
                    if (state == WorkInfo.State.RUNNING || state == WorkInfo.State.ENQUEUED) {
                        return true;
                    }
                }
            } catch (ExecutionException|InterruptedException e) {
                JsonHelpers.reportException(e, true);
            }
            return false;
        }
        // Only reached in test mode without WorkManager; it reflects just a doWork running in this
        // process.
        return syncing;
    }

    /** Whether a sync is enqueued or running (see hasPendingSync). */
    public static boolean isRunning(Context context) {
        return hasPendingSync(context);
    }

    /**
     * Enqueued as unique work under one name with the KEEP existing-work policy, so repeated calls
     * share a single entry that hasPendingSync can find.
     */
    /** Starts a sync now (enqueueSync). */
    public static void start(Context context) {
        enqueueSync(context);
    }

    /** hasPendingSync under the name the weaning screen calls. */
    public static boolean isSyncScheduled(Context context) {
        return hasPendingSync(context);
    }

    /** enqueueSync under the name the weaning screen calls. */
    public static void scheduleSync(Context context) {
        enqueueSync(context);
    }

    /**
     * The request waits until a network connection is available. With KEEP, a call made while a
     * SYNCHRONIZE entry is enqueued or running leaves that entry in place instead of adding
     * another.
     */
    public static void enqueueSync(Context context) {
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        OneTimeWorkRequest work = new OneTimeWorkRequest.Builder(SyncWorker.class).setConstraints(constraints).build();
        WorkManager.getInstance(context).enqueueUniqueWork("eu.renrinex.android.work.SYNCHRONIZE", ExistingWorkPolicy.KEEP, work);
    }

    /**
     * Shorter download used for transporter users: pigs, feeds, pig records, pig groups, then
     * distribution groups, each merged in turn; an exception stops the remaining steps.
     */
    public static void syncPigDistribution(ApiToken apiToken, DatabaseSession session, SyncResultHolder result, Context context) throws IOException, JSONException {
        result.mergeFrom(SessionGuard.syncPigs.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncFeeds.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncPigRecords.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncPigGroups.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncPigDistributionGroups.sync(context, session, apiToken));
    }

    /**
     * Uploads queued actions one at a time and invalidates tokens of other users that no longer
     * have work pending.
     */
    public static void uploadApiActions(LocalBroadcastManager broadcastManager, Context context) throws IOException, URISyntaxException, JSONException {
        ApiToken currentApiToken = PenReminderKind.session.getCurrentToken(context);
        EntityQuery apiActionQuery = DatabaseTables.API_ACTIONS;
        // The query runs again on every pass, so actions queued during the loop are also sent. The
        // loop ends only when executeAction has taken each action out of pendingActions or an
        // exception leaves the method.
        for (ApiAction action = (ApiAction) apiActionQuery.findFirst(apiActionQuery.pendingActions().orderBy(null, "queuedAt", 1, false));
             action != null;
             action = (ApiAction) apiActionQuery.findFirst(apiActionQuery.pendingActions().orderBy(null, "queuedAt", 1, false))) {
            ApiActions.executeAction(context, action);
            Intent apiActionSentIntent = new Intent("eu.renrinex.action.API_ACTION_SENT");
            // One broadcast per action, carrying its id, so listeners can update as each upload
            // finishes.
            apiActionSentIntent.putExtra("nl.leeo.extra.API_ACTION_ID", action.getId());
            broadcastManager.sendBroadcast(apiActionSentIntent);

            // Invalidate tokens of other users once none of their actions are left
            ApiToken apiToken = action.getApiToken();
            // Only a still-valid token that belongs to someone other than the current user is
            // considered for invalidation.
            if (apiToken != null && apiToken.isValid() && !apiToken.equals(currentApiToken)) {
                QueryBuilder builder;
                // A token that is not stored yet has no id to filter on, so the query gets a
                // condition that matches nothing and the token counts as having no actions left.
                if (apiToken.isNew()) {
                    builder = new QueryBuilder();
                    builder.addFalseCondition();
                } else {
                    builder = new QueryBuilder();
                    // Selects the actions whose apiTokenId equals this token's id, appending the
                    // value to the builder's own where arguments.
                    SqlFilter filter = new SqlFilter("apiActions", "apiTokenId");
                    filter.equalToValue(apiToken.getId());
                    SqlFilter[] filters = {filter};
                    ArrayList params = (ArrayList) builder.whereArgs;
                    QueryBuilder.appendFilters(builder.whereClause, params, filters, true);
                }
                FieldRules tableQuery = ModelFinder.ensureTable(builder, "apiActions");
                EntityQuery query = new EntityQuery(tableQuery, 3);
                // The token is released only after none of its actions are pending or unconfirmed.
                if (!query.unconfirmedOrPendingActions().exists()) {
                    EntityQuery entityQuery = DatabaseTables.API_TOKENS;
                    // The token that validApiTokens returns first by createdAt is kept; this is
                    // the same lookup doWork uses when no current token is set.
                    if (!apiToken.equals((ApiToken) entityQuery.findFirst(entityQuery.validApiTokens().orderBy("apiTokens", "createdAt", 2, false)))) {
                        try {
                            // Asks the server to revoke the token with a DELETE on /api/v2/token,
                            // authorized by that same token.
                            DeviceSet request = BaseApiRequest.authorized(BaseApiRequest.endpoint("/api/v2", "token").build(), apiToken.getToken());
                            request.method("DELETE", okhttp3.internal.Util.EMPTY_REQUEST);
                            ResponseParser.execute(request);
                        } catch (ApiException e) {
                            // ignore
                        }
                        // Reached after the DELETE or after an ApiException from it, so the token
                        // is marked invalid locally even when the server refuses. Any other
                        // exception leaves the method first and the token stays valid.
                        apiToken.saveAttribute(Boolean.FALSE, "valid");
                    }
                }
            }
        }
    }

    public SyncWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }

    @Override
    public final Result doWork() {
        // The check and the set happen under one lock, so of two runs starting together only one
        // proceeds.
        synchronized (lock) {
            if (syncing) {
                return Result.success();
            }
            syncing = true;
        }
        // Tags sockets opened by this thread so that Android's traffic statistics attribute them;
        // the tag is changed again before the sync's own requests.
        TrafficStats.setThreadStatsTag(4);
        if (AppHelper.currentSession != null) {
            AppHelper.currentSession.syncInBackground();
        }
        try {
            TrafficStats.setThreadStatsTag(1);
            Context context = getApplicationContext();
            LocalBroadcastManager broadcastManager = LocalBroadcastManager.getInstance(context);
            ApiToken apiToken = PenReminderKind.session.getCurrentToken(context);
            // With no current token, the first valid stored token is renewed if it has expired.
            // apiToken itself stays null, so the rest of the run depends on pending actions alone.
            if (apiToken == null) {
                EntityQuery entityQuery = DatabaseTables.API_TOKENS;
                ApiToken expiredToken = (ApiToken) entityQuery.findFirst(entityQuery.validApiTokens().orderBy("apiTokens", "createdAt", 2, false));
                if (expiredToken != null && expiredToken.isExpired()) {
                    if (SessionGuard.ensureSession(context, expiredToken)) {
                        checkSession(context, expiredToken);
                    }
                }
            }
            // With neither a token nor queued actions there is nothing to send or fetch, and the
            // run reports success without broadcasts.
            if (apiToken != null || DatabaseTables.API_ACTIONS.pendingActions().exists()) {
                SharedPreferences sp = SyncState.getSyncStatePrefs(context);
                long completedAtMillis = sp.getLong("CompletedAt", 0L);
                // A stored 0 means no sync has completed yet, and it becomes null.
                Date completedAt = completedAtMillis == 0L ? null : new Date(completedAtMillis);
                long lastSuccessfulCompletionAtMillis = sp.getLong("LastSuccessfulCompletionAt", 0L);
                Date lastSuccessfulCompletionAt = lastSuccessfulCompletionAtMillis == 0L ? null : new Date(lastSuccessfulCompletionAtMillis);
                Set<String> errors = sp.getStringSet("Errors", null);
                // Run in the foreground when the last sync is missing or long ago
                if (Build.VERSION.SDK_INT >= 26 && (completedAt == null || completedAt.before(JsonHelpers.pastDate(4, 10)))) {
                    Context context2 = getApplicationContext();
                    ForegroundInfo foregroundInfo2;
                    // From API 29 the constructor also takes a foreground service type; both
                    // branches show the same silent notification under the same id.
                    if (Build.VERSION.SDK_INT >= 29) {
                        foregroundInfo2 = new ForegroundInfo(4, NotificationHelper.buildSilentNotification(context2), 1);
                    } else {
                        foregroundInfo2 = new ForegroundInfo(4, NotificationHelper.buildSilentNotification(context2), 0);
                    }
                    setForegroundAsync(foregroundInfo2);
                }
                // Opened here and released in the finally below, on every path that reaches this
                // point.
                DatabaseSession session = DatabaseManager.openSession();

                SyncResultHolder result = new SyncResultHolder();
                try {
                    broadcastManager.sendBroadcast(new Intent("eu.renrinex.action.SYNC_STARTED"));
                    // An expired token that cannot be renewed ends in a retry, with its error. The
                    // finally block below still broadcasts completion and releases the session.
                    if (apiToken != null && apiToken.isExpired()) {
                        if (!SessionGuard.ensureSession(context, apiToken)) {
                            result.addException(new IOException("Could not renew API token"));
                            return Result.retry();
                        }
                        checkSession(context, apiToken);
                    }
                    // Actions and alerts are fetched before local actions are uploaded.
                    if (apiToken != null) {
                        result.mergeFrom(SessionGuard.syncApiActions.sync(context, session, apiToken));
                        result.mergeFrom(SessionGuard.syncAlerts.sync(context, session, apiToken));
                    }
                    uploadApiActions(broadcastManager, context);
                    // Once the queue is empty, any scheduled sync notification work and
                    // notification id 5 are cancelled.
                    WorkManager.getInstance(context).cancelUniqueWork("eu.renrinex.android.work.SYNC_NOTIFICATION");
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                    if (notificationManager != null) {
                        notificationManager.cancel(5);
                    }

                    // Stays 0 when there is no token or user, so the second upload below is
                    // skipped.
                    long duration = 0L;
                    UserRecord user;
                    if (apiToken != null && (user = apiToken.getUser()) != null) {
                        PerformanceTimer.startSynchronization();
                        try {

                            // A transporter user gets the shorter download whatever worker class
                            // is running.
                            if (user.isTransporter()) {
                                syncPigDistribution(apiToken, session, result, context);
                            } else {
                                // Dispatches to the subclass, so PigDistributionSyncWorker runs
                                // its own two steps here.
                                syncAll(apiToken, session, result, context);
                            }
                        } finally {
                            // Stopped in a finally so the timer is closed even when a sync step
                            // throws; the exception then goes to the outer catch.
                            duration = PerformanceTimer.stopSynchronization();
                        }
                        NotificationHelper.showWorkNotification(context);
                    }
                    // Long syncs may have queued new actions in the meantime
                    if (duration > 6000L) {
                        uploadApiActions(broadcastManager, context);
                        WorkManager.getInstance(context).cancelUniqueWork("eu.renrinex.android.work.SYNC_NOTIFICATION");
                    }
                } catch (Exception exception) {
                    SentryLogcatAdapter.e("Synchronization", "Synchronization failed.", exception);
                    // Results merged before the failure are thrown away, so the broadcast and the
                    // retry decision rest on this one exception.
                    result = new SyncResultHolder();
                    result.addException(exception);
                    // IO, action and revoked-session errors are expected during sync and are only
                    // logged, not passed to the general handler.
                    if (!(exception instanceof IOException) && !(exception instanceof ActionException) && !(exception instanceof SessionRevokedException)) {
                        JsonHelpers.handleException(exception, false, null);
                    }
                    // A 401 whose token cannot be renewed ends the work as failed, not retried, so
                    // WorkManager does not repeat it; the finally still runs first.
                    if (exception instanceof ApiException && ((ApiException) exception).statusCode == 401 && apiToken != null) {
                        if (!SessionGuard.ensureSession(context, apiToken)) {
                            return Result.failure();
                        }
                    }
                } finally {
                    // Runs after every path above, including the early returns, so SYNC_FINISHED
                    // is always sent and the session always released.
                    SyncResult syncResult2 = buildSyncResult(context, result);
                    Intent intent2 = buildCompletionIntent(syncResult2);
                    broadcastManager.sendBroadcast(intent2);
                    // Completion is saved only by the full sync and only with a valid token, so a
                    // distribution-only run does not change the stored last sync time.
                    if (!(SyncWorker.this instanceof PigDistributionSyncWorker)) {
                        if (apiToken != null && apiToken.isValid()) {
                            syncResult2.saveCompletion(context);
                        }
                    }
                    NotificationHelper.showSyncStatus(context);
                    session.release(false);
                }

                // For example, one failed step leaves one exception in primary and the work is
                // retried; none gives success.
                return ((ArrayList) result.primary).isEmpty() ? Result.success() : Result.retry();
            }
            return Result.success();
        } finally {
            // Cleared on every exit, including early returns and exceptions, so a later run is not
            // blocked.
            syncing = false;
        }
    }

    /**
     * Errors become a set of localized messages, so two exceptions with the same message give one
     * entry. The last argument is false only for PigDistributionSyncWorker.
     */
    public final SyncResult buildSyncResult(Context context, SyncResultHolder result) {
        HashSet<String> errors = new HashSet<>();
        for (Exception exception : result.primary) {
            errors.add(exception.getLocalizedMessage());
        }
        return new SyncResult(context, JsonHelpers.clock.now(), errors, !(this instanceof PigDistributionSyncWorker));
    }

    /**
     * Full download in a fixed order, each step merged into result. An exception from any step
     * stops the remaining steps and goes to doWork's catch.
     */
    public void syncAll(ApiToken apiToken, DatabaseSession session, SyncResultHolder result, Context context) throws IOException, JSONException {
        result.mergeFrom(SessionGuard.syncBreeds.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncCustomerLocations.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncBarns.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncRooms.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncPens.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncObservations.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncGroups.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncPigs.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncEvents.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncFeeds.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncBoars.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncCullings.sync(context, session, apiToken));
        // Reload cached state in the background
        ExecutorService service = BackgroundExecutors.INSTANCE.executor;
        // submit does not wait, so these reloads run alongside the remaining sync steps and see
        // only the first twelve steps' data for sure.
        service.submit(LiveDataHub.groupsState::reload);
        service.submit(LiveDataHub.eventsState::reload);
        service.submit(LiveDataHub.notesState::reload);
        service.submit(LiveDataHub.sourceState::reload);
        service.submit(LiveDataHub.syncState::reload);
        service.submit(LiveDataHub.cleanState::reload);
        // Downloading continues on this thread while the reloads run.
        result.mergeFrom(SessionGuard.syncCustomers.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncTreatments.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncDrugs.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncPigCards.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncTransports.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.pigDistributionPigs.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncVaccinations.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncPigRecords.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.pigDistributions.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncInseminations.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncFeedConsumption.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncSowCards.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncPicklistPigs.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncSlaughter.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncFeedPlans.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncTreatmentPigs.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncDrugAdministrations.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncPicklists.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncSessions.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncConflicts.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncSurveys.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncSurveyFields.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncSurveyResults.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncPigGroups.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncPigDistributionGroups.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncDiagnostics.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncHeats.sync(context, session, apiToken));
        result.mergeFrom(SessionGuard.syncFarms.sync(context, session, apiToken));
        // Users are the last step; nothing is reloaded after it here.
        result.mergeFrom(SessionGuard.syncUsers.sync(context, session, apiToken));
    }
}
