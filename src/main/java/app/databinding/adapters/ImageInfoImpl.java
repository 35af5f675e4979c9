/*
 * Holds one image's metadata as a fixed value: a capture tag bundle, a timestamp, a rotation in
 * degrees and a sensor-to-buffer Matrix. The constructor rejects only a null tagBundle. Equality
 * and hashing cover all four fields, so two instances are equal only when every field matches.
 */
package app.databinding.adapters;

import cameraimpl.CaptureTags;

import android.graphics.Matrix;

/**
 * An immutable implementation of {@link ImageInfo}.
 */
public final class ImageInfoImpl implements ImageInfo {
    public final Matrix sensorToBufferTransform;
    public final long timestamp;
    public final CaptureTags tagBundle;
    public final int rotationDegrees;

    /**
     * equals and hashCode call methods on sensorToBufferTransform, so they need it to be non-null.
     */
    public ImageInfoImpl(CaptureTags tagBundle, long timestamp, int rotationDegrees,
            Matrix sensorToBufferTransform) {
        if (tagBundle == null) {
            throw new NullPointerException("Null tagBundle");
        }
        this.tagBundle = tagBundle;
        this.timestamp = timestamp;
        this.rotationDegrees = rotationDegrees;
        this.sensorToBufferTransform = sensorToBufferTransform;
    }

    @Override
    public CaptureTags getTagBundle() {
        return tagBundle;
    }

    @Override
    public long getTimestamp() {
        return timestamp;
    }

    @Override
    public int getRotationDegrees() {
        return rotationDegrees;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof ImageInfoImpl) {
            ImageInfoImpl that = (ImageInfoImpl) o;
            // The Matrix is compared with its own equals, so two distinct Matrix objects holding
            // the same values count as equal.
            return this.tagBundle.equals(that.tagBundle)
                    && this.timestamp == that.timestamp
                    && this.rotationDegrees == that.rotationDegrees
                    && this.sensorToBufferTransform.equals(that.sensorToBufferTransform);
        }
        return false;
    }

    @Override
    public int hashCode() {
        int h$ = 1;
        // Each field is folded in by multiplying by 1000003 and then XORing in that field's hash.
        h$ *= 1000003;
        h$ ^= tagBundle.hashCode();
        h$ *= 1000003;
        // The two 32-bit halves of the long are XORed together. For example, timestamp 0x100000002
        // gives (1 ^ 0x100000002), which is 3 after the int cast.
        h$ ^= (int) ((timestamp >>> 32) ^ timestamp);
        h$ *= 1000003;
        h$ ^= rotationDegrees;
        h$ *= 1000003;
        h$ ^= sensorToBufferTransform.hashCode();
        return h$;
    }

    @Override
    public String toString() {
        // The label reads ImmutableImageInfo, not the class name, and the matrix is printed under
        // the key sensorToBufferTransformMatrix.
        return "ImmutableImageInfo{"
                + "tagBundle=" + tagBundle
                + ", timestamp=" + timestamp
                + ", rotationDegrees=" + rotationDegrees
                + ", sensorToBufferTransformMatrix=" + sensorToBufferTransform
                + "}";
    }

}
