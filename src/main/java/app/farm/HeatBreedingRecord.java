package app.farm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Form of the heat registration: whether the sow is in heat, whether she is bred now, and a remark.
 */
public final class HeatBreedingRecord extends JsonRecord {
    public final ObservableBoolean inHeat = new ObservableBoolean();

    public final ObservableBoolean breeding = new ObservableBoolean();

    public final ObservableField<String> remark = new ObservableField<>();

    // The names the heat registration table reads: in heat, bred now, and the remark.
    public final ObservableBoolean showValue = inHeat;
    public final ObservableBoolean showUnit = breeding;
    public final ObservableField<String> note = remark;
    /** remark under the names the heat form's remark field reads and writes back. */
    public final ObservableField<String> text = remark;
    public final ObservableField<String> isEmpty = remark;
}
