/*
 * Stand-in for DateHelper of the app maker's in-house Android library (no registry serves it).
 * Date arithmetic on the device calendar.
 */
package lib.android.common.core.util;

import java.util.Calendar;
import java.util.Date;

public final class DateHelper {
    private DateHelper() {
    }

    /** The date moved by amount in the Calendar field (add(d, Calendar.DAY_OF_YEAR, 114) is 114 days later). */
    public static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /** The date moved by a number of days. */
    public static Date addDays(Date date, int days) {
        return add(date, Calendar.DAY_OF_YEAR, days);
    }

    /** Midnight at the start of the date's day, in the device's time zone. */
    private static Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    /** Midnight at the start of today. */
    public static Date today() {
        return startOfDay(new Date());
    }
}
