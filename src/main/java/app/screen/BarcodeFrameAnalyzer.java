/*
 * Frames reach analyze from CameraX; each usable one is handed to the session's detector, and the
 * ready flag, which the caller owns, stays false until the detector's task completes. Results go
 * to onBarcodes, which updates the activity's pendingResults map, then showBoxes maps the boxes
 * onto the overlay, and each listener gets the batch on the UI thread. The session's closed flag
 * is checked before a scan starts and again when its results arrive.
 */
package app.screen;

import android.graphics.Rect;
import android.media.Image;
import android.os.SystemClock;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageProxy;

import app.dispatch.ScanResultDispatch;

import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.vision.common.InputImage;

import eu.renrinex.android.view.CameraPreviewOverlay;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import kotlin.jvm.internal.Ref;

/**
 * The camera frame analyzer of BarcodeScanActivity: runs the session's ML Kit barcode scanner on one
 * frame at a time (ready is false while a frame is being scanned, later frames are dropped), records
 * each found barcode in the screen's scan history (uptime timestamps, see ScanHistory.countRecent),
 * outlines the barcodes on the preview overlay and posts the batch to the session's listeners.
 */
public final class BarcodeFrameAnalyzer implements ImageAnalysis.Analyzer {
    public final Ref.BooleanRef ready;
    public final BarcodeScanActivity activity;
    public final CameraScanSession session;

    public BarcodeFrameAnalyzer(Ref.BooleanRef ready, BarcodeScanActivity activity, CameraScanSession session) {
        this.ready = ready;
        this.activity = activity;
        this.session = session;
    }

    @Override
    public final void analyze(ImageProxy imageProxy) {
        Image image = imageProxy.getImage();
        // A skipped frame is closed at once so CameraX can deliver the next one.
        if (!this.ready.element || image == null || this.session.closed.get()) {
            imageProxy.close();
            return;
        }
        // The complete listener sets this back on success and on failure alike, so a failed scan
        // does not stop later frames.
        this.ready.element = false;
        int rotation = imageProxy.getImageInfo().getRotationDegrees();
        // At 90 or 270 degrees the detector sees the image turned, so width and height swap; e.g.
        // a 640x480 frame at 90 becomes 480x640.
        boolean sideways = rotation == 90 || rotation == 270;
        int frameWidth = sideways ? imageProxy.getHeight() : imageProxy.getWidth();
        int frameHeight = sideways ? imageProxy.getWidth() : imageProxy.getHeight();
        this.session.detector.process(InputImage.fromMediaImage(image, rotation))
                .addOnSuccessListener(barcodes -> onBarcodes(barcodes, frameWidth, frameHeight))
                .addOnCompleteListener(task -> {
                    // The frame stays open until the detector has finished with it.
                    imageProxy.close();
                    this.ready.element = true;
                });
    }

    private void onBarcodes(List<Barcode> barcodes, int frameWidth, int frameHeight) {
        // Results that arrive after the session closed are dropped.
        if (this.session.closed.get()) {
            return;
        }
        Map<String, ScanHistory> history = this.activity.pendingResults;
        // All barcodes in one batch share this timestamp, and a value found twice in one frame
        // gets two.
        long now = SystemClock.uptimeMillis();
        for (Barcode barcode : barcodes) {
            String value = barcode.getRawValue();
            // Barcodes without a raw value still get outlined and passed to listeners.
            if (value == null) {
                continue;
            }
            ScanHistory scanHistory = history.get(value);
            if (scanHistory == null) {
                scanHistory = new ScanHistory(value);
                history.put(value, scanHistory);
            }
            scanHistory.timestamps.add(now);
        }
        showBoxes(barcodes, frameWidth, frameHeight);
        for (ScanResultListener listener : this.session.listeners) {
            this.activity.runOnUiThread(new ScanResultDispatch(history, this.activity, listener, barcodes));
        }
    }

    /** Scales the frame's boxes to the overlay the way the preview fills its view (centre crop). */
    private void showBoxes(List<Barcode> barcodes, int frameWidth, int frameHeight) {
        CameraPreviewOverlay overlay = this.activity.cameraOverlay;
        BarcodeBoxOverlay boxOverlay = this.activity.overlayListener;
        // A zero frame size would divide by zero in the scale below.
        if (overlay == null || boxOverlay == null || frameWidth == 0 || frameHeight == 0) {
            return;
        }
        // The larger ratio fills the overlay and crops the overflow; e.g. a 480x640 frame on a
        // 1080x1920 overlay gives max(2.25, 3.0) = 3.0, a scaled width of 1440, so dx = -180 and
        // dy = 0.
        float scale = Math.max(overlay.getWidth() / (float) frameWidth, overlay.getHeight() / (float) frameHeight);
        float dx = (overlay.getWidth() - frameWidth * scale) / 2f;
        float dy = (overlay.getHeight() - frameHeight * scale) / 2f;
        ArrayList<Rect> boxes = new ArrayList<>();
        for (Barcode barcode : barcodes) {
            Rect box = barcode.getBoundingBox();
            if (box != null) {
                boxes.add(new Rect((int) (box.left * scale + dx), (int) (box.top * scale + dy), (int) (box.right * scale + dx), (int) (box.bottom * scale + dy)));
            }
        }
        boxOverlay.setBoxes(boxes);
        overlay.invalidate();
    }
}
