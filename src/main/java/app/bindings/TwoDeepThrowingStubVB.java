package app.bindings;

import app.support.ColorMath;
import data.descriptor.ObjectEncoder;

/**
 * Singleton encoder registering ParentContext wrapped three times in withTarget, with depths 2 and
 * 3 between.
 */
public final class TwoDeepThrowingStubVB implements ObjectEncoder {
    public static final TwoDeepThrowingStubVB INSTANCE;

    static {
        TwoDeepThrowingStubVB twoDeepThrowingStubVB = new TwoDeepThrowingStubVB();
        INSTANCE = twoDeepThrowingStubVB;
        Class<ParentContext> cls = ParentContext.class;
        ColorMath.registerStub(ColorMath.withTarget(cls,
                ColorMath.withDepth(ColorMath.withTarget(cls,
                ColorMath.withDepth(ColorMath.withTarget(cls, new TagMarker(1)), 2)), 3)));
    }

    @Override // data.descriptor.ObjectEncoder
    public final void encode(Object value, Object target) {
        // Never returns; every call throws what ColorMath.toThrowable builds.
        throw ColorMath.toThrowable(value);
    }
}
