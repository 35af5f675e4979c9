/*
 * Stand-in for DateUtils of the app maker's in-house Android library (no registry serves it).
 * The clock.
 */
package lib.android.common.core.util;

import java.util.Date;

public final class DateUtils {
    private DateUtils() {
    }

    /** The current moment. */
    public static Date now() {
        return new Date();
    }
}
