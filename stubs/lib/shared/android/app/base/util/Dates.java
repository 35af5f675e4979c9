/*
 * Stand-in for Dates of the app maker's in-house Android library (no registry serves it).
 * Day arithmetic on the device calendar.
 */
package shared.android.app.base.util;

import java.util.Calendar;
import java.util.Date;

public final class Dates {
    private Dates() {
    }

    /** Midnight at the start of the date's day, in the device's time zone. */
    public static Date startOfDay(Date date) {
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
