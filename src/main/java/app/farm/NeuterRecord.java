package app.farm;

import androidx.databinding.ObservableBoolean;

/**
 * Form of a pig action. Options of the neutering action: full neutering, and whether pigs already (partially) neutered are skipped or included.
 */
public final class NeuterRecord extends JsonRecord {
    public final ObservableBoolean fullNeuter = new ObservableBoolean();

    public final ObservableBoolean skipNeutered = new ObservableBoolean();

    public final ObservableBoolean includePartiallyNeutered = new ObservableBoolean();
}
