package io.sentry.android.core.internal.gestures;

import android.content.Context;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

/**
 * The app's direct calls to platform API of newer levels, each kept in its own method so callers check
 * the SDK level first: the Bluetooth permissions of API 31, View foregrounds of API 23 and the
 * StaticLayout.Builder of API 23.
 */
public final class i_2 {

    private i_2() {
    }

    /** The BLUETOOTH_CONNECT grant (API 31); 0 when granted. */
    public static int u(Context context) {
        return context.checkSelfPermission("android.permission.BLUETOOTH_CONNECT");
    }

    /** The BLUETOOTH_SCAN grant (API 31); 0 when granted. */
    public static int a(Context context) {
        return context.checkSelfPermission("android.permission.BLUETOOTH_SCAN");
    }

    /** Removes the view's foreground drawable. */
    public static void q(View view) {
        view.setForeground(null);
    }

    public static StaticLayout.Builder d(CharSequence text, int end, TextPaint paint, int width) {
        return StaticLayout.Builder.obtain(text, 0, end, paint, width);
    }

    public static void m(StaticLayout.Builder builder, Layout.Alignment alignment) {
        builder.setAlignment(alignment);
    }

    public static void p(StaticLayout.Builder builder, boolean includePad) {
        builder.setIncludePad(includePad);
    }

    public static void n(StaticLayout.Builder builder, TextDirectionHeuristic direction) {
        builder.setTextDirection(direction);
    }

    public static void o(StaticLayout.Builder builder, TextUtils.TruncateAt ellipsize) {
        builder.setEllipsize(ellipsize);
    }

    public static void l(StaticLayout.Builder builder, int maxLines) {
        builder.setMaxLines(maxLines);
    }

    public static void k(StaticLayout.Builder builder, float spacingExtra, float spacingMultiplier) {
        builder.setLineSpacing(spacingExtra, spacingMultiplier);
    }

    public static void v(StaticLayout.Builder builder, int breakStrategy) {
        builder.setBreakStrategy(breakStrategy);
    }
}
