package app.config;

import config.SystemPropertyKeys;

/**
 * System property names under the names the weaning summary reads (see SystemPropertyKeys).
 */
public final class RuntimeFlags {
    /** "Enabled" switches off the immediate sync of recorded wean actions (the test-harness property). */
    public static final String SKIP_SYNC_PROPERTY = SystemPropertyKeys.TEST_MODE;

    private RuntimeFlags() {
    }
}
