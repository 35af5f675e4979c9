/*
 * Runs one of several server-to-device sync jobs, chosen by the integer kind passed to the
 * constructor, whenever the sync step is called with the caller's API token, database session,
 * result holder and Android context. Kind 0 takes request cancellations and runs the matching
 * local API actions, 1 refreshes government code patterns, 2 refreshes the signed-in user and
 * wipes local data when its authorization context changes, 3 writes the customer configuration
 * into work-list caches and preferences, 4 applies error-correction deletions and keeps a page
 * token across runs, 5 syncs pending license agreements, and any other kind handles support ticket
 * requests. The static helpers read optional JSON fields leniently, giving false or null when a
 * field is absent or of the wrong type, and copy one work list's settings into its cache. Each
 * paged job renews an expired token before every page request.
 */
package app.sync;

import app.api.ApiRequestCancellation;
import app.api.BaseApiRequest;
import app.api.Catalog;
import app.api.Contact;
import app.api.GovernmentCodes;
import app.api.Invoice;
import app.api.SupportTicketResource;
import app.api.User;
import app.api.action.ApiActions;
import app.api.action.SessionGuard;
import app.auth.SupportMessage;
import support.SupportBackup;
import app.bindings.BaseSyncTask;
import app.cache.holder.NotificationConfig;
import app.cache.holder.SyncResultHolder;
import patterns.CodePattern;
import app.core.UserSession;
import app.databinding.adapters.ViewUtils;
import app.db.ColumnType;
import app.db.DatabaseManager;
import app.db.DatabaseSession;
import app.db.Model;
import app.db.ModelFinder;
import app.db.QueryBuilder;
import app.db.SqlFilter;
import app.errors.ApiException;
import app.farm.util.JsonHelpers;
import app.helpers.AppHelper;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Eula;
import app.model.GovernmentCodePatternRecord;
import app.model.Pig;
import app.model.UserRecord;
import app.http.DeviceSet;
import app.api.PagedResponse;
import app.pig2.DatabaseTables;
import app.pig2.EntityQuery;
import androidx.preference.PreferenceManager;
import app.json.ResponseParser;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.settings.SettingsBundle;
import app.contact.TicketContact;
import app.sync.action.MovePigsAction;
import app.sync.action.PigAdoptAction;
import app.ui4.AddGiltAfterTask;
import app.ui4.ClientUtils;
import app.ui4.CustomerConfigCache;
import app.ui4.PenReminderKind;
import app.ui4.WorkListSettings;
import androidx.lifecycle.e0_2;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Objects;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import io.sentry.android.core.SentryLogcatAdapter;

public final class SyncTask extends BaseSyncTask {
    /**
     * Returns false when the key is missing, holds JSON null or holds a value getBoolean rejects,
     * so callers treat all of these as disabled. For example {"enabled":"yes"} logs the
     * JSONException and yields false, while the string "true" is accepted by org.json.
     */
    public static boolean readBoolean(String key, JSONObject json) {
        if (!json.has(key) || json.isNull(key)) {
            return false;
        }
        try {
            return json.getBoolean(key);
        } catch (JSONException e) {
            SentryLogcatAdapter.e("Sync.CustomerCfg", "Could not read boolean", e);
            return false;
        }
    }

    /**
     * Returns null rather than 0 for a missing, null or non-numeric value, so callers can tell
     * "not set" apart from zero. org.json getInt also accepts numeric strings and truncates
     * decimals, so "12" gives 12 and 3.7 gives 3.
     */
    public static Integer readInteger(String key, JSONObject json) {
        if (!json.has(key) || json.isNull(key)) {
            return null;
        }
        try {
            return json.getInt(key);
        } catch (JSONException e) {
            SentryLogcatAdapter.e("Sync.CustomerCfg", "Could not read integer", e);
            return null;
        }
    }

    /**
     * Copies the customer's identity, locale, time zone and measurement fields into a fresh
     * bundle. The customer-config job saves it as its last step.
     */
    public static SettingsBundle buildSettings(Contact customer) {
        SettingsBundle settings = new SettingsBundle();

        settings.customerId = customer.id;
        settings.customerName = customer.name;
        settings.customerNumber = customer.number;
        settings.countryCode = customer.countryCode;
        settings.languageCode = customer.languageCode;
        settings.timeZoneId = customer.timeZoneId;
        settings.measurementSystem = customer.measurementSystem;

        return settings;
    }

    /**
     * Reads customer.workListSettings[key] and mirrors it into the given cache: pig-after is
     * cleared when the list is absent or disabled, and is set otherwise, along with the
     * notification sub-settings. The raw list object is returned, possibly null, so a caller can
     * read extra fields such as the insemination list's gilt settings.
     */
    public static JSONObject applyWorkListSettings(Contact customer, String key, WorkListSettings cache) {
        JSONObject workList = null;
        JSONObject customerConfig = customer.workListSettings;
        // The has/isNull checks keep an absent entry quiet; only an entry of the wrong type
        // reaches the catch and is logged.
        if (customerConfig != null && customerConfig.has(key) && !customerConfig.isNull(key)) {
            try {
                workList = customerConfig.getJSONObject(key);
            } catch (JSONException e) {
                SentryLogcatAdapter.e("Sync.CustomerCfg", "Could not read child object", e);
            }
        }

        // An absent or disabled list returns early and leaves the notification cache exactly as it
        // was. Only pig-after is reset.
        if (workList == null || !readBoolean("enabled", workList)) {
            cache.clearPigAfter();
            return workList;
        }

        // A missing add_pig_after is passed on as null rather than 0.
        cache.setPigAfter(readInteger("add_pig_after", workList));

        JSONObject penReminders = null;
        if (workList.has("notification") && !workList.isNull("notification")) {
            try {
                penReminders = workList.getJSONObject("notification");
            } catch (JSONException e) {
                SentryLogcatAdapter.e("Sync.CustomerCfg", "Could not read child object", e);
            }
        }

        // The notification settings live on the work list's cache object, so these writes go to
        // that same cache.
        NotificationConfig penReminderCache = cache.notification;
        // Notifications count as on only when the object exists and its own enabled flag is true.
        // A notification object without enabled falls to the else branch.
        if (penReminders != null && readBoolean("enabled", penReminders)) {
            penReminderCache.setEnabled(true);

            String type = null;
            if (penReminders.has("type") && !penReminders.isNull("type")) {
                try {
                    type = penReminders.getString("type");
                } catch (JSONException e) {
                    SentryLogcatAdapter.e("Sync.CustomerCfg", "Could not read string", e);
                }
            }

            // All three keys are joined from the cache's key prefix. With a prefix such as "x_",
            // the keys are "x_type", "x_show_on_working_cycle_day" and "x_hide_after_days".
            StringBuilder builder = new StringBuilder();
            String prefix = penReminderCache.keyPrefix;
            // The type is written even when it is null, which happens when the field is missing or
            // is not a string.
            CustomerConfigCache.setConfigValue(penReminderCache.configCache, ViewUtils.appendAndBuild(builder, prefix, "type"), ColumnType.String, type);

            // Each integer setting is written as null when absent, so every enabled sync makes all
            // three calls.
            Integer workingCycleDay = readInteger("show_on_working_cycle_day", penReminders);
            CustomerConfigCache.setConfigValue(penReminderCache.configCache, ViewUtils.concat(prefix, "show_on_working_cycle_day"), ColumnType.Integer, workingCycleDay);

            Integer hideAfterDays = readInteger("hide_after_days", penReminders);
            CustomerConfigCache.setConfigValue(penReminderCache.configCache, prefix + "hide_after_days", ColumnType.Integer, hideAfterDays);
        } else {
            // Covers both a missing notification object and one whose enabled flag is false or
            // unreadable.
            penReminderCache.setEnabled(false);
        }

        return workList;
    }

    /**
     * Selects the branch in sync and is fixed for the object's lifetime. Values 0 to 5 have their
     * own jobs and any other value runs the support-ticket job.
     */
    private final int kind;

    public SyncTask(int i) {
        this.kind = i;
    }

    /**
     * Dispatches on kind. Except where a branch catches them locally, IOException and
     * JSONException propagate to the caller.
     */
    @Override
    public final void sync(ApiToken apiToken, DatabaseSession dbSession, SyncResultHolder holder, Context context) throws IOException, JSONException {
        switch (kind) {
            case 0: {
                // Sync api request cancellations
                Boolean activeOnly = Boolean.TRUE;
                PagedResponse<ApiRequestCancellation> page;
                String pageToken = null;
                // The first request has no page token. The loop stops once the page says it is the
                // last one or gives no next token.
                do {
                    if (apiToken.isExpired()) {
                        SessionGuard.renew(apiToken);
                    }
                    SupportMessage token = apiToken.getToken();

                    okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "api_request_cancellations");
                    request.addQueryParameter("active_only", activeOnly.toString());
                    if (pageToken != null) request.addQueryParameter("page_token", pageToken);
                    DeviceSet apiCall = BaseApiRequest.newCall(request.build(), token);
                    apiCall.execute();

                    page = PagedResponse.parse(ResponseParser.parseJson(apiCall), "api_request_cancellations", ApiRequestCancellation.ADAPTER);
                    for (ApiRequestCancellation cancellation : page.items) {
                        // Cancellations whose uuid matches no local action are skipped, and they
                        // are not closed in the portal either.
                        ApiAction action = (ApiAction) DatabaseTables.API_ACTIONS.findBy(cancellation.uuid, "uuid");
                        if (action != null) {
                            // The local action is run before the portal is told the cancellation
                            // is done.
                            ApiActions.runAction(action);

                            // A failure to close one cancellation is logged and the loop goes on
                            // with the rest. Other exception types still propagate.
                            try {
                                ApiRequestCancellation.cancelApiRequest(apiToken.getToken(), cancellation.uuid);
                            } catch (IOException e) {
                                SentryLogcatAdapter.e("ApiCancellation", "Cannot close API cancellation in portal", e);
                            }
                        }
                    }
                } while ((pageToken = page.lastPage ? null : page.nextPageToken) != null);
                break;
            }

            case 1: {
                // Updates GovernmentCodePatternRecords
                SupportMessage token = apiToken.getToken();

                okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "government_codes/current");
                DeviceSet apiCall = BaseApiRequest.newCall(request.build(), token);
                apiCall.execute();

                GovernmentCodes latestCodes = null;
                // A null parse result leaves latestCodes null and skips the update entirely.
                JSONObject result = ResponseParser.parseJson(apiCall);
                if (result != null) {
                    latestCodes = (GovernmentCodes) GovernmentCodes.FACTORY.parse(result);
                }

                if (latestCodes != null) {
                    // There is one record per country code. A new record gets its country code set
                    // before the other fields.
                    GovernmentCodePatternRecord codePattern = GovernmentCodePatternRecord.findByCountryCode(latestCodes.countryCode);
                    if (codePattern == null) {
                        codePattern = new GovernmentCodePatternRecord();
                        codePattern.setValue(latestCodes.countryCode, "countryCode");
                    }

                    CodePattern locationCodeFormat = codePattern.getLocationCodeFormat();
                    Model locationCodeRecord = locationCodeFormat.record;
                    locationCodeRecord.setValue(latestCodes.locationCodeName, "locationCodeName");
                    // The cached format is dropped while the location code fields are rewritten,
                    // so a format built from the old values is not kept.
                    locationCodeFormat.cachedFormat = null;
                    locationCodeRecord.setValue(latestCodes.locationCodePattern, "locationCodePattern");
                    locationCodeRecord.setValue(latestCodes.locationCodeExample, "locationCodeExample");
                    locationCodeRecord.setValue(latestCodes.locationCodePrefill, "locationCodePrefill");

                    codePattern.setValue(latestCodes.drugCodeName, "drugCodeName");
                    codePattern.setValue(latestCodes.drugCodePattern, "drugCodePattern");
                    codePattern.setValue(latestCodes.drugCodeExample, "drugCodeExample");
                    codePattern.setValue(latestCodes.drugCodePrefill, "drugCodePrefill");

                    // Saves both an existing record and one newly created above.
                    codePattern.saveIfChanged();
                }
                break;
            }

            case 2: {
                // Refreshes user attributes
                UserRecord user = apiToken.getUser();
                // Users without a sync id have never been synced from the server and are skipped.
                if (user != null && user.getSyncId() != null) {
                    SupportMessage token = apiToken.getToken();

                    String syncId = user.getSyncId();
                    okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "employees");
                    request.addPathSegment(syncId);

                    DeviceSet apiCall = BaseApiRequest.newCall(request.build(), token);
                    apiCall.execute();

                    // The response must contain an "employee" object, or a JSONException
                    // propagates and nothing below runs.
                    User apiUser = (User) User.FACTORY.fromJson(ResponseParser.parseJson(apiCall).getJSONObject("employee"));

                    // Both flags are taken before any setValue call. Comparing after the full copy
                    // would always find the contexts equal.
                    boolean hadAuthorizationContext = (String) user.getValue("authorizationContext") != null;
                    boolean authorizationContextUnchanged = JsonHelpers.equalsNullSafe((String) user.getValue("authorizationContext"), apiUser.authorizationContext);
                    // All fields are copied only when the server's updatedAt differs from the
                    // stored sync version. If the versions match but the context differs, only
                    // that one attribute is saved.
                    if (!JsonHelpers.equalsNullSafe(apiUser.updatedAt, user.getSyncVersion())) {
                        user.setValue(apiUser.firstName, "firstName");
                        user.setValue(apiUser.lastName, "lastName");
                        user.setValue(apiUser.email, "emailAddress");
                        user.setValue(apiUser.authorizationContext, "authorizationContext");
                        user.setValue(apiUser.unitOfMeasurement, "unitOfMeasurement");
                        user.setValue(apiUser.timeZoneId, "timeZoneId");
                        user.setValue(apiUser.role, "role");
                        user.setValue(apiUser.updatedAt, "syncVersion");
                        user.saveIfChanged();
                    } else if (!authorizationContextUnchanged) {
                        user.saveAttribute(apiUser.authorizationContext, "authorizationContext");
                    }

                    // The session's current user is reloaded so that the in-memory copy reflects
                    // what was just saved.
                    UserSession session = PenReminderKind.session;
                    UserRecord userRecord = (UserRecord) session.currentUser;
                    if (userRecord != null) {
                        userRecord.refreshOrThrow();
                    }

                    // The reset runs only when a previous context existed and changed. A first
                    // assignment (null to a value) does not wipe local data, but a change from a
                    // value to null does.
                    if (hadAuthorizationContext && !authorizationContextUnchanged) {
                        // Clears all tables, the image cache, the sync state and the current
                        // location, then broadcasts the change so listeners can react.
                        DatabaseTables.clearAll();
                        AppHelper.clearImageCache(context);
                        SyncState.clearSyncState(context);
                        session.setCurrentLocation(context, null);
                        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("eu.renrinex.action.AUTHORIZATION_CONTEXT_CHANGED"));
                    }
                }
                break;
            }

            case 3: {
                // Refreshes the customer config
                try {
                    if (apiToken.isExpired()) {
                        SessionGuard.renew(apiToken);
                    }
                    SupportMessage token = apiToken.getToken();

                    okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "current_customer");

                    DeviceSet apiCall = BaseApiRequest.newCall(request.build(), token);
                    apiCall.execute();
                    JSONObject root = ResponseParser.parseJson(apiCall);

                    Contact customer = (Contact) Contact.FACTORY.c(root.getJSONObject("customer"));

                    UserSession session = PenReminderKind.session;
                    String companyName = customer.name;
                    // The company name is updated in memory and in session preferences only when
                    // it differs, which avoids needless preference writes.
                    if (!Objects.equals(session.companyName, companyName)) {
                        session.companyName = companyName;
                        UserSession.getSessionPreferences(context).edit().putString("CompanyName", companyName).apply();
                    }

                    // A new cache is built for each sync. Every work list below writes into it,
                    // and its editor is applied once at the end.
                    CustomerConfigCache configCache = new CustomerConfigCache(context);

                    AddGiltAfterTask addGiltCache = configCache.configStore;
                    JSONObject inseminationWorkList = applyWorkListSettings(customer, "insemination_work_list", addGiltCache);
                    // The add_gilt_after setting is written only while the insemination list is
                    // enabled. Otherwise it is left as stored.
                    boolean inseminationWorkListEnabled = inseminationWorkList != null && readBoolean("enabled", inseminationWorkList);
                    if (inseminationWorkListEnabled) {
                        // The value is written as null unless add_gilts is true. For example,
                        // {"enabled":true,"add_gilts":false,"add_gilt_after":5} stores null, not
                        // 5.
                        Integer addGiltAfter = readBoolean("add_gilts", inseminationWorkList) ? readInteger("add_gilt_after", inseminationWorkList) : null;
                        CustomerConfigCache.setConfigValue(addGiltCache.configCache, addGiltCache.keyPrefix.concat("add_gilt_after"), ColumnType.Integer, addGiltAfter);
                    }

                    // The other six lists use the same helper. Their return values are not needed
                    // because they have no extra fields.
                    applyWorkListSettings(customer, "repeat_insemination_work_list", configCache.repeatInseminationWorkList);
                    applyWorkListSettings(customer, "pregnancy_check_work_list", configCache.pregnancyCheckWorkList);
                    applyWorkListSettings(customer, "move_to_farrowing_work_list", configCache.moveToFarrowingWorkList);
                    applyWorkListSettings(customer, "farrowing_work_list", configCache.farrowingWorkList);
                    applyWorkListSettings(customer, "weaning_work_list", configCache.weaningWorkList);
                    applyWorkListSettings(customer, "heat_registration_work_list", configCache.heatRegistrationWorkList);

                    // Applies the edits collected in the cache's editor once all lists are
                    // written, then drops the reference so the applied editor is not reused.
                    SharedPreferences.Editor editor = configCache.editor;
                    if (editor != null) {
                        editor.apply();
                        configCache.editor = null;
                    }

                    // The feature is on only when the features object exists and its "idal" entry
                    // is true.
                    boolean idalEnabled = customer.features != null && customer.features.has("idal") && customer.features.getBoolean("idal");

                    SharedPreferences.Editor preferences = PreferenceManager.getDefaultSharedPreferences(context).edit();
                    // When on, the flag is set. When off, the key is removed rather than stored as
                    // false.
                    if (idalEnabled) {
                        preferences.putBoolean("enableIdalVaccination", true);
                    } else {
                        preferences.remove("enableIdalVaccination").apply();
                    }
                    preferences.apply();

                    // Saves the customer's locale and identity bundle last, after the work-list
                    // settings.
                    buildSettings(customer).save(context);
                } catch (ApiException e) {
                    SentryLogcatAdapter.e("Sync.CustomerCfg", "Updating customer configuration failed", e);
                }
                break;
            }

            case 4: {
                // Removes pigs (and other records) destroyed by error corrections
                String paginationToken = BaseSyncTask.getSyncToken(context, "ErrorCorrection");
                // The active_only filter is sent only when there is no saved token, that is, on a
                // fresh start.
                Boolean activeOnly = paginationToken == null ? Boolean.TRUE : null;
                String nextToken = null;
                Date updatedSince = null;

                do {
                    if (apiToken.isExpired()) {
                        SessionGuard.renew(apiToken);
                    }

                    // When resuming, or after the first page, the page token is used. On a fresh
                    // start the first request is bounded by a date from pastDate instead. That
                    // date stays set, so later pages of a fresh start send both page_token and the
                    // same updated_since.
                    if (paginationToken != null) {
                        nextToken = paginationToken;
                    } else {
                        updatedSince = JsonHelpers.pastDate(6, 2);
                    }
                    SupportMessage token = apiToken.getToken();

                    okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "error_corrections/deletions");
                    if (nextToken != null) request.addQueryParameter("page_token", nextToken);
                    // The date is sent as an ISO-8601 instant in UTC, ending in "Z".
                    if (updatedSince != null) request.addQueryParameter("updated_since", org.threeten.bp.format.DateTimeFormatter.ISO_INSTANT.format(org.threeten.bp.Instant.ofEpochMilli(updatedSince.getTime())));
                    if (activeOnly != null) request.addQueryParameter("active_only", activeOnly.toString());

                    // The page of corrections is fetched and parsed through ClientUtils.toJson,
                    // using the freshly checked token.
                    PagedResponse<Catalog> page = PagedResponse.parse(ClientUtils.toJson(request, token), "error_corrections", Catalog.FACTORY);

                    for (Catalog correction : page.items) {
                        // Only "destroy" corrections with a complete resource reference (type and
                        // id) are applied. Any other action is ignored.
                        if (correction.resource != null && correction.resource.type != null && correction.resource.id != null && JsonHelpers.equalsNullSafe(correction.action, "destroy")) {
                            ModelFinder modelTable = null;
                            // Maps the server resource type to its local table. Types listed
                            // without a table are known and deliberately ignored. Unknown types
                            // are reported, and the loop moves on to the next correction.
                            switch (correction.resource.type) {
                                case "Pig":
                                    modelTable = DatabaseTables.PIGS;
                                    break;
                                case "PigCulling":
                                    modelTable = DatabaseTables.PIG_CULLINGS;
                                    break;
                                case "PigObservation":
                                    modelTable = DatabaseTables.PIG_OBSERVATIONS;
                                    break;
                                case "Weight":
                                    modelTable = DatabaseTables.WEIGHTS;
                                    break;
                                case "PigHeat":
                                    modelTable = DatabaseTables.PIG_HEATS;
                                    break;
                                case "Insemination":
                                    modelTable = DatabaseTables.INSEMINATIONS;
                                    break;
                                case "PregnancyCheck":
                                case "PigDisease":
                                case "GroupWeight":
                                case "CustomerPig":
                                case "PigAnomaly":
                                case "PigAdoption":
                                case "SurveyResult":
                                    break;
                                case "PigSample":
                                    modelTable = DatabaseTables.PIG_SAMPLES;
                                    break;
                                case "FatThickness":
                                    modelTable = DatabaseTables.FAT_THICKNESSES;
                                    break;
                                case "DrugAdministration":
                                    modelTable = DatabaseTables.DRUG_ADMINISTRATIONS;
                                    break;
                                default:
                                    String msg = "ApiCorrection type not implemented: " + correction.resource.type;
                                    JsonHelpers.reportException(new IllegalStateException(msg).fillInStackTrace(), true);
                                    break;
                            }

                            if (modelTable != null) {
                                // Local records are matched by their server syncId. A record that
                                // was never synced locally is simply not found.
                                Model model = modelTable.findBy(correction.resource.id, "syncId");
                                if (model != null) {
                                    // A separate session is used for the action queries and is
                                    // released once they are done.
                                    DatabaseSession dbSession2 = DatabaseManager.openSession();

                                    // Cancels the record's API actions, except adopt and move actions
                                    QueryBuilder builder = new QueryBuilder();

                                    // The negated filter makes this cancel every pending API
                                    // action tied to the record except adopt and move actions. For
                                    // pigs, those two are handled below.
                                    SqlFilter filter1 = new SqlFilter("type");
                                    filter1.negated = true;
                                    filter1.inArray(new String[]{"leeo/v2/adopt", "leeo/v2/move"});

                                    QueryBuilder.appendFilters(builder.whereClause, builder.whereArgs, new SqlFilter[]{filter1}, true);

                                    new EntityQuery(ModelFinder.ensureTable(builder, "apiActions"), 3).forAssociation(model).cancelPending();

                                    // Adopt and move actions keep running. Only this pig is taken
                                    // out of them, and only when the deleted record is a pig.
                                    if (model instanceof Pig) {
                                        // Removes the pig from its pending adopt and move actions
                                        QueryBuilder query = new QueryBuilder();

                                        SqlFilter filter = new SqlFilter("type");
                                        filter.inArray(new String[]{"leeo/v2/adopt", "leeo/v2/move"});

                                        QueryBuilder.appendFilters(query.whereClause, query.whereArgs, new SqlFilter[]{filter}, true);

                                        Cursor actions = new EntityQuery(ModelFinder.ensureTable(query, "apiActions"), 3).forAssociation(model).queryAll(dbSession2);

                                        // A single ApiAction instance is reused; each cursor row
                                        // is loaded into it in turn.
                                        ApiAction action = new ApiAction();
                                        while (actions.moveToNext()) {
                                            action.loadFromCursor(actions);

                                            // A JSON error on one action is logged and reported,
                                            // and the remaining actions are still processed.
                                            try {
                                                switch (action.getType()) {
                                                    case "leeo/v2/adopt":
                                                        PigAdoptAction.removePigletFromAction(action, (Pig) model);
                                                        break;
                                                    case "leeo/v2/move":
                                                        MovePigsAction.removeMovedPig(action, (Pig) model);
                                                        break;
                                                    default:
                                                        String msg = "Action type not implemented for pig removal: " + action.getType();
                                                        JsonHelpers.reportException(new IllegalStateException(msg).fillInStackTrace(), true);
                                                        break;
                                                }
                                            } catch (JSONException e) {
                                                JsonHelpers.log("Sync.ErrorCorrections", 5, "Cannot remove pig from ApiAction");
                                                JsonHelpers.reportException(e, true);
                                            }
                                        }
                                        // The cursor is closed before its session is released.
                                        actions.close();
                                    }
                                    dbSession2.release(false);

                                    // The record is deleted only after its actions are handled,
                                    // because those actions are found through it.
                                    model.delete();
                                }
                            }
                        }
                    }

                    // Paging stops when the page says it is the last one.
                    paginationToken = page.lastPage ? null : (String) page.nextPageToken;
                    // The next token is saved whenever the server sends one, even on the last
                    // page. The following run then resumes from it, without active_only.
                    String nextErrCorrPaginationToken = (String) page.nextPageToken;
                    if (nextErrCorrPaginationToken != null) {
                        BaseSyncTask.setSyncToken(context, "ErrorCorrection", nextErrCorrPaginationToken);
                    }
                } while (paginationToken != null);
                break;
            }

            case 5: {
                // Syncs end-user License agreements for the current User
                if (apiToken.isExpired()) {
                    SessionGuard.renew(apiToken);
                }
                SupportMessage token = apiToken.getToken();

                okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "eula");
                // Asks only for agreements the user has not yet accepted.
                request.addQueryParameter("pending_only", "true");

                DeviceSet apiCall = BaseApiRequest.newCall(request.build(), token);
                apiCall.execute();
                JSONObject root = ResponseParser.parseJson(apiCall);

                // Only this one response is read. Every entry is parsed before any database work
                // starts.
                JSONArray eulasArray = root.getJSONArray("eulas");
                int size = eulasArray.length();
                ArrayList<Invoice> eulas = new ArrayList<>(size);
                for (int i2 = 0; i2 < size; i2++) {
                    eulas.add((Invoice) Invoice.FACTORY.parse(eulasArray.getJSONObject(i2)));
                }
                if (root.has("_next_page") && !root.isNull("_next_page")) {
                    JSONObject nextPageReference = root.getJSONObject("_next_page");
                    nextPageReference.getString("token");
                    nextPageReference.getBoolean("empty");
                }

                // When nothing is pending, every local agreement for this user is deleted, and
                // break leaves the switch.
                if (eulas.isEmpty()) {
                    SqlFilter userFilter = new SqlFilter("eulas", "userId");
                    userFilter.equalToValue(apiToken.getUserId());
                    DatabaseTables.EULAS.having(new SqlFilter[]{userFilter}).delete2();
                    break;
                }

                // Collects the sync ids of unaccepted agreements only; the local rows that survive
                // the final delete are exactly these.
                ArrayList syncIds = new ArrayList(eulas.size());
                for (Invoice eula : eulas) {
                    // Accepted agreements are not stored and are not added to syncIds, so their
                    // local copies are removed by the final delete.
                    if (eula.acceptedAt == null) {
                        syncIds.add(eula.syncId);

                        Long userId = apiToken.getUserId();
                        userId.getClass();
                        String syncId = eula.syncId;

                        Eula eulaObj = new Eula();

                        // Looks up an existing row by sync id and user. If one exists it is
                        // updated; otherwise a new one is created with both keys set.
                        QueryBuilder eulaQuery = DatabaseTables.EULAS.select("eulas", false, new String[]{"_id", "syncId", "userId"});
                        SqlFilter[] filters = {e0_2.i("eulas", "syncId", syncId), e0_2.g(userId, "eulas", "userId")};
                        QueryBuilder.appendFilters(eulaQuery.whereClause, eulaQuery.whereArgs, filters, true);
                        Cursor cursor = eulaQuery.queryFirst(dbSession);
                        if (cursor.moveToFirst()) {
                            eulaObj.loadFromCursor(cursor);
                        } else {
                            eulaObj.setSyncId(syncId);
                            eulaObj.setValue(userId, "userId");
                        }
                        cursor.close();

                        eulaObj.setValue(eula.version, "version");
                        eulaObj.setValue(eula.fullText, "fullText");
                        eulaObj.setValue(eula.changeSummary, "changeSummary");
                        eulaObj.setValue(eula.createdAt, "createdAt");
                        eulaObj.setValue(eula.corporateName, "corporateName");
                        // A failed save is recorded in the result holder, and the remaining
                        // agreements are still processed.
                        try {
                            eulaObj.saveOrThrow();
                        } catch (Exception e5) {
                            holder.addException(e5);
                        }
                    }
                }

                // Deletes this user's agreements that are not in syncIds. For example, if the
                // server returns A as pending and B as accepted, and local rows are A, B and C,
                // only A is kept.
                SqlFilter userFilter = new SqlFilter("eulas", "userId");
                userFilter.equalToValue(apiToken.getUserId());
                SqlFilter syncIdFilter = new SqlFilter("eulas", "syncId");
                syncIdFilter.negated = true;
                syncIdFilter.inValues(syncIds);
                DatabaseTables.EULAS.having(new SqlFilter[]{userFilter, syncIdFilter}).delete2();
                break;
            }

            default: {
                // Handles pending support ticket requests
                Boolean activeOnly = Boolean.TRUE;
                PagedResponse<SupportTicketResource> page;
                String pageToken = null;
                do {
                    if (apiToken.isExpired()) {
                        SessionGuard.renew(apiToken);
                    }
                    SupportMessage token = apiToken.getToken();

                    okhttp3.HttpUrl.Builder request = BaseApiRequest.buildUrl("/api/v2", "support_ticket_requests");
                    request.addQueryParameter("active_only", activeOnly.toString());
                    if (pageToken != null) request.addQueryParameter("page_token", pageToken);
                    DeviceSet apiCall = BaseApiRequest.newCall(request.build(), token);
                    apiCall.execute();

                    page = PagedResponse.parse(ResponseParser.parseJson(apiCall), "support_ticket_requests", SupportTicketResource.FACTORY);
                    for (SupportTicketResource ticket : page.items) {
                        // Tickets already marked handled are skipped.
                        if (ticket.handledAt != null) {
                            continue;
                        }

                        String reference = ticket.reference;
                        TicketContact contact = new TicketContact(reference, 1, "");

                        SupportBackup backup = new SupportBackup(contact);
                        // The ticket's note becomes the message attached to the exported archive.
                        backup.message = ticket.note;
                        // Tries the export up to two times
                        for (int attempt = 0; attempt < 2; attempt++) {
                            // An IOException is printed and the export is retried once. If both
                            // attempts fail, the ticket is still submitted below.
                            try {
                                backup.exportArchive(context);
                                break;
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }

                        // Session details from the current session are added to the backup's
                        // attributes before submission.
                        HashMap sessionInfo = new SettingsBundle(context, 7).toMap(PenReminderKind.session.getSessionInfo(context));
                        backup.attributes.putAll(sessionInfo);

                        // The closer is given the token, the ticket and the result holder, so it
                        // is the object that completes the ticket once the submission finishes.
                        new SupportMessage(8).submitSupportTicket(backup, new SupportTicketCloser(apiToken, ticket, holder));
                    }
                } while ((pageToken = page.lastPage ? null : page.nextPageToken) != null);
                break;
            }
        }
    }
}
