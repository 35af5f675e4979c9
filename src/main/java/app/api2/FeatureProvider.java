/*
 * Single-method contract for anything that reports an array of FeatureFlag values.
 */
package app.api2;

import playservices2.FeatureFlag;

public interface FeatureProvider {
    FeatureFlag[] getFeatures();
}
