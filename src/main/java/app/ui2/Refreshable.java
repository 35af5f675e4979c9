/*
 * Declares a single refresh method, with no arguments or result, for implementers to define.
 */
package app.ui2;

public interface Refreshable {
    void refresh();
}
