/*
 * Builds and posts the app's system notifications: incoming-transport and transporter alerts, an
 * ongoing pending-work summary, and sync error and outdated-sync warnings. It also builds a silent
 * notification that is returned rather than posted. Every builder comes from createBuilder, which
 * picks one of three channels. On Android O and later it creates that channel; earlier it maps the
 * channel to a builder priority. Fixed notification ids keep related notifications replaceable: 1
 * for work, 5 and 6 for the two sync states, and 7 and 8 tagged with the transport id. Transporter
 * notifications are also recorded in shared preferences, where pruneOldEntries drops entries older
 * than a cutoff.
 */
package app.ui4;

import androidx.annotation.NonNull;

import app.databinding.adapters.ViewUtils;
import app.api.Transport;
import app.bindings.WorkItemFactory;
import androidx.core.content.ContextCompat;
import androidx.core.app.NotificationCompat;
import app.db.WorkingCycle;
import org.threeten.bp.format.DateTimeFormatter;
import app.icons2.IconDrawable;
import app.icons2.Icons;
import app.livestock.ActionType;
import app.livestock.WorkItem;
import app.model.CustomerLocation;
import app.pig2.DatabaseTables;
import app.databinding.text.DateFormatter;
import app.databinding.text.TimestampConverter;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.Instant;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.ZoneId;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.TaskStackBuilder;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Build;

import eu.renrinex.android.ApiActionListActivity;
import eu.renrinex.android.App;
import eu.renrinex.android.MainActivity;
import eu.renrinex.android.ReceiveTransportActivity;
import eu.renrinex.android.WorkListActivity;
import eu.renrinex.android.WorkListOverviewActivity;

import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import eu.renrinex.android.R;

public abstract class NotificationHelper
{
    public static Date lastCheckedDate = null;
    /**
     * True from API 26 (O) on, where importance belongs to notification channels rather than to
     * individual notifications.
     */
    public static final boolean hasNotificationChannels = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;

    public static NotificationCompat.Builder createBuilder(final Context context, final String channelId)
    {
        final NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setSmallIcon(R.drawable.ic_notification);
        builder.setColor(ContextCompat.getColor(context, R.color.notification_create_builder));
        NotificationManager notificationManager = null;
        // The manager is only needed to register channels, so it stays null before O.
        if (hasNotificationChannels)
        {
            notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        }
        // Before Android O the channel's importance is expressed as the builder's priority
        switch (channelId)
        {
            case "nl.leeo.notification_channel.default.v1":
                // On O or later with a null manager, neither a channel nor a priority is set, and
                // the builder is returned as is.
                if (hasNotificationChannels && notificationManager != null)
                {
                    // The channel is created on every builder request; the platform treats
                    // re-creating an existing channel id as a no-op apart from updating its name
                    // and description.
                    ChannelAndDeviceFactory.prepare();
                    notificationManager.createNotificationChannel(ChannelAndDeviceFactory.createDefaultChannel(context.getString(2131886228)));
                }
                else
                {
                    // Priorities 0, -2 and 1 are NotificationCompat's PRIORITY_DEFAULT,
                    // PRIORITY_MIN and PRIORITY_HIGH, matching the default, silent and priority
                    // channels.
                    builder.setPriority(0);
                }
                break;

            case "nl.leeo.notification_channel.silent.v1":
                if (hasNotificationChannels && notificationManager != null)
                {
                    ChannelAndDeviceFactory.prepare();
                    notificationManager.createNotificationChannel(ChannelAndDeviceFactory.createSilentChannel(context.getString(2131886228)));
                }
                else
                {
                    builder.setPriority(-2);
                }
                break;

            case "nl.leeo.notification_channel.prio.v1":
                if (hasNotificationChannels && notificationManager != null)
                {
                    ChannelAndDeviceFactory.prepare();
                    notificationManager.createNotificationChannel(ChannelAndDeviceFactory.createPriorityChannel(context.getString(2131886228)));
                }
                else
                {
                    builder.setPriority(1);
                }
                break;

            default:
                // An unknown channel id is reported rather than thrown, and the builder is still
                // returned without channel setup or priority.
                JsonHelpers.reportException(new IllegalStateException("Channel not implemented: " + channelId).fillInStackTrace(), true);
        }
        return builder;
    }

    // Removes malformed entries and entries whose timestamp lies before the cutoff
    public static void pruneOldEntries(final HashSet<String> set)
    {
        // Cutoff computed by JsonHelpers.pastDate; any entry whose timestamp lies before it is
        // dropped.
        final Date pastDate = JsonHelpers.pastDate(28, 7);

        final Iterator<String> iterator = set.iterator();
        while (iterator.hasNext())
        {
            // Uses the same separator that showTransporterNotification writes; part 0 is the
            // transport id and part 1 the ISO local date-time.
            final String[] strings = iterator.next().split("\u241e");
            // Because || short-circuits, a record without a timestamp part is removed before any
            // parsing is tried. The timestamp is read in the system default zone, the same zone
            // used when it was written.
            if (strings.length < 2 || TimestampConverter.toDate(LocalDateTime.parse(strings[1], DateTimeFormatter.ISO_LOCAL_DATE_TIME).atZone(ZoneId.systemDefault()).toInstant()).before(pastDate))
            {
                // Removing through the iterator lets entries be dropped while the set is being
                // walked without a ConcurrentModificationException.
                iterator.remove();
            }
        }
    }

    public static Bitmap drawableToBitmap(@NonNull final IconDrawable drawable)
    {
        // Bitmap.createBitmap rejects a zero or negative size, so the drawable must report
        // positive intrinsic dimensions.
        final Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        final Canvas canvas = new Canvas(bitmap);
        // Bounds span the whole canvas, so the drawable fills the bitmap exactly at its intrinsic
        // size.
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static void showIncomingTransport(final Context context, @NonNull final Transport transport)
    {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // areNotificationsEnabled exists only from API 24 (N), so before that the notification is
        // posted without asking.
        if (notificationManager != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || notificationManager.areNotificationsEnabled()))
        {
            String text;
            // Title text falls back from the sending customer's name to the origin location's
            // name, then to a string resource when both are missing or empty.
            if (transport.fromCustomer != null && !StringUtils.isEmpty(transport.fromCustomer.name))
            {
                text = transport.fromCustomer.name;
            }
            else if (transport.fromLocation != null && !StringUtils.isEmpty(transport.fromLocation.name))
            {
                text = transport.fromLocation.name;
            }
            else
            {
                text = context.getString(2131888476);
            }

            // The origin location's government code is added in brackets unless the text already
            // contains it, for example "Farm A" with code "X1" becomes "Farm A (X1)". The
            // customer's code is tried only when this location check fails.
            if (transport.fromLocation != null && !StringUtils.isEmpty(transport.fromLocation.governmentCode) && !StringUtils.contains(text, transport.fromLocation.governmentCode, true))
            {
                text = ViewUtils.concat(new StringBuilder(text).append(" ("), transport.fromLocation.governmentCode, ")");
            }
            else if (transport.fromCustomer != null && !StringUtils.isEmpty(transport.fromCustomer.governmentCode) && !StringUtils.contains(text, transport.fromCustomer.governmentCode, true))
            {
                text = ViewUtils.concat(new StringBuilder(text).append(" ("), transport.fromCustomer.governmentCode, ")");
            }

            // A null pig count becomes 0, so the plural lookup and the format argument still get
            // an int.
            int totalPigs = 0;
            if (transport.totalPigs != null)
            {
                totalPigs = transport.totalPigs;
            }
            // The count picks the plural form and is also the first format argument, followed by
            // the sender text, the formatted send date and the send time.
            final String quantityString = context.getResources().getQuantityString(2131755225, totalPigs, totalPigs, text, DateFormatter.formatDateWithFlags(context, transport.sentAt, false, 12), DateFormatter.formatTime(context, transport.sentAt));

            final Intent intent = new Intent(context, ReceiveTransportActivity.class);
            // A data URI carrying the transport id makes each transport's intent distinct, so the
            // shared request code 0 does not merge the pending intents of different transports.
            intent.setData(Uri.parse("leeo:/transports/" + transport.id));
            intent.putExtra("nl.leeo.extra.INCOMING_TRANSPORT_ID", transport.id);

            // FLAG_IMMUTABLE is required from Android 12 (S); UPDATE_CURRENT refreshes the extras
            // of an existing matching pending intent.
            final PendingIntent activity = PendingIntent.getActivity(context, 0, intent, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

            final NotificationCompat.Builder createBuilder = createBuilder(context, "nl.leeo.notification_channel.default.v1");
            createBuilder.setContentTitle(context.getText(R.string.notification_incoming_transport));
            createBuilder.setContentText(quantityString);
            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(quantityString);
            createBuilder.setStyle(style);
            // sentAt is dereferenced here and in the text formatting above, so a transport passed
            // in must carry a send time.
            final long time = transport.sentAt.getTime();
            createBuilder.setWhen(time);
            // Re-posting for the same transport updates the notification without a second sound or
            // vibration.
            createBuilder.setOnlyAlertOnce(true);
            createBuilder.setContentIntent(activity);

            // The transport id as tag plus id 7 gives one notification per transport, and a later
            // call for the same transport replaces it.
            notificationManager.notify(transport.id, 7, createBuilder.build());
        }
    }

    public static Notification buildSilentNotification(final Context context)
    {
        // The notification is built on the silent channel and returned for the caller to post.
        final NotificationCompat.Builder createBuilder = createBuilder(context, "nl.leeo.notification_channel.silent.v1");
        createBuilder.setContentTitle(context.getText(R.string.notification_build_silent_notification));
        createBuilder.setContentText(context.getString(R.string.notification));
        createBuilder.setSound(null);
        return createBuilder.build();
    }

    public static void showTransporterNotification(final Context context, @NonNull final Transport transport)
    {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || notificationManager.areNotificationsEnabled()))
        {
            String text;
            // When the sending customer is also the carrier, the destination is named instead of
            // the carrier, with a string resource as fallback when it has no name.
            if (transport.fromCustomer != null && transport.carrier != null && transport.fromCustomer.id.equals(transport.carrier.id))
            {
                if (transport.toLocation != null && !StringUtils.isEmpty(transport.toLocation.name))
                {
                    text = transport.toLocation.name;
                }
                else
                {
                    text = context.getString(2131888567);
                }
            }
            else if (transport.carrier != null && !StringUtils.isEmpty(transport.carrier.name))
            {
                text = transport.carrier.name;
            }
            else
            {
                text = context.getString(2131888567);
            }
            // Only the destination's government code is ever added here, in brackets, unless the
            // text already contains it.
            if (transport.toLocation != null && !StringUtils.isEmpty(transport.toLocation.governmentCode) && !StringUtils.contains(text, transport.toLocation.governmentCode, false))
            {
                text = ViewUtils.concat(new StringBuilder(text).append(" ("), transport.toLocation.governmentCode, ")");
            }
            int totalPigs = 0;
            if (transport.totalPigs != null)
            {
                totalPigs = transport.totalPigs;
            }
            // Format arguments are the pig count, the transport code (or a fallback string when it
            // is empty), the chosen name, the send date and the send time.
            final String quantityString = context.getResources().getQuantityString(2131755228, totalPigs, totalPigs, StringUtils.isEmpty(transport.code) ? context.getString(2131888568) : transport.code, text, DateFormatter.formatDateWithFlags(context, transport.sentAt, false, 12), DateFormatter.formatTime(context, transport.sentAt));
            // This intent has no data, so with request code 0 every transporter notification
            // shares one pending intent, which UPDATE_CURRENT keeps refreshing.
            final PendingIntent activity = PendingIntent.getActivity(context, 0, new Intent(context, App.class), (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT : PendingIntent.FLAG_UPDATE_CURRENT);

            final NotificationCompat.Builder createBuilder = createBuilder(context, "nl.leeo.notification_channel.default.v1");
            createBuilder.setContentTitle(context.getText(R.string.notification_transporter_notification));
            createBuilder.setContentText(quantityString);
            final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
            style.bigText(quantityString);
            createBuilder.setStyle(style);
            final long time = transport.sentAt.getTime();
            createBuilder.setWhen(time);
            createBuilder.setOnlyAlertOnce(true);
            // Unlike the incoming-transport notification, this one disappears when tapped.
            createBuilder.setAutoCancel(true);
            createBuilder.setContentIntent(activity);

            // Id 8 with the transport id as tag keeps transporter notifications apart from
            // incoming-transport ones (id 7) for the same transport.
            notificationManager.notify(transport.id, 8, createBuilder.build());

            // Remember the transport as "id<RS>timestamp" in the notification preferences
            final String id = transport.id;
            final Date sentAt = transport.sentAt;
            // Mode 0 is MODE_PRIVATE.
            final SharedPreferences sharedPreferences = context.getSharedPreferences("com.example.prefs_notifications", 0);
            final Set<String> stringSet = sharedPreferences.getStringSet("TransporterTransports", new HashSet<>());
            final StringBuilder sb = new StringBuilder();
            sb.append(id);
            sb.append("\u241e");
            final DateTimeFormatter f = DateTimeFormatter.ISO_LOCAL_DATE_TIME;
            final Instant fromDate = TimestampConverter.fromDate(sentAt);
            final ZoneId zone = ZoneId.systemDefault();
            sb.append(f.format(ZonedDateTime.ofInstant(fromDate, zone)));
            final String string = sb.toString();
            // An entry with the same id and sentAt already stored leaves the preferences
            // untouched, so pruning runs only when something new is written. A changed sentAt for
            // the same id adds a second entry.
            if (!stringSet.contains(string))
            {
                // The set returned by getStringSet must not be modified in place, so a copy is
                // edited and written back.
                final HashSet<String> set = new HashSet<>(stringSet);
                // Pruned before the new entry is added; the new entry itself is never checked
                // against the cutoff here.
                pruneOldEntries(set);
                set.add(string);
                // apply writes the set asynchronously without blocking the caller.
                sharedPreferences.edit().putStringSet("TransporterTransports", set).apply();
            }
        }
    }

    public static void showWorkNotification(final Context context)
    {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null)
        {
            final CustomerLocation currentLocation = PenReminderKind.session.getCurrentLocation(context);
            // The ongoing work notification is removed when no one is logged in, when there is at
            // most one record, or when no current location is set.
            if (!PenReminderKind.session.isLoggedIn(context) || DatabaseTables.RECORDS.count(null) <= 1 || currentLocation == null)
            {
                notificationManager.cancel(1);
            }
            else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || notificationManager.areNotificationsEnabled())
            {
                // n stays null when the location has no working cycle, and is passed to
                // acceptsParity as is.
                final WorkingCycle workingCycle = currentLocation.getWorkingCycle();
                Integer n = null;
                if (workingCycle != null)
                {
                    n = workingCycle.getValue();
                }
                final CustomerConfigCache customerConfigCache = new CustomerConfigCache(context);
                final CustomerLocation currentLocation2 = PenReminderKind.session.getCurrentLocation(context);
                final ActionType[] values = ActionType.values();
                final int length = values.length;
                final WorkItem[] array = new WorkItem[length];
                // One WorkItem is built for every ActionType, so the loop below weighs all of
                // them.
                for (int i = 0; i < length; ++i)
                {
                    array[i] = WorkItemFactory.create(values[i], customerConfigCache, currentLocation2);
                }
                // The work list type is only kept when exactly one type has pending items
                int n2 = 0;
                ActionType worklistType = null;
                // Example: counts 0, 3, 0 give n2 = 3 and the second type's work list. Counts 3
                // and 2 give n2 = 5 and null, so a tap opens only the overview. A type with zero
                // items neither sets nor clears the type.
                for (int j = 0; j < length; ++j)
                {
                    final WorkItem workItem = array[j];
                    // Items that are unavailable or do not accept the parity value add nothing to
                    // the total.
                    if (workItem.isAvailable(context) && workItem.acceptsParity(n))
                    {
                        final int g = workItem.baseQuery().count(null);
                        if (g > 0)
                        {
                            if (n2 == 0)
                            {
                                worklistType = workItem.worklistType();
                            }
                            else
                            {
                                worklistType = null;
                            }
                        }
                        n2 += g;
                    }
                }
                // With nothing pending, a previously posted work notification is removed and
                // nothing new is posted.
                if (n2 == 0)
                {
                    notificationManager.cancel(1);
                    return;
                }
                // The back stack is Main, then the overview, then an optional single work list, so
                // going back from a work list passes through the overview.
                final TaskStackBuilder create = TaskStackBuilder.create(context);
                create.addNextIntent(new Intent(context, MainActivity.class));
                create.addNextIntent(new Intent(context, WorkListOverviewActivity.class));
                if (worklistType != null)
                {
                    final Intent intent = new Intent(context, WorkListActivity.class);
                    intent.putExtra("nl.leeo.extra.ACTION_TYPE", worklistType);
                    create.addNextIntent(intent);
                }
                // CANCEL_CURRENT discards the previous pending intent, so a stack with or without
                // the work-list extra fully replaces the old one.
                final PendingIntent pendingIntent = create.getPendingIntent(0, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT);

                final NotificationCompat.Builder createBuilder = createBuilder(context, "nl.leeo.notification_channel.default.v1");
                // The total across all counted work types is shown as the notification number and
                // in the plural text.
                createBuilder.setNumber(n2);
                createBuilder.setContentTitle(context.getText(R.string.notification_work_notification));
                createBuilder.setContentText(context.getResources().getQuantityString(R.plurals.notification_work_notification_count, n2, n2));
                createBuilder.setContentIntent(pendingIntent);
                createBuilder.setOnlyAlertOnce(true);
                // Ongoing and not auto-cancelled: it stays until this method cancels id 1.
                createBuilder.setOngoing(true);
                createBuilder.setAutoCancel(false);

                notificationManager.notify(1, createBuilder.build());
            }
        }
    }

    public static void showSyncStatus(final Context context)
    {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager != null && (Build.VERSION.SDK_INT < Build.VERSION_CODES.N || notificationManager.areNotificationsEnabled()))
        {
            // Any pending API action with a recorded error takes precedence over the outdated-sync
            // check.
            if (DatabaseTables.API_ACTIONS.pendingActions().withLastError().exists())
            {
                final TaskStackBuilder create = TaskStackBuilder.create(context);
                create.addNextIntent(new Intent(context, MainActivity.class));
                create.addNextIntent(new Intent(context, ApiActionListActivity.class));
                final PendingIntent pendingIntent = create.getPendingIntent(0, (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_CANCEL_CURRENT : PendingIntent.FLAG_CANCEL_CURRENT);
                final CharSequence text = context.getText(2131887288);
                final NotificationCompat.Builder createBuilder = createBuilder(context, "nl.leeo.notification_channel.prio.v1");
                createBuilder.setContentTitle(context.getText(R.string.action_click_case_21));
                createBuilder.setContentText(text);
                final NotificationCompat.BigTextStyle style = new NotificationCompat.BigTextStyle();
                style.bigText(text);
                createBuilder.setStyle(style);
                createBuilder.setContentIntent(pendingIntent);
                final IconDrawable r = androidx.lifecycle.e0_2.r(Icons.apiErrorIcon, "metadata", context, Icons.apiErrorIcon);
                // The icon is tinted and sized, then drawn into a bitmap because setLargeIcon is
                // given a Bitmap here.
                r.setColor(ContextCompat.getColor(context, R.color.notification_sync_status));
                r.setSize(context.getResources().getDimensionPixelSize(2131165373));
                createBuilder.setLargeIcon(drawableToBitmap(r));
                createBuilder.setColor(ContextCompat.getColor(context, R.color.notification_sync_status));
                // The notification time is the earliest queuedAt among the failing pending
                // actions.
                final long x0 = DatabaseTables.API_ACTIONS.pendingActions().withLastError().scalarLong("MIN(queuedAt)");
                createBuilder.setWhen(x0);
                createBuilder.setOngoing(true);
                createBuilder.setAutoCancel(false);
                // Cancelling 6 before posting 5 keeps the error and outdated-sync notifications
                // mutually exclusive; the else branch cancels 5 likewise.
                notificationManager.cancel(6);
                notificationManager.notify(5, createBuilder.build());
            }
            else
            {
                notificationManager.cancel(5);
                // Earliest statusAt among pending actions; it is null when there are none, which
                // leads to cancelling 6.
                final Date statusAt = DatabaseTables.API_ACTIONS.pendingActions().scalarDateTime("MIN(statusAt)");
                if (statusAt != null && statusAt.before(JsonHelpers.pastDate(24, 10)))
                {
                    // Before S the flags are 0, so an existing matching pending intent is reused
                    // unchanged; the extra asks MainActivity to start a sync.
                    final PendingIntent activity = PendingIntent.getActivity(context, 0, new Intent(context, MainActivity.class).putExtra("nl.leeo.extra.START_SYNC", true), (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) ? PendingIntent.FLAG_IMMUTABLE : 0);

                    final int daysBetween = JsonHelpers.daysBetween(statusAt, JsonHelpers.clock.now());
                    String quantityString;
                    // Under 4 days the age is given in whole hours by integer division, for
                    // example 7,200,000 ms elapsed gives n = 2. From 4 days on it is given in
                    // days.
                    if (daysBetween < 4)
                    {
                        final int n = (int) ((JsonHelpers.clock.now().getTime() - statusAt.getTime()) / 3600000L);
                        quantityString = context.getResources().getQuantityString(2131755134, n, n);
                    }
                    else
                    {
                        quantityString = context.getResources().getQuantityString(2131755060, daysBetween, daysBetween);
                    }
                    final String string = context.getString(2131888664, quantityString);
                    final NotificationCompat.Builder createBuilder2 = createBuilder(context, "nl.leeo.notification_channel.prio.v1");
                    createBuilder2.setContentTitle(context.getText(R.string.notification_6));
                    createBuilder2.setContentText(string);
                    final NotificationCompat.BigTextStyle style2 = new NotificationCompat.BigTextStyle();
                    style2.bigText(string);
                    createBuilder2.setStyle(style2);
                    final IconDrawable r2 = androidx.lifecycle.e0_2.r(Icons.outdatedSyncIcon, "metadata", context, Icons.outdatedSyncIcon);
                    int n2;
                    // The icon colour uses the same 4-day threshold as the text.
                    if (daysBetween < 4)
                    {
                        n2 = 2131100987;
                    }
                    else
                    {
                        n2 = 2131099788;
                    }
                    r2.setColor(ContextCompat.getColor(context, n2));
                    r2.setSize(context.getResources().getDimensionPixelSize(2131165377));
                    createBuilder2.setLargeIcon(drawableToBitmap(r2));
                    // The accent colour is set only from 4 days on; younger states keep the colour
                    // set by createBuilder.
                    if (daysBetween >= 4)
                    {
                        createBuilder2.setColor(ContextCompat.getColor(context, R.color.notification_sync_status));
                    }
                    final long time = statusAt.getTime();
                    createBuilder2.setWhen(time);
                    createBuilder2.setContentIntent(activity);
                    createBuilder2.setOnlyAlertOnce(true);
                    createBuilder2.setOngoing(true);
                    createBuilder2.setAutoCancel(false);
                    notificationManager.notify(6, createBuilder2.build());
                }
                else
                {
                    notificationManager.cancel(6);
                }
            }
        }
    }
}
