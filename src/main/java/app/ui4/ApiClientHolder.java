package app.ui4;

import P6.t_2;
import P6.u_2;
import Q6.b_2;

public enum ApiClientHolder {

    INSTANCE;

    public final u_2 client;

    /**
     * Enum singleton: the client is built once on first use and then shared.
     */
    ApiClientHolder() {
        t_2 builder = new t_2();
        builder.r = b_2.b(60L);
        builder.t = b_2.b(10L);
        builder.s = b_2.b(30L);

        client = new u_2(builder);
    }
}
