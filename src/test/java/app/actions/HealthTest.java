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
import app.farm.AfflictionRecord;
import app.farm.ObservationRecord;
import app.farm.TreatmentObservation;
import app.model.Observation;
import app.model.Pig;
import app.model.PigObservation;
import app.pig2.DatabaseTables;
import host.farm.FarmServer;
import eu.renrinex.android.run.UserDriver;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Job 22 through the perform-action hub: register an affliction on a pig and finish it. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class HealthTest {
    private FarmFixture farm;
    private Pig pig;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
        pig = farm.pig("NL-0200", "female");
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

        user = pickPen("Finish affliction", "Pen 1 - finisher").shot("finish");
        user.tap("Action next").shot("finish").tap("Perform");
        FarmServer.Request finish = user.awaitRequest(farm.server, "POST", "/api/v2/pig_observations/", 60);
        assertTrue(finish.path, finish.path.endsWith("/finish"));
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** A free-text affliction is stored open for the pig and uploaded to pig_observations. */
    @Test
    public void registerObservationUploadsPigObservation() throws Exception {
        register();

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createPigObservation"));
        assertEquals("POST /api/v2/pig_observations", request.method + " " + request.path);
        JSONObject observation = new JSONObject(request.body).getJSONObject("pig_observation");
        assertEquals(pig.getSyncId(), observation.getString("pig_id"));
        assertEquals("coughing", observation.getString("remark"));
        assertNotNull(observation().getSyncId());
    }

    /** Finishing the pig's finite affliction closes it and uploads pig_observations/{id}/finish. */
    @Test
    public void finishAfflictionUploadsFinish() throws Exception {
        Observation diarrhoea = new Observation();
        diarrhoea.setSyncId("obs-1");
        diarrhoea.put("disease", "type");
        diarrhoea.put("finite", "finitude");
        diarrhoea.saveOrThrow();
        ObservationRecord form = new ObservationRecord();
        form.observationId.set(diarrhoea.getId());
        assertNull(new PigActionType(11).validate(farm.context, pig, form));
        farm.upload(farm.action("leeo/v2/createPigObservation"));

        assertNull(new PigActionType(4).validate(farm.context, pig, new AfflictionRecord()));

        PigObservation observation = observation();
        assertNotNull(observation.get("finishedAt"));
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/finishPigObservation"));
        assertEquals("POST /api/v2/pig_observations/" + observation.getSyncId() + "/finish", request.method + " " + request.path);
    }

    /** Treating a free-text observation stores the drug step's entry (the form's first drug entry) and uploads it. */
    @Test
    public void treatObservationUploadsDrugAdministration() throws Exception {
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
