/*
 * Publishes the device's default time zone, setting it at construction and again on each
 * refreshTimeZone, and listens for time zone changes only while observed.
 */
package app.pigs;

import app.ui2.ActionReceiver;
import androidx.lifecycle.LiveData;

import android.app.Application;
import android.content.IntentFilter;

import java.util.TimeZone;

public final class TimeZoneLiveData extends LiveData {
    public final Application application;

    public final ActionReceiver timeZoneReceiver = new ActionReceiver(16, this);

    public TimeZoneLiveData(Application application) {
        this.application = application;
        // LiveData.setValue must run on the main thread, so this object must be created there.
        refreshTimeZone();
    }

    @Override
    public final void onActive() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
        application.registerReceiver(timeZoneReceiver, intentFilter);
    }

    @Override
    public final void onInactive() {
        // The unregister error for a receiver that is not registered is ignored.
        try {
            application.unregisterReceiver(timeZoneReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public final void refreshTimeZone() {
        setValue(TimeZone.getDefault());
    }
}
