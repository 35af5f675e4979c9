/*
 * Does the per-item work for each stage of the observations migration, chosen by caseIndex, and
 * counts results in a counter shared with BackwardsCompatMigrator. Cases 2 to 5 receive one
 * anomaly, disease, cull reason or death cause and pass it to the migrator's replaceObservation
 * with that kind's table names, observation type, finitude and process type. Cases 0, 1 and the
 * default receive a batch query and extend it into a join that keeps only rows whose parent
 * already has a ReplacementObservationId. They then write PigObservation or treatment-link rows
 * from the cursor. Cursor queries use the migrator's session and open it on first use.
 */
package app.ui4;

import android.content.Context;
import android.database.Cursor;

import androidx.lifecycle.e0_2;

import app.db.DatabaseManager;
import app.db.ErrorMap;
import app.db.FieldRules;
import app.db.SqlFilter;
import app.db.Model;
import app.db.QueryBuilder;
import app.model.Anomaly;
import app.model.CullReason;
import app.model.DeathCause;
import app.model.Disease;
import app.model.EntityKind;
import app.model.PigDisease;
import app.model.PigObservation;
import app.model.SyncTable;
import app.pig2.DatabaseTables;
import app.ui.FragmentCallback;
import io.sentry.android.core.SentryLogcatAdapter;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.ArrayList;
import java.util.Date;

public final class MigrationCallback implements Function1 {
    /**
     * Supplies replaceObservation, the shared session and the context used for error messages.
     */
    public final BackwardsCompatMigrator migrator;
    /**
     * Incremented once per converted row or model; BackwardsCompatMigrator resets and logs it per
     * stage.
     */
    public final Ref.IntRef counter;
    /**
     * Selects the branch in invoke: 0 pig anomalies, 1 pig diseases, 2 anomalies, 3 diseases, 4
     * cull reasons, 5 death causes, any other value treatment links.
     */
    public final int caseIndex;

    public MigrationCallback(final BackwardsCompatMigrator migrator, final Ref.IntRef counter, int caseIndex) {
        this.caseIndex = caseIndex;
        this.migrator = migrator;
        this.counter = counter;
    }

    /**
     * Always returns Unit. In the cursor cases, save failures are logged as warnings and not
     * counted; exceptions propagate to the migrator's run.
     */
    @Override
    public final Object invoke(final Object o) {
        final BackwardsCompatMigrator migrator = this.migrator;
        final Unit unit = Unit.INSTANCE;
        final Ref.IntRef counter = this.counter;

        switch (caseIndex) {
            case 0: {
                FieldRules it = (FieldRules) o;
                Intrinsics.checkNotNullParameter(it, "it");
                // Selects every pigAnomalies column plus the parent anomaly's
                // ReplacementObservationId, joined through anomalyId.
                QueryBuilder queryBuilder = it.addTableColumns("pigAnomalies", false, new String[] { "*" });
                queryBuilder.appendTableColumns("anomalies", false, new String[] { "ReplacementObservationId" });
                FieldRules joinResult = queryBuilder.innerJoinEq("anomalies", "_id", "pigAnomalies", "anomalyId");
                // Negated null test, so pig anomalies whose anomaly got no replacement observation
                // are left out.
                SqlFilter filter = new SqlFilter("anomalies", "ReplacementObservationId");
                filter.negated = true;
                filter.isNull();
                SqlFilter[] filters = {filter};
                QueryBuilder joined = (QueryBuilder) joinResult;
                ArrayList whereArgs = (ArrayList) joined.whereArgs;
                QueryBuilder.appendFilters(joined.whereClause, whereArgs, filters, true);
                Cursor cursor = joined.queryAll((migrator.session != null) ? migrator.session : (migrator.session = DatabaseManager.openSession()));
                // One model instance is reloaded from each row instead of allocating one per row.
                EntityKind pigAnomaly = new EntityKind(2);
                int columnIndex = cursor.getColumnIndexOrThrow("ReplacementObservationId");
                while (cursor.moveToNext()) {
                    pigAnomaly.loadFromCursor(cursor);
                    // Matching on the pig anomaly's syncId makes a rerun update the same
                    // PigObservation instead of adding another. Only a new one gets syncId,
                    // createdAt and pigId copied.
                    PigObservation pigObservation = (PigObservation) DatabaseTables.PIG_OBSERVATIONS.findBy(pigAnomaly.getSyncId(), "syncId");
                    if (pigObservation == null) {
                        pigObservation = new PigObservation();
                        pigObservation.setSyncId(pigAnomaly.getSyncId());
                        pigObservation.setCreatedAt((Date) pigAnomaly.getValue("createdAt"));
                        Long pigId = (Long) pigAnomaly.getValue("pigId");
                        pigObservation.setValue(pigId, "pigId");
                    }
                    pigObservation.setValue((String) pigAnomaly.getValue("remark"), "remark");
                    pigObservation.setObservationId(cursor.getLong(columnIndex));
                    // save returns null on success and an ErrorMap otherwise. Only successes are
                    // counted; a failure is logged with a message built from the context, which
                    // may be null once the weak reference is cleared.
                    ErrorMap save = pigObservation.save(false, false);
                    if (save == null) {
                        ++counter.element;
                        continue;
                    }
                    String message = "Count not convert PigAnomaly#" + pigAnomaly.getId() + " – " + save.buildMessage((Context) migrator.contextRef.get());
                    Intrinsics.checkNotNullParameter(message, "message");
                    SentryLogcatAdapter.w("BackwardsCompat", message);
                }
                cursor.close();
                return unit;
            }
            case 1: {
                FieldRules it = (FieldRules) o;
                Intrinsics.checkNotNullParameter(it, "it");
                // Same flow as case 0 for pig diseases, also carrying finishedAt and finishRemark.
                QueryBuilder queryBuilder = it.addTableColumns("pigDiseases", false, new String[] { "*" });
                queryBuilder.appendTableColumns("diseases", false, new String[] { "ReplacementObservationId" });
                FieldRules joinResult = queryBuilder.innerJoinEq("diseases", "_id", "pigDiseases", "diseaseId");
                SqlFilter filter = new SqlFilter("diseases", "ReplacementObservationId");
                filter.negated = true;
                filter.isNull();
                SqlFilter[] filters = {filter};
                QueryBuilder joined = (QueryBuilder) joinResult;
                ArrayList whereArgs = (ArrayList) joined.whereArgs;
                QueryBuilder.appendFilters(joined.whereClause, whereArgs, filters, true);
                Cursor cursor = joined.queryAll((migrator.session != null) ? migrator.session : (migrator.session = DatabaseManager.openSession()));
                PigDisease pigDisease = new PigDisease();
                int columnIndex = cursor.getColumnIndexOrThrow("ReplacementObservationId");
                while (cursor.moveToNext()) {
                    pigDisease.loadFromCursor(cursor);
                    PigObservation pigObservation = (PigObservation) DatabaseTables.PIG_OBSERVATIONS.findBy(pigDisease.getSyncId(), "syncId");
                    if (pigObservation == null) {
                        pigObservation = new PigObservation();
                        pigObservation.setSyncId(pigDisease.getSyncId());
                        pigObservation.setCreatedAt((Date) pigDisease.getValue("createdAt"));
                        Long pigId = (Long) pigDisease.getValue("pigId");
                        pigObservation.setValue(pigId, "pigId");
                    }
                    pigObservation.setValue((Date) pigDisease.getValue("finishedAt"), "finishedAt");
                    pigObservation.setValue((String) pigDisease.getValue("finishRemark"), "finishRemark");
                    pigObservation.setObservationId(cursor.getLong(columnIndex));
                    ErrorMap save = pigObservation.save(false, false);
                    if (save == null) {
                        ++counter.element;
                    } else {
                        String message = "Count not convert PigDisease#" + pigDisease.getId() + " – " + save.buildMessage((Context) migrator.contextRef.get());
                        Intrinsics.checkNotNullParameter(message, "message");
                        SentryLogcatAdapter.w("BackwardsCompat", message);
                    }
                    pigObservation.getId();
                    // Runs after failed saves too: an observation that already existed is still
                    // persisted, so the pig disease is linked to any observation that has a row.
                    if (pigObservation.isPersisted()) {
                        pigDisease.saveAttribute(pigObservation.getId(), "ReplacementPigObservationId");
                    }
                }
                cursor.close();
                return unit;
            }
            case 2: {
                Anomaly anomaly = (Anomaly) o;
                Intrinsics.checkNotNull(anomaly);
                // The lambda goes in as processConfigurer and receives the process for the
                // anomaly's observation. The counter rises only after replaceObservation returns
                // without throwing.
                MultiActionLambda callback = new MultiActionLambda(0, anomaly);
                migrator.replaceObservation(anomaly, "defect", "infinite", "anomalyTranslations", "anomalyId", "registerObservations", (Function1) callback);
                ++counter.element;
                return unit;
            }
            case 3: {
                Disease disease = (Disease) o;
                Intrinsics.checkNotNull(disease);
                MultiActionLambda callback = new MultiActionLambda(1, disease);
                migrator.replaceObservation(disease, "disease", "finite", "diseaseTranslations", "diseaseId", "treatAfflictions", (Function1) callback);
                ++counter.element;
                return unit;
            }
            case 4: {
                CullReason cullReason = (CullReason) o;
                Intrinsics.checkNotNull(cullReason);
                // Cull reasons become snapshot observations of type other with a cullPigs process.
                FragmentCallback callback = new FragmentCallback(29, cullReason);
                migrator.replaceObservation(cullReason, "other", "snapshot", "cullReasonTranslations", "cullReasonId", "cullPigs", (Function1) callback);
                ++counter.element;
                return unit;
            }
            case 5: {
                Model deathCause = (DeathCause) o;
                // Chooses the process type. If any translation of this death cause has a name
                // matched by like against euthan, the type is reportDeathEuthanize; otherwise it
                // is reportDeathNatural. For example, a cause with no such translation gets a
                // natural-death process.
                QueryBuilder translations = e0_2.l("deathCauseTranslations");
                SqlFilter filter = new SqlFilter("deathCauseId");
                filter.equalToValue(deathCause.getId());
                SqlFilter nameFilter = new SqlFilter("name");
                nameFilter.like("euthan", true, true);
                SqlFilter[] filters = {filter, nameFilter};
                ArrayList whereArgs = (ArrayList) translations.whereArgs;
                QueryBuilder.appendFilters(translations.whereClause, whereArgs, filters, true);
                String type = translations.exists() ? "reportDeathEuthanize" : "reportDeathNatural";
                FragmentCallback callback = new FragmentCallback(28, deathCause);
                migrator.replaceObservation(deathCause, "other", "snapshot", "deathCauseTranslations", "deathCauseId", type, (Function1) callback);
                ++counter.element;
                return unit;
            }
            default: {
                FieldRules it = (FieldRules) o;
                Intrinsics.checkNotNullParameter(it, "it");
                // Selects treatmentId as column 0 and the disease's ReplacementObservationId as
                // column 1, joining treatmentsDiseases to diseases and treatments.
                QueryBuilder queryBuilder = it.addTableColumns("treatmentsDiseases", false, new String[] { "treatmentId" });
                queryBuilder.appendTableColumns("diseases", false, new String[] { "ReplacementObservationId" });
                FieldRules joinResult = ((QueryBuilder) queryBuilder.innerJoinEq("diseases", "_id", "treatmentsDiseases", "diseaseId"))
                        .innerJoinEq("treatments", "_id", "treatmentsDiseases", "treatmentId");
                SqlFilter filter = new SqlFilter("diseases", "ReplacementObservationId");
                filter.negated = true;
                filter.isNull();
                // Correlated subquery on observationsTreatments for the same observation and
                // treatment. Used with notExists below, it skips pairs already linked, so a rerun
                // adds no duplicate links.
                QueryBuilder observationsTreatments = new QueryBuilder();
                observationsTreatments.setTable("observationsTreatments");
                SqlFilter[] joinFilters = new SqlFilter[] {
                        e0_2.j("observationsTreatments", "observationId", "diseases", "ReplacementObservationId"),
                        e0_2.j("observationsTreatments", "treatmentId", "treatmentsDiseases", "treatmentId") };
                ArrayList subqueryArgs = (ArrayList) observationsTreatments.whereArgs;
                QueryBuilder.appendFilters(observationsTreatments.whereClause, subqueryArgs, joinFilters, true);
                SqlFilter[] filters = new SqlFilter[] { filter, SqlFilter.notExists(observationsTreatments) };
                QueryBuilder joined = (QueryBuilder) joinResult;
                ArrayList whereArgs = (ArrayList) joined.whereArgs;
                QueryBuilder.appendFilters(joined.whereClause, whereArgs, filters, true);
                Cursor cursor = joined.queryAll((migrator.session != null) ? migrator.session : (migrator.session = DatabaseManager.openSession()));
                while (cursor.moveToNext()) {
                    // Skips rows without a replacement observation id in column 1.
                    if (!cursor.isNull(1)) {
                        Model observationTreatment = new SyncTable(4);
                        observationTreatment.setValue(cursor.getLong(0), "treatmentId");
                        observationTreatment.setValue(cursor.getLong(1), "observationId");
                        // Counted only when save reports no errors; otherwise the treatment id is
                        // logged with the error text.
                        ErrorMap save = observationTreatment.save(false, false);
                        if (save == null) {
                            ++counter.element;
                        } else {
                            String message = "Could not convert TreatmentDisease of Treatment#" + cursor.getLong(0) + " – " + save.buildMessage(migrator.contextRef.get());
                            Intrinsics.checkNotNullParameter(message, "message");
                            SentryLogcatAdapter.w("BackwardsCompat", message);
                        }
                    }
                }
                cursor.close();
                return unit;
            }
        }
    }
}
