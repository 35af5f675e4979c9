/*
 * Passes request bytes unchanged to the codec's sink, with no framing, so the declared length must
 * match what is written. Closing writes nothing more: it only detaches the timeout and sets the
 * codec's state to 3.
 */
package app.http;

import c7.f_2;
import c7.j_2;
import c7.o_2;
import c7.t_2;
import c7.x_2;

import java.io.IOException;

/** An HTTP request body written straight through to the codec's sink. */
public final class FixedLengthSink implements t_2, AutoCloseable {

    public final j_2 timeout;
    public final Http1Codec codec;
    public boolean closed;

    public FixedLengthSink(Http1Codec codec) {
        this.codec = codec;
        timeout = new j_2(((o_2) codec.sink).Q.i());
    }

    @Override public x_2 i() {
        return timeout;
    }

    @Override public void L(long byteCount, f_2 source) {
        if (closed)
            throw new IllegalStateException("closed");
        Q6.b_2.c(source.R, 0L, byteCount);
        ((o_2) codec.sink).L(byteCount, source);
    }

    @Override public void flush() throws IOException {
        // After close, a flush does nothing, while a write throws.
        if (closed)
            return;
        ((o_2) codec.sink).flush();
    }

    @Override public void close() {
        if (closed)
            return;
        // Marked first, so repeated close calls do not detach the timeout or change the codec's
        // state again.
        closed = true;
        final x_2 delegate = timeout.e;
        timeout.e = x_2.d;
        delegate.a();
        delegate.b();
        codec.state = 3;
    }
}
