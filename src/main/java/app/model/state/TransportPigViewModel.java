/*
 * Group info for the pigs of one transport. refresh rereads a persisted transport and calls
 * loadTransportPigs, which posts the name to show and builds the query passed to the base load for
 * the group info task. For a sent transport, the query joins a stored summary subquery, and
 * applyCursor reads those summary values through the reused SyncTable. For an unsent transport,
 * the query counts the linked pigs plus the transport's tags, and applyCursor falls back to the
 * base column reader. While transport is null, refresh does nothing and createQuery returns null.
 */
package app.model.state;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.helpers.AppHelper;

import app.model.SyncTable;
import app.model.Transport;

import app.pig2.DatabaseTables;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;

import java.util.ArrayList;
import java.util.Date;

public class TransportPigViewModel extends GroupInfoViewModel {

    /**
     * One reused model: each sent-transport row is loaded into it before its values are read, so
     * its contents are those of the last row applied.
     */
    public final SyncTable query = new SyncTable(0);
    public Transport transport;

    public final MutableLiveData customerName = new MutableLiveData();

    /**
     * Chooses whether customerName holds the customer location's name or the transport's display
     * name.
     */
    public boolean useCustomerName;

    @Override
    public final Model createQuery() {
        return transport;
    }

    @Override
    public final void applyCursor(Cursor result) {
        boolean hasSendTransports;
        // getColumnIndex returns -1 when the cursor has no sentAt column. Only then does the
        // current transport decide.
        int columnIndex = result.getColumnIndex("sentAt");
        if (columnIndex > -1) {
            hasSendTransports = !result.isNull(columnIndex);
        } else {
            Transport current = this.transport;
            hasSendTransports = current != null && current.getSentAt() != null;
        }

        if (hasSendTransports) {
            Model query = this.query;
            query.loadFromCursor(result);
            // The sent summary's field names differ from the base columns. For example, its
            // sickCount fills pigObservationCount.
            totalCount.postValue((Integer) query.getValue("totalPigCount"));
            maleCount.postValue((Integer) query.getValue("malePigCount"));
            femaleCount.postValue((Integer) query.getValue("femalePigCount"));
            lowestWeight.postValue((Integer) query.getValue("lowestWeight"));
            highestWeight.postValue((Integer) query.getValue("highestWeight"));
            sowCount.postValue((Integer) query.getValue("sowCount"));
            pigObservationCount.postValue((Integer) query.getValue("sickCount"));
            setBornOnRange((Date) query.getValue("earliestBornOn"), (Date) query.getValue("latestBornOn"));
        } else {
            super.applyCursor(result);
        }
    }

    @Override
    public final void refresh() {
        Transport current = this.transport;
        if (current == null) return;
        // Only a persisted transport is reread before loading. An unsaved one loads with its
        // in-memory values.
        if (current.isPersisted()) {
            current.refreshOrThrow();
        }
        loadTransportPigs(current);
    }

    public final void loadTransportPigs(Transport transport) {
        final boolean useCustomerName = this.useCustomerName;
        LiveData customerNameLive = this.customerName;
        if (useCustomerName) {
            Model customerLocation = transport.getCustomerLocation();
            ((MutableLiveData) customerNameLive).postValue(customerLocation == null ? null : (String) customerLocation.getValue("customerName"));
        } else {
            ((MutableLiveData) customerNameLive).postValue(AppHelper.getTransportDisplayName(transport, useCustomerName));
        }
        // The same sentAt test as in applyCursor picks which of the two queries is built.
        boolean isSentTransport = transport.getSentAt() != null;
        if (isSentTransport) {
            final QueryBuilder sendTransportsTable = DatabaseTables.TRANSPORTS;
            final String resultSetId = "sendTransports";
            final String transportIdColumnName = "transportId";
            // Subquery over the sendTransports result set with the summary columns plus
            // transportId. The inner join on transports._id gives each transport row its stored
            // summary.
            QueryBuilder sendTransportsQuery = new QueryBuilder(resultSetId, true, SyncTable.SUMMARY_COLUMNS);
            sendTransportsQuery.appendTableColumns((String) null, false, transportIdColumnName);
            sendTransportsQuery.setTable(resultSetId);
            FieldRules joined = sendTransportsTable
                    .innerJoinSubqueryEq(
                            sendTransportsQuery,
                            resultSetId,
                            transportIdColumnName,
                            "transports",
                            "_id");
            SqlFilter transportFilter = new SqlFilter("transports", "_id");
            // Restricts the joined rows to this transport's id.
            transportFilter.equalToValue(transport.getId());
            SqlFilter[] filters = {transportFilter};
            QueryBuilder sendTransports = (QueryBuilder) joined;
            ArrayList whereArgs = (ArrayList) sendTransports.whereArgs;
            QueryBuilder.appendFilters(sendTransports.whereClause, whereArgs, filters, true);
            // The left join to pigs uses a condition that never holds, so every pigs column is
            // null. The query keeps the pig-based shape the group info load expects while the
            // counts come from the summary.
            FieldRules pigsQuery = sendTransports.addLeftJoinWhere("pigs", SqlFilter.create("1=0"));
            load(new PigQuery2(ModelFinder.ensureTable(pigsQuery, "pigs"), 0), false);
            return;
        }
        // The tags join as one row per transport that holds their count, so that a transport with
        // several tags does not repeat each of its pig rows once per tag.
        QueryBuilder tagCounts = new QueryBuilder();
        tagCounts.setTable("transportTags");
        tagCounts.addGroupBy("transportTags", "transportId");
        tagCounts.appendTableColumns("transportTags", false, "transportId");
        tagCounts.appendTableColumns(null, false, "COUNT(transportTags._id) tagCount");
        // Transports left-join their transportPigs rows, the per-transport tag count and each
        // linked pig, so a transport without pigs or tags still yields a row.
        FieldRules transportPigsTable = ((QueryBuilder) ((QueryBuilder) DatabaseTables.TRANSPORTS
                .addLeftJoinEq("transportPigs", "transportId", "transports", "_id"))
                .addLeftJoinSubqueryEq(tagCounts, "transportTags", "transportId", "transports", "_id"))
                .addLeftJoinEq("pigs", "_id", "transportPigs", "pigId");
        SqlFilter transportFilter = new SqlFilter("transports", "_id");
        transportFilter.equalToValue(transport.getId());
        SqlFilter[] filters = {transportFilter};
        QueryBuilder transportPigsQuery = (QueryBuilder) transportPigsTable;
        ArrayList whereArgs = (ArrayList) transportPigsQuery.whereArgs;
        // Restricts the rows to this transport's id before the pig-or-tag condition is added.
        QueryBuilder.appendFilters(transportPigsQuery.whereClause, whereArgs, filters, true);

        // Count rows that have either a pig or a tag
        SqlFilter pigIdFilter = new SqlFilter("pigs", "_id");
        pigIdFilter.negated = true;
        pigIdFilter.isNull();
        SqlFilter tagIdFilter = new SqlFilter("transportTags", "transportId");
        tagIdFilter.negated = true;
        tagIdFilter.isNull();
        // The two filters are negated null checks joined by or, so a row stays when it has a pig
        // id or a tag-count transportId.
        transportPigsQuery.or(pigIdFilter, tagIdFilter);

        // Each pig counts once, however often the affliction join repeats its row, and the
        // transport's tags are added to them.
        QueryBuilder countQuery = transportPigsQuery
                .addTableColumns((String) null, false, "COUNT(DISTINCT pigs._id) + IFNULL(MAX(transportTags.tagCount), 0) pigGroupInfo_totalCount");
        // The total column this query already computes is named in the array passed with it. false
        // is passed for hasSowGroupIdColumn.
        load(PigQueries.addGroupInfoColumns(new PigQuery2(ModelFinder.ensureTable(countQuery, "pigs"), 0), null, new String[]{"pigGroupInfo_totalCount"}), false);

    }

}
