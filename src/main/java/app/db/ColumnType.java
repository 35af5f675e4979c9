/*
 * The value types of model columns. Model switches on their ordinal, so their order matters.
 */
package app.db;

public enum ColumnType {
    String,
    Integer,
    Long,
    Float,
    Double,
    Boolean,
    Date,
    DateTime;

    ColumnType() {
    }
}
