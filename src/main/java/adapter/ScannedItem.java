/*
 * Value holder for one scanned drug pack: barcode, GTIN, matched drug, batch number and expiry
 * date. hashCode treats every field except the barcode as possibly null. equals and hashCode cover
 * all five fields in the same order, so two items are equal only when every field matches.
 */
package adapter;

import app.model.Drug;

import java.util.Date;


public final class ScannedItem {
  public final String barcode;
  public final String gtin;
  public final Drug drug;
  public final String batchNumber;
  public final Date expiryDate;

  public ScannedItem(String barcode, String gtin, Drug drug, String batchNumber, Date expiryDate) {
    this.barcode = barcode;
    this.gtin = gtin;
    this.drug = drug;
    this.batchNumber = batchNumber;
    this.expiryDate = expiryDate;
  }

  @Override
  public final boolean equals(Object other) {
    if (this == other) {
      return true;
    }
    if (!(other instanceof ScannedItem)) {
      return false;
    } else {
      ScannedItem that = (ScannedItem) other;
      // Intrinsics.areEqual is a null-safe equals, so, for example, two items that both lack a
      // batch number still compare equal on that field.
      return !kotlin.jvm.internal.Intrinsics.areEqual(this.barcode, that.barcode) ? false :
           (!kotlin.jvm.internal.Intrinsics.areEqual(this.gtin, that.gtin) ? false :
            (!kotlin.jvm.internal.Intrinsics.areEqual(this.drug, that.drug) ? false :
             (!kotlin.jvm.internal.Intrinsics.areEqual(this.batchNumber, that.batchNumber) ? false : kotlin.jvm.internal.Intrinsics.areEqual(this.expiryDate, that.expiryDate))));
    }
  }

  @Override
  public final int hashCode() {
    int barcodeHash = this.barcode.hashCode();
    // Each optional field adds 0 to the hash when it is null.
    int gtinHash = this.gtin == null ? 0 : this.gtin.hashCode();
    int drugHash;
    if (this.drug == null) {
      drugHash = 0;
    } else {
      drugHash = this.drug.hashCode();
    }

    int batchHash;
    if (this.batchNumber == null) {
      batchHash = 0;
    } else {
      batchHash = this.batchNumber.hashCode();
    }

    int expiryHash = this.expiryDate != null ? this.expiryDate.hashCode() : 0;
    // For example, an item with only a barcode hashes to the barcode hash times 31 to the fourth
    // power, wrapping on int overflow.
    return ((((barcodeHash * 31 + gtinHash) * 31 + drugHash) * 31 + batchHash) * 31) + expiryHash;
  }

  @Override
  public final String toString() {
    return "Item(barcode="
         + this.barcode
         + ", gtin="
         + this.gtin
         + ", drug="
         + this.drug
         + ", batchNumber="
         + this.batchNumber
         + ", expiryDate="
         + this.expiryDate
         + ")";
  }
}
