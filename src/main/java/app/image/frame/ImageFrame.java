/*
 * Holds one image frame with its size, rotation and format, backed either by a Bitmap or by a
 * wrapped media Image. The Bitmap constructor reads the size from the bitmap and fixes rotation at
 * 0 and format at -1. The Image constructor takes size and rotation from the caller and sets
 * format 35. getPlanes reads the planes of the wrapped Image and returns null for bitmap-backed
 * frames.
 */
package app.image.frame;

import A2.u_2;

import android.graphics.Bitmap;
import android.media.Image;

import app.options.ActivityResultOptions;

public final class ImageFrame {
    public final int format;
    public final int height;
    public volatile ActivityResultOptions mediaImage;
    public volatile Bitmap bitmap;
    public final int rotation;
    public final int width;

    public ImageFrame(Bitmap bitmap) {
        u_2.e(bitmap);
        this.bitmap = bitmap;
        this.width = bitmap.getWidth();
        this.height = bitmap.getHeight();
        validateRotation(0);
        this.rotation = 0;
        this.format = -1;
    }

    public ImageFrame(Image image, int width, int height, int rotation) {
        this.mediaImage = new ActivityResultOptions(17, image);
        this.width = width;
        this.height = height;
        validateRotation(rotation);
        this.rotation = rotation;
        this.format = 35;
    }

    public static void validateRotation(int rotation) {
        u_2.a("Invalid rotation. Only 0, 90, 180, 270 are supported currently.",
                rotation == 0 || rotation == 90 || rotation == 180 || rotation == 270);
    }

    public final Image.Plane[] getPlanes() {
        if (this.mediaImage == null) {
            return null;
        }
        return ((Image)this.mediaImage.image).getPlanes();
    }

}
