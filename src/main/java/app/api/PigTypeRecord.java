/*
 * Value type for a typed barcode entry of a pig, with a remark and audit fields. equals compares
 * all eight fields using null-tolerant checks. hashCode calls hashCode directly on id, pigId,
 * type, barcode, updatedAt and createdAt, so those six must be non-null before the record is
 * hashed or stored in a hash-based collection. createdById is left out of equals, hashCode and
 * toString.
 */
package app.api;

import app.databinding.adapters.ViewUtils;

import java.util.Date;

public final class PigTypeRecord {
    public String id;
    public String pigId;
    public String type;
    public String barcode;
    public String remark;
    public Date updatedAt;
    public Date createdAt;
    public String createdBy;

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            // instanceof also rejects null, so equals(null) returns false.
            if (!(obj instanceof PigTypeRecord)) {
                return false;
            }

            PigTypeRecord other = (PigTypeRecord)obj;
            if (!kotlin.jvm.internal.Intrinsics.areEqual(this.id, other.id) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.pigId, other.pigId) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.type, other.type) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.barcode, other.barcode) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.remark, other.remark) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.updatedAt, other.updatedAt) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.createdAt, other.createdAt) ||
                    !kotlin.jvm.internal.Intrinsics.areEqual(this.createdBy, other.createdBy)) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The fold has a different shape from the other records but forms the same 31-multiplier
        // chain: id*31 + pigId, then *31 + type, then *31 + barcode, and so on. Only remark and
        // createdBy are guarded against null.
        int result = this.id.hashCode() * 31 + this.pigId.hashCode();
        result = (result * 31 + this.type.hashCode()) * 31;
        result = (result + this.barcode.hashCode()) * 31;
        result = (result + (this.remark == null ? 0 : this.remark.hashCode())) * 31;
        result = (result + this.updatedAt.hashCode()) * 31;
        result = (result + this.createdAt.hashCode()) * 31;
        return result + (this.createdBy != null ? this.createdBy.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Item(id=").append(this.id).append(", pigId=").append(this.pigId).
                append(", type=").append(this.type).append(", barcode=").append(this.barcode).
                append(", remark=").append(this.remark).append(", updatedAt=").append(this.updatedAt).
                append(", createdAt=").append(this.createdAt).append(", createdBy=");
        String suffix = ")";
        // createdBy and the closing ")" go through ViewUtils.appendAndClose, whose returned String
        // is the method's result.
        return ViewUtils.appendAndClose(sb, this.createdBy, suffix);
    }

    // Fields the decoder fills.
    public String createdById;
}
