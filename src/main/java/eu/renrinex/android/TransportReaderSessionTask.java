package eu.renrinex.android;

import app.cache.holder.AnalyticsLogger;
import app.databinding.text.WeightSensorUtils;
import app.ui2.RfidReaderFragment;

/**
 * Runs after a read pig was moved on the transport screen: gives the reader the current weight
 * sensor connection as session, counts the read and clears the background highlight.
 */
public final class TransportReaderSessionTask implements Runnable {
    public final AllocateTransportActivity activity;
    public final RfidReaderFragment sender;

    public TransportReaderSessionTask(AllocateTransportActivity activity, RfidReaderFragment sender) {
        this.activity = activity;
        this.sender = sender;
    }

    @Override
    public void run() {
        final int connectionId = WeightSensorUtils.findConnectionId(activity);

        // The session id is set before the count is logged and the highlight is cleared.
        sender.readerController.setMode(connectionId);

        AnalyticsLogger.logCount(1);
        activity.setBackgroundHighlight(false);
    }
}
