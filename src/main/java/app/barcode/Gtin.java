package app.barcode;

/**
 * A plain GS1 article number (EAN-8, UPC-A, EAN-13 or GTIN-14) scanned from a package: valid when it
 * has one of those lengths, only digits, and its last digit is the GS1 check digit of the others.
 */
public final class Gtin {
    private Gtin() {
    }

    public static boolean isValid(String code) {
        if (code == null) {
            return false;
        }
        int length = code.length();
        if (length != 8 && length != 12 && length != 13 && length != 14) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < length; i++) {
            char c = code.charAt(i);
            if (c < '0' || c > '9') {
                return false;
            }
            if (i < length - 1) {
                // Weights 3 and 1 alternate from the digit next to the check digit.
                sum += (c - '0') * ((length - 1 - i) % 2 == 1 ? 3 : 1);
            }
        }
        return (10 - sum % 10) % 10 == code.charAt(length - 1) - '0';
    }
}
