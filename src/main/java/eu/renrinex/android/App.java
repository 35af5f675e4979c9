/*
 * Brings up process-wide services when the application is created and releases them on
 * termination. onCreate works in a fixed order: start-up timing and logging, an NTP-synchronized
 * clock, default preferences and time-zone rules, the database helper, session checks and version
 * migrations, the sound pool and typefaces. It then restores the RFID reader, the scale and the
 * applicator, each from its device store, else from older preference files, else from the first
 * usable known or bonded device. After that it connects the reader, sets the API base URL,
 * schedules synchronization and cleanup work with WorkManager and closes the start-up timing span.
 * Most results are written into static fields of shared holders and registries that other code
 * reads later. onTerminate shuts down the shared executors, disconnects the devices, releases the
 * sound pool and stops the clock.
 */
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
import app.renvotro.ReaderProvider;
import app.renvotro.ReaderRegistry;

import app.api.ApiEnvironments;
import app.api.BaseApiRequest;
import app.api.Device;

import app.connection.BluetoothConnection;

import app.base.BaseApplication;

import app.bluetooth.BluetoothHelper;

import app.common.SoundPlayer;

import app.db.DatabaseHelper;
import app.db.DatabaseHolder;
import app.db.DatabaseManager;
import app.db.SchemaMigration;

import store.DeviceSet;

import app.farm.util.JsonHelpers;
import app.farm.util.StringUtils;

import app.helpers.AppHelper;
import com.jakewharton.threetenabp.AndroidThreeTen;
import com.lyft.kronos.AndroidClockFactory;
import com.lyft.kronos.DefaultParam;
import com.lyft.kronos.KronosClock;
import com.lyft.kronos.internal.KronosClockImpl;

import app.icons.PrimaryTypefaceHolder;
import app.icons.SecondaryTypefaceHolder;

import app.logging.SentryLogger;

import app.model.ApiToken;

import app.parsers.ScaleParser;

import config.DeviceConfiguration;
import config.NamedConfiguration;
import config.ReaderConfiguration;

import app.databinding.adapters.ReaderException;

import app.core.UserSession;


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

import io.sentry.Sentry;
import io.sentry.android.core.SentryLogcatAdapter;
import io.sentry.android.core.performance.AppStartMetrics;
import io.sentry.android.core.performance.TimeSpan;
import io.sentry.hints.i_2;
import io.sentry.util.l_2;




import androidx.preference.PreferenceManager;


import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

import java.io.IOException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import androidx.work.Constraints;
import androidx.work.Data;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.NetworkType;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Main application class.
 */
public class App extends BaseApplication {
    /**
     * The same string is used for the displayed version, for the user agent and for the "version"
     * field of the device-info payload sent in onCreate.
     */
    public final static String VERSION = "2026.1.2";
    /** The version shown in the settings screen. */
    public final static String versionName = VERSION;
    /**
     * Built once, when the class loads, from VERSION and the platform release; on Android 14, for
     * example, it ends in "/2026.1.2 (Android 14)".
     */
    public final static String USER_AGENT = "Stallwise/" + VERSION + " (Android " + Build.VERSION.RELEASE + ")";

    /**
     * Runs on the main thread before any component is created, so every step here adds to start-up
     * time, which is measured from the first line to the last.
     */
    @Override
    public final void onCreate() {
        // Record the start of the application creation for performance monitoring.
        final long appStartTime = SystemClock.uptimeMillis();
        AppStartMetrics appStartMetrics = AppStartMetrics.getInstance();
        TimeSpan applicationOnCreate = appStartMetrics.getApplicationOnCreateTimeSpan();
        // The start is recorded only when no earlier hook has started the span, so an existing
        // start time is not overwritten and the lifecycle callbacks are not registered a second
        // time from here.
        if (applicationOnCreate.hasNotStarted()) {
            applicationOnCreate.setStartedAt(appStartTime);
            appStartMetrics.registerLifecycleCallbacks(this);
        }

        // The logger used through JsonHelpers is chosen before super.onCreate runs, so it is
        // already in place for the base class; when Sentry is enabled, every event also gets a
        // fixed environment tag.
        if (Sentry.isEnabled()) {
            Sentry.getCurrentScopes().getOptions().setEnvironment("release-playstore");
            JsonHelpers.logger = new SentryLogger(4);
        } else {
            JsonHelpers.logger = new i_2(5);
        }
        super.onCreate();

        // Set up the NTP synchronized clock.
        KronosClock kronosClock = AndroidClockFactory.createKronosClock(this, null, DefaultParam.INSTANCE.getNTP_HOSTS(), DefaultParam.INSTANCE.getTIMEOUT_MS(), DefaultParam.INSTANCE.getMIN_WAIT_TIME_BETWEEN_SYNC_MS(), DefaultParam.INSTANCE.getCACHE_EXPIRATION_MS(), DefaultParam.INSTANCE.getMAX_NTP_RESPONSE_TIME_MS());
        // Synchronization starts without blocking start-up, so the first NTP answer may arrive
        // after later steps have run.
        kronosClock.syncInBackground();
        JsonHelpers.clock = new ClockWrapper(14, kronosClock);
        // Kept so that onTerminate can shut the clock down; the cast assumes the factory returns
        // this implementation class.
        AppHelper.currentSession = (KronosClockImpl) kronosClock;

        // Apply the default preference values.
        PreferenceManager.setDefaultValues(this, R.xml.preferences, true);

        // Register the time zone rules initializer once.
        AndroidThreeTen.init(this);

        SchemaMigration[] schemas = PenReminderKind.migrations;
        DatabaseManager databaseManager = DatabaseHolder.INSTANCE.manager;
        // Setup happens under the manager's lock. A second call with the same database name and
        // context only logs an error, while a different name or context throws
        // IllegalStateException and aborts the rest of onCreate.
        synchronized (DatabaseManager.LOCK) {
            SQLiteOpenHelper openHelper = databaseManager.helper;
            if (openHelper == null) {
                Context applicationContext = getApplicationContext();
                databaseManager.helper = new DatabaseHelper(applicationContext, schemas);
            } else {
                if (!"leeo_v2".equals(openHelper.getDatabaseName()) || !Objects.equals(getApplicationContext(), databaseManager.helper.context)) {
                    throw new IllegalStateException("DbManager is already initialized");
                }
                SentryLogcatAdapter.e("DbManager", "DbManager#initialize error: already initialized");
            }
        }

        UserSession session = PenReminderKind.session;
        session.checkTokenExpiry(this, 12);
        UserSession.setSentryUser(session.getCurrentUser(this));

        // A missing key reads as 0, so a fresh install also takes the pre-2013 branch below.
        int lastVersionCode = PreferenceManager.getDefaultSharedPreferences(this).getInt("LastVersionCode", 0);
        // Both migrators receive the code that was read before either of them runs, so the second
        // does not see any change the first makes to LastVersionCode.
        PenReminderKind.runBackwardsCompat(new BackwardsCompatMigrator(this, 1), lastVersionCode);
        PenReminderKind.runBackwardsCompat(new BackwardsCompatMigrator(this, 0), lastVersionCode);
        // The branch runs once: afterwards the stored code is 2013. A stored 0 or 2012 enters it,
        // while 2013 or higher skips it. The code is written even when there is no token, so a
        // device without a session never sends this update later.
        if (lastVersionCode < 2013) {
            // Update device info.
            ApiToken token = session.getCurrentToken(this);
            if (token != null) {
                Device device = Device.fromContext(this);
                JSONObject apiToken = new JSONObject();
                JsonHelpers.put(apiToken, "version", VERSION);
                JsonHelpers.put(apiToken, "device", device.toJson());
                // The payload has the shape {"api_token": {"version": VERSION, "device": device
                // JSON}} and is placed under "data" in the request.
                JSONObject data = new JSONObject();
                JsonHelpers.put(data, "api_token", apiToken);
                e0_2.w(data, e0_2.f("type", "leeo/v2/updateDeviceInfo", token), "data");
            }
            PreferenceManager.getDefaultSharedPreferences(this).edit().putInt("LastVersionCode", 2013).apply();
        }

        // Load the sounds.
        SoundPlayer soundPlayer = SharedCacheHolder.INSTANCE.player;
        AudioAttributes.Builder audioAttributes = new AudioAttributes.Builder().setUsage(5).setContentType(4)
                .setLegacyStreamType(5);
        // With a single stream, only one of these sounds plays at a time.
        soundPlayer.soundPool = new SoundPool.Builder().setMaxStreams(1).setAudioAttributes(audioAttributes.build()).build();
        SparseIntArray soundIds = new SparseIntArray();
        soundPlayer.soundIds = soundIds;
        // Each key maps a sound kind to the id returned by load; SoundPool loads asynchronously,
        // so a sound played before its load completes may stay silent.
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
        // A null typeface is only logged, and it is still stored in the holder below, so code that
        // reads the holder must handle null.
        if (robotoTypeface == null) {
            SentryLogcatAdapter.e("Roboto", "Font asset cannot be found.");
        }
        SecondaryTypefaceHolder.INSTANCE.store.typeface = robotoTypeface;
        PrimaryTypefaceHolder.INSTANCE.store.typeface = Typeface.createFromAsset(getAssets(), "fonts/fontawesome-webfont.ttf");

        // Load up the active reader.
        DeviceSet readerDevices = ReaderRegistry.devices;
        readerDevices.load(this);
        // The stored current reader is tried first; the legacy and fallback path below runs only
        // when createReader yields null.
        if ((ReaderRegistry.activeReader = ReaderRegistry.createReader(this, (ReaderConfiguration) readerDevices.current)) == null) {
            // Restore the reader stored by older versions.
            SharedPreferences rfidPreferences = getSharedPreferences("nl.leeo.prefs_rfid", 0);
            // The old "Type" key selects a factory from readerFactories; an unknown or absent type
            // leaves legacyReader null.
            String readerType = rfidPreferences.getString("Type", null);
            Reader legacyReader = null;
            if (readerType != null) {
                ReaderProvider factory = (ReaderProvider) ReaderRegistry.readerFactories.get(readerType);
                if (factory != null) {
                    // Connection type 1 needs only the type name, and type 2 needs a stored
                    // Bluetooth address; any other value leaves legacyReader null.
                    int connectionType = factory.getConnectionType();
                    if (connectionType == 1) {
                        String type = factory.getType();
                        legacyReader = factory.createReader(this, new NamedConfiguration(type));
                    } else if (connectionType == 2) {
                        BluetoothAdapter defaultAdapter = BluetoothAdapter.getDefaultAdapter();
                        // Without an adapter or the connect permission, the old preferences are
                        // left as they are, so the restore can be tried again on a later start.
                        if (defaultAdapter != null && BluetoothHelper.hasConnectPermission(this)) {
                            String bluetoothAddress = rfidPreferences.getString("BluetoothAddress", null);
                            boolean restored = false;
                            if (!StringUtils.isNullOrEmpty(bluetoothAddress)) {
                                try {
                                    BluetoothDevice remoteDevice = defaultAdapter.getRemoteDevice(bluetoothAddress);
                                    String type = factory.getType();
                                    DeviceConfiguration configuration = new DeviceConfiguration(remoteDevice, type);
                                    // A device that is already in use is not restored, and
                                    // restored stays false, so the old entry is cleared below.
                                    if (!ReaderRegistry.isInUse(this, configuration)) {
                                        legacyReader = factory.createReader(this, configuration);
                                        restored = true;
                                    }
                                } catch (IllegalArgumentException e) {
                                    SentryLogcatAdapter.e(readerType, "Could not create BluetoothDevice", e);
                                }
                            }
                            // The old entry is cleared only when a Bluetooth restore did not
                            // happen; after a successful restore it is kept.
                            if (!restored) {
                                rfidPreferences.edit().clear().apply();
                            }
                        }
                    }
                }
            }
            // The legacy reader is assigned directly, but the loop below can still replace it: the
            // first known configuration that yields a reader is made active through
            // setActiveReader.
            ReaderRegistry.activeReader = legacyReader;
            Iterator iterator = ReaderRegistry.loadDevices(this).iterator();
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
        DeviceSet scaleDevices = ScaleManager.deviceStore;
        scaleDevices.load(this);
        // Old preferences are imported only while the new store holds no scales.
        if (scaleDevices.devices.isEmpty()) {
            // Restore the scales stored by older versions.
            SharedPreferences scalePreferences = getSharedPreferences("nl.leeo.prefs_scale", 0);
            if (scalePreferences.contains("current_scale")) {
                String currentScale = scalePreferences.getString("current_scale", null);
                // The old current scale is selected before the full list is merged; a null stored
                // value selects null.
                scaleDevices.select(currentScale == null ? null : ScaleParser.parse(currentScale));
                HashSet allScales = scaleDevices.devices;
                Set<String> storedScales = scalePreferences.getStringSet("all_scales", null);
                boolean changed = false;
                if (storedScales != null) {
                    for (String storedScale : storedScales) {
                        ScaleDevice scaleDevice = ScaleParser.parse(storedScale);
                        // Unparseable entries (null) and scales already in the set are skipped,
                        // because HashSet.add returns false for duplicates; save runs only when at
                        // least one new scale was added.
                        if (scaleDevice != null && allScales.add(scaleDevice)) {
                            changed = true;
                        }
                    }
                }
                if (changed) {
                    scaleDevices.save();
                }
                // The old file is cleared even when nothing was added, so it is not imported
                // again.
                scalePreferences.edit().clear().apply();
            }
        }
        // The same fallback as for readers: the stored current scale first, then the first known
        // device that yields a reader.
        if ((ScaleManager.activeReader = ScaleManager.createReader(this, (ScaleDevice) scaleDevices.current)) == null) {
            Iterator iterator = ScaleManager.getKnownDevices(this).iterator();
            ScaleReader availableScale = null;
            while (iterator.hasNext()) {
                availableScale = ScaleManager.createReader(this, (ScaleDevice) iterator.next());
                if (availableScale != null) {
                    break;
                }
            }
            if (availableScale != null) {
                ScaleManager.setActiveReader(availableScale);
            }
        }

        // Load up the active applicator.
        DeviceSet applicatorDevices = ApplicatorRegistry.deviceStore;
        applicatorDevices.load(this);
        // Applicators follow the scale import pattern, but each entry is JSON describing a
        // Bluetooth connection.
        if (applicatorDevices.devices.isEmpty()) {
            // Restore the applicators stored by older versions.
            SharedPreferences applicatorPreferences = getSharedPreferences("nl.leeo.prefs_drug_applicator", 0);
            if (applicatorPreferences.contains("drug_applicator")) {
                String currentApplicator = applicatorPreferences.getString("drug_applicator", null);
                BluetoothConnection currentConfiguration = null;
                if (currentApplicator != null) {
                    // Invalid JSON and a RuntimeException from the constructor both leave the
                    // configuration null, so a corrupt entry selects nothing instead of aborting
                    // start-up.
                    try {
                        JSONObject json = new JSONObject(currentApplicator);
                        try {
                            currentConfiguration = new BluetoothConnection(json);
                        } catch (RuntimeException e) {
                            // An unreadable entry is skipped.
                        }
                    } catch (JSONException e) {
                        // An unreadable entry is skipped.
                    }
                }
                applicatorDevices.select(currentConfiguration);
                HashSet allApplicators = applicatorDevices.devices;
                Set<String> storedApplicators = applicatorPreferences.getStringSet("all_drug_applicators", null);
                boolean changed = false;
                if (storedApplicators != null) {
                    for (String storedApplicator : storedApplicators) {
                        BluetoothConnection configuration = null;
                        try {
                            JSONObject json = new JSONObject(storedApplicator);
                            try {
                                configuration = new BluetoothConnection(json);
                            } catch (RuntimeException e) {
                                // An unreadable entry is skipped.
                            }
                        } catch (JSONException e) {
                            // An unreadable entry is skipped.
                        }
                        // Only parsed entries that are not yet in the set count as changes.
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
        // When the stored applicator yields nothing, a bonded device returned by
        // findBondedApplicator becomes current.
        if ((ApplicatorRegistry.current = ApplicatorRegistry.createApplicator(this, (BluetoothConnection) applicatorDevices.current)) == null) {
            IdalDevice applicator = ApplicatorRegistry.findBondedApplicator(this);
            if (applicator != null) {
                ApplicatorRegistry.setCurrent(applicator);
            }
        }

        // A connection is attempted only with the Bluetooth connect permission; IO, reader and
        // security failures are logged, and start-up continues without a connection.
        if (BluetoothHelper.hasConnectPermission(this)) {
            // Start with a new connection.
            Reader reader = ReaderRegistry.getActiveReader(this);
            if (reader != null) {
                try {
                    reader.connect(false);
                } catch (IOException | ReaderException | SecurityException e) {
                    SentryLogcatAdapter.e("App", "Could not start RFID connection", e);
                }
            }
        }

        // Set API type
        BaseApiRequest.baseUrl = ApiEnvironments.defaultEnvironment;

        // Start the synchronization.
        Constraints constraints = new Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build();
        // Runs every 15 minutes, the shortest period WorkManager accepts, and only while a network
        // connection is available.
        PeriodicWorkRequest synchronize = new PeriodicWorkRequest.Builder(SyncWorker.class, 15L, TimeUnit.MINUTES)
                .addTag("Synchronization")
                .setConstraints(constraints)
                .build();
        // KEEP leaves an already scheduled job with this name untouched, so restarting the app
        // does not reset its timing.
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("eu.renrinex.android.work.PERIODIC_SYNCHRONIZATION", ExistingPeriodicWorkPolicy.KEEP, synchronize);

        // Start the hourly cleanup.
        Data hourlyData = new Data.Builder().putString("type", "HOURLY").build();
        // Because the initial delay equals the period, the first cleanup runs about an hour after
        // it is first scheduled, not at start-up.
        PeriodicWorkRequest hourlyCleanup = new PeriodicWorkRequest.Builder(CleanupWorker.class, 1L, TimeUnit.HOURS)
                .setInputData(hourlyData)
                .addTag("cleanup")
                .setInitialDelay(1L, TimeUnit.HOURS)
                .build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("eu.renrinex.android.work.HOURLY_CLEANUP", ExistingPeriodicWorkPolicy.KEEP, hourlyCleanup);

        // Start the weekly cleanup.
        Data weeklyData = new Data.Builder().putString("type", "WEEKLY").build();
        // Same pattern as the hourly cleanup: the "WEEKLY" input selects the cleanup type, and the
        // first run comes seven days after scheduling.
        PeriodicWorkRequest weeklyCleanup = new PeriodicWorkRequest.Builder(CleanupWorker.class, 7L, TimeUnit.DAYS)
                .setInputData(weeklyData)
                .addTag("cleanup")
                .setInitialDelay(7L, TimeUnit.DAYS)
                .build();
        WorkManager.getInstance(this).enqueueUniquePeriodicWork("eu.renrinex.android.work.WEEKLY_CLEANUP", ExistingPeriodicWorkPolicy.KEEP, weeklyCleanup);

        long weeklyCleanupPlannedAt = PreferenceManager.getDefaultSharedPreferences(this).getLong("NEXT_WEEKLY_CLEANUP_PLANNED_AT", 0L);
        // A stored value of 0 means no plan has been recorded yet, so the date from futureDate(8,
        // 7) is saved. Otherwise, when the stored time lies before the start of next month, the
        // weekly work is enqueued again with KEEP.
        if (weeklyCleanupPlannedAt == 0L) {
            PreferenceManager.getDefaultSharedPreferences(this).edit()
                    .putLong("NEXT_WEEKLY_CLEANUP_PLANNED_AT", JsonHelpers.futureDate(8, 7).getTime())
                    .apply();
        } else if (weeklyCleanupPlannedAt < JsonHelpers.startOfNextMonth().getTime()) {
            WorkManager.getInstance(this).enqueueUniquePeriodicWork("eu.renrinex.android.work.WEEKLY_CLEANUP", ExistingPeriodicWorkPolicy.KEEP, weeklyCleanup);
        }

        // Notifications are refreshed on every start, after all work has been enqueued.
        NotificationHelper.showWorkNotification(this);

        NotificationHelper.showSyncStatus(this);

        // Record the end of the application creation.
        long appCreatedTime = SystemClock.uptimeMillis();
        AppStartMetrics appCreatedMetrics = AppStartMetrics.getInstance();
        // Only the first completed onCreate sets the end time. For this class the span is named
        // "eu.renrinex.android.App.onCreate".
        if (appCreatedMetrics.getApplicationOnCreateTimeSpan().hasNotStopped()) {
            String description = getClass().getName().concat(".onCreate");
            TimeSpan onCreateSpan = appCreatedMetrics.getApplicationOnCreateTimeSpan();
            onCreateSpan.setDescription(description);
            onCreateSpan.setStoppedAt(appCreatedTime);
        }
    }

    /**
     * The platform calls this only in emulated process environments; on real devices the process
     * is ended without it.
     */
    @Override
    public final void onTerminate() {
        PenReminderKind.shutdownExecutor(BackgroundExecutors.INSTANCE.executor);
        PenReminderKind.shutdownExecutor(SerialExecutor.INSTANCE.executor);
        PenReminderKind.shutdownExecutor(ScheduledExecutor.INSTANCE.executor);

        // Each device is fetched through its registry and disconnected only if one is present.
        Reader reader = ReaderRegistry.getActiveReader(this);
        if (reader != null) {
            reader.disconnect();
        }
        ScaleReader scale = ScaleManager.getActiveReader(this);
        if (scale != null) {
            scale.disconnect();
        }
        GattConnection applicator = ApplicatorRegistry.acquireCurrent(this);
        if (applicator != null) {
            applicator.disconnect();
        }

        ((SoundPool) SharedCacheHolder.INSTANCE.player.soundPool).release();

        // Stop the NTP synchronization.
        KronosClockImpl session = AppHelper.currentSession;
        // Null when onCreate stopped before the clock was created.
        if (session != null) {
            session.shutdown();
        }

        // super.onTerminate runs last, after the resources of this class have been released.
        super.onTerminate();
    }
}
