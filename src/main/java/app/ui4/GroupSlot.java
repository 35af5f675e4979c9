package app.ui4;

import app.livestock.ActionType;

/**
 * A single rule entry of a PigGroupSet.
 *
 * The count is included in PigGroupSet.totalCount() only when both flagged and active are set.
 */
public final class GroupSlot {
    
    public final ActionType rule;
    public final boolean flagged;
    public final boolean active;
    /**
     * No range check here. The value is added as a plain int.
     */
    public final int count;
    /**
     * Stored only; it plays no part in PigGroupSet.totalCount().
     */
    public final boolean enabled;

    public GroupSlot(ActionType rule, boolean flagged, boolean active, int count, boolean enabled) {
        this.rule    = rule;
        this.flagged = flagged;
        this.active  = active;
        this.count   = count;
        this.enabled = enabled;
    }
}
