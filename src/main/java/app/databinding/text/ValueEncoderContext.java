/*
 * Single-use EncoderContext that forwards one value for the field in descriptor to the registry.
 * The registry is treated as a ProtoStructEncoder when mode is 0 and as a ProtoValueEncoder for
 * any other mode. The caller sets descriptor and nullable before encoding, and the encoded flag
 * then rejects a second value with EncodingException. Booleans are sent as the ints 1 and 0
 * through encodeInt.
 */
package app.databinding.text;

import data.descriptor.EncoderContext;
import data.descriptor.EncoderRegistry;
import data.descriptor.EncodingException;
import data.descriptor.FieldDescriptor;
import app.bindings.ProtoValueEncoder;

import java.io.IOException;

public final class ValueEncoderContext implements EncoderContext {
    /**
     * Public and mutable so a caller can point the context at a field; it is read when a value is
     * encoded, not at construction.
     */
    public FieldDescriptor descriptor;
    /**
     * Fixed per instance: 0 selects the ProtoStructEncoder cast and every other value selects the
     * ProtoValueEncoder cast. The registry must be of the matching type, or the cast throws
     * ClassCastException.
     */
    public final int mode;
    /**
     * Once true it stays true, so the string and boolean methods together accept only one value
     * per context.
     */
    public boolean encoded;
    /**
     * Passed unchanged to encodeValue or encodeInt along with the descriptor.
     */
    public boolean nullable;
    public final EncoderRegistry registry;

    public ValueEncoderContext(EncoderRegistry registry, int mode) {
        this.mode = mode;
        this.encoded = false;
        this.nullable = false;
        this.registry = registry;
    }

    @Override
    public final EncoderContext encodeString(String value) throws IOException {
        switch (this.mode) {
            case 0:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }

                // The flag is set before the registry call, so a value whose encoding throws still
                // marks the context as used.
                this.encoded = true;
                FieldDescriptor descriptor = this.descriptor;
                boolean nullable = this.nullable;
                ProtoStructEncoder protoStructEncoder = (ProtoStructEncoder) this.registry;
                protoStructEncoder.encodeValue(descriptor, value, nullable);

                return this;
            default:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }

                this.encoded = true;
                FieldDescriptor descriptor2 = this.descriptor;
                boolean nullable2 = this.nullable;
                ProtoValueEncoder protoValueEncoder = (ProtoValueEncoder) this.registry;
                protoValueEncoder.encodeValue(descriptor2, value, nullable2);

                return this;
        }
    }

    @Override
    public final EncoderContext encodeBoolean(boolean value) throws IOException {
        // i starts at 1 for true and drops to 0 for false, so encodeBoolean(false) calls
        // encodeInt(descriptor, 0, nullable).
        int i = 1;
        switch (this.mode) {
            case 0:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }

                this.encoded = true;
                FieldDescriptor descriptor = this.descriptor;
                boolean nullable = this.nullable;
                ProtoStructEncoder protoStructEncoder = (ProtoStructEncoder) this.registry;
                if (!value) {
                    i = 0;
                }

                protoStructEncoder.encodeInt(descriptor, i, nullable);
                break;
            default:
                if (this.encoded) {
                    throw new EncodingException("Cannot encode a second value in the ValueEncoderContext");
                }

                this.encoded = true;
                FieldDescriptor descriptor2 = this.descriptor;
                boolean nullable2 = this.nullable;
                ProtoValueEncoder protoValueEncoder = (ProtoValueEncoder) this.registry;
                if (!value) {
                    i = 0;
                }

                protoValueEncoder.encodeInt(descriptor2, i, nullable2);

                break;
        }

        return this;
    }
}
