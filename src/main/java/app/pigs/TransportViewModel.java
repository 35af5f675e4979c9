/*
 * Holds the figures of a transport being loaded as LiveData and records pigs and tags put on its
 * tailboard. Each recording saves a new transport as a send transport first so it has an id to
 * link to, writes a row with onTailboard set, then passes the transport to a background task on a
 * shared executor through saveTransport. maxTailboardGroup and perPigValue derive values from the
 * database and the stored pig count.
 */
package app.pigs;

import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.Pig;
import app.model.SyncTable;
import app.model.Transport;
import app.pig2.DatabaseTables;
import app.ui4.BackgroundExecutors;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import androidx.databinding.ObservableBoolean;

public class TransportViewModel extends ViewModel {
    /**
     * Static, so every instance submits to the same executor service.
     */
    public static final ExecutorService executor = BackgroundExecutors.INSTANCE.executorService;
    public final MutableLiveData totalWeight = new MutableLiveData();
    public final ObservableBoolean pendingActions = new ObservableBoolean();
    public final MutableLiveData pigCount = new MutableLiveData();
    public final MutableLiveData maleCount = new MutableLiveData();
    public final MutableLiveData femaleCount = new MutableLiveData();
    public final MutableLiveData fullNeuterCount = new MutableLiveData();
    public final MutableLiveData partialNeuterCount = new MutableLiveData();
    public final MutableLiveData weightPerPig = new MutableLiveData();
    public final MutableLiveData tailboardWeight = new MutableLiveData();
    public final MutableLiveData tailboardGroup = new MutableLiveData();
    // The group number the next tailboard weighing gets; empty until the first group is finished.
    public final MutableLiveData tailboardGroupCounter = new MutableLiveData();
    public final MutableLiveData capacityLeft = new MutableLiveData();
    /** The number of the tailboard group just finished, once per finished group (a SingleUseValue). */
    public final MutableLiveData finishedTailboardGroup = new MutableLiveData();
    public final MutableLiveData loadedCount = new MutableLiveData();
    public Transport transport;

    public final void recordPigLoad(Pig pig) {
        // An unsaved transport cannot already hold the pig, so only a saved one is checked; a pig
        // already on it is skipped without writing anything.
        if (transport.isNew()) {
            transport.put("send", "type");
            transport.saveOrThrow();
        } else if (transport.hasPig(pig)) {
            return;
        }
        SyncTable syncTable = new SyncTable(8);
        Long id = pig.getId();
        // getClass() on a null id throws NullPointerException before the row is built, so the pig
        // must already be saved.
        id.getClass();
        syncTable.put(id, "pigId");
        Long id2 = transport.getId();
        id2.getClass();
        syncTable.put(id2, "transportId");
        syncTable.put(Boolean.TRUE, "onTailboard");
        syncTable.saveOrThrow();
        saveTransport();
    }

    /**
     * Divides by the current pigCount value, dropping the remainder: 500 over 4 gives 125. Null
     * when the total is null or the count is null or 0.
     */
    public final Integer perPigValue(Integer total) {
        if (total != null) {
            Integer num = (Integer) pigCount.getValue();
            if (num != null && num.intValue() != 0) {
                return Integer.valueOf(total.intValue() / num.intValue());
            }
        }
        return null;
    }

    /**
     * Null for a missing or unsaved transport. The highest group of its pigs and of its tags is
     * returned.
     */
    public final Integer maxTailboardGroup() {
        Integer result;
        Transport transport = this.transport;
        if (transport != null && !transport.isNew()) {
            FieldRules joined = DatabaseTables.TRANSPORTS.leftJoin("transportPigs", "transportId", "transports", "_id")
                    .leftJoin("transportTags", "transportId", "transports", "_id");
            SqlFilter idFilter = new SqlFilter("transports", "_id");
            idFilter.equalToValue(transport.getId());
            SqlFilter[] filters = {idFilter};
            QueryBuilder query = (QueryBuilder) joined;
            ArrayList args = (ArrayList) query.whereArgs;
            // restrict the joined query to this transport
            QueryBuilder.appendFilters(query.whereClause, args, filters, true);
            // Takes the higher of the pig and tag maxima, each 0 when absent, and turns 0 into
            // null: pigs up to group 3 and no tags gives 3, no groups at all gives null.
            result = query.scalarInt("NULLIF(MAX(IFNULL(MAX(transportPigs.tailboardGroup), 0), IFNULL(MAX(transportTags.tailboardGroup), 0)), 0)");
        } else {
            result = null;
        }
        return result;
    }

    /**
     * Puts a loose tag row (a tag without a known pig) on the transport's tailboard, saving a new
     * transport first, and reloads the figures; false for a tag number that is not valid.
     */
    public final boolean addTag(String tagNumber) {
        // A null transport or a name Pig.isValidName rejects returns false before anything is
        // saved.
        if (transport == null || !Pig.isValidName(tagNumber)) {
            return false;
        }
        if (transport.isNew()) {
            transport.put("send", "type");
            transport.saveOrThrow();
        }
        // The row holds only the tag number and transport, not a pig id.
        app.model.EntityKind transportTag = new app.model.EntityKind(4);
        transportTag.setValue(tagNumber, "tagNumber");
        transportTag.setValue(transport.getId(), "transportId");
        transportTag.setValue(true, "onTailboard");
        transportTag.saveOrThrow();
        saveTransport();
        return true;
    }

    public final void saveTransport() {
        Transport transport = this.transport;
        // Without a transport nothing is submitted; otherwise the task runs off the caller's
        // thread, so this returns before the task finishes.
        if (transport != null) {
            executor.submit(new TransportCountsLoader(this, transport));
        }
    }
}
