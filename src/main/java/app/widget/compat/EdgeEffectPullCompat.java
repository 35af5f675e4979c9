/*
 * Forwards a pull delta and touch displacement straight to EdgeEffect.onPull.
 */
package app.widget.compat;

import android.widget.EdgeEffect;

public abstract class EdgeEffectPullCompat {
    public static void onPull(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        edgeEffect.onPull(deltaDistance, displacement);
    }
}
