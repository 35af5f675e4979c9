package app.databinding.adapters;

import android.media.Image;

/**
 * An {@link Image} together with its planes and metadata.
 */
public interface ImageProxy extends AutoCloseable {

    /**
     * The interface is AutoCloseable. Close each proxy once it is no longer needed.
     */
    int getWidth();

    int getHeight();

    int getFormat();

    /** Returns the underlying {@link Image} object. */
    Image getImage();

    /** Returns the planes of this image. */
    ImagePlane[] getPlanes();

    /** Returns the information used to annotate the image. */
    ImageInfo getImageInfo();
}
