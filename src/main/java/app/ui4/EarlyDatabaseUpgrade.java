/*
 * Applies one numbered step of an SQLite schema upgrade. The constructor stores the step, and
 * onDestroy switches on it to run that step's new tables, added columns, indexes, table rebuilds
 * and data fixes through the SchemaMigration helpers. Many steps first call columnExists or
 * tableExists and make their changes only while the change is still absent, so running such a step
 * again on an upgraded database does nothing. Rebuilds pass recreateTable a map whose keys are
 * columns of the new table and whose values are old column names or SQL expressions that fill
 * them.
 */
package app.ui4;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import app.sync.SyncState;

import app.db.SchemaMigration;
import app.model.ApiAction;
import app.model.ApiActionRelation;
import app.model.ApiToken;
import app.model.Barn;
import app.model.Breed;
import app.model.CustomerLocation;
import app.model.Drug;
import app.model.DrugAdministration;
import app.model.EntityKind;
import app.model.Event;
import app.model.FatThickness;
import app.model.FeedRecord;
import app.model.FeedTranslationRecord;
import app.model.FeederRecord;
import app.model.FormFieldChoice;
import app.model.GovernmentCodePatternRecord;
import app.model.Insemination;
import app.model.Note;
import app.model.Pen;
import app.model.Pig;
import app.model.PigConflict;
import app.model.PigDistribution;
import app.model.PigDistributionGroup;
import app.model.PigDistributionPig;
import app.model.PigGroup;
import app.model.PigTreatment;
import app.model.Room;
import app.model.SlaughterTransport;
import app.model.SlaughterTransportPig;
import app.model.SurveyForm;
import app.model.SurveyFormField;
import app.model.SurveyResult;
import app.model.SurveyResultValue;
import app.model.SyncTable;
import app.model.Transport;
import app.model.TransportDocument;
import app.model.TransportDocumentValue;
import app.model.TransportForm;
import app.model.TransportFormField2;
import app.model.TransportRecipient;
import app.model.Treatment;
import app.model.TreatmentStep;
import app.model.TreatmentStepTranslation;
import app.model.TreatmentTranslationRecord;
import app.model.UserRecord;
import app.model.WeightRecord;

import java.util.HashMap;

public final class EarlyDatabaseUpgrade extends SchemaMigration {
    /**
     * Picks the case in onDestroy. It is fixed at construction, so each instance applies exactly
     * one step.
     */
    public final int step;

    public EarlyDatabaseUpgrade(int step) {
        this.step = step;
    }

    private final void noOp() {}

    private final void idle() {}

    @Override
    public final void onDestroy() {
        // Cases run from 0 to 28. Any other value, including a negative one, falls to the default
        // block.
        switch (step) {
            case 0: {
                this.addColumn(new Pig(), "code");
                break;
            }
            case 1: {
                // The rebuild runs only while events lacks registeredAt. Its mapping fills the new
                // registeredAt column from the old occurredAt column, so existing event times
                // carry over.
                if(!this.columnExists("events", "registeredAt")) {
                    HashMap columnMapping = new HashMap();
                    columnMapping.put("registeredAt", "occurredAt");
                    this.recreateTable(new Event(), true, true, columnMapping);
                }

                // This runs on both paths of the check above, so the note table is requested on
                // every run of step 1.
                this.createTable(new Note(), true);
                break;
            }
            case 2: {
                this.addColumn(new Pig(), "duplicateId");
                break;
            }
            case 3: {
                break;
            }
            case 4: {
                this.addColumn(new UserRecord(), "authorizationContext");
                break;
            }
            case 5: {
                this.createTable(new PigGroup(), true);
                this.createTable(new SyncTable(5), true);
                this.createTable(new FeedRecord(), true);
                this.createTable(new FeedTranslationRecord(), true);
                this.createTable(new FeederRecord(), true);
                // This test is the reverse of the usual guard. The rebuild runs only while the old
                // contextChange column is still present and copies it into authorizationContext,
                // the column step 4 adds.
                if(this.columnExists("users", "contextChange")) {
                    HashMap columnMapping = new HashMap();
                    columnMapping.put("authorizationContext", "contextChange");
                    this.recreateTable(new UserRecord(), true, true, columnMapping);
                }

                this.addColumn(new SyncTable(8), "syncVersion");
                this.addColumn(new PigDistributionGroup(), "pigGroupId");
                this.addColumn(new PigDistributionPig(), "syncVersion");
                break;
            }
            case 6: {
                this.createTable(new SurveyForm(), true);
                this.createTable(new SurveyFormField(), true);
                this.createTable(new FormFieldChoice(0), true);
                this.createTable(new SurveyResult(), true);
                this.createTable(new SurveyResultValue(), true);
                this.createTable(new SyncTable(6), true);
                break;
            }
            case 7: {
                this.createTable(new FatThickness(), true);
                break;
            }
            case 8: {
                // Both ear-tag columns and the removal of the pig page token share one guard. They
                // happen together, and only while earTagFormat is missing.
                if(!this.columnExists("pigs", "earTagFormat")) {
                    Pig pig = new Pig();
                    this.addColumn(pig, "earTagFormat");
                    this.addColumn(pig, "formattedEarTag");
                    SyncState.removePageToken(this.target, pig);
                }
                break;
            }
            case 9: {
                this.addColumn(new Pig(), "partiallyNeuteredAt");
                this.addColumn(new Pig(), "neuteredAt");
                break;
            }
            case 10: {
                this.createTable(new UserRecord(), true);
                this.createTable(new ApiToken(), true);
                this.createTable(new ApiAction(), true);
                this.createTable(new ApiActionRelation(), true);
                this.createTable(new Breed(), true);
                this.createTable(new Drug(), true);
                this.createTable(new Treatment(), true);
                this.createTable(new TreatmentTranslationRecord(), true);
                this.createTable(new TreatmentStep(), true);
                this.createTable(new TreatmentStepTranslation(), true);
                this.createTable(new CustomerLocation(), true);
                this.createTable(new Barn(), true);
                this.createTable(new Room(), true);
                this.createTable(new Pen(), true);
                this.createTable(new Pig(), true);
                this.createTable(new Insemination(), true);
                this.createTable(new WeightRecord(), true);
                this.createTable(new PigTreatment(), true);
                this.createTable(new DrugAdministration(), true);
                this.createTable(new Transport(), true);
                this.createTable(new SyncTable(8), true);
                this.createTable(new Event(), true);
                break;
            }
            case 11: {
                // The added column comes before the indexes, which filter on hasConflicts in their
                // condition string.
                this.addColumn(new Pig(), "hasConflicts");

                // Both indexes share one try block. If the earTag index throws, the code index is
                // not attempted in this step. The condition limits each index to pigs with no
                // deathType, no removedAt and hasConflicts not equal to 1.
                try {
                    this.createIndex(new Pig(), "index_pigs_on_unique_earTag",
                            "deathType IS NULL AND removedAt IS NULL AND hasConflicts<>1", true, "earTag");
                    this.createIndex(new Pig(), "index_pigs_on_unique_code",
                            "deathType IS NULL AND removedAt IS NULL AND hasConflicts<>1", true, "code");
                } catch (SQLiteException ignored) {
                    // existing duplicates prevent the unique index; it is skipped
                }

                // Runs after the index attempt whether or not it threw, so the conflict table
                // exists even when the unique indexes could not be built.
                this.createTable(new PigConflict(), true);
                break;
            }
            case 12: {
                // The rebuild fills customerLocationId from the old from_location_id column. The
                // four to* columns appear in the mapping with null values.
                if(!this.columnExists("transports", "customerLocationId")) {
                    HashMap columnMapping = new HashMap();
                    columnMapping.put("customerLocationId", "from_location_id");
                    columnMapping.put("toGovernmentCode", null);
                    columnMapping.put("toCustomerSyncId", null);
                    columnMapping.put("toSlaughterhouseSyncId", null);
                    columnMapping.put("toLocationSyncId", null);
                    this.recreateTable(new Transport(), true, true, columnMapping);
                }
                break;
            }
            case 13: {
                this.addColumn(new UserRecord(), "companyName");
                break;
            }
            case 14: {
                this.addColumn(new PigDistributionGroup(), "name");
                break;
            }
            case 15: {
                this.createTable(new TransportRecipient(), true);
                this.createTable(new GovernmentCodePatternRecord(), true);
                if(!this.columnExists("customerLocations", "governmentCode")) {
                    this.addColumn(new CustomerLocation(), "governmentCode");
                }

                // Only toGovernmentCode is tested. The other three to* columns are added in the
                // same branch on the assumption that they are missing together.
                if(!this.columnExists("transports", "toGovernmentCode")) {
                    this.addColumn(new Transport(), "toGovernmentCode");
                    this.addColumn(new Transport(), "toCustomerSyncId");
                    this.addColumn(new Transport(), "toSlaughterhouseSyncId");
                    this.addColumn(new Transport(), "toLocationSyncId");
                }

                // The survey block runs only while SurveyForms is missing. Each new table is
                // created before copyTable fills it from the old table named in the second
                // argument. The mapping renames columns; for example, SurveyItems.surveyId becomes
                // surveyFormId.
                if(!this.tableExists("SurveyForms")) {
                    this.createTable(new SurveyForm(), true);
                    this.copyTable(new SurveyForm(), "Surveys", null);

                    HashMap fieldMapping = new HashMap();
                    fieldMapping.put("surveyFormId", "surveyId");
                    fieldMapping.put("textualInputType", null);
                    fieldMapping.put("textualPattern", null);
                    fieldMapping.put("textualMinLength", null);
                    fieldMapping.put("textualMaxLength", null);
                    this.createTable(new SurveyFormField(), true);
                    this.copyTable(new SurveyFormField(), "SurveyItems", fieldMapping);

                    HashMap choiceMapping = new HashMap();
                    choiceMapping.put("surveyFormFieldId", "surveyItemId");
                    this.createTable(new FormFieldChoice(0), true);
                    this.copyTable(new FormFieldChoice(0), "SurveyItemChoices", choiceMapping);

                    HashMap valueMapping = new HashMap();
                    valueMapping.put("surveyFormFieldId", "surveyItemId");
                    // The old integerValue column supplies longValue. syncId and syncVersion are
                    // listed with null values.
                    valueMapping.put("longValue", "integerValue");
                    valueMapping.put("syncId", null);
                    valueMapping.put("syncVersion", null);
                    this.createTable(new SurveyResultValue(), true);
                    this.copyTable(new SurveyResultValue(), "SurveyResultAttributes", valueMapping);

                    HashMap valueChoiceMapping = new HashMap();
                    valueChoiceMapping.put("surveyResultValueId", "surveyResultItemId");
                    valueChoiceMapping.put("surveyFormFieldChoiceId", "surveyItemChoiceId");
                    this.createTable(new SyncTable(6), true);
                    this.copyTable(new SyncTable(6), "SurveyResultItemChoices", valueChoiceMapping);
                }

                // The transport form tables sit outside every guard here, so each run of step 15
                // reaches these calls.
                this.createTable(new TransportForm(), true);
                this.createTable(new TransportFormField2(), true);
                this.createTable(new FormFieldChoice(1), true);
                this.createTable(new TransportDocument(), true);
                this.createTable(new TransportDocumentValue(), true);
                this.createTable(new SyncTable(7), true);
                break;
            }
            case 16: {
                // Same rename pattern as above: while SurveyResults lacks surveyFormId, it is
                // rebuilt with surveyFormId taken from the old surveyId.
                if(!this.columnExists("SurveyResults", "surveyFormId")) {
                    HashMap columnMapping = new HashMap();
                    columnMapping.put("surveyFormId", "surveyId");
                    this.recreateTable(new SurveyResult(), true, true, columnMapping);
                }
                break;
            }
            case 17: {
                // Only slaughterTransports is tested. Its pig table is created in the same branch.
                if(!this.tableExists("slaughterTransports")) {
                    this.createTable(new SlaughterTransport(), true);
                    this.createTable(new SlaughterTransportPig(), true);
                }
                break;
            }
            case 18: {
                break;
            }
            case 19: {
                this.addColumn(new SyncTable(8), "onTailboard");
                // The insemination = 1 update sits inside the guard, so it sets every existing
                // breed once, right after the column is added, and does not overwrite later values
                // on a repeated run.
                if(!this.columnExists("breeds", "sex")) {
                    this.addColumn(new Breed(), "sex");
                    this.addColumn(new Breed(), "insemination");
                    this.execSql("UPDATE breeds SET insemination = 1");
                }
                break;
            }
            case 20: {
                this.addColumn(new Insemination(), "successful");
                break;
            }
            case 21: {
                this.recreateTable(new Event(), false, false, null);
                break;
            }
            case 22: {
                // Creates rooms only when the table is absent. Pens can then point at a room even
                // on databases that had only barns.
                if(!this.tableExists("rooms")) {
                    this.createTable(new Room(), true);
                }

                if(!this.columnExists("pens", "roomId")) {
                    // The three statements must run in this order. First one room is inserted per
                    // barn. Then the pens get a roomId column, and each pen takes the room whose
                    // barnId equals its own. For example, barn 4 gets a room, say _id 9, and every
                    // pen with barnId 4 gets roomId 9. The pen table is rebuilt only after that.
                    this.execSql("INSERT INTO rooms (barnId) SELECT _id FROM barns");
                    this.execSql("ALTER TABLE pens ADD COLUMN roomId INTEGER");
                    this.execSql("UPDATE pens SET roomId=(SELECT _id FROM rooms WHERE rooms.barnId=pens.barnId)");
                    this.recreateTable(new Pen(), true, true, null);
                }
                break;
            }
            case 23: {
                this.addColumn(new Pig(), "breedRegistryCode");

                // This index gets its own try, so a failure here leaves the breedRegistryCode
                // column in place.
                try {
                    this.createIndex(new Pig(), "index_pigs_on_unique_breedRegistryCode",
                            "deathType IS NULL AND removedAt IS NULL AND hasConflicts<>1", true, "breedRegistryCode");
                } catch (SQLiteException ignored) {
                    // existing duplicates prevent the unique index; it is skipped
                }
                break;
            }
            case 24: {
                this.addColumn(new PigGroup(), "adHoc");
                break;
            }
            case 25: {
                this.addColumn(new PigDistribution(), "performingAllotment");
                break;
            }
            case 26: {
                this.addColumn(new ApiAction(), "corrected");
                this.addColumn(new ApiAction(), "undo_api_action_id");
                // The guard tests the type column. The rebuild fills associationType,
                // associationId and associationSyncId from the old relation* columns.
                if(!this.columnExists("apiActionRelations", "type")) {
                    HashMap columnMapping = new HashMap();
                    columnMapping.put("associationType", "relationType");
                    columnMapping.put("associationId", "relationId");
                    columnMapping.put("associationSyncId", "relationSyncId");
                    this.recreateTable(new ApiActionRelation(), true, true, columnMapping);
                }
                break;
            }
            case 27: {
                if(!this.columnExists("events", "syncId")) {
                    this.recreateTable(new Event(), false, false, null);
                }

                // After the column is added, each insemination takes bornOn from its pigs. The
                // scalar subquery returns the first row in bornOn order. An insemination with no
                // pigs gets NULL.
                if(!this.columnExists("inseminations", "litterBornOn")) {
                    this.addColumn(new Insemination(), "litterBornOn");
                    this.execSql("UPDATE inseminations SET litterBornOn = (SELECT pigs.bornOn FROM pigs WHERE pigs.inseminationId = inseminations._id ORDER BY pigs.bornOn)");
                }

                if(!this.columnExists("weights", "weighedOn")) {
                    HashMap columnMapping = new HashMap();
                    // createdAt is in milliseconds. Dividing by 1000.0 gives seconds, and
                    // 'localtime' shifts the result to the device zone. date() cuts off the time,
                    // strftime('%s') reads that date as UTC midnight, and ×1000 turns it back into
                    // milliseconds. For example, createdAt 90000000 on a device set to UTC gives
                    // 90000 s, which is day 1; strftime returns 86400, so weighedOn is 86400000.
                    columnMapping.put("weighedOn",
                            "CAST(strftime('%s', date(datetime(createdAt / 1000.0, 'unixepoch', 'localtime'))) AS integer) * 1000");
                    // Every existing weight row is marked with the literal 'digital'.
                    columnMapping.put("entryType", "'digital'");
                    this.recreateTable(new WeightRecord(), true, true, columnMapping);
                }

                if(!this.columnExists("pigs", "diedOn")) {
                    this.addColumn(new Pig(), "diedOn");
                    // Uses the same day conversion as weighedOn, applied to deathReportedAt. Pigs
                    // with no deathReportedAt get NULL.
                    this.execSql("UPDATE pigs SET diedOn=CAST(strftime('%s', date(datetime(deathReportedAt / 1000.0, 'unixepoch', 'localtime'))) AS integer) * 1000");
                }
                break;
            }
            case 28: {
                this.addColumn(new WeightRecord(), "entryType");
                // The six lineage columns and the breed page-token removal run together, and only
                // while lineCode is missing.
                if(!this.columnExists("breeds", "lineCode")) {
                    Breed breed = new Breed();
                    this.addColumn(breed, "producer");
                    this.addColumn(breed, "lineCode");
                    this.addColumn(breed, "motherBreedId");
                    this.addColumn(breed, "motherBreedSyncId");
                    this.addColumn(breed, "fatherBreedId");
                    this.addColumn(breed, "fatherBreedSyncId");
                    SyncState.removePageToken(this.target, breed);
                }

                if(!this.columnExists("pigs", "breedingPig")) {
                    this.addColumn(new Pig(), "breedingPig");
                    // A pig is marked 1 when it is the boar or sow of any insemination, or when
                    // its sowParity is above 0. Otherwise it is marked 0.
                    this.execSql("UPDATE pigs SET breedingPig = CASE WHEN (SELECT _id FROM inseminations WHERE pigs._id IN ( boarId, sowId)) IS NOT NULL OR pigs.sowParity > 0 THEN 1 ELSE 0 END");
                }

                if(!this.columnExists("pigs", "fatherId")) {
                    Pig pig = new Pig();
                    this.addColumn(pig, "fatherId");
                    this.addColumn(pig, "fatherSyncId");
                    // Each pig takes the boarId and boarSyncId of the insemination it came from.
                    // Pigs with no inseminationId get NULL in both columns.
                    this.execSql("UPDATE pigs SET fatherId = (SELECT boarId FROM inseminations WHERE inseminations._id=pigs.inseminationId),fatherSyncId = (SELECT boarSyncId FROM inseminations WHERE inseminations._id=pigs.inseminationId)");
                }
                break;
            }
            default: {
                // The default step creates its table only while WorkListPostponements is absent.
                if(!this.tableExists("WorkListPostponements")) {
                    this.createTable(new EntityKind(5), true);
                }
            }
        }

    }
}
