package camera;

import A.c0_2;

import C.M0_2;
import C.t_2;

/**
 * Exposes a {@link t_2} through {@link c0_2}; the reported rotation is always 0.
 */
public final class CameraInfoAdapter implements c0_2 {
    public final t_2 mCameraInfo;

    public CameraInfoAdapter(t_2 cameraInfo) {
        mCameraInfo = cameraInfo;
    }

    /**
     * a and b pass through to the wrapped info unchanged; only c is fixed.
     */
    @Override
    public final M0_2 a() {
        return mCameraInfo.a();
    }

    @Override
    public final long b() {
        return mCameraInfo.b();
    }

    @Override
    public final int c() {
        return 0;
    }
}
