/*
 * Input filter that keeps a field's text a number within min and max by testing the text as it
 * would read after each edit. Returning null accepts the edit, and returning "" drops the inserted
 * characters, so a deletion, which inserts nothing, always goes through.
 */
package app.helpers;

import android.text.InputFilter;
import android.text.Spanned;

public final class DecimalRangeFilter implements InputFilter {
    public double max;
    public double min;

    @Override
    public final CharSequence filter(final CharSequence source, final int start, final int end, final Spanned dest, final int dstart, final int dend) {
        final double min = this.min;
        final double max = this.max;
        // The would-be text is dest before dstart, then the inserted slice, then dest after dend.
        // For example, dest "9" with "5" inserted at the end gives "95".
        final String s = new StringBuilder().append(dstart > 0 ? dest.subSequence(0, dstart).toString() : "")
                .append(start != 0 || end != source.length() ? (Object) source.subSequence(start, end) : (Object) source)
                .append(dend < dest.length() ? dest.subSequence(dend, dest.length()).toString() : "").toString();
        double parseDouble;
        try {
            parseDouble = Double.parseDouble(s);
            // Values above max are rejected. With a negative max a leading minus is kept, so max
            // -5 accepts "-1" on the way to "-10".
            if (parseDouble > max) {
                if (max < 0.0) {
                    if (s.startsWith("-")) {
                        return null;
                    }
                    return "";
                }
                return "";
            }
        } catch (NumberFormatException e) {
            // Unparsable text is rejected, except a lone "-" when either bound is negative.
            if (s.equals("-") && s.startsWith("-") && (min < 0.0 || max < 0.0)) {
                return null;
            }
            return "";
        }
        // A value below a non-negative min still passes so that longer numbers can be typed: min
        // 10 lets "5" through on the way to "50".
        if (parseDouble < min && (min < 0.0 || parseDouble < 0.0)) {
            return "";
        }
        return null;
    }
}
