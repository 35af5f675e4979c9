package app.farm;

import androidx.databinding.ObservableField;

import java.util.Date;

/**
 * Form of a pig action. An insemination of a sow: the date and the type, natural (the boar) or
 * artificial (a boar ejaculate, or an AI boar with its code and semen breed), and the semen
 * barcode scanned.
 */
public final class InseminationRecord extends JsonRecord {
    public final ObservableField<Date> inseminatedOn = new ObservableField<>();

    public final ObservableField<String> type = new ObservableField<>();

    public final ObservableField<Long> boarId = new ObservableField<>();

    public final ObservableField<Long> boarEjaculateId = new ObservableField<>();

    public final ObservableField<Long> aiBoarId = new ObservableField<>();

    public final ObservableField<String> aiBoarCode = new ObservableField<>();

    public final ObservableField<Long> semenBreedId = new ObservableField<>();

    public final ObservableField<String> semenBarcode = new ObservableField<>();

    // The same fields under the names the insemination screens and their bindings use.
    public final ObservableField<Date> inseminationDate = inseminatedOn;
    public final ObservableField<Long> boar = boarId;
    public final ObservableField<Long> ejaculate = boarEjaculateId;
    public final ObservableField<Long> aiBoar = aiBoarId;
    public final ObservableField<String> boarCode = aiBoarCode;
    public final ObservableField<Long> breed = semenBreedId;
    /** The semen breed chosen in the breed list (semenBreedId). */
    public final ObservableField<Long> selection = semenBreedId;
    public final ObservableField<String> barcode = semenBarcode;

    /** The records the ids pick, read from their tables. */
    public final app.form.ValuePicker<app.model.AiBoar> aiBoarResolver = new app.form.ValuePicker<>(aiBoarId, app.pig2.DatabaseTables.AI_BOARS);
    public final app.form.ValuePicker<app.model.BoarEjaculate> ejaculateLink = new app.form.ValuePicker<>(boarEjaculateId, app.pig2.DatabaseTables.BOAR_EJACULATES);
    public final app.form.ValuePicker<app.model.Breed> breedResolver = new app.form.ValuePicker<>(semenBreedId, app.pig2.DatabaseTables.BREEDS);

    public final void setBarcode(String barcode) {
        this.semenBarcode.set(barcode);
    }

    public final void setEjaculate(Long ejaculateId) {
        this.boarEjaculateId.set(ejaculateId);
    }

    public final void setAiBoar(Long aiBoarId) {
        this.aiBoarId.set(aiBoarId);
    }

    /** The matched ejaculate (or null to clear it), as the code watcher sets it. */
    public final void setEjaculateId(Long ejaculateId) {
        this.boarEjaculateId.set(ejaculateId);
    }

    /** The matched AI boar (or null to clear it), as the code watcher sets it. */
    public final void setBoarId(Long aiBoarId) {
        this.aiBoarId.set(aiBoarId);
    }
}
