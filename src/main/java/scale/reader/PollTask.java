/*
 * Each time the timer fires, queues GATT operations against the scale's write characteristic on
 * the owning reader's writeQueue. Kind 0 queues a CharacteristicListener with argument 0 followed
 * by a ConnectionStateListener. Any other kind queues one with argument 1 followed by a
 * NoOpOperation.
 */
package scale.reader;

import android.bluetooth.BluetoothGattCharacteristic;

import app.bluetooth.GattOperation;
import app.bluetooth.NoOpOperation;

import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Timer task that queues a command write on the scale's write characteristic.
 */
public final class PollTask extends TimerTask {
  public final AllScalesBleReader reader;
  public final int kind; // Selects which command is queued.

  public PollTask(AllScalesBleReader owner, int kind) {
    super();
    this.kind = kind;
    this.reader = owner;
  }

  @Override
  public void run() {
    switch (kind) {
      case 0: {
        final AllScalesBleReader reader = this.reader;
        // Skip when a ServiceSetup is already running or next in line.
        if (CharacteristicListener.class.isInstance(reader.writeQueue.currentOperation)
          || CharacteristicListener.class.isInstance(((ConcurrentLinkedQueue) reader.writeQueue.pending).peek())) return;
        final BluetoothGattCharacteristic writeChar =
          reader.findCharacteristic(AllScalesBleReader.SERVICE_UUID, AllScalesBleReader.WRITE_UUID);
        // When the service or its write characteristic cannot be found, nothing is queued on this
        // run.
        if (writeChar == null) return;
        final GattOperation[] operations = {
          new CharacteristicListener(reader, writeChar, 0),
          new ConnectionStateListener(reader)
        };
        reader.writeQueue.enqueue(operations);
        return;
      }
      default: {
        final AllScalesBleReader reader = this.reader;
        final BluetoothGattCharacteristic writeChar =
          reader.findCharacteristic(AllScalesBleReader.SERVICE_UUID, AllScalesBleReader.WRITE_UUID);
        if (writeChar == null) return;
        final GattOperation[] operations = {
          new CharacteristicListener(reader, writeChar, 1),
          new NoOpOperation()
        };
        reader.writeQueue.enqueue(operations);
        return;
      }
    }
  }
}
