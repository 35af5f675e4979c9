/*
 * Copies a map into a ConcurrentHashMap. A null map gives null, and entries whose key or value is
 * null are dropped.
 */
package app.databinding.text;

import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public abstract class MapCopies {
    public static ConcurrentHashMap copyNonNullEntries(Map map) {
        if (map == null) {
            return null;
        }

        ConcurrentHashMap copy = new ConcurrentHashMap();
        Iterator it = map.entrySet().iterator();
        while (it.hasNext()) {
            Map.Entry entry = (Map.Entry) it.next();
            // ConcurrentHashMap.put throws NullPointerException on a null key or value, so such
            // entries have to be skipped, not copied.
            if (!(entry.getKey() == null || entry.getValue() == null)) {
                copy.put(entry.getKey(), entry.getValue());
            }
        }

        return copy;
    }
}
