/*
 * Value type for an item with a target quantity, a pickable reference and lifecycle dates. equals
 * and hashCode cover the same twelve fields, so equal items always hash alike, and toString prints
 * those fields in the same order. The sync fields syncId, name and syncVersion take no part in any
 * of the three, so two items differing only there compare equal.
 */
package app.api;

import app.remote.FeederRef;

import java.util.Date;

public final class PigItem {
    public String itemId;
    public String itemName;
    public String description;
    public FeederRef customerLocation;
    public Integer targetQuantity;
    public String pickableType;
    public String pickableId;
    public Date startedAt;
    public Date finishedAt;
    public Date createdAt;
    public Date updatedAt;
    public Date archivedAt;

    @Override
    public final boolean equals(Object o) {
        // The same reference is equal at once. Otherwise the other object must be a PigItem, and
        // instanceof also rejects null, and then every compared field must match.
        if (this != o) {
            if (!(o instanceof PigItem)) {
                return false;
            }

            PigItem other = (PigItem) o;
            // areEqual treats two nulls as equal and otherwise calls equals, so the Date fields
            // compare by time value and customerLocation by FeederRef's own equals.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.itemId, other.itemId) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.itemName, other.itemName) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.description, other.description) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.targetQuantity, other.targetQuantity) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.customerLocation, other.customerLocation) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.pickableType, other.pickableType) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.pickableId, other.pickableId) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.startedAt, other.startedAt) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.finishedAt, other.finishedAt) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.createdAt, other.createdAt) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.updatedAt, other.updatedAt) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.archivedAt, other.archivedAt)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold in which a null counts as 0 and int overflow simply wraps. Example:
        // with every field null except updatedAt, whose hash is 7, the result is 7*31 = 217,
        // because only the final archivedAt term escapes the multiplication. Any change to the
        // fields compared in equals must also be made here.
        int result = (this.itemId == null ? 0 : this.itemId.hashCode()) * 31;
        result = (result + (this.itemName == null ? 0 : this.itemName.hashCode())) * 31;
        result = (result + (this.description == null ? 0 : this.description.hashCode())) * 31;
        result = (result + (this.targetQuantity == null ? 0 : this.targetQuantity.hashCode())) * 31;
        result = (result + (this.customerLocation == null ? 0 : this.customerLocation.hashCode())) * 31;
        result = (result + (this.pickableType == null ? 0 : this.pickableType.hashCode())) * 31;
        result = (result + (this.pickableId == null ? 0 : this.pickableId.hashCode())) * 31;
        result = (result + (this.startedAt == null ? 0 : this.startedAt.hashCode())) * 31;
        result = (result + (this.finishedAt == null ? 0 : this.finishedAt.hashCode())) * 31;
        result = (result + (this.createdAt == null ? 0 : this.createdAt.hashCode())) * 31;
        result = (result + (this.updatedAt == null ? 0 : this.updatedAt.hashCode())) * 31;
        return result + (this.archivedAt != null ? this.archivedAt.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The output starts with "Item(" and labels itemId and itemName as id and name; null
        // fields print as "null".
        return "Item(id=" + this.itemId + ", name=" + this.itemName + ", description=" +
                this.description + ", targetQuantity=" + this.targetQuantity + ", customerLocation=" +
                this.customerLocation + ", pickableType=" + this.pickableType + ", pickableId=" +
                this.pickableId + ", startedAt=" + this.startedAt + ", finishedAt=" + this.finishedAt +
                ", createdAt=" + this.createdAt + ", updatedAt=" + this.updatedAt +
                ", archivedAt=" + this.archivedAt + ")";
    }

    // Fields the decoder fills.
    public String syncId;
    public String name;
    public Date syncVersion;
}
