package app.farm;

import androidx.databinding.ObservableField;

/**
 * Form of a pig action. A pregnancy check: successful or not, the status recorded when it was not, and a remark.
 */
public final class PregnancyRecord extends JsonRecord {
    public final ObservableField<Boolean> successful = new ObservableField<>();
    /** successful under the name the pregnancy-check form's yes/no buttons write. */
    public final ObservableField<Boolean> enabled = successful;

    public final ObservableField<String> unsuccessfulStatus = new ObservableField<>();
    /** unsuccessfulStatus, under the name the pig status screen uses. */
    public final ObservableField<String> status = unsuccessfulStatus;

    public final ObservableField<String> remark = new ObservableField<>();

    /** Records the status only when none is recorded yet, so the first default given wins. */
    public final void setStatusIfUnset(String status) {
        if (unsuccessfulStatus.get() == null) {
            unsuccessfulStatus.set(status);
        }
    }
}
