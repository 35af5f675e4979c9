/*
 * Stand-in for DateFormats of the app maker's in-house Android library (no registry serves it).
 * Formats dates for display in the device locale.
 */
package lib.android.common.core.format;

import android.content.Context;
import android.text.format.DateUtils;
import java.util.Date;

public final class DateFormats {
    private DateFormats() {
    }

    /** The date, with the time of day when withTime is set. */
    public static String format(Context context, Date date, boolean withTime) {
        if (date == null) {
            return null;
        }
        int flags = DateUtils.FORMAT_SHOW_DATE | DateUtils.FORMAT_SHOW_YEAR;
        if (withTime) {
            flags |= DateUtils.FORMAT_SHOW_TIME;
        }
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }
}
