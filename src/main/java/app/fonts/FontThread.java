/*
 * A thread named "fonts-androidx" that sets its own process priority to 10 (background) when it
 * starts, then runs the given Runnable.
 */
package app.fonts;

import android.os.Process;

public final class FontThread extends Thread {
    public final int priority;

    public FontThread(Runnable runnable) {
        super(runnable, "fonts-androidx");
        this.priority = 10;
    }

    @Override
    public final void run() {
        Process.setThreadPriority(this.priority);
        super.run();
    }
}
