package app.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * List helpers in the manner of Kotlin's collection functions (first, last, toList,
 * toMutableList, toLongArray, joinToString).
 */
public final class ListUtils {
    private ListUtils() {
    }

    /** The first element; an empty list throws NoSuchElementException. */
    public static <T> T first(List<T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(0);
    }

    /** The first element in iteration order; an empty collection throws NoSuchElementException. */
    public static <T> T firstOf(Iterable<T> items) {
        Iterator<T> iterator = items.iterator();
        if (!iterator.hasNext()) {
            throw new NoSuchElementException("Collection is empty.");
        }
        return iterator.next();
    }

    /** The first element in iteration order, or null for an empty collection. */
    public static <T> T unwrap(Iterable<T> items) {
        Iterator<T> iterator = items.iterator();
        return iterator.hasNext() ? iterator.next() : null;
    }

    /** The last element; an empty list throws NoSuchElementException. */
    public static <T> T last(List<T> list) {
        if (list.isEmpty()) {
            throw new NoSuchElementException("List is empty.");
        }
        return list.get(list.size() - 1);
    }

    /** A new list with the elements in iteration order. */
    public static <T> List<T> toList(Iterable<T> items) {
        return toMutableList(items);
    }

    public static <T> ArrayList<T> toMutableList(Iterable<T> items) {
        ArrayList<T> list = items instanceof Collection ? new ArrayList<>(((Collection<T>) items).size()) : new ArrayList<>();
        for (T item : items) {
            list.add(item);
        }
        return list;
    }

    public static <T> ArrayList<T> copyOf(Collection<T> items) {
        return new ArrayList<>(items);
    }

    public static long[] toLongArray(Collection<Long> values) {
        long[] result = new long[values.size()];
        int index = 0;
        for (Long value : values) {
            result[index++] = value;
        }
        return result;
    }

    /** The ids as a long array, e.g. for a long-array intent extra. */
    public static long[] toIdList(Collection<Long> ids) {
        return toLongArray(ids);
    }

    /**
     * The elements' strings joined with separator, as Kotlin's joinToString with the defaults
     * selected by mask (bit 1 prefix "", bit 2 postfix "", bit 3 no limit, bit 4 truncated "...",
     * bit 5 no transform); the caller passes null for defaulted values.
     */
    public static String join(Iterable<?> items, CharSequence separator, CharSequence prefix, CharSequence postfix, Integer limit, int mask) {
        CharSequence sep = (mask & 1) != 0 || separator == null ? ", " : separator;
        CharSequence pre = (mask & 2) != 0 || prefix == null ? "" : prefix;
        CharSequence post = (mask & 4) != 0 || postfix == null ? "" : postfix;
        int max = (mask & 8) != 0 || limit == null ? -1 : limit;
        StringBuilder builder = new StringBuilder(pre);
        int count = 0;
        for (Object item : items) {
            if (++count > 1) {
                builder.append(sep);
            }
            if (max >= 0 && count > max) {
                builder.append("...");
                break;
            }
            builder.append(item instanceof CharSequence ? (CharSequence) item : String.valueOf(item));
        }
        return builder.append(post).toString();
    }
}
