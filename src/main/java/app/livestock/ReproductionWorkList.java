/*
 * One work list per reproduction stage, chosen by variant: 0 farrowing, 1 move to farrowing, 2
 * pregnancy checks, 3 repeat inseminations, and any other value weaning. Each override switches on
 * the same variant, so label, planned-event SQL, row parsing, action type and base query must stay
 * aligned when a variant changes. The base queries match inseminations, or pigs for weaning,
 * against windows derived from getAddPigAfterDays. They also let postponed pigs through, apply
 * applyPostponements and optionally narrow to the pigId given at construction.
 */
package app.livestock;

import eu.renrinex.android.R;

import app.db.FieldRules;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;

import app.farm.util.JsonHelpers;

import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;

import app.ui4.ClientUtils;

import app.ui4.WorkListSettings;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.e0_2;

import java.util.ArrayList;
import java.util.List;

public final class ReproductionWorkList extends ConfigurableWorkList {

	/**
	 * Values outside 0 to 3 take the default branch of every switch except extraItems, which adds
	 * the weaning reasons only for exactly 4.
	 */
	public final int variant;
	/**
	 * When non-null, each filtered base query is also passed through whereCustomerLocation with
	 * this value; variants 2 to 4 skip that when their setting is unset and they fall back.
	 */
	public final Long pigId;

	public ReproductionWorkList(WorkListSettings settings, Long pigId, int variant) {
		super(settings);
		this.variant = variant;
		this.pigId = pigId;
	}

	@Override
	public final CharSequence label(Context context) {
		switch (variant) {
			case 0:
			{
				return context.getText(R.string.worklist_farrowing);
			}
			case 1:
			{
				return context.getText(R.string.worklist_move_to_farrowing);
			}
			case 2:
			{
				return context.getText(R.string.worklist_pregnancy_checks);
			}
			case 3:
			{
				return context.getText(R.string.worklist_repeat_inseminations);
			}
			default:
			{
				return context.getText(R.string.worklist_pigs_weaned);
			}
		}
	}

	@Override
	public final String plannedEventSql() {
		switch (variant) {
			case 0:
			{
				// The fixed 9936000000 equals 115 × 86400000 and ignores add_pig_after, while
				// baseQuery for this variant defaults to 115 but honours the setting.
				return "inseminations.inseminatedOn+9936000000";
			}
			case 1:
			{
				// Same fixed offset as variant 0, but the column name is not qualified with its
				// table.
				return "inseminatedOn+9936000000";
			}
			case 2:
			{
				// With the default 28 the expression becomes
				// inseminations.inseminatedOn+2419200000.
				var daysAfterInsemination = getAddPigAfterDays(28);
				// The L suffix makes the product long, so large settings cannot overflow int
				// arithmetic.
				return "inseminations.inseminatedOn+" + daysAfterInsemination.intValue() * 86400000L;
			}
			case 3:
			{
				// The same add_pig_after value is scaled by 3600000 here, so the default 12 gives
				// inseminations.createdAt+43200000.
				var hoursAfterCreation = getAddPigAfterDays(12);
				return "inseminations.createdAt+" + hoursAfterCreation.intValue() * 3600000L;
			}
			default:
			{
				// The default 35 yields pigs.bornOn+3024000000.
				var days = getAddPigAfterDays(35);
				return "pigs.bornOn+" + days.intValue() * 86400000L;
			}
		}
	}

	@Override
	public final PlannedInfo parseRow(Cursor cursor) {
		switch (variant) {
			case 0:
			{
				return readPlanned(cursor, false);
			}
			case 1:
			{
				return readPlannedAt(cursor, false, JsonHelpers.startOfDay(JsonHelpers.pastDate(5, 6)));
			}
			case 2:
			{
				return readPlannedAt(cursor, false, JsonHelpers.startOfDay(JsonHelpers.pastDate(11, 6)));
			}
			case 3:
			{
				return readPlanned(cursor, true);
			}
			default:
			{
				return readPlannedAt(cursor, false, JsonHelpers.startOfDay(JsonHelpers.pastDate(2, 6)));
			}
		}
	}

	@Override
	public final ActionType worklistType() {
		switch (variant) {
			case 0:
			{
				return ActionType.Farrowing;
			}
			case 1:
			{
				return ActionType.MoveToFarrowing;
			}
			case 2:
			{
				return ActionType.PregnancyChecks;
			}
			case 3:
			{
				return ActionType.RepeatInsemination;
			}
			default:
			{
				return ActionType.Weaning;
			}
		}
	}

	@Override
	public List extraItems() {
		switch (variant) {
			case 3:
			{
				var result = new ArrayList<>();
				result.add(PostponeReason.sick);
				result.add(PostponeReason.notInHeat);
				return result;
			}
			case 4:
			{
				var result = new ArrayList<>();
				result.add(PostponeReason.sick);
				result.add(PostponeReason.weightTooLow);
				return result;
			}
			default:
				return super.extraItems();
		}
	}

	@Override
	public final PigQuery2 baseQuery() {
		var tempPigId = pigId;
		switch (variant) {
			case 0:
			{
				// A non-null default means getAddPigAfterDays cannot return null here, so unboxing
				// to int cannot throw.
				int daysAfterInsemination = getAddPigAfterDays(115);
				FieldRules joined = DatabaseTables.INSEMINATIONS.newQuery().joinEq("pigs", "_id", "inseminations", "sowId");
				SqlFilter notChecked = e0_2.z("inseminations", "successful");
				SqlFilter successful = new SqlFilter("inseminations", "successful");
				successful.equalToValue(Boolean.TRUE);
				var query = (QueryBuilder) joined;
				query.appendOrConditions(new SqlFilter[]{notChecked, successful});

				SqlFilter notAborted = new SqlFilter("inseminations", "abortedAt");
				notAborted.isNull();
				SqlFilter notFinalized = new SqlFilter("inseminations", "litterFinalized");
				notFinalized.equalToValue(Boolean.FALSE);
				// Inseminations with abortedAt set or with litterFinalized true are excluded.
				QueryBuilder.appendFilters(query.whereClause, (ArrayList) query.whereArgs, new SqlFilter[]{notAborted, notFinalized}, true);

				SqlFilter notBorn = e0_2.z("inseminations", "litterBornOn");
				SqlFilter recentlyBorn = new SqlFilter("inseminations", "litterBornOn");
				// Litters born after pastDate(7, 6) still pass, alongside the notBorn filter.
				recentlyBorn.greaterThanTimestamp(JsonHelpers.pastDate(7, 6));
				query.appendOrConditions(notBorn, recentlyBorn);

				SqlFilter inseminatedOn = new SqlFilter("inseminations", "inseminatedOn");
				// With the default 115, only inseminations dated between pastDate(129, 6) and
				// pastDate(115, 6) qualify; a postponement row lets a pig through regardless of
				// that window.
				inseminatedOn.betweenDates(JsonHelpers.pastDate(daysAfterInsemination + 14, 6), JsonHelpers.pastDate(daysAfterInsemination, 6));
				SqlFilter postponed = new SqlFilter("WorkListPostponements", "delayUntil");
				postponed.negated = true;
				postponed.isNull();
				query.appendOrConditions(inseminatedOn, postponed);

				FieldRules postponedQuery = applyPostponements(query);
				// A null pigId leaves the postponed query as it is.
				FieldRules result = tempPigId != null ? new PigQuery2(ModelFinder.ensureTable(postponedQuery, "pigs"), 0).whereCustomerLocation(tempPigId.longValue()) : postponedQuery;
				return new PigQuery2(ModelFinder.ensureTable(result, "pigs"), 0).withPigColumns().prepared();
			}
			case 1:
			{
				int daysAfterFirstInsemination = getAddPigAfterDays(108);
				// The upper bound is capped at 122: a setting of 112 gives 126, clamped to 122, so
				// the window runs from pastDate(122, 6) to pastDate(112, 6).
				int daysAfterFirstInseminationUntil = Math.min(daysAfterFirstInsemination + 14, 122);
				FieldRules joined = ((QueryBuilder) DatabaseTables.INSEMINATIONS.newQuery().joinEq("pigs", "_id", "inseminations", "sowId"))
					.joinEq("pens", "_id", "pigs", "penId");
				SqlFilter notChecked = new SqlFilter("successful");
				notChecked.isNull();
				SqlFilter successful = new SqlFilter("successful");
				successful.equalToValue(Boolean.TRUE);
				var query = (QueryBuilder) joined;
				query.appendOrConditions(new SqlFilter[]{notChecked, successful});

				SqlFilter notAborted = new SqlFilter("inseminations", "abortedAt");
				notAborted.isNull();
				SqlFilter notBorn = e0_2.z("inseminations", "litterBornOn");
				SqlFilter notInFarrowing = new SqlFilter("pens", "type");
				notInFarrowing.negated = true;
				notInFarrowing.equalToValue("farrowing");
				// Excludes aborted inseminations and pigs housed in farrowing pens; notBorn is
				// added in the same call.
				QueryBuilder.appendFilters(query.whereClause, (ArrayList) query.whereArgs, new SqlFilter[]{notAborted, notBorn, notInFarrowing}, true);

				SqlFilter inseminatedOn = new SqlFilter("inseminatedOn");
				inseminatedOn.betweenDates(JsonHelpers.pastDate(daysAfterFirstInseminationUntil, 6), JsonHelpers.pastDate(daysAfterFirstInsemination, 6));
				SqlFilter postponed = new SqlFilter("WorkListPostponements", "delayUntil");
				postponed.negated = true;
				postponed.isNull();
				query.appendOrConditions(inseminatedOn, postponed);

				FieldRules postponedQuery = applyPostponements(query);
				FieldRules result = tempPigId != null ? new PigQuery2(ModelFinder.ensureTable(postponedQuery, "pigs"), 0).whereCustomerLocation(tempPigId.longValue()) : postponedQuery;
				return new PigQuery2(ModelFinder.ensureTable(result, "pigs"), 0).withPigColumns().prepared();
			}
			case 2:
			{
				// A null default turns an unset add_pig_after into null, which selects the
				// fallback query instead of a window.
				Integer daysAfterInsemination = getAddPigAfterDays(null);
				PigQuery2 result;
				if (daysAfterInsemination != null) {
					FieldRules cullingsJoined = DatabaseTables.PIG_CULLINGS.addLeftJoinEq("observations", "_id", "pigCullings", "reasonId");
					SqlFilter[] processFilters = {e0_2.j("observationProcesses", "observationId", "observations", "_id"),
						e0_2.i("observationProcesses", "type", "cullPigs")};
					QueryBuilder pigCullingsL = ((QueryBuilder) ((QueryBuilder) cullingsJoined).addLeftJoinWhere("observationProcesses", processFilters)).copy();
					pigCullingsL.appendTableColumns("pigCullings", false, "pigId", "culledOn");
					var l = e0_2.j("pigCullings", "pigId", "inseminations", "sowId");
					// NOT (culledOn >= inseminatedOn)
					SqlFilter culledBefore = new SqlFilter("pigCullings", "culledOn");
					culledBefore.negated = true;
					// The selection is written by hand so the subquery compares against the outer
					// query's inseminations row, making it correlated; selectionArgs and grouped
					// are overridden directly.
					culledBefore.selection = "NOT (" + culledBefore.columnName + ">=inseminations.inseminatedOn)";
					culledBefore.selectionArgs = null;
					culledBefore.grouped = false;
					QueryBuilder.appendFilters(pigCullingsL.whereClause, (ArrayList) pigCullingsL.whereArgs, new SqlFilter[]{l, culledBefore}, true);

					FieldRules pigsPregnant = DatabaseTables.INSEMINATIONS.newQuery().joinEq("pigs", "_id", "inseminations", "sowId");
					// Rows are dropped when the culling subquery, including its
					// culledOn-before-inseminatedOn condition, finds any match.
					SqlFilter notCulled = SqlFilter.notExists(pigCullingsL);
					SqlFilter notChecked = e0_2.z("inseminations", "successful");
					var r = new SqlFilter("inseminations", "inseminatedOn");
					r.betweenDates(JsonHelpers.pastDate(daysAfterInsemination.intValue() + 14, 6), JsonHelpers.pastDate(daysAfterInsemination, 6));
					SqlFilter postponed = new SqlFilter("WorkListPostponements", "delayUntil");
					postponed.negated = true;
					postponed.isNull();
					// The postponement is ORed into the window filter itself rather than through
					// appendOrConditions, giving the same window-or-postponed rule as the other
					// variants.
					r.or(postponed);
					var pregnant = (QueryBuilder) pigsPregnant;
					QueryBuilder.appendFilters(pregnant.whereClause, (ArrayList) pregnant.whereArgs, new SqlFilter[]{notCulled, notChecked, r}, true);

					FieldRules postponedQuery = applyPostponements(pregnant);
					FieldRules filtered = tempPigId != null ? new PigQuery2(ModelFinder.ensureTable(postponedQuery, "pigs"), 0).whereCustomerLocation(tempPigId.longValue()) : postponedQuery;
					result = new PigQuery2(ModelFinder.ensureTable(filtered, "pigs"), 0).withPigColumns().prepared();
				} else {
					// Without a setting the list becomes a query from
					// ClientUtils.createQuery("pigs") without any of the filters above.
					result = new PigQuery2(ClientUtils.createQuery("pigs"), 0);
				}
				return result;
			}
			case 3:
			{
				Integer hoursAfterCreation = getAddPigAfterDays(null);
				PigQuery2 result;
				if (hoursAfterCreation != null) {
					FieldRules joined = DatabaseTables.INSEMINATIONS.newQuery().joinEq("pigs", "_id", "inseminations", "sowId");
					var query = (QueryBuilder) joined;
					// Only inseminations whose createdAt lies within 86400000 of inseminatedOn
					// count, in either direction because of ABS.
					query.addWhere("ABS(inseminations.createdAt-inseminations.inseminatedOn) < 86400000", new Object[0]);
					SqlFilter createdAt = new SqlFilter("inseminations", "createdAt");
					// With a setting of 12 the window runs from pastDate(36, 11) to pastDate(12,
					// 11); the unit argument 11 differs from the 6 used by the other windows.
					createdAt.betweenTimestamps(JsonHelpers.pastDate(hoursAfterCreation.intValue() + 24, 11), JsonHelpers.pastDate(hoursAfterCreation, 11));
					SqlFilter postponed = new SqlFilter("WorkListPostponements", "delayUntil");
					postponed.negated = true;
					postponed.isNull();
					query.appendOrConditions(createdAt, postponed);

					FieldRules postponedQuery = applyPostponements(query);
					FieldRules filtered = tempPigId != null ? new PigQuery2(ModelFinder.ensureTable(postponedQuery, "pigs"), 0).whereCustomerLocation(tempPigId.longValue()) : postponedQuery;
					result = new PigQuery2(ModelFinder.ensureTable(filtered, "pigs"), 0).withPigColumns().prepared();
				} else {
					result = new PigQuery2(ClientUtils.createQuery("pigs"), 0);
				}
				return result;
			}
			default:
			{
				Integer daysAfterBirth = getAddPigAfterDays(null);
				PigQuery2 result;
				if (daysAfterBirth != null) {
					// Starts from pigs rather than inseminations, so weaning is decided per
					// unweaned pig by its birth date.
					QueryBuilder pigs = DatabaseTables.PIGS.withPigColumns().prepared();
					SqlFilter notWeaned = new SqlFilter("pigs", "isWeaned");
					notWeaned.equalToValue(Boolean.FALSE);
					SqlFilter bornOn = new SqlFilter("bornOn");
					// The cut-off is one less than the setting: 35 lists pigs born before
					// pastDate(34, 6), unless a postponement lets them through.
					bornOn.lessThanDate(JsonHelpers.pastDate(daysAfterBirth.intValue() - 1, 6));
					SqlFilter postponed = new SqlFilter("WorkListPostponements", "delayUntil");
					postponed.negated = true;
					postponed.isNull();
					bornOn.or(postponed);
					FieldRules whereQuery = applyPostponements(pigs.withConditions(new SqlFilter[]{notWeaned, bornOn}));

					FieldRules filtered = tempPigId != null ? new PigQuery2(ModelFinder.ensureTable(whereQuery, "pigs"), 0).whereCustomerLocation(tempPigId.longValue()) : whereQuery;
					// Unlike the other variants, the result is not passed through
					// withPigColumns().prepared() again, since the pigs query above already
					// started from it.
					result = new PigQuery2(ModelFinder.ensureTable(filtered, "pigs"), 0);
				} else {
					result = new PigQuery2(ClientUtils.createQuery("pigs"), 0);
				}
				return result;
			}
		}
	}
}
