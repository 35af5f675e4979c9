/*
 * Stand-in for DateUtil of the app maker's in-house Android library (no registry serves it).
 * Date arithmetic on the device calendar.
 */
package lib.android.common.core.util;

import java.util.Calendar;
import java.util.Date;

public final class DateUtil {
    private DateUtil() {
    }

    /** The date moved by amount in the Calendar field (add(d, Calendar.DAY_OF_YEAR, 114) is 114 days later). */
    public static Date add(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }
}
