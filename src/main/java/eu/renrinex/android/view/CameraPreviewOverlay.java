package eu.renrinex.android.view;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Transparent view laid over the camera preview of the barcode scan screen. It draws the overlays
 * added to it, in the order they were added, on top of the preview.
 */
public final class CameraPreviewOverlay extends View {

    /** Something drawn over the camera preview. */
    public interface Overlay {
        void draw(Canvas canvas);
    }

    private final List<Overlay> overlays = new ArrayList<>();

    public CameraPreviewOverlay(Context context) {
        super(context);
    }

    public CameraPreviewOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CameraPreviewOverlay(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public final void addOverlay(Overlay overlay) {
        overlays.add(overlay);
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Overlay overlay : overlays) {
            overlay.draw(canvas);
        }
    }
}
