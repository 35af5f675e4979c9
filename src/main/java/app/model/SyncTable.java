/*
 * One Model class serves several link and summary tables, chosen by the integer kind. The table
 * name, the entity name and the column set all switch on kind: values 0 to 8 each have their own
 * table, and any other value maps to treatmentsDiseases. summarize fills and saves a kind 0
 * sendTransports row for a transport. It computes the pig counts, weights and birth date range
 * from a grouped pig query, and it reuses the existing row of that transport when there is one.
 */
package app.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;

import java.util.ArrayList;
import java.util.HashMap;

import androidx.lifecycle.e0_2;
import app.db.Attribute;
import app.db.ColumnType;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.databinding.adapters.ViewUtils;
import app.farm.util.JsonHelpers;
import app.pig2.PigQueries;
import app.pig2.PigQuery2;

public final class SyncTable extends Model {
    /**
     * The same names as the kind 0 columns set up in defineAttributes, without _id.
     */
    public static final String[] SUMMARY_COLUMNS = new String[]{"transportId", "totalPigCount", "femalePigCount", "malePigCount", "lowestWeight", "highestWeight", "earliestBornOn", "latestBornOn", "sowCount", "sickCount"};
    // Selects which table this instance maps.
    public final int kind;

    /**
     * kind is assigned before redefineAttributes runs, so the columns are built for this
     * instance's table and not for kind 0.
     */
    public SyncTable(int i) {
        this.kind = i;
        redefineAttributes();
    }

    /**
     * The transport must be saved, because its id keys both the lookup and the row; otherwise
     * IllegalArgumentException is thrown. The result is the saved summary, or null when the save
     * hits an SQLite constraint.
     */
    public static SyncTable summarize(Transport transport) {
        String[] strArr;
        int i;
        if (transport.getId() != null) {
            SyncTable syncTable = new SyncTable(0);
            DatabaseSession openSession = DatabaseManager.openSession();
            // Looks for an existing sendTransports row for this transport. When one exists, its
            // _id is set so the save targets that row; otherwise transportId is set for a new row.
            QueryBuilder query = e0_2.l("sendTransports");
            SqlFilter sqlFilter = new SqlFilter("transportId");
            sqlFilter.equalToValue(transport.getId());
            SqlFilter[] sqlFilters = {sqlFilter};
            ArrayList whereArgs = (ArrayList) query.whereArgs;
            QueryBuilder.appendFilters(query.whereClause, whereArgs, sqlFilters, true);
            Long scalarLongOf = query.scalarLongOf("sendTransports", "_id");
            if (scalarLongOf == null) {
                syncTable.setValue(transport.getId(), "transportId");
            } else {
                syncTable.setValue(scalarLongOf, "_id");
            }
            // Grouped pig figures come from the transport's pig query, extended with the group
            // info columns, and only the first cursor row is read.
            PigQuery2 pigs = transport.getPigs(false);
            strArr = new String[]{"pigGroupInfo_groupInfo_conflictCount"};
            PigQuery2 addGroupInfoColumns = PigQueries.addGroupInfoColumns(pigs, null, strArr);
            Cursor query2 = addGroupInfoColumns.queryFirst(openSession);
            // When the cursor has no row, only the id or transportId is set before saving.
            if (query2.moveToFirst()) {
                int totalCount = query2.getInt(query2.getColumnIndexOrThrow("pigGroupInfo_totalCount"));
                // The total adds the transport's tag count to the pig group total: 12 pigs and 3
                // tags give totalPigCount 15.
                syncTable.setValue(transport.queryTags(false).count(null) + totalCount, "totalPigCount");
                syncTable.setValue(query2.getInt(query2.getColumnIndexOrThrow("pigGroupInfo_femaleCount")), "femalePigCount");
                syncTable.setValue(query2.getInt(query2.getColumnIndexOrThrow("pigGroupInfo_maleCount")), "malePigCount");
                // Birth dates pass through fromUtcMidnight before they are stored in the date
                // columns.
                syncTable.setValue(JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(query2, query2.getColumnIndexOrThrow("pigGroupInfo_earliestBornOn"))), "earliestBornOn");
                syncTable.setValue(JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(query2, query2.getColumnIndexOrThrow("pigGroupInfo_latestBornOn"))), "latestBornOn");
                syncTable.setValue(JsonHelpers.getIntegerFromCursor(query2, query2.getColumnIndexOrThrow("pigGroupInfo_highestWeight")), "highestWeight");
                syncTable.setValue(JsonHelpers.getIntegerFromCursor(query2, query2.getColumnIndexOrThrow("pigGroupInfo_lowestWeight")), "lowestWeight");
                i = query2.getColumnIndexOrThrow("pigGroupInfo_sowCount");
                syncTable.setValue(JsonHelpers.getIntegerFromCursor(query2, i), "sowCount");
                int columnIndexOrThrow = query2.getColumnIndexOrThrow("pigGroupInfo_pigObservationCount");
                // sickCount is taken from the pigObservationCount column of the group info.
                syncTable.setValue(JsonHelpers.getIntegerFromCursor(query2, columnIndexOrThrow), "sickCount");
            }
            // The cursor is closed and the session released before saving, on both the row and the
            // no-row path.
            query2.close();
            openSession.release(false);
            try {
                syncTable.saveOrThrow();
            } catch (SQLiteConstraintException e) {
                syncTable = null;
            }
            return syncTable;
        }
        throw new IllegalArgumentException("Transport has not been persisted yet.");
    }

    /**
     * 0 to 8 each name a table; the default branch covers 9 and any other value, negatives
     * included.
     */
    @Override
    public final String getTableName() {
        String str;
        switch (this.kind) {
            case 0:
                str = "sendTransports";
                break;
            case 1:
                str = "breedingRegistrationConfigurations";
                break;
            case 2:
                str = "feedPigCategories";
                break;
            case 3:
                str = "feedersPens";
                break;
            case 4:
                str = "observationsTreatments";
                break;
            case 5:
                str = "PigGroupPigs";
                break;
            case 6:
                str = "SurveyResultValueChoices";
                break;
            case 7:
                str = "TransportDocumentValueChoices";
                break;
            case 8:
                str = "transportPigs";
                break;
            default:
                str = "treatmentsDiseases";
                break;
        }
        return str;
    }

    /**
     * There is no super call, so each kind gets only the columns of its case. Each putAttribute
     * result is configured and then stored under the next key of the chain.
     */
    @Override
    public final void defineAttributes(HashMap hashMap) {
        String str;
        Attribute attribute;
        Attribute attribute2;
        Attribute attribute3;
        Attribute attribute4;
        Attribute attribute5;
        Attribute attribute6;
        switch (this.kind) {
            // Breeding registration configuration: customerLocationId and breedId are optional
            // references to customerLocations and breeds, next to type and sex.
            case 1:
                ColumnType columnType = ColumnType.Long;
                attribute = new Attribute(columnType);
                new CustomerLocation();
                attribute.setRelation(1, "customerLocations");
                hashMap.put("customerLocationId", attribute);
                hashMap.put("type", new Attribute(32));
                hashMap.put("sex", new Attribute(10));
                ColumnType columnType2 = ColumnType.Long;
                Attribute attribute7 = new Attribute(columnType2);
                new Breed();
                attribute7.setRelation(2, "breeds");
                hashMap.put("breedId", attribute7);
                break;
            // Feed to pig category link: both feedId, which refers to feeds, and pigCategory are
            // required.
            case 2:
                Attribute attribute8 = new Attribute(ColumnType.Long);
                attribute8.required = true;
                new FeedRecord();
                attribute8.setRelation(1, "feeds");
                hashMap.put("feedId", attribute8);
                attribute4 = new Attribute(ColumnType.String);
                attribute4.required = true;
                str = "pigCategory";
                hashMap.put(str, attribute4);
                break;
            // Both feederId and penId are required, and each refers to its table.
            case 3:
                attribute3 = new Attribute(ColumnType.Long);
                attribute3.required = true;
                new FeederRecord();
                attribute3.setRelation(1, "feeders");
                attribute6 = ViewUtils.putAttribute(hashMap, "feederId", attribute3, ColumnType.Long);
                attribute6.required = true;
                new Pen();
                attribute6.setRelation(1, "pens");
                hashMap.put("penId", attribute6);
                break;
            // Both treatmentId and observationId are required references.
            case 4:
                attribute3 = new Attribute(ColumnType.Long);
                attribute3.required = true;
                new Treatment();
                attribute3.setRelation(1, "treatments");
                attribute6 = ViewUtils.putAttribute(hashMap, "treatmentId", attribute3, ColumnType.Long);
                attribute6.required = true;
                new Observation();
                attribute6.setRelation(1, "observations");
                hashMap.put("observationId", attribute6);
                break;
            // groupId and pigId are required references. createdAt is required and indexed, and
            // syncVersion is indexed.
            case 5:
                attribute2 = new Attribute(ColumnType.Long);
                attribute2.required = true;
                new PigGroup();
                attribute2.setRelation(1, "PigGroups");
                attribute5 = ViewUtils.putAttribute(hashMap, "groupId", attribute2, ColumnType.Long);
                attribute5.required = true;
                new Pig();
                attribute5.setRelation(1, "pigs");
                hashMap.put("pigId", attribute5);
                attribute4 = new Attribute(ColumnType.DateTime);
                attribute4.required = true;
                attribute4.indexed = true;
                attribute6 = ViewUtils.putAttribute(hashMap, "createdAt", attribute4, ColumnType.DateTime);
                attribute6.indexed = true;
                str = "syncVersion";
                hashMap.put(str, attribute6);
                break;
            // Survey value choice: both surveyResultValueId and surveyFormFieldChoiceId are
            // required references.
            case 6:
                attribute2 = new Attribute(ColumnType.Long);
                attribute2.required = true;
                new SurveyResultValue();
                attribute2.setRelation(1, "SurveyResultValues");
                attribute5 = ViewUtils.putAttribute(hashMap, "surveyResultValueId", attribute2, ColumnType.Long);
                attribute5.required = true;
                new FormFieldChoice(0);
                attribute5.setRelation(1, "SurveyFormFieldChoices");
                hashMap.put("surveyFormFieldChoiceId", attribute5);
                break;
            // Transport document choice: both transportResultValueId and
            // transportFormFieldChoiceId are required references.
            case 7:
                attribute2 = new Attribute(ColumnType.Long);
                attribute2.required = true;
                new TransportDocumentValue();
                attribute2.setRelation(1, "TransportDocumentValues");
                attribute5 = ViewUtils.putAttribute(hashMap, "transportResultValueId", attribute2, ColumnType.Long);
                attribute5.required = true;
                new FormFieldChoice(1);
                attribute5.setRelation(1, "TransportFormFieldChoices");
                hashMap.put("transportFormFieldChoiceId", attribute5);
                break;
            // transportId and pigId are required. onTailboard is required and defaults to false.
            // syncVersion and createdAt are indexed, while withdrawalPeriodIgnoredAt is not.
            case 8:
                ColumnType columnType3 = ColumnType.Long;
                attribute = new Attribute(columnType3);
                attribute.required = true;
                new Transport();
                attribute.setRelation(1, "transports");
                Attribute putAttribute = ViewUtils.putAttribute(hashMap, "transportId", attribute, columnType3);
                putAttribute.required = true;
                new Pig();
                putAttribute.setRelation(1, "pigs");
                hashMap.put("pigId", putAttribute);
                ColumnType columnType4 = ColumnType.Boolean;
                Attribute attribute9 = new Attribute(columnType4);
                attribute9.required = true;
                attribute9.defaultValue = Boolean.FALSE;
                hashMap.put("onTailboard", attribute9);
                hashMap.put("tailboardGroup", new Attribute(ColumnType.Integer));
                ColumnType columnType5 = ColumnType.DateTime;
                Attribute putAttribute2 = ViewUtils.putAttribute(hashMap, "withdrawalPeriodIgnoredAt", new Attribute(columnType5), columnType5);
                putAttribute2.indexed = true;
                attribute4 = ViewUtils.putAttribute(hashMap, "syncVersion", putAttribute2, columnType5);
                attribute4.indexed = true;
                str = "createdAt";
                hashMap.put(str, attribute4);
                break;
            // transportId is required and unique, so each transport has at most one summary row.
            // The other columns hold the counts, weights and dates that summarize writes.
            case 0:
                ColumnType columnType6 = ColumnType.Long;
                attribute3 = new Attribute(columnType6);
                new Transport();
                attribute3.setRelation(1, "transports");
                attribute3.required = true;
                attribute3.unique = true;
                hashMap.put("transportId", attribute3);
                ColumnType columnType7 = ColumnType.Integer;
                hashMap.put("totalPigCount", new Attribute(columnType7));
                hashMap.put("femalePigCount", new Attribute(columnType7));
                hashMap.put("malePigCount", new Attribute(columnType7));
                ColumnType columnType8 = ColumnType.Date;
                hashMap.put("earliestBornOn", new Attribute(columnType8));
                hashMap.put("latestBornOn", new Attribute(columnType8));
                hashMap.put("lowestWeight", new Attribute(columnType7));
                hashMap.put("highestWeight", new Attribute(columnType7));
                hashMap.put("sowCount", new Attribute(columnType7));
                hashMap.put("sickCount", new Attribute(columnType7));
                break;
            // Reached for kind 9 and any other value. It matches the default table
            // treatmentsDiseases, with required treatmentId and diseaseId.
            default:
                attribute3 = new Attribute(ColumnType.Long);
                attribute3.required = true;
                new Treatment();
                attribute3.setRelation(1, "treatments");
                attribute6 = ViewUtils.putAttribute(hashMap, "treatmentId", attribute3, ColumnType.Long);
                attribute6.required = true;
                new Disease();
                attribute6.setRelation(1, "diseases");
                hashMap.put("diseaseId", attribute6);
                break;
        }
    }

    /**
     * Follows the same kind mapping as getTableName, and its default is also the treatment to
     * disease link.
     */
    @Override
    public final String getEntityName() {
        String str;
        switch (this.kind) {
            case 0:
                str = "SentTransport";
                break;
            case 1:
                str = "breedingRegistrationConfiguration";
                break;
            case 2:
                str = "FeedPigCategory";
                break;
            case 3:
                str = "FeederPen";
                break;
            case 4:
                str = "ObservationTreatment";
                break;
            case 5:
                str = "pigGroupPig";
                break;
            case 6:
                str = "surveyResultValueChoice";
                break;
            case 7:
                str = "transportDocumentValueChoice";
                break;
            case 8:
                str = "TransportPig";
                break;
            default:
                str = "TreatmentDisease";
                break;
        }
        return str;
    }
}
