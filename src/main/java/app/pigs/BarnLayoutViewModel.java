/*
 * Computes totals for the session's current customer location and publishes them through LiveData
 * fields for data binding. loadLayout reads the location from the session, then sets the location
 * and the count of all customer locations. With a location, it counts barns, rooms and pens scoped
 * to it, the pens passing the RFID filter, and whether any pig sits in those pens. Without one, it
 * resets those values to zero and hasPigs to false. Every value is written with setValue, so
 * loadLayout must run on the main thread.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.renrinex.android.CurrentBarnLayoutActivity;

import java.util.ArrayList;

import app.db.FieldRules;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.ui4.PenReminderKind;

public class BarnLayoutViewModel extends ViewModel {
    public final MutableLiveData location = new MutableLiveData();
    /**
     * Filled by loadLayout with the count of every CUSTOMER_LOCATIONS row, whichever location is
     * current.
     */
    public final MutableLiveData animalCount = new MutableLiveData(Integer.valueOf(0));
    public final MutableLiveData barnCount = new MutableLiveData(Integer.valueOf(0));
    public final MutableLiveData roomCount = new MutableLiveData(Integer.valueOf(0));
    public final MutableLiveData penCount = new MutableLiveData(Integer.valueOf(0));
    public final MutableLiveData pigCount = new MutableLiveData(Integer.valueOf(0));
    public final MutableLiveData hasPigs = new MutableLiveData();
    /** Number of customer locations the user has (set by the confirm step). */
    public final MutableLiveData locationCount = new MutableLiveData();
    /** hasPigs under the name the order detail binding reads: it hides the totals card. */
    public final MutableLiveData summaryHidden = hasPigs;

    public final void loadLayout(CurrentBarnLayoutActivity currentBarnLayoutActivity) {
        Model customerLocation = PenReminderKind.session.getCurrentLocation(currentBarnLayoutActivity);
        this.location.setValue(customerLocation);
        this.animalCount.setValue(DatabaseTables.CUSTOMER_LOCATIONS.count(null));
        MutableLiveData hasPigsLive = this.hasPigs;
        MutableLiveData pigCountLive = this.pigCount;
        MutableLiveData penCountLive = this.penCount;
        MutableLiveData roomCountLive = this.roomCount;
        MutableLiveData barnCountLive = this.barnCount;
        if (customerLocation != null) {
            // A single filter, barns.customer_location_id equal to the current location's id,
            // scopes the barn count and, through the join below, the room count.
            SqlFilter sqlFilter = new SqlFilter("barns", "customer_location_id");
            sqlFilter.equalToValue(customerLocation.getId());
            barnCountLive.setValue(DatabaseTables.BARNS.having(new SqlFilter[]{sqlFilter}).count(null));
            // Rooms are inner-joined to barns on barns._id = rooms.barnId, so the barn filter can
            // be appended to the room query's where clause and arguments.
            FieldRules roomsJoin = DatabaseTables.ROOMS.innerJoinEq("barns", "_id", "rooms", "barnId");
            SqlFilter[] filters = {sqlFilter};
            QueryBuilder rooms = (QueryBuilder) roomsJoin;
            ArrayList whereArgs = (ArrayList) rooms.whereArgs;
            QueryBuilder.appendFilters(rooms.whereClause, whereArgs, filters, true);
            roomCountLive.setValue(rooms.count(null));
            PenQuery penQuery = DatabaseTables.PENS;
            penCountLive.setValue(penQuery.filterByBarnLocation(customerLocation.getId()).count(null));
            // Starts from the same location-scoped pen query and narrows it further with
            // filterPensWithRfid before counting.
            pigCountLive.setValue(penQuery.filterByBarnLocation(customerLocation.getId()).filterPensWithRfid().count(null));
            // True when at least one pigs row joins to a pen of this location through pigs.penId =
            // pens._id.
            hasPigsLive.setValue(((QueryBuilder) penQuery.filterByBarnLocation(customerLocation.getId()).innerJoinEq("pigs", "penId", "pens", "_id")).exists());
            return;
        }
        // With no location nothing can be scoped, so the fields show 0 and false rather than
        // values left over from an earlier location.
        barnCountLive.setValue(0);
        roomCountLive.setValue(0);
        penCountLive.setValue(0);
        pigCountLive.setValue(0);
        hasPigsLive.setValue(Boolean.FALSE);
    }
}
