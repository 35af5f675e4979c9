/*
 * Stand-in for CountBadgeDrawable of the app maker's in-house Android library (no registry serves it).
 * A round badge in the theme's accent colour showing a count in white, sized to the text.
 */
package common.lib.android.core.graphics.drawable;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import java.text.NumberFormat;

public class CountBadgeDrawable extends Drawable {
    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final Rect textBounds = new Rect();
    private final int diameter;

    public CountBadgeDrawable(Context context, int count) {
        float density = context.getResources().getDisplayMetrics().density;
        this.text = NumberFormat.getIntegerInstance().format(count);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.getTextBounds(text, 0, text.length(), textBounds);
        // Wide enough for the text with 4dp on each side, and never narrower than 20dp.
        this.diameter = Math.max(Math.round(20 * density), textBounds.width() + Math.round(8 * density));
        TypedValue value = new TypedValue();
        int accent = 0xFFE53935;
        if (context.getTheme().resolveAttribute(android.R.attr.colorAccent, value, true)) {
            accent = value.resourceId != 0 ? context.getColor(value.resourceId) : value.data;
        }
        badgePaint.setColor(accent);
    }

    @Override
    public int getIntrinsicWidth() {
        return diameter;
    }

    @Override
    public int getIntrinsicHeight() {
        return Math.round(textPaint.getTextSize() * 1.6f);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF bounds = new RectF(getBounds());
        float radius = bounds.height() / 2f;
        canvas.drawRoundRect(bounds, radius, radius, badgePaint);
        canvas.drawText(text, bounds.centerX() - textBounds.exactCenterX(), bounds.centerY() - textBounds.exactCenterY(), textPaint);
    }

    @Override
    public void setAlpha(int alpha) {
        badgePaint.setAlpha(alpha);
        textPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        badgePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
