/*
 * Value type for one status entry of a pig, holding a priority and the times the status was
 * created, set, updated and removed. equals, hashCode and toString cover all seven fields in one
 * order, so equal records always hash alike.
 */
package app.api;

import app.remote.FeederRef;

import java.util.Date;

public final class PigStatusRecord {
    public FeederRef pig;
    public String status;
    public Integer priority;
    public Date createdAt;
    public Date statusAt;
    public Date updatedAt;
    public Date removedAt;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // instanceof also rejects null, so equals(null) returns false.
            if (!(obj instanceof PigStatusRecord)) {
                return false;
            }

            PigStatusRecord other = (PigStatusRecord)obj;
            // areEqual counts two nulls as equal and otherwise calls equals, so pig comparison
            // depends on FeederRef's own equals and the dates compare by time value.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.pig, other.pig) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.status, other.status) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.priority, other.priority) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.createdAt, other.createdAt) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.statusAt, other.statusAt) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.updatedAt, other.updatedAt) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.removedAt, other.removedAt)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Worked fold: with only status set, with a hash of 3, status's line gives (0+3)*31 = 93.
        // The next four lines multiply by 31 again, giving 3*31^5 = 85887453, and removedAt adds
        // 0. A null field always counts as 0.
        int result = (this.pig == null ? 0 : this.pig.hashCode()) * 31;
        result = (result + (this.status == null ? 0 : this.status.hashCode())) * 31;
        result = (result + (this.priority == null ? 0 : this.priority.hashCode())) * 31;
        result = (result + (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 31;
        result = (result + (this.statusAt == null ? 0 : this.statusAt.hashCode())) * 31;
        result = (result + (this.updatedAt == null ? 0 : this.updatedAt.hashCode())) * 31;
        return result + (this.removedAt != null ? this.removedAt.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output starts with "Item(" and null fields print as "null".
        return "Item(pig=" + this.pig + ", status=" + this.status + ", priority=" + this.priority +
                ", createdAt=" + this.createdAt + ", statusAt=" + this.statusAt + ", updatedAt=" +
                this.updatedAt + ", removedAt=" + this.removedAt + ")";
    }
}
