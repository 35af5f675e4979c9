/*
 * Unchecked exception naming one FeatureFlag; its message is built on each call as "Missing "
 * followed by the flag's string form.
 */
package app.api2;

import playservices2.FeatureFlag;

public final class MissingFeatureException extends UnsupportedOperationException {

    public final FeatureFlag feature;

    public MissingFeatureException(FeatureFlag feature) {
        this.feature = feature;
    }

    @Override
    public String getMessage() {
        return "Missing "+feature;
    }
}
