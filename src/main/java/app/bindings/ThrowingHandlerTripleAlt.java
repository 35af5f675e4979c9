/*
 * Registers a ThrowingTarget binding three levels deep once, at class initialization, and exposes
 * one shared INSTANCE whose encode never completes normally and leaves its value unread.
 */
package app.bindings;

import data.descriptor.ObjectEncoder;
import util.ColorMath;

public final class ThrowingHandlerTripleAlt implements ObjectEncoder {

    public static final ThrowingHandlerTripleAlt INSTANCE = new ThrowingHandlerTripleAlt();

    static {
        // Built inside out: ThrowingTargetAdapter(1) is bound, wrapped with index 2 and bound,
        // then wrapped with index 3 and bound once more.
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
