package app.bindings;

import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;

import app.cache.holder.SyncResultHolder;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.model.ApiToken;

import app.sync.SyncState;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONException;

/**
 * Base of the per-entity download synchronizers. A run collects its warnings and failed rows in a
 * SyncResultHolder that SyncWorker merges. The static helpers keep each entity's page token in the
 * sync-state preferences ("PageToken/" + name, the key Q2_2.removePageToken clears) and map the
 * server's sync ids onto local rows.
 */
public abstract class BaseSyncTask {

    /**
     * Downloads the entity's pages and stores them, adding row errors and warnings to holder.
     */
    public abstract void sync(ApiToken token, DatabaseSession session, SyncResultHolder holder, Context context) throws IOException, JSONException;

    /**
     * One run with its own result holder, as SyncWorker merges it.
     */
    public final SyncResultHolder sync(Context context, DatabaseSession session, ApiToken token) throws IOException, JSONException {
        SyncResultHolder holder = new SyncResultHolder();
        sync(token, session, holder, context);
        return holder;
    }

    // Page tokens

    public static String getSyncToken(Context context, String entityName) {
        return SyncState.getSyncStatePrefs(context).getString("PageToken/" + entityName, null);
    }

    /**
     * A null token removes the stored one, so the next sync starts from the beginning.
     */
    public static void saveSyncToken(Context context, String entityName, String token) {
        SharedPreferences.Editor editor = SyncState.getSyncStatePrefs(context).edit();
        if (token == null) {
            editor.remove("PageToken/" + entityName);
        } else {
            editor.putString("PageToken/" + entityName, token);
        }
        editor.apply();
    }

    public static String getPageToken(Context context, String entityName) {
        return getSyncToken(context, entityName);
    }

    public static String loadPageToken(Context context, String entityName) {
        return getSyncToken(context, entityName);
    }

    public static String loadSyncToken(Context context, String entityName) {
        return getSyncToken(context, entityName);
    }

    public static String loadToken(Context context, String entityName) {
        return getSyncToken(context, entityName);
    }

    public static String getSyncCursor(Context context, String entityName) {
        return getSyncToken(context, entityName);
    }

    public static void savePageToken(Context context, String entityName, String token) {
        saveSyncToken(context, entityName, token);
    }

    public static void saveToken(Context context, String entityName, String token) {
        saveSyncToken(context, entityName, token);
    }

    public static void setSyncToken(Context context, String entityName, String token) {
        saveSyncToken(context, entityName, token);
    }

    public static void saveSyncCursor(Context context, String entityName, String token) {
        saveSyncToken(context, entityName, token);
    }

    // Sync id lookups

    /**
     * The local _id of the row of query's table with this sync id, or null (also for a null sync
     * id).
     */
    public static Long findLocalId(QueryBuilder query, String syncId) {
        if (syncId == null) {
            return null;
        }
        String table = query.getKey();
        QueryBuilder byId = query.where(table + ".syncId=?", syncId);
        DatabaseSession session = app.db.DatabaseManager.openSession();
        Cursor cursor = byId.runAggregateQuery("FindLocalId", session, table + "._id", 1, false, false);
        try {
            return cursor.moveToFirst() && !cursor.isNull(0) ? cursor.getLong(0) : null;
        } finally {
            cursor.close();
            session.release(false);
        }
    }

    public static Long findIdBySyncId(QueryBuilder query, String syncId) {
        return findLocalId(query, syncId);
    }

    public static Long findId(QueryBuilder query, String syncId) {
        return findLocalId(query, syncId);
    }

    public static Long idForSyncId(QueryBuilder query, String syncId) {
        return findLocalId(query, syncId);
    }

    /**
     * Loads the stored row with this sync id into model (_id, syncId, syncVersion and the given
     * columns only, so a later save writes just what the sync changes). Without such a row the
     * model stays new and gets the sync id. Returns whether the row exists.
     */
    public static boolean loadBySyncId(Model model, String syncId, DatabaseSession session, String... columns) {
        if (syncId != null && load(model, syncId, session, columns)) {
            return true;
        }
        model.setValue(syncId, "syncId");
        return false;
    }

    public static boolean applySyncId(Model model, String syncId, DatabaseSession session, String... columns) {
        return loadBySyncId(model, syncId, session, columns);
    }

    public static boolean assignSyncId(Model model, String syncId, DatabaseSession session, String... columns) {
        return loadBySyncId(model, syncId, session, columns);
    }

    public static boolean setSyncFields(Model model, String syncId, DatabaseSession session, String... columns) {
        return loadBySyncId(model, syncId, session, columns);
    }

    public static boolean findSyncId(Model model, String syncId, DatabaseSession session, String... columns) {
        return loadBySyncId(model, syncId, session, columns);
    }

    public static boolean loadExisting(Model model, String syncId, DatabaseSession session, String... columns) {
        return loadBySyncId(model, syncId, session, columns);
    }

    /**
     * The model loaded from the stored row with this sync id (same columns as loadBySyncId), or
     * null when there is none.
     */
    public static Model findBySyncId(Model model, String syncId, DatabaseSession session, String... columns) {
        return syncId != null && load(model, syncId, session, columns) ? model : null;
    }

    private static boolean load(Model model, String syncId, DatabaseSession session, String[] columns) {
        ArrayList<String> projection = new ArrayList<>(Arrays.asList("_id", "syncId", "syncVersion"));
        for (String column : columns) {
            if (!projection.contains(column)) {
                projection.add(column);
            }
        }
        Cursor cursor = session.getDatabase().query(model.getTableName(), projection.toArray(new String[0]),
                "syncId=?", new String[]{syncId}, null, null, null, "1");
        try {
            if (cursor.moveToFirst()) {
                model.loadFromCursor(cursor);
                return true;
            }
            return false;
        } finally {
            cursor.close();
        }
    }
}
