/*
 * Singleton ObjectEncoder whose encode always throws the error that encodingError builds for the
 * given value. Its static initializer builds two nested mapOf levels keyed by CullRecord.class,
 * joined by withTag tag 2 around NameFormatter(1), and hands them to unmodifiableCopy.
 */
package app.databinding.text;

import data.descriptor.ObjectEncoder;

import static app.encoding.EncoderSupport.encodingError;
import static app.encoding.EncoderSupport.mapOf;
import static app.encoding.EncoderSupport.unmodifiableCopy;
import static app.encoding.EncoderSupport.withTag;

public final class ThrowingEncoderPairG implements ObjectEncoder {
    public static final ThrowingEncoderPairG INSTANCE = new ThrowingEncoderPairG();

    static {
        unmodifiableCopy(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class, new NameFormatter(1)), 2)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw encodingError(value);
    }
}
