package viewmodel;

import androidx.lifecycle.ViewModel;

import app.barcode.ParsedBarcode;
import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.pigs.VaccinationViewModel;

/**
 * A product barcode scanned on the vaccination scan screen, waiting to be given to one of the
 * session's products: held here (activity scope) so the product selection dialog can finish it.
 */
public final class ProductScanViewModel extends ViewModel {
    /** The scanned barcode text. */
    public String scannedCode;
    public VaccinationViewModel vaccinationViewModel;
    /** The session's products to choose from when the scan matched none. */
    public DrugUsageRecord products;

    /** The text of a scanned barcode, as the product keeps it. */
    public static String fromBarcode(ParsedBarcode barcode) {
        return barcode.data;
    }

    /** Gives the scanned barcode to the chosen product. */
    public void selectProduct(DrugEntryForm item) {
        item.setBarcode(scannedCode);
    }
}
