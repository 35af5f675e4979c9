/*
 * At class load, registers a CullRecord descriptor nesting ColorMath.field and ColorMath.times
 * three levels deep around NameFormatter(1), with factors 2 and 3. a() always throws
 * ColorMath.error(record).
 */
package app.databinding.text;

import N3.d_2;
import app.support.ColorMath;

public final class ThrowingStubOne implements d_2 {

    public static final ThrowingStubOne INSTANCE = new ThrowingStubOne();

    static {
        ColorMath.register(ColorMath.field(CullRecord.class, ColorMath.times(ColorMath.field(CullRecord.class, ColorMath.times(ColorMath.field(CullRecord.class, new NameFormatter(1)), 2)), 3)));
    }

    @Override
    public final void a(Object record, Object writer) {
        throw ColorMath.error(record);
    }
}
