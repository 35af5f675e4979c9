/*
 * A SQLiteOpenHelper whose schema version equals the number of SchemaMigration steps given.
 * Creating the database runs every step from 0, and upgrading runs only the steps past the old
 * version, each in its own transaction.
 */
package app.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DatabaseHelper extends SQLiteOpenHelper {

    public final Context context;
    public final SchemaMigration[] helpers;

    public DatabaseHelper(Context context, SchemaMigration[] helpers) {
        super(context, "leeo_v2", null, helpers.length);
        this.context = context;
        this.helpers = helpers;
    }

    @Override
    public final void onCreate(SQLiteDatabase db) {
        onUpgrade(db, 0, this.helpers.length);
    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Foreign key enforcement is turned on only for writable connections.
        if (!db.isReadOnly()) {
            db.execSQL("PRAGMA foreign_keys=true");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Runs helpers[oldVersion] through helpers[newVersion - 1], so going from 2 to 4 runs
        // steps 2 and 3. A step that throws rolls back its own transaction and stops the later
        // steps, while earlier steps stay committed.
        int i = oldVersion;
        while (i < newVersion) {
            SchemaMigration helper = this.helpers[i];
            helper.target = this.context;
            helper.owner = db;
            db.beginTransaction();
            try {
                helper.onDestroy();
                db.setTransactionSuccessful();
            } finally {
                db.endTransaction();
            }
            i++;
        }
    }
}
