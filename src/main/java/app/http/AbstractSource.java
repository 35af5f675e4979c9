package app.http;

import S5.i_2;

import T6.l_2;

import c7.f_2;
import c7.j_2;
import c7.p_2;
import c7.v_2;
import c7.x_2;

import java.io.IOException;

/**
 * A source that knows how to limit reads to either a fixed set of bytes, a set of bytes delimited
 * by chunks, or unbounded in length. The end of input is also the end of the response body.
 */
public abstract class AbstractSource implements v_2 {

    public final j_2 timeout;
    public boolean closed;
    public final Http1Codec codec;

    public AbstractSource(Http1Codec codec) {
        this.codec = codec;
        timeout = new j_2(((p_2) codec.source).Q.i());
    }

    @Override public final x_2 i() {
        return timeout;
    }

    /**
     * Once state is 6, further calls return early. Any state other than 5 or 6 throws. The timeout
     * is detached before state moves to 6.
     */
    public final void responseBodyComplete() {
        if (codec.state == 6)
            return;
        if (codec.state != 5)
            throw new IllegalStateException("state: " + codec.state);

        // Detach the timeout: swap in the no-op one and clear the previous delegate.
        final x_2 delegate = timeout.e;
        timeout.e = x_2.d;
        delegate.a();
        delegate.b();
        codec.state = 6;
    }

    /**
     * If the underlying read throws an IOException, the connection's l() and then
     * responseBodyComplete run before the same exception is rethrown. Other exceptions pass
     * through untouched.
     */
    @Override public long q(long byteCount, f_2 sink) {
        i_2.f(sink, "sink");
        try {
            return ((p_2) codec.source).q(byteCount, sink);
        } catch (Exception e) {
            // The underlying source may throw an undeclared IOException.
            if (e instanceof IOException) {
                ((l_2) codec.connection).l();
                responseBodyComplete();
            }
            throw e;
        }
    }
}
