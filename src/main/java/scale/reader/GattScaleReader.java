/*
 * Manages one BluetoothGatt connection for a scale. connectGatt opens it with a shared
 * ApplicatorGattCallback, binds the WriteQueue to it and starts a DevicePollTask on the daemon
 * Timer. disconnectGatt stops the poll, empties the queue and closes the GATT. findCharacteristic
 * looks up a characteristic on the current connection, and finalize cancels the timer and closes
 * any GATT still open.
 */
package scale.reader;

import ble.drugapplicator.ApplicatorGattCallback;
import connection.ConnectionController;
import devices.scale.BluetoothScaleDevice;
import queue.WriteQueue;
import app.renvotro.DevicePollTask;

import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.content.Context;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedQueue;

public abstract class GattScaleReader extends DeviceScaleReader {
	public final Timer timer = new Timer(true);
	public final WriteQueue writeQueue = new WriteQueue(3, false);
	public final WeakReference<Context> contextRef;
	public final ApplicatorGattCallback gattCallback;
	public BluetoothGatt gatt;
	public boolean connecting;
	/** Started on connectGatt(), cancelled on disconnectGatt(). */
	public DevicePollTask pollTask;

	public GattScaleReader(Context context, BluetoothScaleDevice info, ConnectionController settings) {
		super(info, settings);
		// Only a weak reference to the application context is kept, so connectGatt returns false
		// once that context has been collected.
		contextRef = new WeakReference<>(context.getApplicationContext());
		gattCallback = new ApplicatorGattCallback(settings, writeQueue, new GattDisconnectTask(this));
	}

	public final boolean connectGatt() {
		Context appContext = contextRef.get();
		BluetoothGatt gatt = null;
		if (appContext != null)
			try {
				// Exceptions from connectGatt are swallowed and handled like a null result, so the
				// method returns false.
				gatt = this.device.connectGatt(appContext, false, gattCallback);
			} catch (IllegalArgumentException | SecurityException ignored) { }

		if (gatt == null) {
			return false;
		} else {
			this.gatt = gatt;
			writeQueue.gatt = gatt;
			connecting = true;
			// Any earlier poll task is cancelled first so that repeated connects leave only one
			// running; the new task starts after 5000 ms and repeats every 1000 ms.
			if (pollTask != null) pollTask.cancel();
			pollTask = new DevicePollTask(1, this);
			timer.schedule(pollTask, 5000, 1000);
			return true;
		}
	}

	public final void disconnectGatt() {
		connecting = false;
		if (pollTask != null) {
			pollTask.cancel();
			pollTask = null;
		}

		writeQueue.busy = false;
		((ConcurrentLinkedQueue) writeQueue.pending).clear();

		final BluetoothGatt gatt = this.gatt;
		if (gatt != null) {
			try {
				gatt.disconnect();
				gatt.close();
			} catch (SecurityException ignored) { }
			this.gatt = null;
		}
	}

	public final BluetoothGattCharacteristic findCharacteristic(UUID serviceId, UUID charUuid) {
		final BluetoothGatt gatt = this.gatt;
		// Returns null when there is no connection or when the service or characteristic is
		// absent.
		BluetoothGattService ourService = gatt != null ? gatt.getService(serviceId) : null;
		return ourService == null ? null : ourService.getCharacteristic(charUuid);
	}

	@Override
	public final void finalize() throws Throwable {
		super.finalize();
		timer.cancel();

		BluetoothGatt g = gatt;
		if (g != null) try {
			g.close();
		} catch (SecurityException e) { /* ignore */ }
	}
}
