/*
 * Singleton N3.d_2 whose a always throws I1.m_2.h(self), whatever param is.
 */
package app.bindings;

public final class RethrowSingleAlt implements N3.d_2 {
    public static final RethrowSingleAlt INSTANCE = new RethrowSingleAlt();

    static {
        I1.m_2.t(I1.m_2.o(O2.d_2.class, I1.m_2.g(I1.m_2.o(O2.d_2.class, new O2.a_2(1)), 2)));
    }

    @Override
    final public void a(Object self, Object param) {
        throw I1.m_2.h(self);
    }
}
