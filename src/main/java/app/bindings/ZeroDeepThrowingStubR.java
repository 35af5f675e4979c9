/*
 * Singleton encoder whose encode never returns normally, throwing ColorMath.toThrowable of the
 * value. Loading the class registers one stub: TagMarker(1) under a single ParentContext target.
 */
package app.bindings;

import app.support.ColorMath;
import data.descriptor.ObjectEncoder;

public final class ZeroDeepThrowingStubR implements ObjectEncoder {
    public static final ZeroDeepThrowingStubR INSTANCE;

    static {
        ZeroDeepThrowingStubR zeroDeepThrowingStubR = new ZeroDeepThrowingStubR();
        INSTANCE = zeroDeepThrowingStubR;
        ColorMath.registerStub(ColorMath.withTarget(ParentContext.class, new TagMarker(1)));
    }

    @Override // data.descriptor.ObjectEncoder
    public final void encode(Object value, Object target) {
        throw ColorMath.toThrowable(value);
    }
}
