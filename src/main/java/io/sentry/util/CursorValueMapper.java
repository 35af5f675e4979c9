package io.sentry.util;

import android.database.Cursor;

/**
 * Turns the current row of a work-list cursor into the extra text shown on the row.
 */
public interface CursorValueMapper {

    CharSequence map(Cursor cursor);
}
