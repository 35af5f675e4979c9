/*
 * Holds the paints, path and gradient tables used to draw shadows. setBaseColor derives strong,
 * medium and weak colors from one base and gives the strong one to fillPaint.
 */
package shadow;

import android.graphics.Paint;
import android.graphics.Path;

import colors.ColorHelper;

public final class ShadowPainter {
    public final Paint cornerPaint;
    public final Paint edgePaint;
    public final Path path = new Path();
    public final Paint clearPaint = new Paint();
    public final Paint fillPaint = new Paint();
    public int strongColor;
    public int mediumColor;
    public int weakColor;

    public static final int[] fadeColors;
    public static final float[] fadeStops;
    /**
     * The color arrays start as all zeros and are not filled here; each stops array has one entry
     * per color slot.
     */
    public static final int[] shadowColors = new int[4];
    public static final float[] shadowStops = {0.0f, 0.0f, 0.5f, 1.0f};

    static {
        fadeColors = new int[3];
        fadeStops = new float[]{0.0f, 0.5f, 1.0f};
    }

    /**
     * setBaseColor runs before cornerPaint exists. This works because it only touches the colors
     * and fillPaint, and fillPaint is already created by its field initializer.
     */
    public ShadowPainter() {
        setBaseColor(-16777216);
        this.clearPaint.setColor(0);
        Paint paint = new Paint(4);
        this.cornerPaint = paint;
        paint.setStyle(Paint.Style.FILL);
        // Copied after the style is set, so edgePaint also starts with FILL, but it is a separate
        // Paint that can change on its own.
        this.edgePaint = new Paint(paint);
    }

    /**
     * Derives three colors from the given one through ColorHelper.withAlpha with 68, 20 and 0.
     * fillPaint takes the strong one, while the other two are only stored.
     */
    public final void setBaseColor(int color) {
        this.strongColor = ColorHelper.withAlpha(color, 68);
        this.mediumColor = ColorHelper.withAlpha(color, 20);
        this.weakColor = ColorHelper.withAlpha(color, 0);
        this.fillPaint.setColor(this.strongColor);
    }
}
