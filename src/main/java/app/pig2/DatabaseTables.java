/*
 * Holds one shared finder per database table, built once at class load. Each finder wraps a
 * QueryBuilder naming its table and passes an int kind to its finder class, and several fields are
 * aliases that point at the same instance as another field. Static fields and static blocks run in
 * textual order, so a field that reads another must stay below it. clearAll deletes rows through a
 * fixed list of these finders and then nulls associationId in apiActionRelations. tableForType
 * maps an entity type name to its finder.
 */
package app.pig2;

import android.content.ContentValues;

import androidx.lifecycle.e0_2;

import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.farm.util.JsonHelpers;

public abstract class DatabaseTables {

    /**
     * Built from a fresh QueryBuilder with its table set by ensureTable, while most finders below
     * take their builder from e0_2.l with the table name.
     */
    public static final EntityQuery AI_BOARS = new EntityQuery(ModelFinder.ensureTable(new QueryBuilder(), "aiBoars"), 1);
    public static final EntityQuery API_ACTIONS = new EntityQuery(e0_2.l("apiActions"), 3);
    /**
     * The failed API actions (either error column set). The round-up scan starts a sync only when
     * there are none, as the sync status button opens the failed list instead of syncing.
     */
    public static final EntityQuery syncTable = API_ACTIONS.query().withErrors();
    public static final EntityQuery API_TOKENS = new EntityQuery(e0_2.l("apiTokens"), 5);
    public static final EntityQuery BARNS = new EntityQuery(e0_2.l("barns"), 6);
    /**
     * Typed as BoarEjaculateQuery so callers reach its whereCode and whereExpiringSoon filters
     * through this field and its EJACULATES alias.
     */
    public static final BoarEjaculateQuery BOAR_EJACULATES = new BoarEjaculateQuery(e0_2.l("boarEjaculates"), 0);
    /** BOAR_EJACULATES under the name the insemination form reads. */
    public static final BoarEjaculateQuery EJACULATES = BOAR_EJACULATES;
    public static final EntityQuery BREEDS = new EntityQuery(e0_2.l("breeds"), 7);
    public static final PigQuery PARENT_BREEDS = new PigQuery(e0_2.l("parentBreeds"), 1);
    public static final EntityQuery CUSTOMER_LOCATIONS = new EntityQuery(e0_2.l("customerLocations"), 11);
    public static final EntityQuery CUSTOMER_LOCATION_EJACULATES = new EntityQuery(e0_2.l("customerLocationEjaculates"), 10);
    public static final RecordQuery VACCINATION_SESSIONS = new RecordQuery(e0_2.l("vaccinationSessions"), 10);
    public static final RecordQuery VACCINATION_SESSION_DEVICES = new RecordQuery(e0_2.l("vaccinationSessionDevices"), 9);
    public static final EntityQuery DRUG_ADMINISTRATIONS = new EntityQuery(e0_2.l("drugAdministrations"), 14);
    public static final EntityQuery DRUGS = new EntityQuery(e0_2.l("drugs"), 16);
    public static final EntityQuery ENUM_VALUES = new EntityQuery(e0_2.l("enum_values"), 18);
    public static final EntityQuery EVENTS = new EntityQuery(e0_2.l("events"), 21);
    public static final EntityQuery EULAS = new EntityQuery(e0_2.l("eulas"), 20);
    public static final EntityQuery FAT_THICKNESSES = new EntityQuery(e0_2.l("fatThicknesses"), 22);
    /**
     * FEEDERS and FEED_PLANS use their own finder classes, so the pen joins of FeederQuery and the
     * active-plan filter of FeedPlanQuery are reachable from here.
     */
    public static final FeederQuery FEEDERS = new FeederQuery(ModelFinder.ensureTable(newTable("feeders"), "feeders"), 0);
    public static final FeedPlanQuery FEED_PLANS = new FeedPlanQuery(ModelFinder.ensureTable(newTable("feedPlans"), "feedPlans"), 0);
    public static final EntityQuery FEEDS = new EntityQuery(ModelFinder.ensureTable(newTable("feeds"), "feeds"), 23);
    public static final EntityQuery INSEMINATIONS = new EntityQuery(e0_2.l("inseminations"), 26);
    public static final EntityQuery NOTES = new EntityQuery(e0_2.l("notes"), 27);
    /**
     * The observations table (kind 28); kept under this name for its callers.
     */
    public static final EntityQuery EMPTY_TABLE = new EntityQuery(ModelFinder.ensureTable(new QueryBuilder(), "observations"), 28);
    public static final PigQuery OBSERVATIONS_TREATMENTS = new PigQuery(e0_2.l("observationsTreatments"), 0);
    public static final PenQuery PENS = new PenQuery(e0_2.l("pens"), 0);
    /** PENS under the name the work notification counts (it is shown only on farms with several pens). */
    public static final PenQuery RECORDS = PENS;
    public static final PigQuery PICKLISTS = new PigQuery(e0_2.l("picklists"), 2);
    public static final PigQuery PIG_CONFLICTS = new PigQuery(e0_2.l("pigConflicts"), 5);
    /** PIG_CONFLICTS under the name the pig entity uses. */
    public static final PigQuery conflicts = PIG_CONFLICTS;
    public static final PigQuery PIG_CULLINGS = new PigQuery(e0_2.l("pigCullings"), 6);
    public static final PigQuery PIG_DISTRIBUTION_GROUPS = new PigQuery(e0_2.l("PigDistributionGroups"), 8);
    public static final PigQuery PIG_DISTRIBUTIONS = new PigQuery(e0_2.l("PigDistributions"), 9);
    public static final PigQuery PIG_DISTRIBUTION_PIGS = new PigQuery(e0_2.l("PigDistributionPigs"), 10);
    public static final PigGroupQuery PIG_GROUPS = new PigGroupQuery(e0_2.l("PigGroups"), 0);
    public static final PigQuery PIG_HEATS = new PigQuery(e0_2.l("pigHeats"), 11);
    public static final PigQuery2 PIGS = new PigQuery2(ModelFinder.ensureTable(new QueryBuilder(), "pigs"), 0);
    public static final PigQuery PIG_OBSERVATIONS = new PigQuery(e0_2.l("pigObservations"), 12);
    public static final PigQuery PIG_TREATMENTS = new PigQuery(e0_2.l("pigTreatments"), 13);
    public static final RoomQuery ROOMS = new RoomQuery(e0_2.l("rooms"), 0);
    public static final PigQuery SLAUGHTER_TRANSPORTS = new PigQuery(e0_2.l("slaughterTransports"), 14);
    public static final PigQuery SLAUGHTER_TRANSPORT_PIGS = new PigQuery(e0_2.l("slaughterTransportPigs"), 15);
    /**
     * Left blank here and assigned in the static block below, which builds its builder in steps
     * first; Java requires that block to assign it exactly once.
     */
    public static final PigQuery SOW_CARD_CYCLES;

    static {
        QueryBuilder sowCardCycles = newTable("sowCardCycles");
        sowCardCycles.setTable("sowCardCycles");
        // LITTERS, declared after this block, reads this field. Placed above the block, the read
        // would be rejected by Java, because the blank final would not yet be assigned.
        SOW_CARD_CYCLES = new PigQuery(sowCardCycles, 16);
    }

    /** SOW_CARD_CYCLES under the name the insemination form reads: a cycle with a bornOn date is a litter of its pigId. */
    public static final PigQuery LITTERS = SOW_CARD_CYCLES;

    public static final PigQuery SURVEY_FORM_FIELDS = new PigQuery(e0_2.l("SurveyFormField"), 18);
    public static final PigQuery SURVEY_FORMS = new PigQuery(e0_2.l("SurveyForms"), 20);
    public static final PigQuery SURVEY_RESULTS = new PigQuery(e0_2.l("SurveyResults"), 22);

    static {
        // The survey result values query is read part by part but not kept.
        QueryBuilder surveyResultValues = newTable("SurveyResultValues");
        surveyResultValues.getColumns();
        surveyResultValues.getTable();
        surveyResultValues.getJoins();
        surveyResultValues.getWhere();
        surveyResultValues.getGroupBy();
        surveyResultValues.getOrder();
        surveyResultValues.getLimit();
        surveyResultValues.getOffset();
        surveyResultValues.getDistinct();
    }

    public static final PigSampleQuery PIG_SAMPLES = new PigSampleQuery(e0_2.l("pigSamples"), 0);
    public static final PigQuery TRANSPORT_FORMS = new PigQuery(e0_2.l("TransportForms"), 28);
    public static final RecordQuery TRANSPORT_RECIPIENTS = new RecordQuery(e0_2.l("transportRecipients"), 1);
    public static final PigQuery TRANSPORTS = new PigQuery(e0_2.l("transports"), 29);
    public static final RecordQuery TRANSPORT_PIGS = new RecordQuery(e0_2.l("transportPigs"), 0);
    public static final TreatmentQuery TREATMENTS = new TreatmentQuery(e0_2.l("treatments"), 0);
    public static final RecordQuery TREATMENT_STEPS = new RecordQuery(e0_2.l("treatmentSteps"), 5);
    public static final RecordQuery USERS = new RecordQuery(e0_2.l("users"), 8);
    public static final RecordQuery WEIGHTS = new RecordQuery(e0_2.l("weights"), 11);
    public static final RecordQuery WORK_LIST_POSTPONEMENTS = new RecordQuery(e0_2.l("WorkListPostponements"), 12);

    /**
     * Returns a new QueryBuilder with only its table set. Each call gives a separate builder, so
     * changes made to one don't reach another finder.
     */
    private static QueryBuilder newTable(String table) {
        QueryBuilder query = new QueryBuilder();
        query.setTable(table);
        return query;
    }

    /**
     * Calls delete2 through each listed finder in the order written, then clears associationId on
     * apiActionRelations. Tables not listed, such as pens, rooms, barns and users, are not passed
     * to delete2 here.
     */
    public static void clearAll() {
        DatabaseTables.AI_BOARS.delete2();
        DatabaseTables.TRANSPORTS.delete2();
        DatabaseTables.PIG_DISTRIBUTIONS.delete2();
        DatabaseTables.PIG_GROUPS.delete2();
        DatabaseTables.PIG_CONFLICTS.delete2();
        DatabaseTables.INSEMINATIONS.delete2();
        DatabaseTables.PIGS.delete2();
        DatabaseTables.CUSTOMER_LOCATIONS.delete2();
        DatabaseTables.FEEDERS.delete2();
        DatabaseTables.TREATMENTS.delete2();
        DatabaseTables.EMPTY_TABLE.delete2();
        DatabaseTables.DRUGS.delete2();
        DatabaseTables.BREEDS.delete2();
        DatabaseTables.EVENTS.delete2();
        DatabaseTables.NOTES.delete2();
        DatabaseTables.ENUM_VALUES.delete2();
        DatabaseTables.SURVEY_FORMS.delete2();
        DatabaseTables.TRANSPORT_FORMS.delete2();
        DatabaseTables.TRANSPORT_RECIPIENTS.delete2();

        newTable("transportRecipients").delete2();

        // Clear all association IDs.
        ContentValues values = new ContentValues();
        // putNull makes the update write SQL NULL into that column. The builder below carries only
        // its table, since newTable sets nothing else.
        values.putNull("associationId");

        newTable("apiActionRelations").updateRows(values);
    }

    public static ModelFinder tableForType(String association) {
        // A String switch compares with equals, so names are case-sensitive: "Pen" matches but
        // "pen" does not. A null association throws NullPointerException before any case is tried.
        switch (association) {
            case "pigGroup": return PIG_GROUPS;
            case "Pen": return PENS;
            case "Insemination": return INSEMINATIONS;
            case "PigObservation": return PIG_OBSERVATIONS;
            case "PigSample": return PIG_SAMPLES;
            case "PigTreatment": return PIG_TREATMENTS;
            case "Pig": return PIGS;
            case "Transport": return TRANSPORTS;
            default:
                // An unknown type is reported through JsonHelpers.reportException and then falls
                // out of the switch to the null return, so callers must check for null.
                JsonHelpers.reportException(new IllegalStateException("Entity type not implemented: " +
                        association).fillInStackTrace(), true);
        }

        return null;
    }

    /** The finder of an entity type (tableForType), as the bulk action worker names it. */
    public static ModelFinder findByType(String type) {
        // Gives the same result as tableForType, including null for an unknown type.
        return tableForType(type);
    }
}
