/*
 * Records one picklist pig's status move from oldStatus to newStatus, with value equality over all
 * three fields. changeStatus posts it before applying the new status.
 */
package app.pigs;

import kotlin.jvm.internal.Intrinsics;
import app.model.PicklistPig;

public final class StatusChange {
    public final PicklistPig candidate;
    public final String oldStatus;
    public final String newStatus;


    /**
     * Fields are taken as given; oldStatus and newStatus may be null.
     */
    public StatusChange(PicklistPig candidate, String oldStatus, String newStatus) {
        this.candidate = candidate;
        this.oldStatus = oldStatus;
        this.newStatus = newStatus;
    }

    /**
     * Compares all three fields null-safely through Intrinsics.areEqual.
     */
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof StatusChange)) {
            return false;
        }

        StatusChange other = (StatusChange) obj;
        if (!Intrinsics.areEqual(this.candidate, other.candidate)) {
            return false;
        } else if (!Intrinsics.areEqual(this.oldStatus, other.oldStatus)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.newStatus, other.newStatus)) {
            return false;
        }
        return true;
    }

    /**
     * candidate must be non-null here, while either status may be null and then counts as 0. With
     * both statuses null the result is 961 times candidate's hash.
     */
    public final int hashCode() {
        int l = this.candidate.hashCode() * 31;
        String oldStatus = this.oldStatus;
        int l2 = (l + (oldStatus == null ? 0 : oldStatus.hashCode())) * 31;
        String newStatus = this.newStatus;
        int newStatusHashCode = 0;
        if (newStatus != null) {
            newStatusHashCode = newStatus.hashCode();
        }
        return l2 + newStatusHashCode;
    }
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("StatusChange(candidate=").append(candidate).append(", oldStatus=");
        sb.append(oldStatus).append(", newStatus=");
        sb.append(newStatus).append(")");
        String sb2 = sb.toString();
        return sb2;
    }
}
