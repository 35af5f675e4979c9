/*
 * Pulls transports from the paged /api/v2 transports endpoint into the local TRANSPORTS table and
 * keeps transport notifications in step with them. Each page pass first refetches the transports
 * still marked unreceived, then walks the page items. Archived items are deleted along with their
 * notification traces. The rest are merged into a local Transport record, may start a nested
 * ChangeSync, and may show or schedule notifications. Paging state lives in the "Transport" sync
 * token, which is read at the start and rewritten after every page, so a later run resumes from
 * the last stored token. The "TransporterTransports" string set in the notification preferences is
 * read when raising a transporter notification and pruned when a transport is archived.
 */
package app.sync;

import app.api.ApiModelDecoder;
import app.api.BaseApiRequest;
import app.api.Party;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.ui4.ClientUtils;
import app.ui4.NotificationHelper;
import app.ui4.PenReminderKind;
import app.model.ApiToken;
import app.model.SyncTable;
import app.model.SyncedEntity;
import app.model.Transport;
import app.model.UserRecord;
import app.errors.ApiException;
import app.api.PagedResponse;
import app.api.action.SessionGuard;
import app.pig2.DatabaseTables;
import app.util.Strings;
import app.farm.util.JsonHelpers;
import app.cache.holder.SyncResultHolder;

import eu.renrinex.android.work.notification.IncomingTransportNotificationWorker;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.lifecycle.e0_2;

import com.google.android.gms.internal.mlkit_vision_barcode_bundled.M_2;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public final class TransportSyncTask extends BaseSyncTask {
    /**
     * Single Transport instance, created once when the class loads and handed with the context to
     * the M_2 constructor at the start of every sync run.
     */
    public static final Transport transports = new Transport();

    @Override
    public final void sync(ApiToken token, DatabaseSession session, SyncResultHolder report, Context context) throws org.json.JSONException, java.io.IOException {
        M_2 progress = new M_2(context, transports);
        String syncToken = getSyncToken(context, "Transport");
        // With no stored token this run is a first full sync, so every request in it asks for
        // active items only; with a stored token the parameter is left off entirely.
        Boolean activeOnly = syncToken == null ? Boolean.TRUE : null;
        String pageToken = null;
        do {
            // Checked at the top of every page pass, so the token is revalidated if it expires
            // partway through a long paged run.
            if (token.isExpired()) {
                SessionGuard.ensureValid(token);
            }
            // Runs once per page pass, not once per run. Each fetched result is discarded and only
            // the outcome matters: an HTTP 403 drops the id from the unreceived set, while any
            // other failure is reported and the id is kept.
            for (String unreceivedId : (Set<String>) IncomingTransportNotificationWorker.getUnreceivedTransports(context)) {
                try {
                    app.api.Transport.fetchTransport(token.getToken(), unreceivedId, false);
                } catch (Exception e) {
                    if (e instanceof ApiException && ((ApiException) e).statusCode == 403) {
                        try {
                            IncomingTransportNotificationWorker.removeUnreceivedTransport(context, unreceivedId);
                            continue;
                        } catch (Exception e2) {
                            JsonHelpers.reportException(e2, true);
                            continue;
                        }
                    }
                    JsonHelpers.handleException(e, false, "TransportSyncTask: Fetching unreceived transport failed");
                }
            }
            // On the first pass this resumes from the stored token; on later passes it holds the
            // next-page token from the previous response.
            if (syncToken != null) {
                pageToken = syncToken;
            }
            SupportMessage authToken = token.getToken();
            ApiModelDecoder decoder = app.api.Transport.FACTORY;
            okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "transports");
            if (pageToken != null) {
                request.addQueryParameter("page_token", pageToken);
            }
            if (activeOnly != null) {
                request.addQueryParameter("active_only", activeOnly.toString());
            }
            // Items are decoded from the "transports" array with the api Transport factory;
            // failures of this call are not caught here and leave sync.
            PagedResponse response = PagedResponse.fetchPage(ClientUtils.toJson(request, authToken), "transports", app.api.Transport.FACTORY);
            progress.b(response);
            for (app.api.Transport transport : (ArrayList<app.api.Transport>) response.items) {
                // An archived transport is removed locally by sync id and all of its notification
                // state is cleared: the unreceived mark, the posted notification and its stored
                // preference entry.
                if (transport.archivedAt != null) {
                    DatabaseTables.TRANSPORTS.deleteWhere("syncId=?", transport.id);
                    IncomingTransportNotificationWorker.removeUnreceivedTransport(context, transport.id);
                    String syncId = transport.id;
                    boolean channelsEnabled = NotificationHelper.hasNotificationChannels;
                    NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
                    // The preference entry is only pruned when a NotificationManager is returned,
                    // because that cleanup sits inside this check.
                    if (notificationManager != null) {
                        notificationManager.cancel(syncId, 8);
                        Set hiddenTransports = context.getSharedPreferences("com.example.prefs_notifications", 0)
                                .getStringSet("TransporterTransports", new HashSet<>());
                        // Each stored entry starts with the transport id
                        String entry = null;
                        Iterator iterator = hiddenTransports.iterator();
                        while (iterator.hasNext()) {
                            String candidate = (String) iterator.next();
                            if (candidate.split("\u241e")[0].equals(syncId)) {
                                entry = candidate;
                                break;
                            }
                        }
                        if (entry != null) {
                            // A copy is edited because the set returned by getStringSet must not
                            // be modified in place; pruneOldEntries works on the copy before apply
                            // writes it back asynchronously.
                            HashSet remaining = new HashSet<>(hiddenTransports);
                            remaining.remove(entry);
                            NotificationHelper.pruneOldEntries(remaining);
                            context.getSharedPreferences("com.example.prefs_notifications", 0).edit()
                                    .putStringSet("TransporterTransports", remaining).apply();
                        }
                    }
                } else {
                    Transport record = new Transport();
                    // Loads the local record with this sync id if one exists; otherwise the record
                    // stays new, which drives the isNew branches below.
                    findSyncId(record, transport.id, session, "sentAt");
                    Party fromLocation = transport.fromLocation;
                    Long customerLocationId;
                    if (fromLocation == null) {
                        customerLocationId = null;
                    } else {
                        // An unknown origin location is only a warning: the transport is still
                        // imported, with a null customerLocationId.
                        customerLocationId = findLocalId(DatabaseTables.CUSTOMER_LOCATIONS, fromLocation.id);
                        if (customerLocationId == null) {
                            report.addWarning(new IllegalStateException(Strings.appendAndBuild(
                                    new StringBuilder("Location '"), transport.fromLocation.id, "' cannot be found")));
                        }
                    }
                    if (record.isNew()) {
                        // type is set only on creation, so an existing record keeps its stored
                        // type.
                        record.setValue("send", "type");
                    }
                    record.setValue(transport.name, "name");
                    // sentAt is taken from the server when the record is new, has no sentAt, or
                    // has a sentAt earlier than the server's updatedAt. For example, a local
                    // sentAt of 10:00 with updatedAt 11:00 is overwritten, while a local 12:00 is
                    // kept.
                    if (record.isNew() || record.getSentAt() == null || record.getSentAt().before(transport.updatedAt)) {
                        record.setValue(transport.sentAt, "sentAt");
                    }
                    record.setValue(transport.createdAt, "createdAt");
                    record.setSyncVersion(transport.updatedAt);
                    record.setCustomerLocationId(customerLocationId);
                    Party toCustomer = transport.carrier;
                    // Carrier, vendor and destination are stored as remote sync ids, not resolved
                    // to local ids the way the origin location is; the note is written into
                    // toGovernmentCode.
                    record.setValue(toCustomer == null ? null : toCustomer.id, "toCustomerSyncId");
                    Party vendor = transport.vendor;
                    record.setValue(vendor == null ? null : vendor.id, "toSlaughterhouseSyncId");
                    Party toLocation = transport.toLocation;
                    record.setValue(toLocation == null ? null : toLocation.id, "toLocationSyncId");
                    record.setValue(transport.note, "toGovernmentCode");
                    if (record.getSentAt() != null && record.isNew()) {
                        // A new transport that has already been sent is not saved
                        record = null;
                    } else {
                        // For a sent transport with no sendTransports row for its local id, the
                        // server's pig counts are copied onto the summary model, but only when
                        // totalPigs is present. The male and female counts are copied as given,
                        // even if null.
                        if (record.getSentAt() != null) {
                            QueryBuilder sendTransports = e0_2.l("sendTransports");
                            SqlFilter filter = new SqlFilter("sendTransports", "transportId");
                            filter.equalToValue(record.getId());
                            SqlFilter[] filters = {filter};
                            ArrayList whereArgs = (ArrayList) sendTransports.whereArgs;
                            QueryBuilder.appendFilters(sendTransports.whereClause, whereArgs, filters, true);
                            if (!sendTransports.exists()) {
                                Model summary = SyncTable.summarize(record);
                                if (summary != null) {
                                    Integer totalPigs = transport.totalPigs;
                                    if (totalPigs != null) {
                                        summary.setValue(totalPigs, "totalPigCount");
                                        summary.setValue(transport.malePigs, "malePigCount");
                                        summary.setValue(transport.femalePigs, "femalePigCount");
                                        summary.saveIfChanged();
                                    }
                                }
                            }
                        }
                        try {
                            // A save failure is recorded in the report, and processing of this
                            // item continues below.
                            record.saveOrThrow();
                        } catch (Exception e) {
                            report.addException(e);
                        }
                    }
                    // record is null for a discarded new sent transport, and isPersisted skips a
                    // record that was never stored.
                    if (record != null && record.isPersisted()) {
                        UserRecord owner = token.getUser();
                        if (owner != null && !owner.isTransporter()) {
                            // Starts a nested sync for this record that shares the token, session
                            // and report. It is skipped when there is no user or when the user
                            // reports isTransporter.
                            new ChangeSync(record, 2).sync(token, session, report, context);
                        }
                    }
                    boolean channelsEnabled = NotificationHelper.hasNotificationChannels;
                    Date sentAt = transport.sentAt;
                    // Only transports with a code and a sentAt not before JsonHelpers.pastDate(1,
                    // 3) can raise a transporter notification. They must also come from the
                    // session's current location.
                    if (sentAt != null && transport.code != null && !sentAt.before(JsonHelpers.pastDate(1, 3))) {
                        SyncedEntity slaughterhouse = PenReminderKind.session.getCurrentLocation(context);
                        if (slaughterhouse != null && transport.fromLocation != null && Objects.equals(transport.fromLocation.id, slaughterhouse.getSyncId())) {
                            String transportId = transport.id;
                            Iterator<String> iterator = context.getSharedPreferences("com.example.prefs_notifications", 0)
                                    .getStringSet("TransporterTransports", new HashSet<>()).iterator();
                            // Each stored entry starts with the transport id
                            boolean found = false;
                            while (iterator.hasNext()) {
                                if (iterator.next().split("\u241e")[0].equals(transportId)) {
                                    found = true;
                                    break;
                                }
                            }
                            // Only a transport with no stored entry gets a notification. The
                            // transport is fetched again and the fresh copy replaces the loop
                            // variable, so the notifiable check and scheduling below use it too.
                            // If the fetch fails, the error is reported and the page copy is kept.
                            if (!found) {
                                try {
                                    transport = app.api.Transport.fetchTransport(token.getToken(), transport.id, false);
                                    NotificationHelper.showTransporterNotification(context, transport);
                                } catch (Exception e) {
                                    JsonHelpers.handleException(e, false, "TransportSyncTask: Could not create transporter notification");
                                }
                            }
                        }
                    }
                    // A notifiable transport is shown now or scheduled for later; any other is
                    // dropped from the unreceived set.
                    if (IncomingTransportNotificationWorker.isNotifiable(context, transport)) {
                        // The target is transport.sentAt moved by addToDate with 5 and 1. The
                        // millisecond gap from now is divided by 60000, truncating. For example, a
                        // gap of 125000 ms gives 2 minutes, and a target already in the past gives
                        // zero or less; both are under 10.
                        int minutesInFuture = (int) (JsonHelpers.millisBetween(JsonHelpers.clock.currentTime(),
                                JsonHelpers.addToDate(transport.sentAt, 5, 1)) / 60000L);
                        // Near or past targets are shown at once and recorded as unreceived, so
                        // they are refetched at the top of later page passes. Without totalPigs
                        // the notification is scheduled instead, even when the target is near.
                        if (minutesInFuture < 10 && transport.totalPigs != null) {
                            NotificationHelper.showIncomingTransport(context, transport);
                            IncomingTransportNotificationWorker.addUnreceivedTransport(context, transport.id);
                        } else {
                            // Schedule the incoming transport notification for later
                            String transportId = transport.id;
                            // The worker receives the id under "transportId" and runs only once a
                            // network connection is available.
                            androidx.work.Data inputData = new androidx.work.Data.Builder().putString("transportId", transportId).build();
                            androidx.work.Constraints constraints = new androidx.work.Constraints.Builder().setRequiredNetworkType(androidx.work.NetworkType.CONNECTED).build();
                            androidx.work.OneTimeWorkRequest workRequest = new androidx.work.OneTimeWorkRequest.Builder(IncomingTransportNotificationWorker.class)
                                    .setInputData(inputData)
                                    .setConstraints(constraints)
                                    .setInitialDelay(minutesInFuture, TimeUnit.MINUTES)
                                    .build();
                            androidx.work.WorkManager workManager = androidx.work.WorkManager.getInstance(context);
                            String workName = "TransportNotification/" + transportId;
                            // The unique name is per transport, and KEEP leaves any existing
                            // pending work with that name untouched, so repeated syncs do not
                            // stack or restart the delay for the same transport.
                            workManager.enqueueUniqueWork(workName, androidx.work.ExistingWorkPolicy.KEEP, workRequest);
                        }
                    } else {
                        IncomingTransportNotificationWorker.removeUnreceivedTransport(context, transport.id);
                    }
                }
                progress.d();
            }
            progress.a(response);
            // The loop stops on the last page, but a non-null nextPageToken is still stored below,
            // so the next run resumes from it instead of doing a full sync. For example, a last
            // page carrying token T stores T and ends the loop, while a middle page carrying U
            // stores U and requests it next.
            if (response.isLastPage) {
                syncToken = null;
            } else {
                syncToken = (String) response.nextPageToken;
            }
            String nextPageToken = (String) response.nextPageToken;
            // A null token leaves the previously stored one in place.
            if (nextPageToken != null) {
                setSyncToken(context, "Transport", nextPageToken);
            }
        } while (syncToken != null);
    }
}
