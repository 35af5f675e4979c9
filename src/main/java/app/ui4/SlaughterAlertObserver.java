package app.ui4;

import android.content.Context;

import java.util.HashSet;

import eu.renrinex.android.work.notification.IncomingTransportNotificationWorker;

/**
 * The alerts about incoming transports kept for the logged-in user (in the login preferences):
 * one notification work and one notification per unreceived transport.
 */
public final class SlaughterAlertObserver {
    private SlaughterAlertObserver() {
    }

    /** On logout: cancels every pending transport alert and forgets the unreceived transports. */
    public static void unregister(Context context) {
        // A copy, because each removal rewrites the stored set.
        for (String transportId : new HashSet<>(IncomingTransportNotificationWorker.getUnreceivedTransports(context))) {
            IncomingTransportNotificationWorker.removeUnreceivedTransport(context, transportId);
        }
    }
}
