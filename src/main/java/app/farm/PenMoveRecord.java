package app.farm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Form of a pig action. Marking a pig as breeding pig: the pen it moves to.
 */
public final class PenMoveRecord extends JsonRecord implements PenIdSetter {
    public final ObservableField<Long> penId = new ObservableField<>();
    /** Checked when the pig also moves to a pen (the form's check box). */
    public final ObservableBoolean checked = new ObservableBoolean();

    public final void setPenId(long penId) {
        this.penId.set(penId);
    }
}
