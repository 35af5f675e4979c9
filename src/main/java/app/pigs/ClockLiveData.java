/*
 * Publishes a time to observers in one of two modes. Mode 0 gives the device time and listens for
 * ticks, manual clock changes and time zone changes. Any other mode gives the session clock's
 * time, or null without a session, and listens only for ticks. The broadcast receiver is
 * registered while the LiveData has active observers and removed when it has none.
 */
package app.pigs;

import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.ui2.ActionReceiver;
import androidx.lifecycle.LiveData;

import android.app.Application;
import android.content.IntentFilter;

import java.util.Date;

public final class ClockLiveData extends LiveData {
    public final Application application;
    public final ActionReceiver timeReceiver = new ActionReceiver(17, this);
    public final int mode;

    public ClockLiveData(Application application, int mode) {
        super();
        this.mode = mode;
        this.application = application;
    }

    /**
     * Reading the value computes the time afresh instead of returning the last stored value, so a
     * reader never gets a stale minute.
     */
    @Override
    public final Object getValue() {
        switch (mode) {
            case 0:
                return new Date();
            default:
                return currentTime();
        }
    }

    /** Posts the time the clock broadcast receiver computed to the observers. */
    @Override
    public final void setValue(Object value) {
        super.setValue(value);
    }

    @Override
    public final void onActive() {
        switch (mode) {
            case 0:
                IntentFilter intentFilter = new IntentFilter();
                intentFilter.addAction("android.intent.action.TIME_TICK");
                intentFilter.addAction("android.intent.action.TIME_SET");
                intentFilter.addAction("android.intent.action.TIMEZONE_CHANGED");
                application.registerReceiver(timeReceiver, intentFilter);
                break;
            default:
                IntentFilter intentFilter2 = new IntentFilter();
                intentFilter2.addAction("android.intent.action.TIME_TICK");
                application.registerReceiver(timeReceiver, intentFilter2);
                break;
        }
    }

    @Override
    public final void onInactive() {
        // unregisterReceiver throws IllegalArgumentException when the receiver is not registered;
        // that case is ignored.
        try {
            application.unregisterReceiver(timeReceiver);
        } catch (IllegalArgumentException ignored) {
        }
    }

    public final Date currentTime() {
        switch (mode) {
            case 0:
                return new Date();
            default:
                return AppHelper.hasCurrentSession() ? JsonHelpers.clock.now() : null;
        }
    }
}
