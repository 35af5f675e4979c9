package playservices;

import com.google.android.gms.common.Feature;

/**
 * Named feature versions, each also kept in a one-element array.
 */
public abstract class ModuleFeatures  {
    public static final Feature moduleInstall = new Feature("moduleinstall", 7L);
    public static final Feature[] moduleInstallFeatures = new Feature[]{moduleInstall};
    public static final Feature clientTelemetry = new Feature("CLIENT_TELEMETRY", 1L);
    public static final Feature[] clientTelemetryFeatures = new Feature[]{clientTelemetry};
}
