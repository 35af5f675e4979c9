/*
 * Arms three repeating alarms (hourly cleanup, weekly cleanup and a sync start every 15 minutes)
 * and reacts to them and to connectivity changes. Each alarm sends an intent with its own action
 * back to this receiver, and onReceive dispatches on that action. Synchronization starts only
 * while a network is connected.
 */
package eu.renrinex.android;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import shared.android.core.lib.util.DateUtil;
import shared.android.core.lib.util.NetworkUtil;

import eu.renrinex.android.synchronization.SyncService;

import java.util.Date;

public class BroadcastReceiver extends android.content.BroadcastReceiver {
    /**
     * Intervals are 3,600,000 ms (one hour), 604,800,000 ms (seven days) and 900,000 ms (15
     * minutes); calling this again replaces the existing alarms.
     */
    public static void scheduleAll(Context context) {
        BroadcastReceiver.scheduleAlarm(context, "eu.renrinex.android.action.CLEANUP_HOURLY", new Date(), 3600000L);
        BroadcastReceiver.scheduleAlarm(context, "eu.renrinex.android.action.CLEANUP_WEEKLY", DateUtil.adjust(new Date(), 3, 0, 0), 604800000L);
        BroadcastReceiver.scheduleAlarm(context, "eu.renrinex.android.action.START_SYNCHRONIZATION", new Date(), 900000L);
    }

    private static void scheduleAlarm(Context context, String action, Date startTime, long repeatTime) {
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        if (alarmManager == null) {
            return;
        }

        Intent intent = new Intent(action, null, context, BroadcastReceiver.class);
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        // The first trigger is one interval after startTime, so an hourly alarm started now first
        // fires about an hour later.
        long triggerTime = startTime.getTime() + repeatTime;

        // Replace any alarm scheduled earlier for the same action
        alarmManager.cancel(pendingIntent);
        // RTC does not wake the device, and inexact repeating lets the system batch the alarm, so
        // the timing is approximate.
        alarmManager.setInexactRepeating(AlarmManager.RTC, triggerTime, repeatTime, pendingIntent);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();

        if (action == null) {
            Log.wtf("BroadcastReceiver", "Action is null");
            return;
        }

        switch (action) {
            // A connectivity change and the 15-minute alarm both try to sync, and only when a
            // network is connected.
            case "android.net.conn.CONNECTIVITY_CHANGE":
            case "eu.renrinex.android.action.START_SYNCHRONIZATION":
                if (NetworkUtil.isConnected(context)) {
                    if (!SyncService.isRunning()) {
                        try {
                            // Starting a background service can throw IllegalStateException when
                            // the app is not allowed to start one; the catch decides whether to
                            // fall back to a foreground service.
                            context.startService(new Intent(context, SyncService.class));
                        } catch (IllegalStateException ignored) {
                            Date lastSyncTime = SyncService.getLastSyncTime(context);
                            // The foreground fallback runs only from Android O on, and only when
                            // no sync has been recorded or the last one is before the date
                            // DateUtil.create(4, 10) returns; otherwise this sync attempt is
                            // skipped.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                                (lastSyncTime == null || lastSyncTime.before(DateUtil.create(4, 10)))) {
                                // Background services may not be started here, run in the foreground instead
                                context.startForegroundService(new Intent(context, SyncService.class)
                                        .putExtra("nl.leeo.extra.FOREGROUND", true)
                                );
                            }
                        }
                    }

                    // Runs whenever a network is connected, whether or not the service was
                    // started.
                    new BackgroundTasks.SyncTask(context).execute();
                }
                break;
            case "eu.renrinex.android.action.CLEANUP_HOURLY":
                Cleanup.runHourly(context);
                break;
            case "eu.renrinex.android.action.CLEANUP_WEEKLY":
                Cleanup.runWeekly(context);
                break;
            default:
                Log.w("BroadcastReceiver", "Unrecognized action: " + action);
                break;
        }
    }
}
