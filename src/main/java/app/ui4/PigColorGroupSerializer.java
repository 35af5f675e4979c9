/*
 * Converts a colour group to and from any kotlinx.serialization format, using a five-element
 * descriptor built once in the static block. Decoding reads elements in whatever order the decoder
 * reports them and records each one seen in a bit mask. It hands that mask to the group's
 * constructor along with the values. Encoding writes color and rules every time, and writes name,
 * isResidual and the group id only when set or when the format asks for defaults.
 */
package app.ui4;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.BooleanSerializer;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlinx.serialization.internal.LongSerializer;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.StringSerializer;

/**
 * Serializer for PigColorGroup with five fields in fixed index order: color, name, rules,
 * isResidual, pigGroupId. The indexes in childSerializers(), deserialize(), serialize() and the
 * static block must stay aligned.
 */
public final class PigColorGroupSerializer implements GeneratedSerializer {

    public static final PigColorGroupSerializer INSTANCE = new PigColorGroupSerializer();
    /**
     * INSTANCE is declared above the static block, so it already exists when the descriptor
     * builder receives it.
     */
    private static final SerialDescriptor descriptor;

    @Override
    public KSerializer[] childSerializers() {
        // Array positions must match descriptor indexes 0 to 4. Name, rules and the group id go
        // through nullable wrappers, so null is a valid encoded value for them.
        return new KSerializer[]{
                StringSerializer.INSTANCE,                    // color
                BuiltinSerializersKt.getNullable(StringSerializer.INSTANCE),            // name (nullable)
                BuiltinSerializersKt.getNullable(PigColorGroupRulesSerializer.INSTANCE), // rules (nullable)
                BooleanSerializer.INSTANCE,                           // isResidual
                BuiltinSerializersKt.getNullable(LongSerializer.INSTANCE)             // pigGroupId (nullable)
        };
    }

    /**
     * Decodes a PigColorGroup.
     */
    @Override
    public Object deserialize(Decoder decoder) {
        SerialDescriptor desc = PigColorGroupSerializer.descriptor;
        CompositeDecoder dec = decoder.beginStructure(desc);

        // These are the values used for elements the input omits: null for objects and false for
        // isResidual.
        String color = null;
        String name = null;
        PigColorGroupRules rules = null;
        Long pigGroupId = null;
        boolean isResidual = false;
        // Bit i is set when element i was decoded. For example, input with only color and
        // isResidual gives 0b01001, which is 9.
        int fieldSet = 0;
        boolean decoding = true;

        while (decoding) {
            // Gives the index of the next element present in the input, or -1 once the structure
            // is finished.
            int index = dec.decodeElementIndex(desc);
            switch (index) {
                case -1: // DECODE_DONE
                    decoding = false;
                    break;
                case 0: // color
                    color = dec.decodeStringElement(desc, 0);
                    fieldSet |= 0b00000001;
                    break;
                case 1: // name
                    // The value read so far is passed as the previous value, so if the same
                    // element appears twice, the decoder is given the earlier result.
                    name = dec.decodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE, name);
                    fieldSet |= 0b00000010;
                    break;
                case 2: // rules
                    rules = dec.decodeNullableSerializableElement(
                            desc, 2, PigColorGroupRulesSerializer.INSTANCE, rules
                    );
                    fieldSet |= 0b00000100;
                    break;
                case 3: // isResidual
                    isResidual = dec.decodeBooleanElement(desc, 3);
                    fieldSet |= 0b00001000;
                    break;
                case 4: // pigGroupId
                    pigGroupId = dec.decodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE, pigGroupId);
                    fieldSet |= 0b00010000;
                    break;
                default:
                    // An index outside 0 to 4 aborts decoding with an exception carrying that
                    // index.
                    throw new UnknownFieldException(index);
            }
        }

        // Closes the structure before the object is built, so the decoder finishes its input
        // first.
        dec.endStructure(desc);

        // The constructor receives the mask with the raw values, so it can tell which elements
        // were absent from the input.
        return new PigColorGroup(
                fieldSet,
                color,
                name,
                rules,
                isResidual,
                pigGroupId
        );
    }

    @Override
    public SerialDescriptor getDescriptor() {
        return PigColorGroupSerializer.descriptor;
    }

    @Override
    public void serialize(Encoder encoder, Object struct) {
        PigColorGroup obj = (PigColorGroup) struct;
        SerialDescriptor desc = PigColorGroupSerializer.descriptor;
        CompositeEncoder enc = encoder.beginStructure(desc);

        // Always encode color (required field)
        enc.encodeStringElement(desc, 0, obj.color);

        // Conditionally encode name
        if (enc.shouldEncodeElementDefault(desc, 1) || obj.name != null) {
            enc.encodeNullableSerializableElement(desc, 1, StringSerializer.INSTANCE,
                    obj.name);
        }

        // Always encode rules
        enc.encodeNullableSerializableElement(desc, 2, PigColorGroupRulesSerializer.INSTANCE, obj.rules);

        // Conditionally encode isResidual (if true OR encoder wants defaults)
        if (enc.shouldEncodeElementDefault(desc, 3) || obj.isResidual) {
            enc.encodeBooleanElement(desc, 3, obj.isResidual);
        }

        // Conditionally encode pigGroupId (if set OR encoder wants defaults)
        if (enc.shouldEncodeElementDefault(desc, 4) || obj.groupId != null) {
            enc.encodeNullableSerializableElement(desc, 4, LongSerializer.INSTANCE,
                    obj.groupId);
        }

        enc.endStructure(desc);
    }

    static {
        // This name identifies the type in the descriptor.
        String SERIAL_NAME = "eu.renrinex.android.PigColorGroup";
        PluginGeneratedSerialDescriptor builder = new PluginGeneratedSerialDescriptor(SERIAL_NAME, INSTANCE, 5);
        // The flag marks an element as optional. Color and rules are required, which matches
        // serialize writing both every time.
        builder.addElement("color", false);
        builder.addElement("name", true);
        builder.addElement("rules", false);
        builder.addElement("isResidual", true);
        builder.addElement("pigGroupId", true);
        descriptor = builder;
    }
}
