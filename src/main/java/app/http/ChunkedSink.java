/*
 * Writes a request body in HTTP chunked framing to the codec's sink. Each non-empty write becomes
 * a size line, the bytes and a CRLF, and close writes the final zero-size chunk. The timeout wraps
 * the sink's own timeout and is detached on close, after which the codec's state is set to 3.
 */
package app.http;

import c7.f_2;
import c7.j_2;
import c7.o_2;
import c7.t_2;
import c7.x_2;

import java.io.IOException;

/** An HTTP body with alternating chunk sizes and chunk bodies. */
public final class ChunkedSink implements t_2, AutoCloseable {

    public final j_2 timeout;
    public final Http1Codec codec;
    public boolean closed;

    public ChunkedSink(Http1Codec codec) {
        this.codec = codec;
        timeout = new j_2(((o_2) codec.sink).Q.i());
    }

    @Override public x_2 i() {
        return timeout;
    }

    @Override public void L(long byteCount, f_2 source) {
        if (closed)
            throw new IllegalStateException("closed");
        // A zero-size chunk would end the body under chunked encoding, so empty writes must send
        // nothing.
        if (byteCount == 0)
            return;

        final o_2 sink = (o_2) codec.sink;
        if (sink.S)
            throw new IllegalStateException("closed");
        // Chunk size in hex, then the chunk body, each followed by CRLF.
        sink.R.k0(byteCount);
        sink.f();
        sink.V("\r\n");
        sink.L(byteCount, source);
        sink.V("\r\n");
    }

    /**
     * flush and close share this object's lock, so a flush cannot run in the middle of close.
     */
    @Override public synchronized void flush() throws IOException {
        if (closed)
            return;
        ((o_2) codec.sink).flush();
    }

    @Override public synchronized void close() {
        if (closed)
            return;
        // Set before writing the terminator, so a second close never writes it again, even if this
        // write fails.
        closed = true;
        ((o_2) codec.sink).V("0\r\n\r\n");
        final x_2 delegate = timeout.e;
        timeout.e = x_2.d;
        delegate.a();
        delegate.b();
        // Set last, after the terminator is queued and the timeout is detached.
        codec.state = 3;
    }
}
