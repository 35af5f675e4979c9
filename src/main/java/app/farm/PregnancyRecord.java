package app.farm;

import androidx.databinding.ObservableField;

/**
 * Form of a pig action. A pregnancy check: successful or not, the status recorded when it was not, and a remark.
 */
public final class PregnancyRecord extends JsonRecord {
    public final ObservableField<Boolean> successful = new ObservableField<>();

    public final ObservableField<String> unsuccessfulStatus = new ObservableField<>();

    public final ObservableField<String> remark = new ObservableField<>();
}
