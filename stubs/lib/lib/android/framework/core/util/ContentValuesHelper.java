/*
 * Stand-in for ContentValuesHelper of the app maker's in-house Android library (no registry serves it).
 * Puts values into database rows.
 */
package lib.android.framework.core.util;

import android.content.ContentValues;
import java.util.Date;

public final class ContentValuesHelper {
    private ContentValuesHelper() {
    }

    /** Stores the date as milliseconds since the epoch; null stores NULL. */
    public static void putDate(ContentValues values, String key, Date date) {
        values.put(key, date == null ? null : date.getTime());
    }
}
