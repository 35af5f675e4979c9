/*
 * Holds the state of a pig vaccination session as LiveData and writes its actions to the local
 * database and to queued API actions. setSession has to run first: it publishes the session and
 * derives the pig-category filters, the pen selection and the summary counts from the drug
 * administrations already recorded. vaccinatePig does nothing while session or vaccinationData is
 * empty. Otherwise it saves one administration per drug entry for a scanned pig and updates counts
 * and filters. onApplicatorChanged copies an IDAL applicator into LiveData, entry metadata and a
 * session device record. saveSessionData and loadSession cache the drug entries in
 * SharedPreferences.
 */
package app.pigs;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.SpannableStringBuilder;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import app.api.action.ApiActions;
import app.core.ApplicatorFilter;
import app.db.Model;
import app.db.ModelFinder;
import app.db.FieldRules;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.DrugAdministration;
import app.model.Pen;
import app.model.Pig;
import app.model.Room;
import app.model.VaccinationSessionDeviceRecord;
import app.model.VaccinationSessionRecord;
import app.pig2.DatabaseTables;
import app.pig2.PigQuery2;
import app.activity.ActivityModel;
import app.ui4.PenReminderKind;

import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.DeviceInfo;
import ble.drugapplicator.GattConnection;
import ble.drugapplicator.IdalDevice;

import device.session.DeviceSessionManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;

import org.json.JSONException;
import org.json.JSONObject;
import io.sentry.android.core.SentryLogcatAdapter;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableList;

/**
 * See VaccinationFragment
 */
public final class VaccinationViewModel extends ViewModel {
    /**
     * The open vaccination session. refreshCounts, vaccinatePig, hasAdministrations and
     * hasPendingVaccinations all return early, or return false, while it is null.
     */
    public final MutableLiveData<VaccinationSessionRecord> session = new MutableLiveData<>();
    /**
     * The drug entries applied to each pig. vaccinatePig saves one administration per entry, and
     * saveSessionData writes them to SharedPreferences.
     */
    public final MutableLiveData<DrugUsageRecord> vaccinationData = new MutableLiveData<>();
    /**
     * Cleared by vaccinatePig once the pig it was given has been saved.
     */
    public final MutableLiveData<Pig> pendingSelection = new MutableLiveData<>();
    /**
     * Written only through setSelectedPen, which also sets selectedDrug and refreshes the counts.
     */
    public final MutableLiveData<Pen> selectedPen = new MutableLiveData<>();
    /**
     * Holds the Room of the selected pen, not a drug; setSelectedPen copies pen.getRoom() into it.
     */
    public final MutableLiveData<Room> selectedDrug = new MutableLiveData<>();
    /**
     * Must stay an ObservableArrayList, because queuedPigs casts this same object to that type
     * during field initialization. vaccinatePig removes each saved pig from it.
     */
    public final ObservableList<Pig> pendingPigs = new ObservableArrayList<>();
    /** pendingPigs under the name the scan screen reads. */
    public final ObservableArrayList<Pig> queuedPigs = (ObservableArrayList<Pig>) pendingPigs;
    public final MutableLiveData<VaccinationSessionDeviceRecord> device = new MutableLiveData<>();
    /**
     * Range for the selected pen: pigs vaccinated in the session and filtered pigs in the pen.
     * refreshCounts sets it.
     */
    public final RangeViewModel penCounts = new RangeViewModel();
    /**
     * Range for the selected room, built by refreshCounts from the session's
     * countPigsNotVaccinated for that room and the room's filtered pig count.
     */
    public final RangeViewModel drugCounts = new RangeViewModel();

    public final MutableLiveData<Pig> savedPig = new MutableLiveData<>();
    /**
     * The pen that was selected before the current one. setSelectedPen fills it on a pen change,
     * and setSession fills it from the session history.
     */
    public final MutableLiveData<Pen> currentPen = new MutableLiveData<>();
    /**
     * Counts shown for currentPen. setSelectedPen copies them from penCounts just before
     * refreshCounts overwrites penCounts.
     */
    public final RangeViewModel penSummary = new RangeViewModel();
    /**
     * Set by refreshCounts to the session's administrations counted by pigId, and to the filtered
     * pigs living in any pen where this session treated a pig.
     */
    public final RangeViewModel treatedPigCounts = new RangeViewModel();
    public final ActivityModel shotCount = new ActivityModel();
    public final ActivityModel pigCount = new ActivityModel();
    public final ActivityModel penPigCount = new ActivityModel();
    public final ActivityModel roomPigCount = new ActivityModel();
    public final MutableLiveData<Boolean> saving = new MutableLiveData<>(false);
    public final MutableLiveData<Boolean> applicatorConnected = new MutableLiveData<>(false);
    /**
     * True only when the applicator firmware, encoded by onApplicatorChanged, lies between 1.0.0
     * and 1.14.0 inclusive.
     */
    public final MutableLiveData<Boolean> applicatorSupported = new MutableLiveData<>(false);
    /**
     * The numeric value of the applicator's batteryStatus, or null without an applicator or a
     * status.
     */
    public final MutableLiveData<Integer> applicatorLevel = new MutableLiveData<>();
    public final MutableLiveData<String> applicatorSerial = new MutableLiveData<>();
    public final MutableLiveData<String> sessionStatus = new MutableLiveData<>();
    public final MutableLiveData<Integer> sessionNotes = new MutableLiveData<>();
    /**
     * Receives the applicator's totalShots in onApplicatorChanged.
     */
    public final MutableLiveData<Integer> applicatorStatusFlag = new MutableLiveData<>();
    /**
     * Receives the applicator's totalRinses in onApplicatorChanged.
     */
    public final MutableLiveData<Integer> applicatorErrorCount = new MutableLiveData<>();
    /**
     * Receives the shotCount of the applicator's current session in onApplicatorChanged, or null
     * when it has no session.
     */
    public final MutableLiveData<Integer> applicatorBattery = new MutableLiveData<>();
    /**
     * Receives the applicator's totalRestarts in onApplicatorChanged.
     */
    public final MutableLiveData<Integer> applicatorLastError = new MutableLiveData<>();
    /**
     * Receives the applicator's totalCounterH in onApplicatorChanged.
     */
    public final MutableLiveData<Integer> applicatorRecordCount = new MutableLiveData<>();
    /**
     * True when the applicator's deviceType equals "IDAL 3G TWIN" with case ignored.
     */
    public final MutableLiveData<Boolean> isThreeGTwin = new MutableLiveData<>(false);
    /**
     * When true in an IDAL session, vaccinatePig fills in missing entry metadata from the
     * applicator. Otherwise it clears the metadata.
     */
    public final MutableLiveData<Boolean> linkingEnabled = new MutableLiveData<>(true);
    /**
     * vaccinatePig resets it to false once pendingPigs becomes empty.
     */
    public final MutableLiveData<Boolean> hasPendingPigs = new MutableLiveData<>(false);
    /**
     * Three-state pig category flags. null means no pig is treated yet, true means the category is
     * included, false means it is excluded. weanedFilter true selects pigs whose isWeaned is
     * false. sowFilter selects weaned pigs that are not breeding pigs, and boarFilter selects
     * breeding pigs.
     */
    public final MutableLiveData<Boolean> weanedFilter = new MutableLiveData<>();
    public final MutableLiveData<Boolean> sowFilter = new MutableLiveData<>();
    public final MutableLiveData<Boolean> boarFilter = new MutableLiveData<>();

    /**
     * Builds the metadata stored on IDAL drug entries: a fixed ApplicatorType of "idal" plus the
     * model, serial and firmware from the device info. It returns null for a null info, and
     * callers then store null metadata.
     */
    public static JSONObject applicatorToJson(DeviceInfo info) {
        if (info != null) {
            JSONObject json = new JSONObject();
            JsonHelpers.putValue(json, "ApplicatorType", "idal");
            JsonHelpers.putValue(json, "ApplicatorModel", info.deviceType);
            JsonHelpers.putValue(json, "ApplicatorSerial", info.serial);
            JsonHelpers.putValue(json, "ApplicatorFirmware", info.firmware);
            return json;
        }
        return null;
    }

    /**
     * Reads the entries that saveSessionData stored under "Data" in the "VaccinationViewModel"
     * preferences. It returns null when nothing is stored, or when a RuntimeException occurs,
     * which it reports first. The start time comes from the "_start_" key before the rest is read
     * by fromJson.
     */
    public static DrugUsageRecord loadSession(Context context) {
        try {
            SharedPreferences cache = context.getSharedPreferences("VaccinationViewModel", Context.MODE_PRIVATE);
            String str = cache.getString("Data", null);
            if (str != null) {
                DrugUsageRecord inst = new DrugUsageRecord();
                JSONObject json = new JSONObject(str);
                inst.startTime = JsonHelpers.getDate("_start_", json);
                inst.fromJson(json);
                return inst;
            }
        } catch (RuntimeException e) {
            JsonHelpers.reportException(e, true);
        } catch (JSONException e) {
            // Malformed JSON is not reported here; it propagates unchecked.
            throw sneakyThrow(e);
        }
        return null;
    }

    public static CharSequence joinItemsSpanned(Context context, List items, String separator, String prefix, String suffix) {
        // Build a readable summary from selected entries.
        SpannableStringBuilder sb = new SpannableStringBuilder();
        // Kotlin's joinTo with an empty postfix and a limit of -1, so every item is written and
        // the "..." truncation marker never appears. DrugEntryLabeler turns each item into its
        // text, using the context and the suffix.
        CollectionsKt.joinTo(items, sb, separator, prefix, "", -1, "...", new DrugEntryLabeler(context, suffix));
        return sb;
    }

    /** joinItemsSpanned under the name the finish dialog calls. */
    public static CharSequence formatList(Context context, List items, String separator, String prefix, String suffix) {
        return joinItemsSpanned(context, items, separator, prefix, suffix);
    }

    /**
     * Recomputes penCounts, drugCounts and treatedPigCounts from the database. It does nothing
     * without a session, and a range is cleared to nulls when its pen or room is not selected.
     */
    public void refreshCounts() {
        VaccinationSessionRecord sess = this.session.getValue();
        if (sess == null) {
            return;
        }

        final Pen pen = this.selectedPen.getValue();
        final RangeViewModel penCounts = this.penCounts;

        if (pen != null) {
            final int vaccinated = sess.countPigsVaccinated(pen.getId());
            final int total = applyPigFilters(pen.getPigs()).count(null);
            // The total is raised to at least the vaccinated count so the range never shows more
            // done than exist. For example, 5 vaccinated against 3 pigs that still pass the
            // filters gives 5 of 5.
            penCounts.setRange(vaccinated, Math.max(vaccinated, total));
        } else {
            penCounts.setRange(null, null);
        }

        final Room room = this.selectedDrug.getValue();
        final RangeViewModel drugCounts = this.drugCounts;

        if (room != null) {
            final int vaccinated = sess.countPigsNotVaccinated(room.getId());
            final int total = applyPigFilters(room.getPigs()).count(null);
            drugCounts.setRange(vaccinated, Math.max(vaccinated, total));
        } else {
            drugCounts.setRange(null, null);
        }

        // applyPigFilters receives the table of all pigs, so penCount below counts filtered pigs
        // across every pen, not just the selected one.
        final FieldRules query = applyPigFilters(DatabaseTables.PIGS);

        // pigs in pens where at least one pig was treated in this session
        final SqlFilter penFilter = new SqlFilter("pigs", "penId");
        // The administrations joined to their pigs are copied and narrowed to the pigs.penId
        // column, so the copy works as the IN subquery listing every pen where this session
        // treated a pig.
        final QueryBuilder treatedPens = ((QueryBuilder) sess.getDrugAdministrations()
                .innerJoinEq("pigs", "_id", "drugAdministrations", "pigId")).copy();
        treatedPens.appendTableColumns("pigs", false, "penId");
        penFilter.inSubquery(treatedPens);

        final int penCount = ((QueryBuilder) query).where(penFilter).count(null);
        final Integer totalCount = sess.getDrugAdministrations().copy().count("pigId");
        treatedPigCounts.setRange(totalCount, penCount);
    }

    /**
     * Records every drug entry for one scanned pig in the session, then updates the counters, the
     * category filters and the queue. When session or vaccinationData is missing it logs the
     * problem and returns with nothing saved.
     */
    public void vaccinatePig(Context context, Pig pig) {
        // Either open a new session, or continue from an old session.
        final VaccinationSessionRecord sess = this.session.getValue();
        if (sess == null) {
            SentryLogcatAdapter.wtf("VaccinationFragment", "Session is gone");
            return;
        }

        DrugUsageRecord data = this.vaccinationData.getValue();
        if (data == null) {
            SentryLogcatAdapter.wtf("VaccinationFragment", "Action data is gone");
            return;
        }

        final Pen pen = pig.getPen();

        boolean isFinished;
        boolean isNewPen;
        boolean isNewRoom;
        // A session not yet in the database is saved and its creation is queued before any
        // administration refers to its id. The first pig then always opens a new pen and a new
        // room.
        if (sess.isNew()) {
            // persist and upload
            vaccinatePigInternal(context, sess);

            isFinished = false;
            isNewPen = true;
            isNewRoom = true;
        } else {
            // Checked before the administrations below are saved. Checking afterwards would always
            // find this pig's new rows and treat every pig as already done.
            isFinished = hasAdministrations(pig.getId());
            isNewPen = pen != null && sess.countPigsVaccinated(pen.getId()) == 0;
            // A room counts as new only when the pen is also new and the session's
            // countPigsNotVaccinated for the pen's room is zero.
            isNewRoom = isNewPen && sess.countPigsNotVaccinated(pen.getRoomId()) == 0;
        }

        final ActivityModel penPigCount = this.penPigCount;
        if (isNewRoom) {
            ActivityModel.increment(roomPigCount, 1, 2);
            ActivityModel.increment(penPigCount, 1, 2);
        } else if (isNewPen) {
            ActivityModel.increment(penPigCount, 1, 2);
        }

        // The pen is selected before this pig's administrations are saved, so any count refresh
        // that selection triggers does not yet include this pig.
        setSelectedPen(pen);

        // One timestamp is shared by all administrations saved for this pig.
        final Date now = JsonHelpers.clock.now();

        // save administrations
        for (DrugEntryForm item : data.items) {
            if (isIdalEntry() && Intrinsics.areEqual(linkingEnabled.getValue(), true)) {
                // Missing metadata is reported, then filled from the current applicator when that
                // applicator is IDAL. Otherwise applicatorToJson(null) leaves the metadata null.
                if (item.meta.get() == null) {
                    JsonHelpers.handleException(new IllegalStateException("idalLinkingEnabled.value == true && item.metadata == null").fillInStackTrace(), false, "item metadata is null");
                    final GattConnection conn = ApplicatorRegistry.acquireCurrent(context);
                    final IdalDevice idal = ApplicatorFilter.isIdalDevice(conn) ? (IdalDevice) conn : null;
                    final JSONObject meta = applicatorToJson(idal != null ? idal.deviceInfo : null);
                    item.meta.set(meta != null ? meta.toString() : null);
                }
            } else {
                item.meta.set(null);
            }

            final DrugAdministration request = item.buildRequest();
            request.setValue(pig.getId().longValue(), "pigId");
            request.setValue(null, "pigTreatmentId");
            request.setValue(null, "pigObservationId");
            request.setValue(sess.getId(), "vaccinationId");
            request.setValue(now, "createdAt");
            // A failed save throws here, before this entry's API action is queued, and the entries
            // after it are not saved.
            request.saveOrThrow();
            ApiActions.createDrugAdministration(context, request);
        }

        // update pig info
        boolean invalidate = false;

        // The counters and filters change only the first time a pig is treated in this session.
        // Repeated scans of the same pig add administrations but skip this block.
        if (!isFinished) {
            ActivityModel.increment(pigCount, 1, 2);

            if (!pig.isWeaned()) {
                if (!Intrinsics.areEqual(weanedFilter.getValue(), true)) {
                    weanedFilter.setValue(true);
                    invalidate = true;
                }
            } else if (pig.isBreedingPig()) {
                if (!Intrinsics.areEqual(boarFilter.getValue(), true)) {
                    boarFilter.setValue(true);
                    invalidate = true;
                }
            } else {
                if (!Intrinsics.areEqual(sowFilter.getValue(), true)) {
                    sowFilter.setValue(true);
                    invalidate = true;
                }
            }

            // Any flag still null becomes false, so after the first pig the filters are definite
            // and applyPigFilters starts to restrict. For example, if the first pig is weaned and
            // not a breeding pig, sowFilter becomes true and the other two become false.
            if (weanedFilter.getValue() == null) {
                weanedFilter.setValue(false);
            }

            if (boarFilter.getValue() == null) {
                boarFilter.setValue(false);
            }

            if (sowFilter.getValue() == null) {
                sowFilter.setValue(false);
            }

            // A newly included category changes the totals, so the counts are recomputed from the
            // database. In an IDAL session the device manager also gets the new flags. With no
            // filter change, both ranges are only advanced.
            if (invalidate) {
                refreshCounts();

                if (isIdalEntry()) {
                    DeviceSessionManager.computeVaccinationType(
                        Intrinsics.areEqual(weanedFilter.getValue(), true),
                        Intrinsics.areEqual(sowFilter.getValue(), true),
                        Intrinsics.areEqual(boarFilter.getValue(), true)
                    );
                }
            } else {
                penCounts.advance();
                drugCounts.advance();
            }
        }

        pendingSelection.setValue(null);
        saving.setValue(false);
        savedPig.setValue(pig);

        final ObservableList<Pig> pending = this.pendingPigs;
        // Removing the saved pig from the queue empties it once the last queued pig has been
        // treated, which clears hasPendingPigs.
        pending.remove(pig);

        if (pending.size() < 1) {
            hasPendingPigs.setValue(false);
        }
    }

    /**
     * Returns the current drug entries. When there are none, it creates a record, sets the
     * quantity of its first entry to 0.2 and publishes it.
     */
    public DrugUsageRecord getOrCreateSession() {
        final MutableLiveData<DrugUsageRecord> liveData = this.vaccinationData;
        DrugUsageRecord data = liveData.getValue();

        if (data == null) {
            data = new DrugUsageRecord();
            data.getEntry(0).setQuantity(0.2f);
            liveData.setValue(data);
        }

        return data;
    }

    /**
     * Narrows a pig query to the included categories. While no flag is exactly false, for example
     * all null before the first pig, the query comes back unchanged. Otherwise each true flag adds
     * one condition and the conditions are ORed together. For example, weaned true, sow false and
     * boar true gives isWeaned = false OR breedingPig = true.
     */
    public QueryBuilder applyPigFilters(PigQuery2 pigs) {
        if (!Intrinsics.areEqual(weanedFilter.getValue(), false) && !Intrinsics.areEqual(sowFilter.getValue(), false) && !Intrinsics.areEqual(boarFilter.getValue(), false)) {
            return pigs;
        } else {
            ArrayList<SqlFilter> conditions = new ArrayList<>();

            if (Intrinsics.areEqual(weanedFilter.getValue(), true)) {
                var filter = new SqlFilter("pigs", "isWeaned");
                filter.equalToValue(false);
                conditions.add(filter);
            }

            // With both sow and boar included, the single condition isWeaned = true covers every
            // weaned pig, breeding or not.
            if (Intrinsics.areEqual(sowFilter.getValue(), true) && Intrinsics.areEqual(boarFilter.getValue(), true)) {
                var filter = new SqlFilter("pigs", "isWeaned");
                filter.equalToValue(true);
                conditions.add(filter);
            } else if (Intrinsics.areEqual(sowFilter.getValue(), true)) {
                var filter = new SqlFilter("pigs", "isWeaned");
                filter.equalToValue(true);

                var filter2 = new SqlFilter("pigs", "breedingPig");
                filter2.equalToValue(false);
                filter.and(filter2);

                conditions.add(filter);
            } else if (Intrinsics.areEqual(boarFilter.getValue(), true)) {
                var filter = new SqlFilter("pigs", "breedingPig");
                filter.equalToValue(true);
                conditions.add(filter);
            }

            return pigs.orConditions(conditions.toArray(new SqlFilter[0]));
        }
    }


    /**
     * Compares the current entries with those cached by saveSessionData. It returns, in current
     * order, each current entry whose drugId and batch equal those of a cached entry, each at most
     * once. The result is empty when nothing is cached or the cache has no entries. Calling
     * getOrCreateSession may create entries.
     */
    public List<DrugEntryForm> findMatchingItems(Context context) {
        DrugUsageRecord sess = loadSession(context);

        if (sess == null || sess.items.isEmpty()) {
            return Collections.emptyList();
        } else {
            final List<DrugEntryForm> items = sess.items;
            final ArrayList<DrugEntryForm> matching = new ArrayList<>();

            for (DrugEntryForm form : getOrCreateSession().items) {
                if (items.isEmpty()) {
                    continue;
                }

                for (DrugEntryForm item : items) {
                    if (Intrinsics.areEqual(item.drugId.get(), form.drugId.get()) && Intrinsics.areEqual(item.batch.get(), form.batch.get())) {
                        matching.add(form);
                        break;
                    }
                }
            }

            return matching;
        }
    }


    /**
     * Saves a new session and queues its upload. The session must be saved first, because the
     * linked action record and the device record both need its id.
     */
    private void vaccinatePigInternal(Context context, VaccinationSessionRecord sess) {
        sess.saveOrThrow();

        AppHelper.scheduleSyncNotification(context);

        final ApiToken token = PenReminderKind.session.getApiToken(context);

        final JSONObject sessionJson = new JSONObject();
        final String entryType = (String) sess.getValue("entryType");
        JsonHelpers.putValue(sessionJson, "entry_type", entryType);
        // finished_at is sent only when the session holds a non-null finishedAt, while created_at
        // is always sent.
        if (sess.values.containsKey("finishedAt") && (Date) sess.getValue("finishedAt") != null) {
            JsonHelpers.putDate(sessionJson, "finished_at", (Date) sess.getValue("finishedAt"));
        }
        JsonHelpers.putDate(sessionJson, "created_at", (Date) sess.getValue("createdAt"));

        final JSONObject reqBody = new JSONObject();
        JsonHelpers.putValue(reqBody, "vaccination_session", sessionJson);

        final ApiAction actionRecord = androidx.lifecycle.e0_2.f("type", "leeo/v2/createVaccinationSession", token);
        // The action record stores the request body, wrapped as {"vaccination_session": …}, as its
        // data. It is saved before being linked to the session.
        actionRecord.setValue(reqBody.toString(), "data");
        actionRecord.saveOrThrow();

        actionRecord.linkEntity(sess, null);

        final VaccinationSessionDeviceRecord devInfo = this.device.getValue();

        // A device record picked before the session existed is attached to the session here,
        // saved, reloaded and queued for upload.
        if (devInfo != null) {
            devInfo.setValue(sess.getId().longValue(), "vaccinationSessionId");
            devInfo.saveOrThrow();
            devInfo.refreshOrThrow();
            ApiActions.saveVaccinationSessionDevice(context, devInfo);
        }
    }

    /**
     * Returns true when the session's administrations include one for this pig id, and false when
     * there is no session.
     */
    public boolean hasAdministrations(long pigId) {
        final VaccinationSessionRecord sess = this.session.getValue();
        if (sess == null) {
            return false;
        }

        final QueryBuilder administrations = sess.getDrugAdministrations();
        final SqlFilter byPig = new SqlFilter("drugAdministrations", "pigId");
        byPig.equalToValue(pigId);
        return administrations.having(new SqlFilter[]{byPig}).exists();
    }

    /**
     * Left-joins this session's administrations onto the room's filtered pigs and adds one more
     * filter on the administration _id. The result is negated, so it returns true when that query
     * finds no row, and false when there is no session.
     */
    public boolean hasPendingVaccinations(Room room) {
        VaccinationSessionRecord sess = this.session.getValue();
        if (sess == null) {
            return false;
        }

        final QueryBuilder pigs = applyPigFilters(room.getPigs());
        final SqlFilter join = androidx.lifecycle.e0_2.j("drugAdministrations", "pigId", "pigs", "_id");
        final SqlFilter bySession = new SqlFilter("drugAdministrations", "vaccinationId");
        bySession.equalToValue(sess);

        final QueryBuilder drugAdmin = (QueryBuilder) pigs.addLeftJoinWhere("drugAdministrations", join, bySession);
        final SqlFilter[] filters = {androidx.lifecycle.e0_2.z("drugAdministrations", "_id")};
        QueryBuilder.appendFilters(drugAdmin.whereClause, (ArrayList) drugAdmin.whereArgs, filters, true);

        return !drugAdmin.exists();
    }

    /** hasAdministrations under the name the scan screen calls. */
    public boolean isVaccinated(long pigId) {
        return hasAdministrations(pigId);
    }

    /** hasPendingVaccinations (true when no pig of the room is left untreated) under the name the scan screen calls. */
    public boolean isComplete(Room room) {
        return hasPendingVaccinations(room);
    }

    /** vaccinatePig under the name the scan screens call. */
    public void vaccinate(Context context, Pig pig) {
        vaccinatePig(context, pig);
    }

    /** setSelectedPen under the name the scan screen calls. */
    public void setPen(Pen pen) {
        setSelectedPen(pen);
    }

    /*
     * The scan screen (VaccinationFragment) reads this state under older names. Each name below is
     * the same object as the field it is set from, so the values set here are the ones it shows.
     */
    /** selectedDrug (the room of the selected pen) under the name the scan screen reads. */
    public final MutableLiveData<Room> room = selectedDrug;
    /** selectedPen under the name the scan screen reads. */
    public final MutableLiveData<Pen> pen = selectedPen;
    /** pendingSelection (the scanned pig waiting for its applicator shot) under the scan screen's name. */
    public final MutableLiveData<Pig> bufferedPig = pendingSelection;
    /** saving (a shot arrived with no pig pending) under the scan screen's name. */
    public final MutableLiveData<Boolean> waitingForPig = saving;
    /** session under the name the scan screen reads. */
    public final MutableLiveData<VaccinationSessionRecord> vaccination = session;
    /** roomPigCount under the name the session summary card reads (its fourth count, after shots, pen and pigs). */
    public final ActivityModel itemCount = roomPigCount;
    /** vaccinationData (the session's drug entries) under the name the scan screen reads. */
    public final MutableLiveData<DrugUsageRecord> products = vaccinationData;
    /** hasPendingPigs under the name the scan screen sets when pigs queue up. */
    public final MutableLiveData<Boolean> queueWarning = hasPendingPigs;
    /** linkingEnabled (shots linked to the scanned pigs) under the scan screen's name. */
    public final MutableLiveData<Boolean> bufferingAllowed = linkingEnabled;
    /** applicatorStatusFlag (the applicator's shot counter) under the name the scan screen observes. */
    public final MutableLiveData<Integer> finishEvent = applicatorStatusFlag;
    /** applicatorConnected under the name the scan screen observes to rebind the applicator click. */
    public final MutableLiveData<Boolean> progress = applicatorConnected;
    /** applicatorErrorCount under the name the scan screen observes for the first applicator slot. */
    public final MutableLiveData<Integer> applicatorConnectionState = applicatorErrorCount;
    /** applicatorLastError under the name the scan screen observes for the second applicator slot. */
    public final MutableLiveData<Integer> applicatorMessage = applicatorLastError;
    /** pigCount under the name the scan screen observes for its summary. */
    public final ActivityModel currentPigState = pigCount;
    /** shotCount under the name the scan screen observes for its counter. */
    public final ActivityModel vaccinationState = shotCount;
    /*
     * The progress screen (SummaryFragmentBinding) reads the counts under its own names; each one
     * shows with the plural the session summary card (PigCardBinding4) uses for the same count.
     */
    /** shotCount under the progress screen's name. */
    public final ActivityModel selectedCount = shotCount;
    /** pigCount under the progress screen's name. */
    public final ActivityModel pendingCount = pigCount;
    /** roomPigCount under the progress screen's name. */
    public final ActivityModel totalCount = roomPigCount;
    /** penSummary (the counts of currentPen, the card beside its name) under the progress screen's name. */
    public final RangeViewModel actionProgress = penSummary;
    /** treatedPigCounts (the pigs treated in this session's pens) under the progress screen's name. */
    public final RangeViewModel statsProgress = treatedPigCounts;

    /**
     * A mismatch between the queued pigs and the applicator's shots that waits for the user's
     * decision (the mismatch screen clears it); the scan screen reports one left pending.
     */
    public final MutableLiveData<model.PigMismatch> mismatch = new MutableLiveData<>();

    /** Pigs are queued for the applicator's shots only in an IDAL session (isIdalEntry). */
    public boolean isBufferEnabled() {
        return isIdalEntry();
    }

    /** The session's drug entries, created when there are none yet (getOrCreateSession). */
    public DrugUsageRecord loadProducts() {
        return getOrCreateSession();
    }

    /** onApplicatorChanged under the name the scan screen calls with the current IDAL applicator. */
    public void applyDrugApplicatorSettings(Context context, IdalDevice applicator) {
        onApplicatorChanged(context, applicator);
    }

    /** isIdalEntry under the name the session summary's finish reads: the session works with the drug applicator. */
    public boolean usesApplicator() {
        return isIdalEntry();
    }

    // Whether the session's entries are recorded with an IDAL applicator.
    public boolean isIdalEntry() {
        // A session without an entryType, or with no session at all, counts as not IDAL.
        final Model session = this.session.getValue();

        if (session != null) {
            final String entryType = (String) session.getValue("entryType");
            return "idal".equals(entryType);
        } else {
            return false;
        }
    }

    /**
     * Opens a session and rebuilds the filters, the pen selection and the summary counters from
     * the administrations it already has. The session must not be null. It is published first
     * because isIdalEntry, setSelectedPen and refreshCounts read it.
     */
    public void setSession(VaccinationSessionRecord sess) {
        session.setValue(sess);

        final QueryBuilder pigs = (QueryBuilder) sess.getDrugAdministrations().innerJoinEq("pigs", "_id", "drugAdministrations", "pigId");
        // The first treated pig in createdAt order decides the selected pen. When no pig exists
        // the filters stay null, so nothing is filtered until vaccinatePig sets them.
        final Pig pig = (Pig) DatabaseTables.PIGS.findFirst(pigs.orderBy("drugAdministrations", "createdAt", 2, false));
        final MutableLiveData<Boolean> weanedFilter = this.weanedFilter;
        final MutableLiveData<Boolean> sowFilter = this.sowFilter;
        final MutableLiveData<Boolean> boarFilter = this.boarFilter;

        // Each flag becomes true when the session has treated a pig of that category: a non-weaned
        // pig, a weaned non-breeding pig, or a breeding pig.
        if (pig != null) {
            final QueryBuilder weaned = (QueryBuilder) sess.getDrugAdministrations().innerJoinEq("pigs", "_id", "drugAdministrations", "pigId");
            final SqlFilter notWeaned = new SqlFilter("pigs", "isWeaned");
            notWeaned.equalToValue(Boolean.FALSE);
            QueryBuilder.appendFilters(weaned.whereClause, (ArrayList) weaned.whereArgs, new SqlFilter[]{notWeaned}, true);
            weanedFilter.setValue(weaned.exists());

            final QueryBuilder sows = (QueryBuilder) sess.getDrugAdministrations().innerJoinEq("pigs", "_id", "drugAdministrations", "pigId");
            final SqlFilter isWeaned = new SqlFilter("pigs", "isWeaned");
            isWeaned.equalToValue(Boolean.TRUE);
            final SqlFilter notBreeding = new SqlFilter("pigs", "breedingPig");
            notBreeding.equalToValue(Boolean.FALSE);
            QueryBuilder.appendFilters(sows.whereClause, (ArrayList) sows.whereArgs, new SqlFilter[]{isWeaned, notBreeding}, true);
            sowFilter.setValue(sows.exists());

            final QueryBuilder boars = (QueryBuilder) sess.getDrugAdministrations().innerJoinEq("pigs", "_id", "drugAdministrations", "pigId");
            final SqlFilter breeding = new SqlFilter("pigs", "breedingPig");
            breeding.equalToValue(Boolean.TRUE);
            QueryBuilder.appendFilters(boars.whereClause, (ArrayList) boars.whereArgs, new SqlFilter[]{breeding}, true);
            boarFilter.setValue(boars.exists());
        } else {
            weanedFilter.setValue(null);
            sowFilter.setValue(null);
            boarFilter.setValue(null);
        }

        if (isIdalEntry()) {
            DeviceSessionManager.loadSessions(sess, vaccinationData.getValue());

            DeviceSessionManager.computeVaccinationType(
                    Intrinsics.areEqual(weanedFilter.getValue(), Boolean.TRUE),
                    Intrinsics.areEqual(sowFilter.getValue(), Boolean.TRUE),
                    Intrinsics.areEqual(boarFilter.getValue(), Boolean.TRUE)
            );
        }

        // selection
        setSelectedPen(pig != null ? pig.getPen() : null);

        // currentPen is set after setSelectedPen, so it overrides whatever that call moved into
        // currentPen. It takes the pen of another treated pig whose pen is known and differs from
        // the selected pig's pen, in the same createdAt order.
        final Pen selected;
        if (pig != null) {
            final QueryBuilder query = (QueryBuilder) sess.getDrugAdministrations().innerJoinEq("pigs", "_id", "drugAdministrations", "pigId");
            final SqlFilter hasPen = new SqlFilter("pigs", "penId");
            hasPen.negated = true;
            hasPen.isNull();
            final ArrayList params = (ArrayList) query.whereArgs;
            final StringBuilder sql = query.whereClause;
            QueryBuilder.appendFilters(sql, params, new SqlFilter[]{hasPen}, true);

            if (pig.getPenId() != null) {
                final SqlFilter otherPen = new SqlFilter("pigs", "penId");
                otherPen.negated = true;
                otherPen.equalToValue(pig.getPenId());
                QueryBuilder.appendFilters(sql, params, new SqlFilter[]{otherPen}, true);
            }

            final Long penId = query.orderBy("drugAdministrations", "createdAt", 2, false)
                    .scalarLongOf("pigs", "penId");
            selected = (penId != null) ? (Pen) DatabaseTables.PENS.findById(penId) : null;
        } else {
            selected = null;
        }

        final MutableLiveData<Pen> currentPen = this.currentPen;
        final RangeViewModel penSummary = this.penSummary;

        if (selected != null) {
            currentPen.setValue(selected);

            // Unlike refreshCounts, the total here is not raised to the vaccinated count.
            penSummary.setRange(
                sess.countPigsVaccinated(selected.getId()),
                applyPigFilters(selected.getPigs()).count(null)
            );
        } else {
            currentPen.setValue(null);
            penSummary.setRange(null, null);
        }

        // summary
        final Integer completedCount = sess.getDrugAdministrations().copy().countOfColumn("drugAdministrations", "pigId");
        this.pigCount.setValue(completedCount);

        // The SUM over the session's device records is null when there are none, and the count
        // then shows 0.
        final Integer deviceShotCount = sess.getDevices().scalarInt("SUM(vaccinationSessionDevices.administeredShots)");
        this.shotCount.setValue(deviceShotCount != null ? deviceShotCount : 0);

        final Integer penCount = ((QueryBuilder) sess.getDrugAdministrations().innerJoinEq("pigs", "_id", "drugAdministrations", "pigId"))
            .copy().countOfColumn("pigs", "penId");
        this.penPigCount.setValue(penCount);

        final Integer roomCount = ((QueryBuilder) ((QueryBuilder) sess.getDrugAdministrations().innerJoinEq("pigs", "_id", "drugAdministrations", "pigId"))
            .innerJoinEq("pens", "_id", "pigs", "penId"))
            .copy().countOfColumn("pens", "roomId");
        this.roomPigCount.setValue(roomCount);
    }

    /** pendingSelection (the scanned pig waiting for its shot) under the name the session summary's finish clears. */
    public final MutableLiveData<Pig> currentDrug = pendingSelection;
    /** saving (a shot arrived with no pig pending) under the name the session summary's finish clears. */
    public final MutableLiveData<Boolean> scanning = saving;

    /**
     * The entries whose drug and batch match the setup cached earlier (findMatchingItems), which the
     * setup screen lists for a check when that setup is older than a few hours.
     */
    public List<DrugEntryForm> getWarnings(Context context) {
        return findMatchingItems(context);
    }

    /**
     * In an IDAL session whose entries do not all match the cached setup, it restarts the
     * applicator session and reloads device data. For example, if two of three entries match, 2
     * differs from 3 and the sync runs. It always finishes by caching the entries with a fresh
     * start time.
     */
    public void syncApplicator(Context context) {
        // Sync applicator session and saved vaccinations.
        if (isIdalEntry()) {
            DrugUsageRecord sess = this.vaccinationData.getValue();

            // findMatchingItems reads the cache before saveSessionData overwrites it at the end of
            // this method. The comparison therefore uses the previously saved setup.
            if (sess == null || sess.items == null || findMatchingItems(context).size() != sess.items.size()) {
                GattConnection conn = ApplicatorRegistry.acquireCurrent(context);
                IdalDevice idal = ApplicatorFilter.isIdalDevice(conn) ? (IdalDevice) conn : null;

                if (idal != null) {
                    if (idal.isReadyToUse()) {
                        Integer shotCount = idal.session != null ? idal.session.shotCount : null;
                        // A new applicator session starts unless the current one exists and has
                        // recorded exactly 0 shots.
                        if (shotCount == null || shotCount > 0) {
                            idal.startSession();
                        }
                    } else {
                        DeviceSessionManager.sendPendingAnalytics(context);
                    }
                }

                VaccinationSessionRecord session = this.session.getValue();
                if (session != null) {
                    DeviceSessionManager.loadSessions(session, getOrCreateSession());
                }
            }
        }

        saveSessionData(context, true);
    }

    /**
     * Writes the entries as JSON under "Data" in the "VaccinationViewModel" preferences, applied
     * asynchronously, and does nothing without entries. With force, the start time is first reset
     * to now, so loadSession later reads that time.
     */
    public void saveSessionData(Context context, boolean force) {
        DrugUsageRecord usage = this.vaccinationData.getValue();
        if (usage != null) {
            if (force) {
                usage.startTime = JsonHelpers.clock.now();
            }

            SharedPreferences cache = context.getSharedPreferences("VaccinationViewModel", Context.MODE_PRIVATE);
            SharedPreferences.Editor editor = cache.edit();
            editor.putString("Data", usage.toJson().toString());
            editor.apply();
        }
    }

    /**
     * Does nothing when the pen is unchanged; the comparison is null-safe. A null pen clears the
     * selection but leaves the selected room as it was. refreshCounts runs at the end, so
     * penCounts must be copied into penSummary before that call.
     */
    public void setSelectedPen(Pen pen) {
        MutableLiveData<Pen> selectedPen = this.selectedPen;
        Pen prevPen = selectedPen.getValue();

        if (Intrinsics.areEqual(pen, prevPen)) {
            return;
        }

        final Pen currentPen = this.currentPen.getValue();
        if (!Intrinsics.areEqual(prevPen, currentPen)) {
            // move previous selected pen to current pen if this isn't already current pen.
            this.currentPen.setValue(prevPen);
            Integer currentValue = (Integer) penCounts.current.getValue();
            Integer totalValue = (Integer) penCounts.total.getValue();
            penSummary.setRange(currentValue, totalValue);
        }

        selectedPen.setValue(pen);
        if (pen != null) {
            selectedDrug.setValue(pen.getRoom());
        }
        refreshCounts();
    }

    /** onApplicatorChanged under the name the IDAL screen calls after linking (or with null for no applicator). */
    public void connect(Context context, IdalDevice applicator) {
        onApplicatorChanged(context, applicator);
    }

    /**
     * Copies the applicator state into LiveData and into the metadata of every drug entry. With a
     * device info present, it also picks or creates the session's device record and saves it. A
     * null applicator clears the connected, level, serial and supported values but leaves the
     * counters below unchanged.
     */
    public void onApplicatorChanged(Context context, IdalDevice applicator) {
        this.applicatorConnected.setValue(applicator != null && applicator.isReadyToUse());
        this.applicatorLevel.setValue(applicator != null && applicator.batteryStatus != null ? Integer.valueOf(applicator.batteryStatus.value) : null);
        this.applicatorSerial.setValue(applicator != null ? applicator.deviceInfo.serial : null);

        // firmware "major.minor.patch" as major * 1000000 + minor * 1000 + patch
        final Integer version;
        final String fw = applicator != null && applicator.deviceInfo != null ? applicator.deviceInfo.firmware : null;
        // Parts that are missing or not numeric count as 0. For example, "1.14.0" gives 1014000,
        // which is supported, while "1.14.1" gives 1014001 and "2.0" gives 2000000, which are not.
        if (fw != null) {
            final List<String> parts = StringsKt.split(fw, new String[]{"."}, false, 0);
            int v = 0;

            final String major = CollectionsKt.getOrNull(parts, 0);
            if (major != null) {
                final Integer majorVal = StringsKt.toIntOrNull(major);
                v += 1000000 * (majorVal != null ? majorVal : 0);
            }

            final String minor = CollectionsKt.getOrNull(parts, 1);
            if (minor != null) {
                final Integer minorVal = StringsKt.toIntOrNull(minor);
                v += 1000 * (minorVal != null ? minorVal : 0);
            }

            final String patch = CollectionsKt.getOrNull(parts, 2);
            if (patch != null) {
                final Integer patchVal = StringsKt.toIntOrNull(patch);
                v += patchVal != null ? patchVal : 0;
            }

            version = v;
        } else {
            version = null;
        }

        this.applicatorSupported.setValue(version != null && version >= 1000000 && version <= 1014000);

        final DeviceInfo info = applicator != null ? applicator.deviceInfo : null;
        final JSONObject meta = applicatorToJson(info);

        // In an IDAL session every entry gets the applicator JSON, or null without an applicator.
        // In any other session the metadata is cleared.
        for (final DrugEntryForm item : this.getOrCreateSession().items) {
            if (this.isIdalEntry()) {
                item.meta.set(meta != null ? meta.toString() : null);
            } else {
                item.meta.set(null);
            }
        }

        if (info != null) {
            if (applicator.deviceInfo.serial != null) {
                DeviceSessionManager.getOrCreateDevice(context, applicator).apply(applicator);
            }

            final Model user = PenReminderKind.session.getCurrentUser(context);
            final Long userId = user != null ? (Long) user.getId() : null;

            final VaccinationSessionRecord session = this.session.getValue();
            VaccinationSessionDeviceRecord matchingDevice = device.getValue();

            final String model = info.deviceType;
            final String serial = info.serial;

            // The current device record is replaced when it is missing, not yet saved, belongs to
            // another user, or has a model or serial that conflicts with the applicator. A
            // conflict needs both values to be non-null.
            if (matchingDevice == null || matchingDevice.isNew()
                    || !Intrinsics.areEqual((Long) matchingDevice.getValue("userId"), userId)
                    || ((String) matchingDevice.getValue("model") != null && model != null && !Intrinsics.areEqual((String) matchingDevice.getValue("model"), model))
                    || ((String) matchingDevice.getValue("serialNumber") != null && serial != null && !Intrinsics.areEqual((String) matchingDevice.getValue("serialNumber"), serial))) {
                VaccinationSessionDeviceRecord record = null;

                // Existing device records are searched only for a saved session. The search looks
                // first for the user's record with the same model and serial, then makes a second
                // search for the user's record with other model and serial filters.
                if (session != null && session.isPersisted()) {
                    final ModelFinder devices = DatabaseTables.VACCINATION_SESSION_DEVICES;

                    // try to find an exact match, based on the device properties
                    record = (VaccinationSessionDeviceRecord) devices.findFirst(session.getDevices().having(new SqlFilter[]{
                            androidx.lifecycle.e0_2.g(userId, "vaccinationSessionDevices", "userId"),
                            androidx.lifecycle.e0_2.i("vaccinationSessionDevices", "model", model),
                            androidx.lifecycle.e0_2.i("vaccinationSessionDevices", "serialNumber", serial)
                    }));

                    if (record == null) {
                        // otherwise just try to find a matching user record
                        record = (VaccinationSessionDeviceRecord) devices.findFirst(session.getDevices().having(new SqlFilter[]{
                                androidx.lifecycle.e0_2.g(userId, "vaccinationSessionDevices", "userId"),
                                androidx.lifecycle.e0_2.z("vaccinationSessionDevices", "model"),
                                androidx.lifecycle.e0_2.z("vaccinationSessionDevices", "serialNumber")
                        }));
                    }
                }

                // A new record is tied to the session only when the session is saved. Otherwise
                // vaccinatePigInternal attaches it when the session is first saved.
                if (record == null) {
                    record = new VaccinationSessionDeviceRecord();
                    if (session != null && session.isPersisted()) {
                        record.setValue(session.getId().longValue(), "vaccinationSessionId");
                    }
                    record.setValue(userId, "userId");
                    record.setSyncId(null);
                }

                matchingDevice = record;
                if (matchingDevice.isNew()) {
                    matchingDevice.setValue("idal", "deviceType");
                    matchingDevice.setValue(0, "administeredShots");
                }

                this.device.setValue(matchingDevice);
            }

            if (model != null) {
                matchingDevice.setValue(model, "model");
            }
            if (serial != null) {
                matchingDevice.setValue(serial, "serialNumber");
            }

            final String firmwareVersion = info.firmware;
            if (firmwareVersion != null) {
                matchingDevice.setValue(firmwareVersion, "firmwareVersion");
            }

            // The record is written only for a saved session, and only when saveIfChanged reports
            // a write. A newly inserted record is reloaded before its upload is queued.
            if (session != null && session.isPersisted()) {
                final boolean isNew = matchingDevice.isNew();

                if (matchingDevice.saveIfChanged()) {
                    if (isNew) {
                        matchingDevice.refreshOrThrow();
                    }

                    ApiActions.saveVaccinationSessionDevice(context, matchingDevice);
                }
            }
        }

        // The applicator counters are copied only when an applicator is present, so passing null
        // keeps the last values.
        if (applicator != null) {
            this.applicatorBattery.setValue(applicator.session != null ? applicator.session.shotCount : null);
            this.applicatorErrorCount.setValue(applicator.totalRinses);
            this.applicatorLastError.setValue(applicator.totalRestarts);
            this.applicatorRecordCount.setValue(applicator.totalCounterH);
            this.isThreeGTwin.setValue(applicator.deviceInfo.deviceType != null ? applicator.deviceInfo.deviceType.equalsIgnoreCase("IDAL 3G TWIN") : Boolean.FALSE);
            this.applicatorStatusFlag.setValue(applicator.totalShots);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
