/*
 * Runs each Runnable by posting it to a Handler: the no-argument form targets the main looper and
 * ignores failed posts, while the Handler form rejects a null task and throws
 * RejectedExecutionException when post() returns false.
 */
package app.fonts;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;
import java.util.concurrent.RejectedExecutionException;

public final class HandlerExecutor implements Executor {
    public final int mode;
    public final Handler handler;

    public HandlerExecutor() {
        this.mode = 1;
        this.handler = new Handler(Looper.getMainLooper());
    }

    public HandlerExecutor(Handler handler) {
        this.mode = 0;
        this.handler = handler;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.mode) {
            case 0: {
                // getClass() throws NullPointerException on a null task.
                runnable.getClass();
                if (!this.handler.post(runnable)) {
                    throw new RejectedExecutionException(this.handler + " is shutting down");
                }
                break;
            }
            default: {
                this.handler.post(runnable);
            }
        }
    }
}
