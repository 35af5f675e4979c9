/*
 * An ObjectEncoder whose encode never returns normally, throwing what ColorMath.exceptionFor makes
 * from the descriptor; loading the class creates INSTANCE and passes CullRecord bound to
 * NameFormatter(1) to ColorMath.accept.
 */
package app.databinding.text;

import data.descriptor.ObjectEncoder;

import app.common.ColorMath;

public final class SimpleThrower implements ObjectEncoder {
    @Override
    public final void encode(Object descriptor, Object target) {
        throw ColorMath.exceptionFor(descriptor);
    }

    public static final SimpleThrower INSTANCE;

    static {
        INSTANCE = new SimpleThrower();

        ColorMath.accept(ColorMath.bindType(CullRecord.class, new NameFormatter(1)));
    }

}
