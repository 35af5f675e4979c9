package app.ui4;

import O2.D_2;
import O2.E2_2;

/**
 * Serializer for PigColorGroup with five fields in fixed index order: color, name, rules,
 * isResidual, pigGroupId. The indexes in b(), a(), c() and the static block must stay aligned.
 */
public final class PigColorGroupSerializer implements p6.z_2 {

    public static final PigColorGroupSerializer INSTANCE = new PigColorGroupSerializer();
    private static final n6.g_2 descriptor;

    @Override
    public l6.a_2[] b() {
        return new l6.a_2[]{
                p6.d0_2.a,                    // color
                D_2.c(p6.d0_2.a),            // name (nullable)
                D_2.c(PigColorGroupRulesSerializer.INSTANCE), // rules (nullable)
                p6.f_2.a,                           // isResidual
                D_2.c(p6.K_2.a)             // pigGroupId (nullable)
        };
    }

    /**
     * Decodes a PigColorGroup.
     */
    @Override
    public Object a(o6.b_2 decoder) {
        n6.g_2 desc = PigColorGroupSerializer.descriptor;
        o6.a_2 dec = decoder.l(desc);

        String color = null;
        String name = null;
        PigColorGroupRules rules = null;
        Long pigGroupId = null;
        boolean isResidual = false;
        // Bit i is set when field i was present in the input. Example: only color and isResidual
        // give 0b01001 = 9. The mask is passed to the PigColorGroup constructor.
        int fieldSet = 0;
        boolean decoding = true;

        while (decoding) {
            int index = dec.g(desc);
            switch (index) {
                case -1: // DECODE_DONE
                    decoding = false;
                    break;
                case 0: // color
                    color = dec.k(desc, 0);
                    fieldSet |= 0b00000001;
                    break;
                case 1: // name
                    name = (String) dec.B(desc, 1, p6.d0_2.a, name);
                    fieldSet |= 0b00000010;
                    break;
                case 2: // rules
                    rules = (PigColorGroupRules) dec.B(
                            desc, 2, PigColorGroupRulesSerializer.INSTANCE, rules
                    );
                    fieldSet |= 0b00000100;
                    break;
                case 3: // isResidual
                    isResidual = dec.x(desc, 3);
                    fieldSet |= 0b00001000;
                    break;
                case 4: // pigGroupId
                    pigGroupId = (Long) dec.B(desc, 4, p6.K_2.a, pigGroupId);
                    fieldSet |= 0b00010000;
                    break;
                default:
                    // Any index other than -1 and 0–4 throws.
                    throw new l6.g_2(index);
            }
        }

        // Runs after the loop so the structure is closed before the object is built.
        dec.s(desc);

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
    public n6.g_2 d() {
        return PigColorGroupSerializer.descriptor;
    }

    @Override
    public void c(E2_2 encoder, Object struct) {
        PigColorGroup obj = (PigColorGroup) struct;
        n6.g_2 desc = PigColorGroupSerializer.descriptor;
        E2_2 enc = encoder.a(desc);

        // Always encode color (required field)
        enc.f(desc, 0);
        enc.r(obj.color);

        // Conditionally encode name
        if (enc.v(desc) || obj.name != null) {
            enc.n(desc, 1, p6.d0_2.a,
                    obj.name);
        }

        // Always encode rules
        enc.n(desc, 2, PigColorGroupRulesSerializer.INSTANCE, obj.rules);

        // Conditionally encode isResidual (if true OR encoder wants defaults)
        if (enc.v(desc) || obj.isResidual) {
            enc.f(desc, 3);
            enc.b(obj.isResidual);
        }

        // Conditionally encode pigGroupId (if set OR encoder wants defaults)
        if (enc.v(desc) || obj.groupId != null) {
            enc.n(desc, 4, p6.K_2.a,
                    obj.groupId);
        }

        enc.t(desc);
    }

    static {
        String SERIAL_NAME = "eu.renrinex.android.PigColorGroup";
        // The element count 5 must equal the number of fields added below.
        p6.T_2 builder = new p6.T_2(SERIAL_NAME, INSTANCE, 5);
        // The second argument marks a field optional; color and rules are required.
        builder.m("color", false);
        builder.m("name", true);
        builder.m("rules", false);
        builder.m("isResidual", true);
        builder.m("pigGroupId", true);
        descriptor = builder;
    }
}
