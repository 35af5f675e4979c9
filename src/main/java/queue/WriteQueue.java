package queue;

import android.bluetooth.BluetoothGatt;

import app.bluetooth.GattOperation;

import io.sentry.android.core.SentryLogcatAdapter;

import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Runs GATT operations one at a time, as Android allows only one outstanding request per
 * connection: the next operation starts when the GATT callback reports the current one complete
 * (completeOperation). Nothing runs before the GATT client is set and the services are discovered
 * (ready). An operation whose request is refused is tried again, up to maxAttempts times in all,
 * and then finished with GATT_FAILURE.
 */
public final class WriteQueue {
  public final int maxAttempts;
  public final ConcurrentLinkedQueue<GattOperation> pending = new ConcurrentLinkedQueue<>();
  public volatile boolean ready;
  public volatile boolean busy;
  public volatile BluetoothGatt gatt;
  public volatile GattOperation currentOperation;

  public WriteQueue(int maxAttempts, boolean ready) {
    this.maxAttempts = maxAttempts;
    this.ready = ready;
  }

  public void enqueue(GattOperation... operations) {
    for (GattOperation operation : operations) {
      pending.add(operation);
    }
    processNext();
  }

  public void processNext() {
    GattOperation operation;
    BluetoothGatt client;
    synchronized (this) {
      client = gatt;
      if (!ready || busy || client == null) {
        return;
      }
      operation = pending.poll();
      if (operation == null) {
        return;
      }
      busy = true;
      currentOperation = operation;
    }
    operation.onStart();
    boolean accepted = false;
    for (int attempt = 0; attempt < maxAttempts && !accepted; attempt++) {
      try {
        accepted = operation.execute(client);
      } catch (SecurityException e) {
        SentryLogcatAdapter.e("WriteQueue", "Missing Bluetooth permission", e);
        break;
      }
    }
    if (!accepted) {
      completeOperation(BluetoothGatt.GATT_FAILURE);
    }
  }

  /**
   * Finishes the current operation with the status the GATT callback reported and starts the next.
   */
  public void completeOperation(int status) {
    GattOperation operation;
    synchronized (this) {
      operation = currentOperation;
      if (operation == null) {
        return;
      }
      currentOperation = null;
      busy = false;
    }
    operation.completed = true;
    operation.onStatus(status);
    processNext();
  }
}
