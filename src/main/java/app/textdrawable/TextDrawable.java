/*
 * Draws text centred on a rounded rectangle that fills the bounds. It can be built from a Context,
 * with default sp and dp sizes in white on dark grey, or from a state, whose fields it copies.
 * updateTextPosition fixes the text anchor whenever the bounds change. draw reuses one paint for
 * both the background and the text, and applyPaintColor resets the colour and scales the alpha
 * before each.
 */
package app.textdrawable;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.text.NumberFormat;

public final class TextDrawable extends Drawable {

    public final TextDrawableState state;

    public final TextPaint paint;

    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public final RectF boundsF = new RectF();

    public int alpha = -1;

    public float textCenterX;

    public float textCenterY;

    public TextDrawable(@NonNull Context context, int value) {
        // The number is formatted for the default locale, so in an English locale 12345 becomes
        // "12,345".
        this(context, NumberFormat.getNumberInstance().format(value));
    }

    public TextDrawable(Context context, String text) {
        TextDrawableState state = new TextDrawableState();
        DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
        state.text = text;
        // On a density-2 display with font scale 1 this gives textSize 32 and radius 8, so the
        // horizontal padding is 8 and the vertical padding is 4.
        state.textSize = TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_SP, 16F, displayMetrics);
        state.radius = TypedValue.applyDimension(android.util.TypedValue.COMPLEX_UNIT_DIP, 4F, displayMetrics);
        state.horizontalPadding = state.radius;
        state.verticalPadding = state.radius / 2;
        state.textColor = Color.WHITE;
        state.backgroundColor = Color.DKGRAY;
        this.state = state;
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(this.state.textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        this.paint = paint;
        updateTextPosition(getBounds());
    }

    public TextDrawable(@NonNull TextDrawableState state) {
        // The fields are copied into a fresh state, so later writes to the source's public fields
        // do not affect this drawable.
        TextDrawableState state2 = new TextDrawableState();
        state2.text = state.text;
        state2.radius = state.radius;
        state2.textSize = state.textSize;
        state2.horizontalPadding = state.horizontalPadding;
        state2.verticalPadding = state.verticalPadding;
        state2.textColor = state.textColor;
        state2.backgroundColor = state.backgroundColor;
        this.state = state2;
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTextSize(this.state.textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        this.paint = paint;
        updateTextPosition(getBounds());
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        updateTextPosition(bounds);
    }

    public void updateTextPosition(@NonNull Rect bounds) {
        Paint paint = this.paint;
        Paint.FontMetrics fontMetrics = this.fontMetrics;
        paint.getFontMetrics(fontMetrics);
        float baseline = -fontMetrics.ascent;
        // The same baseline shift centres the ascent-to-descent span on the bounds centre; for
        // example, ascent -30 and descent 8 give an offset of 11.
        baseline = baseline - (fontMetrics.descent + baseline) / 2;
        // The centre x works as the anchor because both constructors set the paint's alignment to
        // CENTER.
        textCenterX = bounds.exactCenterX();
        textCenterY = bounds.exactCenterY() + baseline;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        Rect bounds = getBounds();
        RectF boundsF = this.boundsF;
        boundsF.set(bounds);
        TextDrawableState state = this.state;
        // The background has to be drawn first and the colour set again before the text, because
        // both calls share one paint.
        applyPaintColor(state.backgroundColor);
        float radius = state.radius;
        TextPaint paint = this.paint;
        canvas.drawRoundRect(boundsF, radius, radius, paint);
        applyPaintColor(state.textColor);
        canvas.drawText(state.text, textCenterX, textCenterY, paint);
    }

    public void applyPaintColor(@ColorInt int color) {
        Paint paint = this.paint;
        paint.setColor(color);
        int alpha = this.alpha;
        // A value of -1 means no alpha has been set; values from 0 to 254 scale the colour's
        // alpha, so 255 with alpha 128 gives round(255 * 0.502) = 128, and any other value leaves
        // it unchanged.
        if (-1 < alpha && alpha < 0xFF)
            paint.setAlpha(Math.round(paint.getAlpha() * (alpha / 255.0F)));
    }

    @Override
    public void setAlpha(int alpha) {
        // The value is only stored here and is applied by applyPaintColor on the next draw.
        this.alpha = alpha;
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return state;
    }

    @SuppressLint("WrongConstant")
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        TextDrawableState state = this.state;
        // For example, a measured width of 40.2 with horizontal padding 8 gives 41 + 16 = 57.
        return (int) (Math.ceil(paint.measureText(state.text)) + state.horizontalPadding * 2);
    }

    @Override
    public int getIntrinsicHeight() {
        TextDrawableState state = this.state;
        // For example, textSize 32 with vertical padding 4 gives 32 + 8 = 40.
        return (int) (Math.ceil(state.textSize) + state.verticalPadding * 2);
    }

    @Override
    public void clearColorFilter() {
        paint.setColorFilter(null);
    }
}
