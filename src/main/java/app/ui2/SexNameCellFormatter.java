/*
 * Turns a row's "name" column into one of two localized strings, one for "male" and one for any
 * other value, resolved through the handler's host.
 */
package app.ui2;

import android.database.Cursor;

import adapter.CellTextFormatter;

import app.farm.util.JsonHelpers;

/**
 * Formats a row's name cell as the sex named in its "name" column.
 */
public final class SexNameCellFormatter implements CellTextFormatter {
    public final ActionQueryHandler handler;

    public SexNameCellFormatter(ActionQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public CharSequence formatCell(Cursor cursor, int i2) {
        String string = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        // Default string id, replaced only when the column's value equals "male".
        int i3 = 2131887069;
        if (JsonHelpers.equalsNullSafe(string, "male")) {
            i3 = 2131887301;
        }
        return handler.host.getString(i3);
    }
}
