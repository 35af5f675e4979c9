/*
 * Base for work posted to the connector's handler: run calls execute and hands any Exception to
 * the optional callback's a method, so the exception does not reach the handler thread.
 */
package app.auth;

public abstract class CallbackTask implements Runnable {
    public final S2.g_2 callback;

    public CallbackTask() {
        this.callback = null;
    }

    public CallbackTask(S2.g_2 taskCompletionSource) {
        this.callback = taskCompletionSource;
    }

    public abstract void execute();

    @Override // java.lang.Runnable
    public final void run() {
        try {
            execute();
        } catch (Exception e) {
            S2.g_2 taskCompletionSource = this.callback;
            if (taskCompletionSource != null) {
                taskCompletionSource.a(e);
            }
        }
    }
}
