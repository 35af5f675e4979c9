/*
 * Declares named feature flags with numeric values, plus single-element arrays wrapping each flag
 * for callers that take an array of features.
 */
package playservices;

import playservices2.FeatureFlag;

public abstract class ModuleFeatures  {
    public static final FeatureFlag moduleInstall = new FeatureFlag("moduleinstall", 7L);
    public static final FeatureFlag[] moduleInstallFeatures = new FeatureFlag[]{moduleInstall};
    public static final FeatureFlag clientTelemetry = new FeatureFlag("CLIENT_TELEMETRY", 1L);
    public static final FeatureFlag[] clientTelemetryFeatures = new FeatureFlag[]{clientTelemetry};
}
