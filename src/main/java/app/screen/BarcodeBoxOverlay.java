package app.screen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

import eu.renrinex.android.view.CameraPreviewOverlay;

import java.util.ArrayList;
import java.util.List;

/**
 * Outlines the barcodes found in the latest camera frame on the scan screen's preview overlay. The
 * boxes are in the preview view's coordinates (the frame analyzer asks CameraX for view-referenced
 * coordinates).
 */
public final class BarcodeBoxOverlay implements CameraPreviewOverlay.Overlay {
    private final Paint paint = new Paint();
    private final List<Rect> boxes = new ArrayList<>();

    public BarcodeBoxOverlay() {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
        paint.setColor(Color.GREEN);
    }

    /** Replaces the outlined boxes; called on the main thread before the overlay is invalidated. */
    public final void setBoxes(List<Rect> newBoxes) {
        boxes.clear();
        boxes.addAll(newBoxes);
    }

    @Override
    public final void draw(Canvas canvas) {
        for (Rect box : boxes) {
            canvas.drawRect(box, paint);
        }
    }
}
