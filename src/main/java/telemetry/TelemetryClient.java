/*
 * Play services API client that sends client telemetry. The static API descriptor registers the
 * client under "ClientTelemetry.API". sendTelemetry wraps the given data in a call that requires
 * the clientTelemetry feature, with method key 0 and auto-resolve off. It submits that call
 * through the ApiBase submit method and returns the resulting Driver.
 */
package telemetry;

import logging.ServiceSetup;

import app.api2.ApiBase;
import app.api2.ApiOptions;
import app.api2.MainThreadExecutor;
import app.calls.ModuleFailureReporter;
import app.tasks.Driver;
import app.ui.binding.MultiTypeWrapper;
import app.util.SharedHelper;

import android.content.Context;

import playservices2.FeatureFlag;
import playservices.ModuleFeatures;

public final class TelemetryClient extends ApiBase {

    /**
     * Descriptor passed to the constructor, pairing the API name with its builder.
     */
    public static final io.sentry.internal.debugmeta.c_2 API;

    static {
        API = new io.sentry.internal.debugmeta.c_2("ClientTelemetry.API", new TelemetryClientBuilder(0), new SharedHelper(23));
    }

    public TelemetryClient(Context context, io.sentry.internal.debugmeta.c_2 api, ApiOptions apiOptions, MainThreadExecutor executor) {
        super(context, api, apiOptions, executor);
    }

    public final Driver sendTelemetry(ServiceSetup data) {
        ModuleFailureReporter builder = new ModuleFailureReporter(4);
        builder.methodKey = 0;
        // Declares the module feature the remote service must support for this call.
        builder.features = new FeatureFlag[]{ModuleFeatures.clientTelemetry};
        builder.autoResolve = false;
        builder.call = new MultiTypeWrapper(6, data);
        return submit(2, builder.build());
    }
}
