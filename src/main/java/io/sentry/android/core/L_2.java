/*
 * Maps each ConnectionStatus ordinal to a switch label, 1 for DISCONNECTED and 2 for CONNECTED,
 * with other ordinals left at 0. NoSuchFieldError is ignored, so a missing constant leaves its
 * slot at 0.
 */
package io.sentry.android.core;

import io.sentry.IConnectionStatusProvider;

public abstract class L_2 {
    public static final int[] $SwitchMap$io$sentry$L_2 = new int[IConnectionStatusProvider.ConnectionStatus.values().length];

    static {
        try {
            $SwitchMap$io$sentry$L_2[IConnectionStatusProvider.ConnectionStatus.DISCONNECTED.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            $SwitchMap$io$sentry$L_2[IConnectionStatusProvider.ConnectionStatus.CONNECTED.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
