/*
 * Runs one of several deferred actions as a TimerTask. The kind, fixed at construction, picks the
 * action, and target is cast to the type that action needs. Kinds 0 to 4 each do a single pass and
 * return. The default kind keeps firing until the applicator is started or turned down by the
 * filter, and then cancels its own task.
 */
package app.renvotro;

import eu.renrinex.android.activity.VaccinationActivity;

import app.core.ApplicatorFilter;
import app.reader.ReaderException;
import scale.reader.GattScaleReader;

import io.sentry.W_2;
import io.sentry.android.core.T_2;
import io.sentry.v1_2;

import java.util.ArrayList;
import java.util.TimerTask;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CopyOnWriteArrayList;

import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.GattConnection;
import ble.drugapplicator.IdalDevice;

public final class DispatchTask extends TimerTask {
    /**
     * Selects the branch in run; any value other than 0 to 4 takes the default branch, so target
     * must then be a VaccinationActivity.
     */
    public final int kind;
    public final Object target;

    public DispatchTask(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((BluetoothReader) obj).sendCommand(3, new Object[0]);
                return;
            case 1:
                GattScaleReader gattScaleReader = (GattScaleReader) obj;
                // A write starts only if none is in flight and the pending queue holds one, so a
                // tick never overlaps an ongoing write and an empty queue is left alone.
                if (!gattScaleReader.writeQueue.isBusy() && !((ConcurrentLinkedQueue) gattScaleReader.writeQueue.pending).isEmpty()) {
                    gattScaleReader.writeQueue.sendNext();
                    return;
                }
                return;
            case 2:
                for (W_2 observer : (ArrayList<W_2>) ((io.sentry.p_2) obj).d) {
                    observer.b();
                }
                return;
            case 3:
                T_2 watcher = (T_2) obj;
                // When W is set, n() is called on the hub first; the replay controller stop and
                // the profiler call happen either way.
                boolean enabled = watcher.W;
                v1_2 hub = watcher.V;
                if (enabled) {
                    hub.n();
                }
                hub.q().getReplayController().stop();
                hub.q().getContinuousProfiler().a(false);
                return;
            case 4:
                io.sentry.transport.o_2 transport = (io.sentry.transport.o_2) obj;
                for (io.sentry.transport.n_2 listener : (CopyOnWriteArrayList<io.sentry.transport.n_2>) transport.T) {
                    listener.E(transport);
                }
                return;
            default:
                // retry until the applicator is ready, then start it and stop this timer
                VaccinationActivity vaccinationActivity = (VaccinationActivity) obj;
                GattConnection connection = ApplicatorRegistry.acquireCurrent(vaccinationActivity);
                // A connection that fails ApplicatorFilter starts nothing and cancels the task at
                // once, so it is not retried.
                boolean matches = ApplicatorFilter.matches(connection);
                if (matches && !((IdalDevice) connection).isReadyToUse()) {
                    // Failures of onConnected are swallowed, so the next timer tick simply tries
                    // again.
                    try {
                        ((IdalDevice) connection).onConnected();
                    } catch (Exception | ReaderException unused) {
                    }
                } else {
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
