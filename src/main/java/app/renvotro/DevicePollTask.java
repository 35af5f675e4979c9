package app.renvotro;

import eu.renrinex.android.activity.VaccinationActivity;

import app.core.ApplicatorFilter;
import scale.reader.GattScaleReader;

import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;

import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.GattConnection;
import ble.drugapplicator.IdalDevice;

/**
 * The repeating timer jobs of the readers: kind 0 keeps a Bluetooth reader polling, kind 1 sends
 * the next queued write of a GATT scale, kind 5 retries starting the drug applicator of the
 * vaccination screen. target is cast to the type its kind expects.
 */
public final class DevicePollTask extends TimerTask {
    public final int kind;
    public final Object target;

    public DevicePollTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                ((BluetoothReader) obj).sendCommand(3, new Object[0]);
                return;
            case 1:
                GattScaleReader gattScaleReader = (GattScaleReader) obj;
                // The next write goes out only when none is in flight and one is pending, so
                // queued writes are sent one per tick.
                if (!gattScaleReader.writeQueue.busy && !((ConcurrentLinkedQueue) gattScaleReader.writeQueue.pending).isEmpty()) {
                    gattScaleReader.writeQueue.processNext();
                }
                return;
            default:
                // retry until the applicator is ready, then start it and stop this timer
                VaccinationActivity vaccinationActivity = (VaccinationActivity) obj;
                GattConnection connection = ApplicatorRegistry.acquireCurrent(vaccinationActivity);
                boolean matches = ApplicatorFilter.matches(connection);
                // A matching applicator that is not ready gets onConnected() again and the timer
                // keeps running. Failures are swallowed so the next tick simply retries.
                if (matches && !((IdalDevice) connection).isReadyToUse()) {
                    try {
                        ((IdalDevice) connection).onConnected();
                    } catch (Exception unused) {
                    }
                } else {
                    // cancel() also runs when the connection does not match the filter, so no
                    // applicator ends the retries as well.
                    if (matches) {
                        IdalDevice idalDevice = (IdalDevice) connection;
                        idalDevice.startInfoPolling();
                        idalDevice.startSession();
                    }
                    cancel();
                }
                return;
        }
    }
}
