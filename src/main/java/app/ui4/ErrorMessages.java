package app.ui4;

import android.content.Context;

import java.util.Map;

public final class ErrorMessages {
    
    /**
     * Returns the text resource mapped to the code in PigColorGroup.colorNames. A null or unknown
     * code yields null.
     */
    public static CharSequence lookupText(Context context, String code) {
        if (code != null) {
            PigColorGroup.Companion.getClass();
            Number number = (Integer) ((Map) PigColorGroup.colorNames).get(code);
            if (number != null) {
                return context.getText(number.intValue());
            }
        }
        return null;
    }
    
    public final l6.a_2 serializer() {
        return PigColorGroupSerializer.INSTANCE;
    }
}
