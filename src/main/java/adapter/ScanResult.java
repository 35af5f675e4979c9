/*
 * Value holder for one barcode scan: the barcode text, whether it was a pig URL, whether several
 * matches were found, and the matched pig, if any. equals compares all four fields, checking
 * barcode and pig in a null-safe way. hashCode combines the same fields in the same order, so
 * equal results hash alike.
 */
package adapter;

import app.model.Pig;


public final class ScanResult {
  public final String barcode;
  public final boolean isPigUrl;
  public final boolean hasMultipleResults;
  public final Pig pig;

  public ScanResult(String barcode, boolean isPigUrl, boolean hasMultipleResults, Pig pig) {
    this.barcode = barcode;
    this.isPigUrl = isPigUrl;
    this.hasMultipleResults = hasMultipleResults;
    this.pig = pig;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ScanResult)) {
      return false;
    } else {
      ScanResult that = (ScanResult) other;
      return !kotlin.jvm.internal.Intrinsics.areEqual(this.barcode, that.barcode) ? false :
           (this.isPigUrl != that.isPigUrl ? false :
            (this.hasMultipleResults != that.hasMultipleResults ? false :
             kotlin.jvm.internal.Intrinsics.areEqual(this.pig, that.pig)));
    }
  }

  @Override
  public final int hashCode() {
    int barcodeHash = this.barcode.hashCode();
    // 1231 and 1237 are the values Boolean.hashCode gives for true and false, so the hash matches
    // what boxed booleans would produce.
    int pigUrlHash = this.isPigUrl ? 1231 : 1237;
    int multipleHash = this.hasMultipleResults ? 1231 : 1237;
    int pigHash;
    if (this.pig == null) {
      pigHash = 0;
    } else {
      pigHash = this.pig.hashCode();
    }

    // Fields fold in with the usual multiplier of 31, and a null pig adds 0 to the final sum.
    return (((barcodeHash * 31 + pigUrlHash) * 31 + multipleHash) * 31) + pigHash;
  }

  @Override
  public final String toString() {
    return "Item(barcode="
         + this.barcode
         + ", isPigUrl="
         + this.isPigUrl
         + ", hasMultipleResults="
         + this.hasMultipleResults
         + ", pig="
         + this.pig
         + ")";
  }
}
