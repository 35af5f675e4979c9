package app.http;

import N2.c8;

import P6.m_2;
import P6.o_2;
import P6.u_2;

import S5.i_2;

import T6.l_2;

import c7.f_2;
import c7.p_2;

import java.net.ProtocolException;

/** An HTTP body with alternating chunk sizes and chunk bodies. */
public final class ChunkedSource extends AbstractSource {

    /**
     * Marks that no size line has been read yet, so there is no trailing CRLF from an earlier
     * chunk to consume.
     */
    private static final long NO_CHUNK_YET = -1L;
    public final o_2 url;
    public long bytesRemaining = NO_CHUNK_YET;
    public boolean hasMoreChunks = true;

    public ChunkedSource(Http1Codec codec, o_2 url) {
        super(codec);
        i_2.f(url, "url");
        this.url = url;
    }

    @Override public long q(long byteCount, f_2 sink) {
        i_2.f(sink, "sink");
        if (closed)
            throw new IllegalStateException("closed");
        if (!hasMoreChunks)
            return -1;

        // A new size line is needed at the start and again after each chunk is fully drained.
        if ((bytesRemaining == 0L) || (bytesRemaining == NO_CHUNK_YET)) {
            if (bytesRemaining != NO_CHUNK_YET) {
                // Read the trailer CRLF (ignoring the unused value).
                ((p_2) codec.source).Y(Long.MAX_VALUE);
            }
            try {
                // Read the chunk size line.
                bytesRemaining = ((p_2) codec.source).y();
                final String extensions = a6.p_2.O(((p_2) codec.source).Y(Long.MAX_VALUE)).toString();
                // The size must not be negative. Any text after it on the line must begin with
                // ";", so ";name=value" passes and " x" fails.
                if ((bytesRemaining < 0L) || ((extensions.length() > 0) && !a6.x_2.n(extensions, ";", false)))
                    throw sneakyThrow(new ProtocolException("expected chunk size and optional extensions but was \"" + bytesRemaining + extensions + "\""));
            } catch (NumberFormatException e) {
                throw sneakyThrow(new ProtocolException(e.getMessage()));
            }

            // A zero-size chunk ends the body. The trailers are read and passed on along with the
            // url before the body is marked complete.
            if (bytesRemaining == 0L) {
                hasMoreChunks = false;
                codec.trailers = ((c8) codec.trailerReader).f();
                final u_2 client = (u_2) codec.client;
                i_2.c(client);
                final m_2 trailers = (m_2) codec.trailers;
                i_2.c(trailers);
                U6.e.b(client.Z, url, trailers);
                responseBodyComplete();
            }
            if (!hasMoreChunks)
                return -1;
        }

        // Reads never cross into the next chunk, never exceed byteCount and are capped at 8192
        // bytes. For example, with a large byteCount, 20000 bytes remaining gives a request for
        // 8192, and 100 remaining gives 100.
        final long read = super.q(Math.min(byteCount, Math.min(8192L, bytesRemaining)), sink);
        // End of stream inside a chunk is a protocol error. The body is completed before the
        // exception is thrown.
        if (read == -1L) {
            ((l_2) codec.connection).l();
            final ProtocolException e = new ProtocolException("unexpected end of stream");
            responseBodyComplete();
            throw sneakyThrow(e);
        }
        bytesRemaining -= read;
        return read;
    }

    @Override public void close() {
        if (closed)
            return;
        // Closing with chunks still left completes the body only when Q6.b_2.h(this) returns
        // false.
        if (hasMoreChunks && !Q6.b_2.h(this)) {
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
