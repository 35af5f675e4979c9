package app.pigs;

import androidx.lifecycle.K_2;
import androidx.lifecycle.c0_2;

import app.model.CustomerLocation;
import app.model.TransportRecipient;
import app.ui2.TransportRecipientSearchFragment;

import N0.n_2;

public class LocationViewModel extends c0_2 {
    public final n_2 locationsLoading = new n_2();
    public final n_2 detailsLoading = new n_2();
    public final n_2 statusLoading = new n_2();
    public final K_2 locationData = new K_2();
    public final K_2 locationDetails = new K_2();
    public final SelectionViewModel3 locationFilter = new SelectionViewModel3();
    public TransportRecipientSearchFragment api;

    public LocationViewModel() {
        this.locationFilter.firstSelection.F(false);
    }

    /**
     * A null recipient sets both the selection result and the details to null.
     */
    public final void loadLocation(TransportRecipient transportRecipient) {
        CustomerLocation customerLocation = null;
        if (transportRecipient != null) {
            customerLocation = new CustomerLocation();
            customerLocation.setValue((String) transportRecipient.getValue("locationName"), "name");
            // name and governmentCode describe the location; the recipient's own name and
            // government code go to the customer fields.
            customerLocation.setValue(transportRecipient.getLocationGovernmentCode(), "governmentCode");
            customerLocation.setValue((String) transportRecipient.getValue("name"), "customerName");
            customerLocation.setValue((String) transportRecipient.getValue("governmentCode"), "customerGovernmentCode");
            customerLocation.setValue((String) transportRecipient.getValue("locationAddress"), "address");
            // Coordinates are always passed as null here.
            customerLocation.updateCoordinates(null, null);
        }
        this.locationFilter.selectionResult.i(customerLocation);
        this.locationDetails.i(transportRecipient);
        n_2 observableBoolean = this.detailsLoading;
        if (observableBoolean.Q) {
            observableBoolean.F(false);
        }
    }
}
