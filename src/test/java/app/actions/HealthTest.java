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

import app.api.action.FarmFixture;
import app.farm.ObservationRecord;
import app.farm.TreatmentObservation;
import app.model.Pig;
import app.model.PigObservation;
import app.pig2.DatabaseTables;
import host.farm.FarmServer;
import eu.renrinex.android.run.UserDriver;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Health jobs through the perform-action hub: register an affliction on a pig and finish it (22), vaccination's way in (24). */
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

    /** The affliction Lameness registered for the two finishers of Pen 1, then finished from home. */
    @Test
    public void finishingARegisteredAfflictionUploadsItsFinish() {
        UserDriver user = pickPen("Afflictions", "Pen 1 - finisher").tap("Lameness").tap("Next").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pig_observations", 60);

        user = pickPen("Finish affliction", "Pen 1 - finisher");
        assertTrue(user.where(), user.shows("Affliction of the pigs to finish"));
        user.tap("Next").tap("Perform");
        FarmServer.Request finish = user.awaitRequest(farm.server, "POST", "/api/v2/pig_observations/", 60);
        assertTrue(finish.path, finish.path.endsWith("/finish"));
    }

    @After
    public void stop() {
        farm.stop();
    }

    /**
     * Job 24's way in: a farm whose account has the IDAL applicator feature (the customer's feature flags, synced into
     * the enableIdalVaccination setting) offers Vaccination on the hub, which opens the vaccination screens.
     */
    @Test
    public void vaccinationOpensOnAFarmWithTheIdalFeature() throws Exception {
        farm.server.seedCustomer("demo-farm", new JSONObject().put("id", "cust1").put("name", "demo-farm")
                .put("configuration", new JSONObject()).put("feature_flags", new JSONObject().put("idal", true)));
        farm.sync();

        UserDriver user = UserDriver.home().tap("Perform action").tap("Vaccination");
        assertEquals("VaccinationActivity", user.screen().getClass().getSimpleName());
        assertTrue(user.where(), user.shows("Vaccination"));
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

    private void register() {
        ObservationRecord form = new ObservationRecord();
        form.remark.set("coughing");
        assertNull(new PigActionType(11).validate(farm.context, pig, form));
    }

    private PigObservation observation() {
        return (PigObservation) DatabaseTables.PIG_OBSERVATIONS.findFirst(DatabaseTables.PIG_OBSERVATIONS.forPig(pig.getId()));
    }
}
