/*
 * Stores one solver row's terms, each a variable id with a float coefficient, as a singly linked
 * list threaded through three parallel arrays and kept in ascending id order. The owning SolverRow
 * edits terms through add, addOrUpdate and removeVariable. Each insert, and each removal through
 * those methods, also adjusts the variable's usageInRowCount. Freed slots are marked with id -1
 * and reused before the arrays double in size. Variables are looked up by id in the system's T
 * array, cast to SolverVariable[].
 */
package constraints.solver;

import io.sentry.Q2_2;

import java.util.Arrays;

public final class RowVariables {
    public final Q2_2 system;
    public int count = 0;
    public int capacity = 8;
    /**
     * variableIds, nextIndices and values share a slot index. nextIndices holds the next slot in
     * list order, or -1 at the end, and a slot whose id is -1 is free.
     */
    public int[] variableIds = new int[capacity];
    public int[] nextIndices = new int[capacity];
    public float[] values = new float[capacity];
    /**
     * head is the first slot of the list, or -1 when the list is empty. tail tracks the highest
     * slot handed out so far; once full is set, it instead points at the slot to reuse next.
     */
    public int head = -1;
    public int tail = -1;
    public boolean full = false;
    public final SolverRow solverRow;

    public RowVariables(SolverRow solverRow, Q2_2 system) {
        this.solverRow = solverRow;
        this.system = system;
    }

    public void clear() {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            // Each variable is detached from this row. Afterwards only head, tail, full and count
            // are reset; the slot arrays keep their contents.
            SolverVariable variable = ((SolverVariable[]) system.T)[variableIds[current]];
            if (variable != null) {
                variable.removeFromRow(solverRow);
            }
            current = nextIndices[current];
        }
        head = tail = -1;
        full = false;
        count = 0;
    }

    /**
     * Walks from head and returns the coefficient of the matching id, or 0 when the variable is
     * absent, so a missing term and a zero term read the same.
     */
    public float getValueFor(SolverVariable variable) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (variableIds[current] == variable.id) {
                return values[current];
            }
            current = nextIndices[current];
        }
        return 0;
    }

    public int size() {
        return count;
    }

    @Override
    public String toString() {
        String result = "";
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            result += " -> ";
            result += values[current] + " : ";
            result += ((SolverVariable[]) system.T)[variableIds[current]];
            current = nextIndices[current];
        }
        return result;
    }

    /**
     * index is a position in list order, not a slot. The walk takes index steps, and an index
     * outside 0 to count-1 yields null.
     */
    public SolverVariable getVariableAt(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (i == index) {
                return ((SolverVariable[]) system.T)[variableIds[current]];
            }
            current = nextIndices[current];
        }
        return null;
    }

    /**
     * Uses the same positional walk as getVariableAt; an out-of-range position yields 0.
     */
    public float getValueAt(int index) {
        int current = head;
        for (int i = 0; current != -1 && i < count; i++) {
            if (i == index) {
                return values[current];
            }
            current = nextIndices[current];
        }
        return 0;
    }

    /**
     * Replaces an existing coefficient rather than summing into it. A value of exactly 0 removes
     * the term and detaches the variable from the row.
     */
    public void add(SolverVariable variable, float value) {
        if (value == 0) {
            removeVariable(variable, true);
            return;
        }
        // Empty list: the term goes into slot 0 and becomes the whole list.
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(solverRow);
            count++;
            if (!full) {
                tail++;
            }
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
            return;
        }
        int current = head;
        int previous = -1;
        // Looks for an existing term to overwrite. Otherwise previous ends on the last node whose
        // id is below the new one; because the list is sorted, the new node belongs right after
        // it, or at the head when previous stays -1.
        for (int i = 0; current != -1 && i < count; i++) {
            if (variableIds[current] == variable.id) {
                values[current] = value;
                return;
            }
            if (variableIds[current] < variable.id) {
                previous = current;
            }
            current = nextIndices[current];
        }
        // Reuse a freed slot before growing the arrays
        int availableSlot = full ? variableIds[tail] != -1 ? variableIds.length : tail : tail + 1;
        // The expression above picks tail + 1 while not full, or the freed slot at tail once full.
        // If that lands past the end while fewer terms than slots exist, this scan takes the first
        // slot whose id is -1.
        if (availableSlot >= variableIds.length && count < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    availableSlot = i;
                    break;
                }
            }
        }
        // No free slot is left, so capacity doubles and the term takes the first new slot.
        // Example: with all 8 slots used, tail is 7 and full is set, so availableSlot is 8. The
        // arrays grow to 16, the term is written to slot 8, and tail then advances to 8.
        if (availableSlot >= variableIds.length) {
            availableSlot = variableIds.length;
            capacity *= 2;
            full = false;
            tail = availableSlot - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableSlot] = variable.id;
        values[availableSlot] = value;
        // Splices the slot in after previous to keep ascending id order, or makes it the new head.
        if (previous != -1) {
            nextIndices[availableSlot] = nextIndices[previous];
            nextIndices[previous] = availableSlot;
        } else {
            nextIndices[availableSlot] = head;
            head = availableSlot;
        }
        variable.usageInRowCount++;
        variable.addToRow(solverRow);
        count++;
        if (!full) {
            tail++;
        }
        // full is set once count reaches the array length or tail runs past the end, and tail is
        // then clamped to the last slot.
        if (count >= variableIds.length) {
            full = true;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Adds value to a term's coefficient instead of replacing it, which is how mergeRow folds
     * scaled rows together. Values within 0.001 of zero are ignored outright. A sum that lands
     * within 0.001 of zero is snapped to 0 and the term is unlinked. Example: a coefficient of 1.0
     * plus -0.9995 gives 0.0005, so the term is unlinked.
     */
    public void addOrUpdate(SolverVariable variable, float value, boolean removeIfZero) {
        if (value > -0.001F
                && value < 0.001F) {
            return;
        }
        if (head == -1) {
            head = 0;
            values[head] = value;
            variableIds[head] = variable.id;
            nextIndices[head] = -1;
            variable.usageInRowCount++;
            variable.addToRow(solverRow);
            count++;
            if (!full) {
                tail++;
            }
            if (tail >= variableIds.length) {
                full = true;
                tail = variableIds.length - 1;
            }
            return;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < count; i++) {
            if (variableIds[current] == variable.id) {
                values[current] += value;
                if (values[current] > -0.001F
                        && values[current] < 0.001F) {
                    values[current] = 0;
                }
                // The zero term is unlinked either from head or from previous, which is its direct
                // predecessor because all earlier ids are smaller. The variable is detached from
                // the row only when removeIfZero is set, but its usage count always drops.
                if (values[current] == 0) {
                    if (current == head) {
                        head = nextIndices[current];
                    } else {
                        nextIndices[previous] = nextIndices[current];
                    }
                    if (removeIfZero) {
                        variable.removeFromRow(solverRow);
                    }
                    // Once the arrays are full, tail points at the freed slot so the next insert
                    // can reuse it.
                    if (full) {
                        tail = current;
                    }
                    variable.usageInRowCount--;
                    count--;
                }
                return;
            }
            if (variableIds[current] < variable.id) {
                previous = current;
            }
            current = nextIndices[current];
        }
        // Reuse a freed slot before growing the arrays
        int availableSlot = full ? variableIds[tail] != -1 ? variableIds.length : tail : tail + 1;
        if (availableSlot >= variableIds.length && count < variableIds.length) {
            for (int i = 0; i < variableIds.length; i++) {
                if (variableIds[i] == -1) {
                    availableSlot = i;
                    break;
                }
            }
        }
        if (availableSlot >= variableIds.length) {
            availableSlot = variableIds.length;
            capacity *= 2;
            full = false;
            tail = availableSlot - 1;
            values = Arrays.copyOf(values, capacity);
            variableIds = Arrays.copyOf(variableIds, capacity);
            nextIndices = Arrays.copyOf(nextIndices, capacity);
        }
        variableIds[availableSlot] = variable.id;
        values[availableSlot] = value;
        if (previous != -1) {
            nextIndices[availableSlot] = nextIndices[previous];
            nextIndices[previous] = availableSlot;
        } else {
            nextIndices[availableSlot] = head;
            head = availableSlot;
        }
        variable.usageInRowCount++;
        variable.addToRow(solverRow);
        count++;
        if (!full) {
            tail++;
        }
        if (tail >= variableIds.length) {
            full = true;
            tail = variableIds.length - 1;
        }
    }

    /**
     * Unlinks the term and returns its coefficient, which pivot uses to rescale the row. Returns 0
     * when the list is empty or the variable is absent. The slot's id becomes -1 so the insert
     * code can find it again.
     */
    public float removeVariable(SolverVariable variable, boolean removeFromRow) {
        if (head == -1) {
            return 0;
        }
        int current = head;
        int previous = -1;
        for (int i = 0; current != -1 && i < count; i++) {
            if (variableIds[current] == variable.id) {
                if (current == head) {
                    head = nextIndices[current];
                } else {
                    nextIndices[previous] = nextIndices[current];
                }
                // removeFromRow decides whether the variable's link to this row is also dropped;
                // the usage count drops either way.
                if (removeFromRow) {
                    variable.removeFromRow(solverRow);
                }
                variable.usageInRowCount--;
                count--;
                variableIds[current] = -1;
                if (full) {
                    tail = current;
                }
                return values[current];
            }
            previous = current;
            current = nextIndices[current];
        }
        return 0;
    }
}
