/*
 * Turns one Pig into the LiveData fields and the observable list that pig screens bind to.
 * setEntity (or setPig) stores the pig and calls populate, which reads identifiers, teat counts,
 * the recent weighing, pen, breeds, parents and defect observations and writes each into its
 * field. reload refreshes the stored pig from the database and runs populate again. Many fields
 * are second names for the same LiveData instance, so one write in populate reaches bindings under
 * both names. All writes use setValue, which LiveData only accepts on the main thread.
 */
package app.pigs;

import java.util.Arrays;
import java.util.Date;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import io.sentry.android.core.SentryLogcatAdapter;

import app.renvotro.RfidTag;
import app.db.FieldRules;
import app.db.EntityNotFoundException;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;
import app.helpers.AppHelper;
import app.icons2.Icons;
import app.model.Breed;
import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;
import app.model.SyncedEntity;
import app.model.WeightRecord;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

public class PigDetailViewModel extends ViewModel {

    public final MutableLiveData<Pig> pigLiveData = new MutableLiveData<>();
    /**
     * pig and pigLiveData are one instance, written only by setEntity.
     */
    public final MutableLiveData<Pig> pig = pigLiveData;
    public final MutableLiveData<String> errorField = new MutableLiveData<>();
    public final MutableLiveData<CharSequence> pigIdentifier = new MutableLiveData<>();
    public final MutableLiveData<Object> errorMessage = new MutableLiveData<>();
    public final MutableLiveData<CharSequence> breedStatus = new MutableLiveData<>();
    public final MutableLiveData<String> isAlive = new MutableLiveData<>();
    public final MutableLiveData<String> isFemale = new MutableLiveData<>();
    public final MutableLiveData<Date> notes = new MutableLiveData<>();
    public final MutableLiveData<Integer> sireId = new MutableLiveData<>();
    public final MutableLiveData<Integer> damId = new MutableLiveData<>();
    public final MutableLiveData<String> location = new MutableLiveData<>();
    public final MutableLiveData locationName = new MutableLiveData();
    public final MutableLiveData<Object> pigEvent = new MutableLiveData<>();
    public final MutableLiveData<Breed> birthDate = new MutableLiveData<>();
    public final MutableLiveData<Breed> fatherBreed = new MutableLiveData<>();
    public final MutableLiveData<Breed> motherBreed = new MutableLiveData<>();
    public final MutableLiveData<WeightRecord> pendingEvent = new MutableLiveData<>();
    public final MutableLiveData<WeightRecord> lastEvent = new MutableLiveData<>();
    public final MutableLiveData<Pen> pigTag = new MutableLiveData<>();
    public final MutableLiveData<Pen> pen = pigTag;
    public final MutableLiveData<SyncedEntity> fatherPig = new MutableLiveData<>();
    public final MutableLiveData<Pig> motherPig = new MutableLiveData<>();
    public final MutableLiveData<Insemination> pigGroup = new MutableLiveData<>();
    public final MutableLiveData<Boolean> isBreeding = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isSire = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> isEnrolled = new MutableLiveData<>(true);
    public final MutableLiveData<Boolean> isWeaned = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> hasWarning = new MutableLiveData<>(false);
    public final ObservableList<String> observationNames = new ObservableArrayList<>();
    // The names the pig item and count summary bindings read the same values by.
    public final ObservableArrayList<String> observations = (ObservableArrayList<String>) observationNames;
    /**
     * Each alias is the same object as its source, so count is damId and receives the parity, and
     * total is pigIdentifier and receives the styled name.
     */
    public final MutableLiveData<Breed> breed = birthDate;
    public final MutableLiveData<Boolean> automatic = isEnrolled;
    public final MutableLiveData<Integer> count = damId;
    public final MutableLiveData<Boolean> status = isSire;
    public final MutableLiveData<CharSequence> total = pigIdentifier;
    /**
     * countIcon, pigIdentifierIcon and statusIcon all share errorMessage, the icon populate picks
     * for the first blank identifier.
     */
    public final MutableLiveData<Object> countIcon = errorMessage;
    /** The icon of the identifier the error points at, under the name the settings binding reads. */
    public final MutableLiveData<Object> pigIdentifierIcon = errorMessage;
    /** The header row's last weighing, identifier icon and active-observation flag, under the names the pig header binding reads. */
    public final MutableLiveData<WeightRecord> weightRecord = lastEvent;
    public final MutableLiveData<Object> statusIcon = errorMessage;
    public final MutableLiveData<Boolean> active = isSire;
    /** The pig's sex icon and label, following the shown pig. */
    public final androidx.lifecycle.LiveData<app.helpers.GenderStyle> genderStyle = androidx.lifecycle.Transformations.map(pigLiveData,
            (kotlin.jvm.functions.Function1<Pig, app.helpers.GenderStyle>) shown -> shown == null ? null : AppHelper.getPigSexState(shown, true));

    /** setEntity under the name the list adapters call. */
    public void setPig(Pig pig) {
        setEntity(pig);
    }

    public void populate(Pig pig) {

        // A tag that does not parse leaves breedStatus null.
        RfidTag rfidTag = pig.getParsedEarTag();
        breedStatus.setValue(rfidTag == null ? null : rfidTag.getDisplayName());
        // isAlive and isFemale receive the code and the registry code, with an empty string stored
        // as null.
        isAlive.setValue(StringUtils.emptyToNull(pig.getCode()));
        isFemale.setValue(StringUtils.emptyToNull(pig.getBreedRegistryCode()));

        // TeatCountInfo needs all four counts. When any is missing, plain left/right totals are
        // used if both exist; otherwise pigEvent is cleared, so a previous pig's counts are not
        // left behind.
        if (pig.getAnteriorTeatsLeft() != null && pig.getLeftTeatsDiff() != null && pig.getValue("anteriorTeatsRight") != null && pig.getRightTeatsDiff() != null) {
            pigEvent.setValue(new TeatCountInfo((int) pig.getAnteriorTeatsLeft(), (int) pig.getLeftTeatsDiff(), (int) (Integer) pig.getValue("anteriorTeatsRight"), (int) pig.getRightTeatsDiff()));
        } else if (pig.getTeatsLeft() != null && pig.getTeatsRight() != null) {
            pigEvent.setValue(new TeatCount((int) pig.getTeatsLeft(), (int) pig.getTeatsRight()));
        } else {
            pigEvent.setValue(null);
        }

        // The first blank identifier wins. A blank code gives "code"; a set code with a blank
        // registry code gives "breedRegistryCode"; only with both filled does "earTag" become the
        // field, with its own icon.
        if (!StringUtils.isNotBlank(pig.getCode())) {
            errorField.setValue("code");
            errorMessage.setValue(Icons.CODE);

        } else if (!StringUtils.isNotBlank(pig.getBreedRegistryCode())) {
            errorField.setValue("breedRegistryCode");
            errorMessage.setValue(Icons.CODE);

        } else {
            errorField.setValue("earTag");
            errorMessage.setValue(Icons.EAR_TAG);
        }

        pigIdentifier.setValue(pig.getStyledName());

        // isSire, also read as status and active, is true when the pig has an active, current
        // observation.
        isSire.setValue(pig.getObservations().active().current().exists());

        WeightRecord weightRecord = pig.getWeightOn(null);
        lastEvent.setValue(weightRecord);

        // The window is 35 days. A weighing 34 days old is kept in pendingEvent and one 35 days
        // old clears it, while lastEvent keeps the weighing either way.
        int ACTIVE_DAYS = 7*5;

        if (weightRecord != null && JsonHelpers.daysBetween(weightRecord.getWeighedOn(), JsonHelpers.today()) < ACTIVE_DAYS) {
            pendingEvent.setValue(weightRecord);
        } else {
            pendingEvent.setValue(null);
        }

        pigTag.setValue(pig.getPen());

        notes.setValue(pig.getBornOn());

        sireId.setValue(pig.getAgeInDays());

        damId.setValue(pig.getParity());

        isEnrolled.setValue(pig.isAlive());

        isWeaned.setValue(pig.getHasConflicts());

        location.setValue(pig.getSex());

        // The sex state is only looked up when a sex is set, so locationName is null for pigs of
        // unknown sex.
        if (pig.getSex() != null) {
            Object update = AppHelper.getPigSexState(pig, true);
            locationName.setValue(update);
        }
        else {
            locationName.setValue(null);
        }

        birthDate.setValue(pig.getBreed());

        // A breed is looked up by id only when the key is present with a non-null value; otherwise
        // the field is cleared.
        fatherBreed.setValue(pig.values.containsKey("fatherBreedId") && (Long) pig.getValue("fatherBreedId") != null
                ? (Breed) DatabaseTables.BREEDS.findById(((Long) pig.getValue("fatherBreedId")).longValue()) : null);

        motherBreed.setValue(pig.values.containsKey("motherBreedId") && (Long) pig.getValue("motherBreedId") != null
                ? (Breed) DatabaseTables.BREEDS.findById(((Long) pig.getValue("motherBreedId")).longValue()) : null);

        isBreeding.setValue(pig.isBreedingSow());

        pigGroup.setValue(pig.getInsemination());

        SyncedEntity mother = pig.getMother();
        // When getMother returns nothing but motherSyncId is known, a new Pig with only that sync
        // id set is used instead.
        if (mother == null && pig.getValue("motherSyncId") != null) {
            mother = new Pig();

            mother.setSyncId((String) pig.getValue("motherSyncId"));
        }

        fatherPig.setValue(mother);

        // The father is read from the pigs table by fatherId. With no match, a new Pig with only
        // fatherSyncId set is used in the same way.
        Pig father = pig.getValue("fatherId") != null
                ? (Pig) DatabaseTables.PIGS.findById((Long) pig.getValue("fatherId")) : null;

        if (father == null && pig.getValue("fatherSyncId") != null) {
            father = new Pig();
            father.setSyncId((String) pig.getValue("fatherSyncId"));
        }

        motherPig.setValue(father);

        // Selects pig observations joined to observations whose type is "defect", under the table
        // name pigObservations that the ordering below qualifies its column with.
        FieldRules defects = ModelFinder.ensureTable(
                DatabaseTables.PIG_OBSERVATIONS.joinPigObservationsToObservations().having(new SqlFilter[]{androidx.lifecycle.e0_2.i("observations", "type", "defect")}),
                "pigObservations");
        QueryBuilder query = new PigQuery(defects, 12).toQuery();
        SqlFilter pigFilter = new SqlFilter("pigId");
        pigFilter.equalTo(pig);
        // Rows whose name and remark are both null are dropped. Each remaining row yields its
        // name, or its remark when it has no name.
        SqlFilter nameFilter = new SqlFilter("COALESCE(name,remark)");
        nameFilter.negated = true;
        nameFilter.isNull();
        // Sorted by whether a linked observation is present, then by translated observation name,
        // then by remark.
        String[] obs = query.having(new SqlFilter[]{pigFilter, nameFilter})
                .orderBy(null, "pigObservations.observationId IS NULL", 1, false)
                .orderBy("defaultObservationTranslations", "name", 1, false)
                .orderBy(null, "remark", 1, false)
                .pluckStrings("COALESCE(name,remark)");

        // Keep the existing list instance and its order, only inserting missing names at their new position
        if (obs.length == 0) {
            observationNames.clear();
        } else {
            // Example: current [A, C], new [A, B, C]. retainAll keeps [A, C]; B is then missing at
            // i = 1 and the list has 2 entries, so B is inserted at 1, giving [A, B, C]. Observers
            // of the ObservableArrayList see one insertion instead of a full reset.
            observationNames.retainAll(Arrays.asList(obs));

            for (int i = 0; i < obs.length; i++) {
                if (!observationNames.contains(obs[i])) {
                    // When i is at or past the end, the name is appended, so an index beyond the
                    // list's size is never passed to add(i, …).
                    if (observationNames.size() > i)
                        observationNames.add(i, obs[i]);
                    else
                        observationNames.add(obs[i]);
                }
            }
        }
        // Flags any breeding sow, and any female whose age is unknown or above 220 days. A
        // non-breeding female at 221 days is flagged; one at 220 is not.
        hasWarning.setValue(pig.isBreedingSow() || ((pig.isFemale() && (pig.getAge() == null || pig.getAgeInDays() > 220))));
    }

    public void reload() {
        // With no pig set, nothing happens. If the row is gone, refreshOrThrow throws, the error
        // is logged, and every field keeps its previous value.
        Pig pig = pigLiveData.getValue();

        if (pig != null) try {
            pig.refreshOrThrow();

            populate(pig);

        } catch (EntityNotFoundException notFound) {
            SentryLogcatAdapter.e("PIVM", "Whoops pig is gone", notFound);
        }
    }

    public void setEntity(Model model) {
        // A null model clears the pig but skips populate, so the other fields keep the last pig's
        // values. Any other Model type is reported and changes nothing.
        if (model == null || model instanceof Pig) {
            Pig pig = (Pig) model;
            pigLiveData.setValue(pig);
            if (pig != null) {
                populate(pig);
            }
            return;
        }
        JsonHelpers.reportException(new Throwable(String.format("Entity has to be a pig, was a %s", model.getClass())), true);
    }
}
