/*
 * Owns the app's one shared SQLiteDatabase connection, counting its users under a static lock, and
 * copies the database file elsewhere as a backup. Sessions from openSession wrap the shared
 * connection, and callers release them when done, as the Model methods do in finally blocks. The
 * helper must be assigned before the first session or backup, since both read it from the instance
 * that DatabaseHolder holds.
 */
package app.db;

import io.sentry.instrumentation.file.SentryFileInputStream;
import app.farm.util.FileUtils;
import app.farm.util.JsonHelpers;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

public final class DatabaseManager {

    /**
     * Guards database and refCount across threads.
     */
    public static final Object LOCK = new Object();
    public DatabaseHelper helper;
    public SQLiteDatabase database;
    /**
     * The number of sessions handed out on the current connection; it is reset to 1 whenever a new
     * connection is opened.
     */
    public int refCount;

    /**
     * Checks that the database file exists and that external storage is mounted, and rejects files
     * over Integer.MAX_VALUE bytes. It then copies the file through file channels wrapped by
     * Sentry's instrumented streams.
     */
    public static void backup(Context context, File destination) throws IOException {
        File databaseFile = context.getDatabasePath(DatabaseHolder.INSTANCE.manager.helper.getDatabaseName());
        if (!databaseFile.exists()) {
            throw new FileNotFoundException("Database does not exist.");
        }
        if (!JsonHelpers.equalsNullSafe(Environment.getExternalStorageState(), "mounted")) {
            throw new IllegalStateException("External storage not ready.");
        }
        int flags = FileUtils.NONE;
        if (databaseFile.length() > 2147483647L) {
            throw new IllegalArgumentException("Source file is too large");
        }
        FileInputStream source = SentryFileInputStream.Factory.create(new FileInputStream(databaseFile), databaseFile);
        try {
            FileOutputStream output = io.sentry.instrumentation.file.SentryFileOutputStream.Factory.create(new FileOutputStream(destination), destination);
            try {
                FileChannel sourceChannel = source.getChannel();
                FileChannel destChannel = output.getChannel();
                long position = 0L;
                // transferFrom may copy fewer bytes than asked, so the loop advances position by
                // the count it returns until the whole file is copied.
                while (position < sourceChannel.size()) {
                    position += destChannel.transferFrom(sourceChannel, position, sourceChannel.size() - position);
                }
            } catch (Throwable ex) {
                // On failure the output is closed and any close error is attached as suppressed,
                // so the original exception is the one thrown.
                try {
                    output.close();
                } catch (Throwable suppressed) {
                    ex.addSuppressed(suppressed);
                }
                throw ex;
            }
            output.close();
        } catch (Throwable ex2) {
            try {
                source.close();
            } catch (Throwable suppressed) {
                ex2.addSuppressed(suppressed);
            }
            throw ex2;
        }
        source.close();
    }

    /**
     * The first session opens the writable database through helper; later sessions share that
     * connection and raise refCount.
     */
    public static DatabaseSession openSession() {
        DatabaseManager manager = DatabaseHolder.INSTANCE.manager;
        DatabaseSession session;
        synchronized (LOCK) {
            if (manager.database == null) {
                manager.database = manager.helper.getWritableDatabase();
                manager.refCount = 1;
            } else {
                manager.refCount++;
            }
            session = new DatabaseSession(manager, manager.database);
        }
        return session;
    }

    /** The name some callers use for openSession. */
    public static DatabaseSession acquireSession() {
        return openSession();
    }
}
