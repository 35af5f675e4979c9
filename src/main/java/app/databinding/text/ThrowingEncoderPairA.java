/*
 * Singleton ObjectEncoder whose encode always throws the error that encodingError builds for the
 * value. On class load it builds three nested mapOf levels keyed by CullRecord.class, with withTag
 * tags 2 and 3 around NameFormatter(1), and passes them to unmodifiableCopy.
 */
package app.databinding.text;

import data.descriptor.ObjectEncoder;

import static app.encoding.EncoderSupport.encodingError;
import static app.encoding.EncoderSupport.mapOf;
import static app.encoding.EncoderSupport.unmodifiableCopy;
import static app.encoding.EncoderSupport.withTag;

public final class ThrowingEncoderPairA implements ObjectEncoder {
    public static final ThrowingEncoderPairA INSTANCE = new ThrowingEncoderPairA();

    static {
        unmodifiableCopy(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class, new NameFormatter(1)), 2)), 3)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw encodingError(value);
    }
}
