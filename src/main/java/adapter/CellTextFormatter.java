/*
 * Callback that turns a cursor and an int argument into display text.
 */
package adapter;

import android.database.Cursor;

public interface CellTextFormatter {
    CharSequence formatCell(Cursor cursor, int i);
}
