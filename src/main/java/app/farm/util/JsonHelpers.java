package app.farm.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Adapter;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.core.graphics.ColorUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;
import java.util.TimeZone;

/**
 * App-wide static helpers: null-safe comparisons, date arithmetic on the app clock, JSON reading and writing in the
 * API's formats, cursor getters, small view helpers and exception reporting.
 * <p>
 * Dates travel to and from the API as ISO 8601 text: timestamps with the local offset
 * ({@code 2026-12-14T10:15:30.000+01:00}) and calendar dates as {@code yyyy-MM-dd}. In the database a date column
 * ({@code ColumnType.Date}) holds the millis of that calendar day at UTC midnight, a timestamp column the plain
 * millis.
 */
public final class JsonHelpers {

    private static final String TAG = "JsonHelpers";

    private static final String TIMESTAMP_PATTERN = "yyyy-MM-dd'T'HH:mm:ss.SSSXXX";
    private static final String TIMESTAMP_PATTERN_NO_MILLIS = "yyyy-MM-dd'T'HH:mm:ssXXX";
    private static final String DATE_PATTERN = "yyyy-MM-dd";

    /** The time source; App replaces it with the NTP-synchronised clock. */
    public static Clock clock = new Clock() {
        @Override
        public Date now() {
            return new Date();
        }

        @Override
        public long millis() {
            return System.currentTimeMillis();
        }
    };

    /** Receives log messages and reported exceptions; set by App. Falls back to logcat while null. */
    public static Logger2 logger;

    private JsonHelpers() {
    }

    // ---------------------------------------------------------------- comparisons

    public static boolean equalsNullSafe(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean areEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean equal(Object a, Object b) {
        return Objects.equals(a, b);
    }

    public static boolean isEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }

    /** Whether value equals one of values (null matches a null entry). */
    @SafeVarargs
    public static <T> boolean containsValue(T value, T... values) {
        return indexOfValue(value, values) != -1;
    }

    public static <T> boolean contains(T value, T[] values) {
        return indexOfValue(value, values) != -1;
    }

    public static <T> boolean isInAny(T value, T[] values) {
        return indexOfValue(value, values) != -1;
    }

    public static boolean containsFlag(int[] values, int value) {
        if (values == null) {
            return false;
        }
        for (int v : values) {
            // Each entry is a mask of state bits: -256 takes every connected state (256, 512, 768).
            if ((value & v) != 0) {
                return true;
            }
        }
        return false;
    }

    /** Index of the first entry equal to value, or -1. */
    public static <T> int indexOfValue(T value, T[] values) {
        if (values == null) {
            return -1;
        }
        for (int i = 0; i < values.length; i++) {
            if (Objects.equals(value, values[i])) {
                return i;
            }
        }
        return -1;
    }

    @SafeVarargs
    public static <T> T firstNonNull(T... values) {
        if (values != null) {
            for (T value : values) {
                if (value != null) {
                    return value;
                }
            }
        }
        return null;
    }

    @SafeVarargs
    public static <T> T coalesce(T... values) {
        return firstNonNull(values);
    }

    /** The greatest non-null value, or null when there is none. */
    @SafeVarargs
    public static <T extends Comparable<? super T>> T max(T... values) {
        T result = null;
        if (values != null) {
            for (T value : values) {
                if (value != null && (result == null || value.compareTo(result) > 0)) {
                    result = value;
                }
            }
        }
        return result;
    }

    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }

    public static boolean isEmpty(Object[] values) {
        return values == null || values.length == 0;
    }

    public static boolean isEmpty(long[] values) {
        return values == null || values.length == 0;
    }

    public static boolean isEmptyArray(Object[] values) {
        return values == null || values.length == 0;
    }

    public static boolean isEmptyLongs(long[] values) {
        return values == null || values.length == 0;
    }

    /** Unboxes the ids; null entries are skipped. */
    public static long[] toPrimitiveLongs(Long[] values) {
        if (values == null) {
            return new long[0];
        }
        long[] result = new long[values.length];
        int n = 0;
        for (Long value : values) {
            if (value != null) {
                result[n++] = value;
            }
        }
        return n == result.length ? result : Arrays.copyOf(result, n);
    }

    public static long[] toLongArray(Long[] values) {
        return toPrimitiveLongs(values);
    }

    // ---------------------------------------------------------------- colours

    public static int withAlpha(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int setAlphaComponent(int color, int alpha) {
        return ColorUtils.setAlphaComponent(color, alpha);
    }

    public static int compositeColors(int foreground, int background) {
        return ColorUtils.compositeColors(foreground, background);
    }

    public static double luminance(int color) {
        return ColorUtils.calculateLuminance(color);
    }

    // ---------------------------------------------------------------- dates

    public static Date now() {
        return clock.now();
    }

    public static Date currentDate() {
        return clock.now();
    }

    /** The start of the current day (local time). */
    public static Date startOfToday() {
        return startOfDay(clock.now());
    }

    public static Date getStartOfToday() {
        return startOfToday();
    }

    public static Date today() {
        return startOfToday();
    }

    /** Local midnight at the start of date's day. */
    public static Date startOfDay(Date date) {
        if (date == null) {
            return null;
        }
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        return calendar.getTime();
    }

    public static Date toDateOnly(Date date) {
        return startOfDay(date);
    }

    public static Date startOfNextMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startOfToday());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, 1);
        return calendar.getTime();
    }

    public static Date startOfPreviousMonth() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startOfToday());
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        calendar.add(Calendar.MONTH, -1);
        return calendar.getTime();
    }

    /** date moved by amount units of the {@link Calendar} field. */
    public static Date addToDate(Date date, int field, int amount) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.add(field, amount);
        return calendar.getTime();
    }

    /** The clock's time amount units of the {@link Calendar} field ago. */
    public static Date pastDate(int amount, int field) {
        return addToDate(clock.now(), field, -amount);
    }

    public static Date ago(int amount, int field) {
        return pastDate(amount, field);
    }

    public static Date dateAgo(int amount, int field) {
        return pastDate(amount, field);
    }

    public static Date dateOf(int amount, int field) {
        return pastDate(amount, field);
    }

    public static Date dateOffset(int amount, int field) {
        return pastDate(amount, field);
    }

    public static Date relativeDate(int amount, int field) {
        return pastDate(amount, field);
    }

    /** The clock's time amount units of the {@link Calendar} field ahead. */
    public static Date futureDate(int amount, int field) {
        return addToDate(clock.now(), field, amount);
    }

    public static Date fromNow(int amount, int field) {
        return futureDate(amount, field);
    }

    /** Calendar days from start to end (negative when end is earlier). */
    public static int daysBetween(Date start, Date end) {
        long from = startOfDay(start).getTime();
        long to = startOfDay(end).getTime();
        return (int) Math.round((to - from) / 86400000.0);
    }

    public static long millisBetween(Date start, Date end) {
        return end.getTime() - start.getTime();
    }

    /** The same calendar day (local) at 00:00 UTC, as date columns store it. */
    public static Date toUtcMidnight(Date date) {
        if (date == null) {
            return null;
        }
        Calendar local = Calendar.getInstance();
        local.setTime(date);
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.clear();
        utc.set(local.get(Calendar.YEAR), local.get(Calendar.MONTH), local.get(Calendar.DAY_OF_MONTH));
        return utc.getTime();
    }

    /** The inverse of {@link #toUtcMidnight}: the local midnight of the stored calendar day. */
    public static Date fromUtcMidnight(Date date) {
        if (date == null) {
            return null;
        }
        Calendar utc = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        utc.setTime(date);
        Calendar local = Calendar.getInstance();
        local.clear();
        local.set(utc.get(Calendar.YEAR), utc.get(Calendar.MONTH), utc.get(Calendar.DAY_OF_MONTH));
        return local.getTime();
    }

    /** A stored calendar day as the local date it stands for. */
    public static Date toDate(Date storedDate) {
        return fromUtcMidnight(storedDate);
    }

    static String formatTimestamp(Date date) {
        return new SimpleDateFormat(TIMESTAMP_PATTERN, Locale.US).format(date);
    }

    static String formatDate(Date date) {
        return new SimpleDateFormat(DATE_PATTERN, Locale.US).format(date);
    }

    /** Parses an API date ({@code yyyy-MM-dd}, local midnight) or timestamp (ISO 8601); null when unreadable. */
    static Date parseDate(String text) {
        if (text == null || text.isEmpty()) {
            return null;
        }
        try {
            if (text.length() == 10) {
                return new SimpleDateFormat(DATE_PATTERN, Locale.US).parse(text);
            }
            // At most millisecond precision
            String normalized = text.replaceFirst("\\.(\\d{3})\\d+", ".$1");
            // Shorter fractions are padded to three digits
            normalized = normalized.replaceFirst("\\.(\\d)(?!\\d)", ".$10");
            normalized = normalized.replaceFirst("\\.(\\d{2})(?!\\d)", ".$10");
            String pattern = normalized.matches(".*T\\d{2}:\\d{2}:\\d{2}\\.\\d+.*")
                    ? TIMESTAMP_PATTERN : TIMESTAMP_PATTERN_NO_MILLIS;
            return new SimpleDateFormat(pattern, Locale.US).parse(normalized);
        } catch (ParseException e) {
            reportException(e, false);
            return null;
        }
    }

    // ---------------------------------------------------------------- JSON reading

    private static Object opt(String key, JSONObject json) {
        if (json == null) {
            return null;
        }
        Object value = json.opt(key);
        return value == JSONObject.NULL ? null : value;
    }

    public static String getString(String key, JSONObject json) {
        Object value = opt(key, json);
        return value == null ? null : value.toString();
    }

    public static Integer getInteger(String key, JSONObject json) {
        Object value = opt(key, json);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).intValue();
        }
        return Integer.valueOf(value.toString());
    }

    public static Long getLong(String key, JSONObject json) {
        Object value = opt(key, json);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).longValue();
        }
        return Long.valueOf(value.toString());
    }

    public static Float getFloat(String key, JSONObject json) {
        Object value = opt(key, json);
        if (value == null) {
            return null;
        }
        if (value instanceof Number) {
            return ((Number) value).floatValue();
        }
        return Float.valueOf(value.toString());
    }

    public static Boolean getBoolean(String key, JSONObject json) {
        Object value = opt(key, json);
        if (value == null) {
            return null;
        }
        if (value instanceof Boolean) {
            return (Boolean) value;
        }
        return Boolean.valueOf(value.toString());
    }

    public static Date getDate(String key, JSONObject json) {
        Object value = opt(key, json);
        return value == null ? null : parseDate(value.toString());
    }

    public static JSONObject getJsonObject(String key, JSONObject json) {
        Object value = opt(key, json);
        return value instanceof JSONObject ? (JSONObject) value : null;
    }

    public static JSONArray getJsonArray(String key, JSONObject json) {
        Object value = opt(key, json);
        return value instanceof JSONArray ? (JSONArray) value : null;
    }

    // ---------------------------------------------------------------- JSON writing

    /** Puts value under key; a null value is written as JSON null, a Date as a timestamp (as putDateTime writes it). */
    public static void put(JSONObject json, String key, Object value) {
        try {
            // a JsonConvertible (RoomLayout ...) goes in as its JSON object
            json.put(key, value == null ? JSONObject.NULL : value instanceof app.json.JsonConvertible ? ((app.json.JsonConvertible) value).toJson()
                    : value instanceof Date ? formatTimestamp((Date) value) : value);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Cannot put " + key, e);
        }
    }

    public static void putValue(JSONObject json, String key, Object value) {
        put(json, key, value);
    }

    public static void putSafe(JSONObject json, String key, Object value) {
        put(json, key, value);
    }

    public static void putInteger(JSONObject json, String key, Integer value) {
        put(json, key, value);
    }

    public static void putObject(JSONObject json, String key, JSONObject value) {
        put(json, key, value);
    }

    /** A timestamp (ISO 8601 with offset), or JSON null. */
    public static void putDateTime(JSONObject json, String key, Date value) {
        put(json, key, value == null ? null : formatTimestamp(value));
    }

    public static void putDateTime2(JSONObject json, String key, Date value) {
        putDateTime(json, key, value);
    }

    public static void putTimestamp(JSONObject json, String key, Date value) {
        putDateTime(json, key, value);
    }

    public static void putDate(JSONObject json, String key, Date value) {
        putDateTime(json, key, value);
    }

    /** A calendar date ({@code yyyy-MM-dd}), or JSON null. */
    public static void putDate2(JSONObject json, String key, Date value) {
        put(json, key, value == null ? null : formatDate(value));
    }

    // ---------------------------------------------------------------- database values

    /** A date column: the calendar day as millis of its UTC midnight. */
    public static void putDateOnly(ContentValues values, String key, Date value) {
        if (value == null) {
            values.putNull(key);
        } else {
            values.put(key, toUtcMidnight(value).getTime());
        }
    }

    /** A timestamp column: the millis. */
    public static void putDateValue(ContentValues values, String key, Date value) {
        if (value == null) {
            values.putNull(key);
        } else {
            values.put(key, value.getTime());
        }
    }

    public static void putDate(ContentValues values, String key, Date value) {
        putDateValue(values, key, value);
    }

    public static void putContentTimestamp(ContentValues values, String key, Date value) {
        putDateValue(values, key, value);
    }

    public static Date getDateFromCursor(Cursor cursor, int columnIndex) {
        return cursor.isNull(columnIndex) ? null : new Date(cursor.getLong(columnIndex));
    }

    public static Date getDate(Cursor cursor, int columnIndex) {
        return getDateFromCursor(cursor, columnIndex);
    }

    public static Date readDate(Cursor cursor, int columnIndex) {
        return getDateFromCursor(cursor, columnIndex);
    }

    public static Integer getIntegerFromCursor(Cursor cursor, int columnIndex) {
        return cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex);
    }

    public static Integer getIntOrNull(Cursor cursor, int columnIndex) {
        return getIntegerFromCursor(cursor, columnIndex);
    }

    public static Long getLongFromCursor(Cursor cursor, int columnIndex) {
        return cursor.isNull(columnIndex) ? null : cursor.getLong(columnIndex);
    }

    public static Boolean getBooleanFromCursor(Cursor cursor, int columnIndex) {
        return cursor.isNull(columnIndex) ? null : cursor.getInt(columnIndex) != 0;
    }

    // ---------------------------------------------------------------- views

    public static void setVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /** Focuses the input and shows the soft keyboard; with selectAll its text is selected. */
    public static void focusInput(View view, boolean selectAll) {
        if (view == null) {
            return;
        }
        view.requestFocus();
        if (selectAll && view instanceof android.widget.EditText) {
            ((android.widget.EditText) view).selectAll();
        }
        showSoftKeyboard(view, true);
    }

    /** Shows (or hides) the soft keyboard for view. */
    public static void showSoftKeyboard(View view, boolean show) {
        if (view == null) {
            return;
        }
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm == null) {
            return;
        }
        if (show) {
            imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        } else {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Selects the spinner row whose adapter item id is id; leaves the selection when none matches. */
    public static void selectItemById(Spinner spinner, long id) {
        Adapter adapter = spinner.getAdapter();
        if (adapter == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItemId(i) == id) {
                spinner.setSelection(i);
                return;
            }
        }
    }

    public static void selectItemWithId(Spinner spinner, long id) {
        selectItemById(spinner, id);
    }

    public static void selectSpinnerItem(Spinner spinner, int position) {
        if (position >= 0 && spinner.getAdapter() != null && position < spinner.getAdapter().getCount()) {
            spinner.setSelection(position);
        }
    }

    /** Checks exactly the list rows whose item ids are in ids. */
    public static void setCheckedItemIds(ListView listView, long[] ids) {
        Adapter adapter = listView.getAdapter();
        if (adapter == null) {
            return;
        }
        listView.clearChoices();
        if (ids == null) {
            return;
        }
        for (int i = 0; i < adapter.getCount(); i++) {
            long itemId = adapter.getItemId(i);
            for (long id : ids) {
                if (id == itemId) {
                    listView.setItemChecked(i, true);
                    break;
                }
            }
        }
    }

    public static void setCheckedItems(ListView listView, long[] ids) {
        setCheckedItemIds(listView, ids);
    }

    // ---------------------------------------------------------------- network

    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    public static boolean isNetworkAvailable(Context context) {
        return isNetworkConnected(context);
    }

    // ---------------------------------------------------------------- logging and reporting

    /** Logs text with an android.util.Log priority. */
    public static void log(String tag, int priority, String text) {
        Log.println(priority, tag, text);
        if (logger != null) {
            logger.logMessage(tag, priority, text);
        }
    }

    /**
     * Reports a handled exception to the logger (Sentry when enabled). severe marks a programming error rather than
     * an expected failure such as a lost connection.
     */
    public static void reportException(Throwable throwable, boolean severe) {
        if (severe) {
            Log.e(TAG, "Reported exception", throwable);
        } else {
            Log.w(TAG, "Reported exception", throwable);
        }
        if (logger != null) {
            logger.logException(throwable);
        }
    }

    public static void logException(Throwable throwable, boolean severe) {
        reportException(throwable, severe);
    }

    public static void report(Throwable throwable, boolean severe) {
        reportException(throwable, severe);
    }

    public static void reportError(Throwable throwable, boolean severe) {
        reportException(throwable, severe);
    }

    /** Reports throwable with a message saying where it happened. */
    public static void handleException(Throwable throwable, boolean severe, String message) {
        if (severe) {
            Log.e(TAG, message, throwable);
        } else {
            Log.w(TAG, message, throwable);
        }
        if (logger != null) {
            logger.logMessage(TAG, severe ? Log.ERROR : Log.WARN, message);
            logger.logException(throwable);
        }
    }
}
