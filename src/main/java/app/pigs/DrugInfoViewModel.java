/*
 * Turns a scanned drug barcode into a BarcodeData and copies it into a DrugEntryForm. fromBarcode
 * and parseDrugInfo build the data and look up the Drug through DatabaseTables.DRUGS.byGtin. A
 * caller stores the result in drugInfo before calling populateView. populateView reads it through
 * getDrugInfo, which throws if it was never set, and tells the optional listener once the form has
 * changed.
 */
package app.pigs;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

import java.util.Date;

import app.auth.SupportMessage;
import app.barcode.ParsedBarcode;
import app.pig2.EntityQuery;
import app.db.Model;
import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.farm.util.StringUtils;
import app.model.Drug;
import androidx.databinding.ObservableField;
import app.pig2.DatabaseTables;
import app.databinding.text.TimestampConverter;
import org.threeten.bp.LocalDateTime;
import org.threeten.bp.ZoneId;

public final class DrugInfoViewModel extends AndroidViewModel {
    public DrugUsageRecord searchService;
    public BarcodeData drugInfo;
    /**
     * Optional; when it is null, populateView updates the form without notifying anyone.
     */
    public ReaderListCallback listener;

    /**
     * Kotlin's intrinsic throws UninitializedPropertyAccessException naming drugInfo, so the throw
     * null after it is not reached. Every read in populateView goes through here.
     */
    public final BarcodeData getDrugInfo() {
        BarcodeData barcodeData = this.drugInfo;
        if (barcodeData != null) {
            return barcodeData;
        }
        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("drugInfo");
        throw null;
    }

    public DrugInfoViewModel(Application application) {
        super(application);
    }

    /**
     * Element 1 is kept unchanged as gtin, while the lookup uses the StringUtils.normalize result
     * with '0'. Element 17 feeds expiresOn, 11 producedOn, 10 the batch and 21 the serial; any
     * absent element leaves its field null.
     */
    public static BarcodeData parseDrugInfo(ParsedBarcode parsedBarcode) {
        LocalDateTime dateTimeValue;
        String gtin = parsedBarcode.getString(1);
        EntityQuery finder2 = DatabaseTables.DRUGS.byGtin(StringUtils.normalize(parsedBarcode.getString(1), '0'));
        Drug firstEntity = (Drug) finder2.findFirst(finder2);
        // Falls back to element 2 only when element 1 matched no drug. If both miss, drug stays
        // null but the rest of the data is still returned.
        if (firstEntity == null && parsedBarcode.has(2)) {
            EntityQuery finder = DatabaseTables.DRUGS.byGtin(StringUtils.normalize(parsedBarcode.getString(2), '0'));
            firstEntity = (Drug) finder.findFirst(finder);
        }
        Drug drug = firstEntity;
        Date producedOn = null;
        // Dates come back as local date-times and are converted at the device's default zone, so
        // the same barcode can give different instants on devices in different zones. A present
        // element whose date reads as null also gives null.
        Date expiresOn = (!parsedBarcode.has(17) || (dateTimeValue = parsedBarcode.getDate(17)) == null) ? null : TimestampConverter.toDate(dateTimeValue.atZone(ZoneId.systemDefault()).toInstant());
        if (parsedBarcode.has(11) && (dateTimeValue = parsedBarcode.getDate(11)) != null) {
            producedOn = TimestampConverter.toDate(dateTimeValue.atZone(ZoneId.systemDefault()).toInstant());
        }
        String batchNumber = parsedBarcode.has(10) ? parsedBarcode.getString(10) : null;
        String serialNumber = parsedBarcode.has(21) ? parsedBarcode.getString(21) : null;

        return new BarcodeData(
                parsedBarcode.data,
                gtin,
                drug,
                expiresOn,
                producedOn,
                batchNumber,
                serialNumber);
    }

    /**
     * A null argument throws through the Kotlin parameter check. A string with parsed elements
     * goes through parseDrugInfo. Otherwise, if SupportMessage with 10 accepts it, the whole
     * string serves as both contents and gtin and is looked up as is, with no normalization and no
     * dates, batch or serial. Anything else returns null.
     */
    public static BarcodeData fromBarcode(String str) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "barcodeData");

        ParsedBarcode parsedBarcode = new ParsedBarcode(str);
        if (!parsedBarcode.elements.isEmpty()) {
            return parseDrugInfo(parsedBarcode);
        }
        if (new SupportMessage(str, 10).isValid()) {
            EntityQuery byGtin = DatabaseTables.DRUGS.byGtin(str);
            return new BarcodeData(str, str, (Drug) byGtin.findFirst(byGtin), null, null, null, null);
        }
        return null;
    }

    /**
     * Does nothing when the form already holds this barcode, so re-applying the same scan keeps
     * the user's edits. Once the barcode differs, a new GTIN overwrites every field and clears
     * those the scan lacks, while the same GTIN overwrites only the fields the scan supplies.
     * Example: the form shows GTIN X and batch A; a new scan of X with no batch keeps A, but a
     * scan of Y with no batch sets batch to null.
     */
    public final void populateView(DrugEntryForm drugEntryForm) {
        if (!kotlin.jvm.internal.Intrinsics.areEqual(drugEntryForm.barcode.get(), getDrugInfo().contents)) {
            drugEntryForm.setBarcode(getDrugInfo().contents);

            ObservableField<String> observableString = drugEntryForm.gtin;
            boolean sameGtin = kotlin.jvm.internal.Intrinsics.areEqual(observableString.get(), getDrugInfo().gtin);
            if (!sameGtin) {
                observableString.set(getDrugInfo().gtin);
            }
            if (!sameGtin || getDrugInfo().drug != null) {
                Model model = getDrugInfo().drug;
                // When the GTIN changed and no drug matched, the drug id is set to null instead of
                // keeping the previous one.
                drugEntryForm.setDrugId(model != null ? model.getId() : null);
            }
            if (!sameGtin || getDrugInfo().expiresOn != null) {
                BarcodeData info = getDrugInfo();
                drugEntryForm.expiresOn.set(info.expiresOn);
            }
            if (!sameGtin || getDrugInfo().producedOn != null) {
                BarcodeData info2 = getDrugInfo();
                drugEntryForm.producedOn.set(info2.producedOn);
            }
            if (!sameGtin || getDrugInfo().batchNumber != null) {
                BarcodeData info3 = getDrugInfo();
                drugEntryForm.batch.set(info3.batchNumber);
            }
            if (!sameGtin || getDrugInfo().serialNumber != null) {
                BarcodeData info4 = getDrugInfo();
                drugEntryForm.serial.set(info4.serialNumber);
            }
            // Read once into a local so the null check and the call use the same listener, which
            // receives the Application.
            ReaderListCallback callback = this.listener;
            if (callback != null) {
                callback.notifyChanged(getApplication());
            }
        }
    }

    /** The vaccination screen's view model, set by the scan screen that hands a scan to the picker. */
    public VaccinationViewModel vaccinationViewModel;

}
