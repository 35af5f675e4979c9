package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.farm.InseminationRecord;
import app.model.CustomerLocation;
import app.pig2.DatabaseTables;

public class DetailViewModel extends ViewModel {
    public final MutableLiveData title = new MutableLiveData();
    public final MutableLiveData subtitle = new MutableLiveData();
    public final MutableLiveData details = new MutableLiveData();

    public InseminationRecord repository;

    /**
     * Fills title with the location's ejaculates and subtitle with all AI boars. Details and
     * repository are not touched.
     */
    public final void setPig(CustomerLocation pig) {
        this.title.setValue(DatabaseTables.CUSTOMER_LOCATION_EJACULATES.forLocation(pig).toList());
        this.subtitle.setValue(DatabaseTables.AI_BOARS.toList());
    }
}
