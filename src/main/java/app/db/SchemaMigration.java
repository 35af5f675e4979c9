package app.db;

import app.core.ApplicatorFilter;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * One step of the schema upgrade, run by DatabaseHelper. Before each step DatabaseHelper sets
 * owner to the database being upgraded and target to the app context, then calls onDestroy(),
 * which each step overrides with its own changes. The helpers below build the SQL for tables,
 * columns and indices from a Model's attribute definitions.
 */
public abstract class SchemaMigration {

    public SQLiteDatabase owner;
    public Context target;

    public abstract void onDestroy();

    /**
     * A column marked indexed, or one holding a foreign key, gets its own plain index. UNIQUE
     * columns are left out, because SQLite already indexes a UNIQUE constraint.
     */
    public static boolean isIndexed(Attribute ad) {
        return (ad.indexed || ad.relation != null) && ! ad.unique;
    }

    /**
     * Writes "[column] TYPE(length) UNIQUE NOT NULL DEFAULT value CONSTRAINT ..." and leaves out
     * each part that does not apply. For example, a required attribute of ordinal 0 with length 40
     * gives "[name] NVARCHAR(40) NOT NULL".
     */
    public static void appendColumnDefinition(StringBuilder sql, String column, Attribute attribute) {
        sql.append("[" + column + "] ");

        // Cases are ordinals of the attribute type
        switch (attribute.type.ordinal()) {
            case 0:
                // A negative length means unbounded TEXT. A length of 0 gives NVARCHAR with no
                // size, because the size is only written when it is above 0.
                if (attribute.length < 0) {
                    sql.append("TEXT");
                } else {
                    sql.append("NVARCHAR");
                }
                break;
            case 1:
            case 2:
            case 6:
            case 7:
                sql.append("INTEGER");
                break;
            case 3:
            case 4:
                sql.append("FLOAT");
                break;
            case 5:
                sql.append("BOOL");
                break;
            // Other ordinals get no type keyword, and SQLite accepts a column with no declared
            // type.
            default:
                break;
        }

        // The size is written after any type, so an INTEGER attribute of length 10 becomes
        // INTEGER(10).
        if (attribute.length > 0) {
            sql.append('(').append(attribute.length).append(')');
        }

        if (attribute.unique) {
            sql.append(" UNIQUE");
        }

        if (attribute.required) {
            sql.append(" NOT NULL");
        }

        Object defVal = attribute.defaultValue;
        if (defVal != null) {
            sql.append(" DEFAULT ");

            switch (attribute.type.ordinal()) {
                case 0:
                    // Single quotes are doubled to keep the SQL literal intact, so O'Neil is
                    // written as 'O''Neil'.
                    sql.append("'").append(String.valueOf(defVal).replace("'", "''")).append("'");
                    break;
                case 1:
                case 2:
                case 3:
                case 4:
                    sql.append(defVal);
                    break;
                case 5:
                    if (defVal instanceof Boolean) {
                        // Booleans are written as 1 or 0, the way SQLite stores them.
                        sql.append((Boolean) defVal ? "1" : "0");
                    } else {
                        sql.append(defVal);
                    }
                    break;
                case 6:
                case 7:
                    // Dates become epoch milliseconds, so that they match values stored as
                    // INTEGER. A local date-time is read as UTC wall time, so 1970-01-01T00:00:01
                    // gives 1000.
                    if (defVal instanceof Date) {
                        sql.append(((Date) defVal).getTime());
                    } else if (defVal instanceof org.threeten.bp.chrono.ChronoLocalDateTime) {
                        org.threeten.bp.chrono.ChronoLocalDateTime at = (org.threeten.bp.chrono.ChronoLocalDateTime) defVal;
                        sql.append(org.threeten.bp.Instant.ofEpochSecond(at.toEpochSecond(org.threeten.bp.ZoneOffset.UTC), ((org.threeten.bp.LocalDateTime) at).getNano()).toEpochMilli());
                    } else if (defVal instanceof org.threeten.bp.chrono.ChronoZonedDateTime) {
                        sql.append(((org.threeten.bp.chrono.ChronoZonedDateTime) defVal).toInstant().toEpochMilli());
                    } else {
                        sql.append(defVal);
                    }
                    break;
                default:
                    break;
            }
        }

        Device settings = attribute.relation;
        if (settings != null) {
            // The constraint is named column_table. For example, column sow_id referencing table
            // pigs gives CONSTRAINT [sow_id_pigs] REFERENCES [pigs]([_id]).
            sql.append(" CONSTRAINT [").append(column).append("_").append(settings.tableName).append("] REFERENCES [").append(settings.tableName).append("]([").append("_id").append("])");

            // An action of 0 adds no ON DELETE clause, so SQLite's default behavior applies.
            if (settings.action != 0) {
                sql.append(" ON DELETE ");

                switch (ApplicatorFilter.toDeleteRule(settings.action)) {
                    case 0:
                        sql.append("CASCADE");
                        break;
                    case 1:
                        sql.append("SET NULL");
                        break;
                    case 2:
                        sql.append("RESTRICT");
                        break;
                    default:
                        break;
                }
            }
        }
    }

    /**
     * Columns {"sow_id","born_on"} on table pigs give index_pigs_on_sow_id_and_born_on.
     * recreateTable drops indices under these same names, so both must build the name the same
     * way.
     */
    public static String indexName(Model model, String[] columns) {
        StringBuilder sql = new StringBuilder();

        sql.append("index_");
        sql.append(model.getTableName());
        sql.append("_on_");

        boolean first = true;
        for (String columnName : columns) {
            if (first) {
                first = false;
            } else {
                sql.append("_and_");
            }
            sql.append(columnName);
        }
        return sql.toString();
    }

    public boolean tableExists(String tableName) {
        SQLiteDatabase db = owner;
        Cursor cursor = db.rawQuery("PRAGMA TABLE_INFO(" + tableName + ")", null);
        boolean exists = (cursor.getCount() > 0);
        cursor.close();
        return exists;
    }

    /**
     * The column must be defined in model.attributes, or an IllegalArgumentException is thrown.
     * When the column already exists, nothing is done, so a repeated step leaves the table
     * unchanged.
     */
    public void addColumn(Model model, String column) {
        Attribute ad = (Attribute) model.attributes.get(column);
        if (ad == null) {
            throw new IllegalArgumentException("Attribute " + column + " does not exist for " + model);
        }

        if (! columnExists(model.getTableName(), column)) {
            StringBuilder sql = new StringBuilder("ALTER TABLE [");
            sql.append(model.getTableName());
            sql.append("] ADD COLUMN ");
            appendColumnDefinition(sql, column, ad);
            execSql(sql.toString());

            if (isIndexed(ad)) {
                createIndex(model, null, null, false, column);
            }
        }
    }

    /**
     * A null indexName takes the default name from indexName(). A non-null where turns the index
     * into a partial index. The columns are joined without brackets.
     */
    public void createIndex(Model settings, String indexName, String where, boolean unique, String... columns) {
        if (indexName == null) {
            indexName = indexName(settings, columns);
        }
        String tableName = settings.getTableName();

        // Skip creation when an index with this name already exists
        SQLiteDatabase db = owner;
        // The check is by name only and looks at this table's indices. An existing index with the
        // same name but other columns is left as it is.
        boolean indexExists = false;
        Cursor cursor = db.rawQuery("PRAGMA INDEX_LIST(" + tableName + ")", null);
        int columnIndex = cursor.getColumnIndexOrThrow("name");
        // Placing the cursor before the first row lets moveToNext() visit every row, the first
        // included.
        cursor.moveToPosition(-1);
        while (cursor.moveToNext()) {
            if (indexName.equals(cursor.getString(columnIndex))) {
                indexExists = true;
                break;
            }
        }
        cursor.close();

        if (! indexExists) {
            StringBuilder sql = new StringBuilder();
            sql.append("CREATE ");
            if (unique) {
                sql.append("UNIQUE ");
            }

            sql.append("INDEX [").append(indexName).append("] ON [").append(settings.getTableName()).append("] (");

            boolean first = true;
            for (String field : columns) {
                if (first) {
                    first = false;
                } else {
                    sql.append(",");
                }
                sql.append(field);
            }
            sql.append(")");
            if (where != null) {
                sql.append(" WHERE ");
                sql.append(where);
            }
            sql.append(';');
            execSql(sql.toString());
        }
    }

    /**
     * Columns follow the iteration order of the attributes map. Per-column indices are created
     * only when includeIndices is true, otherwise the caller must create them later.
     */
    public void createTable(Model model, boolean includeIndices) {
        StringBuilder sql = new StringBuilder("CREATE TABLE [");
        sql.append(model.getTableName());
        sql.append("] (");

        ArrayList<String> indexedColumns = new ArrayList<>();
        boolean first = true;
        for (Map.Entry<String, Attribute> entry : (Set<Map.Entry>) model.attributes.entrySet()) {
            if (first) {
                first = false;
            } else {
                sql.append(',');
            }

            Attribute ad = entry.getValue();
            appendColumnDefinition(sql, entry.getKey(), ad);
            // The primary key is added after the full definition of _id, so it follows any UNIQUE,
            // NOT NULL or DEFAULT clause.
            if (entry.getKey().equals("_id")) {
                sql.append(" PRIMARY KEY");
            }

            if (isIndexed(ad)) {
                indexedColumns.add(entry.getKey());
            }
        }
        sql.append(");");
        execSql(sql.toString());

        if (includeIndices) {
            for (String field : indexedColumns) {
                createIndex(model, null, null, false, field);
            }
        }
    }

    public boolean columnExists(String tableName, String column) {
        return getColumnNames(tableName).contains(column);
    }

    public void dropIndex(String indexName) {
        execSql("DROP INDEX IF EXISTS [" + indexName + "]");
    }

    public void dropTable(String tableName) {
        execSql("DROP TABLE IF EXISTS [" + tableName + "]");
    }

    public void execSql(String sql) {
        owner.execSQL(sql);
    }

    public ArrayList getColumnNames(String tableName) {
        SQLiteDatabase db = owner;
        Cursor cursor = db.rawQuery("PRAGMA TABLE_INFO(" + tableName + ")", null);
        int nameCol = cursor.getColumnIndexOrThrow("name");
        ArrayList columns = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            columns.add(cursor.getString(nameCol));
        }
        cursor.close();
        return columns;
    }

    /**
     * Fills the model's table from the backup. For each attribute, a key in transforms gives the
     * source expression, and a null value there leaves the column to its default. Without a key,
     * the column is copied only when the backup has one of the same name. For example, {"weight":
     * "weight_kg * 1000"} selects that expression into weight. Backup columns unknown to the model
     * are not copied.
     */
    public void copyTable(Model model, String backupTableName, HashMap transforms) {
        StringBuilder sourceColumns = new StringBuilder();
        StringBuilder destColumns = new StringBuilder();

        ArrayList existingColumns = getColumnNames(backupTableName);
        for (String column : (Set<String>) model.attributes.keySet()) {
            String sourceColumn;

            if (transforms != null && transforms.containsKey(column)) {
                sourceColumn = (String) transforms.get(column);
                if (sourceColumn == null) {
                    continue;
                }
            } else {
                if (! existingColumns.contains(column)) {
                    continue;
                }
                sourceColumn = column;
            }

            if (sourceColumns.length() > 0) {
                sourceColumns.append(',');
                destColumns.append(',');
            }
            sourceColumns.append(sourceColumn);
            destColumns.append(column);
        }

        String sql = "INSERT INTO " + model.getTableName() + " (" + destColumns.toString() + ") SELECT " + sourceColumns + " FROM " + backupTableName;
        execSql(sql);
    }

    // Returns the backup table's name when it is kept, else null
    public String recreateTable(Model model, boolean backupTable, boolean shouldCopyData, HashMap columnMap) {
        // With backupTable false, the old table and its rows are dropped and the new table gets
        // its indices at once.
        HashMap attributes = model.attributes;
        String backupTableName = null;

        if (backupTable) {
            backupTableName = "_" + model.getTableName() + "_backup";

            // A leftover backup from an earlier run is dropped first, since the rename would fail
            // if that name were taken.
            execSql("DROP TABLE IF EXISTS [" + backupTableName + "]");
            execSql("ALTER TABLE [" + model.getTableName() + "] RENAME TO [" + backupTableName + "]");

            // The renamed table keeps its indices, and SQLite index names are global to the
            // schema. Dropping them lets the new table's indices reuse the default names.
            for (Map.Entry<String, Attribute> entry : (Set<Map.Entry>) attributes.entrySet()) {
                if (isIndexed(entry.getValue())) {
                    String indexName = indexName(model, new String[] {entry.getKey()});
                    execSql("DROP INDEX IF EXISTS [" + indexName + "]");
                }
            }
        } else {
            dropTable(model.getTableName());
        }

        // When a backup is made, the indices are only created after the rows are copied. If no
        // copy is asked for, the new table is left without them.
        createTable(model, ! backupTable);

        if (backupTable && shouldCopyData) {
            if (columnMap != null) {
                for (Map.Entry<String, String> entry : (Set<Map.Entry>) columnMap.entrySet()) {
                    if (entry.getValue() != null) {
                        // Replaces the %{backupTable} placeholder in each source expression with
                        // the backup's name, e.g. _pigs_backup. This changes the caller's map in
                        // place.
                        entry.setValue(entry.getValue().replaceAll("%\\{backupTable\\}", backupTableName));
                    }
                }
            }

            copyTable(model, backupTableName, columnMap);
            // The backup is dropped once its rows are copied, and null is returned to show that no
            // backup remains.
            dropTable(backupTableName);

            for (Map.Entry<String, Attribute> entry : (Set<Map.Entry>) attributes.entrySet()) {
                if (isIndexed(entry.getValue())) {
                    String[] columnName = new String[]{entry.getKey()};
                    createIndex(model, null, null, false, columnName);
                }
            }
            return null;
        } else {
            return backupTableName;
        }
    }
}
