/*
 * Same two-bind ThrowingTarget chain as ThrowingChainTwo, registered on class load. Its a method
 * always throws.
 */
package app.bindings;

import app.util.ColorMath;

public final class ThrowingChainTwoB implements N3.d_2 {
    public static final ThrowingChainTwoB INSTANCE = new ThrowingChainTwoB();

    static {
        final var base = ColorMath.bind(ThrowingTarget.class, new ThrowingTargetAdapter(1));
        final var baseAtTwo = ColorMath.withDepth(base, 2);
        final var second = ColorMath.bind(ThrowingTarget.class, baseAtTwo);
        ColorMath.register(second);
    }

    @Override
    public void a(Object value, Object context) {
        throw ColorMath.failureFor(value);
    }
}
