/*
 * Holds loading flags and the chosen transport recipient for a location picker, and converts that
 * recipient into a CustomerLocation for locationFilter. loadLocation posts both the converted
 * location and the raw recipient, then ends the details load.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.model.CustomerLocation;
import app.model.TransportRecipient;
import app.ui2.TransportRecipientSearchFragment;
import androidx.databinding.ObservableBoolean;


public class LocationViewModel extends ViewModel {
    public final ObservableBoolean locationsLoading = new ObservableBoolean();
    public final ObservableBoolean detailsLoading = new ObservableBoolean();
    public final ObservableBoolean statusLoading = new ObservableBoolean();
    public final MutableLiveData locationData = new MutableLiveData();
    public final MutableLiveData locationDetails = new MutableLiveData();
    public final SelectionViewModel3 locationFilter = new SelectionViewModel3();
    public TransportRecipientSearchFragment api;
    /** The recipient search's options; choosing no recipient is allowed unless turned off here. */
    public final RecipientSearchSettings settings = new RecipientSearchSettings();

    public static final class RecipientSearchSettings {
        public boolean allowEmptySelection = true;
    }

    /**
     * Clears locationFilter's firstSelection flag before any screen binds to it.
     */
    public LocationViewModel() {
        this.locationFilter.firstSelection.set(false);
    }

    public final void loadLocation(TransportRecipient transportRecipient) {
        CustomerLocation customerLocation = null;
        // A null recipient posts null to both holders, clearing the selection. Otherwise the
        // recipient's location fields become the location's own fields and its customer fields are
        // stored under customer names; for example, the recipient's governmentCode becomes
        // customerGovernmentCode.
        if (transportRecipient != null) {
            customerLocation = new CustomerLocation();
            customerLocation.setValue((String) transportRecipient.getValue("locationName"), "name");
            customerLocation.setValue(transportRecipient.getLocationGovernmentCode(), "governmentCode");
            customerLocation.setValue((String) transportRecipient.getValue("name"), "customerName");
            customerLocation.setValue((String) transportRecipient.getValue("governmentCode"), "customerGovernmentCode");
            customerLocation.setValue((String) transportRecipient.getValue("locationAddress"), "address");
            customerLocation.updateCoordinates(null, null);
        }
        // postValue delivers on the main thread later, so detailsLoading, which is cleared
        // synchronously below, can turn false before observers see the new values.
        this.locationFilter.selectionResult.postValue(customerLocation);
        this.locationDetails.postValue(transportRecipient);
        ObservableBoolean observableBoolean = this.detailsLoading;
        if (observableBoolean.get()) {
            observableBoolean.set(false);
        }
    }
}
