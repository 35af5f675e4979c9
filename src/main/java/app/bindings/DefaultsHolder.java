/*
 * Holds one int constant, DEFAULT_VALUE, which the static initializer sets to zero.
 */
package app.bindings;

import java.util.HashMap;

public abstract class DefaultsHolder {

    public static final int DEFAULT_VALUE;

    static {
        DEFAULT_VALUE = 0;
        new HashMap<>();
    }
}
