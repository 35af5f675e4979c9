package host.camera;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.Point;
import android.graphics.Rect;
import android.media.Image;

import com.google.android.gms.common.Feature;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.odml.image.MlImage;
import com.google.mlkit.vision.barcode.BarcodeScanner;
import com.google.mlkit.vision.barcode.BarcodeScanning;
import com.google.mlkit.vision.barcode.common.Barcode;
import com.google.mlkit.common.internal.CommonComponentRegistrar;
import com.google.mlkit.common.sdkinternal.MlKitContext;
import com.google.mlkit.vision.barcode.common.internal.BarcodeSource;
import com.google.mlkit.vision.common.internal.VisionCommonRegistrar;
import com.google.mlkit.vision.common.InputImage;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.ResultPoint;
import com.google.zxing.common.HybridBinarizer;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Stands in for ML Kit's barcode detector ({@link BarcodeScanning#getClient()}), whose native model can't run under
 * Robolectric. This shadow's client hands the decoding of each camera frame (a YUV media image: its luma plane) on
 * to ZXing and answers, as ML Kit does, with the barcodes found (an empty list when there is none), each with its
 * raw value, format and bounding box. It also sets up ML Kit's context (common and vision-common parts), as ML Kit's
 * own init provider does at the app's start where the libraries' manifests are merged (not here), since the app's
 * InputImage calls use it.
 *
 * <p>Use: {@code @Config(shadows = {BarcodeCamera.class, ShadowBarcodeScanning.class})}.
 */
@Implements(BarcodeScanning.class)
public class ShadowBarcodeScanning {

    @Implementation
    protected static BarcodeScanner getClient() {
        MlKitContext.initializeIfNeeded(RuntimeEnvironment.getApplication(), List.of(new CommonComponentRegistrar(), new VisionCommonRegistrar()));
        return new ZxingScanner();
    }

    /** The detector: decodes the frame's luma plane with ZXing. */
    static final class ZxingScanner implements BarcodeScanner {

        @Override
        public Task<List<Barcode>> process(InputImage image) {
            Image.Plane luma = image.getMediaImage().getPlanes()[0];
            ByteBuffer buffer = luma.getBuffer().duplicate();
            byte[] pixels = new byte[buffer.remaining()];
            buffer.get(pixels);
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(pixels, luma.getRowStride(), image.getHeight(), 0, 0, image.getWidth(), image.getHeight(), false);
            try {
                Result result = new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)), Map.of(DecodeHintType.TRY_HARDER, Boolean.TRUE));
                List<Barcode> barcodes = new ArrayList<>();
                barcodes.add(new Barcode(new Found(result)));
                return Tasks.forResult(barcodes);
            } catch (NotFoundException notFound) {
                return Tasks.forResult(Collections.emptyList());
            }
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees) {
            return process(InputImage.fromMediaImage(image, rotationDegrees));
        }

        @Override
        public Task<List<Barcode>> process(Image image, int rotationDegrees, Matrix matrix) {
            return process(InputImage.fromMediaImage(image, rotationDegrees, matrix));
        }

        /** Only camera frames (media images) are decoded here; the app hands no other input. */
        @Override
        public Task<List<Barcode>> process(MlImage image) {
            throw new UnsupportedOperationException("only media images are decoded");
        }

        @Override
        public Task<List<Barcode>> process(Bitmap bitmap, int rotationDegrees) {
            throw new UnsupportedOperationException("only media images are decoded");
        }

        @Override
        public Task<List<Barcode>> process(ByteBuffer buffer, int width, int height, int rotationDegrees, int format) {
            throw new UnsupportedOperationException("only media images are decoded");
        }

        @Override
        public int getDetectorType() {
            return TYPE_BARCODE_SCANNING;
        }

        @Override
        public Feature[] getOptionalFeatures() {
            return new Feature[0];
        }

        @Override
        public void close() {
        }
    }

    /** A ZXing result as ML Kit's barcode source: raw value, format (ML Kit's FORMAT_ constant of the same name) and box. */
    static final class Found implements BarcodeSource {
        final Result result;

        Found(Result result) {
            this.result = result;
        }

        @Override
        public int getFormat() {
            try {
                return Barcode.class.getField("FORMAT_" + result.getBarcodeFormat().name().replace("PDF_417", "PDF417")).getInt(null);
            } catch (ReflectiveOperationException unknown) {
                return Barcode.FORMAT_UNKNOWN;
            }
        }

        @Override
        public int getValueType() {
            return Barcode.TYPE_TEXT;
        }

        @Override
        public Rect getBoundingBox() {
            Rect box = null;
            for (ResultPoint point : result.getResultPoints()) {
                if (box == null) {
                    box = new Rect((int) point.getX(), (int) point.getY(), (int) point.getX(), (int) point.getY());
                }
                box.union((int) point.getX(), (int) point.getY());
            }
            return box;
        }

        @Override
        public Point[] getCornerPoints() {
            return null;
        }

        @Override
        public String getRawValue() {
            return result.getText();
        }

        @Override
        public String getDisplayValue() {
            return result.getText();
        }

        @Override
        public byte[] getRawBytes() {
            return result.getRawBytes();
        }

        @Override
        public Barcode.CalendarEvent getCalendarEvent() {
            return null;
        }

        @Override
        public Barcode.ContactInfo getContactInfo() {
            return null;
        }

        @Override
        public Barcode.DriverLicense getDriverLicense() {
            return null;
        }

        @Override
        public Barcode.Email getEmail() {
            return null;
        }

        @Override
        public Barcode.GeoPoint getGeoPoint() {
            return null;
        }

        @Override
        public Barcode.Phone getPhone() {
            return null;
        }

        @Override
        public Barcode.Sms getSms() {
            return null;
        }

        @Override
        public Barcode.UrlBookmark getUrl() {
            return null;
        }

        @Override
        public Barcode.WiFi getWifi() {
            return null;
        }
    }
}
