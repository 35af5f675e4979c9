/*
 * Stand-in for DateUtil of the app maker's in-house Android library (no registry serves it).
 * Dates at a time of day.
 */
package shared.android.core.lib.util;

import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
    private DateUtil() {
    }

    /** The date's day at hour:minute:second (adjust(d, 3, 0, 0) is 03:00 that day). */
    public static Date adjust(Date date, int hour, int minute, int second) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, hour);
        calendar.set(Calendar.MINUTE, minute);
        calendar.set(Calendar.SECOND, second);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Today at hour:minute. */
    public static Date create(int hour, int minute) {
        return adjust(new Date(), hour, minute, 0);
    }
}
