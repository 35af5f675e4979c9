/*
 * Calls EdgeEffect features added in newer Android releases and falls back when they throw, for
 * example with NoSuchMethodError on older devices: the attribute-set constructor drops to the
 * context-only one, getDistance reports 0, and onPullDistance performs a plain onPull and reports
 * 0 consumed.
 */
package app.widget.compat;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EdgeEffect;

/**
 * 卷轴滚动时边缘发光
 */
public abstract class EdgeEffectCompat {
    public static EdgeEffect createEdgeEffect(Context context, AttributeSet attributeSet) {
        try {
            return new EdgeEffect(context, attributeSet);
        } catch (Throwable e) {
            return new EdgeEffect(context);
        }
    }

    public static float getEdgeDistance(EdgeEffect edgeEffect) {
        try {
            return edgeEffect.getDistance();
        } catch (Throwable e) {
            return 0.0f;
        }
    }

    public static float onPullDistance(EdgeEffect edgeEffect, float deltaDistance, float displacement) {
        try {
            return edgeEffect.onPullDistance(deltaDistance, displacement);
        } catch (Throwable e) {
            edgeEffect.onPull(deltaDistance, displacement);
            return 0.0f;
        }
    }
}
