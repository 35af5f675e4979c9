package app.bindings;

import app.barcode.ParsedBarcode;

/** Tells a GS1 element string (drug package DataMatrix or GS1-128) from any other scanned text. */
public final class BarcodeValidator {
    private BarcodeValidator() {
    }

    /** Whether the text is a complete GS1 element string, i.e. ParsedBarcode finds its elements. */
    public static boolean isValid(String text) {
        return text != null && !new ParsedBarcode(text).elements.isEmpty();
    }
}
