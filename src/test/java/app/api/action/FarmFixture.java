package app.api.action;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.os.Looper;
import androidx.work.Data;
import androidx.work.OneTimeWorkRequest;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkQuery;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Date;
import java.util.Set;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import app.api.BaseApiRequest;
import app.api.Session;
import app.farm.util.Clock;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.model.ApiToken;
import app.model.Barn;
import app.model.Breed;
import app.model.CustomerLocation;
import app.model.Pen;
import app.model.Room;
import app.model.Pig;
import app.model.UserRecord;
import app.pig2.DatabaseTables;
import app.sync.SyncState;
import app.ui4.PenReminderKind;
import eu.renrinex.android.LoginTest;
import eu.renrinex.android.run.UserDriver;
import eu.renrinex.android.synchronization.SyncWorker;
import eu.renrinex.android.work.cleanup.CleanupWorker;
import host.farm.FarmServer;
import okhttp3.HttpUrl;

/**
 * A logged-in app for the farm-work tests: the farm-server stand-in with one user, the app pointed at
 * it, and the token of a real login stored and made current the way LoginActivity.completeLogin does.
 * {@link #synced()} instead seeds the server with a farm and lets the app's own login and first sync
 * store it, as a user's app holds it.
 */
public final class FarmFixture {
    public final FarmServer server;
    public final Context context = RuntimeEnvironment.getApplication();
    public final ApiToken token;
    public final CustomerLocation location;
    private int ids;

    public FarmFixture() throws Exception {
        server = FarmServer.start();
        server.seedUser("demo-farm", "farmer", "farmer-password");
        BaseApiRequest.baseUrl = HttpUrl.parse(server.url());
        Session session = Session.createSession(context, "demo-farm", "farmer", "farmer-password");
        UserRecord user = new UserRecord();
        user.setSyncId(session.user.id);
        user.setValue("farmer", "userName");
        user.setValue("demo-farm", "companyName");
        user.setValue(session.user.authorizationContext, "authorizationContext");
        user.saveOrThrow();
        token = new ApiToken();
        token.setValue(session.token, "token");
        token.setValue(session.refreshToken, "refreshToken");
        token.setValue(session.expiresAt, "expiresAt");
        token.setValue(user.getId(), "userId");
        token.setValue(session.id, "syncId");
        token.saveOrThrow();
        token.refreshOrThrow();
        PenReminderKind.session.setCurrentToken(context, token, true);
        location = new CustomerLocation();
        location.setSyncId(shortId());
        location.put("Home farm", "name");
        location.saveOrThrow();
        location.refreshOrThrow();
        PenReminderKind.session.setCurrentLocation(context, location);
    }

    /**
     * The farm-server stand-in seeded with a farm (location "Home farm", "Barn 1", "Room 1", pens "Pen 1" (finisher)
     * and "Pen 2" (farrowing), sows NL-1001 and NL-1002 in Pen 2, finishers NL-2001 and NL-2002 in Pen 1, the
     * observation "Lameness"), the app logged in as LoginActivity does and its first sync run; the app's home route
     * (PenReminderKind.getHomeIntent) made the one location current, so MainActivity opens on that farm.
     */
    public static FarmFixture synced() throws Exception {
        return new FarmFixture(FarmServer.start());
    }

    /** What a test seeds on the farm-server stand-in before the app's first sync. */
    public interface Seeding {
        void into(FarmServer server) throws Exception;
    }

    /** As {@link #synced()}, with `more` on the server before the first sync, as a new phone finds the farm. */
    public static FarmFixture synced(Seeding more) throws Exception {
        FarmServer server = FarmServer.start();
        more.into(server);
        return new FarmFixture(server);
    }

    /**
     * Seeds a pig's (server id `pigId`) affliction `name` (a disease, from two weeks to one week ago) treated with `treatment`
     * (one step, finished with it) and a drug administration in that step for each of `drugs` (a drug named twice is given
     * twice); `id` keeps the records of two afflictions apart.
     */
    public static void affliction(FarmServer server, String id, String pigId, String name, String treatment, String... drugs) throws Exception {
        String now = Instant.now().toString(), started = Instant.now().minus(Duration.ofDays(14)).toString(), finished = Instant.now().minus(Duration.ofDays(7)).toString();
        JSONObject pig = new JSONObject().put("id", pigId);
        server.seed("observations", new JSONObject().put("id", id + "obs").put("type", "disease").put("finitude", "finite").put("configuration", new JSONObject())
                .put("updated_at", now).put("translations", new JSONArray().put(new JSONObject().put("locale", "en").put("name", name).put("updated_at", now))));
        server.seed("treatments", new JSONObject().put("id", id + "treat").put("farrowing", true).put("nursery", true).put("finisher", true)
                .put("breeding", true).put("precautionary", false).put("observations", new JSONArray().put(new JSONObject().put("id", id + "obs")))
                .put("steps", new JSONArray().put(new JSONObject().put("position", 1).put("interval", 0).put("optional", false)
                        .put("translations", new JSONArray()).put("drugs", new JSONArray())))
                .put("translations", new JSONArray().put(new JSONObject().put("locale", "en").put("name", treatment))).put("updated_at", now));
        server.seed("pig_observations", new JSONObject().put("id", id + "po").put("pig", pig).put("observation", new JSONObject().put("id", id + "obs"))
                .put("created_at", started).put("finished_at", finished).put("updated_at", now));
        server.seed("pig_treatments", new JSONObject().put("id", id + "pt").put("pig", pig).put("pig_observation", new JSONObject().put("id", id + "po"))
                .put("treatment", new JSONObject().put("id", id + "treat")).put("created_at", started).put("finished_at", finished).put("updated_at", now));
        for (int i = 0; i < drugs.length; i++) {
            server.seed("drugs", new JSONObject().put("id", drugs[i]).put("name", drugs[i]).put("unit", "ml").put("in_use", true).put("updated_at", now));
            server.seed("drug_administrations", new JSONObject().put("id", id + "da" + i).put("pig", pig).put("drug", new JSONObject().put("id", drugs[i]))
                    .put("quantity", 2).put("pig_treatment", new JSONObject().put("id", id + "pt")).put("treatment_step", new JSONObject().put("position", 1))
                    .put("created_at", started).put("updated_at", now));
        }
    }

    private FarmFixture(FarmServer server) throws Exception {
        this.server = server;
        server.seedUser("demo-farm", "farmer", "farmer-password");
        BaseApiRequest.baseUrl = HttpUrl.parse(server.url());
        seedFarm(server, "Home farm", "r");
        networkUp();
        LoginTest.logIn("demo-farm", "farmer", "farmer-password");
        token = PenReminderKind.session.getCurrentToken(context);
        awaitSync(0L);
        PenReminderKind.getHomeIntent(context);
        location = PenReminderKind.session.getCurrentLocation(context);
        // the login screen's own start of the next screen is not followed: the test opens home itself
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // dropped
        }
    }

    /**
     * Seeds a farm location with its barn, room, two pens, two sows and two finishers and one translated observation;
     * `prefix` keeps the ids of two farms apart. Answers the location record.
     */
    public static JSONObject seedFarm(FarmServer server, String name, String prefix) throws Exception {
        String now = Instant.now().toString();
        JSONObject location = server.seed("locations", new JSONObject().put("id", prefix + "loc").put("name", name)
                .put("government_code", "NL-" + prefix + "01").put("country_code", "nl").put("updated_at", now));
        server.seed("barns", new JSONObject().put("id", prefix + "barn").put("name", "Barn 1")
                .put("location", new JSONObject().put("id", prefix + "loc")).put("updated_at", now));
        server.seed("rooms", new JSONObject().put("id", prefix + "room").put("name", "Room 1")
                .put("barn", new JSONObject().put("id", prefix + "barn")).put("updated_at", now));
        server.seed("pens", new JSONObject().put("id", prefix + "pen1").put("name", "Pen 1").put("type", "finisher")
                .put("room", new JSONObject().put("id", prefix + "room")).put("updated_at", now));
        server.seed("pens", new JSONObject().put("id", prefix + "pen2").put("name", "Pen 2").put("type", "farrowing")
                .put("room", new JSONObject().put("id", prefix + "room")).put("updated_at", now));
        String tag = "r".equals(prefix) ? "NL-" : "NL-" + prefix + "-";
        seedPig(server, prefix, tag + "1001", "female", true, "pen2", now);
        seedPig(server, prefix, tag + "1002", "female", true, "pen2", now);
        seedPig(server, prefix, tag + "2001", "male", false, "pen1", now);
        seedPig(server, prefix, tag + "2002", "female", false, "pen1", now);
        if ("r".equals(prefix)) {
            JSONObject flags = new JSONObject().put("suckling", true).put("nursery", true).put("rearing", true).put("breeding", true)
                    .put("short_list", true).put("affliction", true);
            server.seed("observations", new JSONObject().put("id", "obs1").put("type", "disease").put("finitude", "finite")
                    .put("configuration", new JSONObject().put("register_observations", flags).put("treat_afflictions", flags))
                    .put("translations", new JSONArray().put(new JSONObject().put("locale", "en").put("name", "Lameness")
                            .put("description", "Walks with a limp").put("updated_at", now)))
                    .put("updated_at", now));
        }
        return location;
    }

    private static void seedPig(FarmServer server, String prefix, String earTag, String sex, boolean breeding, String pen, String now) throws Exception {
        server.seed("pigs", new JSONObject().put("id", prefix + earTag).put("current_ear_tag", earTag).put("sex", sex)
                .put("breeding_pig", breeding).put("weaned", true).put("current_pen", new JSONObject().put("id", prefix + pen))
                .put("current_location", new JSONObject().put("id", prefix + "loc")).put("updated_at", now)
                // a sow in her first cycle, without a litter yet
                .put("current_cycle", breeding && sex.equals("female") ? 1 : null).put("current_parity", breeding && sex.equals("female") ? 0 : null));
    }

    /** Runs the app's sync again (after more was seeded on `server`) and waits until it has completed. */
    public void sync() throws Exception {
        // a sync still running (a job's own, or the periodic one) may have saved its completion already, and the one
        // enqueued here would keep it (enqueueSync's KEEP) or skip beside it (syncing): it ends first
        for (int i = 0; i < 1000 && !syncIdle(); i++) {
            networkUp();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        long before = SyncState.getSyncStatePrefs(context).getLong("CompletedAt", 0L);
        networkUp();
        SyncWorker.enqueueSync(context);
        awaitSync(before);
    }

    /**
     * Runs the app's sync as {@link #sync()} does, after a job's uploads: fails on its errors and on the records it
     * warned it could not place (a pen, pig or location the record names that the app does not have).
     */
    public void syncWithoutError() throws Exception {
        int before = ShadowLog.getLogsForTag("SyncResult").size();
        sync();
        List<ShadowLog.LogItem> logs = new ArrayList<>(ShadowLog.getLogsForTag("SyncResult"));
        List<String> warnings = new ArrayList<>();
        for (ShadowLog.LogItem item : logs.subList(before, logs.size())) {
            warnings.add(String.valueOf(item.throwable));
        }
        if (!warnings.isEmpty()) {
            throw new AssertionError("the sync warned: " + warnings);
        }
    }

    /**
     * No sync runs (SyncWorker.syncing) and none is enqueued or running as work (SyncWorker.hasPendingSync): a sync that
     * uploaded what the server has seen has ended, and none downloads beside what the person does next (a download
     * beside an edit can bring back what the edit just took out).
     */
    public boolean syncIdle() {
        return !SyncWorker.syncing && !SyncWorker.hasPendingSync(context);
    }

    /** Waits until a sync completed after `before` and no sync runs or is pending (syncIdle); fails on the sync's errors. */
    private void awaitSync(long before) throws Exception {
        SharedPreferences state = SyncState.getSyncStatePrefs(context);
        long end = System.currentTimeMillis() + 120_000L;
        while (true) {
            // another completion time than before's: a sync run while the clock stood an hour on (afterTheHourlyCleanUp) left a later one
            if (state.getLong("CompletedAt", 0L) != before) {
                Set<String> errors = state.getStringSet("Errors", null);
                if (errors != null && !errors.isEmpty()) {
                    throw new AssertionError("the sync failed: " + errors);
                }
                if (syncIdle()) {
                    return;
                }
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("the sync did not complete in 120 s");
            }
            networkUp();
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
    }

    /** Robolectric's network is connected but not validated, which WorkManager's network constraint waits for. */
    private void networkUp() {
        ConnectivityManager connectivity = context.getSystemService(ConnectivityManager.class);
        Network network = connectivity.getActiveNetwork();
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        for (int c : new int[] {NetworkCapabilities.NET_CAPABILITY_INTERNET, NetworkCapabilities.NET_CAPABILITY_VALIDATED,
                NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED, NetworkCapabilities.NET_CAPABILITY_TRUSTED, NetworkCapabilities.NET_CAPABILITY_NOT_VPN,
                NetworkCapabilities.NET_CAPABILITY_NOT_METERED, NetworkCapabilities.NET_CAPABILITY_NOT_ROAMING, NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED}) {
            shadowOf(capabilities).addCapability(c);
        }
        shadowOf(connectivity).setNetworkCapabilities(network, capabilities);
        for (ConnectivityManager.NetworkCallback callback : new ArrayList<>(shadowOf(connectivity).getNetworkCallbacks())) {
            callback.onCapabilitiesChanged(network, capabilities);
        }
    }

    /** A pig known to the server, stored locally with the server's id and read back as the screens read it. */
    public Pig pig(String earTag, String sex) throws Exception {
        JSONObject record = new JSONObject().put("id", shortId()).put("ear_tag", earTag).put("sex", sex).put("breeding_pig", false);
        server.seed("pigs", record);
        Pig pig = new Pig();
        pig.setSyncId(record.getString("id"));
        pig.put(earTag, "earTag");
        pig.put(sex, "sex");
        pig.put(null, "deathType");
        pig.put(Boolean.FALSE, "breedingPig");
        pig.put(Boolean.TRUE, "isWeaned");
        pig.saveOrThrow();
        return (Pig) DatabaseTables.PIGS.findById(pig.getId());
    }

    /** A breed known to the server, stored locally with the server's id; answers its local id. */
    public Long breed(String name) throws Exception {
        JSONObject record = new JSONObject().put("id", shortId()).put("name", name);
        server.seed("breeds", record);
        Breed breed = new Breed();
        breed.setSyncId(record.getString("id"));
        breed.put(name, "name");
        breed.saveOrThrow();
        return breed.getId();
    }

    /** A pen known to the server ("finisher", "farrowing" ...) in a barn and room of its own, stored locally. */
    public Pen pen(String name, String type) throws Exception {
        Barn barn = new Barn();
        barn.setSyncId(shortId());
        barn.put("Barn " + name, "name");
        barn.put(location.getId(), "customer_location_id");
        barn.saveOrThrow();
        Room room = new Room();
        room.setSyncId(shortId());
        room.put(barn.getId(), "barnId");
        room.put("Room " + name, "name");
        room.saveOrThrow();
        JSONObject record = new JSONObject().put("id", shortId()).put("name", name).put("type", type);
        server.seed("pens", record);
        Pen pen = new Pen();
        pen.setSyncId(record.getString("id"));
        pen.put(room.getId(), "roomId");
        pen.put(name, "name");
        pen.put(type, "type");
        pen.put(null, "rfidTag");
        pen.saveOrThrow();
        return (Pen) DatabaseTables.PENS.findById(pen.getId());
    }

    /** A survey form for pens on the server with required text questions in their order, fetched by the app's sync. */
    public void surveyForm(String name, String... questions) throws Exception {
        String now = Instant.now().toString();
        JSONArray fields = new JSONArray();
        for (String question : questions) {
            fields.put(new JSONObject().put("id", shortId()).put("position", fields.length() + 1).put("value_type", "string").put("required", true)
                    .put("updated_at", now).put("translations", new JSONArray().put(new JSONObject().put("locale", "en").put("name", question).put("updated_at", now))));
        }
        server.seed("survey_forms", new JSONObject().put("id", shortId()).put("archived", false).put("updated_at", now)
                .put("applicable_to_pigs", false).put("applicable_to_pens", true).put("applicable_to_pig_groups", false)
                .put("translations", new JSONArray().put(new JSONObject().put("locale", "en").put("name", name).put("updated_at", now))).put("fields", fields));
        sync();
    }

    /**
     * A record id as short as the app stores in its sync-id references (30 characters: SowCardCycle,
     * Pig.motherSyncId ...); the server's own new ids are longer UUIDs.
     */
    private String shortId() {
        return "r" + (++ids);
    }

    /** Seeds on the server a finite observation of type other, named `name`, offered to the process (report_death_natural, cull_pigs...). */
    public void observation(String id, String process, String name) throws Exception {
        JSONObject flags = new JSONObject().put("suckling", true).put("nursery", true).put("rearing", true).put("breeding", true)
                .put("short_list", true).put("affliction", false);
        server.seed("observations", new JSONObject().put("id", id).put("type", "other").put("finitude", "finite")
                .put("configuration", new JSONObject().put(process, flags)).put("updated_at", Instant.now().toString())
                .put("translations", new JSONArray().put(new JSONObject().put("locale", "en").put("name", name))));
    }

    /** The queued actions, oldest first. */
    @SuppressWarnings("unchecked")
    public List<ApiAction> actions() {
        return DatabaseTables.API_ACTIONS.all().toList();
    }

    /** The one queued action of the type ("leeo/v2/..."). */
    public ApiAction action(String type) {
        List<?> list = DatabaseTables.API_ACTIONS.apiActionsOfType(type).toList();
        if (list.size() != 1) {
            throw new AssertionError(list.size() + " actions of type " + type + " in " + actions());
        }
        return (ApiAction) list.get(0);
    }

    /** Uploads the action as the sync does and answers the request the server received for it. */
    public FarmServer.Request upload(ApiAction action) throws Exception {
        if (action.isUnconfirmed()) {
            action.setStatus("pending");
            action.saveOrThrow();
        }
        int before = server.requests().size();
        ApiActions.executeAction(context, action);
        List<FarmServer.Request> requests = server.requests();
        // a screen's loader may fetch in the background meanwhile: the action's request is the last one that writes
        for (int i = requests.size() - 1; i >= before; i--) {
            if (!"GET".equals(requests.get(i).method)) {
                return requests.get(i);
            }
        }
        return requests.get(requests.size() - 1);
    }

    /** The bodies of the POST requests the server received on a path starting with `path`, oldest first. */
    public List<String> posted(String path) {
        List<String> bodies = new ArrayList<>();
        for (FarmServer.Request r : server.requests()) {
            if (r.method.equals("POST") && r.path.startsWith(path)) {
                bodies.add(r.body);
            }
        }
        return bodies;
    }

    /** What a person does an hour later (it may wait for the uploads it sets off). */
    public interface Later {
        void run() throws Exception;
    }

    /**
     * Runs `then` an hour and a minute from now, after the hourly clean-up has run (it confirms what stayed open to
     * changes for an hour), as the clock then stands.
     */
    public void afterTheHourlyCleanUp(UserDriver user, Later then) throws Exception {
        Clock now = JsonHelpers.clock;
        JsonHelpers.clock = new Clock() {
            @Override
            public Date now() {
                return new Date(millis());
            }

            @Override
            public long millis() {
                return now.millis() + 61 * 60_000L;
            }
        };
        try {
            OneTimeWorkRequest cleanup = new OneTimeWorkRequest.Builder(CleanupWorker.class)
                    .setInputData(new Data.Builder().putString("type", "HOURLY").build()).build();
            WorkManager.getInstance(context).enqueue(cleanup);
            user.waitFor(() -> {
                try {
                    return WorkManager.getInstance(context).getWorkInfoById(cleanup.getId()).get().getState().isFinished();
                } catch (Exception e) {
                    throw new AssertionError(e);
                }
            }, 30, "the hourly clean-up");
            then.run();
        } finally {
            JsonHelpers.clock = now;
        }
    }

    public void stop() {
        endWork();
        server.stop();
    }

    /** A Bluetooth device paired in the system's settings (bonded, the adapter on, the Bluetooth permissions granted). */
    public static BluetoothDevice pairInSettings(String address, String name) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT,
                Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice device = adapter.getRemoteDevice(address);
        shadowOf(device).setName(name);
        shadowOf(device).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Set.of(device));
        return device;
    }

    /** Cancels the app's background work and waits until no sync runs any more, so none runs on into the next test. */
    public static void endWork() {
        WorkManager work = WorkManager.getInstance(RuntimeEnvironment.getApplication());
        work.cancelAllWork();
        WorkQuery unfinished = WorkQuery.fromStates(WorkInfo.State.ENQUEUED, WorkInfo.State.RUNNING, WorkInfo.State.BLOCKED);
        try {
            for (int i = 0; i < 300 && (SyncWorker.syncing || !work.getWorkInfos(unfinished).get().isEmpty()); i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                Thread.sleep(50);
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
