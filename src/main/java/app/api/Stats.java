/*
 * Data holder for a statistic's code, name, boxed count and total and recording date, with a
 * static FACTORY built at class load.
 */
package app.api;

import java.util.Date;

import io.sentry.android.core.G_2;

public final class Stats
        extends BaseApiRequest {
    public static final G_2 FACTORY;
    public String code;
    public Integer count;
    public String name;
    public Date recordedAt;
    public Integer total;

    static {
        FACTORY = new G_2(27);
    }

    public Stats() {
    }
}
