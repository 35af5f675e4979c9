package io.sentry.android.core;

public abstract class L_2 {
    /**
     * A zero in a slot means no switch label. The catches leave missing constants unmapped.
     */
    public static final int[] $SwitchMap$io$sentry$L_2 = new int[io.sentry.L_2.values().length];

    static {
        try {
            $SwitchMap$io$sentry$L_2[io.sentry.L_2.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$io$sentry$L_2[io.sentry.L_2.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
