/*
 * Data holder for a reminder's code, name and date, with a static FACTORY built once at class
 * load.
 */
package app.api;

import java.util.Date;

import io.sentry.android.core.G_2;

public final class Reminder
        extends BaseApiRequest {
    public static final G_2 FACTORY;
    public String code;
    public Date date;
    public String name;

    static {
        FACTORY = new G_2(28);
    }

    public Reminder() {
    }
}
