/*
 * Holds the fields read from one scanned barcode as an immutable value. The raw contents and GTIN
 * are required, while the matched drug, the expiry and production dates, and the batch and serial
 * number may be null when absent. Equality, hashing and the text form all cover the same seven
 * fields, so two scans compare equal only when every field matches.
 */
package app.pigs;

import app.databinding.adapters.ViewUtils;
import app.model.Drug;
import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class BarcodeData {
    public final String contents;
    public final Drug drug;
    public final Date expiresOn;
    public final String gtin;
    public final String serialNumber;
    public final Date producedOn;
    public final String batchNumber;

    public BarcodeData(String contents, String gtin, Drug drug, Date expiresOn, Date producedOn, String batchNumber, String serialNumber) {
        // Both checks throw before any field is set, so contents and gtin are never null
        // afterwards; the other five parameters are stored as given, null included.
        Intrinsics.checkNotNullParameter(contents, "contents");
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        this.contents = contents;
        this.gtin = gtin;
        this.drug = drug;
        this.expiresOn = expiresOn;
        this.producedOn = producedOn;
        this.batchNumber = batchNumber;
        this.serialNumber = serialNumber;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof BarcodeData)) {
            return false;
        }
        BarcodeData barcodeData = (BarcodeData) other;
        String otherContents = barcodeData.contents;
        // Intrinsics.areEqual treats two nulls as equal, so two scans that both lack a batch
        // number still match on that field.
        if (!Intrinsics.areEqual(this.contents, otherContents) || !Intrinsics.areEqual(gtin, barcodeData.gtin) || !Intrinsics.areEqual(drug, barcodeData.drug) || !Intrinsics.areEqual(expiresOn, barcodeData.expiresOn) || !Intrinsics.areEqual(producedOn, barcodeData.producedOn) || !Intrinsics.areEqual(batchNumber, barcodeData.batchNumber) || !Intrinsics.areEqual(serialNumber, barcodeData.serialNumber)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from the two non-null fields and folds in each nullable one as 0 when absent,
        // multiplying by 31 between steps, so equal objects hash alike.
        int hash = ((this.contents.hashCode() * 31) + gtin.hashCode()) * 31;
        Drug drug = this.drug;
        hash = (hash + (drug == null ? 0 : drug.hashCode())) * 31;
        Date expiresOn = this.expiresOn;
        hash = (hash + (expiresOn == null ? 0 : expiresOn.hashCode())) * 31;
        Date producedOn = this.producedOn;
        hash = (hash + (producedOn == null ? 0 : producedOn.hashCode())) * 31;
        String batchNumber = this.batchNumber;
        hash = (hash + (batchNumber == null ? 0 : batchNumber.hashCode())) * 31;
        String serialNumber = this.serialNumber;
        return hash + (serialNumber != null ? serialNumber.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // The serial number and the closing parenthesis are passed with the builder to
        // ViewUtils.appendAndBuild, which returns the finished text.
        return ViewUtils.appendAndBuild(new StringBuilder("BarcodeData(contents=").append(contents).append(", gtin=").append(gtin)
                .append(", drug=").append(drug).append(", expiresOn=").append(expiresOn).append(", producedOn=").append(producedOn)
                .append(", batchNumber=").append(batchNumber).append(", serialNumber="), serialNumber, ")");
    }
}
