/*
 * Callback that, once it receives a SurfaceResult, tears down one surface: it detaches the
 * session's listener, releases the SurfaceTexture and its Surface, and then tells the owner that
 * one fewer surface is alive.
 */
package app.surface;

import F0.a_2;
import app.databinding.adapters.SurfaceResult;
import app.databinding.adapters.SurfaceSession;

import android.graphics.SurfaceTexture;
import android.view.Surface;

public final class SurfaceTextureReleaser implements a_2<SurfaceResult> {
    public final SurfaceOwner owner;

    public final SurfaceSession session;

    public final SurfaceTexture surfaceTexture;

    public final Surface surface;

    public SurfaceTextureReleaser(SurfaceOwner owner, SurfaceSession session, SurfaceTexture surfaceTexture, Surface surface) {
        this.owner = owner;
        this.session = session;
        this.surfaceTexture = surfaceTexture;
        this.surface = surface;
    }

    @Override
    public void accept(SurfaceResult result) {
        SurfaceOwner owner = this.owner;
        SurfaceSession session = this.session;
        SurfaceTexture surfaceTexture = this.surfaceTexture;
        Surface surface = this.surface;
        // The listener and its executor are cleared together while session.lock is held, so code
        // reading them under the same lock never sees only one of them cleared.
        synchronized (session.lock) {
            session.listener = null;
            session.listenerExecutor = null;
        }
        // The frame listener is removed before release, so no frame callback reaches a texture
        // that has already been released.
        surfaceTexture.setOnFrameAvailableListener(null);
        surfaceTexture.release();
        surface.release();
        // The count has to drop before checkReadyToRelease runs, so the owner no longer counts
        // this surface when it decides.
        --owner.surfaceCount;
        owner.checkReadyToRelease();
    }
}
