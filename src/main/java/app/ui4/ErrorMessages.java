/*
 * Turns a colour code into its localized display text by looking the code up in the colour group's
 * table of string resource ids.
 */
package app.ui4;

import android.content.Context;

import java.util.Map;

public final class ErrorMessages {
    
    public static CharSequence lookupText(Context context, String code) {
        if (code != null) {
            PigColorGroup.Companion.getClass();
            Number number = (Integer) ((Map) PigColorGroup.colorNameResIds).get(code);
            // A null code, or one missing from the table, yields null instead of a resource
            // lookup.
            if (number != null) {
                return context.getText(number.intValue());
            }
        }
        return null;
    }
    
    /** The colour's display name (lookupText as a String); null for a null or unknown code. */
    public static String getColorName(Context context, String code) {
        CharSequence text = lookupText(context, code);
        return text != null ? text.toString() : null;
    }

    /**
     * Returns the colour group serializer singleton.
     */
    public final kotlinx.serialization.KSerializer serializer() {
        return PigColorGroupSerializer.INSTANCE;
    }
}
