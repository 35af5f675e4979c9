/*
 * Two-way table between Priority and int, filled once in the static block: DEFAULT is 0, VERY_LOW
 * is 1 and HIGHEST is 2. Lookups in either direction throw instead of returning null.
 */
package priority;

import android.util.SparseArray;

import transport.Priority;

import java.util.HashMap;

import app.ui4.ClientUtils;

abstract public class PriorityMapping {
    public static final SparseArray<Priority> valueToPriority = new SparseArray<Priority>();
    public static final HashMap<Priority, Integer> priorityToValue = new HashMap<Priority, Integer>();

    /**
     * Throws IllegalStateException for any Priority not listed in the static block.
     */
    public static int toValue(Priority priority){
        Integer value = priorityToValue.get(priority);
        if (value != null) {
            return value;
        } else {
            throw new IllegalStateException("PriorityMapping is missing known Priority value "+priority);
        }
    }
    /**
     * Any int other than 0, 1 or 2, such as 3, throws IllegalArgumentException.
     */
    public static Priority toPriority(int value) {
        Priority priority = valueToPriority.get(value);
        if (priority != null) {
            return priority;
        } else {
            throw new IllegalArgumentException(ClientUtils.formatWithInt(value, "Unknown Priority for value "));
        }
    }

    static {
        priorityToValue.put(Priority.DEFAULT, 0);
        priorityToValue.put(Priority.VERY_LOW, 1);
        priorityToValue.put(Priority.HIGHEST, 2);

        // The reverse table is built from the forward one, so both agree. HashMap order is
        // unspecified, and SparseArray.append still places keys correctly when they arrive out of
        // order.
        for (Priority key : priorityToValue.keySet()) {
            valueToPriority.append(priorityToValue.get(key), key);
        }
    }
}
