/*
 * A Comparator for Comparable values: direction 0 sorts ascending and any other direction
 * descending, with two shared instances for those orders. Null arguments throw from the Kotlin
 * parameter checks before any comparison.
 */
package app.sort;

import kotlin.jvm.internal.Intrinsics;

import java.util.Comparator;

public final class ComparableOrder implements Comparator {

    public static final ComparableOrder ASCENDING = new ComparableOrder(0);
    public static final ComparableOrder DESCENDING = new ComparableOrder(1);

    public final int direction;

    public ComparableOrder(int direction) {
        this.direction = direction;
    }

    @Override
    public final int compare(Object o1, Object o2) {
        // Descending swaps the operands, so compare(1, 2) is negative ascending and positive
        // descending.
        switch (direction) {
            case 0: {
                Comparable a = (Comparable) o1;
                Comparable b = (Comparable) o2;
                Intrinsics.checkNotNullParameter(a, "a");
                Intrinsics.checkNotNullParameter(b, "b");
                return a.compareTo(b);
            }

            default: {
                Comparable a = (Comparable) o1;
                Comparable b = (Comparable) o2;
                Intrinsics.checkNotNullParameter(a, "a");
                Intrinsics.checkNotNullParameter(b, "b");
                return b.compareTo(a);
            }
        }
    }

    @Override
    public final Comparator reversed() {
        // Returns the shared opposite instance instead of wrapping this one; any direction other
        // than 0 reverses to ASCENDING.
        switch (direction) {
            case 0: {
                return DESCENDING;
            }

            default: {
                return ASCENDING;
            }
        }
    }
}
