/*
 * Renders a tooltip bubble: a rounded shape with a single line of centred text and an arrow edge.
 * TooltipLayoutListener stores the anchor view's screen x and visible window frame.
 * computeHorizontalOffset turns those into a shift that pulls the bubble back inside that frame,
 * and draw translates by it. createEdgeTreatment moves the arrow the opposite way, clamped to the
 * straight part of the edge, so the arrow keeps its position relative to the anchor. Intrinsic
 * size follows the text and padding but never falls below the minimum width and height.
 */
package tooltip;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;

import app.text.TextRenderDelegate;
import app.text.TextRenderHelper;

import shape.ArrowTreatment;
import shape.EdgeOffsetTreatment;
import shape.RoundedDrawable;
import shape.ShapeBuilder;

public final class TooltipDrawable extends RoundedDrawable implements TextRenderDelegate {

    public final Context context;
    public final Paint.FontMetrics fontMetrics = new Paint.FontMetrics();
    public final TextRenderHelper textHelper;
    /**
     * Listener tied to this drawable that feeds anchorX and windowFrame on each layout of the view
     * it is attached to.
     */
    public final TooltipLayoutListener layoutListener = new TooltipLayoutListener(this);
    public final Rect windowFrame = new Rect();
    public CharSequence text;
    public int horizontalPadding;

    public TooltipDrawable(Context context, int defStyleRes) {
        super(context, null, 0, defStyleRes);
        this.textHelper = new TextRenderHelper(this);

        this.context = context;
        TextPaint textPaint = this.textHelper.textPaint;
        textPaint.density = context.getResources().getDisplayMetrics().density;
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public int minimumHeight;
    public int minimumWidth;
    public int cornerRadius;
    public float scaleX = 1F;
    public float scaleY = 1F;
    public float pivotX = 0.5F;
    public float pivotY = 0.5F;
    public float alpha = 1F;

    public int horizontalOffset;
    /**
     * Enables arrow edge rebuilding in onBoundsChange.
     */
    public boolean shapeUpdatesEnabled;
    public int anchorX;

    // Horizontal shift that keeps the tooltip inside the visible window frame.
    public final float computeHorizontalOffset() {
        // Example: frame right 1000, bounds right 200, anchorX 850, offset 0 gives 800 - 850 =
        // -50, a shift 50 px left. If the right side fits, the left side is checked. An anchorX of
        // -20 with bounds left and frame left 0 gives +20. A bubble that fits on both sides gets
        // 0.
        Rect rect = this.windowFrame;
        int i = 0;
        int i2 = rect.right - getBounds().right;
        int i3 = this.anchorX;
        int i4 = (i2 - i3) - this.horizontalOffset;
        if (i4 < 0) {
            i = i4;
        } else {
            int i5 = (rect.left - getBounds().left) - i3;
            int i6 = this.horizontalOffset;
            if (i5 + i6 > 0) {
                i = i5 + i6;
            }
        }
        return i;
    }

    public final EdgeOffsetTreatment createEdgeTreatment() {
        // The arrow moves opposite to the bubble shift.
        float horizontalOffset = -computeHorizontalOffset();
        // Half of the edge length left after removing the rounded corners' diagonal. For example,
        // width 200 and radius 10 gives (200 - 14.14) / 2 = 92.9, so the arrow offset is clamped
        // to ±92.9.
        float width = (float) ((getBounds().width() - (((double) this.cornerRadius) * Math.sqrt(2D))) / 2.0D);
        float max = Math.max(horizontalOffset, -width);
        return new EdgeOffsetTreatment(new ArrowTreatment(cornerRadius), Math.min(max, width));
    }

    @Override
    public final void draw(Canvas canvas) {
        canvas.save();
        float computeHorizontalOffset = computeHorizontalOffset();
        // Vertical shift of -(r·√2 - r). For example, radius 10 lifts the content by 4.14 px.
        float sqrt = (float) -((((double) this.cornerRadius) * Math.sqrt(2D)) - ((double) this.cornerRadius));

        float scaleX = this.scaleX;
        float scaleY = this.scaleY;
        float left = this.getBounds().left;
        // The pivot fractions are relative to the bounds, so the default 0.5 scales about the
        // centre.
        float pivotX = left + (this.pivotX * this.getBounds().width());
        float top = this.getBounds().top;
        float pivotY = top + (this.pivotY * this.getBounds().height());

        canvas.scale(scaleX, scaleY, pivotX, pivotY);
        canvas.translate(computeHorizontalOffset, sqrt);

        super.draw(canvas);
        if (this.text != null) {
            Rect bounds = getBounds();
            float centerY = bounds.centerY();
            TextRenderHelper textRenderHelper = this.textHelper;
            textRenderHelper.textPaint.getFontMetrics(this.fontMetrics);
            Paint.FontMetrics fontMetrics = this.fontMetrics;
            // Baseline that centres the text vertically. With ascent -20 and descent 5 the
            // baseline is centerY + 7.5.
            int i = (int) (centerY - ((fontMetrics.descent + fontMetrics.ascent) / 2.0F));
            if (textRenderHelper.textAppearance != null) {
                // The text appearance is reapplied on every draw with the current drawable state,
                // then the paint's alpha is scaled from this.alpha after that, so the appearance
                // cannot overwrite it.
                textRenderHelper.textPaint.drawableState = this.getState();
                textRenderHelper.textAppearance.applyAppearance(this.context, textRenderHelper.textPaint, textRenderHelper.fontCallback);
                textRenderHelper.textPaint.setAlpha((int) (255F * alpha));
            }
            CharSequence charSequence = this.text;
            canvas.drawText(charSequence, 0, charSequence.length(), bounds.centerX(), i, textRenderHelper.textPaint);
        }
        canvas.restore();
    }

    @Override
    public final int getIntrinsicHeight() {
        // Height is the text size or minimumHeight, whichever is larger.
        return (int) Math.max(this.textHelper.textPaint.getTextSize(), (float) this.minimumHeight);
    }

    @Override
    public final int getIntrinsicWidth() {
        float f = (float) (this.horizontalPadding * 2);
        CharSequence charSequence = this.text;
        // Width is the padding on both sides plus the text width, with null text counting as 0,
        // and at least minimumWidth. For example, padding 16 and text width 100 gives 132.
        return (int) Math.max(f + (charSequence == null ? 0.0F : this.textHelper.getTextWidth(charSequence.toString())), (float) this.minimumWidth);
    }

    @Override
    public final void onBoundsChange(Rect rect) {
        super.onBoundsChange(rect);
        // With the flag set, the arrow edge is recomputed for the new bounds. Without it, the
        // shape keeps its previous edge.
        if (this.shapeUpdatesEnabled) {
            ShapeBuilder builder = shapeState.shapeModel.toBuilder();
            builder.edge = createEdgeTreatment();
            this.setShapeAppearanceModel(builder.build());
        }
    }

}
