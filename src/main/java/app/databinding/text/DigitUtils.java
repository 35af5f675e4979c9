package app.databinding.text;

/**
 * Digit helpers for the check digit test of scanned codes.
 */
public final class DigitUtils {
    private DigitUtils() {
    }

    /** The decimal value of a digit character, e.g. '7' gives 7; any other character throws. */
    public static int digitOf(char c) {
        int digit = Character.digit(c, 10);
        if (digit < 0) {
            throw new IllegalArgumentException("Char " + c + " is not a decimal digit");
        }
        return digit;
    }
}
