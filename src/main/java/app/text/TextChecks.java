package app.text;

import app.farm.util.StringUtils;

/** Text checks under the names the code assignment screen calls (see StringUtils). */
public final class TextChecks {
    private TextChecks() {
    }

    public static boolean isBlank(CharSequence text) {
        return StringUtils.isBlank(text);
    }

    public static boolean isEmpty(CharSequence text) {
        return StringUtils.isEmpty(text);
    }
}
