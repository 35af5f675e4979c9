/*
 * One finder class serves many tables: modelKind picks which Model newModel builds for each row,
 * and every derived finder passes the kind of the table it targets. Most methods start from this
 * finder's query, add a join or filters, pass the result through ensureTable with the table name,
 * and wrap it in a new PigQuery. Some build on a fresh builder or a shared DatabaseTables query
 * instead. Many public methods are second names that forward to another method here, so chained
 * calls can follow the names that screens use.
 */
package app.pig2;

import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.model.EntityKind;
import app.model.FormFieldChoiceTranslation;
import app.model.FormFieldTranslation;
import app.model.FormTranslation;
import app.model.ParentBreed;
import app.model.Picklist;
import app.model.PicklistPig;
import app.model.PigConflict;
import app.model.PigCulling;
import app.model.PigDisease;
import app.model.PigDistribution;
import app.model.PigDistributionGroup;
import app.model.PigDistributionPig;
import app.model.PigObservation;
import app.model.PigTreatment;
import app.model.SlaughterTransport;
import app.model.SlaughterTransportPig;
import app.model.SowCardCycle;
import app.model.SurveyForm;
import app.model.SurveyFormField;
import app.model.SurveyResult;
import app.model.SurveyResultValue;
import app.model.SyncTable;
import app.model.TailboardWeight;
import app.model.Transport;
import app.model.TransportDocument;
import app.model.TransportDocumentValue;
import app.model.TransportForm;
import app.model.TransportFormField2;

import java.util.ArrayList;

public final class PigQuery extends ModelFinder {
    /**
     * This is read only by newModel. The methods here set it, for example 12 for pigObservations,
     * 3 for picklistPigs, 16 for sowCardCycles and 29 for transports.
     */
    public final int modelKind;

    public PigQuery(FieldRules fieldRules, int modelKind) {
        // Only the rules go to the one-argument super constructor. The kind is kept here, where
        // newModel reads it.
        super(fieldRules);
        this.modelKind = modelKind;
    }

    public static PigQuery forSurveyFormField(long surveyFormFieldId) {
        // Starts from an empty builder rather than this finder's query, so the result carries only
        // the surveyFormFieldId filter. Kind 19 makes each row a FormFieldTranslation.
        QueryBuilder queryBuilder = new QueryBuilder();
        SqlFilter sqlFilter = new SqlFilter("surveyFormFieldTranslations", "surveyFormFieldId");
        sqlFilter.equalToValue(surveyFormFieldId);
        SqlFilter[] sqlFilterArr = {sqlFilter};
        // The where arguments are taken as a list so appendFilters can add the filter's bound
        // value next to the clause text it writes into whereClause.
        ArrayList arrayList = (ArrayList) queryBuilder.whereArgs;
        QueryBuilder.appendFilters(queryBuilder.whereClause, arrayList, sqlFilterArr, true);
        return new PigQuery(ModelFinder.ensureTable(queryBuilder, "surveyFormFieldTranslations"), 19);
    }

    @Override // app.db.ModelFinder
    public final Model newModel() {
        // Kinds 0 to 28 each have a case below. Any other value, such as the 29 the transport
        // filters pass, falls to the default and yields a Transport. Kinds 4 and 11 both give
        // EntityKind, told apart by the argument 2 or 3.
        switch (this.modelKind) {
            case 0:
                return new SyncTable(4);
            case 1:
                return new ParentBreed();
            case 2:
                return new Picklist();
            case 3:
                return new PicklistPig();
            case 4:
                return new EntityKind(2);
            case 5:
                return new PigConflict();
            case 6:
                return new PigCulling();
            case 7:
                return new PigDisease();
            case 8:
                return new PigDistributionGroup();
            case 9:
                return new PigDistribution();
            case 10:
                return new PigDistributionPig();
            case 11:
                return new EntityKind(3);
            case 12:
                return new PigObservation();
            case 13:
                return new PigTreatment();
            case 14:
                return new SlaughterTransport();
            case 15:
                return new SlaughterTransportPig();
            case 16:
                return new SowCardCycle();
            case 17:
                return new FormFieldChoiceTranslation();
            case 18:
                return new SurveyFormField();
            case 19:
                return new FormFieldTranslation();
            case 20:
                return new SurveyForm();
            case 21:
                return new FormTranslation();
            case 22:
                return new SurveyResult();
            case 23:
                return new SurveyResultValue();
            case 24:
                return new TailboardWeight();
            case 25:
                return new TransportDocument();
            case 26:
                return new TransportDocumentValue();
            case 27:
                return new TransportFormField2();
            case 28:
                return new TransportForm();
            default:
                return new Transport();
        }
    }

    public PigQuery filterPigObservationsFinished() {
        // Whatever kind this finder has, the result is a pigObservations finder of kind 12, so its
        // rows become PigObservation.
        return new PigQuery(ModelFinder.ensureTable(having(new SqlFilter[]{androidx.lifecycle.e0_2.z("pigObservations", "finishedAt")}), "pigObservations"), 12);
    }

    public PigQuery filterPigTreatmentsFinished() {
        // Same shape as the observation filter above, but on pigTreatments and with kind 13, so
        // its rows become PigTreatment.
        return new PigQuery(ModelFinder.ensureTable(having(new SqlFilter[]{androidx.lifecycle.e0_2.z("pigTreatments", "finishedAt")}), "pigTreatments"), 13);
    }

    public PigQuery joinPigObservationsByObservations() {
        // Observations is joined first, and only if it is missing, so that the filter on
        // observations.finitude can name that table. The result stays a pigObservations finder.
        return new PigQuery(ModelFinder.ensureTable(ensureObservationsJoined().having(new SqlFilter[]{androidx.lifecycle.e0_2.i("observations", "finitude", "finite")}), "pigObservations"), 12);
    }

    public PigQuery forSowCardCycles(int cycle) {
        SqlFilter sqlFilter = new SqlFilter("sowCardCycles", "cycle");
        sqlFilter.equalToValue(cycle);
        QueryBuilder queryBuilder = having(new SqlFilter[]{sqlFilter});
        // Here the table is set with setTable on the filtered builder rather than through
        // ensureTable. Kind 16 makes each row a SowCardCycle. For example, forSowCardCycles(3)
        // keeps the rows whose cycle equals 3.
        queryBuilder.setTable("sowCardCycles");
        return new PigQuery(queryBuilder, 16);
    }

    public PigQuery forPigObservationsByPig(long pigId) {
        SqlFilter sqlFilter = new SqlFilter("pigObservations", "pigId");
        sqlFilter.equalToValue(pigId);
        // The pigId filter is added through having on this finder's query and returned as a
        // kind-12 finder.
        return new PigQuery(ModelFinder.ensureTable(having(new SqlFilter[]{sqlFilter}), "pigObservations"), 12);
    }

    public PigQuery forSowCardCyclesByPig(long pigId) {
        SqlFilter sqlFilter = new SqlFilter("sowCardCycles", "pigId");
        sqlFilter.equalToValue(pigId);
        QueryBuilder queryBuilder = having(new SqlFilter[]{sqlFilter});
        queryBuilder.setTable("sowCardCycles");
        return new PigQuery(queryBuilder, 16);
    }

    public PigQuery forSurveyResultsSince() {
        SqlFilter sqlFilter = new SqlFilter("SurveyResults", "createdAt");
        // createdAt is compared with the start of today from JsonHelpers, so results from earlier
        // days are left out.
        sqlFilter.greaterThanTimestamp(JsonHelpers.startOfToday());
        return new PigQuery(ModelFinder.ensureTable(having(new SqlFilter[]{sqlFilter}), "SurveyResults"), 22);
    }

    public PigQuery forPicklistPigsByPen(long penId) {
        // pigs is joined on pigs._id = picklistPigs.pigId only when it is not joined yet, which
        // lets calls be chained without adding a second join of the same table. The pen filter
        // then reads pigs.penId.
        FieldRules fieldRules = !hasJoinedTable("pigs") ? innerJoinEq("pigs", "_id", "picklistPigs", "pigId") : this;
        SqlFilter sqlFilter = new SqlFilter("pigs", "penId");
        sqlFilter.equalToValue(penId);
        return new PigQuery(ModelFinder.ensureTable(fieldRules.having(sqlFilter), "picklistPigs"), 3);
    }

    public PigQuery withSurveyFormNames() {
        String[] strArr = new String[2];
        strArr[0] = "SurveyForms.*";
        // The translation builder is ranked by locale and selects the name column, giving the
        // best-ranked name first.
        QueryBuilder queryBuilder = (QueryBuilder) QueryHelpers.translatedQuery("surveyFormTranslations", "name");
        // This filter ties the subquery to the outer SurveyForms row, making it correlated.
        // Without it, every form would get the same name.
        SqlFilter formJoin = androidx.lifecycle.e0_2.j("surveyFormTranslations", "surveyFormId", "SurveyForms", "_id");
        SqlFilter[] sqlFilterArr = {formJoin};
        ArrayList arrayList = (ArrayList) queryBuilder.whereArgs;
        QueryBuilder.appendFilters(queryBuilder.whereClause, arrayList, sqlFilterArr, true);
        // toSql(false) renders the subquery as text so it can be wrapped with LIMIT 1 and aliased
        // in the select list. Each form then gets its first-ranked translated name, or null when
        // it has no translation.
        strArr[1] = "(" + queryBuilder.toSql(false) + " LIMIT 1) AS surveyForm_name_translation";
        return new PigQuery(ModelFinder.ensureTable(selectColumns(null, false, strArr), "SurveyForms"), 20);
    }

    public PigQuery ensureObservationsJoined() {
        // When observations is already joined, this returns itself unchanged, so repeated calls
        // add nothing. The left join keeps pig observations that have no matching observations
        // row.
        if (!hasJoinedTable("observations")) {
            return new PigQuery(ModelFinder.ensureTable(leftJoin("observations", "_id", "pigObservations", "observationId"), "pigObservations"), 12);
        }
        return this;
    }

    /** A new finder over a copy of the pig observations query (all), to build on. */
    public final PigQuery pigObservationQuery() {
        return all();
    }

    /** ensureObservationsJoined under the name the treatment work list calls. */
    public final PigQuery joinObservations() {
        return ensureObservationsJoined();
    }

    public PigQuery joinPigObservationsToObservations() {
        // Observations must be joined first, because joinObservationTranslations matches its
        // translation subquery on observations._id.
        return new PigQuery(ModelFinder.ensureTable(QueryHelpers.joinObservationTranslations(ensureObservationsJoined()), "pigObservations"), 12);
    }

    public PigQuery filterObservationProcessTreatments() {
        // observationProcesses is inner-joined on the shared observationId, with the type filter
        // on treatAfflictions as part of the join. Observations without such a process drop out.
        QueryBuilder queryBuilder = (QueryBuilder) new PigQuery(ModelFinder.ensureTable(innerJoinWhere("observationProcesses", androidx.lifecycle.e0_2.j("observationProcesses", "observationId", "pigObservations", "observationId"), androidx.lifecycle.e0_2.i("observationProcesses", "type", "treatAfflictions")), "pigObservations"), 12);
        SqlFilter sqlFilter = new SqlFilter("observationProcesses", "affliction");
        // A second filter then keeps only the processes whose affliction flag equals true.
        sqlFilter.equalToValue(Boolean.TRUE);
        return new PigQuery(ModelFinder.ensureTable(queryBuilder.having(new SqlFilter[]{sqlFilter}), "pigObservations"), 12);
    }

    public PigQuery sortPicklistPigsByPriority() {
        SqlFilter sqlFilter = new SqlFilter("picklistPigs", "priority");
        // Only picklist pigs whose priority equals 0 are kept; no ordering is added here.
        sqlFilter.equalToValue(0);
        return new PigQuery(ModelFinder.ensureTable(having(new SqlFilter[]{sqlFilter}), "picklistPigs"), 3);
    }

    public PigQuery filterReceivedTransports() {
        // Kind 29 has no case in newModel, so its default builds a Transport for each row.
        return new PigQuery(ModelFinder.ensureTable(having(new SqlFilter[]{androidx.lifecycle.e0_2.i("transports", "type", "receive")}), "transports"), 29);
    }

    public PigQuery filterPicklistPigsByStatus() {
        return new PigQuery(ModelFinder.ensureTable(having(new SqlFilter[]{androidx.lifecycle.e0_2.z("picklistPigs", "status")}), "picklistPigs"), 3);
    }

    public PigQuery filterPicklistPigsSelectedOrForced() {
        // The two filters are combined with orConditions, so a pig is kept when lastScannedAt is
        // set or its status is selected or forced. For example, an unscanned pig with status
        // forced is kept, but an unscanned pig with status rejected is not.
        SqlFilter sqlFilter = new SqlFilter("picklistPigs", "lastScannedAt");
        sqlFilter.negated = true;
        sqlFilter.isNull();
        SqlFilter sqlFilter2 = new SqlFilter("picklistPigs", "status");
        sqlFilter2.inArray(new String[]{"selected", "forced"});
        return new PigQuery(ModelFinder.ensureTable(orConditions(new SqlFilter[]{sqlFilter, sqlFilter2}), "picklistPigs"), 3);
    }

    // Builds the picklist pigs query handed to the picklist constructor.
    private static FieldRules picklistPigsQuery(long picklistId) {
        // This is static because the PigQuery(long) constructor must hand its query to super
        // before any instance exists.
        QueryBuilder queryBuilder = androidx.lifecycle.e0_2.l("picklistPigs");
        SqlFilter sqlFilter = new SqlFilter("picklistPigs", "picklistId");
        sqlFilter.equalToValue(picklistId);
        SqlFilter[] sqlFilterArr = {sqlFilter};
        ArrayList arrayList = (ArrayList) queryBuilder.whereArgs;
        QueryBuilder.appendFilters(queryBuilder.whereClause, arrayList, sqlFilterArr, true);
        return ModelFinder.ensureTable(queryBuilder, "picklistPigs");
    }

    public PigQuery filterSentTransports() {
        SqlFilter sendFilter = androidx.lifecycle.e0_2.i("transports", "type", "send");
        SqlFilter sqlFilter = new SqlFilter("transports", "sentAt");
        sqlFilter.negated = true;
        sqlFilter.isNull();
        // The send-type filter and the non-null check on sentAt go through one having call on the
        // transports finder.
        return new PigQuery(ModelFinder.ensureTable(having(new SqlFilter[]{sendFilter, sqlFilter}), "transports"), 29);
    }

    public void applyBreedParentJoins() {
        // Three parent breed references are handled the same way. For each one, a builder over the
        // shared PARENT_BREEDS query is filtered to rows that pass the e0_2.z filter on the id
        // column and have a non-null sync id. Its set clause then assigns the breeds._id whose
        // syncId equals that row's sync id column.
        QueryBuilder queryBuilder = DatabaseTables.PARENT_BREEDS;
        SqlFilter breedIdFilter = androidx.lifecycle.e0_2.z("parentBreeds", "breedId");
        SqlFilter sqlFilter = new SqlFilter("parentBreeds", "breedSyncId");
        sqlFilter.negated = true;
        sqlFilter.isNull();
        QueryBuilder breedUpdate = queryBuilder.having(new SqlFilter[]{breedIdFilter, sqlFilter});
        QueryBuilder breedLookup = androidx.lifecycle.e0_2.l("breeds");
        breedLookup.appendTableColumns("breeds", false, "_id");
        SqlFilter syncIdJoin = androidx.lifecycle.e0_2.j("breeds", "syncId", "parentBreeds", "breedSyncId");
        SqlFilter[] sqlFilterArr = {syncIdJoin};
        ArrayList arrayList = (ArrayList) breedLookup.whereArgs;
        QueryBuilder.appendFilters(breedLookup.whereClause, arrayList, sqlFilterArr, true);
        // The lookup subquery refers to parentBreeds.breedSyncId of the row being set, so each row
        // gets the breed matching its own sync id.
        breedUpdate.updateSetClause("breedId=(" + breedLookup.toSql(false) + ")");
        // The same steps repeat for motherBreedId, using its own filter, lookup and
        // motherBreedSyncId.
        SqlFilter motherBreedIdFilter = androidx.lifecycle.e0_2.z("parentBreeds", "motherBreedId");
        SqlFilter sqlFilter2 = new SqlFilter("parentBreeds", "motherBreedSyncId");
        sqlFilter2.negated = true;
        sqlFilter2.isNull();
        QueryBuilder motherBreedUpdate = queryBuilder.having(new SqlFilter[]{motherBreedIdFilter, sqlFilter2});
        QueryBuilder motherBreedLookup = androidx.lifecycle.e0_2.l("breeds");
        motherBreedLookup.appendTableColumns("breeds", false, "_id");
        SqlFilter motherSyncIdJoin = androidx.lifecycle.e0_2.j("breeds", "syncId", "parentBreeds", "motherBreedSyncId");
        SqlFilter[] sqlFilterArr2 = {motherSyncIdJoin};
        ArrayList arrayList2 = (ArrayList) motherBreedLookup.whereArgs;
        QueryBuilder.appendFilters(motherBreedLookup.whereClause, arrayList2, sqlFilterArr2, true);
        motherBreedUpdate.updateSetClause("motherBreedId=(" + motherBreedLookup.toSql(false) + ")");
        // The same steps repeat for fatherBreedId, using fatherBreedSyncId.
        SqlFilter fatherBreedIdFilter = androidx.lifecycle.e0_2.z("parentBreeds", "fatherBreedId");
        SqlFilter sqlFilter3 = new SqlFilter("parentBreeds", "fatherBreedSyncId");
        sqlFilter3.negated = true;
        sqlFilter3.isNull();
        QueryBuilder fatherBreedUpdate = queryBuilder.having(new SqlFilter[]{fatherBreedIdFilter, sqlFilter3});
        QueryBuilder fatherBreedLookup = androidx.lifecycle.e0_2.l("breeds");
        fatherBreedLookup.appendTableColumns("breeds", false, "_id");
        SqlFilter fatherSyncIdJoin = androidx.lifecycle.e0_2.j("breeds", "syncId", "parentBreeds", "fatherBreedSyncId");
        SqlFilter[] sqlFilterArr3 = {fatherSyncIdJoin};
        ArrayList arrayList3 = (ArrayList) fatherBreedLookup.whereArgs;
        QueryBuilder.appendFilters(fatherBreedLookup.whereClause, arrayList3, sqlFilterArr3, true);
        fatherBreedUpdate.updateSetClause("fatherBreedId=(" + fatherBreedLookup.toSql(false) + ")");
    }

    /** Its caller (the unsent-transport warning) wants the outgoing transports, as filterSendTransports. */
    public PigQuery withProcessTypes() {
        return filterSendTransports();
    }

    public PigQuery filterSendTransports() {
        return new PigQuery(ModelFinder.ensureTable(having(new SqlFilter[]{androidx.lifecycle.e0_2.i("transports", "type", "send")}), "transports"), 29);
    }

    public PigQuery(long picklistId) {
        // The super call must come first, so the query is built by the static picklistPigsQuery
        // and the kind 0 given there is replaced by 3. Each row then becomes a PicklistPig.
        super(picklistPigsQuery(picklistId), 0);
        this.modelKind = 3;
    }

    /** Whether the table is already part of the query (see hasJoin). */
    /** These pigs whose ear tag, code or breed registry code matches value (PigQuery2.whereIdentifierMatches). */
    public final PigQuery2 whereIdentifierMatches(String value) {
        // The result is a PigQuery2 wrapping this finder with kind 0, so the calls after this one
        // chain on PigQuery2 rather than PigQuery.
        return new PigQuery2(this, 0).whereIdentifierMatches(value);
    }

    public final boolean hasJoinedTable(String table) {
        return hasJoin(table);
    }

    /** Left join of table on table.field = otherTable.otherField (see addLeftJoinEq). */
    public final QueryBuilder leftJoin(String table, String field, String otherTable, String otherField) {
        // addLeftJoinEq returns the rules type, so the result is cast to QueryBuilder so callers
        // can keep building on it.
        return (QueryBuilder) addLeftJoinEq(table, field, otherTable, otherField);
    }

    /**
     * The rows without finishedAt: running pig treatments for the pigTreatments finder (kind 13),
     * open pig observations otherwise.
     */
    public final PigQuery unfinished() {
        // Kind 13 takes the treatments branch. Any other kind, 12 included, gets the
        // pigObservations filter and a kind-12 finder back.
        return this.modelKind == 13 ? filterPigTreatmentsFinished() : filterPigObservationsFinished();
    }

    /** The pig observations of affliction observations (the observations of EntityQuery.afflictionTreatments). */
    public final PigQuery afflictions() {
        SqlFilter observationFilter = new SqlFilter("pigObservations", "observationId");
        // The id list comes from a subquery built on DatabaseTables.EMPTY_TABLE's
        // afflictionTreatments, selecting observations._id. It is not built from this finder's
        // query.
        observationFilter.inSubquery(DatabaseTables.EMPTY_TABLE.afflictionTreatments().addTableColumns("observations", false, "_id"));
        return new PigQuery(ModelFinder.ensureTable(having(new SqlFilter[]{observationFilter}), "pigObservations"), 12);
    }

    /** The pig observations of afflictions (afflictions), under the name the pig details call for the sick mark after active(). */
    public final PigQuery current() {
        return afflictions();
    }

    /** The rows without finishedAt (unfinished), under the name the action list calls. */
    public final PigQuery whereNotFinished() {
        return unfinished();
    }

    /** The ids of the pigs weighed recently (PigQuery2.weighedOnQuery), to be joined as recentWeights. */
    public static QueryBuilder recentWeights() {
        return PigQuery2.weighedOnQuery();
    }

    /** One row per pig (the pig observations grouped by pigId), to be joined onto pigs. */
    public final PigQuery groupedByPig() {
        // Unlike the filters that fix their own kind, this passes on this finder's kind.
        return new PigQuery(ModelFinder.ensureTable(groupedBy("pigObservations", "pigId"), "pigObservations"), this.modelKind);
    }

    /** The same rows as unfinished: treatments and observations still running. */
    public final PigQuery active() {
        return unfinished();
    }

    /** One pig's rows: its sow card cycles for the sowCardCycles finder (kind 16), else its pig observations. */
    public final PigQuery forPig(long pigId) {
        // For example, a kind-16 finder with id 7 gives the sow card cycles of pig 7, while any
        // other kind gives pig 7's observations.
        return this.modelKind == 16 ? forSowCardCyclesByPig(pigId) : forPigObservationsByPig(pigId);
    }

    public final PigQuery forPig(Long pigId) {
        // The Long overloads unbox with longValue, so a null id throws NullPointerException.
        return forPig(pigId.longValue());
    }

    public final PigQuery ofPig(Long pigId) {
        return forPig(pigId.longValue());
    }

    /** The sow card of one cycle (see forSowCardCycles). */
    public final PigQuery forCycle(int cycle) {
        return forSowCardCycles(cycle);
    }

    /** Every row of this finder's table, as a new finder over a copy of the query. */
    public final PigQuery all() {
        // The finder's own kind is kept, so the new finder builds the same Model type.
        return new PigQuery(copy(), this.modelKind);
    }

    /** The pig observations finder as a new finder over a copy of the query (see all). */
    public final PigQuery observations() {
        return all();
    }

    /** A copy of the query as a plain builder. */
    public final QueryBuilder toQuery() {
        return copy();
    }

    /** This finder as a PigQuery (the picklist's pigs are one already). */
    public final PigQuery toPigQuery() {
        return this;
    }
    /** The open pig observations whose process treats an affliction (filterObservationProcessTreatments, unfinished), as the other finders' withTreatedAffliction keep their active rows. */
    public final PigQuery withTreatedAffliction() {
        // filterObservationProcessTreatments returns a kind-12 finder, so the following unfinished
        // call always takes its observations branch.
        return filterObservationProcessTreatments().unfinished();
    }

    /** The rows matching every filter (see having). */
    public final QueryBuilder filter(SqlFilter[] filters) {
        return having(filters);
    }

    /** The translations of one survey form field (see forSurveyFormField). */
    public static PigQuery forFieldTranslations(Long surveyFormFieldId) {
        return forSurveyFormField(surveyFormFieldId.longValue());
    }

    /** The pig observations of afflictions (see afflictions), the first step of a pig's active afflictions. */
    public final PigQuery whereDied() {
        return afflictions();
    }

    /** The observations still open (see unfinished). */
    public final PigQuery whereOpen() {
        return unfinished();
    }

    /** Joins each pig observation's observation and its translated name, to be listed per pig. */
    public final PigQuery groupByPig() {
        return joinPigObservationsToObservations();
    }

    /** One row per value of table.column (table may be null for a bare column). */
    public final PigQuery withPair(String table, String column) {
        // Unlike groupedByPig, the table given to ensureTable is pigObservations whatever table is
        // grouped.
        return new PigQuery(ModelFinder.ensureTable(groupedBy(table, column), "pigObservations"), this.modelKind);
    }
}
