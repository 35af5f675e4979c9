/*
 * Holds the state of a screen of pig action buttons, sorted into reproduction, health,
 * registration, transport, pig-group and miscellaneous groups, plus a catch-all group for buttons
 * whose backing data is absent. The constructor builds every binding once and picks each button's
 * owner group from one-off database checks, which are never re-run. updateActions is the
 * per-selection pass. It runs a single aggregate query over the selected pigs, then walks the
 * groups in a fixed order, setting each binding's loading flag, selected value, visibility and the
 * groups' view modes from those counts and from extra queries. Later steps in that pass overwrite
 * earlier ones, so the order of its blocks matters. A static helper builds the layered transport
 * icon used by the transport button style.
 */
package app.pigs;


import android.content.Context;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.Gravity;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.e0_2;

import com.google.android.material.button.MaterialButton;

import eu.renrinex.android.AddGroupWeightsActivity;
import eu.renrinex.android.AddPigsActivity;
import eu.renrinex.android.BalanceActivity;
import eu.renrinex.android.DistributionListActivity;
import eu.renrinex.android.ErrorCorrectionActivity;
import eu.renrinex.android.FatThicknessActivity;
import eu.renrinex.android.LinkSlaughterTagsActivity;
import eu.renrinex.android.MovePigActivity;
import eu.renrinex.android.PerformSurveyActivity;
import eu.renrinex.android.PigColorGroupActivity;
import eu.renrinex.android.PigGroupActivity;
import eu.renrinex.android.PigGroupEditActivity;
import eu.renrinex.android.PigGroupListActivity;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.ReceiveTransportActivity;
import eu.renrinex.android.RoundUpListActivity;
import eu.renrinex.android.SurveyResultListActivity;
import eu.renrinex.android.TransportListActivity;
import eu.renrinex.android.activity.AddWeightsActivity;
import eu.renrinex.android.activity.AdoptPigletActivity;
import eu.renrinex.android.activity.AdoptToSowActivity;
import eu.renrinex.android.activity.AssignCodesActivity;
import eu.renrinex.android.activity.ChangePigIdentifierActivity;
import eu.renrinex.android.activity.MoveToPenActivity;
import eu.renrinex.android.activity.PigSamplingActivity;
import eu.renrinex.android.activity.PrepareBirthActivity;
import eu.renrinex.android.activity.VaccinationActivity;

import io.sentry.util.l_2;

import app.actions.PigActionType;
import app.actions.RegisterHeatAction;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.databinding.text.PigTreatmentSync;
import androidx.databinding.ObservableBoolean;
import app.farm.util.JsonHelpers;

import app.api.ApiModelDecoder;
import app.icons2.Colors;
import app.icons2.IconDrawable;
import app.icons2.FontAwesomeIcon;
import app.icons2.Icons;
import app.pig.SafetyPlusLauncher;
import app.model.CustomerLocation;
import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pig2.FeederQuery;
import app.pig2.PigQueries;
import app.pig2.PigQuery;
import app.pig2.PigQuery2;
import app.pig2.TreatmentQuery;
import android.preference.PreferenceManager;
import app.ui4.LiveDataHub;
import app.ui4.PenReminderKind;

import java.util.ArrayList;
import java.util.Date;

public class PigActionViewModel extends ViewModel {
    /**
     * Live value created in the constructor; searchQuery refers to this same object, so a value
     * posted through either name reaches observers of both.
     */
    public final MutableLiveData selectionState;
    /** selectionState, the search text the action buttons are bound with, under the name the search box sets. */
    public final MutableLiveData searchQuery;
    /**
     * Observable flag created fresh for each view model; updateActions does not read or write it.
     */
    public final ObservableBoolean actionEvents;
    public final ButtonBinding abortAction;
    public final PercentButtonBinding addWeightAction;
    public final PercentButtonBinding addWeightSecondAction;
    public final ButtonBinding administerDrugsAction;
    public final TextButtonBinding externalHealthAction;
    public final ButtonBinding allotmentsAction;
    public final ButtonBinding assignCodesAction;
    public final ButtonBinding balanceAction;
    public final ButtonBinding castrationAction;
    public final ButtonBinding cullAction;
    public final ButtonBinding registerAnomalyAction;
    public final ButtonBinding changePigIdentifierAction;
    /**
     * Group states are created with a numeric id and a key; each action binding registers with the
     * group passed as its first constructor argument, and ItemGroupState.getItems returns those
     * bindings when updateActions walks the groups.
     */
    public final ItemGroupState reproductionGroup;
    public final ButtonBinding inseminationAction;
    public final ButtonBinding birthAction;
    public final ButtonBinding adoptPigletAction;
    public final ButtonBinding incomingAdoptionAction;
    public final ButtonBinding weaningAction;
    public final ButtonBinding pregnancyCheckAction;
    public final ItemGroupState healthGroup;
    public final ButtonBinding vaccinationAction;
    public final ButtonBinding afflictionsAction;
    public final ButtonBinding finishAfflictionAction;
    public final ButtonBinding precautionaryTreatmentAction;
    public final ButtonBinding reportDeathAction;
    public final DrawableButtonBinding addGroupWeightAction;
    public final ButtonBinding fatThicknessAction;
    public final ButtonBinding addToColorGroupAction;
    public final ButtonBinding addToGroupAction;
    public final ButtonBinding addToSpecifiedGroupAction;
    public final ButtonBinding linkSlaughterTagsAction;
    public final ItemGroupState registrationGroup;
    public final ButtonBinding surveyAction;
    public final ButtonBinding noteAction;
    public final ButtonBinding heatRegistrationAction;
    public final PercentButtonBinding pigSamplingAction;
    public final ButtonBinding feedRegistrationAction;
    public final ItemGroupState transportGroup;
    public final ButtonBinding moveInboundAction;
    public final ButtonBinding moveOutboundAction;
    public final ButtonBinding moveToOtherPenAction;
    public final IconButtonStyle transportAction;
    public final ItemGroupState miscellaneousGroup;
    public final ItemGroupState pigGroupsGroup;
    public final DrawableButtonBinding receiveTransportAction;
    /**
     * Catch-all owner for buttons whose data check failed at construction, for example
     * afflictionsAction when its table query finds nothing; it is still listed in groups, so the
     * override loop in updateActions reaches its items too.
     */
    public final ItemGroupState unusedGroup;
    public final ButtonBinding markAsBreedingPigAction;
    public final ButtonBinding renameGroupAction;
    public final ButtonBinding roundUpAction;
    /**
     * Computed once in the constructor from whether any farrowing pen or breeding pig exists;
     * updateActions copies it into isFarrowingSelection and narrows it per selection, but never
     * writes this field back.
     */
    public final boolean hasFarrowing;
    public final ButtonBinding locateAction;
    public final ButtonBinding addPigsAction;
    public final DrawableButtonBinding correctErrorAction;
    public final DrawableButtonBinding viewSurveyResultsAction;
    /**
     * Optional herd location; when non-null, updateActions limits the empty-selection afflictions
     * query and the season query to pigs at this location's id, and when null those queries span
     * every location.
     */
    public CustomerLocation herdFilter;
    public final DrawableButtonBinding viewMyRegistrationsAction;
    /**
     * Set to true in the constructor; updateActions fills the weight buttons only while it is true
     * and otherwise sets the same fixed value on all three of them.
     */
    public boolean initialized;
    /**
     * Every group in a fixed order with unusedGroup last; the override loop near the end of
     * updateActions walks this array, so a group left out here would keep its earlier values.
     */
    public final ItemGroupState[] groups;

    public PigActionViewModel() {
        super();
        // searchQuery is assigned the same instance on the next line rather than a second
        // MutableLiveData, so both names stay in step without any syncing code.
        selectionState = new MutableLiveData();
        searchQuery = selectionState;
        actionEvents = new ObservableBoolean();
        // Nothing else in this class sets the flag, so the weight branch in updateActions is the
        // one that normally runs.
        initialized = true;

        // Created before every other group because each data-dependent button below may fall back
        // to it as owner.
        unusedGroup = new ItemGroupState(65535, "unusedFeatures");
        reproductionGroup = new ItemGroupState(0, "reproduction");
        // Each ButtonBinding takes an owner group, a key string, a color and a launcher object.
        // The key is what the override loop in updateActions compares against its allow-list.
        inseminationAction = new ButtonBinding(reproductionGroup, "insemination", Colors.INSEMINATION, new l_2(28, new PigActionType(5)));
        // The first ActivityLauncher argument differs for every launcher built in this
        // constructor; together they cover 0 through 20 with no repeats, so a new launcher needs a
        // fresh number.
        birthAction = new ButtonBinding(reproductionGroup, "birth", Colors.BIRTH, new ActivityLauncher(7, PrepareBirthActivity.class));
        adoptPigletAction = new ButtonBinding(reproductionGroup, "adoptPiglet", Colors.ADOPT_PIGLET, new ActivityLauncher(15, AdoptPigletActivity.class));
        incomingAdoptionAction = new ButtonBinding(reproductionGroup, "incomingAdoption", Colors.INCOMING_ADOPTION, new ActivityLauncher(16, AdoptToSowActivity.class));
        // The launcher is configured before it is handed to the binding, so the binding only ever
        // sees it with weaningV2 set.
        WeaningLauncher weaningLauncher = new WeaningLauncher();
        weaningLauncher.weaningV2 = true;
        weaningAction = new ButtonBinding(reproductionGroup, "weaning", Colors.WEANING, weaningLauncher);
        pregnancyCheckAction = new ButtonBinding(reproductionGroup, "pregnancyCheck", Colors.PREGNANCY_CHECK, new l_2(28, new PigActionType(9)));

        healthGroup = new ItemGroupState(1, "health");
        // Vaccination has no data check and always belongs to healthGroup; whether it is usable is
        // decided later, from a preference read in updateActions.
        vaccinationAction = new ButtonBinding(healthGroup, "vaccination", Colors.VACCINATION, new l_2(27, VaccinationActivity.class));

        // Owner is decided here once: healthGroup if the table query finds any row, else
        // unusedGroup. Data added after the view model is built does not move the button.
        afflictionsAction = new ButtonBinding(DatabaseTables.EMPTY_TABLE.exists() ? healthGroup : unusedGroup, "afflictions", Colors.AFFLICTIONS, new l_2(28, new PigActionType(10)));
        finishAfflictionAction = new ButtonBinding(DatabaseTables.PIG_OBSERVATIONS.exists() ? healthGroup : unusedGroup, "finishAffliction", Colors.FINISH_AFFLICTION, new l_2(28, new PigActionType(4)));
        // Precautionary treatments are treatments whose precautionary column equals true.
        // updateActions rebuilds the same query on each pass to decide the button's selected
        // value.
        FieldRules precautionaryTreatments = ModelFinder.ensureTable(DatabaseTables.TREATMENTS.whereSql("precautionary=?", new Object[]{Boolean.TRUE}), "treatments");
        // Same one-time owner rule: the button joins healthGroup only if at least one
        // precautionary treatment exists when the view model is built.
        precautionaryTreatmentAction = new ButtonBinding(new TreatmentQuery(precautionaryTreatments, 0).exists() ? healthGroup : unusedGroup, "precautionaryTreatment", Colors.VACCINATION, new l_2(28, new PigActionType(8)));
        administerDrugsAction = new ButtonBinding(DatabaseTables.DRUGS.exists() ? healthGroup : unusedGroup, "administerDrugs", Colors.ADMINISTER_DRUGS, new l_2(28, new PigActionType(3)));
        // TextButtonBinding carries a mutable textResId that updateActions rewrites when an
        // external health provider is found.
        externalHealthAction = new TextButtonBinding(healthGroup, "externalHealthImplementation", Colors.ADMINISTER_DRUGS, new ApiModelDecoder(19));

        // Death reporting is offered only if a non-archived observation has one of the two listed
        // process types; with neither present the button goes to unusedGroup.
        reportDeathAction = new ButtonBinding(!DatabaseTables.EMPTY_TABLE.notArchivedObservations().withProcessTypes("reportDeathEuthanize", "reportDeathNatural").exists() ? unusedGroup : healthGroup, "reportDeath", Colors.REPORT_DEATH, new l_2(28, new PigActionType(12)));

        registrationGroup = new ItemGroupState(2, "registration");
        // Each registration button gets its own SqlFilter on createdAt against the same
        // JsonHelpers.pastDate(1, 1) cutoff, so only rows newer than that cutoff decide the owner
        // group.
        SqlFilter weightsCreatedAt = new SqlFilter("createdAt");
        weightsCreatedAt.greaterThan(JsonHelpers.pastDate(1, 1));
        // One check is shared by the three weight buttons, so they always land in the same group.
        boolean hasRecentWeights = DatabaseTables.WEIGHTS.having(new SqlFilter[]{weightsCreatedAt}).exists();
        addWeightAction = new PercentButtonBinding(hasRecentWeights ? registrationGroup : unusedGroup, "addWeight", Colors.ADD_WEIGHT, new ActivityLauncher(17, AddWeightsActivity.class));
        // Uses the same key "addWeight" as addWeightAction, so the allow-list test in
        // updateActions treats the two alike. updateActions gives the loading flag to exactly one
        // of them per pass, based on whether one pig is selected.
        addWeightSecondAction = new PercentButtonBinding(hasRecentWeights ? registrationGroup : unusedGroup, "addWeight", Colors.ADD_WEIGHT, new ActivityLauncher(18, AddWeightsActivity.class));
        // The trailing integer of DrawableButtonBinding differs for each of the five such bindings
        // built here, taking the values 0 through 4.
        addGroupWeightAction = new DrawableButtonBinding(hasRecentWeights ? registrationGroup : unusedGroup, "addGroupWeight", Colors.ADD_WEIGHT, new ActivityLauncher(19, AddGroupWeightsActivity.class), 4);
        SqlFilter fatThicknessCreatedAt = new SqlFilter("createdAt");
        fatThicknessCreatedAt.greaterThan(JsonHelpers.pastDate(1, 1));
        fatThicknessAction = new ButtonBinding(DatabaseTables.FAT_THICKNESSES.having(new SqlFilter[]{fatThicknessCreatedAt}).exists() ? registrationGroup : unusedGroup, "fatThickness", Colors.FAT_THICKNESS, new ActivityLauncher(20, FatThicknessActivity.class));
        SqlFilter surveyCreatedAt = new SqlFilter("createdAt");
        surveyCreatedAt.greaterThan(JsonHelpers.pastDate(1, 1));
        surveyAction = new ButtonBinding(DatabaseTables.SURVEY_RESULTS.having(new SqlFilter[]{surveyCreatedAt}).exists() ? registrationGroup : unusedGroup, "survey", Colors.SURVEY, new ActivityLauncher(0, PerformSurveyActivity.class));
        SqlFilter noteCreatedAt = new SqlFilter("createdAt");
        noteCreatedAt.greaterThan(JsonHelpers.pastDate(1, 1));
        // The condition is written negated with the branches swapped; the outcome matches the
        // other buttons: registrationGroup when recent notes exist, otherwise unusedGroup.
        noteAction = new ButtonBinding(!DatabaseTables.NOTES.having(new SqlFilter[]{noteCreatedAt}).exists() ? unusedGroup : registrationGroup, "note", Colors.NOTE, new l_2(28, new PigActionType(1)));
        SqlFilter heatCreatedAt = new SqlFilter("createdAt");
        heatCreatedAt.greaterThan(JsonHelpers.pastDate(1, 1));
        heatRegistrationAction = new ButtonBinding(DatabaseTables.PIG_HEATS.having(new SqlFilter[]{heatCreatedAt}).exists() ? registrationGroup : unusedGroup, "heatRegistration", Colors.HEAT, new l_2(28, new RegisterHeatAction()));
        SqlFilter neuteredAt = new SqlFilter("neuteredAt");
        neuteredAt.greaterThan(JsonHelpers.pastDate(1, 1));
        SqlFilter partiallyNeuteredAt = new SqlFilter("partiallyNeuteredAt");
        partiallyNeuteredAt.greaterThan(JsonHelpers.pastDate(1, 1));
        // Castration qualifies if any pig has either neuteredAt or partiallyNeuteredAt after the
        // cutoff; the two filters are joined with OR, so one recent partial neutering is enough.
        castrationAction = new ButtonBinding(DatabaseTables.PIGS.orConditions(new SqlFilter[]{neuteredAt, partiallyNeuteredAt}).exists() ? registrationGroup : unusedGroup, "castration", Colors.CASTRATION, new l_2(28, new PigActionType(7)));
        // Sampling and feed registration only check that their tables have any row at all, with no
        // date cutoff.
        pigSamplingAction = new PercentButtonBinding(DatabaseTables.PIG_SAMPLES.exists() ? registrationGroup : unusedGroup, "pigSampling", Colors.PIG_SAMPLING, new ActivityLauncher(1, PigSamplingActivity.class));
        feedRegistrationAction = new ButtonBinding(DatabaseTables.FEEDERS.exists() ? registrationGroup : unusedGroup, "feedRegistration", Colors.FEED_REGISTRATION, new FeedRegistrationStarter());

        transportGroup = new ItemGroupState(3, "transport");
        moveInboundAction = new ButtonBinding(transportGroup, "moveInbound", Colors.ADOPT_PIGLET, new ActivityLauncher(2, MoveToPenActivity.class));
        moveToOtherPenAction = new ButtonBinding(transportGroup, "moveToOtherPen", Colors.MOVE, new ActivityLauncher(3, MovePigActivity.class));
        moveOutboundAction = new ButtonBinding(transportGroup, "moveOutbound", Colors.MOVE, new ActivityLauncher(4, MovePigActivity.class));
        // Transport uses IconButtonStyle, whose textResId updateActions switches between two
        // values depending on whether the selection is empty.
        transportAction = new IconButtonStyle(transportGroup, "transport", Colors.TRANSPORT, new ActivityLauncher(5, TransportListActivity.class));
        receiveTransportAction = new DrawableButtonBinding(transportGroup, "receiveTransport", Colors.TRANSPORT, new ActivityLauncher(6, ReceiveTransportActivity.class), 0);
        balanceAction = new ButtonBinding(transportGroup, "balance", Colors.BALANCE, new l_2(27, BalanceActivity.class));

        pigGroupsGroup = new ItemGroupState(4, "pigGroups");
        addToGroupAction = new ButtonBinding(pigGroupsGroup, "addToGroup", Colors.ADD_TO_GROUP, new ActivityLauncher(8, PigGroupListActivity.class));
        addToColorGroupAction = new ButtonBinding(pigGroupsGroup, "addToColorGroup", Colors.ADD_TO_COLOR_GROUP, new l_2(27, PigColorGroupActivity.class));
        addToSpecifiedGroupAction = new ButtonBinding(pigGroupsGroup, "addToSpecifiedGroup", Colors.ADD_TO_SPECIFIED_GROUP, new ActivityLauncher(9, PigGroupActivity.class));
        renameGroupAction = new ButtonBinding(pigGroupsGroup, "renameGroup", Colors.RENAME_GROUP, new ActivityLauncher(10, PigGroupEditActivity.class));
        roundUpAction = new ButtonBinding(pigGroupsGroup, "roundUp", Colors.ROUND_UP, new ActivityLauncher(11, RoundUpListActivity.class));

        miscellaneousGroup = new ItemGroupState(5, "miscellaneous");
        changePigIdentifierAction = new ButtonBinding(miscellaneousGroup, "changePigIdentifier", Colors.CHANGE_PIG_IDENTIFIER, new ActivityLauncher(12, ChangePigIdentifierActivity.class));
        SqlFilter distributionCreatedAt = new SqlFilter("createdAt");
        distributionCreatedAt.greaterThan(JsonHelpers.pastDate(1, 1));
        // Allotments use the same recent-createdAt test as the registration buttons but fall back
        // from miscellaneousGroup rather than registrationGroup.
        allotmentsAction = new ButtonBinding(DatabaseTables.PIG_DISTRIBUTIONS.having(new SqlFilter[]{distributionCreatedAt}).exists() ? miscellaneousGroup : unusedGroup, "allotments", Colors.ALLOTMENTS, new l_2(27, DistributionListActivity.class));
        // Anomaly, cull and death buttons each look for non-archived observations with a given
        // process type. updateActions repeats the anomaly and cull checks on every pass to set
        // their selected values.
        registerAnomalyAction = new ButtonBinding(!DatabaseTables.EMPTY_TABLE.notArchivedObservations().withProcessTypes("registerObservations").exists() ? unusedGroup : miscellaneousGroup, "registerAnomaly", Colors.REGISTER_ANOMALY, new l_2(28, new PigActionType(11)));
        cullAction = new ButtonBinding(DatabaseTables.EMPTY_TABLE.notArchivedObservations().withProcessTypes("cullPigs").exists() ? miscellaneousGroup : unusedGroup, "cull", Colors.CULL, new l_2(28, new PigActionType(2)));
        abortAction = new ButtonBinding(miscellaneousGroup, "abort", Colors.ABORT, new l_2(28, new PigActionType(0)));
        markAsBreedingPigAction = new ButtonBinding(miscellaneousGroup, "markAsBreedingPig", Colors.MARK_AS_BREEDING_PIG, new l_2(28, new PigActionType(6)));
        assignCodesAction = new ButtonBinding(miscellaneousGroup, "assignCodes", Colors.ASSIGN_CODES, new l_2(27, AssignCodesActivity.class));
        linkSlaughterTagsAction = new ButtonBinding(miscellaneousGroup, "linkSlaughterTags", Colors.LINK_SLAUGHTER_TAGS, new l_2(27, LinkSlaughterTagsActivity.class));
        addPigsAction = new ButtonBinding(miscellaneousGroup, "addPigs", Colors.ADD_PIGS, new ActivityLauncher(13, AddPigsActivity.class));
        correctErrorAction = new DrawableButtonBinding(miscellaneousGroup, "correctError", Colors.CORRECT_ERROR, new ActivityLauncher(14, ErrorCorrectionActivity.class), 1);
        viewSurveyResultsAction = new DrawableButtonBinding(miscellaneousGroup, "viewSurveyResults", Colors.SURVEY, new l_2(27, SurveyResultListActivity.class), 2);
        // The ApiModelDecoder arguments are 19, 20 and 21 for the three bindings that use one.
        viewMyRegistrationsAction = new DrawableButtonBinding(miscellaneousGroup, "viewMyRegistrations", Colors.VIEW_MY_REGISTRATIONS, new ApiModelDecoder(20), 3);
        locateAction = new ButtonBinding(miscellaneousGroup, "locate", Colors.ROUND_UP, new ApiModelDecoder(21));

        // True when a farrowing-type pen exists or any breeding pig exists; either is enough to
        // keep reproduction actions in play.
        hasFarrowing = DatabaseTables.PENS.withPenType("farrowing").exists() || DatabaseTables.PIGS.whereBreeding().exists();

        // unusedGroup is included so that its items also receive the dead-selection override in
        // updateActions.
        groups = new ItemGroupState[] {reproductionGroup, healthGroup, registrationGroup, transportGroup, pigGroupsGroup, miscellaneousGroup, unusedGroup};
        // One shared callback, built with this view model, is attached to each group, so a
        // property change on any group reaches the same handler.
        ActionGroupsCallback callback = new ActionGroupsCallback(this);
        for (ItemGroupState group : groups) {
            group.addOnPropertyChangedCallback(callback);
        }
    }

    /** createTransportIcon under the name the transport button style calls. */
    public static LayerDrawable createIconDrawable(MaterialButton button, float size, boolean inbound) {
        return createTransportIcon(button, size, inbound);
    }

    public static LayerDrawable createTransportIcon(MaterialButton button, float size, boolean inbound) {
        // The transport icon is tinted with the button's text colors and the small direction badge
        // with its background tint, so the badge contrasts with the main glyph. For size 48 the
        // icon is 48, the badge 24 and the badge's bottom padding 16.
        Context context = button.getContext();
        IconDrawable icon = new IconDrawable(context, Colors.TRANSPORT);
        icon.setColor(button.getTextColors());
        icon.setSize((int) size);
        // Icon bounds come from its intrinsic size, which setSize has just set; the badge and the
        // layer are then given these same bounds, so all three line up.
        icon.setBounds(0, 0, icon.getIntrinsicWidth(), icon.getIntrinsicHeight());
        Context badgeContext = button.getContext();
        FontAwesomeIcon badgeIcon;
        if (inbound) {
            badgeIcon = Icons.INBOUND;
        } else {
            badgeIcon = Icons.OUTBOUND;
        }
        // The badge uses the same context as the main icon; only the glyph changes, INBOUND or
        // OUTBOUND, as chosen by the inbound flag.
        IconDrawable badge = new IconDrawable(badgeContext, badgeIcon);
        badge.setColor(button.getBackgroundTintList());
        badge.setSize((int) (size / 2.0F));
        // left and vertically centred, resolved against the layout direction (RTL when screenLayout says so)
        int absoluteGravity = Gravity.getAbsoluteGravity(19,
                (badgeContext.getResources().getConfiguration().screenLayout & 0xc0) == 128 ? 1 : 0);
        // Gravity is written straight into the badge's state, so invalidateSelf follows to make it
        // draw with the new gravity.
        badge.state.gravity = absoluteGravity;
        badge.invalidateSelf();
        badge.setPadding(0, 0, 0, (int) (size / 3.0F));
        // Layer order puts the badge on top of the icon, because later drawables in a
        // LayerDrawable are drawn last.
        LayerDrawable drawable = new LayerDrawable(new Drawable[]{icon, badge});
        badge.setBounds(icon.getBounds());
        drawable.setBounds(icon.getBounds());
        return drawable;
    }

    public final void updateActions(final Context context, final PigSelection selection) {
        // Fields are copied into finals at the start of the method; the rest of it reads these
        // locals and the fields interchangeably.
        final ItemGroupState _transportGroup = this.transportGroup;
        final IconButtonStyle _transportAction = this.transportAction;
        final ButtonBinding _precautionaryTreatmentAction = this.precautionaryTreatmentAction;
        final ButtonBinding _afflictionsAction = this.afflictionsAction;
        final ButtonBinding _administerDrugsAction = this.administerDrugsAction;
        final ButtonBinding _addToSpecifiedGroupAction = this.addToSpecifiedGroupAction;
        final ButtonBinding _addToGroupAction = this.addToGroupAction;

        // A null selection is treated as an empty PigSelection, so every later isEmpty(),
        // getPenIds() and getModel() call has an object to work on.
        final PigSelection _selection = selection != null ? selection : new PigSelection();
        PigQuery2 model = _selection.getModel();
        // This session serves the aggregate query below and is closed only at the very end of the
        // method.
        DatabaseSession session = DatabaseManager.openSession();
        // Builds one aggregate query over the selected pigs. The group-info columns give total,
        // male, female, sow and observation counts, and the extra columns add average birth date,
        // weaned count, neutered count and breeding count.
        FieldRules q = PigQueries.addGroupInfoColumns(model, new String[0], null).addColumns("AVG(bornOn) avgBornOn");
        q = ((QueryBuilder) q).addColumns(new String[]{"SUM(isWeaned) weanedCount"});
        q = ((QueryBuilder) q).addColumns(new String[]{"COUNT(neuteredAt) neuteredCount"});
        // The aggregate returns a single row, so moveToFirst positions on it and every count below
        // comes from that row. A missing column makes getColumnIndexOrThrow throw before anything
        // is changed.
        Cursor cursor = ((QueryBuilder) ((QueryBuilder) q).addColumns(new String[]{"SUM(breedingPig) breedingPigCount"})).queryAll(session);
        cursor.moveToFirst();
        int animalCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_totalCount"));
        int maleCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_maleCount"));
        int femaleCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_femaleCount"));
        int weanedCount = cursor.getInt(cursor.getColumnIndexOrThrow("weanedCount"));
        int neuteredCount = cursor.getInt(cursor.getColumnIndexOrThrow("neuteredCount"));
        int sowCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_sowCount"));
        int breedingPigsCount = cursor.getInt(cursor.getColumnIndexOrThrow("breedingPigCount"));
        int observedCount = cursor.getInt(cursor.getColumnIndexOrThrow("pigGroupInfo_pigObservationCount"));
        // avgBornOn is looked up with getColumnIndex rather than the throwing variant; the average
        // is converted through fromUtcMidnight and may be null, which later checks guard against.
        Date averageBirthDate = JsonHelpers.fromUtcMidnight(JsonHelpers.getDateFromCursor(cursor, cursor.getColumnIndex("avgBornOn")));
        // The cursor is closed here, once all counts are in locals, before any other query in the
        // method runs.
        cursor.close();

        // A Pig is loaded only when the selection holds exactly one animal; for larger or empty
        // selections pig stays null, and many branches below use pig == null to mean a group of
        // pigs or none.
        Pig pig = (animalCount == 1) ? (Pig) model.findFirst(model) : null;

        // a single pen is selected and it is a farrowing pen
        boolean singlePenSelected = _selection.getPenIds().size() == 1 && _selection.getPenModel(false).having(new SqlFilter[]{e0_2.i("pens", "type", "farrowing")}).exists();
        // The live state may be null; each check below treats only an explicit FALSE as
        // unavailable, so null behaves like TRUE.
        Boolean v4buttonsAvailable = (Boolean) LiveDataHub.getLiveState().getValue();

        final ButtonBinding birthAction = this.birthAction;
        // Local copy of hasFarrowing that the pen-type check below may set to false; heat
        // registration and breeding-pig marking later read this narrowed value.
        boolean isFarrowingSelection = this.hasFarrowing;
        if (!isFarrowingSelection) {
            birthAction.setSelectedValue(2131887573);
        }
        else if (!_selection.isEmpty() && sowCount != 1
                && !(pig != null && pig.isFemale() && (pig.getAge() == null || pig.getAgeInDays().intValue() > 200))
                && (_selection.getPenIds().size() != 1 || !singlePenSelected)) {
            birthAction.setSelectedValue(2131887573);
        }
        else {
            // Otherwise the value is cleared, and then set again for a single pig whose last
            // insemination was aborted after the JsonHelpers.pastDate(108, 6) cutoff.
            birthAction.clearSelectedValue();
            if (pig != null) {
                Insemination insemination = pig.getLastInsemination();
                if (insemination != null && insemination.isAborted() && ((Date) insemination.getValue("abortedAt")).after(JsonHelpers.pastDate(108, 6))) {
                    birthAction.setSelectedValue(2131887572);
                }
            }
        }

        // When pens or rooms are selected and the selection is not a single farrowing pen,
        // reproduction stays on only if at least one selected pen is of breeding, farrowing or
        // gestation type.
        if (isFarrowingSelection && (!_selection.getPenIds().isEmpty() || !_selection.getRoomIds().isEmpty()) && !singlePenSelected) {
            QueryBuilder penModel = _selection.getPenModel(true);
            SqlFilter penType = new SqlFilter("pens", "type");
            penType.inArray(new String[]{"breeding", "farrowing", "gestation"});
            if (!penModel.having(new SqlFilter[]{penType}).exists()) {
                isFarrowingSelection = false;
            }
        }

        final ItemGroupState _reproductionGroup = this.reproductionGroup;
        if (isFarrowingSelection) {
            // a single pig that is neither a breeding sow nor an older female
            final boolean notBreedable = pig != null && !pig.isBreedingSow() && (!pig.isFemale() || pig.getAge() != null && pig.getAgeInDays().intValue() <= 220);

            // The disabled flag is flipped and the group notified only on an actual change, so
            // repeated passes over the same selection fire no extra notifications.
            if (_reproductionGroup.disabled) {
                _reproductionGroup.disabled = false;
                _reproductionGroup.notifyItemsChanged();
            }
            // View mode 0 is never replaced here; the mode is recomputed only while the group is
            // in another mode.
            if (_reproductionGroup.viewMode != 0) {
                if (!singlePenSelected) {
                    int unweanedCount = animalCount - weanedCount;
                    // Mode 1 is chosen for exactly one unweaned animal and one sow, or for a
                    // single pig that is a breeding sow or not weaned. Otherwise mode 2 applies
                    // when nothing is unweaned, there are no males and no finisher-type pen is
                    // selected, and mode 3 applies in every other case.
                    if ((unweanedCount != 1 || sowCount != 1) && (pig == null || !pig.isBreedingSow() && pig.isWeaned())) {
                        if (unweanedCount == 0 && maleCount == 0 && (_selection.getPenIds().isEmpty() || !_selection.getPenModel(true)
                                .having(new SqlFilter[]{e0_2.i("pens", "type", "finisher")}).exists())) {
                            _reproductionGroup.setViewMode(2);
                        }
                        else {
                            _reproductionGroup.setViewMode(3);
                        }
                    }
                    else {
                        _reproductionGroup.setViewMode(1);
                    }
                }
                else {
                    _reproductionGroup.setViewMode(1);
                }
            }

            final ButtonBinding _inseminationAction2 = this.inseminationAction;
            final ButtonBinding _abortAction = this.abortAction;
            final ButtonBinding _pregnancyCheckAction2 = this.pregnancyCheckAction;
            // Blocks insemination, pregnancy check and abort together for a non-empty selection
            // with no sows, when it is many pigs or one non-breedable pig. A single pig gets a
            // value that depends on whether it is male, unweaned or otherwise.
            if (!_selection.isEmpty() && sowCount <= 0 && (pig == null || notBreedable)) {
                if (pig != null) {
                    if (pig.isMale()) {
                        _inseminationAction2.setSelectedValue(2131887870);
                        _pregnancyCheckAction2.setSelectedValue(2131887870);
                        _abortAction.setSelectedValue(2131887870);
                    }
                    else if (!pig.isWeaned()) {
                        _inseminationAction2.setSelectedValue(2131887892);
                        _pregnancyCheckAction2.setSelectedValue(2131887892);
                        _abortAction.setSelectedValue(2131887892);
                    }
                    else {
                        _inseminationAction2.setSelectedValue(2131887590);
                        _pregnancyCheckAction2.setSelectedValue(2131887590);
                        _abortAction.setSelectedValue(2131887590);
                    }
                }
                else {
                    _inseminationAction2.setSelectedValue(2131887589);
                    _pregnancyCheckAction2.setSelectedValue(2131887610);
                    _abortAction.setSelectedValue(2131887556);
                }
            }
            else {
                // Insemination is open again here; pregnancy check and abort still depend on
                // whether an open insemination exists.
                _inseminationAction2.clearSelectedValue();
                if (pig == null) {
                    if (!_selection.isEmpty()) {
                        // For a multi-pig selection, an open insemination is one after the
                        // JsonHelpers.pastDate(121, 6) cutoff that was neither aborted nor ended
                        // in a litter. If none exists, pregnancy check and abort are both set to
                        // the same value.
                        FieldRules inseminations = _selection.getModel().innerJoin("inseminations", "sowId", "pigs", "_id");
                        SqlFilter inseminatedOn = new SqlFilter("inseminations", "inseminatedOn");
                        inseminatedOn.greaterThanTimestamp(JsonHelpers.pastDate(121, 6));
                        SqlFilter abortedAt = new SqlFilter("inseminations", "abortedAt");
                        abortedAt.equalToValue(null);
                        SqlFilter litterBornOn = new SqlFilter("inseminations", "litterBornOn");
                        litterBornOn.equalToValue(null);
                        SqlFilter[] openInseminationFilters = {inseminatedOn, abortedAt, litterBornOn};
                        QueryBuilder openInseminations = (QueryBuilder) inseminations;
                        openInseminations.having(openInseminationFilters);
                        if (!openInseminations.exists()) {
                            _pregnancyCheckAction2.setSelectedValue(2131887607);
                            _abortAction.setSelectedValue(2131887607);
                        }
                        else {
                            _pregnancyCheckAction2.clearSelectedValue();
                            _abortAction.clearSelectedValue();
                        }
                    }
                    else {
                        _pregnancyCheckAction2.clearSelectedValue();
                        _abortAction.clearSelectedValue();
                    }
                }
                else {
                    // For one pig the last insemination is tested in this order: absent, older
                    // than the JsonHelpers.pastDate(122, 6) cutoff, aborted, littered. The first
                    // match sets the shared value for both buttons.
                    final Insemination inseminationOrNull = pig.getLastInsemination();
                    if (inseminationOrNull == null) {
                        _pregnancyCheckAction2.setSelectedValue(2131887874);
                        _abortAction.setSelectedValue(2131887874);
                    }
                    else if (inseminationOrNull.getInseminatedOn().before(JsonHelpers.pastDate(122, 6))) {
                        _pregnancyCheckAction2.setSelectedValue(2131887875);
                        _abortAction.setSelectedValue(2131887875);
                    }
                    else if (inseminationOrNull.isAborted()) {
                        _pregnancyCheckAction2.setSelectedValue(2131887572);
                        _abortAction.setSelectedValue(2131887572);
                    }
                    else if (inseminationOrNull.isLittered()) {
                        _pregnancyCheckAction2.setSelectedValue(2131886485);
                        _abortAction.setSelectedValue(2131886485);
                    }
                }
            }
            final ButtonBinding incomingAdoptionAction = this.incomingAdoptionAction;
            final ButtonBinding weaningAction = this.weaningAction;
            // With the live state explicitly FALSE, both buttons only get their loading flag set
            // and none of the rules below run.
            if (v4buttonsAvailable != null && !v4buttonsAvailable.booleanValue()) {
                weaningAction.setLoading(true);
                incomingAdoptionAction.setLoading(true);
            }
            else {
                weaningAction.setLoading(false);
                incomingAdoptionAction.setLoading(false);

                // The resource boolean supplies the default for the enableWeaningV2 preference, so
                // a stored preference always wins over it.
                final boolean weaningV2Default = context.getResources().getBoolean(2131034129);
                if (context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0).getBoolean("enableWeaningV2", weaningV2Default)) {
                    // The new rules apply only when every selected animal is weaned (weanedCount
                    // >= animalCount); otherwise weaning is cleared.
                    if (!_selection.isEmpty() && weanedCount >= animalCount) {
                        // Selection without pens or rooms: if sows are present, weaning is cleared
                        // while any unweaned pig shares a pen with the selected pigs, and
                        // otherwise set according to whether there is one sow or several.
                        if (_selection.getPenIds().isEmpty() && _selection.getRoomIds().isEmpty()) {
                            if (sowCount > 0) {
                                QueryBuilder unweanedPigs = DatabaseTables.PIGS.whereNotWeaned();
                                SqlFilter penIdFilter = new SqlFilter("pigs", "penId");
                                // The pen filter is a subquery of the selected pigs' penId values,
                                // so pigs in the same pens are checked even if they were not
                                // selected.
                                penIdFilter.inSubquery(model.addTableColumns("pigs", false, new String[]{"penId"}));
                                if (unweanedPigs.having(new SqlFilter[]{penIdFilter}).exists()) {
                                    weaningAction.clearSelectedValue();
                                }
                                else if (sowCount == 1) {
                                    weaningAction.setSelectedValue(2131887648);
                                }
                                else {
                                    weaningAction.setSelectedValue(2131887649);
                                }
                            }
                            else if (animalCount == 1) {
                                weaningAction.setSelectedValue(2131887794);
                            }
                            else {
                                weaningAction.setSelectedValue(2131887644);
                            }
                        }
                        else if (singlePenSelected) {
                            // singlePenSelected already requires exactly one pen id, so within
                            // this branch the first case is the one that matches.
                            if (_selection.getPenIds().size() == 1) {
                                weaningAction.setSelectedValue(2131887646);
                            }
                            else {
                                weaningAction.setSelectedValue(2131887647);
                            }
                        }
                        else {
                            weaningAction.setSelectedValue(2131887650);
                        }
                    }
                    else {
                        weaningAction.clearSelectedValue();
                    }
                }
                else {
                    // Older rules: a non-empty selection with no pig ids and a pen count other
                    // than one gets a fixed value first. Then all-weaned groups and weaned single
                    // non-sows are handled, then a breeding sow with no unweaned pig in its pen.
                    if (!_selection.isEmpty() && _selection.getPenIds().size() != 1 && _selection.getPigIds().isEmpty()) {
                        weaningAction.setSelectedValue(2131887645);
                    }
                    else if (!_selection.isEmpty() && weanedCount >= animalCount && (pig == null || !pig.isBreedingSow())) {
                        if (animalCount == 1) {
                            weaningAction.setSelectedValue(2131887794);
                        }
                        else {
                            weaningAction.setSelectedValue(2131887644);
                        }
                    }
                    else if (pig != null && pig.isBreedingSow() && (pig.getPenId() == null || !pig.getPen().getPigs().whereNotWeaned().exists())) {
                        weaningAction.setSelectedValue(2131887648);
                    }
                    else {
                        weaningAction.clearSelectedValue();
                    }
                }

                if (_selection.isEmpty()) {
                    incomingAdoptionAction.clearSelectedValue();
                }
                else if (pig != null) {
                    if (pig.isMale()) {
                        incomingAdoptionAction.setSelectedValue(2131887870);
                    }
                    else if (!pig.isWeaned()) {
                        incomingAdoptionAction.setSelectedValue(2131887892);
                    }
                    else if (!pig.isBreedingSow()) {
                        incomingAdoptionAction.setSelectedValue(2131887570);
                    }
                    else if (pig.getPenId() == null) {
                        incomingAdoptionAction.setSelectedValue(2131887884);
                    }
                    else if (!"farrowing".equals(pig.getPen().getType())) {
                        incomingAdoptionAction.setSelectedValue(2131887873);
                    }
                    else {
                        incomingAdoptionAction.clearSelectedValue();
                    }
                }
                else if (singlePenSelected) {
                    if (sowCount == 1) {
                        incomingAdoptionAction.clearSelectedValue();
                    }
                    else if (sowCount > 1) {
                        incomingAdoptionAction.setSelectedValue(2131887568);
                    }
                    else {
                        incomingAdoptionAction.setSelectedValue(2131887569);
                    }
                }
                else {
                    incomingAdoptionAction.setSelectedValue(2131887567);
                }
                // The visibility test runs only when selectedValue is null, which follows the
                // clearing branches above, and only for a non-empty selection.
                if (incomingAdoptionAction.selectedValue == null && !_selection.isEmpty()) {
                    QueryBuilder piglets;
                    // For one pig the candidates are the pigs in its pen, built from a Pen
                    // carrying only the id; a pig without a pen leaves piglets null and takes
                    // visibility 2.
                    if (pig != null) {
                        Long penId = pig.getPenId();
                        if (penId == null) {
                            piglets = null;
                        }
                        else {
                            Pen pen = new Pen();
                            pen.setId(penId);
                            piglets = pen.getPigs();
                        }
                    }
                    else {
                        piglets = _selection.getModel();
                    }

                    int visibility;
                    if (piglets != null) {
                        SqlFilter bornOn = new SqlFilter("pigs", "bornOn");
                        // Visibility 0 requires at least one candidate born after the
                        // JsonHelpers.pastDate(5, 6) cutoff; otherwise it is 2.
                        bornOn.greaterThanTimestamp(JsonHelpers.pastDate(5, 6));
                        if (piglets.having(new SqlFilter[]{bornOn}).exists()) {
                            visibility = 0;
                        }
                        else {
                            visibility = 2;
                        }
                    }
                    else {
                        visibility = 2;
                    }
                    incomingAdoptionAction.setVisibility(visibility);
                }
            }
            final ButtonBinding adoptPigletAction = this.adoptPigletAction;
            // An empty count only sets the loading flag; selected value and visibility keep what
            // they held before.
            if (animalCount == 0) {
                adoptPigletAction.setLoading(true);
            }
            else {
                adoptPigletAction.setLoading(false);
                // When nothing in the selection is weaned the value is cleared, and visibility is
                // 0 only for a single pig aged 5 days or less. A multi-pig selection has pig ==
                // null and gets 2.
                if (animalCount > 0 && weanedCount == 0) {
                    adoptPigletAction.clearSelectedValue();

                    Integer ageInDays = pig == null ? null : pig.getAgeInDays();
                    adoptPigletAction.setVisibility(ageInDays != null && ageInDays.intValue() <= 5 ? 0 : 2);
                }
                else if (animalCount == 1) {
                    adoptPigletAction.setSelectedValue(2131887794);
                }
                else {
                    adoptPigletAction.setSelectedValue(2131887580);
                }
            }
            // These four visibilities are reset to 2 before the breeding-sow timeline below raises
            // some of them, so values from an earlier pass never carry over.
            _inseminationAction2.setVisibility(2);
            _pregnancyCheckAction2.setVisibility(2);
            _abortAction.setVisibility(2);
            birthAction.setVisibility(2);
            // Weaning visibility 1 needs weanedCount equal to sowCount and an average birth date
            // before the JsonHelpers.pastDate(21, 6) cutoff. For example 3 weaned with 3 sows
            // passes; 4 weaned with 3 sows does not.
            if (weanedCount - sowCount == 0 && averageBirthDate != null && averageBirthDate.before(JsonHelpers.pastDate(21, 6))) {
                weaningAction.setVisibility(1);
            }
            else {
                weaningAction.setVisibility(2);
            }
            if (pig != null && pig.isBreedingSow()) {
                Insemination inseminationOrNull2 = pig.getLastInsemination();
                // The timeline applies to an insemination with no litter whose success flag is not
                // explicitly FALSE; a null flag passes. Its date is checked against the
                // pastDate(100, 5) cutoff first, then against pastDate(20, 5).
                if (inseminationOrNull2 != null && inseminationOrNull2.getLitterBornOn() == null && !JsonHelpers.equalsNullSafe(inseminationOrNull2.isSuccessful(), Boolean.FALSE)) {
                    if (inseminationOrNull2.getInseminatedOn().before(JsonHelpers.pastDate(100, 5))) {
                        birthAction.setVisibility(0);
                    }
                    else if (inseminationOrNull2.getInseminatedOn().before(JsonHelpers.pastDate(20, 5))) {
                        _pregnancyCheckAction2.setVisibility(0);
                        _inseminationAction2.setVisibility(1);
                        birthAction.setVisibility(3);
                        _abortAction.setVisibility(3);
                    }
                    else {
                        _inseminationAction2.setVisibility(0);
                        _pregnancyCheckAction2.setVisibility(3);
                        birthAction.setVisibility(3);
                        _abortAction.setVisibility(3);
                    }
                }
                else if (inseminationOrNull2 != null && inseminationOrNull2.getLitterBornOn() != null && inseminationOrNull2.getLitterBornOn().after(JsonHelpers.pastDate(7, 5))) {
                    birthAction.setVisibility(1);
                    _inseminationAction2.setVisibility(3);
                }
            }
        }
        else if (!_reproductionGroup.disabled) {
            _reproductionGroup.disabled = true;
            _reproductionGroup.notifyItemsChanged();
        }

        final ItemGroupState _healthGroup = this.healthGroup;
        // Like reproduction, mode 0 is left untouched. Mode 1 needs at least one observation and
        // observedCount >= animalCount / 10 in integer division. With 25 animals 2 observations
        // are enough; with 5 animals any observation is, since 5 / 10 is 0.
        if (_healthGroup.viewMode != 0) {
            if (observedCount > 0 && observedCount >= animalCount / 10) {
                _healthGroup.setViewMode(1);
            }
            else {
                _healthGroup.setViewMode(2);
            }
        }

        final ButtonBinding _moveInboundAction = this.moveInboundAction;
        final ButtonBinding _moveToOtherPenAction = this.moveToOtherPenAction;
        final ButtonBinding _moveOutboundAction = this.moveOutboundAction;

        // An explicit FALSE live state only sets the loading flag on all three move buttons,
        // skipping the selection rules.
        if (v4buttonsAvailable != null && !v4buttonsAvailable.booleanValue()) {
            _moveInboundAction.setLoading(true);
            _moveOutboundAction.setLoading(true);
            _moveToOtherPenAction.setLoading(true);
        }
        else if (_selection.getPenIds().isEmpty()) {
            if (_selection.isEmpty()) {
                _moveInboundAction.clearSelectedValue();
                _moveInboundAction.setLoading(false);
            }
            else {
                _moveInboundAction.setLoading(true);
            }
            _moveOutboundAction.setLoading(_selection.getGroupIds().isEmpty());
            if (_selection.getPigIds().isEmpty()) {
                _moveToOtherPenAction.setLoading(true);
            }
            else if (animalCount - weanedCount == 0) {
                _moveToOtherPenAction.setLoading(false);
                _moveToOtherPenAction.clearSelectedValue();
            }
            else {
                _moveToOtherPenAction.setLoading(false);
                _moveToOtherPenAction.setSelectedValue(animalCount == 1 ? 2131887892 : 2131887595);
            }
        }
        else {
            // With pens selected, inbound is cleared for exactly one pen and set otherwise,
            // outbound is always cleared, and moving to another pen gets the loading flag.
            if (_selection.getPenIds().size() == 1) {
                _moveInboundAction.setLoading(false);
                _moveInboundAction.clearSelectedValue();
            }
            else {
                _moveInboundAction.setSelectedValue(2131887592);
            }
            _moveOutboundAction.clearSelectedValue();
            _moveOutboundAction.setLoading(false);
            _moveToOtherPenAction.setLoading(true);
        }
        // Exactly one selected group sets the loading flag on plain add-to-group and clears it on
        // the specified-group and rename buttons; any other group count swaps the two sides.
        if (_selection.getGroupIds().size() == 1) {
            _addToGroupAction.setLoading(true);
            _addToSpecifiedGroupAction.setLoading(false);
            this.renameGroupAction.setLoading(false);
        }
        else {
            _addToGroupAction.setLoading(false);
            _addToSpecifiedGroupAction.setLoading(true);
            this.renameGroupAction.setLoading(true);
        }

        // A non-null provider switches health to the external path: the external button is opened,
        // while drugs, afflictions, finishing afflictions and precautionary treatment all get the
        // loading flag.
        final SafetyPlusLauncher provider = PigTreatmentSync.createIfEligibleLookup(context, null);
        final ButtonBinding _finishAfflictionAction = this.finishAfflictionAction;
        final TextButtonBinding _externalHealthAction = this.externalHealthAction;
        if (provider != null) {
            // textResId is written and notifyChange called only when the value differs, so
            // repeated passes do not fire redundant change events.
            if (_externalHealthAction.textResId != 2131886845) {
                _externalHealthAction.textResId = 2131886845;
                _externalHealthAction.notifyChange();
            }
            _externalHealthAction.setLoading(false);
            // The external action is cleared if any one of the animal, pen, room or group counts
            // equals one; only when none does is it set.
            if (animalCount != 1 && _selection.getPenIds().size() != 1 && _selection.getRoomIds().size() != 1
                    && _selection.getGroupIds().size() != 1) {
                _externalHealthAction.setSelectedValue(2131887582);
            }
            else {
                _externalHealthAction.clearSelectedValue();
            }
            _administerDrugsAction.setLoading(true);
            _afflictionsAction.setLoading(true);
            _finishAfflictionAction.setLoading(true);
            _precautionaryTreatmentAction.setLoading(true);
        }
        else {
            _externalHealthAction.setLoading(true);
            _administerDrugsAction.setLoading(false);
            _administerDrugsAction.clearSelectedValue();

            // Only when some treated affliction exists are afflictions cleared and the
            // finish-affliction check run; otherwise both share one fixed value.
            if (DatabaseTables.EMPTY_TABLE.withTreatedAffliction().exists()) {
                _afflictionsAction.clearSelectedValue();
                QueryBuilder pigs;
                // An empty selection checks all pigs matched by
                // PIGS.whereDied().whereNotRemoved(), narrowed to herdFilter's location when set;
                // a non-empty one checks the selected pigs.
                if (_selection.isEmpty()) {
                    pigs = DatabaseTables.PIGS.whereDied().whereNotRemoved();
                    if (this.herdFilter != null) {
                        pigs = new PigQuery2(pigs).whereCustomerLocation(this.herdFilter.getId());
                    }
                }
                else {
                    pigs = _selection.getModel();
                }
                // Two left joins attach unfinished observations grouped per pig and finished
                // treatments. The OR of the two negated null tests keeps pigs that have either, so
                // finishing is cleared when at least one such pig exists.
                FieldRules withObservations = pigs.leftJoin(DatabaseTables.PIG_OBSERVATIONS.whereNotFinished().groupedByPig(), "pigObservations", "pigId", "pigs", "_id");
                PigQuery finishedTreatments = DatabaseTables.PIG_TREATMENTS.filterPigTreatmentsFinished();
                FieldRules withTreatments = ((QueryBuilder) withObservations).leftJoin(finishedTreatments, "pigTreatments", "pigId", "pigs", "_id");
                SqlFilter hasObservation = new SqlFilter("pigObservations", "_id");
                hasObservation.negate();
                hasObservation.isNull();
                SqlFilter hasTreatment = new SqlFilter("pigTreatments", "_id");
                hasTreatment.negate();
                hasTreatment.isNull();
                SqlFilter[] afflictionFilters = {hasObservation, hasTreatment};
                QueryBuilder afflictedPigs = (QueryBuilder) withTreatments;
                afflictedPigs.orConditions(afflictionFilters);
                if (afflictedPigs.exists()) {
                    _finishAfflictionAction.clearSelectedValue();
                }
                else if (_selection.isEmpty()) {
                    _finishAfflictionAction.setSelectedValue(2131887585);
                }
                else {
                    _finishAfflictionAction.setSelectedValue(2131887586);
                }
            }
            else {
                _finishAfflictionAction.setSelectedValue(2131887614);
                _afflictionsAction.setSelectedValue(2131887614);
            }

            // Rebuilt on every pass, unlike the owner choice in the constructor, so the selected
            // value tracks the current precautionary treatments.
            FieldRules precautionaryTreatments = ModelFinder.ensureTable(DatabaseTables.TREATMENTS.whereSql("precautionary=?", new Object[]{Boolean.TRUE}), "treatments");
            if (new TreatmentQuery(precautionaryTreatments, 0).exists()) {
                _precautionaryTreatmentAction.clearSelectedValue();
            }
            else {
                _precautionaryTreatmentAction.setSelectedValue(2131887609);
            }
        }
        // Death reporting is cleared on every pass; its availability rests on the owner group
        // chosen at construction and on the final override.
        this.reportDeathAction.clearSelectedValue();
        final DrawableButtonBinding _addGroupWeightAction = this.addGroupWeightAction;
        final PercentButtonBinding _addWeightSecondAction = this.addWeightSecondAction;
        final PercentButtonBinding _addWeightAction = this.addWeightAction;
        if (this.initialized) {
            // Exactly one of the two weight buttons gets loading true: the first when the count is
            // not one, the second when it is.
            _addWeightAction.setLoading(animalCount != 1);
            _addWeightSecondAction.setLoading(animalCount == 1);
            if (animalCount == 1) {
                _addWeightAction.clearSelectedValue();
                QueryBuilder selectedPigs = _selection.getModel();
                // A single pig counts as weighed when it joins a recent-weights row, giving a
                // percent of exactly 1.0 or 0.0.
                FieldRules weighedPigs = ModelFinder.ensureTable(selectedPigs.innerJoinSubquery(PigQuery.recentWeights(), "recentWeights", "pigId", "pigs", "_id"), "pigs");
                if (new PigQuery(weighedPigs, 0).exists()) {
                    _addWeightAction.setPercent(1.0F);
                }
                else {
                    _addWeightAction.setPercent(0.0F);
                }
            }
            else {
                _addWeightSecondAction.clearSelectedValue();
                if (_selection.getPenIds().size() == 1 && animalCount > 0) {
                    QueryBuilder selectedPigs = _selection.getModel();
                    FieldRules weighedPigs = ModelFinder.ensureTable(selectedPigs.innerJoinSubquery(PigQuery.recentWeights(), "recentWeights", "pigId", "pigs", "_id"), "pigs");
                    // For one pen, the share of pigs with recent weights is rounded to two places:
                    // 7 weighed of 9 gives 700 / 9 = 77.78, rounded to 78, then 0.78. Any other
                    // selection sets the percent to null.
                    _addWeightSecondAction.setPercent(Math.round(new PigQuery(weighedPigs, 0).count(null) * 100.0F / animalCount) / 100.0F);
                }
                else {
                    _addWeightSecondAction.setPercent(null);
                }
            }
            // Group weighing needs exactly one pen or exactly one group and more than one animal;
            // each failing case sets its own value.
            if (_selection.getPenIds().size() != 1 && _selection.getGroupIds().size() != 1) {
                _addGroupWeightAction.setSelectedValue(2131887561);
            }
            else if (animalCount > 1) {
                _addGroupWeightAction.clearSelectedValue();
            }
            else {
                _addGroupWeightAction.setSelectedValue(2131887562);
            }
        }
        else {
            _addWeightAction.setSelectedValue(2131887581);
            _addWeightSecondAction.setSelectedValue(2131887581);
            _addGroupWeightAction.setSelectedValue(2131887581);
        }

        if (animalCount > 0) {
            // Share of selected pigs with samples since the start of the previous month, rounded
            // to two places: 3 samples for 4 pigs gives 0.75. The count may exceed the animals
            // when a pig has several samples. A zero count sets null rather than dividing by zero.
            Float tpc = Math.round(((QueryBuilder) _selection.filter(DatabaseTables.PIG_SAMPLES.samplesSince(JsonHelpers.startOfPreviousMonth()), "pigSamples", "pigId")).copy()
                    .countOfColumn("pigSamples", "pigId") * 100.0F / animalCount) / 100.0F;
            this.pigSamplingAction.setPercent(tpc);
        }
        else {
            this.pigSamplingAction.setPercent(null);
        }

        final ButtonBinding _surveyAction = this.surveyAction;
        // With survey forms present the button is opened, and visibility depends only on whether
        // any survey result exists at all, not on the selection.
        if (DatabaseTables.SURVEY_FORMS.exists()) {
            _surveyAction.setLoading(false);
            _surveyAction.clearSelectedValue();
            _surveyAction.setVisibility(DatabaseTables.SURVEY_RESULTS.exists() ? 2 : 3);
        }
        else {
            _surveyAction.setSelectedValue(2131887639);
        }
        final ButtonBinding _heatRegistrationAction2 = this.heatRegistrationAction;
        // The chain returns at its first match: a single male, then any unweaned animal, then no
        // females, then females that are all sows. Only otherwise is heat registration cleared,
        // with visibility 3 when femaleCount equals sowCount and 2 otherwise.
        if (isFarrowingSelection) {
            _heatRegistrationAction2.setLoading(false);
            if (animalCount == 1 && maleCount == 1) {
                _heatRegistrationAction2.setSelectedValue(2131887870);
            }
            else if (animalCount - weanedCount > 0) {
                _heatRegistrationAction2.setSelectedValue(2131887579);
            }
            else if (animalCount > 0 && femaleCount == 0) {
                _heatRegistrationAction2.setSelectedValue(2131887618);
            }
            else if (animalCount > 0 && femaleCount - sowCount == 0) {
                _heatRegistrationAction2.setSelectedValue(2131887619);
            }
            else {
                _heatRegistrationAction2.clearSelectedValue();
                _heatRegistrationAction2.setVisibility(femaleCount - sowCount == 0 ? 3 : 2);
            }
        }
        else {
            _heatRegistrationAction2.setLoading(true);
        }

        final ButtonBinding _castrationAction = this.castrationAction;
        // The loading flag is set when every selected animal is a breeding pig, for example 4 of
        // 4. It is evaluated before and independently of the selected value below.
        _castrationAction.setLoading(animalCount > 0 && animalCount == breedingPigsCount);
        // A non-empty selection of pens, rooms or groups without pig ids and without males gets a
        // fixed value first.
        if (!_selection.isEmpty() && maleCount <= 0 && _selection.getPigIds().isEmpty()) {
            _castrationAction.setSelectedValue(2131887601);
        }
        else if (animalCount > 0 && (neuteredCount >= animalCount || _selection.getPigIds().isEmpty() && neuteredCount >= maleCount)) {
            if (animalCount == 1) {
                _castrationAction.setSelectedValue(2131887434);
            }
            else {
                _castrationAction.setSelectedValue(2131887600);
            }
        }
        else {
            _castrationAction.clearSelectedValue();
            // After clearing, visibility 0 needs a farrowing selection, some unneutered males,
            // more than one animal and an owner other than unusedGroup; one or no animals gives 2.
            // When the farrowing and male conditions fail it is 4; in the remaining case
            // visibility is left as it was.
            if (isFarrowingSelection && maleCount != 0 && neuteredCount < maleCount) {
                if (animalCount <= 1) {
                    _castrationAction.setVisibility(2);
                }
                else if (_castrationAction.owner != this.unusedGroup) {
                    _castrationAction.setVisibility(0);
                }
            }
            else {
                _castrationAction.setVisibility(4);
            }
        }

        final ButtonBinding _feedRegistrationAction = this.feedRegistrationAction;
        // Empty selection: cleared when any feeder exists. A single pen is cleared if a feeder
        // sits in that pen, otherwise set to one of two values depending on whether feeders exist
        // elsewhere. Other selections get the loading flag.
        if (_selection.isEmpty()) {
            _feedRegistrationAction.setLoading(false);
            if (DatabaseTables.FEEDERS.exists()) {
                _feedRegistrationAction.clearSelectedValue();
            }
            else {
                _feedRegistrationAction.setSelectedValue(2131887584);
            }
        }
        else if (_selection.getPenIds().size() == 1) {
            _feedRegistrationAction.setLoading(false);
            FeederQuery feeders = DatabaseTables.FEEDERS;
            // The only pen id is cast to Long; getPenIds().size() == 1 in the branch guarantees
            // element 0 exists.
            if (feeders.wherePen((Long) _selection.getPenIds().get(0)).exists()) {
                _feedRegistrationAction.clearSelectedValue();
            }
            else if (feeders.exists()) {
                _feedRegistrationAction.setSelectedValue(2131887583);
            }
            else {
                _feedRegistrationAction.setSelectedValue(2131887584);
            }
        }
        else {
            _feedRegistrationAction.setLoading(true);
        }
        // Cull and anomaly repeat the constructor's process-type checks on every pass, so their
        // selected value follows data added since construction.
        if (DatabaseTables.EMPTY_TABLE.notArchivedObservations().withProcessTypes("cullPigs").exists()) {
            this.cullAction.clearSelectedValue();
        }
        else {
            this.cullAction.setSelectedValue(2131887575);
        }
        if (DatabaseTables.EMPTY_TABLE.notArchivedObservations().withProcessTypes("registerObservations").exists()) {
            this.registerAnomalyAction.clearSelectedValue();
        }
        else {
            this.registerAnomalyAction.setSelectedValue(2131887615);
        }
        ButtonBinding x = this.markAsBreedingPigAction;
        if (isFarrowingSelection) {
            x.setLoading(false);
            // The inequality reduces to breedingPigsCount >= weanedCount: 10 pigs with 4 weaned
            // and 4 breeding gives 6 + 4 = 10 >= 10, so the value is set. With nothing weaned any
            // non-empty selection passes.
            if (!_selection.isEmpty() && animalCount - weanedCount + breedingPigsCount >= animalCount) {
                if (animalCount == 1) {
                    x.setSelectedValue(2131887788);
                }
                else {
                    x.setSelectedValue(2131887591);
                }
            }
            else {
                x.clearSelectedValue();
            }
        }
        else {
            x.setLoading(true);
        }

        // Fat thickness is set for any non-empty selection other than a single animal; empty or
        // single selections clear it.
        if (!_selection.isEmpty() && animalCount != 1) {
            this.fatThicknessAction.setSelectedValue(2131887559);
        }
        else {
            this.fatThicknessAction.clearSelectedValue();
        }
        // Locate keeps the loading flag unless exactly one pig id is selected and the count is
        // exactly one animal.
        this.locateAction.setLoading(_selection.getPigIds().size() != 1 || animalCount != 1);

        // These four are cleared unconditionally here even when an earlier step set them;
        // moveOutboundAction in particular loses any value set in the move block above.
        _moveOutboundAction.clearSelectedValue();
        _transportAction.clearSelectedValue();
        _addToGroupAction.clearSelectedValue();
        _addToSpecifiedGroupAction.clearSelectedValue();

        int v6;
        // The transport label switches between two fixed values for empty and non-empty
        // selections, and notifyChange fires only when it changes.
        if (_selection.isEmpty()) {
            v6 = 2131887634;
        }
        else {
            v6 = 2131886123;
        }
        if (_transportAction.textResId != v6) {
            _transportAction.textResId = v6;
            _transportAction.notifyChange();
        }

        final DrawableButtonBinding _receiveTransportAction = this.receiveTransportAction;
        // Empty selection opens the general tools; vaccination is opened only when the
        // enableIdalVaccination preference is true, and allotments follow the live-state check. A
        // non-empty selection sets the loading flag on most of them, with pen-, animal- and
        // group-count exceptions below.
        if (_selection.isEmpty()) {
            _receiveTransportAction.setLoading(false);
            this.balanceAction.setLoading(false);
            this.vaccinationAction.setLoading(!context.getSharedPreferences(PreferenceManager.getDefaultSharedPreferencesName(context), 0).getBoolean("enableIdalVaccination", false));
            this.assignCodesAction.setLoading(false);
            this.linkSlaughterTagsAction.setLoading(false);
            this.allotmentsAction.setLoading(v4buttonsAvailable != null && !v4buttonsAvailable.booleanValue());
            this.changePigIdentifierAction.setLoading(false);
            this.addPigsAction.setLoading(false);
            this.correctErrorAction.setLoading(false);
            this.viewSurveyResultsAction.setLoading(false);
            this.viewMyRegistrationsAction.setLoading(false);
            this.addToColorGroupAction.setLoading(false);
        }
        else {
            // Receive-transport needs exactly one pen for its loading flag to be false, and gets a
            // selected value when that pen is a farrowing pen.
            _receiveTransportAction.setLoading(_selection.getPenIds().size() != 1);
            if (singlePenSelected) {
                _receiveTransportAction.setSelectedValue(2131887613);
            }
            else {
                _receiveTransportAction.clearSelectedValue();
            }
            this.balanceAction.setLoading(true);
            this.vaccinationAction.setLoading(true);
            this.assignCodesAction.setLoading(true);
            this.linkSlaughterTagsAction.setLoading(true);
            this.allotmentsAction.setLoading(true);
            this.addPigsAction.setLoading(_selection.getPenIds().size() != 1);
            // Identifier change and error correction stay open for either a single animal or a
            // single pen.
            this.changePigIdentifierAction.setLoading(animalCount != 1 && _selection.getPenIds().size() != 1);
            this.correctErrorAction.setLoading(animalCount != 1 && _selection.getPenIds().size() != 1);
            this.viewSurveyResultsAction.setLoading(true);
            this.viewMyRegistrationsAction.setLoading(true);
            this.addToColorGroupAction.setLoading(true);
            this.roundUpAction.setLoading(_selection.getGroupIds().size() != 1);
        }

        // && binds before ||, so this runs for a non-empty selection with no living animals, or
        // for a single dead pig. It comes last so its values overwrite everything set above for
        // the same buttons.
        if (animalCount == 0 && !_selection.isEmpty() || pig != null && pig.isDead()) {
            // only these actions stay available when nothing (alive) is left in the selection
            String[] ss4;
            int resId;
            // A selection of nothing also sets the transport group's view mode 0 and keeps
            // moveInbound allowed; a single dead pig keeps locate instead.
            if (pig == null) {
                _transportGroup.setViewMode(0);
                ss4 = new String[] {"survey", "note", "correctError", "moveInbound"};
                resId = 2131887578;
            }
            else {
                ss4 = new String[] {"survey", "note", "correctError", "locate"};
                resId = 2131887867;
            }
            ItemGroupState[] arr$1 = this.groups;
            int len = arr$1.length;
            for (int i$1 = 0; i$1 < len; i$1++) {
                // The allow-list is matched against each binding's key, so both weight buttons
                // share the result for "addWeight". Every key not listed gets resId, including
                // bindings in unusedGroup.
                for (ButtonBinding v6_1 : (ArrayList<ButtonBinding>) ItemGroupState.getItems(arr$1[i$1])) {
                    if (!JsonHelpers.isInAny(ButtonBinding.getKey(v6_1), ss4)) {
                        v6_1.setSelectedValue(resId);
                    }
                }
            }
        }
        else {
            // Transport view mode is 2 by default; the season check below may still raise it to 1.
            _transportGroup.setViewMode(2);
        }
        // The season test applies only to selections with no breeding pigs, everything weaned and
        // a known average birth date.
        if (breedingPigsCount == 0 && animalCount - weanedCount == 0 && averageBirthDate != null) {
            // First compared with the JsonHelpers.pastDate(6, 2) cutoff; only if the average is
            // not earlier than that is the herd-based threshold computed.
            boolean isAfterStartOfSeason = averageBirthDate.before(JsonHelpers.pastDate(6, 2));
            if (!isAfterStartOfSeason) {
                QueryBuilder seasonQuery = new QueryBuilder();
                // The candidate pigs are non-breeding pigs with a birth date, optionally limited
                // to herdFilter's location.
                SqlFilter notBreeding = new SqlFilter("pigs", "breedingPig");
                notBreeding.equalToValue(Boolean.FALSE);
                SqlFilter hasBirthDate = new SqlFilter("pigs", "bornOn");
                hasBirthDate.negate();
                hasBirthDate.isNull();
                seasonQuery.addFilters(notBreeding, hasBirthDate);
                PigQuery2 query = new PigQuery2(seasonQuery);
                CustomerLocation location = this.herdFilter;
                if (location != null) {
                    query = query.whereCustomerLocation(location.getId());
                }
                QueryBuilder sortedBirthDates = query.addTableColumns("pigs", false, new String[]{"bornOn"}).orderBy(null, "bornOn", 1, false);
                // average birth date over the first quarter of the sorted pigs
                QueryBuilder sub = new QueryBuilder();
                // The limit is the SQL COUNT(*) / 4 in integer division: 40 pigs give 10 rows and
                // 7 pigs give 1. Under four pigs the limit is 0, so no rows remain to average;
                // startOfSeason is then checked against null.
                sub.setTable("(" + sortedBirthDates.toSql(true) + " LIMIT (" + ((QueryBuilder) query.addColumns("COUNT(*) / 4")).toSql(true) + "))");
                Date startOfSeason = sub.scalarDate("AVG(bornOn)");
                isAfterStartOfSeason = startOfSeason != null && averageBirthDate.before(startOfSeason);
            }
            // A selection born on average before the threshold switches transport to view mode 1
            // and sets the transport button's visibility to 0.
            if (isAfterStartOfSeason) {
                _transportGroup.setViewMode(1);
                _transportAction.setVisibility(0);
            }
        }
        // Closing here ends the session opened at the start of the pass, after every query in the
        // method has run.
        session.close();
    }

    /** Reads the actions again for the selection (updateActions). */
    public final void observe(final Context context, final PigSelection selection) {
        updateActions(context, selection);
    }
}
