package app.util;

/** Looks a value up by its index, e.g. a picker's option for a selected position. */
public interface ValueLookup {
    Object lookup(int index);
}
