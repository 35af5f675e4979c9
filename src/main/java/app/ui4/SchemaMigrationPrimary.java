/*
 * Applies one database schema upgrade step, chosen by the step number fixed at construction, when
 * onDestroy runs. A step adds columns, creates, recreates or drops tables and indexes, or copies
 * data with SQL. Many steps first check columnExists or tableExists, so rerunning one on an
 * already-changed schema does nothing. When a step changes a synced model's columns, it also calls
 * SyncState.removePageToken for a model together with the shared target.
 */
package app.ui4;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import app.db.SchemaMigration;
import app.model.ApiToken;
import app.model.Breed;
import app.model.BoarEjaculate;
import app.model.CustomerLocation;
import app.model.CustomerLocationEjaculate;
import app.model.Drug;
import app.model.DrugAdministration;
import app.model.DrugGovernmentInfo;
import app.model.DrugPackagingUnit;
import app.model.EntityKind;
import app.model.Eula;
import app.model.FormFieldChoice;
import app.model.FormFieldChoiceTranslation;
import app.model.FormFieldTranslation;
import app.model.FormTranslation;
import app.model.GeneticBreedingConfigurationRecord;
import app.model.GovernmentCodePatternRecord;
import app.model.Insemination;
import app.model.ParentBreed;
import app.model.Pen;
import app.model.Pig;
import app.model.PigGroup;
import app.model.SowCardCycle;
import app.model.SurveyForm;
import app.model.SurveyFormField;
import app.model.SyncTable;
import app.model.Treatment;
import app.model.TreatmentDrug;
import app.model.TransportRecipient;
import app.model.VaccinationSessionDeviceRecord;
import app.model.VaccinationSessionRecord;

import app.sync.SyncState;

import java.util.HashMap;

public final class SchemaMigrationPrimary extends SchemaMigration {
    public final int step;

    public SchemaMigrationPrimary(int step) {
        this.step = step;
    }

    @Override
    public final void onDestroy() {
        switch (this.step) {
            case 0:
                // Step 0 only adds the valid column to the api token table.
                addColumn(new ApiToken(), "valid");
                return;
            case 1:
                createTable(new SyncTable(1), true);
                addColumn(new Insemination(), "offspringBreedId");
                return;
            case 2:
                addColumn(new Pig(), "currentCycle");
                return;
            case 3:
                // The check keeps the page-token removal tied to the first time the column is
                // added.
                if (!columnExists("sowCardCycles", "litterNumber")) {
                    addColumn(new SowCardCycle(), "litterNumber");
                    SyncState.removePageToken(target, new SowCardCycle());
                }
                return;
            case 4:
                addColumn(new SurveyFormField(), "saveAsPigWeight");
                addColumn(new SurveyFormField(), "weightMinimum");
                addColumn(new SurveyFormField(), "weightMaximum");
                // A remaining name column on SurveyForms means the three form tables still have
                // their old layout, so all three are recreated before the translation tables are
                // added.
                if (columnExists("SurveyForms", "name")) {
                    recreateTable(new SurveyForm(), true, true, null);
                    recreateTable(new SurveyFormField(), true, true, null);
                    recreateTable(new FormFieldChoice(0), true, true, null);
                }
                createTable(new FormTranslation(), true);
                createTable(new FormFieldTranslation(), true);
                createTable(new FormFieldChoiceTranslation(), true);
                return;
            case 5:
                if (!columnExists("pigs", "bornOn")) {
                    HashMap<String, String> override = new HashMap<>();
                    // Converts the millisecond timestamp bornAt to a day value. Dividing by 1000.0
                    // gives seconds, localtime shifts it to the device zone, date() drops the time
                    // of day, and strftime('%s') reads that date's midnight as UTC seconds, which
                    // are multiplied back to milliseconds.
                    override.put("bornOn", "CAST(strftime('%s', date(datetime(bornAt / 1000.0, 'unixepoch', 'localtime'))) AS integer) * 1000");
                    // diedOn is derived the same way from deathReportedAt, but only when it is
                    // missing. Both overrides go into one recreateTable call for pigs.
                    if (!columnExists("pigs", "diedOn")) {
                        override.put("diedOn", "CAST(strftime('%s', date(datetime(deathReportedAt / 1000.0, 'unixepoch', 'localtime'))) AS integer) * 1000");
                    }
                    recreateTable(new Pig(), true, true, override);
                }
                if (!columnExists("inseminations", "inseminatedOn")) {
                    HashMap<String, String> override2 = new HashMap<>();
                    // inseminatedOn uses the same day conversion, starting from createdAt.
                    override2.put("inseminatedOn", "CAST(strftime('%s', date(datetime(createdAt / 1000.0, 'unixepoch', 'localtime'))) AS integer) * 1000");
                    recreateTable(new Insemination(), true, true, override2);
                }
                return;
            case 6:
                addColumn(new SurveyForm(), "plannableReminderInterval");
                addColumn(new SurveyForm(), "plannableEvent");
                addColumn(new SurveyForm(), "plannableBreedId");
                addColumn(new SurveyForm(), "plannableSex");
                return;
            case 7:
                addColumn(new SurveyForm(), "applicableToPigs");
                addColumn(new SurveyForm(), "applicableToPens");
                addColumn(new SurveyForm(), "applicableToPigGroups");
                return;
            case 8:
                if (!columnExists("customerLocations", "workingCycleStartOn")) {
                    addColumn(new CustomerLocation(), "workingCycleStartOn");
                    addColumn(new CustomerLocation(), "workingCycleDuration");
                    SyncState.removePageToken(target, new CustomerLocation());
                }
                return;
            case 9:
                // SyncTable and EntityKind take a numeric argument, and each gets the same column
                // here.
                addColumn(new SyncTable(8), "withdrawalPeriodIgnoredAt");
                addColumn(new EntityKind(4), "withdrawalPeriodIgnoredAt");
                return;
            case 10:
                createTable(new Eula(), true);
                // The two unique indexes each pair userId with another column.
                createIndex(new Eula(), null, null, true, "syncId", "userId");
                createIndex(new Eula(), null, null, true, "userId", "corporateName");
                return;
            case 11:
                if (!columnExists("pigs", "nurseryEndAt")) {
                    addColumn(new Pig(), "nurseryEndAt");
                    SyncState.removePageToken(target, new Pig());
                }
                return;
            case 12:
                addColumn(new Pen(), "capacity");
                return;
            case 13:
                if (!columnExists("boarEjaculates", "collectedOn")) {
                    addColumn(new BoarEjaculate(), "collectedOn");
                    // Setting syncVersion to NULL clears it on every boarEjaculates row. This
                    // happens in the same guarded block as the new collectedOn column.
                    execSql("UPDATE boarEjaculates SET syncVersion=NULL");
                    SyncState.removePageToken(target, new CustomerLocationEjaculate());
                }
                return;
            case 14:
                addColumn(new Pig(), "locationId");
                addColumn(new Pen(), "balanceAt");
                return;
            case 15:
                createTable(new VaccinationSessionRecord(), true);
                if (!columnExists("drugAdministrations", "drugGtin")) {
                    addColumn(new DrugAdministration(), "drugGtin");
                    addColumn(new DrugAdministration(), "drugGovernmentCode");
                    addColumn(new DrugAdministration(), "drugBatchNumber");
                    addColumn(new DrugAdministration(), "drugSerialNumber");
                    addColumn(new DrugAdministration(), "drugExpiresOn");
                    addColumn(new DrugAdministration(), "drugProducedOn");
                    addColumn(new DrugAdministration(), "vaccinationId");
                    addColumn(new DrugAdministration(), "remark");
                    addColumn(new DrugAdministration(), "metadata");
                    SyncState.removePageToken(target, new Drug());
                }
                createTable(new DrugPackagingUnit(), true);
                createTable(new DrugGovernmentInfo(), true);
                createIndex(new DrugGovernmentInfo(), null, null, true, "countryCode", "registrationCode");
                // A missing drugCodeName column triggers a rebuild of governmentCodePatterns. This
                // is the only call here that passes false for both flags.
                if (!columnExists("governmentCodePatterns", "drugCodeName")) {
                    recreateTable(new GovernmentCodePatternRecord(), false, false, null);
                    return;
                }
                return;
            // Steps 16, 22 and 27 change nothing.
            case 16:
            case 22:
                return;
            case 17:
                SQLiteDatabase db = (SQLiteDatabase) owner;
                Cursor cursor = db.rawQuery("PRAGMA INDEX_INFO(sqlite_autoindex_transportRecipients_1)", null);
                cursor.moveToPosition(-1);
                // If the index has no rows, or the query returns none, indexName stays null and no
                // change is made.
                String indexName = cursor.moveToFirst() ? cursor.getString(cursor.getColumnIndexOrThrow("name")) : null;
                cursor.close();
                // If the unique index starts with locationSyncId, the table is recreated and a
                // unique index is built on the pair fromLocationId and locationSyncId.
                if ("locationSyncId".equals(indexName)) {
                    recreateTable(new TransportRecipient(), true, true, null);
                    createIndex(new TransportRecipient(), null, null, true, "fromLocationId", "locationSyncId");
                    return;
                }
                return;
            case 18:
                addColumn(new DrugAdministration(), "withdrawalPeriod");
                addColumn(new CustomerLocation(), "organic");
                return;
            case 19:
                addColumn(new Insemination(), "aiBoarCode");
                return;
            case 20:
                createTable(new TreatmentDrug(), true);
                if (columnExists("treatments", "drugId")) {
                    // Copies each treatment's drugId into treatmentDrugs, one row per treatment
                    // step at position 1. It runs before recreateTable, while treatments still has
                    // the drugId column that the columnExists check found.
                    execSql("INSERT INTO treatmentDrugs (treatmentStepId,position,drugId) SELECT treatmentSteps._id, 1, drugId FROM treatmentSteps INNER JOIN treatments ON treatmentSteps.treatmentId=treatments._id");
                    recreateTable(new Treatment(), true, true, null);
                    SyncState.removePageToken(target, new Treatment());
                    return;
                }
                return;
            case 21:
                addColumn(new Drug(), "treatmentType");
                addColumn(new Drug(), "applicatorCompatibility");
                addColumn(new DrugAdministration(), "vaccinationId");
                // The old vaccinationSessionRecords table is dropped before the device-record
                // table is created.
                dropTable("vaccinationSessionRecords");
                createTable(new VaccinationSessionDeviceRecord(), true);
                return;
            case 23:
                if (columnExists("drugAdministrations", "vaccinationRecordId")) {
                    recreateTable(new DrugAdministration(), true, true, null);
                    return;
                }
                return;
            case 24:
                createTable(new GeneticBreedingConfigurationRecord(), true);
                addColumn(new Pig(), "anteriorTeatsLeft");
                addColumn(new Pig(), "anteriorTeatsRight");
                return;
            case 25:
                addColumn(new PigGroup(), "archivedPigsCount");
                addColumn(new PigGroup(), "cleanSyncNecessary");
                if (!columnExists("PigGroupPigs", "createdAt")) {
                    HashMap<String, String> override3 = new HashMap<>();
                    // COALESCE fills createdAt from syncVersion, and with 0 where syncVersion is
                    // NULL. For example, a row with syncVersion 42 gets createdAt 42.
                    override3.put("createdAt", "COALESCE(syncVersion,0)");
                    recreateTable(new SyncTable(5), true, true, override3);
                    return;
                }
                return;
            case 26:
                addColumn(new PigGroup(), "hidden");
                return;
            case 27:
                return;
            case 28:
                createTable(new ParentBreed(), true);
                SyncState.removePageToken(target, new Breed());
                return;
            // Runs for any step number not listed above, including numbers past 28. It adds the
            // breeds color column once and calls removePageToken for Breed.
            default:
                if (!columnExists("breeds", "color")) {
                    addColumn(new Breed(), "color");
                    SyncState.removePageToken(target, new Breed());
                    return;
                }
                return;
        }
    }
}
