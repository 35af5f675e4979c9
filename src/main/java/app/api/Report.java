/*
 * Data holder for a report with id, name, description, period, start and end dates and
 * attachments, plus a static FACTORY built at class load.
 */
package app.api;

import java.util.Date;

import io.sentry.android.core.G_2;

public final class Report
        extends BaseApiRequest {
    public static final G_2 FACTORY;
    public Attachment[] attachments;
    public String description;
    public Date endDate;
    public String id;
    public String name;
    public String period;
    public Date startDate;

    static {
        FACTORY = new G_2(29);
    }

    public Report() {
    }
}
