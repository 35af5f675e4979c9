package app.format;

import android.content.Context;

import app.ui4.PenReminderKind;

/**
 * Formats a room's type ("farrowing", "nursery"...) into the name shown for it.
 */
public final class TextFormatter {
    private TextFormatter() {
    }

    /** The pen type's display name; null when there is no type. */
    public static String format(Context context, String penType) {
        return penType == null ? null : PenReminderKind.getPenTypeName(context, penType);
    }
}
