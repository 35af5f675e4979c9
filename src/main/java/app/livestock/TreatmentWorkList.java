/*
 * Lists pigs with active treatments. baseQuery finds, for each unfinished pig treatment, the next
 * step not yet administered and times it from the first administration. The pen and room views
 * aggregate those pigs with drug and observation names. The due time follows the same expression
 * as plannedEventSql, and pigs with an observation row but no pending step, as well as postponed
 * pigs, are also kept. isAvailable hides the list when PigTreatmentSync.createIfEligible returns a
 * value for the pig, or when no treatment has more than one step.
 */
package app.livestock;

import eu.renrinex.android.R;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.databinding.text.PigTreatmentSync;

import app.farm.util.JsonHelpers;

import app.model.CustomerLocation;

import app.pig2.DatabaseTables;
import app.pig2.PenQuery;
import app.pig2.PigQueries;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;
import app.pig2.RoomQuery;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.List;

public final class TreatmentWorkList extends WorkItem {
	/**
	 * Passed to whereCustomerLocation in baseQuery and used in isAvailable as an id for a
	 * CUSTOMER_LOCATIONS lookup.
	 */
	public final Long pigId;

	public TreatmentWorkList(Long pigId) {
		this.pigId = pigId;
	}

	@Override
	public final String plannedEventSql() {
		// The same expression the baseQuery where clause starts from, before its early margin is
		// subtracted; the step interval sum is multiplied by 1000 before being added to the start
		// time.
		return "treatment_startedAt+(treatmentStep_interval_sum*1000)";
	}

	@Override
	public final PlannedInfo parseRow(Cursor row) {
		return readPlanned(row, true);
	}

	/**
	 * Reduces any pig query to its pig _id values and joins pigs to them as pigFilter. It then
	 * adds group info columns plus from.column and groups by that column, giving one row per
	 * distinct pen or room value.
	 */
	public static QueryBuilder joinPigInfo(FieldRules query, String from, String column) {
		QueryBuilder result = PigQueries.addGroupInfoColumns(
			new PigQuery2(ModelFinder.ensureTable(DatabaseTables.PIGS.joinSubqueryEq(((QueryBuilder) query).freeze().addTableColumns("pigs", false, "_id"), "pigFilter", "_id", "pigs", "_id"), "pigs"), 0),
			new String[0],
			null
		).addTableColumns(from, false, new String[]{column});
		result.addGroupBy(from, column);
		return result;
	}

	@Override
	public final PenQuery penQuery() {
		PigQuery2 query = baseQuery();
		// Pig info and treatment info both come from the same base query and are joined to pens on
		// the pen id.
		FieldRules pigInfo = DatabaseTables.PENS.joinSubqueryEq(joinPigInfo(query, "pigs", "penId"), "pigs_info", "penId", "pens", "_id");
		QueryBuilder treatmentInfo = joinTreatmentInfo(query, "pigs", "penId");
		QueryBuilder result = (QueryBuilder) ((QueryBuilder) pigInfo).joinSubqueryEq(treatmentInfo, "treatmentInfo", "penId", "pens", "_id");
		result.appendTableColumns("treatmentInfo", false, new String[]{"*"});
		result.appendTableColumns("pens", false, "*");
		result.appendTableColumns("pigs_info", false, "*");
		return new PenQuery(ModelFinder.ensureTable(result, "pens"), 0);
	}

	@Override
	public final RoomQuery roomQuery() {
		PigQuery2 base = baseQuery();
		FieldRules query = base;
		// Room grouping needs pens.roomId, so pens is joined unless the base query already has
		// that table.
		if (!base.hasTable("pens")) {
			query = base.joinEq("pens", "_id", "pigs", "penId");
		}
		FieldRules pigInfo = DatabaseTables.ROOMS.joinSubqueryEq(joinPigInfo(query, "pens", "roomId"), "pigs_info", "roomId", "rooms", "_id");
		QueryBuilder treatmentInfo = joinTreatmentInfo(query, "pens", "roomId");
		QueryBuilder result = (QueryBuilder) ((QueryBuilder) pigInfo).joinSubqueryEq(treatmentInfo, "treatmentInfo", "roomId", "rooms", "_id");
		result.appendTableColumns("treatmentInfo", false, new String[]{"*"});
		return new RoomQuery(ModelFinder.ensureTable(result, "rooms"), 0);
	}

	public final QueryBuilder joinTreatmentInfo(FieldRules query, String from, String column) {
		// Left joins keep pigs that have no drugs or observation names, with nulls in those
		// columns.
		FieldRules joined = ((QueryBuilder) ((QueryBuilder) ((QueryBuilder) query).freeze()
			.leftJoinEq("treatments", "_id", "pigTreatments", "treatmentId"))
			.addLeftJoinEq("treatmentDrugs", "treatmentStepId", "treatmentSteps", "_id"))
			.addLeftJoinEq("drugs", "_id", "treatmentDrugs", "drugId");
		FieldRules withObservations = ((QueryBuilder) joined).leftJoinSubqueryEq(
			DatabaseTables.EMPTY_TABLE.observationsOfQuery(),
			"observations",
			"_id",
			"pigObservations",
			"observationId"
		);
		QueryBuilder columns = (QueryBuilder) withObservations;
		columns.replaceTableColumns(from, false, new String[]{column});
		columns.appendTableColumns("drugs", true, "name");
		columns.appendTableColumns("observations", true, "name");
		// PlannedAt is the earliest plannedAtExpr() value within each group of pen or room, drug
		// name and observation name.
		QueryBuilder complete = columns.addTableColumns(null, false, "MIN(" + plannedAtExpr() + ") AS PlannedAt");

		complete.addGroupBy(from, column);
		complete.addGroupBy("drugs", "name");
		complete.addGroupBy("observations", "name");

		// The outer query regroups by the pen or room column alone, joining names with the U+241E
		// character and keeping the overall earliest PlannedAt; the inner name columns are read as
		// drugs_name and observations_name.
		QueryBuilder result = new QueryBuilder();
		result.fromSubquery(complete, "treatmentInfo");
		result.addGroupBy("treatmentInfo", column);
		result.appendTableColumns("treatmentInfo", false, column);
		result.appendTableColumns(null, false, "GROUP_CONCAT(drugs_name, '\u241e') drugNames", "GROUP_CONCAT(observations_name, '\u241e') observationNames", "MIN(PlannedAt) AS PlannedAt");
		return result;
	}

	@Override
	public final List extraItems() {
		// Treatments offer only the no-stock postpone reason.
		var result = new ArrayList<>();
		result.add(PostponeReason.noStock);
		return result;
	}

	@Override
	public final PigQuery2 baseQuery() {
		FieldRules administrations = DatabaseTables.DRUG_ADMINISTRATIONS.joinEq("treatmentSteps", "_id", "drugAdministrations", "treatmentStepId");
		// For each pig treatment, the earliest createdAt becomes treatment_startedAt and the
		// highest administered step position becomes treatment_lastAdministeredStep; rows without
		// a pigTreatmentId are excluded.
		QueryBuilder joined = ((QueryBuilder) administrations).addTableColumns(null, false, new String[]{"pigTreatmentId", "MIN(createdAt) AS treatment_startedAt", "MAX(position) AS treatment_lastAdministeredStep"});
		SqlFilter hasTreatment = new SqlFilter("drugAdministrations", "pigTreatmentId");
		hasTreatment.negated = true;
		hasTreatment.isNull();
		QueryBuilder.appendFilters(joined.whereClause, (ArrayList) joined.whereArgs, new SqlFilter[]{hasTreatment}, true);
		joined.addGroupBy("drugAdministrations", "pigTreatmentId");

		// position of the next step that has not been administered yet
		var maxPosition = new QueryBuilder(new String[]{"MIN(position)"});
		maxPosition.setTable("treatmentSteps AS innerSteps");
		SqlFilter sameTreatment = new SqlFilter("innerSteps.treatmentId");
		sameTreatment.equalToColumn("treatmentSteps", "treatmentId");
		QueryBuilder.appendFilters(maxPosition.whereClause, (ArrayList) maxPosition.whereArgs, new SqlFilter[]{sameTreatment}, true);
		// The subquery is correlated on administrationInfo, so it is only valid inside the query
		// that joins that alias below. When every step has been administered, MIN yields NULL and
		// the position comparison matches nothing, which drops that treatment.
		maxPosition.addWhere("innerSteps.position>administrationInfo.treatment_lastAdministeredStep");

		FieldRules stepsJoined = ((QueryBuilder) DatabaseTables.TREATMENT_STEPS.createQuery(true)
			.joinEq("pigTreatments", "treatmentId", "treatmentSteps", "treatmentId"))
			.joinSubqueryEq(joined, "administrationInfo", "pigTreatmentId", "pigTreatments", "_id");
		QueryBuilder steps = (QueryBuilder) stepsJoined;
		steps.appendTableColumns("pigTreatments", true, new String[]{"_id"});
		steps.appendTableColumns("pigTreatments", false, "pigId");
		QueryBuilder nextSteps = steps.addTableColumns(null, false, "treatment_startedAt");
		SqlFilter notFinished = e0_2.z("pigTreatments", "finishedAt");
		SqlFilter nextStep = new SqlFilter("treatmentSteps", "position");
		// Keeps only the row for the next pending step of each unfinished pig treatment.
		nextStep.equalTo("(" + maxPosition.toSql(false) + ")");
		QueryBuilder.appendFilters(nextSteps.whereClause, (ArrayList) nextSteps.whereArgs, new SqlFilter[]{notFinished, nextStep}, true);

		QueryBuilder pigs = DatabaseTables.PIGS.withPigColumns().prepared();
		QueryBuilder observations = DatabaseTables.PIG_OBSERVATIONS.pigObservationQuery().joinObservations();
		SqlFilter notDefect = new SqlFilter("observations", "type");
		notDefect.negated = true;
		notDefect.equalToValue("defect");
		// Observations of type defect are removed before they are joined to pigs.
		FieldRules pigObservations = ModelFinder.ensureTable(observations.withConditions(new SqlFilter[]{notDefect}), "pigObservations");

		FieldRules query = pigs.joinSubqueryEq(new PigQuery(pigObservations, 12).filterPigObservationsFinished(), "pigObservations", "pigId", "pigs", "_id");

		SqlFilter treatmentJoin = e0_2.j("pigTreatments", "pigObservationId", "pigObservations", "_id");
		SqlFilter unfinished = new SqlFilter("pigTreatments", "finishedAt");
		unfinished.isNull();
		treatmentJoin.and(unfinished);
		// Treatments and their next step are left-joined, so pigs without an unfinished treatment
		// stay as rows with null step columns.
		query = ((QueryBuilder) ((QueryBuilder) query).addLeftJoinWhere("pigTreatments", new SqlFilter[]{treatmentJoin}))
			.addLeftJoinSubqueryEq(nextSteps, "treatmentSteps", "pigTreatments__id", "pigTreatments", "_id");

		// The early margin is 20% of the step interval, capped at 12*60*60 = 43200 and scaled by
		// 1000. An interval of 86400 moves the time 17280000 earlier, and any interval above
		// 216000 uses the cap. The window runs from pastDate(14, 6) to the clock's current time.
		var whereClause = new SqlFilter("treatment_startedAt+(treatmentStep_interval_sum*1000)-MIN(interval*0.2, 12*60*60)*1000");
		whereClause.betweenTimestamps(JsonHelpers.pastDate(14, 6), JsonHelpers.clock.now());

		var r = new SqlFilter("pigObservations", "_id");
		r.negated = true;
		r.isNull();
		// Pigs that have a pigObservations row but no joined treatmentSteps row also pass.
		SqlFilter noStep = new SqlFilter("treatmentSteps", "_id");
		noStep.isNull();
		r.and(noStep);
		whereClause.or(r);

		SqlFilter postponed = new SqlFilter("WorkListPostponements", "delayUntil");
		postponed.negated = true;
		postponed.isNull();
		whereClause.or(postponed);

		QueryBuilder filtered = (QueryBuilder) query;
		QueryBuilder.appendFilters(filtered.whereClause, (ArrayList) filtered.whereArgs, new SqlFilter[]{whereClause}, true);
		FieldRules result = applyPostponements(filtered);

		Long pigId = this.pigId;
		// A null pigId leaves the query unrestricted.
		if (pigId != null) {
			result = new PigQuery2(ModelFinder.ensureTable(result, "pigs"), 0).whereCustomerLocation(pigId);
		}
		return new PigQuery2(ModelFinder.ensureTable(result, "pigs"), 0);
	}

	@Override
	public final CharSequence label(Context context) {
		return context.getText(R.string.worklist_active_treatments);
	}

	@Override
	public final boolean acceptsParity(Integer parity) {
		// Every parity, including null, is accepted.
		return true;
	}

	@Override
	public final boolean isAvailable(Context context) {
		Long pigId = this.pigId;
		// A null pigId passes a null location to createIfEligible.
		CustomerLocation pig = pigId == null ? null : (CustomerLocation) DatabaseTables.CUSTOMER_LOCATIONS.findById(pigId.longValue());
		if (PigTreatmentSync.createIfEligible(context, pig, null) != null) {
			return false;
		}

		var query = new QueryBuilder();
		query.fromSubquery(
			DatabaseTables.TREATMENT_STEPS.addTableColumns(null, false, new String[]{"COUNT(*) stepCount"}).groupedBy(null, "treatmentId"),
			"treatmentSteps"
		);
		// The list is available only if at least one treatment has more than one step, counted by
		// grouping treatmentSteps by treatmentId.
		query.addWhere("stepCount > 1");
		return query.exists();
	}

	@Override
	public final ActionType worklistType() {
		return ActionType.ActiveTreatments;
	}
}
