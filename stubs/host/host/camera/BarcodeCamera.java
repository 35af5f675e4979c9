package host.camera;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.camera.core.ImageAnalysis;
import androidx.camera.core.ImageInfo;
import androidx.camera.core.ImageProxy;
import androidx.camera.core.impl.TagBundle;
import androidx.camera.core.impl.utils.ExifData;
import androidx.camera.lifecycle.ProcessCameraProvider;
import androidx.camera.view.CameraController;
import androidx.concurrent.futures.ResolvableFuture;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.common.util.concurrent.ListenableFuture;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.concurrent.Executor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for the device camera behind CameraX's {@link CameraController} (the barcode scan screens'
 * LifecycleCameraController), which can't run under Robolectric. This shadow keeps the image analyzer the screen
 * sets, and {@link #show} hands it one camera frame (a YUV_420_888 ImageProxy) of a barcode image made with ZXing's
 * writer, on the executor the screen gave, as CameraX does for each frame. {@link Provider} stands in for the camera
 * provider: the device's camera never opens (no preview), so the controller stays unbound and only these frames arrive.
 *
 * <p>Use: {@code @Config(shadows = {BarcodeCamera.class, BarcodeCamera.Provider.class, ShadowBarcodeScanning.class})}.
 */
@Implements(CameraController.class)
public class BarcodeCamera {
    private static Executor executor;
    private static ImageAnalysis.Analyzer analyzer;

    @Implementation
    protected void setImageAnalysisAnalyzer(Executor executor, ImageAnalysis.Analyzer analyzer) {
        BarcodeCamera.executor = executor;
        BarcodeCamera.analyzer = analyzer;
    }

    /** The camera provider that never comes up: CameraX's own one needs a device camera. */
    @Implements(ProcessCameraProvider.class)
    public static class Provider {
        @Implementation
        protected static ListenableFuture<ProcessCameraProvider> getInstance(android.content.Context context) {
            return ResolvableFuture.create();
        }
    }

    /** Feeds the analyzer one frame showing the text as a barcode of the format (black on white, with a margin). */
    public static void show(String text, BarcodeFormat format) throws WriterException {
        BitMatrix matrix = new MultiFormatWriter().encode(text, format, 320, 240);
        Frame frame = new Frame(matrix.getWidth(), matrix.getHeight());
        for (int y = 0; y < matrix.getHeight(); y++) {
            for (int x = 0; x < matrix.getWidth(); x++) {
                frame.luma.put(y * matrix.getWidth() + x, matrix.get(x, y) ? (byte) 0 : (byte) 255);
            }
        }
        FrameProxy proxy = new FrameProxy(frame);
        executor.execute(() -> analyzer.analyze(proxy));
    }

    /** A camera frame: a full-size luma plane and half-size chroma planes (grey). */
    static final class Frame extends Image {
        final int width;
        final int height;
        final ByteBuffer luma;
        final Plane[] planes;

        Frame(int width, int height) {
            this.width = width;
            this.height = height;
            this.luma = ByteBuffer.allocate(width * height);
            byte[] chroma = new byte[(width / 2) * (height / 2)];
            Arrays.fill(chroma, (byte) 128);
            this.planes = new Plane[] {plane(luma, width), plane(ByteBuffer.wrap(chroma), width / 2), plane(ByteBuffer.wrap(chroma.clone()), width / 2)};
        }

        private static Plane plane(ByteBuffer buffer, int rowStride) {
            return new Plane() {
                @Override
                public int getRowStride() {
                    return rowStride;
                }

                @Override
                public int getPixelStride() {
                    return 1;
                }

                @Override
                public ByteBuffer getBuffer() {
                    return buffer;
                }
            };
        }

        @Override
        public int getFormat() {
            return ImageFormat.YUV_420_888;
        }

        @Override
        public int getWidth() {
            return width;
        }

        @Override
        public int getHeight() {
            return height;
        }

        @Override
        public long getTimestamp() {
            return 0;
        }

        @Override
        public int getTransform() {
            return 0;
        }

        @Override
        public int getScalingMode() {
            return 0;
        }

        @Override
        public Plane[] getPlanes() {
            return planes;
        }

        @Override
        public void close() {
        }
    }

    /** The frame as CameraX hands it to an analyzer, upright (rotation 0). */
    static final class FrameProxy implements ImageProxy, ImageInfo {
        final Frame frame;
        Rect cropRect;

        FrameProxy(Frame frame) {
            this.frame = frame;
            this.cropRect = new Rect(0, 0, frame.width, frame.height);
        }

        @Override
        public void close() {
            frame.close();
        }

        @Override
        public Rect getCropRect() {
            return cropRect;
        }

        @Override
        public void setCropRect(Rect rect) {
            cropRect = rect;
        }

        @Override
        public int getFormat() {
            return frame.getFormat();
        }

        @Override
        public int getHeight() {
            return frame.height;
        }

        @Override
        public int getWidth() {
            return frame.width;
        }

        @Override
        public PlaneProxy[] getPlanes() {
            PlaneProxy[] proxies = new PlaneProxy[frame.planes.length];
            for (int i = 0; i < proxies.length; i++) {
                Image.Plane plane = frame.planes[i];
                proxies[i] = new PlaneProxy() {
                    @Override
                    public int getRowStride() {
                        return plane.getRowStride();
                    }

                    @Override
                    public int getPixelStride() {
                        return plane.getPixelStride();
                    }

                    @Override
                    public ByteBuffer getBuffer() {
                        return plane.getBuffer();
                    }
                };
            }
            return proxies;
        }

        @Override
        public ImageInfo getImageInfo() {
            return this;
        }

        @Override
        public Image getImage() {
            return frame;
        }

        @Override
        public TagBundle getTagBundle() {
            return TagBundle.emptyBundle();
        }

        @Override
        public long getTimestamp() {
            return frame.getTimestamp();
        }

        @Override
        public int getRotationDegrees() {
            return 0;
        }

        @Override
        public void populateExifData(ExifData.Builder builder) {
            builder.setOrientationDegrees(0);
        }
    }
}
