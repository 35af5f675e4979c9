/*
 * Singleton encoder whose encode never returns normally, throwing the throwable
 * ColorMath.toThrowable makes from the value. Class loading registers one stub: TagMarker(1)
 * inside a ParentContext target, wrapped at depth 2 in a second target.
 */
package app.bindings;

import app.support.ColorMath;
import data.descriptor.ObjectEncoder;

public final class OneDeepThrowingStubQ implements ObjectEncoder {
    public static final OneDeepThrowingStubQ INSTANCE;

    static {
        OneDeepThrowingStubQ oneDeepThrowingStubQ = new OneDeepThrowingStubQ();
        INSTANCE = oneDeepThrowingStubQ;
        Class<ParentContext> cls = ParentContext.class;
        ColorMath.registerStub(ColorMath.withTarget(cls,
                ColorMath.withDepth(ColorMath.withTarget(cls, new TagMarker(1)), 2)));
    }

    @Override // data.descriptor.ObjectEncoder
    public final void encode(Object value, Object target) {
        throw ColorMath.toThrowable(value);
    }
}
