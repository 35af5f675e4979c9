/*
 * When the class loads, registers a CullRecord descriptor that nests ColorMath.field and
 * ColorMath.times four levels deep around NameFormatter(1), with factors 2, 3 and 4. a() on the
 * singleton always throws ColorMath.error(record).
 */
package app.databinding.text;

import N3.d_2;
import app.support.ColorMath;

public final class ThrowingStubFive implements d_2 {

    public static final ThrowingStubFive INSTANCE = new ThrowingStubFive();

    static {
        ColorMath.register(ColorMath.field(CullRecord.class, ColorMath.times(ColorMath.field(CullRecord.class, ColorMath.times(ColorMath.field(CullRecord.class, ColorMath.times(ColorMath.field(CullRecord.class, new NameFormatter(1)), 2)), 3)), 4)));
    }

    @Override
    public final void a(Object record, Object writer) {
        throw ColorMath.error(record);
    }
}
