package adapter;

import androidx.databinding.ObservableBoolean;
import androidx.lifecycle.MutableLiveData;

import summary.CountMode;

/**
 * State of one vaccination count card of a room or pen: its name, the total pig count, the count
 * shown (vaccinated pigs, or the pigs still to vaccinate, by mode) and whether vaccination is
 * mostly or fully complete.
 */
public final class VaccinationCountCard {
    public final CountMode mode = CountMode.VACCINATED;
    public final MutableLiveData name = new MutableLiveData();
    public final MutableLiveData totalCount = new MutableLiveData();
    public final MutableLiveData shownCount = new MutableLiveData();
    public final ObservableBoolean mostlyComplete = new ObservableBoolean();
    public final ObservableBoolean complete = new ObservableBoolean();
}
