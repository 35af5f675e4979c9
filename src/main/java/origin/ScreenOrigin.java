package origin;

import android.content.Context;

import app.databinding.text.WeightSensorUtils;

/**
 * The reader's restart delay for a screen (WeightSensorUtils.getReaderRestartDelay), as the add-pigs screen hands it
 * to its registration form once a pig is saved.
 */
public final class ScreenOrigin {
    private ScreenOrigin() {
    }

    public static int from(Context context) {
        return WeightSensorUtils.getReaderRestartDelay(context);
    }
}
