/*
 * Exposes an array of enum constants as a read-only indexed list that answers membership and
 * position by ordinal instead of scanning. contains and indexOf look only at the slot whose index
 * equals the element's ordinal. A constant is therefore found only when the array holds it at
 * exactly that position, as it does when the array is in declaration order.
 */
package K5;

import E5.d_2;

import app.ui4.ClientUtils;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class b_2 extends d_2 implements a_2, Serializable {
    /**
     * Backing array stored by reference; a() reports its length as the list size.
     */
    public final Enum[] entries;

    public b_2(Enum[] entries) {
        super(0);
        Intrinsics.checkNotNullParameter(entries, "entries");
        this.entries = entries;
    }

    @Override
    public final int a() {
        return entries.length;
    }

    @Override
    public final boolean contains(Object element) {
        if (!(element instanceof Enum)) {
            return false;
        }
        Enum value = (Enum) element;
        Intrinsics.checkNotNullParameter(value, "element");
        int ordinal = value.ordinal();
        Enum[] all = entries;
        Intrinsics.checkNotNullParameter(all, "<this>");
        // An ordinal outside the array yields null and so false: a constant with ordinal 7 checked
        // against a three-entry array fails. An in-range ordinal still fails when another enum's
        // constant sits in that slot.
        return (ordinal >= 0 && ordinal < all.length ? all[ordinal] : null) == value;
    }

    @Override
    public final Object get(int index) {
        Enum[] all = entries;
        int size = all.length;
        // Out-of-range access throws with a message built from the index and the size, such as
        // index 3 against size 3.
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException(ClientUtils.formatPair(index, size, "index: ", ", size: "));
        }
        return all[index];
    }

    @Override
    public final int indexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum value = (Enum) element;
        Intrinsics.checkNotNullParameter(value, "element");
        int ordinal = value.ordinal();
        Enum[] all = entries;
        Intrinsics.checkNotNullParameter(all, "<this>");
        if ((ordinal >= 0 && ordinal < all.length ? all[ordinal] : null) != value) {
            return -1;
        }
        // The ordinal is the position, since the slot at that index was just confirmed to hold
        // this element.
        return ordinal;
    }

    @Override
    public final int lastIndexOf(Object element) {
        if (!(element instanceof Enum)) {
            return -1;
        }
        Enum value = (Enum) element;
        Intrinsics.checkNotNullParameter(value, "element");
        // Delegates to indexOf, which only checks the single slot at the ordinal, so there is no
        // later match to look for.
        return indexOf(value);
    }
}
