package app.cache.holder;

import android.database.Cursor;

import adapter.CellTextFormatter;

import app.model.Pen;
import app.ui2.ActionQueryHandler;

/**
 * Shows a pen row of the action list as the pen's title; a row without a stored pen shows nothing.
 */
public final class PenTitleFormatter implements CellTextFormatter {
    public final ActionQueryHandler handler;
    public final Pen pen = new Pen();

    public PenTitleFormatter(ActionQueryHandler handler) {
        this.handler = handler;
    }

    @Override
    public CharSequence formatCell(Cursor cursor, int i) {
        pen.loadFromCursor(cursor);
        if (pen.getId() != null) {
            return pen.getTitle(handler.host.getContext());
        }
        return null;
    }
}
