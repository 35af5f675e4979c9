package app.http;

import S5.i_2;

import T6.l_2;

import c7.f_2;

import java.net.ProtocolException;

/** An HTTP body with a fixed length specified in advance. */
public final class FixedLengthSource extends AbstractSource {

    public long bytesRemaining;

    public FixedLengthSource(Http1Codec codec, long length) {
        super(codec);
        bytesRemaining = length;

        // A zero length completes the body immediately, so the first read returns -1.
        if (bytesRemaining == 0L)
            responseBodyComplete();
    }

    @Override public long q(long byteCount, f_2 sink) {
        i_2.f(sink, "sink");
        if (closed)
            throw new IllegalStateException("closed");
        if (bytesRemaining == 0L)
            return -1;

        // Never asks for more than byteCount or the declared length: 100 bytes remaining allows a
        // read of at most 100.
        final long read = super.q(Math.min(byteCount, Math.min(bytesRemaining, 8192L)), sink);
        // Input ending before the declared length is a protocol error. Completion runs before the
        // throw.
        if (read == -1L) {
            ((l_2) codec.connection).l();
            final ProtocolException e = new ProtocolException("unexpected end of stream");
            responseBodyComplete();
            throw sneakyThrow(e);
        }
        // Completion happens on the read that takes the last byte, not on a later read that
        // returns -1.
        if ((bytesRemaining -= read) == 0L) {
            responseBodyComplete();
        }
        return read;
    }

    @Override public void close() {
        if (closed)
            return;

        // If close comes with bytes still unread, the body is completed only when Q6.b_2.h(this)
        // returns false.
        if ((bytesRemaining != 0L) && !Q6.b_2.h(this)) {
            ((l_2) codec.connection).l();
            responseBodyComplete();
        }

        closed = true;
    }

    /** Throws a checked exception from a method that does not declare it. */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
