/*
 * Singleton encoder whose encode never returns normally: it throws whatever ColorMath.toThrowable
 * builds from the value. Loading the class registers through ColorMath one stub made of five
 * nested ParentContext targets around TagMarker(1).
 */
package app.bindings;

import app.support.ColorMath;
import data.descriptor.ObjectEncoder;

public final class FourDeepThrowingStubQ implements ObjectEncoder {
    public static final FourDeepThrowingStubQ INSTANCE;

    static {
        FourDeepThrowingStubQ fourDeepThrowingStubQ = new FourDeepThrowingStubQ();
        // INSTANCE is assigned before registerStub runs, so it is already non-null if that call
        // reaches back into this class.
        INSTANCE = fourDeepThrowingStubQ;
        Class<ParentContext> cls = ParentContext.class;
        // Nested registration, levels 2 through 5
        ColorMath.registerStub(ColorMath.withTarget(cls,
                ColorMath.withDepth(ColorMath.withTarget(cls,
                ColorMath.withDepth(ColorMath.withTarget(cls,
                ColorMath.withDepth(ColorMath.withTarget(cls,
                ColorMath.withDepth(ColorMath.withTarget(cls, new TagMarker(1)), 2)), 3)), 4)), 5)));
    }

    @Override // data.descriptor.ObjectEncoder
    public final void encode(Object value, Object target) {
        throw ColorMath.toThrowable(value);
    }
}
