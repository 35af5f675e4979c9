/*
 * Registers one ThrowingTarget binding with ColorMath on class load. Its a method always throws.
 */
package app.bindings;

import app.util.ColorMath;

public final class ThrowingLeafB implements N3.d_2 {
    public static final ThrowingLeafB INSTANCE = new ThrowingLeafB();

    static {
        final var base = ColorMath.bind(ThrowingTarget.class, new ThrowingTargetAdapter(1));
        ColorMath.register(base);
    }

    @Override
    public void a(Object value, Object context) {
        throw ColorMath.failureFor(value);
    }
}
