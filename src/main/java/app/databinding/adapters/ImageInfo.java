/*
 * Read-only metadata for a captured image: its tags, timestamp and rotation in degrees.
 */
package app.databinding.adapters;

import camera.CallbackHandler;

public interface ImageInfo {
    CallbackHandler getTags();

    long getTimestamp();

    int getRotationDegrees();
}
