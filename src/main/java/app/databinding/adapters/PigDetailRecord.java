package app.databinding.adapters;

import C.R0_2;

public final class PigDetailRecord {
    /**
     * This configuration is built once at class load. Every option is set before C.Z_2 wraps the
     * map.
     */
    public static final C.Z_2 config;

    static {
        P.a_2 firstOption = P.a_2.b;
        P.c_2 secondOption = P.c_2.c;
        P.b_2 combinedOption = new P.b_2(firstOption, secondOption, null);
        A.B_2 defaultValue = A.B_2.d;
        A.K_2 builder = new A.K_2(1);
        C.c_2 key = R0_2.x;
        Integer value = 4;
        C.k0_2 options = builder.b;
        options.g(key, value);
        options.g(C.c0_2.j, 0);
        options.g(C.c0_2.r, combinedOption);
        options.g(C.Z_2.U, 0);
        options.g(C.a0_2.i, defaultValue);
        config = new C.Z_2(C.q0_2.a(options));
    }
}
