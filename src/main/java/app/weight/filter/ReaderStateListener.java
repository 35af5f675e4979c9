/*
 * Kotlin one-argument function that RfidReaderController.bindViewModel attaches twice, with type 0
 * to the ready value of ScanProgressViewModel and with type 1 to canRetry. For type 0, a true
 * value resumes the active reader if the owner is resumed and the context is still alive, and any
 * other value stops it. For other types the value is ignored: if stateData holds 3, reading pauses
 * for 250 ms.
 */
package app.weight.filter;

import kotlin.Unit;

import android.content.Context;
import android.os.Handler;

import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;

import androidx.lifecycle.Lifecycle;

import app.reader.ReaderException;

import kotlin.jvm.functions.Function1;

import io.sentry.android.core.SentryLogcatAdapter;

import java.lang.ref.Reference;

@SuppressWarnings("Convert2Lambda")
public final class ReaderStateListener implements Function1 {
    public final int type;
    public final RfidReaderController reader;

    public ReaderStateListener(RfidReaderController reader, int type)
    {
        this.type = type;
        this.reader = reader;
    }

    @Override
    public Object invoke(Object value)
    {
        // A null value fails Boolean.TRUE.equals, so it is treated like false and stops the
        // reader.
        Boolean enabled = (Boolean) value;

        switch (this.type) {
            case 0:
                if (Boolean.TRUE.equals(enabled)) {
                    // getHandler(false) avoids creating a Handler only to cancel; this drops any
                    // resumeRunnable that setMode posted, because the reader is being resumed now.
                    Handler handler = this.reader.getHandler(false);
                    if (handler != null)
                        handler.removeCallbacks(this.reader.resumeRunnable);

                    Lifecycle.State state = this.reader.owner.getLifecycle().getCurrentState();

                    // Below RESUMED nothing starts here; onResume makes its own start decision
                    // when the owner comes back.
                    if (state.isAtLeast(Lifecycle.State.RESUMED)) {
                        Reference contextRef = this.reader.contextRef;
                        Context context = contextRef != null ? (Context) contextRef.get() : null;

                        if (context != null) {
                            Reader reader = ReaderRegistry.getActiveReader(context);

                            if (reader != null) {
                                try {
                                    this.reader.resumeReader(reader);
                                } catch (ReaderException reason) {
                                    // A failed start is logged and swallowed, so the observer
                                    // never throws into LiveData dispatch.
                                    SentryLogcatAdapter.e("ScanTagModule", "Cannot start reader", reason);
                                }
                            }
                        }
                    }
                }
                else
                    this.reader.stopReader();

                return Unit.INSTANCE;
            default:
                // updateState sets 3 only for a supported, enabled reader whose state is 512; a
                // canRetry change then calls setMode(250), which passes its 100 ms minimum.
                Integer readerState = this.reader.stateData.getValue();
                if (readerState != null && readerState == 3)
                    this.reader.setMode(250);

                return Unit.INSTANCE;
        }
    }
}
