package app.ui4;

/**
 * A set of rule entries.
 *
 * totalCount() sums the counts of the entries that are both flagged and active.
 */
public final class PigGroupSet {
    
    public final boolean isResidual;
    public final int groupId;
    public final GroupSlot[] entries;

    public PigGroupSet(boolean residual, int id, GroupSlot[] rules) {
        this.isResidual = residual;
        this.groupId    = id;
        this.entries    = rules;
    }

    /**
     * Sums the counts of all entries that are both flagged and active.
     *
     * @return the summed count, or 0 when there are no entries
     */
    public int totalCount() {
        int total = 0;
        // A null entries array yields 0, the same as an empty one.
        if (this.entries != null) {
            for (GroupSlot dc : this.entries) {
                // Example: counts 3 (flagged and active), 5 (flagged only) and 2 (active only) sum
                // to 3.
                if (dc.flagged && dc.active) {
                    total += dc.count;
                }
            }
        }
        return total;
    }
}
