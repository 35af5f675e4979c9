package device;

import android.content.Context;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

/**
 * The scale the user selected (ScaleManager's active reader), for the weighing screens.
 */
public final class ScaleDevices {

    private ScaleDevices() {
    }

    /** The selected scale, or null when none is known. */
    public static ScaleDevice getSelected(Context context) {
        ScaleReader reader = ScaleManager.getActiveReader(context);
        return reader == null ? null : new ScaleDevice(reader);
    }
}
