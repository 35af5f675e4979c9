/*
 * Reads a response body that ends only when the underlying stream does. The first -1 read sets
 * inputExhausted and completes the body, so later reads return -1 without touching the source.
 */
package app.http;

import S5.i_2;

import c7.f_2;

public final class UnknownLengthSource extends AbstractSource {

    public boolean inputExhausted;

    public UnknownLengthSource(Http1Codec codec) {
        super(codec);
    }

    @Override public long q(long byteCount, f_2 sink) {
        i_2.f(sink, "sink");
        if (closed)
            throw new IllegalStateException("closed");
        if (inputExhausted)
            return -1;

        // Every read asks for byteCount, capped at 8192 bytes.
        final long read = super.q(Math.min(byteCount, 8192L), sink);
        if (read == -1L) {
            inputExhausted = true;
            responseBodyComplete();
            return -1;
        }
        return read;
    }

    @Override public void close() {
        if (closed)
            return;

        // Closing before the end still completes the body.
        if (!inputExhausted)
            responseBodyComplete();

        closed = true;
    }
}
