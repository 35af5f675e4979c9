package app.pigs;

import androidx.lifecycle.K_2;
import androidx.lifecycle.ViewModel;

import app.farm.InseminationRecord;
import app.model.CustomerLocation;
import app.pig2.DatabaseTables;

public class DetailViewModel extends ViewModel {
    public final K_2 title = new K_2();
    public final K_2 subtitle = new K_2();
    public final K_2 details = new K_2();

    public InseminationRecord repository;

    /**
     * Fills title with the location's ejaculates and subtitle with all AI boars. Details and
     * repository are not touched.
     */
    public final void setPig(CustomerLocation pig) {
        this.title.k(DatabaseTables.CUSTOMER_LOCATION_EJACULATES.forLocation(pig).toList());
        this.subtitle.k(DatabaseTables.AI_BOARS.toList());
    }
}
