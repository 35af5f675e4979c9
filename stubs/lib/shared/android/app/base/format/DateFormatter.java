/*
 * Stand-in for DateFormatter of the app maker's in-house Android library (no registry serves it).
 * Formats dates for display in the device locale.
 */
package shared.android.app.base.format;

import android.content.Context;
import android.text.format.DateUtils;
import java.util.Date;

public final class DateFormatter {
    private DateFormatter() {
    }

    /** The date formatted with android.text.format.DateUtils flags. */
    public static String format(Context context, Date date, int flags) {
        if (date == null) {
            return null;
        }
        return DateUtils.formatDateTime(context, date.getTime(), flags);
    }
}
