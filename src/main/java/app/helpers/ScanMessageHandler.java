/*
 * Runs a transport sync when the message code it recognises arrives on the Looper of the thread
 * that created it. Queued copies are removed first, so a burst leads to one sync. The application
 * context is held weakly, and the sync is skipped once the context is gone. A missing entity is
 * ignored.
 */
package app.helpers;

import app.model.Transport;
import app.db.EntityNotFoundException;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

public final class ScanMessageHandler extends Handler {
    public final WeakReference<Context> contextRef;
    public final Transport callback;

    public ScanMessageHandler(Context context, Transport callback) {
        super(Looper.myLooper());
        this.contextRef = new WeakReference<>(context.getApplicationContext());
        this.callback = callback;
    }

    @Override // android.os.Handler
    public final void handleMessage(Message msg) {
        if (msg.what == 676726041) {
            Context context = this.contextRef.get();
            if (context != null) {
                Transport transport = this.callback;
                removeMessages(676726041);
                try {
                    AppHelper.syncTransport(context, transport);
                } catch (EntityNotFoundException e) {
                }
            }
            return;
        }
        super.handleMessage(msg);
    }
}
