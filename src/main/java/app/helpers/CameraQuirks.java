/*
 * Holds two camera workaround flags, either passed in directly or derived from a set of quirks,
 * with n choosing how they are derived.
 */
package app.helpers;

import core.ItemsWrapper;

import androidx.camera.camera2.internal.compat.quirk.CaptureIntentPreviewQuirk;
import androidx.camera.camera2.internal.compat.quirk.CrashWhenTakingPhotoWithAutoFlashAEModeQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailWithAutoFlashQuirk;
import androidx.camera.camera2.internal.compat.quirk.ImageCaptureFailedForVideoSnapshotQuirk;

import java.util.Iterator;

public final class CameraQuirks {
    public final boolean needsAutoFlashWorkaround;
    public final boolean videoSnapshotBroken;

    public CameraQuirks(boolean needsAutoFlashWorkaround, boolean videoSnapshotBroken) {
        this.needsAutoFlashWorkaround = needsAutoFlashWorkaround;
        this.videoSnapshotBroken = videoSnapshotBroken;
    }

    public CameraQuirks(ItemsWrapper camera2Quirks, int n) {
        if (n != 2) {
            // For any n other than 2, the first flag reflects ImageCaptureFailWithAutoFlashQuirk
            // in the given quirks. The second reflects whether w.a_2.a.e finds a
            // CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.
            this.needsAutoFlashWorkaround = camera2Quirks.contains(ImageCaptureFailWithAutoFlashQuirk.class);
            this.videoSnapshotBroken = w.a_2.a.e(CrashWhenTakingPhotoWithAutoFlashAEModeQuirk.class) != null;
            return;
        }
        // With n equal to 2, the loop stops with true at the first CaptureIntentPreviewQuirk whose
        // c() reports true. No such quirk, or none reporting true, gives false.
        final Iterator iterator = camera2Quirks.all(CaptureIntentPreviewQuirk.class).iterator();
        boolean b;
        while (true) {
            if (!iterator.hasNext()) {
                b = false;
                break;
            }
            if (((CaptureIntentPreviewQuirk) iterator.next()).c()) {
                b = true;
                break;
            }
        }
        this.needsAutoFlashWorkaround = b;
        // In that case the second flag comes from ImageCaptureFailedForVideoSnapshotQuirk.
        this.videoSnapshotBroken = camera2Quirks.contains(ImageCaptureFailedForVideoSnapshotQuirk.class);
    }
}
