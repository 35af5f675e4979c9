/*
 * Registers a four-level ThrowingTarget binding when the class is initialized; INSTANCE is created
 * first, since static initializers run in textual order. Its encode ignores the value and always
 * ends in an exception built from the receiver.
 */
package app.bindings;

import data.descriptor.ObjectEncoder;
import util.ColorMath;

public final class ThrowingHandlerQuad implements ObjectEncoder {

    public static final ThrowingHandlerQuad INSTANCE = new ThrowingHandlerQuad();

    static {
        // Read inside out, ThrowingTargetAdapter(1) is bound, then wrapped with indexes 2, 3 and 4
        // in turn, and each wrap is bound again, four bindings in all.
        ColorMath.register(
            ColorMath.bind(
                ThrowingTarget.class,
                ColorMath.withIndex(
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
                    ),
                    4
                )
            )
        );
    }

    /**
     * value is never read; only the receiver shapes the exception.
     */
    @Override
    public final void encode(Object receiver, Object value) {
        throw ColorMath.toException(receiver);
    }
}
