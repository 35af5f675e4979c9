/*
 * Singleton ObjectEncoder whose encode never returns normally: for every value it throws the error
 * that encodingError builds. When the class loads, its static initializer uses mapOf and withTag
 * to build a map keyed by CullRecord.class that is nested eleven mapOf levels deep, with withTag
 * tags 2 through 11 wrapping an innermost NameFormatter(1). It then copies that map into an
 * unmodifiable map.
 */
package app.databinding.text;

import data.descriptor.ObjectEncoder;

import java.util.Collections;
import java.util.HashMap;

import static app.encoding.EncoderSupport.encodingError;
import static app.encoding.EncoderSupport.mapOf;
import static app.encoding.EncoderSupport.withTag;

public final class ThrowingEncoderElevenA implements ObjectEncoder {
    public static final ThrowingEncoderElevenA INSTANCE = new ThrowingEncoderElevenA();

    static {
        HashMap map = mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class,
                withTag(mapOf(CullRecord.class, new NameFormatter(1)), 2)), 3)), 4)), 5)), 6)), 7)), 8)), 9)), 10)), 11));
        Collections.unmodifiableMap(new HashMap<>(map));
    }

    @Override
    public final void encode(Object value, Object context) {
        throw encodingError(value);
    }
}
