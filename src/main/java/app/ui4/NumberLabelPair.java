/*
 * Immutable holder for a number and a label, either of which may be null.
 */
package app.ui4;

public final class NumberLabelPair {
    public final Integer number;
    public final String label;

    public NumberLabelPair(Integer number, String label) {
        this.number = number;
        this.label = label;
    }
}
