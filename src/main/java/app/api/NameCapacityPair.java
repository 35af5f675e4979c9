/*
 * Immutable pen entry holding type, name and capacity; the constructor takes its arguments in the
 * order name, type, capacity.
 */
package app.api;

public final class NameCapacityPair {
    public final String type;
    public final Object name;
    public final Integer capacity;

    public NameCapacityPair(CharSequence name, String type, Integer capacity) {
        this.name = name;
        this.type = type;
        this.capacity = capacity;
    }
}
