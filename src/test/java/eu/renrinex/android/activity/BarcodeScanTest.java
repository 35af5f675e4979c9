package eu.renrinex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import app.model.Drug;
import app.model.DrugPackagingUnit;
import app.pigs.BarcodeData;
import app.pigs.DrugInfoViewModel;
import com.google.zxing.BarcodeFormat;
import eu.renrinex.android.AppTestRunner;
import host.camera.BarcodeCamera;
import host.camera.ShadowBarcodeScanning;
import host.secrets.ShadowSecrets;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 22: a drug's barcode in front of the camera reaches the drug scan screen's list, with the drug it belongs to. */
@RunWith(AppTestRunner.class)
@Config(shadows = {ShadowSecrets.class, BarcodeCamera.class, BarcodeCamera.Provider.class, ShadowBarcodeScanning.class})
public class BarcodeScanTest {

    private ScanDrugActivity openScreen() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        return Robolectric.buildActivity(ScanDrugActivity.class).setup().get();
    }

    private static void drugSoldUnder(String gtin) {
        Drug drug = new Drug();
        drug.setValue("Amoxicillin", "name");
        drug.saveOrThrow();
        DrugPackagingUnit unit = new DrugPackagingUnit();
        unit.setValue(drug.getId(), "drugId");
        unit.setValue(gtin, "gtin");
        unit.saveOrThrow();
    }

    private void show(String text, BarcodeFormat format) throws Exception {
        BarcodeCamera.show(text, format);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A plain EAN-13 counts only once it is seen in more than one recent frame; it is then listed under its GTIN. */
    @Test
    public void plainDrugBarcodeIsListedWithItsDrug() throws Exception {
        drugSoldUnder("8712345678906");
        ScanDrugActivity screen = openScreen();

        show("8712345678906", BarcodeFormat.EAN_13);
        assertEquals(0, screen.scannedItems.size());
        show("8712345678906", BarcodeFormat.EAN_13);
        assertEquals(1, screen.scannedItems.size());
        assertEquals("8712345678906", screen.scannedItems.get(0).gtin);
        assertEquals("Amoxicillin", screen.scannedItems.get(0).drug.getName());
    }

    /**
     * A complete GS1 element string (DataMatrix on the package) is listed from its first frame, with batch and expiry;
     * its GTIN-14 finds the drug under the same GTIN as the package's plain EAN-13 does.
     */
    @Test
    public void gs1DrugBarcodeIsListedWithBatchAndExpiry() throws Exception {
        drugSoldUnder("8712345678906");
        ScanDrugActivity screen = openScreen();

        show("01087123456789061725123110ABC123", BarcodeFormat.DATA_MATRIX);
        assertEquals(1, screen.scannedItems.size());
        assertEquals("8712345678906", screen.scannedItems.get(0).gtin);
        assertEquals("Amoxicillin", screen.scannedItems.get(0).drug.getName());
        assertEquals("ABC123", screen.scannedItems.get(0).batchNumber);
        assertEquals("2025-12-31", new java.text.SimpleDateFormat("yyyy-MM-dd").format(screen.scannedItems.get(0).expiryDate));
    }

    /** The GS1 barcode the scan screen hands back finds, for the drug administration form, the drug it listed. */
    @Test
    public void gs1BarcodeFillsTheFormWithTheListedDrug() {
        drugSoldUnder("8712345678906");

        BarcodeData scanned = DrugInfoViewModel.fromBarcode("01087123456789061725123110ABC123");
        assertEquals("Amoxicillin", scanned.drug.getName());
    }
}
