/*
 * Describes one column of a model's table: its ColumnType, a maximum length for String columns,
 * flags for uniqueness, presence and indexing, a default value and an optional relation.
 */
package app.db;

public final class Attribute {
    public final ColumnType type;
    public final int length;

    public boolean unique;
    public boolean required;
    public Object defaultValue;
    public Device relation;
    public boolean indexed;

    public final void setRelation(int onDelete, String relationType) {
        this.relation = new Device(onDelete, 0, relationType);
    }

    public final void references(int onDelete, String relationType) {
        setRelation(onDelete, relationType);
    }

    public Attribute(ColumnType type) {
        this.type = type;
        // -1 means no length limit; Model.validate checks length only when it is above zero.
        this.length = -1;
    }

    public Attribute(int length) {
        this.type = ColumnType.String;
        this.length = length;
    }
}
