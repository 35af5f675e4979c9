package app.databinding.text;

import android.content.Context;
import android.content.SharedPreferences;

import androidx.preference.PreferenceManager;

import app.farm.util.StringUtils;

/**
 * The pause of the tag readers and scales after a scan (the "rfidScanDelay" setting, milliseconds, chosen in the
 * settings screen), which the scan screens pass to their reader controllers. The other names are the call sites' own
 * for the same value.
 */
public abstract class WeightSensorUtils {

    /** The pause when none is chosen yet, as the scan screens restart their readers after a scan. */
    public static final int DEFAULT_SCAN_DELAY_MS = 500;

    /** The reader controllers refuse pauses under 100 ms. */
    private static final int MINIMUM_SCAN_DELAY_MS = 100;

    /**
     * Stored as a string (a list preference): "1000" gives 1000. A missing, empty or non-numeric value gives the
     * default; values under the controllers' minimum are raised to it.
     */
    public static int getReaderRestartDelay(Context context) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        String value = preferences.getString("rfidScanDelay", null);
        int delay = DEFAULT_SCAN_DELAY_MS;
        if (!StringUtils.isEmpty(value)) {
            try {
                delay = Integer.parseInt(value.trim());
            } catch (NumberFormatException ignored) {
            }
        }
        return Math.max(MINIMUM_SCAN_DELAY_MS, delay);
    }

    public static int alertFor(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int countSelected(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int defaultColor(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int defaultMode(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int doneState(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int duplicateNotice(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int findConnectionId(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int fromActivity(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int getConnectedSensorId(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int getDelay(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int getGroupFoundMode(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int getMode(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int getPigScannedMode(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int getReaderMode(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int getScaleType(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int getScanMode(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int getSensorMode(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int getSensorState(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int getSensors(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int modeFor(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int penMode(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int pigMode(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int promptFor(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int readMode(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int readerMode(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int readyState(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int resolveColor(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int statusColor(Context context) {
        return getReaderRestartDelay(context);
    }

    public static int warningFor(Context context) {
        return getReaderRestartDelay(context);
    }
}
