package app.databinding.text;

import kotlin.text.StringsKt;

/**
 * Number parsing for scanned codes.
 */
public final class NumberUtils {
    private NumberUtils() {
    }

    /** The whole decimal number the text holds, or null when it is not one. */
    public static Long toNumberOrNull(String text) {
        return StringsKt.toLongOrNull(text);
    }
}
