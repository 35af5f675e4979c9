/*
 * Publishes whether the device is online. The constructor seeds the value, onActive registers a
 * connectivity receiver and refreshes, each broadcast then calls update, and onInactive
 * unregisters, so broadcasts are followed only while the LiveData has active observers.
 */
package app.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import androidx.lifecycle.LiveData;

import app.farm.util.JsonHelpers;

/**
 * Whether the device has a network connection, as a LiveData: while observed it follows the
 * connectivity broadcasts, and each one posts the current state.
 */
public final class ActionItemModel extends LiveData<Boolean> {
    private final Context context;
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            update();
        }
    };

    public ActionItemModel(Context context) {
        this.context = context.getApplicationContext();
        setValue(JsonHelpers.isNetworkConnected(this.context));
    }

    private void update() {
        Boolean connected = JsonHelpers.isNetworkConnected(context);
        // Observers are notified only when the connection state actually changes, not on every
        // broadcast.
        if (!connected.equals(getValue())) {
            setValue(connected);
        }
    }

    @Override
    protected void onActive() {
        context.registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        // Rechecks right away, since the state may have changed while no receiver was registered.
        update();
    }

    @Override
    protected void onInactive() {
        context.unregisterReceiver(receiver);
    }
}
