package app.bindings;

import android.widget.TextView;

/**
 * Two-way binding of numbers in text fields: numbers are shown as plain digits (no grouping, so they can be typed
 * back), and typed text is parsed back to a number. Text that is not a number keeps the previous value; empty text
 * clears it.
 */
public final class NumberTextAdapter {

    private NumberTextAdapter() {
    }

    /** The number as plain text ("" for none); whole values are shown without decimals. */
    static String textOf(Number value) {
        if (value == null) {
            return "";
        }
        double d = value.doubleValue();
        if (d == Math.rint(d) && !Double.isInfinite(d)) {
            return Long.toString((long) d);
        }
        return value.toString();
    }

    /** Shows value in view unless it already shows that number, and returns the text. */
    public static String formatNumber(TextView view, Number value) {
        String text = textOf(value);
        CharSequence current = view.getText();
        if (current == null || !text.contentEquals(current)) {
            view.setText(text);
        }
        return text;
    }

    public static String toText(TextView view, Number value) {
        return formatNumber(view, value);
    }

    public static void setNumber(TextView view, Number value) {
        formatNumber(view, value);
    }

    /** The typed text as an Integer: null for empty text, current when the text is not a whole number. */
    public static Integer toInteger(TextView view, Integer current, String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return Integer.valueOf(text.trim());
        } catch (NumberFormatException e) {
            return current;
        }
    }

    public static Integer parseNumber(TextView view, Integer current, String text) {
        return toInteger(view, current, text);
    }

    public static Integer formatValue(TextView view, Integer current, String text) {
        return toInteger(view, current, text);
    }

    /** The typed text as a Float: null for empty text, current when the text is not a number. */
    public static Float toFloat(TextView view, Float current, String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        try {
            return Float.valueOf(text.trim().replace(',', '.'));
        } catch (NumberFormatException e) {
            return current;
        }
    }

    public static Float formatNumber(TextView view, Float current, String text) {
        return toFloat(view, current, text);
    }
}
