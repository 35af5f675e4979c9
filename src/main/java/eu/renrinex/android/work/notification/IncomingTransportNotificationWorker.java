/*
 * Builds an incoming-transport notification for one transport id, and keeps the set of notified
 * but unreceived transport ids in SharedPreferences. doWork checks the session token, fetches the
 * transport, and notifies only when isNotifiable holds. It then records the id through
 * addUnreceivedTransport. removeUnreceivedTransport undoes everything for one id: the pending
 * unique work, the shown notification and the stored id. The id also keys that work and tags that
 * notification.
 */
package eu.renrinex.android.work.notification;

import app.model.ApiToken;
import app.model.CustomerLocation;

import app.errors.ApiException;

import androidx.work.WorkManager;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import android.app.NotificationManager;
import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

import java.io.IOException;
import java.util.Date;
import java.util.HashSet;
import java.util.Objects;
import java.util.Set;

import app.ui4.NotificationHelper;
import app.ui4.PenReminderKind;

import app.api.action.SessionGuard;

import app.api.Transport;

import app.core.UserSession;
import io.sentry.android.core.SentryLogcatAdapter;

public class IncomingTransportNotificationWorker extends Worker {

    public IncomingTransportNotificationWorker(Context context,
                                               WorkerParameters workerParams) {
        super(context, workerParams);
    }

    /**
     * Adding an id already present writes nothing, so repeated calls leave one entry.
     */
    public static void addUnreceivedTransport(Context context, String transportId) {
        Set<String> transports = getUnreceivedTransports(context);
        if (!transports.contains(transportId)) {
            // The set returned by getStringSet must not be modified, so a copy is edited and
            // stored. Editing the returned instance in place may not be persisted.
            transports = new HashSet<>(transports);
            transports.add(transportId);
            context.getSharedPreferences("nl.leeo.prefs_login", Context.MODE_PRIVATE).edit().putStringSet("UnreceivedTransports", transports).apply();
        }
    }

    public static void removeUnreceivedTransport(Context context, String transportId) {
        // The unique work name "TransportNotification/" + id has to match the name the work was
        // enqueued under, or nothing is cancelled.
        WorkManager.getInstance(context).cancelUniqueWork("TransportNotification/" + transportId);

        boolean notificationsEnabled = NotificationHelper.hasNotificationChannels;
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null) {
            // The notification is cancelled by tag transportId with id 7, the pair it has to be
            // posted under.
            notificationManager.cancel(transportId, 7);
        }

        Set<String> transports = getUnreceivedTransports(context);
        if (transports.contains(transportId)) {
            transports = new HashSet<>(transports);
            transports.remove(transportId);
            context.getSharedPreferences("nl.leeo.prefs_login", Context.MODE_PRIVATE).edit().putStringSet("UnreceivedTransports", transports).apply();
        }
    }

    public static Set<String> getUnreceivedTransports(Context context) {
        // With no stored set this returns a fresh empty HashSet, so callers never get null.
        return context.getSharedPreferences("nl.leeo.prefs_login", Context.MODE_PRIVATE).getStringSet("UnreceivedTransports", new HashSet<>());
    }

    /**
     * A transport qualifies only when it is sent, not closed, has a destination, and was sent no
     * earlier than JsonHelpers.pastDate(4, 3). Its destination's id must also equal the current
     * location's sync id. Any of these failing, or no current location, gives false.
     */
    public static boolean isNotifiable(Context context, Transport transport) {
        Date sentAt = transport.sentAt;
        if (sentAt != null && transport.closedAt == null && transport.toLocation != null && !sentAt.before(JsonHelpers.pastDate(4, 3))) {
            CustomerLocation currentLocation = PenReminderKind.session.getCurrentLocation(context);
            if (currentLocation == null) {
                return false;
            }

            // Objects.equals treats two null ids as equal, so a destination without an id matches
            // a current location without a sync id.
            return Objects.equals(transport.toLocation.id, currentLocation.getSyncId());
        }

        return false;
    }

    @Override
    public final Result doWork() {
        String transportId = getInputData().getString("transportId");

        if (StringUtils.isBlank(transportId)) {
            JsonHelpers.reportException(new IllegalStateException("TransportId not set!").fillInStackTrace(), true);

            return Result.failure();
        }

        UserSession session = PenReminderKind.session;
        Context context = getApplicationContext();

        ApiToken token = session.getCurrentToken(context);

        // A missing token fails without a report, unlike a blank transport id.
        if (token == null) {
            return Result.failure();
        }

        try {
            // An expired token fails only when SessionGuard.canProceed also returns false. An
            // unexpired token skips that call.
            if (token.isExpired() && !SessionGuard.canProceed(context, token)) {
                return Result.failure();
            }

            Transport transport = Transport.fetchTransport(token.getToken(), transportId, false);

            if (isNotifiable(context, transport)) {
                NotificationHelper.showIncomingTransport(context, transport);

                // The id is tracked only after the notification is shown. A transport that is not
                // notifiable still ends with Result.success().
                addUnreceivedTransport(context, transport.id);
            }

            return Result.success();
        } catch (Exception exception) {
            SentryLogcatAdapter.e("TransportNotification", "Creating incoming transport notification failed.", exception);

            // A 403 drops the tracked transport and its notification. An IOException returns Result.retry().
            // Any other exception goes to handleException.
            if (exception instanceof ApiException && ((ApiException) exception).statusCode == 403) {
                removeUnreceivedTransport(context, transportId);

                return Result.failure();
            }

            if (exception instanceof IOException) {
                return Result.retry();
            }

            JsonHelpers.handleException(exception, false, null);

            return Result.failure();
        }
    }

}
