package app.farm;

import androidx.databinding.ObservableField;

/**
 * A pig action form that registers against an observation: the chosen observation and a remark.
 */
public interface RegistrableRecord {
    ObservableField<Long> getObservationId();

    ObservableField<String> getRemark();
}
