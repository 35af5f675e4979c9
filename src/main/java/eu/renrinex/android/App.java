package eu.renrinex.android;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteOpenHelper;
import android.graphics.Typeface;
import android.media.AudioAttributes;
import android.media.SoundPool;
import android.os.Build;
import android.os.SystemClock;
import android.util.SparseIntArray;

import androidx.lifecycle.e0_2;

import app.renvotro.Reader;
import app.renvotro.ReaderFactory2;
import app.renvotro.ReaderRegistry;

import app.api.ApiEnvironments;
import app.api.BaseApiRequest;
import app.api.Device;

import app.applicators.ApplicatorConfiguration;

import app.base.BaseApplication;

import app.bluetooth.BluetoothHelper;

import app.common.ResponseCacheAdapter;
import app.common.SoundPlayer;

import app.db.DatabaseHelper;
import app.db.DatabaseHolder;
import app.db.DatabaseManager;
import app.db.SchemaHelper;

import app.devices.DeviceSet;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.helpers.AppHelper;

import app.icons.PrimaryTypefaceHolder;
import app.icons.SecondaryTypefaceHolder;

import app.logging.SentryLogger;

import app.model.ApiToken;

import app.parsers.ScaleParser;

import app.readers.BluetoothReaderConfiguration;
import app.readers.ReaderConfiguration;
import app.readers.TypedConfiguration;

import app.rfid.ReaderException;

import app.session.SessionManager;

import app.time.SystemClockSource;

import app.ui2.ClockWrapper;

import app.ui4.BackgroundExecutors;
import app.ui4.BackwardsCompatMigrator;
import app.ui4.NotificationHelper;
import app.ui4.PenReminderKind;
import app.ui4.ScheduledExecutor;
import app.ui4.SerialExecutor;
import app.ui4.SharedCacheHolder;

import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.GattConnection;
import ble.drugapplicator.IdalDevice;

import devices.scale.ScaleDevice;

import eu.renrinex.android.synchronization.SyncWorker;
import eu.renrinex.android.work.cleanup.CleanupWorker;

import io.sentry.A1_2;
import io.sentry.android.core.H_2;
import io.sentry.android.core.performance.f_2;
import io.sentry.android.core.performance.g_2;
import io.sentry.hints.i_2;
import io.sentry.util.l_2;

import I1.C_2;
import I1.D_2;

import J1.u_2;

import N2.H4_2;

import k1.v_2;

import l7.k_2;

import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main application class.
 */
public class App extends BaseApplication {
    public final static String VERSION = "2026.1.2";
    public final static String USER_AGENT = "Stallwise/" + VERSION + " (Android " + Build.VERSION.RELEASE + ")";

    /**
     * Startup order matters here. The logger and clock are set before anything that logs or stamps
     * time. The database helper exists before the session is restored and the migrations run.
     * Device registries are loaded before the RFID connection is reset. Start and end timings
     * bracket all of it.
     */
    @Override
    public final void onCreate() {
        // Record the start of the application creation for performance monitoring.
        final long appStartTime = SystemClock.uptimeMillis();
        f_2 appStartMetrics = f_2.b();
        g_2 applicationOnCreate = appStartMetrics.U;
        // A zero start time means none has been recorded yet, so only the first onCreate in a
        // process sets it and a later call cannot move it.
        if (applicationOnCreate.S == 0L) {
            applicationOnCreate.c(appStartTime);
            appStartMetrics.f(this);
        }

        if (A1_2.g()) {
            A1_2.b().q().setEnvironment("release-playstore");
            JsonHelpers.logger = new SentryLogger(4);
        } else {
            JsonHelpers.logger = new i_2(5);
        }
        super.onCreate();

        // Set up the NTP synchronized clock.
        List ntpHosts = i4.a_2.a;
        long requestTimeout = i4.a_2.d;
        long minWaitTime = i4.a_2.c;
        long cacheExpiration = i4.a_2.b;
        long maxResponseTime = i4.a_2.e;
        SystemClockSource localClock = new SystemClockSource(15);
        SharedPreferences kronosPreferences = getSharedPreferences("com.lyft.kronos.shared_preferences", 0);
        j4.b_2 syncResponseCache = new j4.b_2(kronosPreferences);
        k4.a_2 dnsResolver = new k4.a_2();
        k4.a_2 datagramFactory = new k4.a_2();
        l_2 sntpClient = new l_2(localClock, dnsResolver, datagramFactory);
        ResponseCacheAdapter responseCache = new ResponseCacheAdapter(syncResponseCache, 20, localClock);
        k4.f_2 sntpService = new k4.f_2(sntpClient, localClock, responseCache, ntpHosts, requestTimeout, minWaitTime, cacheExpiration, maxResponseTime);
        j4.a_2 kronosClock = new j4.a_2(sntpService, localClock);
        sntpService.d();
        JsonHelpers.clock = new ClockWrapper(14, kronosClock);
        AppHelper.currentSession = kronosClock;

        // Apply the default preference values.
        String defaultPreferencesName = v_2.b(this);
        SharedPreferences defaultValuesPreferences = getSharedPreferences("_has_set_default_values", 0);
        v_2 preferenceManager = new v_2(this);
        preferenceManager.f = defaultPreferencesName;
        preferenceManager.c = null;
        preferenceManager.f(this, 2132082693);
        defaultValuesPreferences.edit().putBoolean("_has_set_default_values", true).apply();

        // Register the time zone rules initializer once.
        if (!h4.a_2.a.getAndSet(true)) {
            h4.b_2 zoneRulesInitializer = new h4.b_2(this);
            if (k_2.a.get()) {
                throw new IllegalStateException("Already initialized");
            }
            if (!k_2.b.compareAndSet(null, zoneRulesInitializer)) {
                throw new IllegalStateException("Initializer was already set, possibly with a default during initialization");
            }
        }

        SchemaHelper[] schemas = PenReminderKind.cleanupTasks;
        DatabaseManager databaseManager = DatabaseHolder.INSTANCE.manager;
        // Setup runs under the shared lock so concurrent callers create a single helper. A
        // repeated call with the same database name and context is only logged, while a different
        // name or context throws.
        synchronized (DatabaseManager.lock) {
            SQLiteOpenHelper openHelper = databaseManager.helper;
            if (openHelper == null) {
                Context applicationContext = getApplicationContext();
                databaseManager.helper = new DatabaseHelper(applicationContext, schemas);
            } else {
                if (!"leeo_v2".equals(openHelper.getDatabaseName()) || !Objects.equals(getApplicationContext(), databaseManager.helper.context)) {
                    throw new IllegalStateException("DbManager is already initialized");
                }
                H_2.c("DbManager", "DbManager#initialize error: already initialized");
            }
        }

        SessionManager session = PenReminderKind.session;
        session.initialize(this, 12);
        SessionManager.apply(session.restore(this));

        // A fresh install reads 0, so every migration step and the device info update run. Both
        // migrators receive the value read here, before anything below raises it.
        int lastVersionCode = getSharedPreferences(v_2.b(this), 0).getInt("LastVersionCode", 0);
        PenReminderKind.runBackwardsCompat(new BackwardsCompatMigrator(this, 1), lastVersionCode);
        PenReminderKind.runBackwardsCompat(new BackwardsCompatMigrator(this, 0), lastVersionCode);
        // Installs upgrading from a code below 2013 send their device info once. The stored code
        // is raised to 2013 even without a token, so this block does not run again.
        if (lastVersionCode < 2013) {
            // Update device info.
            ApiToken token = session.getCurrentToken(this);
            if (token != null) {
                Device device = Device.fromContext(this);
                JSONObject apiToken = new JSONObject();
                JsonHelpers.put(apiToken, "version", VERSION);
                JsonHelpers.put(apiToken, "device", device.toJson());
                JSONObject data = new JSONObject();
                JsonHelpers.put(data, "api_token", apiToken);
                e0_2.w(data, e0_2.f("type", "leeo/v2/updateDeviceInfo", token), "data");
            }
            getSharedPreferences(v_2.b(this), 0).edit().putInt("LastVersionCode", 2013).apply();
        }

        // Load the sounds.
        SoundPlayer soundPlayer = SharedCacheHolder.INSTANCE.player;
        AudioAttributes.Builder audioAttributes = new AudioAttributes.Builder().setUsage(5).setContentType(4)
                .setLegacyStreamType(5);
        // With a single stream, starting a sound can cut off the one still playing.
        soundPlayer.soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(audioAttributes.build()).build();
        SparseIntArray soundIds = new SparseIntArray();
        soundPlayer.soundIds = soundIds;
        // The keys are the sound indexes the player looks up; the last argument of load is the
        // priority.
        soundIds.put(0, ((SoundPool) soundPlayer.soundPool).load(this, 2131820546, 1));
        ((SparseIntArray) soundPlayer.soundIds).put(1, ((SoundPool) soundPlayer.soundPool).load(this, 2131820552, 1));
        ((SparseIntArray) soundPlayer.soundIds).put(2, ((SoundPool) soundPlayer.soundPool).load(this, 2131820549, 1));
        ((SparseIntArray) soundPlayer.soundIds).put(3, ((SoundPool) soundPlayer.soundPool).load(this, 2131820550, 2));
        ((SparseIntArray) soundPlayer.soundIds).put(4, ((SoundPool) soundPlayer.soundPool).load(this, 2131820554, 3));
        ((SparseIntArray) soundPlayer.soundIds).put(6, ((SoundPool) soundPlayer.soundPool).load(this, 2131820548, 3));
        ((SparseIntArray) soundPlayer.soundIds).put(5, ((SoundPool) soundPlayer.soundPool).load(this, 2131820551, 3));
        ((SparseIntArray) soundPlayer.soundIds).put(6, ((SoundPool) soundPlayer.soundPool).load(this, 2131820544, 4));
        ((SparseIntArray) soundPlayer.soundIds).put(7, ((SoundPool) soundPlayer.soundPool).load(this, 2131820545, 4));

        // Initialize typefaces.
        Typeface robotoTypeface = Typeface.createFromAsset(getAssets(), "fonts/roboto-thin.ttf");
        // A null typeface is only logged and is still stored in the holder.
        if (robotoTypeface == null) {
            H_2.c("Roboto", "Font asset cannot be found.");
        }
        SecondaryTypefaceHolder.INSTANCE.store.typeface = robotoTypeface;
        PrimaryTypefaceHolder.INSTANCE.store.typeface = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");

        // Load up the active reader.
        DeviceSet readerDevices = ReaderRegistry.devices;
        readerDevices.load(this);
        // When the stored current reader cannot be created, the reader kept by older versions is
        // restored first. After that the first configuration that yields a reader is made active.
        if ((ReaderRegistry.current = ReaderRegistry.createReader(this, (ReaderConfiguration) readerDevices.current)) == null) {
            // Restore the reader stored by older versions.
            SharedPreferences rfidPreferences = getSharedPreferences("nl.leeo.prefs_rfid", 0);
            String readerType = rfidPreferences.getString("Type", null);
            Reader legacyReader = null;
            if (readerType != null) {
                ReaderFactory2 factory = (ReaderFactory2) ReaderRegistry.factories.get(readerType);
                if (factory != null) {
                    int connectionType = factory.getConnectionType();
                    // Type 2 entries also need a Bluetooth adapter, the connect permission and a
                    // stored address; type 1 entries need only the factory type.
                    if (connectionType == 1) {
                        String type = factory.getType();
                        legacyReader = factory.create(this, new TypedConfiguration(type));
                    } else if (connectionType == 2) {
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        if (defaultAdapter != null && BluetoothHelper.hasConnectPermission(this)) {
                            String bluetoothAddress = rfidPreferences.getString("BluetoothAddress", null);
                            boolean restored = false;
                            if (!StringUtils.isNullOrEmpty(bluetoothAddress)) {
                                try {
                                    BluetoothDevice remoteDevice = defaultAdapter.getRemoteDevice(bluetoothAddress);
                                    String type = factory.getType();
                                    BluetoothReaderConfiguration configuration = new BluetoothReaderConfiguration(remoteDevice, type);
                                    // A device already claimed by another configuration is not
                                    // restored twice.
                                    if (!ReaderRegistry.isInUse(this, configuration)) {
                                        legacyReader = factory.create(this, configuration);
                                        restored = true;
                                    }
                                } catch (IllegalArgumentException e) {
                                    H_2.d(readerType, "Could not create BluetoothDevice", e);
                                }
                            }
                            // Legacy settings are cleared only when a Bluetooth restore was
                            // attempted and failed. Without an adapter or permission they are
                            // kept, so a later start can retry.
                            if (!restored) {
                                rfidPreferences.edit().clear().apply();
                            }
                        }
                    }
                }
            }
            // setActiveReader is called only when some configuration yields a reader. Otherwise
            // current stays the legacy reader, or null.
            ReaderRegistry.current = legacyReader;
            Iterator iterator = ReaderRegistry.getConfigurations(this).iterator();
            Reader availableReader = null;
            while (iterator.hasNext()) {
                availableReader = ReaderRegistry.createReader(this, (ReaderConfiguration) iterator.next());
                if (availableReader != null) {
                    break;
                }
            }
            if (availableReader != null) {
                ReaderRegistry.setActiveReader(availableReader);
            }
        }

        // Load up the active scale.
        DeviceSet scaleDevices = ScaleManager.devices;
        scaleDevices.load(this);
        // Legacy scale settings are read only while no scales are stored, so the migration
        // effectively happens once. The old settings are cleared afterwards even if nothing could
        // be parsed.
        if (((HashSet) scaleDevices.all).isEmpty()) {
            // Restore the scales stored by older versions.
            SharedPreferences scalePreferences = getSharedPreferences("nl.leeo.prefs_scale", 0);
            if (scalePreferences.contains("current_scale")) {
                String currentScale = scalePreferences.getString("current_scale", null);
                scaleDevices.setCurrent(currentScale == null ? null : ScaleParser.parse(currentScale));
                HashSet allScales = (HashSet) scaleDevices.all;
                Set<String> storedScales = scalePreferences.getStringSet("all_scales", null);
                boolean changed = false;
                if (storedScales != null) {
                    for (String storedScale : storedScales) {
                        ScaleDevice scaleDevice = ScaleParser.parse(storedScale);
                        // Entries that parse to null are skipped and duplicates do not count as
                        // changes, so save runs only when at least one scale was added.
                        if (scaleDevice != null && allScales.add(scaleDevice)) {
                            changed = true;
                        }
                    }
                }
                if (changed) {
                    scaleDevices.save();
                }
                scalePreferences.edit().clear().apply();
            }
        }
        // When the stored current scale cannot be created, the first configuration that yields a
        // scale becomes active; if none does, current stays null.
        if ((ScaleManager.current = ScaleManager.createScale(this, (ScaleDevice) scaleDevices.current)) == null) {
            Iterator iterator = ScaleManager.getConfigurations(this).iterator();
            ScaleReader availableScale = null;
            while (iterator.hasNext()) {
                availableScale = ScaleManager.createScale(this, (ScaleDevice) iterator.next());
                if (availableScale != null) {
                    break;
                }
            }
            if (availableScale != null) {
                ScaleManager.setActiveScale(availableScale);
            }
        }

        // Load up the active applicator.
        DeviceSet applicatorDevices = ApplicatorRegistry.devices;
        applicatorDevices.load(this);
        // Legacy applicators are read only while none are stored. Invalid JSON and configurations
        // that throw while being built are both treated as unreadable and skipped.
        if (((HashSet) applicatorDevices.all).isEmpty()) {
            // Restore the applicators stored by older versions.
            SharedPreferences applicatorPreferences = getSharedPreferences("nl.leeo.prefs_drug_applicator", 0);
            if (applicatorPreferences.contains("drug_applicator")) {
                String currentApplicator = applicatorPreferences.getString("drug_applicator", null);
                ApplicatorConfiguration currentConfiguration = null;
                if (currentApplicator != null) {
                    try {
                        JSONObject json = new JSONObject(currentApplicator);
                        try {
                            currentConfiguration = new ApplicatorConfiguration(json);
                        } catch (RuntimeException e) {
                            // An unreadable entry is skipped.
                        }
                    } catch (JSONException e) {
                        // An unreadable entry is skipped.
                    }
                }
                applicatorDevices.setCurrent(currentConfiguration);
                HashSet allApplicators = (HashSet) applicatorDevices.all;
                Set<String> storedApplicators = applicatorPreferences.getStringSet("all_drug_applicators", null);
                boolean changed = false;
                if (storedApplicators != null) {
                    for (String storedApplicator : storedApplicators) {
                        ApplicatorConfiguration configuration = null;
                        try {
                            JSONObject json = new JSONObject(storedApplicator);
                            try {
                                configuration = new ApplicatorConfiguration(json);
                            } catch (RuntimeException e) {
                                // An unreadable entry is skipped.
                            }
                        } catch (JSONException e) {
                            // An unreadable entry is skipped.
                        }
                        // Only newly added configurations mark the set as changed.
                        if (configuration != null && allApplicators.add(configuration)) {
                            changed = true;
                        }
                    }
                }
                if (changed) {
                    applicatorDevices.save();
                }
                applicatorPreferences.edit().clear().apply();
            }
        }
        // When the stored applicator cannot be created, any applicator that can be found is made
        // active instead.
        if ((ApplicatorRegistry.current = ApplicatorRegistry.createApplicator(this, (ApplicatorConfiguration) applicatorDevices.current)) == null) {
            IdalDevice applicator = ApplicatorRegistry.findApplicator(this);
            if (applicator != null) {
                ApplicatorRegistry.setActiveApplicator(applicator);
            }
        }

        // Without the connect permission the reader is left as it is. Failures are only logged so
        // that startup continues.
        if (BluetoothHelper.hasConnectPermission(this)) {
            // Start with a new connection.
            Reader reader = ReaderRegistry.getReader(this);
            if (reader != null) {
                try {
                    reader.setConnected(false);
                } catch (IOException | ReaderException | SecurityException e) {
                    H_2.d("App", "Could not start RFID connection", e);
                }
            }
        }

        // Set API type
        BaseApiRequest.environment = ApiEnvironments.defaultEnvironment;

        // Start the synchronization.
        Class syncWorkerClass = SyncWorker.class;
        A4.e synchronizeBuilder = (C_2) new C_2(syncWorkerClass, 15L, TimeUnit.MINUTES).b("Synchronization");
        LinkedHashSet contentUriTriggers = new LinkedHashSet<>();
        S1.h networkRequest = new S1.h(null);
        Set triggers = Build.VERSION.SDK_INT >= 24 ? E5.l_2.Q(contentUriTriggers) : E5.w_2.Q;
        I1.d_2 constraints = new I1.d_2(networkRequest, 2, false, false, false, false, -1L, -1L, triggers);
        ((R1.r_2) synchronizeBuilder.b).j = constraints;
        D_2 synchronize = (D_2) synchronizeBuilder.e();
        u_2.g(this).e("eu.renrinex.android.work.PERIODIC_SYNCHRONIZATION", synchronize);

        // Start the hourly cleanup.
        A4.e hourlyBuilder = new C_2(CleanupWorker.class, 1L, TimeUnit.HOURS);
        LinkedHashMap hourlyInput = new LinkedHashMap<>();
        hourlyInput.put("type", "HOURLY");
        I1.j_2 hourlyData = new I1.j_2(hourlyInput);
        H4_2.b(hourlyData);
        ((R1.r_2) hourlyBuilder.b).e = hourlyData;
        D_2 hourlyCleanup = (D_2) ((C_2) ((C_2) hourlyBuilder.b("cleanup")).l(1L, TimeUnit.HOURS)).e();
        u_2.g(this).e("eu.renrinex.android.work.HOURLY_CLEANUP", hourlyCleanup);

        // Start the weekly cleanup.
        A4.e weeklyBuilder = new C_2(CleanupWorker.class, 7L, TimeUnit.DAYS);
        LinkedHashMap weeklyInput = new LinkedHashMap<>();
        weeklyInput.put("type", "WEEKLY");
        I1.j_2 weeklyData = new I1.j_2(weeklyInput);
        H4_2.b(weeklyData);
        ((R1.r_2) weeklyBuilder.b).e = weeklyData;
        D_2 weeklyCleanup = (D_2) ((C_2) ((C_2) weeklyBuilder.b("cleanup")).l(7L, TimeUnit.DAYS)).e();
        u_2.g(this).e("eu.renrinex.android.work.WEEKLY_CLEANUP", weeklyCleanup);

        // Zero means no date has been stored yet, so the first start only stores one. Later starts
        // act only when the stored date lies before the start of next month. This method does not
        // update the stored date afterwards.
        long weeklyCleanupPlannedAt = getSharedPreferences(v_2.b(this), 0).getLong("NEXT_WEEKLY_CLEANUP_PLANNED_AT", 0L);
        if (weeklyCleanupPlannedAt == 0L) {
            getSharedPreferences(v_2.b(this), 0).edit()
                    .putLong("NEXT_WEEKLY_CLEANUP_PLANNED_AT", JsonHelpers.futureDate(8, 7).getTime())
                    .apply();
        } else if (weeklyCleanupPlannedAt < JsonHelpers.startOfNextMonth().getTime()) {
            u_2.g(this).a(weeklyCleanup);
        }

        NotificationHelper.showWorkNotification(this);

        NotificationHelper.showSyncStatus(this);

        // Record the end of the application creation.
        long appCreatedTime = SystemClock.uptimeMillis();
        f_2 appCreatedMetrics = f_2.b();
        // Only the first completed onCreate sets the end time. For this class the span is named
        // "eu.renrinex.android.App.onCreate".
        if (appCreatedMetrics.U.T == 0L) {
            String description = getClass().getName().concat(".onCreate");
            g_2 onCreateSpan = appCreatedMetrics.U;
            onCreateSpan.Q = description;
            onCreateSpan.T = appCreatedTime;
        }
    }

    /**
     * The platform calls onTerminate only in emulated process environments, so this cleanup does
     * not run when a device kills the process. Executors are shut down before devices are closed,
     * and the parent runs last.
     */
    @Override
    public final void onTerminate() {
        PenReminderKind.shutdownExecutor(BackgroundExecutors.INSTANCE.executor);
        PenReminderKind.shutdownExecutor(SerialExecutor.INSTANCE.executor);
        PenReminderKind.shutdownExecutor(ScheduledExecutor.INSTANCE.executor);

        Reader reader = ReaderRegistry.getReader(this);
        if (reader != null) {
            reader.close();
        }
        ScaleReader scale = ScaleManager.getScale(this);
        if (scale != null) {
            scale.disconnect();
        }
        GattConnection applicator = ApplicatorRegistry.getApplicator(this);
        if (applicator != null) {
            applicator.onDisconnected();
        }

        ((SoundPool) SharedCacheHolder.INSTANCE.player.soundPool).release();

        // Stop the NTP synchronization.
        j4.a_2 session = AppHelper.currentSession;
        // Null when onCreate stopped before the clock was created. The state is set to STOPPED
        // before the executor is shut down.
        if (session != null) {
            k4.f_2 sntpService = session.a;
            sntpService.b();
            sntpService.a.set(k4.c_2.STOPPED);
            sntpService.c.shutdown();
        }

        super.onTerminate();
    }
}
