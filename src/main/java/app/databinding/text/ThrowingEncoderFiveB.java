/*
 * Singleton ObjectEncoder whose encode throws the error that encodingError builds for each value,
 * so it never writes output. Its static initializer nests six mapOf levels keyed by
 * CullRecord.class, with withTag tags 2 through 6 around an innermost NameFormatter(1), and hands
 * the result to unmodifiableCopy.
 */
package app.databinding.text;

import data.descriptor.ObjectEncoder;

import static app.encoding.EncoderSupport.encodingError;
import static app.encoding.EncoderSupport.mapOf;
import static app.encoding.EncoderSupport.unmodifiableCopy;
import static app.encoding.EncoderSupport.withTag;

public final class ThrowingEncoderFiveB implements ObjectEncoder {
    public static final ThrowingEncoderFiveB INSTANCE = new ThrowingEncoderFiveB();

    static {
        unmodifiableCopy(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class, new NameFormatter(1)), 2)), 3)), 4)), 5)), 6)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw encodingError(value);
    }
}
