package app.db;

/**
 * The foreign key of an Attribute: the table it references (its _id) and the ON DELETE rule
 * (0: none, else ApplicatorFilter.toDeleteRule's cascade / set null / restrict), written into the
 * column definition by SchemaMigration.
 */
public final class Device {
    public final int action;
    public final int kind;
    public final String tableName;

    public Device(int action, int kind, String tableName) {
        this.action = action;
        this.kind = kind;
        this.tableName = tableName;
    }
}
