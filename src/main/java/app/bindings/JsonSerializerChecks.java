/*
 * Guards for serializers that need the format named in their messages: each check throws
 * IllegalStateException naming the actual class when the argument is not the expected r6 type, and
 * the decoder check returns it cast.
 */
package app.bindings;

@SuppressWarnings("unused")
public abstract class JsonSerializerChecks {
    public static final void requireJsonEncoder(O2.E2_2 encoder) {
        if (!(encoder instanceof r6.p_2)) {
            throw new IllegalStateException("This serializer can be used only with Json format." + "Expected Encoder to be JsonEncoder, got " + S5.q_2.a(encoder.getClass()));
        }
    }

    public static final r6.o_2 requireJsonDecoder(o6.b_2 decoder) {
        if (!(decoder instanceof r6.o_2)) {
            throw new IllegalStateException("This serializer can be used only with Json format." + "Expected Decoder to be JsonDecoder, got " + S5.q_2.a(decoder.getClass()));
        }

        return (r6.o_2) decoder;
    }
}
