/*
 * Process-wide state for one vaccination session with a drug applicator, held in static fields:
 * the cached DeviceInfo, the session record, vaccine records and a vaccination type.
 * getOrCreateDevice keeps the cached device while serial and session id match and otherwise
 * replaces it, sending the old one's analytics first. sendPendingAnalytics turns the cached device
 * and pending data into a JSON request saved as a pending ApiAction. loadSessions and
 * computeVaccinationType fill syncClient, pendingSessions and pendingSyncId, so they must run
 * before the send meant to include them; reset sends once more and clears everything.
 */
package device.session;

import kotlin.Pair;

import kotlin.collections.MapsKt;
import kotlin.collections.CollectionsKt;
import app.util.ListUtils;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.RegexOption;
import kotlin.text.Regex;

import app.api.VaccinationSession;
import app.api.VaccineRecord;
import app.api.RelayRequest;
import app.api.action.ApiActions;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.QueryBuilder;
import app.db.ModelFinder;
import app.db.SqlFilter;
import app.farm.DrugEntryForm;
import app.farm.DrugUsageRecord;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.DrugAdministration;
import app.model.VaccinationSessionRecord;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import app.ui4.PenReminderKind;

import ble.drugapplicator.IdalDevice;
import ble.drugapplicator.SessionInfo;

import org.threeten.bp.LocalDate;
import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;

import androidx.lifecycle.e0_2;

import android.content.Context;
import android.database.Cursor;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public abstract class DeviceSessionManager {
    /**
     * Device whose data the next upload describes; replaced when another applicator or session
     * appears.
     */
    public static DeviceInfo cachedDevice;
    public static VaccinationSessionRecord syncClient;
    /**
     * Vaccine records sent as the session's sessionVaccines; null until loadSessions runs.
     */
    public static VaccineRecord[] pendingSessions;
    /**
     * Vaccination type from computeVaccinationType, sent as animalTypeId.
     */
    public static Integer pendingSyncId;
    public static final Object vaccineDrugCatalog;

    static {
        // Category ids 1 to 6, each with a pattern searched anywhere in a drug name; "M[. ]Hyo"
        // accepts "M.Hyo" or "M Hyo". mapOf keeps the keys in the order 1 to 6.
        RegexOption[] matchOptions = RegexOption.values();
        Regex porcilis = new Regex("Porcilis PRRS", matchOptions[0]);
        Pair e1 = new Pair(1, porcilis);
        Regex begonia = new Regex("Begonia", matchOptions[0]);
        Pair e2 = new Pair(2, begonia);
        Regex hyopneumoniae = new Regex("M[. ]Hyo", matchOptions[0]);
        Pair e3 = new Pair(3, hyopneumoniae);
        Regex pcv = new Regex("PCV", matchOptions[0]);
        Pair e4 = new Pair(4, pcv);
        Regex lawsonia = new Regex("Lawsonia", matchOptions[0]);
        Pair e5 = new Pair(5, lawsonia);
        Regex primePac = new Regex("PrimePac", matchOptions[0]);
        vaccineDrugCatalog = MapsKt.mapOf(e1, e2, e3, e4, e5, new Pair(6, primePac));
    }

    public static Integer resolveDrugCategory(Long drugId) {
        // Reads the name column of the drugs row picked by the filter built from drugId; a missing
        // or empty name gives null.
        QueryBuilder query = DatabaseTables.DRUGS.having(new SqlFilter[]{e0_2.g(drugId, "drugs", "_id")});
        String drugName = query.scalarStringOf("drugs", "name");

        String drName = drugName;

        Integer result = null;
        if (drName != null && drName.length() != 0) {

            Map<Integer, Regex> catalog = (Map<Integer, Regex>) vaccineDrugCatalog;

            // Every category whose pattern occurs in the name is kept in catalog order, so
            // "Porcilis PCV M Hyo" keeps keys 3 and 4, and that key set goes to ListUtils.unwrap
            // for the result.
            Map<Integer, Regex> filteredHashkey = new LinkedHashMap();
            for (Map.Entry<Integer, Regex> entry : catalog.entrySet()) {
                Regex rulematcher = entry.getValue();

                if (rulematcher.containsMatchIn(drugName))
                    filteredHashkey.put(entry.getKey(), entry.getValue());
            }
            Integer key = ListUtils.unwrap(filteredHashkey.keySet());
            return key;
        } else {
            return result;
        }
    }

    public static DeviceInfo getOrCreateDevice(Context context, IdalDevice applicator) {
        SessionInfo sInfo = applicator.session;
        DeviceInfo refDevice = cachedDevice;
        String newSerial = applicator.deviceInfo.serial;

        // The cached device is kept when the applicator reports no serial or the same one; a
        // different serial, or no cache, takes the else branch.
        if (refDevice != null && (newSerial == null || Intrinsics.areEqual(refDevice.serial, newSerial))) {
            // Both serials known: a changed session id means a new session, so the old one's
            // analytics go out before a fresh record replaces the cache.
            if (refDevice.serial != null && newSerial != null) {
                if (sInfo != null) {
                    Integer sessId = refDevice.sessionId;
                    if (sessId != null && sessId != sInfo.sessionId) {

                        sendPendingAnalytics(context);
                        refDevice = new DeviceInfo();

                        refDevice.apply(applicator);
                        cachedDevice = refDevice;
                        return refDevice;
                    }
                }

                // Same session: the id is set if still missing, then date, shots and rinses are
                // refreshed from the applicator.
                if (sInfo != null) {
                    Integer sessId = refDevice.sessionId;

                    if (sessId == null) {
                        int newSessionId = sInfo.sessionId;
                        if (sessId == null) {
                            refDevice.sessionId = newSessionId;
                            refDevice.dirty = false;
                        } else if (sessId != newSessionId) {
                            throw new IllegalArgumentException("Session is already set");
                        }
                    }

                    Integer shotCount = sInfo.shotCount;
                    Integer rinseCount = sInfo.rinseCount;
                    refDevice.setSession(sInfo.createdOn, shotCount, rinseCount);

                }
            } else if (newSerial != null) {
                refDevice.apply(applicator);
            }

            return refDevice;
        } else {
            // Sent before replacing, because sendPendingAnalytics reads only cachedDevice.
            sendPendingAnalytics(context);
            DeviceInfo devInfo = new DeviceInfo();

            devInfo.apply(applicator);
            cachedDevice = devInfo;
            return devInfo;
        }
    }

    public static void sendPendingAnalytics(Context context) {
        try {
            DeviceInfo info = cachedDevice;
            // Sends only once serial and session id are known and the device changed since the
            // last queued upload; dirty is set at the end, so repeated calls queue nothing until
            // apply or setSession clears it.
            if (info != null && info.serial != null && info.sessionId != null && !info.dirty) {
                Integer sessType = info.sessionType;
                // A session whose sessionType is zero is skipped; null still sends.
                if (sessType == null || sessType != 0) {
                    RelayRequest request = new RelayRequest();

                    request.animalId = info.serial;
                    request.remark = info.firmwareVersion;
                    request.counter = info.totalShots;
                    request.shots = info.pigId;
                    request.rinseCount = info.pigIdFallback;
                    VaccinationSession vSession = new VaccinationSession();
                    vSession.counter = info.sessionId;
                    // expiryDate, which apply fills from the session's creation date, goes out as
                    // midnight of that day.
                    vSession.createDate = info.expiryDate == null ? null : info.expiryDate.atStartOfDay();
                    vSession.shots = info.sessionType;
                    vSession.rinseCount = info.sessionCount;
                    vSession.vaccineGunTypeId = info.modelCode;
                    vSession.animalTypeId = pendingSyncId;

                    VaccinationSessionRecord vacSync = syncClient;
                    String sId;

                    if (vacSync != null) {
                        // syncId is read directly when the attribute is present and non-null;
                        // otherwise a new record has none, and a saved one calls
                        // refreshOrThrow("syncId") before reading it.
                        if (!vacSync.attributes.containsKey("syncId") || vacSync.getSyncId() == null) {

                            if (vacSync.isNew()) {
                                sId = null;
                            } else {
                                vacSync.refreshOrThrow("syncId");
                                sId = vacSync.getSyncId();
                            }
                        } else {
                            sId = vacSync.getSyncId();
                        }
                    } else {
                        sId = null;
                    }

                    vSession.animalBatch = sId;
                    vSession.sessionVaccines = pendingSessions;
                    VaccinationSession[] sessArr = new VaccinationSession[1];
                    sessArr[0] = vSession;

                    request.sessionVaccines = sessArr;
                    HashMap actionHandlers = ApiActions.actionHandlers;

                    ApiToken apiToken = PenReminderKind.session.getApiToken(context);
                    Intrinsics.checkNotNullParameter(apiToken, "apiToken");


                    // gunSerial takes serial, battery takes totalShots, totalShots takes pigId,
                    // shotsUntilService takes pigIdFallback, and sessions holds each
                    // VaccinationSession's toJson.
                    JSONObject requestJSON = new JSONObject();
                    requestJSON.put("gunSerial", request.animalId);
                    requestJSON.put("firmwareVersion", request.remark);
                    requestJSON.put("battery", request.counter);
                    requestJSON.put("totalShots", request.shots);
                    requestJSON.put("shotsUntilService", request.rinseCount);

                    JSONArray sessArray = new JSONArray();

                    VaccinationSession[] sessions = request.sessionVaccines;
                    if (sessions != null) {
                        for (VaccinationSession session : sessions) {
                            sessArray.put(session.toJson());
                        }
                    }
                    requestJSON.put("sessions", sessArray);

                    JSONObject dataJSON = new JSONObject();
                    dataJSON.put("request", requestJSON);


                    // The request, wrapped under "request", is stored as the action's data field
                    // and saved with status pending.
                    ApiAction action = e0_2.f("type", "leeo/v2/relayIdalAnalytics", apiToken);
                    action.setValue(dataJSON.toString(), "data");
                    action.setStatus("pending");
                    action.saveOrThrow();


                    // Only a persisted session record links this action to the
                    // createVaccinationSession action through queueForDependent.
                    if (vacSync != null && vacSync.isPersisted()) {

                        action.queueForDependent("leeo/v2/createVaccinationSession", vacSync, null);
                    }

                    info.dirty = true;
                }
            }
        } catch (Throwable thrown) {
            // A failure here leaves dirty unset, so the next call tries the same upload again.
            throw sneakyThrow(thrown);
        }
    }

    public static void updateSession(Context context, IdalDevice applicator) {
        Intrinsics.checkNotNullParameter(applicator, "applicator");

        SessionInfo sInfo = applicator.session;

        // Without a session on the applicator nothing happens; otherwise the device is resolved,
        // which may send and replace it, and its session values are refreshed.
        if (sInfo != null) {
            DeviceInfo device = getOrCreateDevice(context, applicator);
            LocalDate date = sInfo.createdOn;
            Integer shotCount = sInfo.shotCount;
            Integer rinseCount = sInfo.rinseCount;
            device.setSession(date, shotCount, rinseCount);


        }

    }

    // Exactly one set flag maps to type 1, 2 or 3; any other combination clears the type.
    public static void computeVaccinationType(boolean shotCount, boolean hasRinse, boolean hasShot) {
        Boolean shotInd = shotCount;

        Boolean rinseInd = hasRinse;
        Boolean shotStr = hasShot;

        Integer type = null;
        // For example (true, false, false) gives 1 and (false, false, true) gives 2, while (true,
        // true, false) leaves pendingSyncId null.
        if (shotInd.equals(Boolean.TRUE) && rinseInd.equals(Boolean.FALSE) && shotStr.equals(Boolean.FALSE)) {
            type = 1;
        } else if (shotInd.equals(Boolean.FALSE) && rinseInd.equals(Boolean.FALSE) && shotStr.equals(Boolean.TRUE)) {
            type = 2;
        } else if (shotInd.equals(Boolean.FALSE) && rinseInd.equals(Boolean.TRUE) && shotStr.equals(Boolean.FALSE)) {
            type = 3;
        }
        pendingSyncId = type;
    }

    public static void loadSessions(VaccinationSessionRecord vacSync, DrugUsageRecord drugUsage) {
        // The session record is kept for the syncId lookup in sendPendingAnalytics.
        syncClient = vacSync;
        ArrayList usageImm = drugUsage != null ? drugUsage.entries : null;

        // Form entries take precedence: even an empty list ends here with an empty array and skips
        // the database.
        if (usageImm != null) {
            ArrayList list = usageImm;

            ArrayList records = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));

            for (Object entry : list) {

                DrugEntryForm recForm = (DrugEntryForm) entry;
                VaccineRecord vRecord = new VaccineRecord();

                Long dId = recForm.drugId.get();

                vRecord.vaccineId = resolveDrugCategory(dId);
                vRecord.batchNumber = recForm.batch.get();
                Date expDate = recForm.expiresOn.get();
                LocalDate dateValue = null;
                // Converts the form's Date to a calendar date in the default zone, then back to
                // midnight, dropping the time of day; a null date stays null.
                if (expDate != null) {
                    Instant dateVal = Instant.ofEpochMilli(expDate.getTime());
                    ZoneId sysZones = ZoneId.systemDefault();
                    ZonedDateTime zonedDT = ZonedDateTime.ofInstant(dateVal, sysZones);
                    dateValue = zonedDT.toLocalDate();
                }
                vRecord.expirationDate = dateValue == null ? null : dateValue.atStartOfDay();

                records.add(vRecord);
            }

            VaccineRecord[] sessionsAdmin = (VaccineRecord[]) records.toArray(new VaccineRecord[0]);

            if (sessionsAdmin != null) {
                pendingSessions = sessionsAdmin;
                return;
            }
        }

        // This path needs a non-null vacSync. The first drug administration in createdAt order
        // supplies the pigId and createdAt to match.
        EntityQuery query = new EntityQuery(ModelFinder.ensureTable(vacSync.getDrugAdministrations().orderBy(null, "createdAt", 2, false), "drugAdministrations"), 14);

        Model admin = (DrugAdministration) query.findFirst(query);
        ArrayList records = new ArrayList();
        if (admin != null) {
            DatabaseSession session = DatabaseManager.openSession();
            try {

            QueryBuilder builder = vacSync.getDrugAdministrations();

            SqlFilter filter = new SqlFilter("pigId");
            Long pigId = (Long) admin.getValue("pigId");
            long id = pigId.longValue();

            filter.equalToValue(pigId);
            SqlFilter newFilter = new SqlFilter("createdAt");
            newFilter.equalToValue((Date) admin.getValue("createdAt"));
            // Every administration of this session with that pigId and createdAt becomes one
            // record.
            QueryBuilder where = builder.having(new SqlFilter[]{filter, newFilter});
            Cursor cursor = where.queryAll(session);
            try {

            // One model is reused for every row; loadFromCursor overwrites it, so its values are
            // copied out before the next row.
            Model vAdmin = new DrugAdministration();

            while (cursor.moveToNext()) {
                vAdmin.loadFromCursor(cursor);

                VaccineRecord vRecord = new VaccineRecord();

                Long dId = (Long) vAdmin.getValue("drugId");

                vRecord.vaccineId = resolveDrugCategory(dId);
                vRecord.batchNumber = (String) vAdmin.getValue("drugBatchNumber");

                Date expDate = (Date) vAdmin.getValue("drugExpiresOn");
                LocalDate dateValue = null;
                if (expDate != null) {
                    Instant dateVal = Instant.ofEpochMilli(expDate.getTime());
                    ZoneId sysZones = ZoneId.systemDefault();
                    ZonedDateTime zonedDT = ZonedDateTime.ofInstant(dateVal, sysZones);
                    dateValue = zonedDT.toLocalDate();
                }
                vRecord.expirationDate = dateValue == null ? null : dateValue.atStartOfDay();
                records.add(vRecord);
            }

            } finally {
                // The cursor is closed before the database session is released, each in a finally
                // block so errors still free them.
                cursor.close();
            }
            } finally {
                session.release(false);
            }
        }

        // With no administration found, pendingSessions becomes an empty array, not null.
        VaccineRecord[] sessionsAdmin = (VaccineRecord[]) records.toArray(new VaccineRecord[0]);
        pendingSessions = sessionsAdmin;

    }

    /** getOrCreateDevice under the name the session finish calls for the applicator's device state. */
    public static DeviceInfo getSession(Context context, IdalDevice applicator) {
        return getOrCreateDevice(context, applicator);
    }

    /**
     * Ends the process-wide session state when a vaccination session is finished: the pending
     * analytics are sent first (as before any new device or session), then the cached device and
     * the data for the next upload are cleared.
     */
    public static void reset(Context context) {
        sendPendingAnalytics(context);
        cachedDevice = null;
        syncClient = null;
        pendingSessions = null;
        pendingSyncId = null;
    }

    // Rethrows checked exceptions (such as JSONException) without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
