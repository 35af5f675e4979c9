/*
 * Google Play services client connection to the remote client telemetry service. It binds with the
 * service START action and service id 270. Binder objects are turned into the
 * IClientTelemetryService interface, reusing a local implementation when one exists and otherwise
 * wrapping the binder in TelemetryServiceProxy. The connection announces the client telemetry
 * features, and its service request bundle includes the "api" value from the options when set.
 */
package telemetry;

import logging.ReadNotifier;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import app.core.SessionHolder;

import connection.ConnectionListener;

import playservices2.FeatureFlag;
import playservices.ModuleFeatures;

public final class TelemetryService extends com.google.android.gms.common.internal.a_2 {
    /**
     * Connection options; only their api value is read, to fill the request bundle.
     */
    public final ReadNotifier options;

    @Override
    public final int d() {
        return 203400000;
    }

    public TelemetryService(Context context, Looper looper, SessionHolder supervisorConnection, ReadNotifier options, ConnectionListener connectionCallbacks, ConnectionListener onConnectionFailedListener) {
        super(context, looper, 270, supervisorConnection, connectionCallbacks, onConnectionFailedListener);
        this.options = options;
    }

    @Override
    public final IInterface n(IBinder iBinder) {
        // A null binder yields no interface.
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        // When the binder already holds a TelemetryServiceProxy for this descriptor, it is
        // returned as is instead of being wrapped again.
        if (queryLocalInterface instanceof TelemetryServiceProxy) {
            return (TelemetryServiceProxy) queryLocalInterface;
        }
        return new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final FeatureFlag[] o() {
        return ModuleFeatures.clientTelemetryFeatures;
    }

    @Override
    public final Bundle p() {
        ReadNotifier options = this.options;
        Bundle bundle = new Bundle();
        String str = options.api;
        // A null api is left out, so the bundle may be empty.
        if (str != null) {
            bundle.putString("api", str);
        }
        return bundle;
    }

    @Override
    public final String r() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String s() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final boolean t() {
        return true;
    }
}
