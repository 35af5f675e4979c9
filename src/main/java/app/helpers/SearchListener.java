/*
 * Receiver for search input: onSearch gets the query text and showMessage gets a string.
 */
package app.helpers;

public interface SearchListener {
    void showMessage(final String p0);

    void onSearch(final String p0);
}
