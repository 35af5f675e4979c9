/*
 * Immutable pair of a pig id and its PigColorGroup with value semantics: two pairs are equal when
 * the ids match and the groups are equal under Objects.equals.
 */
package app.pigs;

import java.util.Objects;

import app.ui4.PigColorGroup;

public final class PigAndGroup {
    public final long pigId;
    public final PigColorGroup group;

    public PigAndGroup(long pigId, PigColorGroup group) {
        this.pigId = pigId;
        this.group = group;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (!(obj instanceof PigAndGroup)) {
                return false;
            }
            PigAndGroup pigAndGroup = (PigAndGroup) obj;
            if (this.pigId != pigAndGroup.pigId) {
                return false;
            }
            if (!Objects.equals(this.group, pigAndGroup.group)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the 64-bit id into an int as Long.hashCode does and then adds the group's hash.
        // For example, id 5 and group hash h give 155 + h. group.hashCode() is called directly, so
        // hashing needs a non-null group.
        long id = this.pigId;
        return this.group.hashCode() + (((int) (id ^ (id >>> 32))) * 31);
    }

    @Override
    public final String toString() {
        return "PigAndGroup(pigId=" + this.pigId + ", group=" + this.group + ")";
    }
}
