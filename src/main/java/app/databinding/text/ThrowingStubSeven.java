/*
 * At class load, registers a CullRecord descriptor nesting ColorMath.field twice around
 * NameFormatter(1), with factor 2 between the levels. a() always throws ColorMath.error(record).
 */
package app.databinding.text;

import N3.d_2;
import app.support.ColorMath;

public final class ThrowingStubSeven implements d_2 {

    public static final ThrowingStubSeven INSTANCE = new ThrowingStubSeven();

    static {
        ColorMath.register(ColorMath.field(CullRecord.class, ColorMath.times(ColorMath.field(CullRecord.class, new NameFormatter(1)), 2)));
    }

    @Override
    public final void a(Object record, Object writer) {
        throw ColorMath.error(record);
    }
}
