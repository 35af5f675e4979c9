/*
 * Receives the scanner kind and an unmatched code from TagScanHandler, and returns its result.
 */
package app.helpers;

public interface CodeCallback {
    int handleCode(int i, String str);
}
