/*
 * Singleton ObjectEncoder whose encode always throws the error that encodingError builds for the
 * given value. On class load it nests five mapOf levels keyed by CullRecord.class, with withTag
 * tags 2 through 5 around an innermost NameFormatter(1), and passes the result to
 * unmodifiableCopy.
 */
package app.databinding.text;

import data.descriptor.ObjectEncoder;

import static app.encoding.EncoderSupport.encodingError;
import static app.encoding.EncoderSupport.mapOf;
import static app.encoding.EncoderSupport.unmodifiableCopy;
import static app.encoding.EncoderSupport.withTag;

public final class ThrowingEncoderFourA implements ObjectEncoder {
    public static final ThrowingEncoderFourA INSTANCE = new ThrowingEncoderFourA();

    static {
        unmodifiableCopy(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class, new NameFormatter(1)), 2)), 3)), 4)), 5)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw encodingError(value);
    }
}
