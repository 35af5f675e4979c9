/*
 * Holds one static HashMap shared process-wide, starting empty with initial capacity zero.
 */
package app.icons2;

import java.util.HashMap;

public abstract class IconCache {
    public static final HashMap cache = new HashMap<>(0);
}
