/*
 * Registers a deeply nested ThrowingTarget binding when the class is first initialized and exposes
 * one shared INSTANCE. Its encode ignores the value and always ends in an exception that
 * ColorMath.toException derives from the receiver.
 */
package app.bindings;

import data.descriptor.ObjectEncoder;
import util.ColorMath;

public final class ThrowingHandlerSextuple implements ObjectEncoder {

    public static final ThrowingHandlerSextuple INSTANCE = new ThrowingHandlerSextuple();

    static {
        // Read inside out, the adapter is bound and then wrapped with indexes 2, 4, 5 and 6 in
        // that order. Each wrap is bound to ThrowingTarget again, giving five bindings in all.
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
                                        ColorMath.withIndex(
                                            ColorMath.bind(
                                                ThrowingTarget.class,
                                                new ThrowingTargetAdapter(1)
                                            ),
                                            2
                                        )
                                    ),
                                    4
                                )
                            ),
                            5
                        )
                    ),
                    6
                )
            )
        );
    }

    /**
     * value is never read; the thrown exception comes only from ColorMath.toException applied to
     * the receiver.
     */
    @Override
    public final void encode(Object receiver, Object value) {
        throw ColorMath.toException(receiver);
    }
}
