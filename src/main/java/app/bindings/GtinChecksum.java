package app.bindings;

/**
 * The check-digit test of a plain GTIN-style code (the kind-10 role of SupportMessage): 8 to 18 digits whose last
 * digit matches the weighted sum of the others.
 */
public final class GtinChecksum {

    private GtinChecksum() {
    }

    public static boolean isValid(String code) {
        int length = code.length();
        // Accepts 8 to 18 characters inclusive; anything else fails before the numeric check.
        if (length < 8 || length >= 19) {
            return false;
        }
        for (int index = 0; index < length; index++) {
            if (code.charAt(index) < '0' || code.charAt(index) > '9') {
                return false;
            }
        }
        int sum = 0;
        for (int index = 0; index < length - 1; index++) {
            // Weights count from the right end: digits an odd distance from the end weigh 3, the others 1.
            int digit = code.charAt(index) - '0';
            sum += (length - 1 - index) % 2 == 0 ? digit : digit * 3;
        }
        return (1000 - sum) % 10 == code.charAt(length - 1) - '0';
    }
}
