/*
 * Value pairing an index with a barcode string, compared and hashed by both fields.
 */
package adapter;

import kotlin.jvm.internal.Intrinsics;

public final class ScanDrugResult {
    public final String barcode;
    public final int index;

    public ScanDrugResult(int index, String barcode) {
        this.index = index;
        this.barcode = barcode;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ScanDrugResult)) {
            return false;
        }
        ScanDrugResult scanDrugResult = (ScanDrugResult) obj;
        // Intrinsics.areEqual treats two null barcodes as equal.
        if (this.index != scanDrugResult.index || !Intrinsics.areEqual(this.barcode, scanDrugResult.barcode)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times index plus the barcode's hash, or plus 0 for null: index 2 with a
        // null barcode hashes to 62.
        int i = this.index * 31;
        String str = this.barcode;
        return i + (str == null ? 0 : str.hashCode());
    }

    @Override
    public final String toString() {
        return "ScanDrugResult(index=" + this.index + ", barcode=" + this.barcode + ")";
    }
}
