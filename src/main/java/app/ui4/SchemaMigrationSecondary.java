/*
 * Applies one of a second set of database schema upgrade steps, chosen by the step number given at
 * construction, when onDestroy runs. Steps add columns, create tables and indexes, copy rows with
 * SQL, or move one table's contents into another. Guards on columnExists and tableExists keep
 * repeated runs from redoing a change. Where synced columns change, SyncState.removePageToken is
 * called for the affected model.
 */
package app.ui4;

import android.content.Context;

import app.db.SchemaMigration;
import app.model.Anomaly;
import app.model.CullReason;
import app.model.DeathCause;
import app.model.Disease;
import app.model.Drug;
import app.model.DrugAdministration;
import app.model.FeedRecord;
import app.model.Insemination;
import app.model.Observation;
import app.model.ObservationProcess;
import app.model.ObservationTranslation;
import app.model.Picklist;
import app.model.PicklistPig;
import app.model.Pig;
import app.model.PigCulling;
import app.model.PigDisease;
import app.model.PigObservation;
import app.model.PigSample;
import app.model.PigTreatment;
import app.model.SurveyForm;
import app.model.SyncTable;
import app.model.Treatment;

import app.sync.SyncState;

public final class SchemaMigrationSecondary extends SchemaMigration {
    public final int step;

    public SchemaMigrationSecondary(int step) {
        this.step = step;
    }

    @Override
    public final void onDestroy() {
        switch (this.step) {
            case 0:
                addColumn(new Treatment(), "plannableMinParity");
                addColumn(new Treatment(), "plannableMaxParity");
                addColumn(new SurveyForm(), "plannableMinParity");
                addColumn(new SurveyForm(), "plannableMaxParity");
                return;
            case 1:
                // Step 1 creates the observation tables and their link table (SyncTable 4). It
                // then adds unique indexes so each observation has at most one translation per
                // locale and each observation and treatment pair appears only once.
                createTable(new Observation(), true);
                createTable(new ObservationProcess(), true);
                createTable(new ObservationTranslation(), true);
                createTable(new SyncTable(4), true);
                createTable(new PigObservation(), true);
                createIndex(new ObservationTranslation(), null, null, true, "observationId", "locale");
                createIndex(new SyncTable(4), null, null, true, "observationId", "treatmentId");
                SyncState.removePageToken(target, new Treatment());
                if (!columnExists("pigCullings", "reasonId")) {
                    addColumn(new PigCulling(), "reasonId");
                    SyncState.removePageToken(target, new PigCulling());
                }
                addColumn(new PigTreatment(), "pigObservationId");
                addColumn(new DrugAdministration(), "pigObservationId");
                addColumn(new Pig(), "deathObservationId");
                addColumn(new Pig(), "deathRemark");
                // The Replacement columns are only added where an anomalies table exists.
                if (tableExists("anomalies")) {
                    addColumn(new Anomaly(), "ReplacementObservationId");
                    addColumn(new CullReason(), "ReplacementObservationId");
                    addColumn(new DeathCause(), "ReplacementObservationId");
                    addColumn(new Disease(), "ReplacementObservationId");
                    addColumn(new PigDisease(), "ReplacementPigObservationId");
                    return;
                }
                return;
            case 2:
                createTable(new PigSample(), true);
                return;
            case 3:
                createTable(new SyncTable(2), true);
                if (tableExists("feedPenTypes")) {
                    // Maps each feed's pen types to pig categories. Rows with pre_weaning set
                    // become suckling. Otherwise breeding, gestation and farrowing become
                    // breeding, nursery stays nursery, and every other value, NULL included,
                    // becomes rearing. For example, pre_weaning false with penType gestation gives
                    // breeding.
                    execSql("INSERT INTO feedPigCategories (feedId, pigCategory) SELECT feedId, CASE WHEN pre_weaning THEN 'suckling' ELSE CASE penType WHEN 'breeding' THEN 'breeding' WHEN 'gestation' THEN 'breeding' WHEN 'farrowing' THEN 'breeding' WHEN 'nursery' THEN 'nursery' ELSE 'rearing' END END FROM feedPenTypes INNER JOIN feeds ON feeds._id = feedPenTypes.feedId");
                }
                // The three feed columns and the token removal only happen when color is still
                // missing.
                if (!columnExists("feeds", "color")) {
                    addColumn(new FeedRecord(), "color");
                    addColumn(new FeedRecord(), "dryMatter");
                    addColumn(new FeedRecord(), "energyContents");
                    SyncState.removePageToken(target, new FeedRecord());
                    return;
                }
                return;
            case 4:
                createTable(new Picklist(), true);
                createTable(new PicklistPig(), true);
                return;
            case 5:
                // The two insemination columns are added together, guarded by one check, so the
                // Insemination page token is removed only once.
                if (!columnExists("inseminations", "unsuccessfulStatus")) {
                    addColumn(new Insemination(), "unsuccessfulStatus");
                    addColumn(new Insemination(), "unsuccessfulRemark");
                    SyncState.removePageToken(target, new Insemination());
                    return;
                }
                return;
            // Used for any step number above 5. When the drugs table is missing, it is created,
            // filled from medicines, and only then is medicines dropped, so the copy still has its
            // source.
            default:
                if (!tableExists("drugs")) {
                    createTable(new Drug(), true);
                    copyTable(new Drug(), "medicines", null);
                    dropTable("medicines");
                    return;
                }
                return;
        }
    }
}
