/*
 * Registers one ColorMath field for CullRecord around NameFormatter(1) at class load; INSTANCE's
 * a() always throws ColorMath.error(record).
 */
package app.databinding.text;

import N3.d_2;
import app.support.ColorMath;

public final class ThrowingStubFour implements d_2 {

    public static final ThrowingStubFour INSTANCE = new ThrowingStubFour();

    static {
        ColorMath.register(ColorMath.field(CullRecord.class, new NameFormatter(1)));
    }

    @Override
    public final void a(Object record, Object writer) {
        throw ColorMath.error(record);
    }
}
