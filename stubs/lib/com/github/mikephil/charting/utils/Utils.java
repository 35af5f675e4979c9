// Stand-in for com.github.PhilJay:MPAndroidChart (JitPack only; no registry serves it here): unit conversion the app
// and the chart classes use.
package com.github.mikephil.charting.utils;

import android.content.res.Resources;

public final class Utils {
    private Utils() {
    }

    /** Density-independent pixels to pixels on this device's screen. */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
