/*
 * Builds the same four-bind chain as ThrowingChainFour, depths 2 to 4, and registers it with
 * ColorMath on class load. Its a method always throws ColorMath.failureFor(value).
 */
package app.bindings;

import app.util.ColorMath;

public final class ThrowingChainFourB implements N3.d_2 {
    public static final ThrowingChainFourB INSTANCE = new ThrowingChainFourB();

    static {
        final var base = ColorMath.bind(ThrowingTarget.class, new ThrowingTargetAdapter(1));
        final var baseAtTwo = ColorMath.withDepth(base, 2);
        final var second = ColorMath.bind(ThrowingTarget.class, baseAtTwo);
        final var secondAtThree = ColorMath.withDepth(second, 3);
        final var third = ColorMath.bind(ThrowingTarget.class, secondAtThree);
        final var thirdAtFour = ColorMath.withDepth(third, 4);
        final var fourth = ColorMath.bind(ThrowingTarget.class, thirdAtFour);
        ColorMath.register(fourth);
    }

    @Override
    public void a(Object value, Object context) {
        throw ColorMath.failureFor(value);
    }
}
