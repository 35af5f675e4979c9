package app.farm;

import androidx.databinding.ObservableBoolean;

/**
 * Form of a pig action. Options of the neutering action: full neutering, and whether pigs already (partially) neutered are skipped or included.
 */
public final class NeuterRecord extends JsonRecord {
    public final ObservableBoolean fullNeuter = new ObservableBoolean();

    public final ObservableBoolean skipNeutered = new ObservableBoolean();

    public final ObservableBoolean includePartiallyNeutered = new ObservableBoolean();

    // The same options under the names the neuter form and its menu use.
    public final ObservableBoolean neutered = fullNeuter;
    public final ObservableBoolean neuterAll = fullNeuter;
    public final ObservableBoolean ignoreFemales = skipNeutered;
    public final ObservableBoolean neuterPartials = includePartiallyNeutered;
}
