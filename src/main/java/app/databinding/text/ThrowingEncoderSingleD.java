/*
 * Singleton ObjectEncoder whose encode always throws the error that encodingError builds for the
 * value. On class load it hands a one-entry map from CullRecord.class to NameFormatter(1) to
 * unmodifiableCopy.
 */
package app.databinding.text;

import data.descriptor.ObjectEncoder;

import static app.encoding.EncoderSupport.encodingError;
import static app.encoding.EncoderSupport.mapOf;
import static app.encoding.EncoderSupport.unmodifiableCopy;

public final class ThrowingEncoderSingleD implements ObjectEncoder {
    public static final ThrowingEncoderSingleD INSTANCE = new ThrowingEncoderSingleD();

    static {
        unmodifiableCopy(mapOf(CullRecord.class, new NameFormatter(1)));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw encodingError(value);
    }
}
