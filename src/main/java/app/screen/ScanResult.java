package app.screen;

import kotlin.jvm.internal.Intrinsics;

/**
 * Value pair of a barcode string and an optional pig id, with equality, hashing and a readable
 * form that all use both fields.
 */
public final class ScanResult {
    public final String barcode;
    public final Long pigId;

    public ScanResult(Long pigId, String barcode) {
        this.barcode = barcode;
        this.pigId = pigId;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanResult)) {
            return false;
        }
        ScanResult scanResult = (ScanResult) obj;
        // areEqual treats two nulls as equal, so results that both have no pigId match on the
        // barcode alone.
        return Intrinsics.areEqual(this.barcode, scanResult.barcode) && Intrinsics.areEqual(this.pigId, scanResult.pigId);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31 multiplier. A null pigId adds 0, but barcode must be non-null or
        // hashCode throws.
        int hashCode = this.barcode.hashCode() * 31;
        Long pigId = this.pigId;
        return hashCode + (pigId == null ? 0 : pigId.hashCode());
    }

    @Override
    public final String toString() {
        return "Result(barcode=" + this.barcode + ", pigId=" + this.pigId + ")";
    }
}
