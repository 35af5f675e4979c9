/*
 * Registers a two-level ThrowingTarget binding once, at class initialization, and exposes one
 * INSTANCE whose encode always ends in an exception built from the receiver.
 */
package app.bindings;

import data.descriptor.ObjectEncoder;
import util.ColorMath;

public final class ThrowingHandlerDouble implements ObjectEncoder {

    public static final ThrowingHandlerDouble INSTANCE = new ThrowingHandlerDouble();

    static {
        // The binding is built inside out: the adapter is bound, wrapped with index 2, then bound
        // again.
        ColorMath.register(
            ColorMath.bind(
                ThrowingTarget.class,
                ColorMath.withIndex(
                    ColorMath.bind(
                        ThrowingTarget.class,
                        new ThrowingTargetAdapter(1)
                    ),
                    2
                )
            )
        );
    }

    @Override
    public final void encode(Object receiver, Object value) {
        throw ColorMath.toException(receiver);
    }
}
