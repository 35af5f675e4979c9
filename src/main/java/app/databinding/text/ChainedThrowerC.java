/*
 * An ObjectEncoder whose encode never returns normally: it throws whatever ColorMath.exceptionFor
 * builds from the descriptor. Loading the class first creates the shared INSTANCE, then hands one
 * nested CullRecord chain to ColorMath.accept.
 */
package app.databinding.text;

import data.descriptor.ObjectEncoder;

import app.common.ColorMath;

public final class ChainedThrowerC implements ObjectEncoder {
    @Override
    public final void encode(Object descriptor, Object target) {
        throw ColorMath.exceptionFor(descriptor);
    }

    public static final ChainedThrowerC INSTANCE;

    static {
        INSTANCE = new ChainedThrowerC();

        Class<CullRecord> noClass = CullRecord.class;
        Class<CullRecord> noClass2 = CullRecord.class;
        Class<CullRecord> noClass3 = CullRecord.class;
        Class<CullRecord> noClass4 = CullRecord.class;

        // The chain is one level deeper than in the other chained encoders: NameFormatter(1) bound
        // to CullRecord, then withIndex 2, 3, 4 and 5, each wrapped in another CullRecord binding,
        // five bindings in all.
        ColorMath.accept(ColorMath.bindType(CullRecord.class,
                ColorMath.withIndex(ColorMath.bindType(noClass4,
                ColorMath.withIndex(ColorMath.bindType(noClass3,
                ColorMath.withIndex(ColorMath.bindType(noClass2,
                ColorMath.withIndex(ColorMath.bindType(noClass, new NameFormatter(1)), 2)), 3)), 4)), 5)));
    }

}
