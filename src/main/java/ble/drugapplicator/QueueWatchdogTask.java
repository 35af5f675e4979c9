package ble.drugapplicator;

import queue.WriteQueue;

import android.os.SystemClock;

import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Periodic timer task that runs the device's connection check at most every 10 s and
 * restarts the write queue when it is idle while operations are still pending.
 */
public final class QueueWatchdogTask extends TimerTask {

    public final IdalDevice device;
    public long lastActivityMillis;

    public QueueWatchdogTask(IdalDevice device) {
        this.lastActivityMillis = SystemClock.uptimeMillis();
        this.device = device;
    }

    @Override
    public final void run() {
        // Uptime excludes deep sleep. The first connection check comes 10 s after construction,
        // then at most once per 10 s.
        long elapsed = SystemClock.uptimeMillis() - this.lastActivityMillis;
        GattConnection conn = this.device;
        if (elapsed > 10000) {
            conn.isDeviceConnected();
            this.lastActivityMillis = SystemClock.uptimeMillis();
        }
        WriteQueue wq = conn.commandQueue;
        // processNext is never called while an operation is in flight, only for an idle queue with
        // pending work.
        if (wq.busy || ((ConcurrentLinkedQueue) wq.pending).isEmpty()) {
            return;
        }
        wq.processNext();
    }
}
