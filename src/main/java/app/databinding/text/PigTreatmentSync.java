/*
 * Fills a treatment observation form from the database. It finds the treatment step reached by the
 * matched pig treatments, sets the form's treatment and step IDs, and pre-fills blank drug
 * quantities from the step before. buildTreatmentQuery supplies the shared base query of pigs
 * left-joined to pig treatments. findLastTreatmentStep and sumDrugQuantity each extend that query,
 * open a session, read a cursor, and close both before returning. A separate pair of methods
 * decides, from the location's country or an installed package, whether to build a
 * SafetyPlusLauncher.
 */
package app.databinding.text;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;

import androidx.lifecycle.e0_2;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.DrugEntryForm;
import app.farm.TreatmentObservation;
import app.model.CustomerLocation;
import app.model.SyncedEntity;
import app.model.Treatment;
import app.model.TreatmentStep;
import androidx.databinding.ObservableField;
import app.pig.SafetyPlusLauncher;
import app.pig2.EntityQuery;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.pig2.RecordQuery;
import app.ui4.PenReminderKind;
import kotlin.jvm.internal.Intrinsics;

import java.text.SimpleDateFormat;

public abstract class PigTreatmentSync {
    /**
     * Returns the step at the highest position that has drug administrations for the matched pig
     * treatments. It returns null when no single treatment matches or none has administrations. At
     * least one ID must be given.
     */
    public static final TreatmentStep findLastTreatmentStep(PigQuery2 pigQuery2, Long observationId, Long treatmentId) {
        if (observationId == null && treatmentId == null) {
            throw new IllegalArgumentException("Observation ID and treatment ID cannot both be null");
        }
        QueryBuilder treatments = buildTreatmentQuery(pigQuery2, observationId, treatmentId);

        // Highest treatment step position reached per pig treatment
        FieldRules stepPositions = DatabaseTables.DRUG_ADMINISTRATIONS.innerJoinEq("treatmentSteps", "_id", "drugAdministrations", "treatmentStepId");
        // Grouped per pig treatment, the subquery yields pigTreatmentId and MAX(position) over
        // that treatment's administered steps. The left join keeps pig treatments that have no
        // administrations, with a null position.
        stepPositions.groupBy("drugAdministrations", "pigTreatmentId");
        stepPositions.appendTableColumns("drugAdministrations", false, "pigTreatmentId");
        String[] positionColumns = {"MAX(position) AS position"};
        TreatmentStep treatmentStepMinusOne = null;
        FieldRules positionQuery = stepPositions.select(null, false, positionColumns);
        QueryBuilder joined = (QueryBuilder) ((FieldRules) treatments).leftJoinSubqueryEq(positionQuery, "drugAdministrations", "pigTreatmentId", "pigTreatments", "_id");
        final DatabaseSession databaseSession = DatabaseManager.openSession();
        QueryBuilder left = joined;
        FieldRules query = left.copy();
        query.appendTableColumns("pigTreatments", false, "treatmentId");
        // The row query starts from left.copy(); column 0 is read below as the treatment ID and
        // column 1 as the position.
        Cursor cursor = query.select(null, false, "position").orderBy(null, "position", 1, false).queryAll(databaseSession);
        // A step is looked up only when there is one row, or countOfColumn gives 1 for
        // pigTreatments.treatmentId over the same join, and the first row has a non-null position.
        // A pig treatment with no administrations leaves position null and yields null.
        if ((cursor.getCount() == 1 || left.copy().countOfColumn("pigTreatments", "treatmentId") == 1) && cursor.moveToFirst()
                && !cursor.isNull(1)) {
            // Load the step of that treatment at the found position
            Treatment treatment = new Treatment();
            treatment.setId(cursor.getLong(0));
            ModelFinder treatmentSteps = DatabaseTables.TREATMENT_STEPS;
            FieldRules stepQuery = treatment.getStepQuery();
            SqlFilter positionFilter = new SqlFilter("position");
            positionFilter.equalToInt(cursor.getInt(1));
            treatmentStepMinusOne = (TreatmentStep) treatmentSteps.findFirst(stepQuery.having(new SqlFilter[]{positionFilter}));
        }
        cursor.close();
        databaseSession.release(false);
        return treatmentStepMinusOne;
    }

    /**
     * Fills treatmentId, treatmentStepId and blank drug quantities on the form. Fields that
     * already hold values keep them, except treatmentStepId, which is overwritten whenever a step
     * is found.
     */
    public static void syncPigTreatment(TreatmentObservation installableObject, PigQuery2 pigQuery2) {
        Long observationIdFromInstObject = installableObject instanceof TreatmentObservation
                ? installableObject.observationId.get() : null;

        ObservableField treatmentId = installableObject.treatmentId;
        Long aOldTreatmentIdFinal = (Long) treatmentId.get();

        // Throws IllegalArgumentException when both the form's observation ID and its treatment ID
        // are null.
        TreatmentStep lastTreatmentStep = findLastTreatmentStep(pigQuery2, observationIdFromInstObject, aOldTreatmentIdFinal);
        // Without a matching step, fall back to the first step found for the treatment
        if (lastTreatmentStep == null && aOldTreatmentIdFinal != null) {
            Treatment treatment = new Treatment();
            treatment.setValue(aOldTreatmentIdFinal, "_id");
            ModelFinder stepFinder = treatment.getStepQuery();
            // The step query serves both as finder and as query, so this takes its first row with
            // no position condition.
            lastTreatmentStep = (TreatmentStep) stepFinder.findFirst(stepFinder);
        }
        if (lastTreatmentStep != null) {
            if (aOldTreatmentIdFinal == null) {
                treatmentId.set(lastTreatmentStep.getTreatmentId());
            }
            installableObject.treatmentStepId.set(lastTreatmentStep.getId());
        }
        if (lastTreatmentStep != null) {
            for (DrugEntryForm drugForm : (Iterable<DrugEntryForm>) installableObject.drugEntries) {
                if (drugForm.quantity.get() == null) {
                    drugForm.setQuantity(sumDrugQuantity(pigQuery2, lastTreatmentStep, drugForm.drugId.get()));
                }
            }
        }
    }

    /**
     * Returns the quantity of a drug recorded in the step before the given one, when exactly one
     * matched pig treatment row holds it; otherwise null.
     */
    public static final Float sumDrugQuantity(PigQuery2 pigQuery2, TreatmentStep lastTreatmentStep, Long drugId) {
        RecordQuery treatmentSteps = DatabaseTables.TREATMENT_STEPS;
        SqlFilter treatmentFilter = new SqlFilter("treatmentId");
        treatmentFilter.equalToValue(lastTreatmentStep.getTreatmentId());
        SqlFilter positionFilter = new SqlFilter("position");
        Integer position = lastTreatmentStep.getPosition();
        // The position is written into the selection text directly, which is why selectionArgs is
        // cleared. For position 3 and a filter that is not negated, this reads position<3.
        if (positionFilter.negated) {
            positionFilter.selection = "position>=" + position;
        } else {
            positionFilter.selection = "position<" + position;
        }
        Float noQuantity = null;
        positionFilter.selectionArgs = null;
        // The step before the given one in the same treatment
        Model stepOrLess = (TreatmentStep) treatmentSteps.findFirst(treatmentSteps.having(new SqlFilter[]{treatmentFilter, positionFilter})
                .orderBy(null, "position", 2, false));
        // The first step of a treatment has nothing before it, so no quantity is proposed.
        if (stepOrLess == null) {
            return null;
        }
        QueryBuilder treatments = buildTreatmentQuery(pigQuery2, null, lastTreatmentStep.getTreatmentId());

        // Quantities of the drug given in that step, per pig treatment
        FieldRules drugAdministrations = DatabaseTables.DRUG_ADMINISTRATIONS;
        SqlFilter stepFilter = new SqlFilter("drugAdministrations", "treatmentStepId");
        stepFilter.equalToValue(stepOrLess.getId());
        SqlFilter drugFilter = new SqlFilter("drugAdministrations", "drugId");
        drugFilter.equalToValue(drugId);
        FieldRules quantities = drugAdministrations.having(new SqlFilter[]{stepFilter, drugFilter});
        quantities.groupBy("drugAdministrations", "pigTreatmentId");
        quantities.appendTableColumns("drugAdministrations", false, "pigTreatmentId", "quantity");
        QueryBuilder left = (QueryBuilder) ((FieldRules) treatments).leftJoinSubqueryEq(quantities, "drugAdministrations", "pigTreatmentId", "pigTreatments", "_id");
        final DatabaseSession databaseSession = DatabaseManager.openSession();
        FieldRules qCount = ((FieldRules) left).copy();
        qCount.appendTableColumns("drugAdministrations", false, "quantity");
        // At most two rows are read, which is enough to tell one row from several. With two
        // matched pig treatments the count is 2 and the result is null, even if both hold the same
        // quantity.
        Cursor cursor = qCount.queryFirstN(2, databaseSession);
        Float totalQuantity = cursor.getCount() == 1 && cursor.moveToFirst() && !cursor.isNull(0)
                ? Float.valueOf(cursor.getFloat(0)) : noQuantity;
        cursor.close();
        databaseSession.release(false);
        return totalQuantity;
    }

    /**
     * With an observation ID, pigs are left-joined on pigId to that observation's records
     * (withTreatedAffliction), then to pigTreatments through filters on the observation link, on
     * finishedAt and, when given, on treatmentId. Without an observation ID, pigs are left-joined
     * to pigTreatments on pigId, treatmentId and finishedAt.
     */
    public static QueryBuilder buildTreatmentQuery(PigQuery2 pigQuery2, Long observationId, Long treatmentId) {
        if (observationId != null) {
            QueryBuilder left = pigQuery2.leftJoinSubqueryEq(
                    DatabaseTables.PIG_OBSERVATIONS.observations()
                            .withTreatedAffliction()
                            .where(new SqlFilter[]{e0_2.g(observationId, "pigObservations", "observationId")}),
                    "pigObservations", "pigId", "pigs", "_id");
            if (treatmentId != null) {
                SqlFilter[] filters = {e0_2.j("pigObservations", "_id", "pigTreatments", "pigObservationId"),
                        e0_2.g(treatmentId, "pigTreatments", "treatmentId"),
                        e0_2.z("pigTreatments", "finishedAt")};
                return (QueryBuilder) ((FieldRules) left).leftJoinWhere("pigTreatments", filters);
            }
            SqlFilter[] filters = {e0_2.j("pigTreatments", "pigObservationId", "pigObservations", "_id"),
                    e0_2.z("pigTreatments", "finishedAt")};
            return (QueryBuilder) ((FieldRules) left).leftJoinWhere("pigTreatments", filters);
        }
        return (QueryBuilder) pigQuery2.addLeftJoinWhere("pigTreatments",
                e0_2.j("pigTreatments", "pigId", "pigs", "_id"),
                e0_2.g(treatmentId, "pigTreatments", "treatmentId"),
                e0_2.z("pigTreatments", "finishedAt"));
    }

    /**
     * Returns a launcher for the entry only when the location counts as eligible, else null; a
     * null location is allowed.
     */
    public static final SafetyPlusLauncher createIfEligible(Context context, CustomerLocation customerLocationOrNull, SyncedEntity entry) {
        Intrinsics.checkNotNullParameter(context, "context");
        String country = customerLocationOrNull != null ? customerLocationOrNull.getCountryCode() : null;
        boolean eligible;
        // Without a known country, eligibility depends on whether the package named below is
        // installed. A missing package raises NameNotFoundException, which yields false.
        if (country == null) {
            SimpleDateFormat simpleDateFormat = SafetyPlusLauncher.timeFormat;
            try {
                // Eligible when the app is installed
                eligible = context.getPackageManager().getPackageInfo("ch.qualitas.ebj.safetyplus", 0) != null;
            } catch (PackageManager.NameNotFoundException exception) {
                eligible = false;
            }
        } else {
            // A known country decides on its own: "CH" or "ch" is eligible whether or not the
            // package is installed, and "de" is not, even when it is.
            eligible = "ch".equalsIgnoreCase(country);
        }
        return eligible ? new SafetyPlusLauncher(entry) : null;
    }

    /**
     * Uses the session's current location, or else the only stored customer location when exactly
     * one exists. With two or more stored and none current, the location stays null and the
     * package check decides.
     */
    public static final SafetyPlusLauncher createIfEligibleLookup(final Context context, SyncedEntity entry) {
        Intrinsics.checkNotNullParameter(context, "context");

        // Fall back to the only stored customer location
        CustomerLocation location = PenReminderKind.session.getCurrentLocation(context);
        if (location == null) {
            EntityQuery customerLocations = DatabaseTables.CUSTOMER_LOCATIONS;
            if (customerLocations.count(null) == 1) {
                location = (CustomerLocation) customerLocations.findFirst(customerLocations);
            }
        }

        return createIfEligible(context, location, entry);
    }
}
