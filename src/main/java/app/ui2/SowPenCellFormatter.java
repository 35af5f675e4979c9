package app.ui2;

import android.database.Cursor;
import android.text.TextUtils;

import adapter.CellTextFormatter;

import app.model.Pig;

/**
 * Name cell of the live-born piglets list's grouped level (one row per sow, pen and birth date): the sow's styled
 * name, read through one reused Pig from the sow columns, and the name of the pen ("pens_name").
 */
public final class SowPenCellFormatter implements CellTextFormatter {
    public final ActionQueryHandler handler;
    public final Pig sow = new Pig();

    public SowPenCellFormatter(ActionQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public CharSequence formatCell(Cursor cursor, int column) {
        sow.loadFromCursor(cursor);
        CharSequence name = sow.getStyledName();
        String pen = cursor.getString(cursor.getColumnIndexOrThrow("pens_name"));
        if (pen == null) {
            return name;
        }
        return name == null ? pen : TextUtils.concat(name, ", ", pen);
    }
}
