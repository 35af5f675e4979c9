/*
 * Stand-in for DateHelper of the app maker's in-house Android library (no registry serves it).
 * The clock and moments relative to it.
 */
package lib.android.base.core.util;

import java.util.Calendar;
import java.util.Date;

public final class DateHelper {
    private DateHelper() {
    }

    /** The moment amount units of the Calendar field before now (ago(50, Calendar.HOUR) is 50 hours ago). */
    public static Date ago(int amount, int field) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, -amount);
        return calendar.getTime();
    }

    /** The current moment. */
    public static Date now() {
        return new Date();
    }
}
