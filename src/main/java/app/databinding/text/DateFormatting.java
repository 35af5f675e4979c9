/*
 * Formats epoch milliseconds as a localized medium-length date in UTC. It uses the ICU skeleton
 * "yMMMd" on API 24 and later, and the java.text MEDIUM style before that.
 */
package app.databinding.text;

import android.os.Build;

import java.text.DateFormat;
import java.util.Date;
import java.util.Locale;

public abstract class DateFormatting {

    public static String formatDate(long milliseconds) {
        Locale locale = Locale.getDefault();
        // Both branches pin UTC, so a value at UTC midnight shows that calendar day in any device
        // zone; 0 gives Jan 1, 1970 in US English.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            android.icu.text.DateFormat format = android.icu.text.DateFormat.getInstanceForSkeleton("yMMMd", locale);
            format.setTimeZone(android.icu.util.TimeZone.getTimeZone("UTC"));
            return format.format(new Date(milliseconds));
        }
        DateFormat format = DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
        format.setTimeZone(java.util.TimeZone.getTimeZone("UTC"));
        return format.format(new Date(milliseconds));
    }
}
