/*
 * Receives a selection from a pig group search fragment together with a long value.
 */
package app.ui2;

public interface SelectionListener3 {
    void onSelected(PigGroupSearchFragment pigGroupSearchFragment, long j);
}
