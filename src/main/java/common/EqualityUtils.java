package common;

import java.util.Objects;

/** Null-safe equality of boxed values. */
public final class EqualityUtils {

    private EqualityUtils() {
    }

    /** Whether both are null or equal. */
    public static boolean valuesEqual(Object a, Object b) {
        return Objects.equals(a, b);
    }
}
