package app.api2;

import com.google.android.gms.common.Feature;

/**
 * Reports the Feature values this object exposes.
 */
public interface FeatureProvider {
    Feature[] getFeatures();
}
