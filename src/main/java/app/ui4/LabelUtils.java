/*
 * Builds and steps pen labels that are either zero-padded numbers or letter runs. encodeLetters
 * writes a number in base 26 with A as zero, and previousLabel decodes a label, subtracts one and
 * re-encodes it at the same width. penTypeName chooses a pen type's display name from the form's
 * own texts, then the built-in names, then the pen-reminder lookup.
 */
package app.ui4;

import android.content.Context;

import java.util.Arrays;
import java.util.Locale;
import java.util.regex.Pattern;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

public abstract class LabelUtils {
    public static final char[] ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZ".toCharArray();
    /** ALPHABET under the name the label list uses. */
    public static final char[] LETTERS = ALPHABET;
    public static final Pattern LETTERS_ONLY = Pattern.compile("^[a-zA-Z]+$");

    // Writes the number in base 26 with the letters A-Z, left-padded with 'A' up to the given length
    public static String encodeLetters(int i, long j) {
        if (j < 0) {
            throw new IllegalArgumentException("Number must be positive");
        }
        // A long needs at most 14 letters in base 26; padding may ask for more.
        int size = Math.max(i, 14);
        char[] cArr = new char[size];
        int length = ALPHABET.length;
        int i2 = size;
        // The loop works on the negated number, so the remainder is computed as length times
        // quotient minus the current value, which gives an index from 0 to 25.
        long j2 = -j;
        long j3 = j2;
        // Trace for j = 27: -27 / 26 is -1, and 26 * -1 - (-27) = 1 gives 'B'; then -1 / 26 is 0,
        // and 0 - (-1) = 1 gives another 'B', so the result is "BB". Zero gives "A".
        do {
            long j4 = j2 / length;
            i2--;
            cArr[i2] = ALPHABET[(int) ((length * j4) - j3)];
            j2 = j4;
            j3 = j2;
        } while (j2 != 0);
        // Width 0 or 1 adds no padding. For j = 1 and width 3, one digit is written and two 'A's
        // are added, giving "AAB".
        if (i > 1) {
            int i3 = i - (size - i2);
            for (int i4 = 0; i4 < i3; i4++) {
                i2--;
                cArr[i2] = ALPHABET[0];
            }
        }
        return new String(cArr, i2, size - i2);
    }

    public static boolean isLetters(String str) {
        return LETTERS_ONLY.matcher(str).matches();
    }

    // Returns the label before the given numeric or alphabetic one, or null if there is none
    public static String previousLabel(int i, String str) {
        // With no current label, kind 0 starts numbering at "1", kind 1 starts lettering at "A",
        // and any other kind gets an empty string.
        boolean isEmpty = StringUtils.isBlank(str);
        if (isEmpty) {
            if (i == 0) {
                return "1";
            }
            return i != 1 ? "" : "A";
        }
        // Numeric labels are only handled below 18 characters, and letter labels only below 13, so
        // the parsed value fits in a long.
        if (str.length() >= 18 || !StringUtils.isNumeric(str)) {
            if (str.length() >= 13 || !isLetters(str)) {
                return null;
            }
            long j = 0;
            if (StringUtils.isBlank(str)) {
                throw new NumberFormatException("Value is blank");
            }
            char[] cArr = ALPHABET;
            int length = cArr.length;
            int length2 = str.length();
            // The letters are read as base-26 digits with A = 0, matched case-insensitively, so
            // "BA" is 26 and "ac" is 2.
            for (int i2 = 0; i2 < length2; i2++) {
                int binarySearch = Arrays.binarySearch(cArr, Character.toUpperCase(str.charAt(i2)));
                if (binarySearch == -1) {
                    throw new NumberFormatException("Illegal character '" + str.charAt(i2) + "'");
                }
                j = (j * length) + binarySearch;
            }
            long j2 = j - 1;
            // A value of zero ("A", "AA", "000") has no predecessor, so null is returned.
            if (j2 < 0) {
                return null;
            }
            // Re-encoding at the original length keeps the width: "BA" (26) becomes "AZ" (25). A
            // lowercase first letter makes the whole result lowercase.
            String encodeLetters = encodeLetters(str.length(), j2);
            return Character.isLowerCase(str.charAt(0)) ? encodeLetters.toLowerCase(Locale.ROOT) : encodeLetters;
        }
        long parseLong = Long.parseLong(str) - 1;
        if (parseLong < 0) {
            return null;
        }
        // The number is zero-padded back to its original length, so "010" gives "009".
        return String.format("%0" + str.length() + "d", Long.valueOf(parseLong));
    }

    // Prefers the names entered in the form, then the built-in names
    public static String penTypeName(Context context, String type, FormViewModel formViewModel) {
        // When the form's isEmpty flag is set, the text field that goes with the type is used, but
        // only if it holds a non-empty string. Otherwise the code falls through to the next
        // source.
        if (formViewModel.isEmpty.get()) {
            String str;
            switch (type) {
                case "nursery":
                    str = (String) formViewModel.messageText.getValue();
                    break;
                case "farrowing":
                    str = (String) formViewModel.statusText.getValue();
                    break;
                case "finisher":
                    str = (String) formViewModel.errorText.getValue();
                    break;
                case "breeding":
                    str = (String) formViewModel.titleText.getValue();
                    break;
                case "gestation":
                    str = (String) formViewModel.subtitleText.getValue();
                    break;
                default:
                    str = null;
                    break;
            }
            if (str != null && !str.isEmpty()) {
                return str;
            }
        }
        // When hasError is set, the built-in string resource for the type is used. An unknown type
        // is reported and null is returned, so the pen-reminder lookup is not reached.
        if (formViewModel.hasError.get()) {
            switch (type) {
                case "nursery":
                    return context.getString(2131887552);
                case "farrowing":
                    return context.getString(2131887546);
                case "finisher":
                    return context.getString(2131887548);
                case "breeding":
                    return context.getString(2131887544);
                case "gestation":
                    return context.getString(2131887550);
                default:
                    break;
            }
            JsonHelpers.reportException(new RuntimeException("Unknown pen type: " + type), true);
            return null;
        }
        return PenReminderKind.getPenTypeName(context, type);
    }
}
