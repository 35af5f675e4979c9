/*
 * Stand-in for the sort direction of the app maker's in-house Android database library (no registry serves it).
 * orderBy(..., Order.Descending) sorts the column from high to low.
 */
package lib.android.common.core.data;

public enum Order {
    Descending("DESC");

    /** The SQL keyword written after the column. */
    public final String keyword;

    Order(String keyword) {
        this.keyword = keyword;
    }
}
