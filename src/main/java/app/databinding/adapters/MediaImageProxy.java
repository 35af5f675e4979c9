/*
 * Presents an android.media.Image as an ImageProxy, forwarding size, format and close to the
 * image. Each platform plane is exposed as a kind 0 CallbackDispatcher, built once in the
 * constructor. The image info is fixed at construction with empty tags, the image's timestamp,
 * zero rotation and an identity matrix, so it holds the values read at that moment.
 */
package app.databinding.adapters;

import camera.CallbackHandler;

import android.graphics.Matrix;
import android.media.Image;

public final class MediaImageProxy implements ImageProxy, AutoCloseable {
    public final Image image;
    public final CallbackDispatcher[] planes;
    public final FixedImageInfo imageInfo;

    public MediaImageProxy(Image image) {
        this.image = image;
        Image.Plane[] imagePlanes = image.getPlanes();
        int index = 0;
        // A null plane array yields an empty planes array rather than null, so getPlanes never
        // returns null.
        if (imagePlanes != null) {
            planes = new CallbackDispatcher[imagePlanes.length];
            // Kind 0 wraps a single image plane.
            for (; index < imagePlanes.length; index++) {
                planes[index] = new CallbackDispatcher(0, imagePlanes[index]);
            }
        } else {
            planes = new CallbackDispatcher[0];
        }
        CallbackHandler tags = CallbackHandler.EMPTY;
        long timestamp = image.getTimestamp();
        Matrix matrix = new Matrix();
        imageInfo = new FixedImageInfo(tags, timestamp, 0, matrix);
    }

    @Override
    public final Image getImage() {
        return image;
    }

    @Override
    public final int getHeight() {
        return image.getHeight();
    }

    @Override
    public final int getFormat() {
        return image.getFormat();
    }

    @Override
    public final int getWidth() {
        return image.getWidth();
    }

    @Override
    public final void close() {
        image.close();
    }

    @Override
    public final CallbackDispatcher[] getPlanes() {
        return planes;
    }

    @Override
    public final ImageInfo getImageInfo() {
        return imageInfo;
    }
}
