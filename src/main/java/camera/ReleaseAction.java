/*
 * Deferred cleanup callback whose kind, fixed at construction, picks what to release; the object
 * passed to accept is ignored. Kind 0 releases a Surface and its SurfaceTexture. Every other kind
 * closes the payload output and, if the owner still mapped a Surface to it, calls i_2.d and i_2.c
 * and then passes that Surface to j on the owner's a with true.
 */
package camera;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import F0.a_2;
import M.d_2;
import M.e;
import M.l_2;
import N.f_2;
import O.i_2;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ReleaseAction implements a_2 {
    /**
     * 0 selects the Surface release, 1 casts target to d_2, and any other value falls to the
     * default branch, which casts target to f_2; a kind that does not match the target's type
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ReleaseAction(Object target, int kind, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void accept(Object object) {
        switch (this.kind) {
            case 0:
                ((Surface) this.target).release();
                ((SurfaceTexture) this.payload).release();
                break;
            case 1:
                d_2 surfaceOwner = (d_2) this.target;

                l_2 output = (l_2) this.payload;
                output.close();
                // Removing the mapping here means a second accept for the same output finds null
                // and skips the surface handoff.
                Surface surface = (Surface) surfaceOwner.h.remove(output);
                if (surface != null) {
                    e surfaceSink = surfaceOwner.a;
                    i_2.d((AtomicBoolean) surfaceSink.d, true);
                    i_2.c((Thread) surfaceSink.f);
                    surfaceSink.j(surface, true);
                }
                break;
            default:
                f_2 owner = (f_2) this.target;

                l_2 closedOutput = (l_2) this.payload;

                closedOutput.close();
                Surface surface2 = (Surface) owner.h.remove(closedOutput);
                if (surface2 != null) {
                    e surfaceSink2 = owner.a;

                    i_2.d((AtomicBoolean) surfaceSink2.d, true);
                    i_2.c((Thread) surfaceSink2.f);
                    surfaceSink2.j(surface2, true);
                }
                break;
        }
    }
}
