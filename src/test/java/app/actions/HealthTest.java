package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import app.api.action.FarmFixture;
import app.farm.ObservationRecord;
import app.farm.TreatmentObservation;
import app.model.Pig;
import app.model.PigObservation;
import app.pig2.DatabaseTables;
import host.farm.FarmServer;
import eu.renrinex.android.run.UserDriver;
import eu.renrinex.android.AppTestRunner;
import ble.drugapplicator.ApplicatorRegistry;
import ble.drugapplicator.IdalDevice;
import host.device.IdalApplicatorDevice;
import host.device.LeeoScaleDevice;
import host.secrets.ShadowSecrets;
import scale.reader.LeeoScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

/** Health jobs through the perform-action hub: register an affliction on a pig and finish it, drugs and treatments (22), vaccination (24), death and cull (26). */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class HealthTest {
    private FarmFixture farm;
    private Pig pig;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    /** Opens the hub from home, picks the action and the pigs of the pen: the action's form follows. */
    private static UserDriver pickPen(String action, String pen) {
        return UserDriver.home().tap("Perform action").tap(action).tap("Choose pens").tap(pen).tap("Next");
    }

    /**
     * The affliction Lameness registered for the two finishers of Pen 1 (no drug given), then finished for NL-2001 from
     * home; the sync keeps it finished and the pen's card counts the one left open.
     */
    @Test
    public void finishingARegisteredAfflictionUploadsItsFinish() throws Exception {
        UserDriver user = pickPen("Afflictions", "Pen 1 - finisher").tap("Lameness").tap("Next").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pig_observations", 60);
        syncWithoutAnyWarning();
        assertEquals("[]", administrations().toString());   // the form has no drug step
        UserDriver pen = UserDriver.home().tap("Pens").tap("Pen 1 - finisher");
        pen.waitFor(() -> pen.shows("Afflictions:") && pen.shows("1 registered"), 10, "the pen's health card");
        pen.tap("Perform action");   // the pen's card counts them
        assertTrue(pen.where(), pen.shows("2 open afflictions"));

        user = UserDriver.home().tap("Perform action").tap("Finish affliction").tap("Scan pigs")
                .tap("Type the tag").type("Ear tag or code", "2001").tap("NL-2001").tap("Next");
        assertTrue(user.where(), user.shows("Affliction of the pig to finish"));
        user.tap("Next").tap("Perform");
        FarmServer.Request finish = user.awaitRequest(farm.server, "POST", "/api/v2/pig_observations/", 60);
        assertTrue(finish.path, finish.path.endsWith("/finish"));
        syncWithoutAnyWarning();
        UserDriver hub = UserDriver.home().tap("Pens").tap("Pen 1 - finisher").tap("Perform action");   // one left open
        assertTrue(hub.where(), hub.shows("1 open affliction"));
        UserDriver pig = ReproductionJobsTest.herScreen("NL-2001");   // no current affliction: it was finished
        assertTrue(pig.where(), pig.shows("None registered") && !pig.shows("Lameness"));
    }

    @After
    public void stop() {
        ScaleReader reader = ScaleManager.getActiveReader(farm.context);   // the scale is switched off
        if (reader != null) {
            reader.disconnect();
        }
        ScaleManager.activeReader = null;
        IdalDevice idal = ApplicatorRegistry.current;   // and the applicator
        if (idal != null) {
            ApplicatorRegistry.current = null;
            idal.disconnect();
        }
        farm.stop();
    }

    /** The drug Amoxicillin (ml) in use on the farm, sold in a package with the GTIN 8712345678906, as the server holds it. */
    private void seedDrug() throws Exception {
        String now = java.time.Instant.now().toString();
        farm.server.seed("drugs", new JSONObject().put("id", "drug1").put("name", "Amoxicillin").put("unit", "ml").put("in_use", true)
                .put("packaging_units", new org.json.JSONArray().put(new JSONObject().put("id", "unit1").put("gtin", "8712345678906").put("updated_at", now)))
                .put("updated_at", now));
        farm.sync();
    }

    /** A barcode-scanner app on the phone: the app's scan intent finds it in the package manager. */
    private static void installScannerApp() {
        android.content.ComponentName scanner = new android.content.ComponentName("com.google.zxing.client.android", "com.google.zxing.client.android.CaptureActivity");
        org.robolectric.shadows.ShadowPackageManager packages = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication().getPackageManager());
        packages.addActivityIfNotPresent(scanner);
        android.content.IntentFilter filter = new android.content.IntentFilter("com.google.zxing.client.android.SCAN");
        filter.addCategory(android.content.Intent.CATEGORY_DEFAULT);
        packages.addIntentFilterForActivity(scanner, filter);
    }

    /** The scanner app the screen started answers as that app does: the code it read off the package, and its format. */
    private static UserDriver scannerReads(UserDriver user, String code) {
        android.app.Activity screen = user.screen();
        org.robolectric.shadows.ShadowActivity.IntentForResult scan = org.robolectric.Shadows.shadowOf(screen).getNextStartedActivityForResult();
        assertNotNull("no scan was started", scan);
        android.content.Intent result = new android.content.Intent("com.google.zxing.client.android.SCAN")
                .putExtra("SCAN_RESULT", code).putExtra("SCAN_RESULT_FORMAT", "DATA_MATRIX");
        org.robolectric.Shadows.shadowOf(screen).receiveResult(scan.intent, android.app.Activity.RESULT_OK, result);
        return user.waitFor(() -> true, 1, "the scan's answer");
    }

    /** Job 22: a drug scanned off its package with the scanner app, its dose typed, given to the two finishers of Pen 1. */
    @Test
    public void drugForTwoPigsUploads() throws Exception {
        seedDrug();
        installScannerApp();
        UserDriver user = pickPen("Administer drugs", "Pen 1 - finisher").tap("Scan drug package");
        scannerReads(user, "01087123456789061730123110B-17");
        user.type("Dose", "2.5").tap("Next").tap("Perform");
        user.waitFor(() -> administrations().size() == 2, 60, "the two pigs' drug administrations");
        for (JSONObject administration : administrations()) {
            assertEquals(2.5, administration.getDouble("quantity"), 0);
            assertEquals("B-17", administration.getString("drug_batch_number"));
            assertEquals("drug1", administration.getString("drug_id"));
        }
    }

    /** Job 22 (administer drugs): Next with no drug picked is held back once by the missing-details warning; backing out of it stays on the drug step. */
    @Test
    public void drugsWithoutADrugAreHeldBackOnce() throws Exception {
        farm.server.seed("drugs", new JSONObject().put("id", "drug1").put("name", "Amoxicillin").put("unit", "ml").put("in_use", true)
                .put("updated_at", java.time.Instant.now().toString()));
        farm.sync();
        UserDriver user = pickPen("Administer drugs", "Pen 1 - finisher").tap("Next");
        assertTrue(user.where(), user.where().contains("Some drug details are missing:\n• Drug\n"));

        user.back();
        assertTrue(user.where(), user.shows("Scan drug package"));
        assertTrue(user.where(), !user.shows("Perform"));
    }

    /** The affliction Lameness registered for the pigs of Room 1, chosen as a room, uploads an observation. */
    @Test
    public void afflictionForTheChosenRoomUploads() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Afflictions").tap("Choose rooms").tap("Room 1").tap("Next")
                .tap("Lameness").tap("Next").tap("Perform");
        FarmServer.Request request = user.awaitRequest(farm.server, "POST", "/api/v2/pig_observations", 60);
        assertTrue(request.body, request.body.contains("\"pig_observation\""));
    }

    /** A free-text affliction is stored open for the pig and uploaded to pig_observations. */
    @Test
    public void registerObservationUploadsPigObservation() throws Exception {
        pig = farm.pig("NL-0200", "female");
        register();

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createPigObservation"));
        assertEquals("POST /api/v2/pig_observations", request.method + " " + request.path);
        JSONObject observation = new JSONObject(request.body).getJSONObject("pig_observation");
        assertEquals(pig.getSyncId(), observation.getString("pig_id"));
        assertEquals("coughing", observation.getString("remark"));
        assertNotNull(observation().getSyncId());
    }

    /** Treating a free-text observation stores the drug step's entry (the form's first drug entry) and uploads it. */
    @Test
    public void treatObservationUploadsDrugAdministration() throws Exception {
        pig = farm.pig("NL-0200", "female");
        TreatmentObservation form = new TreatmentObservation();
        form.remark.set("lame");
        form.getEntry(0).setQuantity(2.5f);
        form.getEntry(0).batch.set("B-17");
        assertNull(new PigActionType(10).validate(farm.context, pig, form));
        farm.upload(farm.action("leeo/v2/createPigObservation"));

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createDrugAdministration"));
        assertEquals("POST /api/v2/drug_administrations", request.method + " " + request.path);
        JSONObject administration = new JSONObject(request.body).getJSONObject("drug_administration");
        assertEquals(2.5, administration.getDouble("quantity"), 0);
        assertEquals("B-17", administration.getString("drug_batch_number"));
        assertEquals(observation().getSyncId(), administration.getString("pig_observation_id"));
    }

    /**
     * Job 22: the precautionary treatment Strep prevention, its one drug's package scanned and dosed, for the two finishers of
     * Pen 1; the sync after it keeps the treatments without a warning and the pig's screen shows it treated.
     */
    @Test
    public void precautionaryTreatmentForTwoPigsUploads() throws Exception {
        seedDrug();
        String now = java.time.Instant.now().toString();
        org.json.JSONArray drugs = new org.json.JSONArray().put(new JSONObject().put("position", 1).put("optional", false)
                .put("drug", new JSONObject().put("id", "drug1")));
        org.json.JSONArray steps = new org.json.JSONArray().put(new JSONObject().put("position", 1).put("interval", 0).put("optional", false)
                .put("translations", new org.json.JSONArray().put(new JSONObject().put("locale", "en").put("description", "First shot")))
                .put("drugs", drugs));
        farm.server.seed("treatments", new JSONObject().put("id", "treat1").put("farrowing", true).put("nursery", true).put("finisher", true)
                .put("breeding", true).put("precautionary", true).put("observations", new org.json.JSONArray()).put("steps", steps)
                .put("translations", new org.json.JSONArray().put(new JSONObject().put("locale", "en").put("name", "Strep prevention")))
                .put("updated_at", now));
        farm.sync();
        installScannerApp();
        UserDriver user = pickPen("Precautionary treatment", "Pen 1 - finisher").tap("Strep prevention").tap("Scan drug package");
        scannerReads(user, "01087123456789061730123110B-17");
        user.type("Dose", "3").tap("Next").tap("Perform");
        user.waitFor(() -> administrations().size() == 2, 60, "the two pigs' drug administrations");
        int treatments = 0;
        for (FarmServer.Request request : farm.server.requests()) {
            if (request.method.equals("POST") && request.path.equals("/api/v2/pig_treatments")) {
                assertTrue(request.body, request.body.contains("\"treatment_id\":\"treat1\""));
                treatments++;
            }
        }
        assertEquals(2, treatments);
        for (JSONObject administration : administrations()) {
            assertEquals(3, administration.getDouble("quantity"), 0);
            assertEquals("1", administration.getString("treatment_step_position"));
            assertNotNull(administration.getString("pig_treatment_id"));
        }
        syncWithoutAnyWarning();
        UserDriver pig = ReproductionJobsTest.herScreen("NL-2001");   // treated, nothing left open
        assertTrue(pig.where(), pig.shows("Pig treatment added") && pig.shows("None registered"));
    }

    /**
     * Job 26: the natural death of the two finishers of Pen 1 with its cause, the farm's cause Crushed picked in the
     * observation step the form's choose-the-cause card leads to; going on there before a cause is picked is refused.
     */
    @Test
    public void deathWithItsCauseForTwoPigsUploads() throws Exception {
        farm.observation("obs3", "report_death_natural", "Crushed");
        farm.sync();
        UserDriver user = pickPen("Report death", "Pen 1 - finisher").tap("Natural death").tap("Choose the cause of death");
        try {
            user.tap("Next");
            throw new IllegalStateException("went on without a cause");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("not enabled"));
        }
        user.tap("Crushed").tap("Next").tap("Perform");
        user.waitFor(() -> farm.server.requests().stream().filter(r -> r.path.endsWith("/report_death")).count() == 2, 60, "the two deaths");
        for (FarmServer.Request death : farm.server.requests()) {
            if (death.path.endsWith("/report_death")) {
                assertTrue(death.body, death.body.contains("\"death_observation_id\":\"obs3\""));
            }
        }
    }

    /**
     * Job 26: the cull of one pig with its weight typed in the weight step the form's weigh choice leads to; 950 kg (a
     * zero too many), more than a pig weighs, can't be saved.
     */
    @Test
    public void cullWithATypedWeightUploads() throws Exception {
        seedCullReason();
        UserDriver user = UserDriver.home().tap("Perform action").tap("Cull pigs").tap("Scan pigs")
                .tap("Type the tag").type("Ear tag or code", "2001").tap("NL-2001").tap("Next")
                .tap("Remove from the farm").tap("Weigh the pig").tap("Next").tap("Remove the pig").tap("Poor growth").tap("Next")
                .tap("Type the weight").type("Weight", "950");
        try {
            user.tap("Save");
            throw new IllegalStateException("saved a weight of 950 kg");
        } catch (AssertionError refused) {
            assertTrue(refused.getMessage(), refused.getMessage().contains("not enabled"));
        }
        user.type("Weight", "95").tap("Save").tap("Perform");
        FarmServer.Request cull = user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-2001/cull", 60);
        assertTrue(cull.body, cull.body.contains("\"reason_id\":\"obs2\""));
        JSONObject weight = new JSONObject(user.awaitRequest(farm.server, "POST", "/api/v2/weights", 60).body).getJSONObject("weight");
        assertEquals(95000, weight.getInt("weight"));
        assertEquals("manual", weight.getString("entry_type"));
        syncWithoutAnyWarning();
        UserDriver found = UserDriver.home().tap("Pig info").tap("Type the tag").type("Ear tag or code", "2001");   // removed from the farm
        assertTrue(found.where(), found.shows("0 pigs found"));
    }

    /** Job 26: the cull of one pig weighed on the scale, paired in the settings and connected on the scale screen. */
    @Test
    public void cullWithTheScalesWeightUploads() throws Exception {
        seedCullReason();
        FarmFixture.pairInSettings("00:11:22:33:44:66", "HC-05");
        UserDriver user = UserDriver.home().menu("Menu").tap("Scale").tap("Pair scale");
        LeeoScaleReader scale = (LeeoScaleReader) ScaleManager.getActiveReader(farm.context);
        user.waitFor(() -> scale.socket != null, 10, "the scale's connection");
        LeeoScaleDevice device = LeeoScaleDevice.attach(scale.socket);
        device.setWeight(82.5, true);
        user.waitFor(() -> scale.state.status == 256 || scale.state.status == 512, 10, "the scale connected");
        user.back().tap("Perform action").tap("Cull pigs").tap("Scan pigs")
                .tap("Type the tag").type("Ear tag or code", "2001").tap("NL-2001").tap("Next")
                .tap("Remove from the farm").tap("Weigh the pig").tap("Next").tap("Remove the pig").tap("Poor growth").tap("Next");
        user.waitFor(device::isWeighing, 10, "the scale weighing");
        user.waitFor(() -> user.shows("Perform"), 30, "the steady weight taken").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-2001/cull", 60);
        JSONObject weight = new JSONObject(user.awaitRequest(farm.server, "POST", "/api/v2/weights", 60).body).getJSONObject("weight");
        assertEquals(82500, weight.getInt("weight"));
        assertEquals("digital", weight.getString("entry_type"));
    }

    /** The sync after the job ends without failure or warning, as did the syncs its uploads started on their own. */
    private void syncWithoutAnyWarning() throws Exception {
        farm.syncWithoutError();
        assertEquals("[]", ShadowLog.getLogsForTag("SyncResult").stream().map(log -> String.valueOf(log.throwable)).toList().toString());
    }

    /** The farm's cull reason Poor growth, as the server holds it. */
    private void seedCullReason() throws Exception {
        farm.observation("obs2", "cull_pigs", "Poor growth");
        farm.sync();
    }

    /**
     * Job 24 on a farm whose account has the IDAL applicator feature: the paired applicator, which the vaccination
     * screen connects to, is picked on the dashboard's applicator card, the drug scanned off its package, and the
     * session starts at the scan screen with that drug; four pigs of three pens in two rooms read with the paired reader
     * each get the applicator's shot; the progress shows the last two pens each with its own pigs and counts the rooms,
     * pens, pigs and shots, the summary lists the rooms with their pens and pigs, and the finished session uploads
     * with its device, its shots and the four pigs' administrations.
     */
    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)   // text of a phone's height: the rows fit
    @Config(shadows = {ShadowSecrets.class, host.device.ShadowBluetoothLinks.class})
    public void vaccinationOfFourPigsWithTheApplicatorUploadsTheFinishedSession() throws Exception {
        UserDriver user = startVaccinatingWithTheApplicator();
        for (String tag : new String[] {"528140000000011", "528140000000012", "528140000000014", "528140000000013"}) {   // each pig read, then its shot
            readTag(user, tag);
            user.waitFor(() -> user.shows("Give this pig its shot"), 10, "the scanned pig");
            applicator.shoot(1);
            user.waitFor(() -> user.shows("Pig vaccinated"), 10, "the shot");
        }
        user.tap("Show the progress and finish").shot("vaccination-progress");   // the last two pens, each with its own pigs
        String progress = user.where();
        assertTrue(progress, progress.contains("\"Pen 3\" \"1 of 1\"") && progress.contains("\"Pen 4\" \"1 of 1\""));
        assertTrue(progress, progress.contains("\"4 pigs vaccinated\" \"2 Rooms\" \"4 shots\" \"3 pens\""));
        user.tap("Go to the session summary");   // each room with its pens and its pigs
        user.waitFor(() -> user.where().contains("\"Room 1\" \"Pen 1, Pen 4\" \"3\" \"Room 2\" \"Pen 3\" \"1\""), 10, "the rooms' rows");
        user.tap("Finish the session");
        FarmServer.Request finish = user.awaitRequest(farm.server, "POST", "/api/v2/vaccination_sessions/", 60);
        JSONObject created = new JSONObject(user.awaitRequest(farm.server, "POST", "/api/v2/vaccination_sessions", 60).body);
        assertEquals("idal", created.getJSONObject("vaccination_session").getString("entry_type"));
        JSONObject device = new JSONObject(user.awaitRequest(farm.server, "POST", "/api/v2/vaccination_session_devices", 60).body).getJSONObject("vaccination_session_device");
        assertEquals("A0042", device.getString("serial_number"));
        assertEquals("/api/v2/vaccination_sessions/" + device.getString("vaccination_session_id") + "/finish", finish.path);
        java.util.Set<String> pigs = new java.util.HashSet<>();
        for (JSONObject administration : administrations()) {
            assertEquals("drug1", administration.getString("drug_id"));
            pigs.add(administration.getString("pig_id"));
        }
        assertEquals(java.util.Set.of("r528140000000011", "r528140000000012", "r528140000000013", "r528140000000014"), pigs);
        // the device's shot count follows the shots: the second reaches the server as an update of its row
        JSONObject shots = new JSONObject(user.awaitRequest(farm.server, "PATCH", "/api/v2/vaccination_session_devices/", 60).body);
        assertEquals(2, shots.getJSONObject("vaccination_session_device").getInt("administered_shots"));
        syncWithoutAnyWarning();   // the device comes back with its session and the employee who uploaded it
    }

    /** The applicator that gives the shots of the session started by startVaccinatingWithTheApplicator. */
    private IdalApplicatorDevice applicator;

    /**
     * Job 24's start on a farm whose account has the IDAL applicator feature, with the pigs r528140000000011 and
     * r528140000000012 in Pen 1 and r528140000000014 in Pen 4 of Room 1, r528140000000013 in Pen 3 and
     * r528140000000015 in Pen 5 of Room 2: the paired applicator is picked on the
     * dashboard's applicator card, the drug scanned off its package (its other code refused once), and the session
     * starts at the scan screen with that drug.
     */
    private UserDriver startVaccinatingWithTheApplicator() throws Exception {
        farm.server.seedCustomer("demo-farm", new JSONObject().put("id", "cust1").put("name", "demo-farm")
                .put("configuration", new JSONObject()).put("feature_flags", new JSONObject().put("idal", true)));
        String now = java.time.Instant.now().toString();
        farm.server.seed("rooms", new JSONObject().put("id", "rroom2").put("name", "Room 2").put("barn", new JSONObject().put("id", "rbarn")).put("updated_at", now));
        farm.server.seed("pens", new JSONObject().put("id", "rpen3").put("name", "Pen 3").put("type", "finisher")
                .put("room", new JSONObject().put("id", "rroom2")).put("updated_at", now));
        farm.server.seed("pens", new JSONObject().put("id", "rpen4").put("name", "Pen 4").put("type", "finisher")
                .put("room", new JSONObject().put("id", "rroom")).put("updated_at", now));
        farm.server.seed("pens", new JSONObject().put("id", "rpen5").put("name", "Pen 5").put("type", "finisher")
                .put("room", new JSONObject().put("id", "rroom2")).put("updated_at", now));
        for (String tag : new String[] {"528140000000011", "528140000000012", "528140000000013", "528140000000014", "528140000000015"}) {   // the third to fifth in Pens 3, 4 and 5
            farm.server.seed("pigs", new JSONObject().put("id", "r" + tag).put("current_ear_tag", tag).put("sex", "female")
                    .put("breeding_pig", false).put("weaned", true).put("current_pen", new JSONObject().put("id", tag.endsWith("1") || tag.endsWith("2") ? "rpen1" : "rpen" + tag.charAt(14)))
                    .put("current_location", new JSONObject().put("id", "rloc")).put("updated_at", now));
        }
        seedDrug();
        installScannerApp();
        android.bluetooth.BluetoothDevice stick = FarmFixture.pairInSettings("00:11:22:33:44:55", "APR650_123456");
        android.bluetooth.BluetoothDevice idalDevice = FarmFixture.pairInSettings("00:11:22:33:44:77", "IDAL-0042");
        org.robolectric.Shadows.shadowOf(android.bluetooth.BluetoothAdapter.getDefaultAdapter()).setBondedDevices(java.util.Set.of(stick, idalDevice));
        UserDriver user = UserDriver.home().tap("Perform action").tap("Vaccination");
        applicator = switchOnApplicator(user);
        user.tap("Vaccinate with the applicator").tap("Device A0042").tap("Scan drug package");
        scannerReads(user, "Lot B-17");   // the package's other code is refused
        assertTrue(user.where(), user.where().contains("This is not the barcode of a drug package."));
        user.tap("OK").tap("Scan drug package");
        scannerReads(user, "01087123456789061730123110B-17");
        user.tap("Start vaccinating");
        assertEquals("VaccinationFragment", shownFragment(user).getClass().getSimpleName());
        assertTrue(user.where(), user.shows("Amoxicillin - None"));
        assertTrue(applicator.commands().toString(), applicator.commands().contains("StartSession"));
        IdalDevice idal = ApplicatorRegistry.current;   // shots count from the session's first report on
        user.waitFor(() -> idal.session != null && idal.session.sessionId > 0 && idal.lastShotCount != null, 10, "the applicator's session read");
        return user;
    }

    /** The paired reader reads the pig's tag once it asks for one. */
    private static void readTag(UserDriver user, String tag) throws Exception {
        user.waitFor(() -> host.device.ShadowBluetoothLinks.stick() != null && host.device.ShadowBluetoothLinks.stick().isWaitingForTag(), 10, "the reader asking for a tag");
        host.device.ShadowBluetoothLinks.stick().presentTag("FDX", "000" + tag);
    }

    /**
     * Job 24's queue: two pigs read before any shot wait on the scan screen's queue card, which opens the sheet of the
     * waiting pigs; "Vaccinate these pigs" records both, and the finished session uploads their administrations.
     */
    @Test
    @Config(shadows = {ShadowSecrets.class, host.device.ShadowBluetoothLinks.class})
    public void pigsWaitingForTheirShotAreVaccinatedFromTheQueue() throws Exception {
        UserDriver user = startVaccinatingWithTheApplicator();
        readTag(user, "528140000000011");
        user.waitFor(() -> user.shows("Give this pig its shot"), 10, "the scanned pig");
        app.pigs.VaccinationViewModel session = new androidx.lifecycle.ViewModelProvider((androidx.fragment.app.FragmentActivity) user.screen()).get(app.pigs.VaccinationViewModel.class);
        readTag(user, "528140000000012");
        user.waitFor(() -> session.queuedPigs.size() == 2, 10, "the second pig queued");
        user.tap("Pigs waiting for their shot");
        user.tap("Vaccinate these pigs").tap("Show the progress and finish").tap("Go to the session summary").tap("Finish the session");
        user.awaitRequest(farm.server, "POST", "/api/v2/vaccination_sessions/", 60);
        java.util.Set<String> pigs = new java.util.HashSet<>();
        for (JSONObject administration : administrations()) {
            pigs.add(administration.getString("pig_id"));
        }
        assertEquals(java.util.Set.of("r528140000000011", "r528140000000012"), pigs);
    }

    /** The paired applicator the vaccination screen connects to answers, listed by the system as connected. */
    private IdalApplicatorDevice switchOnApplicator(UserDriver user) {
        IdalDevice idal = ApplicatorRegistry.current;
        user.waitFor(() -> idal.gatt != null, 10, "the applicator's connection");
        IdalApplicatorDevice applicator = new IdalApplicatorDevice("A0042", "IDAL-0042", 123);
        applicator.attach(idal.gatt);
        org.robolectric.Shadows.shadowOf(farm.context.getSystemService(android.bluetooth.BluetoothManager.class)).addDevice(
                android.bluetooth.BluetoothProfile.GATT, android.bluetooth.BluetoothProfile.STATE_CONNECTED, idal.getDevice());
        org.robolectric.Shadows.shadowOf(idal.gatt).notifyConnection(idal.getDevice().getAddress());
        user.waitFor(idal::isReadyToUse, 10, "the applicator ready");
        return applicator;
    }

    /** The screen shown in the activity's navigation host. */
    private static androidx.fragment.app.Fragment shownFragment(UserDriver user) {
        return ((androidx.fragment.app.FragmentActivity) user.screen()).getSupportFragmentManager()
                .findFragmentById(eu.renrinex.android.R.id.nav_host_fragment).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** The drug administrations the farm server received. */
    private java.util.List<JSONObject> administrations() {
        java.util.List<JSONObject> found = new java.util.ArrayList<>();
        for (FarmServer.Request request : farm.server.requests()) {
            if (request.method.equals("POST") && request.path.equals("/api/v2/drug_administrations")) {
                try {
                    found.add(new JSONObject(request.body).getJSONObject("drug_administration"));
                } catch (org.json.JSONException e) {
                    throw new AssertionError(request.body, e);
                }
            }
        }
        return found;
    }

    private void register() {
        ObservationRecord form = new ObservationRecord();
        form.remark.set("coughing");
        assertNull(new PigActionType(11).validate(farm.context, pig, form));
    }

    private PigObservation observation() {
        return (PigObservation) DatabaseTables.PIG_OBSERVATIONS.findFirst(DatabaseTables.PIG_OBSERVATIONS.forPig(pig.getId()));
    }
}
