package app.farm;

import androidx.databinding.ObservableField;

/**
 * Form of a pig action. An abortion registration: its remark.
 */
public final class CullRemarkObservation extends JsonRecord {
    public final ObservableField<String> remark = new ObservableField<>();
}
