/*
 * Stand-in for GlyphDrawable of the app maker's in-house Android library (no registry serves it).
 * Draws one character of the icon font (assets/fonts/fontawesome-webfont.ttf) at a size and colour, placed in
 * its bounds by a gravity and inset by a padding. The library's other icon drawables build on it, and every
 * icon set of the library is a Glyph, so anything that takes a Glyph takes an icon of any set.
 */
package common.lib.android.core.graphics.drawable;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;
import android.view.Gravity;

public class GlyphDrawable extends Drawable {

    /** One icon of an icon set: its character in the icon font. */
    public interface Glyph {
        char character();
    }

    private static final String FONT_ASSET = "fonts/fontawesome-webfont.ttf";
    private static Typeface iconTypeface;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int size;
    private final int gravity;
    private final RectF padding = new RectF();
    private final Rect textBounds = new Rect();
    private final Rect placed = new Rect();

    /** The glyph in the theme's secondary text colour at the default icon size (24dp). */
    public GlyphDrawable(Context context, Glyph glyph) {
        this(context, glyph, 0, 0, Gravity.CENTER);
    }

    /** colorRes and sizeRes are a colour and a dimension resource; 0 takes the default. */
    protected GlyphDrawable(Context context, Glyph glyph, int colorRes, int sizeRes, int gravity) {
        Resources resources = context.getResources();
        this.text = String.valueOf(glyph.character());
        this.size = sizeRes != 0
                ? resources.getDimensionPixelSize(sizeRes)
                : Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24, resources.getDisplayMetrics()));
        this.gravity = gravity;
        paint.setTypeface(typeface(context));
        paint.setTextSize(size);
        paint.setTextAlign(Paint.Align.LEFT);
        paint.setColor(colorRes != 0 ? context.getColor(colorRes) : themeTextColor(context));
    }

    private static synchronized Typeface typeface(Context context) {
        if (iconTypeface == null) {
            iconTypeface = Typeface.createFromAsset(context.getApplicationContext().getAssets(), FONT_ASSET);
        }
        return iconTypeface;
    }

    private static int themeTextColor(Context context) {
        TypedValue value = new TypedValue();
        if (context.getTheme().resolveAttribute(android.R.attr.textColorSecondary, value, true)) {
            if (value.resourceId != 0) {
                return context.getColorStateList(value.resourceId).getDefaultColor();
            }
            return value.data;
        }
        return 0xFF757575;
    }

    /** Space kept free inside the bounds, in pixels. */
    public void setPadding(float left, float top, float right, float bottom) {
        padding.set(left, top, right, bottom);
        invalidateSelf();
    }

    @Override
    public int getIntrinsicWidth() {
        return size + Math.round(padding.left + padding.right);
    }

    @Override
    public int getIntrinsicHeight() {
        return size + Math.round(padding.top + padding.bottom);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        Rect container = new Rect(Math.round(bounds.left + padding.left), Math.round(bounds.top + padding.top),
                Math.round(bounds.right - padding.right), Math.round(bounds.bottom - padding.bottom));
        Gravity.apply(gravity, size, size, container, placed);
        paint.getTextBounds(text, 0, 1, textBounds);
        // The glyph's own ink box is centred in the placed square.
        float x = placed.exactCenterX() - textBounds.exactCenterX();
        float y = placed.exactCenterY() - textBounds.exactCenterY();
        canvas.drawText(text, x, y, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private final Context context;
        private final Glyph glyph;
        private int colorRes;
        private int sizeRes;
        private int gravity = Gravity.CENTER;

        public Builder(Context context, Glyph glyph) {
            this.context = context;
            this.glyph = glyph;
        }

        /** A colour resource. */
        public Builder colorRes(int colorRes) {
            this.colorRes = colorRes;
            return this;
        }

        /** A dimension resource for the glyph's size. */
        public Builder sizeRes(int sizeRes) {
            this.sizeRes = sizeRes;
            return this;
        }

        /** A Gravity value placing the glyph in larger bounds. */
        public Builder gravity(int gravity) {
            this.gravity = gravity;
            return this;
        }

        public GlyphDrawable build() {
            return new GlyphDrawable(context, glyph, colorRes, sizeRes, gravity);
        }
    }
}
