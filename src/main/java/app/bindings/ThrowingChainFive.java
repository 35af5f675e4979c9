/*
 * An N3.d_2 whose a method never returns normally: it throws whatever ColorMath.failureFor builds
 * for the value. Loading the class creates INSTANCE and then runs the static block, which
 * registers a ThrowingTarget chain with ColorMath.
 */
package app.bindings;

import app.util.ColorMath;

public final class ThrowingChainFive implements N3.d_2 {
    public static final ThrowingChainFive INSTANCE = new ThrowingChainFive();

    static {
        final var base = ColorMath.bind(ThrowingTarget.class, new ThrowingTargetAdapter(1));
        final var baseAtTwo = ColorMath.withDepth(base, 2);
        final var second = ColorMath.bind(ThrowingTarget.class, baseAtTwo);
        final var secondAtThree = ColorMath.withDepth(second, 3);
        final var third = ColorMath.bind(ThrowingTarget.class, secondAtThree);
        final var thirdAtFour = ColorMath.withDepth(third, 4);
        final var fourth = ColorMath.bind(ThrowingTarget.class, thirdAtFour);
        // Depths run 2 to 5 between the binds, one step more than ThrowingChainFour.
        final var fourthAtFive = ColorMath.withDepth(fourth, 5);
        final var fifth = ColorMath.bind(ThrowingTarget.class, fourthAtFive);
        ColorMath.register(fifth);
    }

    @Override
    public void a(Object value, Object context) {
        throw ColorMath.failureFor(value);
    }
}
