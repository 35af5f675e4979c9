/*
 * Turns each row's stored inseminatedOn value into a date and formats it with the handler's host
 * context; the passed cell index is ignored.
 */
package app.ui2;

import android.database.Cursor;

import adapter.CellTextFormatter;

import app.databinding.text.DateFormatter;
import app.farm.util.JsonHelpers;

/**
 * Formats a row's name cell as its "inseminatedOn" date.
 */
public final class InseminationDateCellFormatter implements CellTextFormatter {
    public final ActionQueryHandler handler;

    public InseminationDateCellFormatter(ActionQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public CharSequence formatCell(Cursor cursor, int i2) {
        // getColumnIndexOrThrow makes a cursor without that column throw instead of yielding a
        // blank cell.
        return DateFormatter.formatDateWithFlags(handler.host.getContext(),
                JsonHelpers.toDate(JsonHelpers.readDate(cursor, cursor.getColumnIndexOrThrow("inseminatedOn"))), false, 24);
    }
}
