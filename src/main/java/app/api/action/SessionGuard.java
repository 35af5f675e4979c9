package app.api.action;

import android.content.Context;
import android.content.Intent;

import app.api.BaseApiRequest;
import app.api.Session;
import app.auth.SupportMessage;
import app.bindings.BaseSyncTask;
import app.errors.ApiException;
import app.http.DeviceSet;
import app.json.ResponseParser;
import app.model.ApiToken;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.sync.AiBoarSync;
import app.sync.BarnSync;
import app.sync.BreedSync;
import app.sync.CustomerLocationEjaculateSync;
import app.sync.CustomerLocationSync;
import app.sync.DrugAdministrationSync;
import app.sync.DrugSync;
import app.sync.EnumValueSync;
import app.sync.FeedPlanSync;
import app.sync.FeedSync;
import app.sync.FeederSync;
import app.sync.InseminationSync;
import app.sync.NoteSync;
import app.sync.ObservationSync;
import app.sync.PenSync;
import app.sync.PicklistSync;
import app.sync.PigCullingSync;
import app.sync.PigDistributionSync;
import app.sync.PigGroupSync;
import app.sync.PigHeatSync;
import app.sync.PigObservationSync;
import app.sync.PigSampleSync;
import app.sync.PigSync;
import app.sync.PigTreatmentSync;
import app.sync.RoomSync;
import app.sync.SowCardCycleSync;
import app.sync.SurveyFormSync;
import app.sync.SurveyResultSync;
import app.sync.SyncTask;
import app.sync.TransportFormSync;
import app.sync.TransportRecipientSync;
import app.sync.TransportSyncTask;
import app.sync.TreatmentSyncTask;
import app.sync.VaccinationSessionDeviceSyncTask;
import app.sync.VaccinationSessionSyncTask;
import app.sync.WeightSync;
import app.sync.WorkListPostponementSync;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the API session usable: renews an expired API token with its refresh token (the same
 * POST /api/private/v2/tokens the login and the SSO exchange use, with the refresh token as Bearer)
 * and holds the download synchronizers that SyncWorker runs, one instance per entity.
 */
public final class SessionGuard {

    // Run before the upload of queued actions: server-side cancellations of queued actions, and
    // pending EULAs.
    public static final BaseSyncTask syncApiActions = new SyncTask(0);
    public static final BaseSyncTask syncAlerts = new SyncTask(5);

    public static final BaseSyncTask syncBreeds = new BreedSync();
    public static final BaseSyncTask syncPens = new PenSync();
    public static final BaseSyncTask syncEvents = new PigObservationSync();
    public static final BaseSyncTask syncPigs = new PigSync();
    public static final BaseSyncTask syncFeeds = new FeedSync();
    public static final BaseSyncTask syncBoars = new AiBoarSync();
    public static final BaseSyncTask syncGroups = new EnumValueSync();
    public static final BaseSyncTask syncCullings = new PigCullingSync();
    public static final BaseSyncTask syncCustomers = new SyncTask(3);
    public static final BaseSyncTask syncTreatments = new TreatmentSyncTask();
    public static final BaseSyncTask syncDrugs = new DrugSync();
    public static final BaseSyncTask syncPigCards = new NoteSync();
    public static final BaseSyncTask syncTransports = new TransportSyncTask();
    public static final BaseSyncTask syncRooms = new RoomSync();
    public static final BaseSyncTask syncObservations = new ObservationSync();
    public static final BaseSyncTask pigDistributionPigs = new WeightSync();
    public static final BaseSyncTask syncVaccinations = new VaccinationSessionSyncTask();
    public static final BaseSyncTask syncPigRecords = new SyncTask(4);
    public static final BaseSyncTask pigDistributions = new PigDistributionSync();
    public static final BaseSyncTask syncInseminations = new InseminationSync();
    public static final BaseSyncTask syncFeedConsumption = new FeederSync();
    public static final BaseSyncTask syncSowCards = new SowCardCycleSync();
    public static final BaseSyncTask syncPicklistPigs = new WorkListPostponementSync();
    public static final BaseSyncTask syncBarns = new BarnSync();
    public static final BaseSyncTask syncSlaughter = new TransportRecipientSync();
    public static final BaseSyncTask syncFeedPlans = new FeedPlanSync();
    public static final BaseSyncTask syncDrugAdministrations = new DrugAdministrationSync();
    public static final BaseSyncTask syncPicklists = new PicklistSync();
    public static final BaseSyncTask syncSessions = new VaccinationSessionDeviceSyncTask();
    public static final BaseSyncTask syncConflicts = new SyncTask(6);
    public static final BaseSyncTask syncSurveys = new SurveyFormSync();
    public static final BaseSyncTask syncSurveyFields = new TransportFormSync();
    public static final BaseSyncTask syncSurveyResults = new SurveyResultSync();
    public static final BaseSyncTask syncTreatmentPigs = new PigTreatmentSync();
    public static final BaseSyncTask syncPigGroups = new PigGroupSync();
    public static final BaseSyncTask syncPigDistributionGroups = new CustomerLocationEjaculateSync();
    public static final BaseSyncTask syncCustomerLocations = new CustomerLocationSync();
    public static final BaseSyncTask syncDiagnostics = new PigSampleSync();
    public static final BaseSyncTask syncHeats = new PigHeatSync();
    public static final BaseSyncTask syncFarms = new SyncTask(1);
    public static final BaseSyncTask syncUsers = new SyncTask(2);

    /**
     * The application context of the last caller that had one. The token request sends the device
     * description, which needs it.
     */
    private static volatile Context applicationContext;

    private SessionGuard() {
    }

    /**
     * Renews the token and stores the new token, expiry and (when sent) refresh token on its row.
     * Returns false when the token has no refresh token. A refused refresh token (401/403) marks the
     * token invalid and throws TokenExpiredException; any other error reply throws
     * TokenRefreshException; a network failure is thrown as is.
     */
    public static synchronized boolean refreshToken(Context context, ApiToken token) throws IOException, JSONException {
        return refreshToken(context, token, false);
    }

    /** refreshToken; with `refused` the token is renewed even when it has not expired here (the server answered 401 to it). */
    private static synchronized boolean refreshToken(Context context, ApiToken token, boolean refused) throws IOException, JSONException {
        if (context != null) {
            applicationContext = context.getApplicationContext();
        }
        // Another thread may have renewed this token while this one waited.
        if (!token.isNew()) {
            token.refresh("token", "expiresAt", "refreshToken", "valid");
        }
        if (!token.isExpired() && !refused) {
            return true;
        }
        String refreshToken = (String) token.getValue("refreshToken");
        if (refreshToken == null) {
            return false;
        }
        SupportMessage bearer = new SupportMessage(refreshToken, 1);
        Session session;
        try {
            Context appContext = applicationContext;
            if (appContext != null) {
                session = Session.postSession(appContext, new JSONObject(), bearer);
            } else {
                JSONObject apiToken = new JSONObject();
                apiToken.put("type", "leeo_app_android");
                apiToken.put("version", eu.renrinex.android.App.VERSION);
                JSONObject payload = new JSONObject();
                payload.put("api_token", apiToken);
                DeviceSet request = BaseApiRequest.buildHeaders(BaseApiRequest.buildUrl("/api/private/v2", "tokens").build(), bearer);
                request.method("POST", ResponseParser.serialize(payload));
                session = (Session) Session.FACTORY.fromJson(ResponseParser.parse(request).getJSONObject("api_token"));
            }
        } catch (ApiException e) {
            if (e.statusCode == 401 || e.statusCode == 403) {
                if (!token.isNew()) {
                    token.saveAttribute(Boolean.FALSE, "valid");
                }
                throw new TokenExpiredException(token, e);
            }
            throw new TokenRefreshException(token, e);
        }
        token.setValue(session.token, "token");
        token.setValue(session.expiresAt, "expiresAt");
        if (session.refreshToken != null) {
            token.setValue(session.refreshToken, "refreshToken");
        }
        token.saveOrThrow();
        return true;
    }

    /**
     * Renews the token; false when it cannot be renewed now. The sync calls it for a token that has
     * expired or that the server refused (401) before it expired here: either is renewed with its
     * refresh token. A refused refresh token marks the token invalid and API_TOKEN_INVALID is
     * broadcast, so an open screen asks for a new login.
     */
    public static boolean ensureSession(Context context, ApiToken token) {
        try {
            return refreshToken(context, token, true);
        } catch (TokenExpiredException e) {
            LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent("eu.renrinex.action.API_TOKEN_INVALID"));
            return false;
        } catch (IOException | JSONException e) {
            io.sentry.android.core.SentryLogcatAdapter.w("SessionGuard", "Could not renew API token", e);
            return false;
        }
    }

    public static boolean canProceed(Context context, ApiToken token) {
        return ensureSession(context, token);
    }

    /**
     * Renews an expired token before a request; a token that cannot be renewed throws
     * TokenExpiredException.
     */
    public static void refresh(ApiToken token) throws IOException, JSONException {
        if (!refreshToken(null, token)) {
            throw new TokenExpiredException(token, null);
        }
    }

    public static void refreshIfExpired(ApiToken token) throws IOException, JSONException {
        if (token.isExpired()) {
            refresh(token);
        }
    }

    public static void renew(ApiToken token) throws IOException, JSONException {
        refresh(token);
    }

    public static void ensureValid(ApiToken token) throws IOException, JSONException {
        refresh(token);
    }

    public static void refreshToken(ApiToken token) throws IOException, JSONException {
        refresh(token);
    }
}
