/*
 * Closes the held image when the forwarding image it listens on reports being closed, so the two
 * are released together; the constructor keeps image and kind and does not store source.
 */
package app.databinding.adapters;

import androidx.camera.core.ImageProcessingUtil;

public final class ImageCloser implements ImageCloseListener {
    public final int kind;
    public final ImageProxy image;

    public ImageCloser(ImageProxy source, ImageProxy image, int kind) {
        this.kind = kind;
        this.image = image;
    }

    @Override
    public final void onImageClosed(ForwardingImage closedImage) throws Exception {
        AutoCloseable closeable = image;
        switch (kind) {
            case 0:
                {
                    // Ensures ImageProcessingUtil is initialized.
                    int ignored = ImageProcessingUtil.a;
                    // Kind 0 tolerates a null image and skips the close, while any other kind
                    // closes unconditionally and so needs a non-null image.
                    if (closeable != null) {
                        closeable.close();
                    }
                    return;
                }
            default:
                {
                    // Ensures ImageProcessingUtil is initialized.
                    int ignored = ImageProcessingUtil.a;
                    closeable.close();
                    return;
                }
        }
    }
}
