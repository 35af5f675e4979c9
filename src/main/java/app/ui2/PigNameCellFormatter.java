package app.ui2;

import android.database.Cursor;

import adapter.CellTextFormatter;

import app.model.Pig;

/**
 * Formats a pig row's name cell with the pig's styled name, read through one reused Pig.
 */
public final class PigNameCellFormatter implements CellTextFormatter {
    public final Pig pig = new Pig();

    @Override
    public CharSequence formatCell(Cursor cursor, int i2) {
        pig.loadFromCursor(cursor);
        return pig.getId() != null ? pig.getStyledName() : cursor.getString(i2);
    }
}
