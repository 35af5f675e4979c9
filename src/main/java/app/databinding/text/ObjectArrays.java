/*
 * Helpers over an Object array slice given by offset and length: compare it with a List, print it
 * as bracketed text, or clear a range.
 */
package app.databinding.text;

import S5.i_2;
import app.collection.BaseWeightFragment;
import java.util.List;

public abstract class ObjectArrays {
    public static final boolean sliceEqualsList(Object[] objArr, int i, int i2, List list) {
        // A length mismatch fails before any element is read. Otherwise slot i+k is tested against
        // list index k with i_2.a, stopping at the first false.
        if (i2 != list.size()) {
            return false;
        }
        for (int i3 = 0; i3 < i2; i3++) {
            if (!i_2.a(objArr[i + i3], list.get(i3))) {
                return false;
            }
        }
        return true;
    }

    public static final String sliceToString(Object[] objArr, int i, int i2, BaseWeightFragment baseWeightFragment) {
        StringBuilder sb = new StringBuilder((i2 * 3) + 2);
        sb.append("[");
        for (int i3 = 0; i3 < i2; i3++) {
            if (i3 > 0) {
                sb.append(", ");
            }
            Object obj = objArr[i + i3];
            // An element that is the given collection itself prints as "(this Collection)" instead
            // of its own text.
            if (obj == baseWeightFragment) {
                sb.append("(this Collection)");
            } else {
                sb.append(obj);
            }
        }
        sb.append("]");
        String sb2 = sb.toString();
        i_2.e(sb2, "toString(...)");
        return sb2;
    }

    /**
     * Clears indices from i up to i2, exclusive; nothing happens when i >= i2.
     */
    public static final void nullOutRange(Object[] objArr, int i, int i2) {
        i_2.f(objArr, "<this>");
        while (i < i2) {
            objArr[i] = null;
            i++;
        }
    }
}
