/*
 * Applies one numbered step of a further set of SQLite schema changes. The step passed to the
 * constructor selects a case in onDestroy, which uses the SchemaMigration helpers to create or
 * drop tables, add columns, rebuild tables through column mappings and run UPDATE or INSERT
 * statements. Guarded steps call columnExists or tableExists first and change the schema only
 * while the target column or table is absent. Several steps also remove a stored sync page token
 * together with the new columns. Step values above 28 or below 0 reach the default block.
 */
package app.ui4;

import android.content.Context;
import android.database.sqlite.SQLiteException;

import app.sync.SyncState;

import app.db.SchemaMigration;
import app.farm.util.JsonHelpers;
import app.model.AiBoar;
import app.model.ApiActionRelation;
import app.model.BoarEjaculate;
import app.model.CustomerLocation;
import app.model.CustomerLocationEjaculate;
import app.model.Drug;
import app.model.EntityKind;
import app.model.EnumValueTranslation;
import app.model.FeedPlanRecord;
import app.model.FeederRecord;
import app.model.Insemination;
import app.model.Pig;
import app.model.PigCulling;
import app.model.PigDistribution;
import app.model.PigDistributionGroup;
import app.model.PigDistributionPig;
import app.model.SowCardCycle;
import app.model.SyncTable;
import app.model.TailboardWeight;
import app.model.Transport;
import app.model.TransportRecipient;
import app.model.Treatment;
import app.model.UserRecord;

import java.util.HashMap;

public final class LaterDatabaseUpgrade extends SchemaMigration {
    /**
     * Chooses the case in onDestroy and is fixed at construction, so one instance runs one step.
     */
    public final int step;

    public LaterDatabaseUpgrade(int step) {
        this.step = step;
    }

    private final void noOp() {}

    private final void idle() {}

    private final void rest() {}

    @Override
    public final void onDestroy() {
        switch (step) {
            case 0: {
                if(!this.columnExists("customerLocations", "countryCode")) {
                    CustomerLocation customerLocation = new CustomerLocation();
                    this.addColumn(customerLocation, "countryCode");
                    // The page token is removed only in the same branch as the new countryCode
                    // column, so it happens once.
                    SyncState.removePageToken(this.target, customerLocation);
                }
                break;
            }
            case 1: {
                this.createTable(new PigCulling(), true);
                if(!this.columnExists("pigs", "removedAt")) {
                    this.addColumn(new Pig(), "removedAt");
                    // The three unique indexes are dropped and rebuilt only while removedAt is
                    // missing, because their condition refers to removedAt.
                    this.dropIndex("index_pigs_on_unique_earTag");
                    this.dropIndex("index_pigs_on_unique_code");
                    this.dropIndex("index_pigs_on_unique_breedRegistryCode");

                    // Each index has its own try. Duplicates that block one index do not stop the
                    // other two from being created.
                    try {
                        this.createIndex(new Pig(), "index_pigs_on_unique_earTag",
                                "deathType IS NULL AND removedAt IS NULL AND hasConflicts<>1", true, "earTag");
                    } catch (SQLiteException ignored) {
                        // existing duplicates prevent the unique index; it is skipped
                    }
                    try {
                        this.createIndex(new Pig(), "index_pigs_on_unique_code",
                                "deathType IS NULL AND removedAt IS NULL AND hasConflicts<>1", true, "code");
                    } catch (SQLiteException ignored) {
                        // existing duplicates prevent the unique index; it is skipped
                    }
                    try {
                        this.createIndex(new Pig(), "index_pigs_on_unique_breedRegistryCode",
                                "deathType IS NULL AND removedAt IS NULL AND hasConflicts<>1", true,
                                "breedRegistryCode");
                    } catch (SQLiteException ignored) {
                        // existing duplicates prevent the unique index; it is skipped
                    }
                }
                break;
            }
            case 2: {
                this.addColumn(new Transport(), "sentAt");
                break;
            }
            case 3: {
                this.createTable(new SyncTable(0), true);
                break;
            }
            case 4: {
                this.createTable(new SowCardCycle(), true);
                // The new table is created before sowInfos is dropped.
                this.dropTable("sowInfos");
                break;
            }
            case 5: {
                if(!this.columnExists("inseminations", "type")) {
                    HashMap columnMapping = new HashMap();
                    // An insemination counts as 'artificial' when it has no boar or has a semen
                    // barcode, and as 'natural' otherwise. For example, boarId 7 with a null
                    // semenBarcode gives 'natural', and a null boarId gives 'artificial'.
                    columnMapping.put("type",
                            "CASE WHEN boarId IS NULL OR semenBarcode IS NOT NULL THEN 'artificial' ELSE 'natural' END ");
                    this.recreateTable(new Insemination(), true, true, columnMapping);
                }

                if(!this.tableExists("aiBoars")) {
                    this.createTable(new AiBoar(), true);
                }

                // These two columns are added outside the guards above, so every run of step 5
                // reaches them.
                this.addColumn(new SowCardCycle(), "lastInseminationBoarSyncId");
                this.addColumn(new SowCardCycle(), "lastInseminationBoarName");
                break;
            }
            case 6: {
                this.addColumn(new ApiActionRelation(), "dependentActionId");
                break;
            }
            case 7: {
                this.createTable(new FeedPlanRecord(), true);
                break;
            }
            case 8: {
                break;
            }
            case 9: {
                this.createTable(new EntityKind(3), true);
                break;
            }
            case 10: {
                if(!this.columnExists("drugs", "archived")) {
                    this.addColumn(new Drug(), "archived");
                    // Existing drugs get archived = 0, not NULL. The update runs only right after
                    // the column is added.
                    this.execSql("UPDATE drugs SET archived=0");
                }
                break;
            }
            case 11: {
                if(!this.columnExists("users", "role")) {
                    this.addColumn(new UserRecord(), "role");
                    // Every existing user gets the role 'customer_employee', once, in the branch
                    // that adds the column.
                    this.execSql("UPDATE users SET role='customer_employee'");
                }

                this.addColumn(new CustomerLocation(), "customerName");
                this.addColumn(new CustomerLocation(), "customerGovernmentCode");
                this.addColumn(new CustomerLocation(), "address");
                this.addColumn(new TransportRecipient(), "fromLocationId");
                this.createTable(new EntityKind(4), true);
                break;
            }
            case 12: {
                // The rebuild runs only while the old precautionary_reminder_interval column
                // exists, and copies it into plannableReminderInterval.
                if(this.columnExists("treatments", "precautionary_reminder_interval")) {
                    HashMap columnMapping = new HashMap();
                    columnMapping.put("plannableReminderInterval", "precautionary_reminder_interval");
                    this.recreateTable(new Treatment(), true, true, columnMapping);
                    // This update must follow the rebuild, since it filters on
                    // plannableReminderInterval, which exists only after the rebuild.
                    this.execSql("UPDATE treatments SET plannableEvent= 'birth' WHERE plannableReminderInterval IS NOT NULL");
                }
                break;
            }
            case 13: {
                this.addColumn(new UserRecord(), "emailAddress");
                break;
            }
            case 14: {
                if(!this.columnExists("pigs", "motherBreedId")) {
                    // Only motherBreedId is tested. fatherBreedId is added in the same branch.
                    this.addColumn(new Pig(), "motherBreedId");
                    this.addColumn(new Pig(), "fatherBreedId");
                }
                break;
            }
            case 15: {
                this.addColumn(new FeederRecord(), "userLastFilledAt");
                break;
            }
            case 16: {
                if(!this.columnExists("pigHeats", "inHeat")) {
                    HashMap columnMapping = new HashMap();
                    // Every existing row in the rebuilt table gets inHeat from the literal 1.
                    columnMapping.put("inHeat", "1");
                    this.recreateTable(new EntityKind(3), true, true, columnMapping);
                }
                break;
            }
            case 17: {
                this.createTable(new BoarEjaculate(), true);
                this.createTable(new CustomerLocationEjaculate(), true);
                this.addColumn(new Insemination(), "boarEjaculateId");
                break;
            }
            case 18: {
                this.addColumn(new Insemination(), "litterFinalized");
                break;
            }
            case 19: {
                SyncTable feedersPens = new SyncTable(3);
                this.createTable(feedersPens, true);
                // The index uses the same argument pattern as the pig indexes but has no name and
                // no condition. It covers the feederId and penId pair.
                this.createIndex(feedersPens, null, null, true, "feederId", "penId");
                if(this.columnExists("feeders", "penId")) {
                    // Each feeder's current penId becomes one feedersPens row. This must run
                    // before the feeder table is rebuilt, because it reads feeders.penId, the
                    // column the guard tests.
                    this.execSql("INSERT INTO feedersPens (feederId,penId) SELECT _id, penId FROM feeders");
                    this.recreateTable(new FeederRecord(), true, true, null);
                    SyncState.removePageToken(this.target, new FeederRecord());
                }
                break;
            }
            case 20: {
                this.addColumn(new Insemination(), "abortedAt");
                this.addColumn(new Insemination(), "abortionRemark");
                break;
            }
            case 21: {
                this.addColumn(new UserRecord(), "timeZoneId");
                break;
            }
            // Steps 22 and 23 share an empty block and make no schema change.
            case 22:
            case 23: {
                break;
            }
            case 24: {
                if(!this.columnExists("pigs", "sex")) {
                    HashMap columnMapping = new HashMap();
                    columnMapping.put("sex", "gender");
                    // While pigs lacks sex, the table is rebuilt with sex taken from gender.
                    // bornOn is set to the local day of bornAt, expressed as UTC-midnight
                    // milliseconds with the same strftime conversion used elsewhere.
                    columnMapping.put("bornOn",
                            "CAST(strftime('%s', date(datetime(bornAt / 1000.0, 'unixepoch', 'localtime'))) AS integer) * 1000");
                    // diedOn is mapped only when the column is still missing. If an earlier step
                    // already added diedOn, the rebuild keeps its values.
                    if(!this.columnExists("pigs", "diedOn")) {
                        columnMapping.put("diedOn",
                                "CAST(strftime('%s', date(datetime(deathReportedAt / 1000.0, 'unixepoch', 'localtime'))) AS integer) * 1000");
                    }

                    this.recreateTable(new Pig(), true, true, columnMapping);
                }

                this.createTable(new PigDistribution(), true);
                this.createTable(new PigDistributionGroup(), true);
                this.createTable(new PigDistributionPig(), true);
                break;
            }
            case 25: {
                if(!this.columnExists("customerLocations", "layoutLocked")) {
                    this.addColumn(new CustomerLocation(), "layoutLocked");
                    // The customer location page token is removed only in the branch that adds
                    // layoutLocked.
                    SyncState.removePageToken(this.target, new CustomerLocation());
                }
                break;
            }
            case 26: {
                this.createTable(new EntityKind(0), true);
                this.createTable(new EnumValueTranslation(), true);
                this.addColumn(new Pig(), "skinColorId");
                this.addColumn(new Pig(), "teatsLeft");
                this.addColumn(new Pig(), "teatsRight");
                break;
            }
            case 27: {
                if(!this.columnExists("customerLocations", "latitudeCos")) {
                    this.addColumn(new CustomerLocation(), "latitudeSin");
                    this.addColumn(new CustomerLocation(), "latitudeCos");
                    this.addColumn(new CustomerLocation(), "longitudeSin");
                    this.addColumn(new CustomerLocation(), "longitudeCos");
                    // The four sine and cosine columns and the page-token removal run together,
                    // and only while latitudeCos is missing.
                    SyncState.removePageToken(this.target, new CustomerLocation());
                }
                break;
            }
            case 28: {
                this.addColumn(new TransportRecipient(), "locationAddress");
                break;
            }
            default: {
                this.addColumn(new SyncTable(8), "tailboardGroup");
                this.addColumn(new SyncTable(8), "createdAt");
                this.addColumn(new EntityKind(4), "tailboardGroup");
                this.addColumn(new Transport(), "totalWeight");
                this.createTable(new TailboardWeight(), true);
                // Rows keep syncVersion as createdAt when it is set. Otherwise they get getTime()
                // of clock.now(), read once while the SQL string is built, so every such row
                // receives the same number.
                this.execSql("UPDATE transportPigs SET createdAt=COALESCE(syncVersion,"
                        + JsonHelpers.clock.now().getTime() + ")");
            }
        }

    }
}
