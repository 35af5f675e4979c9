package app.farm;

import androidx.databinding.ObservableField;

import app.farm.util.JsonHelpers;
import app.model.DrugAdministration;

import java.util.Date;

/**
 * One drug given in a pig action or vaccination: the drug, the quantity, what was read from its
 * package barcode (GTIN, batch and serial number, production and expiry dates), its government code
 * and withdrawal period, a remark and the applicator's metadata (JSON text). It becomes one
 * drugAdministrations row.
 */
public final class DrugEntryForm extends JsonRecord {
    public final ObservableField<Long> drugId = new ObservableField<>();
    /** The drug that drugId picks. */
    public final app.form.ValuePicker<app.model.Drug> drugIdPicker = new app.form.ValuePicker<>(drugId, app.pig2.DatabaseTables.DRUGS);
    /** drugIdPicker under the name the drug entry labels read. */
    public final app.form.ValuePicker<app.model.Drug> drug = drugIdPicker;
    /** The name shown for the entry while no drug is picked. */
    public final ObservableField<String> customName = new ObservableField<>();
    /** The text shown after the drug's name in the entry's label. */
    public final ObservableField<String> label = new ObservableField<>();

    public final ObservableField<Float> quantity = new ObservableField<>();

    public final ObservableField<String> barcode = new ObservableField<>();

    public final ObservableField<String> govCode = new ObservableField<>();
    /** govCode and customName under the names the drug list and drug creation screens read. */
    public final ObservableField<String> registrationCode = govCode;
    public final ObservableField<String> drugName = customName;
    /** The dosage, its unit and the administration route the drug list's entry form clears. */
    public final ObservableField<String> dosage = new ObservableField<>();
    public final ObservableField<String> dosageUnit = new ObservableField<>();
    public final ObservableField<String> administrationRoute = new ObservableField<>();

    public final ObservableField<String> gtin = new ObservableField<>();

    public final ObservableField<String> batch = new ObservableField<>();
    /** batch under the name the drug list's entry form clears. */
    public final ObservableField<String> batchNumber = batch;

    public final ObservableField<String> serial = new ObservableField<>();

    public final ObservableField<Date> expiresOn = new ObservableField<>();

    public final ObservableField<Date> producedOn = new ObservableField<>();

    public final ObservableField<Integer> withdrawalPeriod = new ObservableField<>();

    public final ObservableField<String> remark = new ObservableField<>();
    /** remark and expiresOn under the names the dose input card reads. */
    public final ObservableField<String> note = remark;
    public final ObservableField<Date> expiry = expiresOn;

    public final ObservableField<String> meta = new ObservableField<>();
    /** The fields under the names the drug-administration summary row reads: the chosen drug, the custom name shown when
     * the drug has none, the batch and serial texts and the expiry date. */
    public final app.form.ValuePicker<app.model.Drug> item = drugIdPicker;
    public final ObservableField<String> itemState = customName;
    public final ObservableField<String> itemUnit = batch;
    public final ObservableField<String> itemDate = serial;
    public final ObservableField<Date> itemExpiresOn = expiresOn;
    /** barcode and gtin under the names the drug card reads: a card without a known drug shows what was scanned. */
    public final ObservableField<String> pigId = barcode;
    public final ObservableField<String> eartag = gtin;

    public final void setDrugId(Long drugId) {
        this.drugId.set(drugId);
    }

    /** Written only when the value changes: the dose input's text watcher hands back each rebound text as a new Float. */
    public final void setQuantity(Float quantity) {
        if (!JsonHelpers.equalsNullSafe(this.quantity.get(), quantity)) {
            this.quantity.set(quantity);
        }
    }

    /**
     * Steps the quantity up or down, as the quantity buttons repeat. A null quantity counts as 0
     * and the result never goes below 0. The step grows with the quantity before the change: 1
     * below 50, 5 below 250, 10 below 500, else 50.
     */
    public final void adjustQuantity(boolean increase) {
        Float value = quantity.get();
        float current = value == null ? 0f : value;
        float step = current < 50 ? 1f : (current < 250 ? 5f : (current < 500 ? 10f : 50f));
        float next = increase ? current + step : current - step;
        if (next < 0) {
            next = 0f;
        }
        // Written only when it changes, so stepping down at 0 does not notify observers again.
        if (!JsonHelpers.equalsNullSafe(value, next)) {
            quantity.set(next);
        }
    }

    public final void setBarcode(String barcode) {
        this.barcode.set(barcode);
    }

    /**
     * A new, unsaved drug administration of this entry, created now; the caller adds the pig and
     * what it belongs to.
     */
    public final DrugAdministration createDrugAdministration() {
        DrugAdministration administration = new DrugAdministration();
        administration.setValue(drugId.get(), "drugId");
        administration.setValue(quantity.get(), "quantity");
        administration.setValue(barcode.get(), "barcode");
        administration.setValue(govCode.get(), "drugGovernmentCode");
        administration.setValue(gtin.get(), "drugGtin");
        administration.setValue(batch.get(), "drugBatchNumber");
        administration.setValue(serial.get(), "drugSerialNumber");
        administration.setValue(expiresOn.get(), "drugExpiresOn");
        administration.setValue(producedOn.get(), "drugProducedOn");
        administration.setValue(withdrawalPeriod.get(), "withdrawalPeriod");
        administration.setValue(remark.get(), "remark");
        administration.setValue(meta.get(), "metadata");
        administration.setValue(JsonHelpers.clock.now(), "createdAt");
        return administration;
    }

    /** The name the vaccination code uses for createDrugAdministration. */
    public final DrugAdministration buildRequest() {
        return createDrugAdministration();
    }
}
