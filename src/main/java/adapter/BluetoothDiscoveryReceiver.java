/*
 * Collects Bluetooth discovery results for a fragment: each found device that passes the filter is
 * added once to the DeviceAdapter's list, and the list is redrawn. The receiver observes the
 * fragment's lifecycle from construction. It tears itself down when discovery finishes, then runs
 * the finish callback, or when the fragment stops, then also cancels a running discovery. Both
 * paths unregister from the context it was built with, so it must be registered on that same
 * context.
 */
package adapter;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.DefaultLifecycleObserver;
import androidx.lifecycle.LifecycleOwner;

import app.bluetooth.BluetoothHelper;

import java.lang.ref.WeakReference;
import java.util.List;

public final class BluetoothDiscoveryReceiver extends BroadcastReceiver implements DefaultLifecycleObserver {
    public final DeviceAdapter adapter;
    /**
     * Held weakly so the receiver does not keep the context alive; once the context is collected,
     * unregistering is skipped.
     */
    public final WeakReference contextRef;
    public final androidx.lifecycle.Lifecycle lifecycle;
    public final Runnable onFinished;

    public BluetoothDiscoveryReceiver(DeviceAdapter deviceAdapter, Context context, androidx.fragment.app.Fragment fragment, Runnable runnable) {
        this.adapter = deviceAdapter;
        this.contextRef = new WeakReference(context);
        this.lifecycle = fragment.getLifecycle();
        this.onFinished = runnable;
        // Observing from construction is what lets onStop clean up even if discovery never reports
        // that it finished.
        lifecycle.addObserver(this);
    }

    @Override
    public final void onCreate(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onCreate(owner);
    }

    @Override
    public final void onDestroy(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onDestroy(owner);
    }

    @Override
    public final void onPause(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onPause(owner);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (action != null) {
            if (action.equals("android.bluetooth.adapter.action.DISCOVERY_FINISHED")) {
                // The observer is removed first so that a later fragment stop does not repeat the
                // teardown.
                lifecycle.removeObserver(this);
                Context context2 = (Context)contextRef.get();
                if (context2 != null) {
                    // unregisterReceiver throws IllegalArgumentException when the receiver is not
                    // registered, for example after onStop already removed it; that case is
                    // ignored.
                    try {
                        context2.unregisterReceiver(this);
                    } catch (IllegalArgumentException ignored) {}
                }
                onFinished.run();
            } else if (action.equals("android.bluetooth.device.action.FOUND")) {
                BluetoothDevice device = (BluetoothDevice)intent.getParcelableExtra("android.bluetooth.device.extra.DEVICE");
                // Only LE devices or already bonded devices are listed
                if (device != null && BluetoothHelper.hasConnectPermission(context) && (device.getType() == 2 || device.getBondState() == 12)) {
                    // A device reported more than once is listed only once.
                    List list = adapter.foundDevices;
                    if (!list.contains(device)) {
                        list.add(device);
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public final void onResume(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onResume(owner);
    }

    @Override
    public final void onStart(LifecycleOwner owner) {
        DefaultLifecycleObserver.super.onStart(owner);
    }

    @Override
    public final void onStop(LifecycleOwner owner) {
        // Unlike the finish path, stopping never runs onFinished; it only removes the observer,
        // unregisters and stops any running scan.
        lifecycle.removeObserver(this);
        Context context2 = (Context)contextRef.get();
        if (context2 != null) {
            try {
                context2.unregisterReceiver(this);
            } catch (IllegalArgumentException ignored) {}
        }
        Context context4 = (Context)contextRef.get();
        // Cancelling discovery needs scan permission, so without it the scan is left to run.
        if (context4 != null && BluetoothHelper.hasScanPermission(context4)) {
            BluetoothAdapter btAdapter = BluetoothHelper.getAdapter2(context4);
            if (btAdapter != null && btAdapter.isDiscovering()) {
                btAdapter.cancelDiscovery();
            }
        }
    }
}
