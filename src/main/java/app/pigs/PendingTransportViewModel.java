/*
 * Narrows a LiveData list of PigRecord entries to those still inside their withdrawal period and
 * tied to a given pig, selection or transport. A record counts as active only while the time from
 * JsonHelpers.clock is strictly before its withdrawalPeriodEnd, so at the exact end instant it is
 * dropped. Each filter runs one database existence query per active record, so cost grows with the
 * list. A null entries value gives an empty immutable list or false.
 */
package app.pigs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import eu.renrinex.android.PigSelection;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import app.api.PigRecord;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.model.Pig;
import app.model.Transport;
import app.farm.util.JsonHelpers;

public class PendingTransportViewModel extends ViewModel {

    public final MutableLiveData<Boolean> loading = new MutableLiveData<>(false);

    public final MutableLiveData selected = new MutableLiveData(null);

    /**
     * Unset until something fills it; each reader treats null as no records.
     */
    public final MutableLiveData<List> entries = new MutableLiveData<>();
    /** The message shown instead of the entries when they cannot be looked up (no customer location). */
    public final MutableLiveData errorMessage = new MutableLiveData();

    /**
     * Keeps active records whose pigId equals the syncId of some pig in the selection's query,
     * preserving the order of entries.
     */
    public final List filterBySelection(PigSelection selection) {
        ArrayList arrayList = new ArrayList();
        List list = this.entries.getValue();
        if (list == null) {
            return Collections.emptyList();
        } else {
            for (Object pigRecord2 : list) {
                PigRecord pigRecord = (PigRecord) pigRecord2;
                if (JsonHelpers.clock.now().before(pigRecord.withdrawalPeriodEnd)) {
                    QueryBuilder model = selection.getModel();
                    // A new filter for each record binds that record's pigId to pigs.syncId.
                    SqlFilter filter = new SqlFilter("pigs", "syncId");
                    filter.equalToValue(pigRecord.pigId);
                    if (model.having(new SqlFilter[]{filter}).exists()) {
                        arrayList.add(pigRecord);
                    }
                }
            }
            return arrayList;
        }
    }

    /**
     * A pig with no syncId cannot match and gives false; otherwise the loop stops at the first
     * active record with the same pigId.
     */
    public final boolean hasActiveRecord(Pig pig) {
        String syncId = pig.getSyncId();
        if (syncId != null) {
            List list = entries.getValue();
            if (list != null) {
                Iterator it = list.iterator();
                while (true) {
                    if (it.hasNext()) {
                        PigRecord record = (PigRecord) it.next();
                        if (syncId.equals(record.pigId) && JsonHelpers.clock.now().before(record.withdrawalPeriodEnd)) {
                            return true;
                        }
                    } else {
                        break;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Matches each active record to the transport first by tag number, then by the transport's
     * linked pigs, and keeps the record if either query finds a row.
     */
    public final List filterByTag(Transport transport) {
        List list = entries.getValue();
        if (list == null) {
            return Collections.emptyList();
        }
        ArrayList arrayList = new ArrayList();
        for (Object entry : list) {
            PigRecord record = (PigRecord) entry;
            if (!JsonHelpers.clock.now().before(record.withdrawalPeriodEnd)) {
                continue;
            }
            QueryBuilder tagQuery = transport.queryTags(true);
            SqlFilter tagFilter = new SqlFilter("tagNumber");
            tagFilter.equalToValue(record.tagNumber);
            if (!tagQuery.having(new SqlFilter[]{tagFilter}).exists()) {
                // No matching tag: fall back to the pigs linked to the transport
                FieldRules join = transport.queryPigs(true).innerJoinEq("pigs", "_id", "transportPigs", "pigId");
                SqlFilter pigFilter = new SqlFilter("pigs", "syncId");
                pigFilter.equalToValue(record.pigId);
                SqlFilter[] filters = {pigFilter};
                // The cast assumes innerJoinEq returns a QueryBuilder. The syncId filter is then
                // added to its where clause and argument list in place rather than through having.
                QueryBuilder pigQuery = (QueryBuilder) join;
                ArrayList arguments = (ArrayList) pigQuery.whereArgs;
                QueryBuilder.appendFilters(pigQuery.whereClause, arguments, filters, true);
                if (!pigQuery.exists()) {
                    continue;
                }
            }
            arrayList.add(record);
        }
        return arrayList;
    }
}
