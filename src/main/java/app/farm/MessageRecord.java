package app.farm;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

/**
 * Form of a pig action. A note on a pig: the text, whether it is important, and the type of entity it is noted on.
 */
public final class MessageRecord extends JsonRecord {
    public final ObservableField<String> message = new ObservableField<>();

    public final ObservableBoolean important = new ObservableBoolean();

    public final ObservableField<String> notableType = new ObservableField<>();
}
