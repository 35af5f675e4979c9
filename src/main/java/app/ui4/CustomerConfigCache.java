/*
 * Reads and writes customer configuration values kept in one private SharedPreferences file, with
 * a process-wide in-memory map in front of it. getConfigValue answers from the map when it can;
 * otherwise it reads the file by the requested type and remembers the result, missing keys
 * included. setConfigValue updates the map at once and queues the change on one editor held by the
 * instance. The context is held weakly, so once it has been collected, a read that misses the map
 * or a first write throws IllegalStateException.
 */
package app.ui4;

import android.content.Context;
import android.content.SharedPreferences;

import app.db.ColumnType;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public final class CustomerConfigCache {

    public final AddGiltAfterTask configStore;
    public final WorkListSettings repeatInseminationWorkList;
    public final WorkListSettings pregnancyCheckWorkList;
    public final WorkListSettings moveToFarrowingWorkList;
    public final WorkListSettings farrowingWorkList;
    public final WorkListSettings weaningWorkList;
    public final WorkListSettings heatRegistrationWorkList;
    public final WeakReference _context;
    /**
     * Static, so every instance shares it. It is keyed by the key string alone, so a value cached
     * under one ColumnType is returned for any later type asked with the same key.
     */
    public static final HashMap cache = new HashMap();
    /**
     * Created on the first setConfigValue and reused after that. Changes put on it take effect in
     * the file only once apply or commit is called on it.
     */
    public SharedPreferences.Editor editor;

    // Values are cached in memory; a key missing from the preferences is cached as null.
    public static Object getConfigValue(CustomerConfigCache customerConfigCache, String str, ColumnType columnType) {
        // Throws NullPointerException right away if the instance is null.
        customerConfigCache.getClass();
        HashMap map = cache;
        // Uses containsKey rather than a null check, so a key cached as missing (null) is answered
        // without reading the preferences again.
        if (map.containsKey(str)) {
            return map.get(str);
        }
        Context context = (Context) customerConfigCache._context.get();
        if (context == null) {
            throw new IllegalStateException("Lost reference to the context");
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("eu.renrinex.customer_configuration", 0);
        Object nullValue = null;

        if (sharedPreferences.contains(str)) {
            // Dispatch is on the enum's ordinal: 0 String, 1 Integer, 2 Long, 3 Float, 5 Boolean,
            // while 4 and anything past 5 throw. For example, a stored int 7 read with ordinal 1
            // becomes Integer 7 and is cached.
            switch (columnType.ordinal()) {
                case 0:
                    nullValue = sharedPreferences.getString(str, null);
                    break;
                case 1:
                    nullValue = Integer.valueOf(sharedPreferences.getInt(str, 0));
                    break;
                case 2:
                    nullValue = Long.valueOf(sharedPreferences.getLong(str, 0L));
                    break;
                case 3:
                    nullValue = Float.valueOf(sharedPreferences.getFloat(str, 0.0f));
                    break;
                case 4:
                    throw new IllegalArgumentException("Unsupported type: " + columnType);
                case 5:
                    nullValue = Boolean.valueOf(sharedPreferences.getBoolean(str, false));
                    break;
                default:
                    throw new IllegalArgumentException("Unsupported type: " + columnType);
            }
        }
        map.put(str, nullValue);
        return nullValue;
    }

    // Writes go to a shared editor that is created lazily; a null value removes the key.
    public static void setConfigValue(CustomerConfigCache customerConfigCache, String str, ColumnType columnType, Object obj) {
        customerConfigCache.getClass();
        // The map is updated before the context check. If the context is gone, the new value is
        // still visible to getConfigValue even though the exception stops the write.
        cache.put(str, obj);
        if (customerConfigCache.editor == null) {
            Context context = (Context) customerConfigCache._context.get();
            if (context == null) {
                throw new IllegalStateException("Lost reference to the context");
            }
            customerConfigCache.editor = context.getSharedPreferences("eu.renrinex.customer_configuration", 0).edit();
        }
        SharedPreferences.Editor editor = customerConfigCache.editor;
        switch (columnType.ordinal()) {
            // A String is put as given, null included, while the other types remove the key on
            // null.
            case 0:
                editor.putString(str, (String) obj);
                break;
            case 1:
                if (obj != null) {
                    editor.putInt(str, (Integer) obj);
                } else {
                    editor.remove(str);
                }
                return;
            case 2:
                if (obj != null) {
                    editor.putLong(str, (Long) obj);
                } else {
                    editor.remove(str);
                }
                return;
            case 3:
                if (obj != null) {
                    editor.putFloat(str, (Float) obj);
                } else {
                    editor.remove(str);
                }
                return;
            case 4:
                throw new IllegalArgumentException("Unsupported type: " + columnType);
            case 5:
                if (obj != null) {
                    editor.putBoolean(str, (Boolean) obj);
                } else {
                    editor.remove(str);
                }
                return;
            default:
                throw new IllegalArgumentException("Unsupported type: " + columnType);
        }
    }

    /**
     * _context is set after the helpers are built, so a getConfigValue or setConfigValue call made
     * while they are being constructed would find it unset. Each WorkListSettings gets this cache
     * and its own prefix ending in a slash.
     */
    public CustomerConfigCache(Context context) {
        this.configStore = new AddGiltAfterTask(this);
        this.repeatInseminationWorkList = new WorkListSettings(this, "RepeatInseminationWorkList/");
        this.pregnancyCheckWorkList = new WorkListSettings(this, "PregnancyCheckWorkList/");
        this.moveToFarrowingWorkList = new WorkListSettings(this, "MoveToFarrowingWorkList/");
        this.farrowingWorkList = new WorkListSettings(this, "FarrowingWorkList/");
        this.weaningWorkList = new WorkListSettings(this, "WeaningWorkList/");
        this.heatRegistrationWorkList = new WorkListSettings(this, "HeatRegistrationWorkList/");
        this._context = new WeakReference<Context>(context);
    }
}
