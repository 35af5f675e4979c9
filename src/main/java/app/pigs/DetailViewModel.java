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
    // A new entry is neither being edited nor read-only until a screen says so.
    public final MutableLiveData isEditing = new MutableLiveData(Boolean.FALSE);
    public final MutableLiveData isReadOnly = new MutableLiveData(Boolean.FALSE);
    // The latest insemination of the single selected pig, or null: the details the insemination form's binding shows.
    public final MutableLiveData lastInsemination = details;

    public InseminationRecord repository;

    /**
     * Fills title with whether the location has ejaculates and subtitle with whether there are AI boars (the
     * insemination form's binding reads both as booleans). Details and repository are not touched.
     */
    public final void setPig(CustomerLocation pig) {
        this.title.setValue(!DatabaseTables.CUSTOMER_LOCATION_EJACULATES.forLocation(pig).toList().isEmpty());
        this.subtitle.setValue(!DatabaseTables.AI_BOARS.toList().isEmpty());
    }
}
