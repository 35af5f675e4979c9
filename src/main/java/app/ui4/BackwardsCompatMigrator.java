/*
 * Runs one of two one-off database migrations as a Runnable and records in shared preferences that
 * it completed. Mode 0 marks registerBirth processes as shortlisted in a single update. Any other
 * mode turns anomalies, diseases, cull reasons and death causes into observations with processes,
 * then rewrites the rows that point at them. MigrationCallback does the per-row work and calls
 * back into replaceObservation. The session field is shared with those callbacks: they open it
 * lazily for raw cursor queries, and run releases it once at the end, whether or not migration
 * succeeded.
 */
package app.ui4;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.util.Log;

import androidx.lifecycle.e0_2;

import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.FieldRules;
import app.db.SqlFilter;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;
import app.farm.util.PerformanceTimer;
import app.model.Observation;
import app.model.ObservationProcess;
import app.model.ObservationTranslation;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;
import app.pig2.QueryHelpers;
import app.pig2.RecordQuery;
import eu.renrinex.android.App;
import io.sentry.android.core.SentryLogcatAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Arrays;

public final class BackwardsCompatMigrator implements Runnable {
    /**
     * Null until replaceObservation or a MigrationCallback cursor query first needs it, then
     * reused by all later queries. It is released in run's finally block, so one session serves
     * the whole migration.
     */
    public DatabaseSession session;
    /**
     * 0 selects the birth-registration shortlist task; every other value selects the observations
     * migration, in both taskName and migrate.
     */
    public final int mode;
    /**
     * Held weakly so the migrator does not keep the App alive. It is read after migrating for
     * preferences and by callbacks for error messages, and may be cleared by then.
     */
    public final WeakReference<Context> contextRef;

    public BackwardsCompatMigrator(final App context, final int mode) {
        this.mode = mode;
        this.contextRef = new WeakReference<>(context);
    }

    /**
     * Info-level progress log under the BackwardsCompat tag; the null check rejects a null
     * message.
     */
    public static void logMessage(final String message) {
        Intrinsics.checkNotNullParameter(message, "message");
        Log.i("BackwardsCompat", message);
    }

    /**
     * The shouldRun flag is cleared only after migrate returns normally, so a thrown migration
     * leaves the flag as it was. Any Exception goes to Sentry's logcat adapter and
     * JsonHelpers.reportException instead of being rethrown.
     */
    @Override
    public void run() {
        try {
            try {
                logMessage("Running " + taskName() + "…");
                PerformanceTimer timerWith = PerformanceTimer.start();
                migrate();
                timerWith.stop();

                // A collected context counts as failure: throwing here lands in the catch below,
                // so the completion flag is not written even though migrate finished.
                Context context = (Context) contextRef.get();
                if (context == null) {
                    throw new IllegalStateException("Context is gone");
                }

                SharedPreferences sharedPreferences = context.getSharedPreferences("eu.renrinex.backwards-compat", Context.MODE_PRIVATE);
                Intrinsics.checkNotNullExpressionValue(sharedPreferences, "getSharedPreferences(...)");
                SharedPreferences.Editor edit = sharedPreferences.edit();
                // The key is per task: mode 0 writes
                // shouldRun-MakeBirthRegistrationObservationsShortlisted = false. apply stores it
                // asynchronously.
                edit.putBoolean("shouldRun-" + taskName(), false);
                edit.apply();
                logMessage(taskName() + " finished – " + timerWith.format());
            } catch (Exception e) {
                String message = taskName().concat("#migrate raised an error");
                Intrinsics.checkNotNullParameter(message, "message");
                SentryLogcatAdapter.e("BackwardsCompat", message, e);
                JsonHelpers.reportException(e, true);
            }
        } finally {
            // Runs after both success and failure and releases the session the callbacks may have
            // opened; if no query needed one, there is nothing to release.
            DatabaseSession databaseSession = this.session;
            if (databaseSession != null) {
                databaseSession.release(false);
            }
        }
    }

    /**
     * Name used in log lines, the error message and the preference key.
     */
    public final String taskName() {
        switch (mode) {
            case 0:
                return "MakeBirthRegistrationObservationsShortlisted";
            default:
                return "MigrateObservations";
        }
    }

    /**
     * Does the work selected by mode without catching errors; run handles those.
     */
    public final void migrate() {
        switch (mode) {
            case 0: {
                // Sets shortList to true on every matching row through one update instead of
                // loading models.
                QueryBuilder queryBuilder = new EntityQuery(29).withObservationProcessType("registerBirth");
                ContentValues contentValues = new ContentValues();
                contentValues.put("shortList", true);
                queryBuilder.updateRows(contentValues);
                return;
            }
            default: {
                // One counter is shared by all stages. Each callback increments it per converted
                // row, and it is reset to 0 before the next stage, so each log line reports only
                // that stage.
                Ref.IntRef intRef = new Ref.IntRef();

                // The first four stages give each anomaly, disease, cull reason and death cause a
                // replacement observation and store its id in ReplacementObservationId. They must
                // run first: the later callback stages join on that column and skip rows where it
                // is null.
                FieldRules anomalies = ModelFinder.ensureTable(new EntityQuery(2)
                        .having(new SqlFilter[]{e0_2.z("anomalies", "ReplacementObservationId")}),
                        "anomalies");
                // Callback case 2 receives each Anomaly model and hands it to replaceObservation.
                ObservationTypeDialogHelper.withTransaction(new EntityQuery(anomalies, 2), new MigrationCallback(this, intRef, 2));
                logMessage("Migrated " + intRef.element + " anomalies");

                intRef.element = 0;
                FieldRules diseases = ModelFinder.ensureTable(new EntityQuery(13)
                        .having(new SqlFilter[]{e0_2.z("diseases", "ReplacementObservationId")}),
                        "diseases");
                ObservationTypeDialogHelper.withTransaction(new EntityQuery(diseases, 13), new MigrationCallback(this, intRef, 3));
                logMessage("Migrated " + intRef.element + " diseases");

                intRef.element = 0;
                QueryBuilder cullReasonsQuery = e0_2.l("cullReasons");
                FieldRules cullReasons = ModelFinder.ensureTable(new EntityQuery(cullReasonsQuery, 9)
                        .having(new SqlFilter[]{e0_2.z("cullReasons", "ReplacementObservationId")}),
                        "cullReasons");
                ObservationTypeDialogHelper.withTransaction(new EntityQuery(cullReasons, 9), new MigrationCallback(this, intRef, 4));
                logMessage("Migrated " + intRef.element + " cull reasons");

                intRef.element = 0;
                QueryBuilder deathCausesQuery = e0_2.l("deathCauses");
                FieldRules deathCauses = ModelFinder.ensureTable(new EntityQuery(deathCausesQuery, 12)
                        .having(new SqlFilter[]{e0_2.z("deathCauses", "ReplacementObservationId")}),
                        "deathCauses");
                ObservationTypeDialogHelper.withTransaction(new EntityQuery(deathCauses, 12), new MigrationCallback(this, intRef, 5));
                logMessage("Migrated " + intRef.element + " death causes");

                intRef.element = 0;
                QueryBuilder treatmentsDiseases = new QueryBuilder();
                treatmentsDiseases.setTable("treatmentsDiseases");
                treatmentsDiseases.setTable("treatmentsDiseases");
                // From here on the callbacks receive a query per batch rather than a model. Case 6
                // links treatments to the replacement observations of their diseases.
                ObservationTypeDialogHelper.iterateInBatches(new RecordQuery(treatmentsDiseases, 3), new MigrationCallback(this, intRef, 6));
                logMessage("Migrated " + intRef.element + " TreatmentDiseases");

                intRef.element = 0;
                QueryBuilder pigAnomaliesQuery = new QueryBuilder();
                pigAnomaliesQuery.setTable("pigAnomalies");
                FieldRules pigAnomalies = ModelFinder.ensureTable(pigAnomaliesQuery, "pigAnomalies");
                // Cases 0 and 1 turn pig anomaly and pig disease rows into PigObservation rows
                // that share their syncId.
                ObservationTypeDialogHelper.iterateInBatches(new PigQuery(pigAnomalies, 4), new MigrationCallback(this, intRef, 0));
                logMessage("Migrated " + intRef.element + " PigAnomalies");

                intRef.element = 0;
                QueryBuilder pigDiseasesQuery = new QueryBuilder();
                pigDiseasesQuery.setTable("pigDiseases");
                FieldRules pigDiseases = ModelFinder.ensureTable(pigDiseasesQuery, "pigDiseases");
                ObservationTypeDialogHelper.iterateInBatches(new PigQuery(pigDiseases, 7), new MigrationCallback(this, intRef, 1));
                logMessage("Migrated " + intRef.element + " PigDiseases");

                intRef.element = 0;
                PigQuery pigTreatments = DatabaseTables.PIG_TREATMENTS;
                Intrinsics.checkNotNullExpressionValue(pigTreatments, "pigTreatments");
                // The remaining stages use RecordMigrationCallback with the same shared counter
                // and a selector from 0 to 3.
                ObservationTypeDialogHelper.iterateInBatches(pigTreatments, new RecordMigrationCallback(intRef, 0));
                logMessage("Migrated " + intRef.element + " PigTreatments");

                intRef.element = 0;
                QueryBuilder drugAdministrationsQuery = DatabaseTables.DRUG_ADMINISTRATIONS;
                // Negated null test on pigDiseaseId, applied before batching drug administrations.
                SqlFilter filter = new SqlFilter("drugAdministrations", "pigDiseaseId");
                filter.negated = true;
                filter.isNull();
                FieldRules drugAdministrations = ModelFinder.ensureTable(drugAdministrationsQuery.having(new SqlFilter[]{filter}), "drugAdministrations");
                ObservationTypeDialogHelper.iterateInBatches(new EntityQuery(drugAdministrations, 14), new RecordMigrationCallback(intRef, 1));
                logMessage("Migrated " + intRef.element + " DrugAdministrations");

                intRef.element = 0;
                PigQuery pigCullings = DatabaseTables.PIG_CULLINGS;
                Intrinsics.checkNotNullExpressionValue(pigCullings, "pigCullings");
                ObservationTypeDialogHelper.iterateInBatches(pigCullings, new RecordMigrationCallback(intRef, 2));
                logMessage("Migrated " + intRef.element + " PigCullings");

                intRef.element = 0;
                QueryBuilder pigsQuery = DatabaseTables.PIGS;
                // Same negated null test, on deathCauseId, for the death-observation stage.
                SqlFilter deathCauseFilter = new SqlFilter("pigs", "deathCauseId");
                deathCauseFilter.negated = true;
                deathCauseFilter.isNull();
                FieldRules pigs = ModelFinder.ensureTable(pigsQuery.having(new SqlFilter[]{deathCauseFilter}), "pigs");
                ObservationTypeDialogHelper.iterateInBatches(new PigQuery2(pigs, 0), new RecordMigrationCallback(intRef, 3));
                logMessage("Migrated " + intRef.element + " Pigs (Death observation)");
                return;
            }
        }
    }

    /**
     * Gives the model a replacement observation and makes sure that observation has a process of
     * processType. The model's translated names are read from observationTranslationsTable where
     * foreignKeyColumn equals the model id. If an observation already has a default translation
     * with one of those names, its id is reused. Otherwise a new observation of observationType
     * and observationFinitude is created and the translations are copied to it. Either way the id
     * is saved as ReplacementObservationId, and an existing or new process is passed to
     * processConfigurer and saved.
     */
    public void replaceObservation(final Model model, final String observationType, final String observationFinitude, final String observationTranslationsTable, final String foreignKeyColumn, final String processType, final Function1 processConfigurer) {
        final FieldRules translationsQuery = QueryHelpers.localizedTranslationsQuery(observationTranslationsTable);
        final SqlFilter filter = new SqlFilter(observationTranslationsTable, foreignKeyColumn);
        filter.equalToValue(model.getId());
        final SqlFilter[] filters = new SqlFilter[]{filter};
        final QueryBuilder queryBuilder = (QueryBuilder) translationsQuery;
        final ArrayList whereArgs = (ArrayList) queryBuilder.whereArgs;
        QueryBuilder.appendFilters(queryBuilder.whereClause, whereArgs, filters, true);
        final String[] names = queryBuilder.pluckStrings("name");
        final QueryBuilder observations = DatabaseTables.EMPTY_TABLE.observationsOfQuery();
        final SqlFilter nameFilter = new SqlFilter("defaultObservationTranslations", "name");
        nameFilter.inValues((String[]) Arrays.copyOf(names, names.length));
        // Reusing a matching observation by name stops a rerun, or two models with the same name,
        // from creating duplicate observations; null means none matched.
        Number scalarLongOf = observations.having(new SqlFilter[]{nameFilter}).scalarLongOf("observations", "_id");
        if (scalarLongOf != null) {
            model.saveAttribute(scalarLongOf, "ReplacementObservationId");
        } else {
            final Observation observation = new Observation();
            observation.setValue(observationType, "type");
            observation.setValue(observationFinitude, "finitude");
            // Saved before the translations, because each translation needs the new observation's
            // id.
            observation.saveOrThrow();
            // Reuses the same filtered translation query, so the cursor holds this model's
            // translations with locale at 0, name at 1 and description at 2.
            final QueryBuilder addTableColumns = queryBuilder.addTableColumns((String) null, false, "locale", "name", "description");
            final Cursor queryAll = addTableColumns.queryAll((this.session != null) ? this.session : (this.session = DatabaseManager.openSession()));
            try {
            while (queryAll.moveToNext()) {
                final String string = queryAll.getString(0);
                // Skips a locale the new observation already has, so at most one translation per
                // locale is created even if the query returns a locale twice.
                if (!observation.getObservationTranslations().having(new SqlFilter[]{e0_2.h("locale", string)}).exists()) {
                    final Model observationTranslation = new ObservationTranslation();
                    final Number id = observation.getId();
                    Intrinsics.checkNotNullExpressionValue(id, "id(...)");
                    observationTranslation.setValue(id.longValue(), "observationId");
                    // A null locale aborts the migration with an exception rather than saving a
                    // translation without one.
                    if (string == null) {
                        throw new IllegalArgumentException("Required value was null.");
                    }
                    observationTranslation.setValue(string, "locale");
                    observationTranslation.setValue(queryAll.getString(1), "name");
                    observationTranslation.setValue(queryAll.getString(2), "description");
                    observationTranslation.saveOrThrow();
                }
            }
            } finally {
                queryAll.close();
            }
            // Both branches leave scalarLongOf holding the replacement id. For example, 42 makes
            // the process lookup below filter observationId = 42.
            model.saveAttribute(observation.getId(), "ReplacementObservationId");
            scalarLongOf = observation.getId();
        }
        final QueryBuilder processes = new EntityQuery(29);
        Intrinsics.checkNotNullExpressionValue(scalarLongOf, "element");
        final long longValue = scalarLongOf.longValue();
        final SqlFilter processFilter = new SqlFilter("observationProcesses", "observationId");
        processFilter.equalToValue(longValue);
        final QueryBuilder filteredProcesses = processes.having(new SqlFilter[]{processFilter});
        // Looks for an existing process of processType for that observation. When several models
        // share one observation, the first creates the process and later ones reuse and
        // reconfigure it.
        final ModelFinder finder = new EntityQuery(filteredProcesses).withObservationProcessType(processType);
        Model observationProcess = (ObservationProcess) finder.findFirst(finder);
        if (observationProcess == null) {
            observationProcess = new ObservationProcess();
            observationProcess.setValue(scalarLongOf.longValue(), "observationId");
            observationProcess.setValue(processType, "type");
        }
        // The configurer runs on new and existing processes alike, before the save.
        processConfigurer.invoke(observationProcess);
        observationProcess.saveOrThrow();
    }
}
