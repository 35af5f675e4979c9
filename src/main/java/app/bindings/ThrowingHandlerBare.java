/*
 * Registers a ThrowingTarget binding around ThrowingTargetAdapter(1) once, when the class is
 * initialized, and exposes one shared INSTANCE whose encode ignores the value and never returns
 * normally.
 */
package app.bindings;

import data.descriptor.ObjectEncoder;
import util.ColorMath;

public final class ThrowingHandlerBare implements ObjectEncoder {

    public static final ThrowingHandlerBare INSTANCE = new ThrowingHandlerBare();

    static {
        ColorMath.register(
            ColorMath.bind(
                ThrowingTarget.class,
                new ThrowingTargetAdapter(1)
            )
        );
    }

    @Override
    public final void encode(Object receiver, Object value) {
        throw ColorMath.toException(receiver);
    }
}
