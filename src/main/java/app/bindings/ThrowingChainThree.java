/*
 * On class load, registers a ThrowingTarget chain bound three times, with depths 2 and 3, with
 * ColorMath. Its a method always throws ColorMath.failureFor(value).
 */
package app.bindings;

import app.util.ColorMath;

public final class ThrowingChainThree implements N3.d_2 {
    public static final ThrowingChainThree INSTANCE = new ThrowingChainThree();

    static {
        final var base = ColorMath.bind(ThrowingTarget.class, new ThrowingTargetAdapter(1));
        final var baseAtTwo = ColorMath.withDepth(base, 2);
        final var second = ColorMath.bind(ThrowingTarget.class, baseAtTwo);
        final var secondAtThree = ColorMath.withDepth(second, 3);
        final var third = ColorMath.bind(ThrowingTarget.class, secondAtThree);
        ColorMath.register(third);
    }

    @Override
    public void a(Object value, Object context) {
        throw ColorMath.failureFor(value);
    }
}
