package app.ui2;

import android.database.Cursor;
import android.text.TextUtils;

import adapter.CellTextFormatter;

import app.databinding.text.DateFormatter;
import app.farm.util.JsonHelpers;
import app.model.Pig;

import java.util.Date;

/**
 * Name cell of the born pigs list's grouped level (one row per sow, pen and birth date): the sow's styled name, read
 * through one reused Pig from the sow columns, and the litter's "bornOn" date (stored as UTC midnight, shown as
 * that calendar day).
 */
public final class SowBirthDateCellFormatter implements CellTextFormatter {
    public final ActionQueryHandler handler;
    public final Pig sow = new Pig();

    public SowBirthDateCellFormatter(ActionQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public CharSequence formatCell(Cursor cursor, int column) {
        sow.loadFromCursor(cursor);
        CharSequence name = sow.getStyledName();
        Date bornOn = JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(cursor, cursor.getColumnIndexOrThrow("bornOn")));
        if (bornOn == null) {
            return name;
        }
        String date = DateFormatter.formatDateWithFlags(handler.host.getContext(), bornOn, false, 24);
        return name == null ? date : TextUtils.concat(name, ", ", date);
    }
}
