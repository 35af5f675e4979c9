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

    public final void setBarcode(String barcode) {
        this.semenBarcode.set(barcode);
    }

    public final void setEjaculate(Long ejaculateId) {
        this.boarEjaculateId.set(ejaculateId);
    }

    public final void setAiBoar(Long aiBoarId) {
        this.aiBoarId.set(aiBoarId);
    }
}
