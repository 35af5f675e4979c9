/*
 * Draws a single string, in practice one glyph, placed inside its bounds by gravity and padding.
 * The constructor copies the state and builds a paint from its typeface, default colour, size and
 * horizontal gravity. Each bounds change recomputes textX and textY, which draw then uses.
 * setAlpha and onStateChange both derive the paint colour from the ColorStateList, scaled by the
 * stored alpha.
 */
package app.textdrawable;

import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class LabelDrawable extends Drawable {
    public final LabelDrawableState state;

    public final TextPaint paint;

    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();

    public final Rect textBounds = new Rect();

    public float textX;

    public float textY;

    private int alpha = 0xFF;

    public LabelDrawable(@NonNull LabelDrawableState state) {
        // Copying the state gives this drawable its own padding RectF and textSize field, while
        // the typeface, text and ColorStateList stay shared references.
        this.state = new LabelDrawableState(state);
        TextPaint paint = new TextPaint();
        paint.setAntiAlias(true);
        paint.setTypeface(this.state.typeface);
        paint.setColor(this.state.textColor.getDefaultColor());
        paint.setTextSize(this.state.textSize);
        // Only the horizontal gravity bits choose the alignment; any other masked value leaves the
        // paint at its default left alignment.
        switch (this.state.gravity & Gravity.HORIZONTAL_GRAVITY_MASK) {
            case Gravity.CENTER_HORIZONTAL:
                paint.setTextAlign(Paint.Align.CENTER);
                break;
            case Gravity.RIGHT:
                paint.setTextAlign(Paint.Align.RIGHT);
                break;
            case Gravity.LEFT:
                paint.setTextAlign(Paint.Align.LEFT);
                break;
        }
        this.paint = paint;
        // At construction the bounds are usually empty, so this first position is only provisional
        // until onBoundsChange supplies real bounds.
        updateTextPosition(getBounds());
    }

    @Override
    public void onBoundsChange(@NonNull Rect bounds) {
        super.onBoundsChange(bounds);
        updateTextPosition(bounds);
    }

    public void updateTextPosition(@NonNull Rect bounds) {
        LabelDrawableState state = this.state;
        String text = state.text;
        Paint paint = this.paint;
        Rect textBounds = this.textBounds;
        // Only the first character is measured, which matches the single-glyph text that
        // LabelDrawableState builds.
        paint.getTextBounds(text, 0, 1, textBounds);
        RectF padding = state.padding;
        Rect area;
        // A padded copy is made only when some padding is non-zero, so the caller's bounds Rect is
        // never modified.
        if (padding.left != 0 || padding.top != 0 || padding.right != 0 || padding.bottom != 0) {
            area = new Rect(bounds);
            area.left += padding.left;
            area.top += padding.top;
            area.right -= padding.right;
            area.bottom -= padding.bottom;
        } else {
            area = bounds;
        }
        // Gravity.apply places a box the size of the glyph inside the area and writes the result
        // back into textBounds, which therefore serves as both the size input and the output.
        Gravity.apply(state.gravity, textBounds.width(), textBounds.height(), area, textBounds);
        // The x anchor is taken from the edge of the placed box that matches the paint's
        // alignment, because drawText treats x as that edge or as the centre.
        switch (paint.getTextAlign()) {
            case LEFT:
                textX = textBounds.left;
                break;
            case CENTER:
                textX = textBounds.exactCenterX();
                break;
            case RIGHT:
                textX = textBounds.right;
                break;
        }
        Paint.FontMetrics fontMetrics = this.fontMetrics;
        paint.getFontMetrics(fontMetrics);
        float baseline = -fontMetrics.ascent;
        // With ascent -30 and descent 8 this gives 30 - (8 + 30) / 2 = 11, so the text spans from
        // centre - 19 to centre + 19 and is centred vertically.
        baseline = baseline - (fontMetrics.descent + baseline) / 2;
        textY = textBounds.exactCenterY() + baseline;
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        canvas.drawText(state.text, textX, textY, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        LabelDrawableState state = this.state;
        // The colour's own alpha is scaled by the new alpha; for example, colour alpha 255 with
        // alpha 128 gives 255 * 128 / 255 = 128.
        paint.setAlpha(Color.alpha(state.textColor.getColorForState(getState(), state.textColor.getDefaultColor())) * alpha / 0xFF);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(@Nullable ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public Drawable.ConstantState getConstantState() {
        return state;
    }

    @Override
    public boolean onStateChange(@NonNull int[] state) {
        boolean changed = super.onStateChange(state);
        final LabelDrawableState drawableState = this.state;
        ColorStateList states = drawableState.textColor;
        int color = states.getColorForState(state, states.getDefaultColor());
        // The alpha byte is replaced by the scaled value, so 0xFF112233 with a stored alpha of
        // 0x80 becomes 0x80112233.
        color = (color & 0x00FFFFFF) | ((Color.alpha(color) * alpha / 0xFF) << 24);
        Paint paint = this.paint;
        // Returning true only when the paint actually changes lets the framework skip a redraw
        // when the new state maps to the same colour.
        if (color != paint.getColor()) {
            paint.setColor(color);
            return true;
        }
        return changed;
    }

    @Override
    public boolean isStateful() {
        LabelDrawableState state = this.state;
        return state.textColor.isStateful();
    }

    @SuppressLint("WrongConstant")
    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        LabelDrawableState state = this.state;
        // The text size acts as a square glyph box, so textSize 24.5 with left and right padding
        // of 2 each gives ceil(28.5) = 29.
        return (int) Math.ceil(state.textSize + state.padding.left + state.padding.right);
    }

    @Override
    public int getIntrinsicHeight() {
        LabelDrawableState state = this.state;
        return (int) Math.ceil(state.textSize + state.padding.top + state.padding.bottom);
    }

    @Override
    public void clearColorFilter() {
        paint.setColorFilter(null);
    }
}
