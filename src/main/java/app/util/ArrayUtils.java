package app.util;

/**
 * Lookups of a value in an array, by equals (null matches null).
 */
public final class ArrayUtils {
    private ArrayUtils() {
    }

    /**
     * The first index of value in array, or -1 when the array does not hold it.
     */
    public static int indexOf(Object value, Object[] array) {
        for (int i = 0; i < array.length; i++) {
            Object item = array[i];
            if (value == null ? item == null : value.equals(item)) {
                return i;
            }
        }
        return -1;
    }

    public static boolean contains(Object value, Object[] array) {
        return indexOf(value, array) >= 0;
    }
}
