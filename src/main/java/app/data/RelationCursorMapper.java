/*
 * Groups query rows into sets by id. Each row's column 0 is a long key, and columns 1 and 2 become
 * a StringPair added to that key's set in setsById. apply returns null, so callers read the filled
 * map, which the map constructor shares with its caller rather than copying.
 */
package app.data;

import app.encoding.Encoding;
import app.query.CursorFunction;
import app.query.QueryConstants;
import app.query.StringPair;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public final class RelationCursorMapper implements CursorFunction {
    public final HashMap setsById;

    public RelationCursorMapper(Set entries) {
        setsById = new HashMap();
        Iterator iterator = entries.iterator();
        while (iterator.hasNext()) {
            ComponentEntry entry = (ComponentEntry) iterator.next();
            // Where two entries have equal keys, the later entry's value replaces the earlier one.
            setsById.put(entry.key, entry.value);
        }
    }

    public RelationCursorMapper(HashMap map) {
        setsById = map;
    }

    @Override
    public Object apply(Object obj) {
        Cursor cursor = (Cursor) obj;
        Encoding encoding = QueryConstants.DEFAULT_ENCODING;
        // Reading starts after the cursor's current position, so rows the caller has already moved
        // past are not grouped.
        while (cursor.moveToNext()) {
            long id = cursor.getLong(0);
            Long key = id;
            HashMap hashMap = setsById;
            Set elements = (Set) hashMap.get(key);
            if (elements == null) {
                elements = new HashSet();
                hashMap.put(id, elements);
            }
            elements.add(new StringPair(cursor.getString(1), cursor.getString(2)));
        }
        return null;
    }
}
