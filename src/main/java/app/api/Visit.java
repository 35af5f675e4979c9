/*
 * Data holder for a visit with feeder, location, observation and operator references, boxed
 * quantity and count, and start and end dates, plus a static FACTORY built at class load.
 */
package app.api;

import java.util.Date;

import app.remote.FeederRef;

import io.sentry.android.core.G_2;

public final class Visit
        extends BaseApiRequest {
    public static final G_2 FACTORY;
    public Date endedAt;
    public ObservationResource observation;
    public FeederRef feeder;
    public Integer quantity;
    public Date startedAt;

    static {
        FACTORY = new G_2(23);
    }

    public Visit() {
    }

    // Fields the decoder fills.
    public FeederRef location;
    public ObservationResource operator;
    public Integer count;
}
