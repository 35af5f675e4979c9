/*
 * Stand-in for the ORDER BY term of the app maker's in-house Android database library (no registry serves it).
 * new Order("movedAt").desc() stands for "movedAt DESC".
 */
package common.lib.android.core.db;

public final class Order {
    public final String column;
    public boolean descending;

    public Order(String column) {
        this.column = column;
    }

    public Order desc() {
        this.descending = true;
        return this;
    }

    /** The term as written after ORDER BY. */
    @Override
    public String toString() {
        return descending ? column + " DESC" : column;
    }
}
