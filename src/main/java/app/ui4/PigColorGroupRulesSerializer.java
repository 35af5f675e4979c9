/*
 * Converts PigColorGroupRules to and from any kotlinx.serialization format through one shared
 * instance and one descriptor of fifteen optional elements: three lists and twelve nullable
 * integers. deserialize reads elements in whatever order the decoder gives them, records each one
 * in a bitmask and hands the values together with the mask to the rules constructor. serialize
 * writes elements in index order, skipping nulls unless the format asks for defaults. Element
 * indexes must agree across the descriptor, both switch statements, childSerializers and the
 * constructor's argument order.
 */
package app.ui4;

import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.encoding.Encoder;
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor;
import kotlinx.serialization.internal.GeneratedSerializer;
import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.UnknownFieldException;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.internal.IntSerializer;

import java.util.List;

public final class PigColorGroupRulesSerializer implements GeneratedSerializer {

    /**
     * Single shared serializer. It is created in the static block before the descriptor, which
     * refers back to it.
     */
    public static final PigColorGroupRulesSerializer INSTANCE;
    /**
     * Built once in the static block and returned by getDescriptor; both directions begin and end
     * their structure with it.
     */
    private static final SerialDescriptor descriptor;

    static {
        PigColorGroupRulesSerializer pigColorGroupRulesSerializer = new PigColorGroupRulesSerializer();
        INSTANCE = pigColorGroupRulesSerializer;
        // Fifteen is the element count and must match the addElement calls below. The serial name
        // is the type name that formats see.
        PluginGeneratedSerialDescriptor classDescriptor = new PluginGeneratedSerialDescriptor("eu.renrinex.android.PigColorGroupRules", pigColorGroupRulesSerializer, 15);
        // The true flag marks each element optional, so input may leave any of them out without a
        // missing-field error.
        classDescriptor.addElement("sex", true);
        classDescriptor.addElement("breeds", true);
        classDescriptor.addElement("pigGroups", true);
        classDescriptor.addElement("minAge", true);
        classDescriptor.addElement("maxAge", true);
        classDescriptor.addElement("minWeaningAge", true);
        classDescriptor.addElement("maxWeaningAge", true);
        classDescriptor.addElement("minCurrentWeight", true);
        classDescriptor.addElement("maxCurrentWeight", true);
        classDescriptor.addElement("minBirthWeight", true);
        classDescriptor.addElement("maxBirthWeight", true);
        classDescriptor.addElement("minWeaningWeight", true);
        classDescriptor.addElement("maxWeaningWeight", true);
        classDescriptor.addElement("minDailyGain", true);
        classDescriptor.addElement("maxDailyGain", true);
        // Assigned only after all fifteen elements have been added, so the field never holds a
        // partly built descriptor once class setup has finished.
        descriptor = classDescriptor;
    }

    @Override
    public final Object deserialize(Decoder decoder) {
        SerialDescriptor descriptor2 = descriptor;
        // beginStructure with this descriptor gives the element-by-element decoder that the loop
        // reads from.
        CompositeDecoder composite = decoder.beginStructure(descriptor2);
        // The lazy array supplies the serializers for the three list elements at indexes 0 to 2.
        // The integer elements use IntSerializer directly.
        Lazy[] serializers = PigColorGroupRules.childSerializers;
        // Every local starts null, which is also what an absent element leaves for the
        // constructor.
        List sex = null;
        List breeds = null;
        List pigGroups = null;
        Integer minAge = null;
        Integer maxAge = null;
        Integer minWeaningAge = null;
        Integer maxWeaningAge = null;
        Integer minCurrentWeight = null;
        Integer maxCurrentWeight = null;
        Integer minBirthWeight = null;
        Integer maxBirthWeight = null;
        Integer minWeaningWeight = null;
        Integer maxWeaningWeight = null;
        Integer minDailyGain = null;
        Integer maxDailyGain = null;
        // One bit per decoded element, in element order.
        int seen = 0;
        // Bit i is 1 << i. For example, input holding only minAge and maxDailyGain gives seen = 8
        // | 16384 = 16392, and every other local stays null.
        boolean reading = true;
        // decodeElementIndex returns -1 when the structure has no more elements, which ends the
        // loop. Elements can arrive in any order, and each case stores only its own local.
        while (reading) {
            int index = composite.decodeElementIndex(descriptor2);
            switch (index) {
                case -1:
                    reading = false;
                    break;
                case 0:
                    // The current local goes in as the previous value. A decoded null is stored as
                    // null and still sets the bit.
                    sex = (List) composite.decodeNullableSerializableElement(descriptor2, 0, (KSerializer) serializers[0].getValue(), sex);
                    seen |= 1;
                    break;
                case 1:
                    breeds = (List) composite.decodeNullableSerializableElement(descriptor2, 1, (KSerializer) serializers[1].getValue(), breeds);
                    seen |= 2;
                    break;
                case 2:
                    pigGroups = (List) composite.decodeNullableSerializableElement(descriptor2, 2, (KSerializer) serializers[2].getValue(), pigGroups);
                    seen |= 4;
                    break;
                case 3:
                    // The twelve numeric elements follow the same pattern with IntSerializer and
                    // bits 8 through 16384.
                    minAge = (Integer) composite.decodeNullableSerializableElement(descriptor2, 3, IntSerializer.INSTANCE, minAge);
                    seen |= 8;
                    break;
                case 4:
                    maxAge = (Integer) composite.decodeNullableSerializableElement(descriptor2, 4, IntSerializer.INSTANCE, maxAge);
                    seen |= 16;
                    break;
                case 5:
                    minWeaningAge = (Integer) composite.decodeNullableSerializableElement(descriptor2, 5, IntSerializer.INSTANCE, minWeaningAge);
                    seen |= 32;
                    break;
                case 6:
                    maxWeaningAge = (Integer) composite.decodeNullableSerializableElement(descriptor2, 6, IntSerializer.INSTANCE, maxWeaningAge);
                    seen |= 64;
                    break;
                case 7:
                    minCurrentWeight = (Integer) composite.decodeNullableSerializableElement(descriptor2, 7, IntSerializer.INSTANCE, minCurrentWeight);
                    seen |= 128;
                    break;
                case 8:
                    maxCurrentWeight = (Integer) composite.decodeNullableSerializableElement(descriptor2, 8, IntSerializer.INSTANCE, maxCurrentWeight);
                    seen |= 256;
                    break;
                case 9:
                    minBirthWeight = (Integer) composite.decodeNullableSerializableElement(descriptor2, 9, IntSerializer.INSTANCE, minBirthWeight);
                    seen |= 512;
                    break;
                case 10:
                    maxBirthWeight = (Integer) composite.decodeNullableSerializableElement(descriptor2, 10, IntSerializer.INSTANCE, maxBirthWeight);
                    seen |= 1024;
                    break;
                case 11:
                    minWeaningWeight = (Integer) composite.decodeNullableSerializableElement(descriptor2, 11, IntSerializer.INSTANCE, minWeaningWeight);
                    seen |= 2048;
                    break;
                case 12:
                    maxWeaningWeight = (Integer) composite.decodeNullableSerializableElement(descriptor2, 12, IntSerializer.INSTANCE, maxWeaningWeight);
                    seen |= 4096;
                    break;
                case 13:
                    minDailyGain = (Integer) composite.decodeNullableSerializableElement(descriptor2, 13, IntSerializer.INSTANCE, minDailyGain);
                    seen |= 8192;
                    break;
                case 14:
                    maxDailyGain = (Integer) composite.decodeNullableSerializableElement(descriptor2, 14, IntSerializer.INSTANCE, maxDailyGain);
                    seen |= 16384;
                    break;
                default:
                    // An index outside 0 to 14 throws UnknownFieldException, which stops the
                    // decode before endStructure.
                    throw new UnknownFieldException(index);
            }
        }
        // endStructure runs only after the loop ends normally. The constructor then receives seen
        // plus all fifteen values in element order.
        composite.endStructure(descriptor2);
        return new PigColorGroupRules(seen, sex, breeds, pigGroups, minAge, maxAge, minWeaningAge, maxWeaningAge, minCurrentWeight, maxCurrentWeight, minBirthWeight, maxBirthWeight, minWeaningWeight, maxWeaningWeight, minDailyGain, maxDailyGain);
    }

    @Override
    public final KSerializer[] childSerializers() {
        Lazy[] serializers = PigColorGroupRules.childSerializers;
        // Each element serializer is wrapped as nullable, matching the nullable decode and encode
        // calls. The array order must follow the descriptor.
        KSerializer sexSerializer = BuiltinSerializersKt.getNullable((KSerializer) serializers[0].getValue());
        KSerializer breedsSerializer = BuiltinSerializersKt.getNullable((KSerializer) serializers[1].getValue());
        KSerializer pigGroupsSerializer = BuiltinSerializersKt.getNullable((KSerializer) serializers[2].getValue());
        IntSerializer intSerializer = IntSerializer.INSTANCE;
        return new KSerializer[]{sexSerializer, breedsSerializer, pigGroupsSerializer, BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer), BuiltinSerializersKt.getNullable(intSerializer)};
    }

    // Null elements are written only when the encoder asks for defaults.
    @Override
    public final void serialize(Encoder actionHostFragment, Object obj) {
        PigColorGroupRules pigColorGroupRules = (PigColorGroupRules) obj;
        // A null value throws before any structure is begun.
        Intrinsics.checkNotNullParameter(pigColorGroupRules, "value");
        SerialDescriptor descriptor2 = descriptor;
        // The parameter is the encoder, and every element is written through the composite it
        // returns.
        CompositeEncoder composite = actionHostFragment.beginStructure(descriptor2);
        PigColorGroupRulesCompanion pigColorGroupRulesCompanion = PigColorGroupRules.Companion;
        // Same lazy array as deserialize, so both directions use the same list serializers.
        Lazy[] serializers = PigColorGroupRules.childSerializers;
        // shouldEncodeElementDefault lets the format force out a null element; otherwise only set
        // values are written. For example, rules with only minAge = 3, in a format that omits
        // defaults, produce element 3 alone.
        if (composite.shouldEncodeElementDefault(descriptor2, 0) || pigColorGroupRules.sex != null) {
            composite.encodeNullableSerializableElement(descriptor2, 0, (KSerializer) serializers[0].getValue(), pigColorGroupRules.sex);
        }
        // breeds and pigGroups follow the same rule as sex, using their own list serializers at
        // indexes 1 and 2.
        if (composite.shouldEncodeElementDefault(descriptor2, 1) || pigColorGroupRules.breeds != null) {
            composite.encodeNullableSerializableElement(descriptor2, 1, (KSerializer) serializers[1].getValue(), pigColorGroupRules.breeds);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 2) || pigColorGroupRules.pigGroups != null) {
            composite.encodeNullableSerializableElement(descriptor2, 2, (KSerializer) serializers[2].getValue(), pigColorGroupRules.pigGroups);
        }
        // From here on, each integer element is written with IntSerializer under the same
        // null-or-default test.
        if (composite.shouldEncodeElementDefault(descriptor2, 3) || pigColorGroupRules.minAge != null) {
            composite.encodeNullableSerializableElement(descriptor2, 3, IntSerializer.INSTANCE, pigColorGroupRules.minAge);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 4) || pigColorGroupRules.maxAge != null) {
            composite.encodeNullableSerializableElement(descriptor2, 4, IntSerializer.INSTANCE, pigColorGroupRules.maxAge);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 5) || pigColorGroupRules.minWeaningAge != null) {
            composite.encodeNullableSerializableElement(descriptor2, 5, IntSerializer.INSTANCE, pigColorGroupRules.minWeaningAge);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 6) || pigColorGroupRules.maxWeaningAge != null) {
            composite.encodeNullableSerializableElement(descriptor2, 6, IntSerializer.INSTANCE, pigColorGroupRules.maxWeaningAge);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 7) || pigColorGroupRules.minCurrentWeight != null) {
            composite.encodeNullableSerializableElement(descriptor2, 7, IntSerializer.INSTANCE, pigColorGroupRules.minCurrentWeight);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 8) || pigColorGroupRules.maxCurrentWeight != null) {
            composite.encodeNullableSerializableElement(descriptor2, 8, IntSerializer.INSTANCE, pigColorGroupRules.maxCurrentWeight);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 9) || pigColorGroupRules.minBirthWeight != null) {
            composite.encodeNullableSerializableElement(descriptor2, 9, IntSerializer.INSTANCE, pigColorGroupRules.minBirthWeight);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 10) || pigColorGroupRules.maxBirthWeight != null) {
            composite.encodeNullableSerializableElement(descriptor2, 10, IntSerializer.INSTANCE, pigColorGroupRules.maxBirthWeight);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 11) || pigColorGroupRules.minWeaningWeight != null) {
            composite.encodeNullableSerializableElement(descriptor2, 11, IntSerializer.INSTANCE, pigColorGroupRules.minWeaningWeight);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 12) || pigColorGroupRules.maxWeaningWeight != null) {
            composite.encodeNullableSerializableElement(descriptor2, 12, IntSerializer.INSTANCE, pigColorGroupRules.maxWeaningWeight);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 13) || pigColorGroupRules.minDailyGain != null) {
            composite.encodeNullableSerializableElement(descriptor2, 13, IntSerializer.INSTANCE, pigColorGroupRules.minDailyGain);
        }
        if (composite.shouldEncodeElementDefault(descriptor2, 14) || pigColorGroupRules.maxDailyGain != null) {
            composite.encodeNullableSerializableElement(descriptor2, 14, IntSerializer.INSTANCE, pigColorGroupRules.maxDailyGain);
        }
        // Closes the structure opened above; every element write must happen before it.
        composite.endStructure(descriptor2);
    }

    @Override
    public final SerialDescriptor getDescriptor() {
        return descriptor;
    }
}
