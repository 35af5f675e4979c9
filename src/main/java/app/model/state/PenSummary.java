/*
 * An immutable summary of one pen's picklist counts. The constructor takes nine values and derives
 * every other field from them: assigned, allocated and remaining totals, an eligible ratio, and
 * alias fields that repeat counts under the names screen bindings read. equals, hashCode and
 * toString look only at the nine constructor values. The derived fields follow from those nine, so
 * two summaries built from the same inputs are equal in every field. name may be null, and equals
 * compares it with Objects.equals, so two null names match.
 */
package app.model.state;

import androidx.annotation.Nullable;

import java.util.Objects;

public final class PenSummary {
    public final long id;
    /** The pen's id (the same as id), under the name the picklist screens read. */
    public final long penId;

    @Nullable
    public final String name;
    public final long roomId;

    public final int selectedQuantity;
    public final int forcedQuantity;
    public final int rejectedQuantity;
    public final int mustGoRemaining;
    public final int eligibleRemaining;
    public final int totalQuantity;
    public final int assignedQuantity;
    public final int allocatedQuantity;
    public final int remainingQuantity;
    @Nullable
    public final Float eligibleRatio;
    /** The counts under the names the round-up pen screen's binding reads. */
    public final int pendingTotal;
    public final int completedTotal;
    public final int overdueTotal;
    public final int lateTotal;
    public final int skippedTotal;
    /**
     * The same two counts under the names the round-up intermediate summary's binding reads (it
     * formats them with the plurals the other versions use for skippedTotal and pendingTotal); no
     * model shows a time, so minutes is the pen's total like pendingTotal.
     */
    public final int count;
    public final int minutes;

    public PenSummary(long id, @Nullable String name, long roomId, int selectedQuantity, int forcedQuantity, int rejectedQuantity, int mustGoRemaining, int eligibleRemaining, int totalQuantity) {
        this.id = id;
        this.penId = id;
        this.name = name;
        this.roomId = roomId;
        this.selectedQuantity = selectedQuantity;
        this.forcedQuantity = forcedQuantity;
        this.rejectedQuantity = rejectedQuantity;
        this.mustGoRemaining = mustGoRemaining;
        this.eligibleRemaining = eligibleRemaining;
        this.totalQuantity = totalQuantity;

        // Worked example: selected 3 and forced 2 give assigned 5.
        assignedQuantity = selectedQuantity + forcedQuantity;
        // With rejected 1 as well, allocated is 6.
        allocatedQuantity = selectedQuantity + forcedQuantity + rejectedQuantity;
        // With total 10 and allocated 6, remaining is 4. The value is negative if more pigs were
        // allocated than the total.
        remainingQuantity = totalQuantity - allocatedQuantity;
        // Set only when eligibleRemaining is positive, otherwise null. With eligible 2 and
        // remaining 4 it is 0.5. Float division does not throw, so a remaining of 0 gives
        // Infinity.
        eligibleRatio = eligibleRemaining > 0 ? (float)eligibleRemaining / (float)remainingQuantity : null;
        // The alias fields copy already computed values: pendingTotal and minutes hold the total,
        // completedTotal the selected count, overdueTotal the forced count, lateTotal
        // mustGoRemaining, and skippedTotal and count the assigned count.
        pendingTotal = totalQuantity;
        completedTotal = selectedQuantity;
        overdueTotal = forcedQuantity;
        lateTotal = mustGoRemaining;
        skippedTotal = assignedQuantity;
        count = skippedTotal;
        minutes = pendingTotal;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof PenSummary)) {
            return false;
        }
        PenSummary other = (PenSummary) o;
        // The derived fields are left out here because they follow from the compared values.
        return id == other.id
                && Objects.equals(name, other.name)
                && roomId == other.roomId
                && selectedQuantity == other.selectedQuantity
                && forcedQuantity == other.forcedQuantity
                && rejectedQuantity == other.rejectedQuantity
                && mustGoRemaining == other.mustGoRemaining
                && eligibleRemaining == other.eligibleRemaining
                && totalQuantity == other.totalQuantity;
    }

    @Override
    public final int hashCode() {
        // Each long is folded to an int by xoring its high and low halves. Every further field is
        // added after multiplying by 31, covering the same fields equals compares, so equal
        // summaries hash alike.
        int result = (int) (id ^ (id >>> 32));
        result = result * 31 + (name == null ? 0 : name.hashCode());
        result = result * 31 + (int) (roomId ^ (roomId >>> 32));
        result = result * 31 + selectedQuantity;
        result = result * 31 + forcedQuantity;
        result = result * 31 + rejectedQuantity;
        result = result * 31 + mustGoRemaining;
        result = result * 31 + eligibleRemaining;
        result = result * 31 + totalQuantity;
        return result;
    }

    @Override
    public final String toString() {
        // Shows only the nine constructor values.
        return "PenSummary(id=" + id + ", name=" + name + ", roomId=" + roomId
                + ", selectedQuantity=" + selectedQuantity + ", forcedQuantity=" + forcedQuantity
                + ", rejectedQuantity=" + rejectedQuantity + ", mustGoRemaining=" + mustGoRemaining
                + ", eligibleRemaining=" + eligibleRemaining + ", totalQuantity=" + totalQuantity + ")";
    }
}
