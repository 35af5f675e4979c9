/*
 * Registers a three-level ThrowingTarget binding when the class is initialized, then serves one
 * INSTANCE whose encode ignores the value and throws an exception derived from the receiver.
 */
package app.bindings;

import data.descriptor.ObjectEncoder;
import util.ColorMath;

public final class ThrowingHandlerTriple implements ObjectEncoder {

    public static final ThrowingHandlerTriple INSTANCE = new ThrowingHandlerTriple();

    static {
        // Read from the innermost call out: the adapter is bound, wrapped with index 2, bound,
        // wrapped with index 3, and bound at the top.
        ColorMath.register(
            ColorMath.bind(
                ThrowingTarget.class,
                ColorMath.withIndex(
                    ColorMath.bind(
                        ThrowingTarget.class,
                        ColorMath.withIndex(
                            ColorMath.bind(
                                ThrowingTarget.class,
                                new ThrowingTargetAdapter(1)
                            ),
                            2
                        )
                    ),
                    3
                )
            )
        );
    }

    @Override
    public final void encode(Object receiver, Object value) {
        throw ColorMath.toException(receiver);
    }
}
