/*
 * Wraps an e0_2 value handed to its G_2 parent and routes close by which constructor built it;
 * LatestValueHolder uses the two-argument form for each image it starts.
 */
package app.databinding.adapters;

import A.G_2;
import A.e0_2;

import java.lang.ref.WeakReference;
import java.util.concurrent.atomic.AtomicBoolean;

public final class GuardedHandle extends G_2 {
    // 1: closes the wrapped image only once; 0: reports its closing to the owning holder.
    public final int kind;
    public final Object guard;

    public GuardedHandle(e0_2 image) {
        super(image);
        this.kind = 1;
        this.guard = new AtomicBoolean(false);
    }

    @Override
    public void close() {
        switch (this.kind) {
            case 1:
                // getAndSet returns false only to the first caller, so repeated or concurrent
                // close calls reach the parent once.
                if (!((AtomicBoolean) this.guard).getAndSet(true)) {
                    super.close();
                }
                return;
            default:
                super.close();
                return;
        }
    }

    public GuardedHandle(e0_2 image, LatestValueHolder holder) {
        super(image);
        this.kind = 0;
        this.guard = new WeakReference<>(holder);
        f(new CloseListener(0, this));
    }
}
