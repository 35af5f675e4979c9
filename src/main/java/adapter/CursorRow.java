/*
 * Mutable holder that pairs a name and a count with a cursor.
 */
package adapter;

import android.database.Cursor;

public final class CursorRow {
    public String name;
    public int count;
    public Cursor cursor;
}
