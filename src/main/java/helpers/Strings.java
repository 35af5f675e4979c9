package helpers;

/**
 * String building for messages of the form prefix + value.
 */
public final class Strings {

    private Strings() {
    }

    /** prefix followed by the value's text ("null" for none), e.g. "Status not implemented: 3". */
    public static String concat(Object value, String prefix) {
        return prefix + value;
    }
}
