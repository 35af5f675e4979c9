package app.pigs;

import android.database.Cursor;
import androidx.lifecycle.MutableLiveData;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.Room;
import app.model.state.GroupInfoViewModel;
import app.pig2.PigQuery2;
import app.farm.util.JsonHelpers;

/**
 * Pig list of the selected room, plus room-wide flags for pen balance dates and overfull pens.
 */
public class SowCardListViewModel extends GroupInfoViewModel {
    public final MutableLiveData<Room> balanceLiveData = new MutableLiveData<>();
    public final MutableLiveData<Boolean> balanceAtLiveData = new MutableLiveData<>();
    public final MutableLiveData<Integer> countLiveData = new MutableLiveData<>();
    /** The fields under the names the room screen's binding reads: the room, whether its pens were all balanced lately, and the number of overfull pens. */
    public final MutableLiveData<Room> room = balanceLiveData;
    public final MutableLiveData<Boolean> iconVisible = balanceAtLiveData;
    public final MutableLiveData<Integer> pigCount = countLiveData;

    /** load under the name the room screen calls: the group info of the room's pigs. */
    public final void loadPigs(PigQuery2 query, boolean hasSowGroupIdColumn) {
        load(query, hasSowGroupIdColumn);
    }
    @Override
    public final Model createQuery() {
        return balanceLiveData.getValue();
    }
    @Override
    public final void refresh() {
        Room balance = balanceLiveData.getValue();
        if (balance != null) {
            load(balance.getPigs(), true);
        }
    }
    @Override
    public final void applyCursor(Cursor cursor) {
        super.applyCursor(cursor);
        Room balance = balanceLiveData.getValue();
        if (balance != null) {
            MutableLiveData<Boolean> balanceAt = balanceAtLiveData;
            QueryBuilder pens = balance.getPens();

            // True when no pen has a balance before the cutoff or none at all
            SqlFilter balanceAtFilter = new SqlFilter("balanceAt");
            balanceAtFilter.lessThanTimestamp(JsonHelpers.pastDate(3, 6));

            SqlFilter balanceAtEmptyFilter = new SqlFilter("balanceAt");
            balanceAtEmptyFilter.isNull();
            balanceAtFilter.or(balanceAtEmptyFilter);
            // Publishes true when no pen matches, i.e. every pen has a balance date at or after
            // the cutoff.
            balanceAt.postValue(!pens.having(new SqlFilter[]{balanceAtFilter}).exists());

            // Count the pens holding more pigs than their capacity:
            Integer penCount = balance.getPens()
                .summarizePenPigGroups(false)
                .where("pigGroupInfo_totalCount > pens.capacity", new Object[0])
                .count(null);
            // The count compares each pen's summed pig groups against its capacity.
            countLiveData.postValue(penCount);
        }
    }
}
