package app.corrections;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.time.Instant;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.actions.PigActionType;
import app.actions.ReproductionJobsTest;
import app.api.action.ApiActions;
import app.api.action.FarmFixture;
import app.farm.InseminationRecord;
import app.farm.util.JsonHelpers;
import app.model.Insemination;
import app.model.Pig;
import app.model.WeightRecord;
import app.pig2.DatabaseTables;
import app.sync.action.PigAdoptAction;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import eu.renrinex.android.synchronization.SyncWorker;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/**
 * Job 41 as a person does it: a registration made on the farm is picked from the error correction screen's list of
 * the user's registrations (Menu, Error correction), one field changed and sent, and then undone.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class CorrectionJobsTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** The castration of Pen 1's boar corrected to a partial one with a note, then undone. */
    @Test
    public void castrationIsCorrectedThenUndone() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Castration").tap("Choose pens").tap("Pen 1 - finisher")
                .tap("Next").tap("Next").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-2001/neuter", 60);
        // the screen starts a sync for a correction unless one is still running: the castration's sync ends first
        user.waitFor(() -> !SyncWorker.hasPendingSync(farm.context), 60, "the castration's sync to end");

        user.menu("Menu").tap("Error correction").tap("Castration of 1 pig")
                .tap("Partially neutered").type("Notes", "Only one testicle found").tap("Correct");
        JSONObject correction = new JSONObject(user.awaitRequest(farm.server, "POST", "/api/v2/error_corrections", 60).body)
                .getJSONObject("error_correction");
        assertEquals("update", correction.getString("action"));
        assertEquals("partially_neutered", correction.getJSONObject("changes").getString("neuter_type"));
        assertEquals("rNL-2001", correction.getJSONArray("resources").getJSONObject(0).getString("id"));

        user.waitFor(() -> !SyncWorker.hasPendingSync(farm.context), 60, "the correction's sync to end");
        // undoing a castration, as this app does it, sets the pig back to not neutered
        user.tap("Castration of 1 pig").tap("Undo").tap("Yes, I'm sure");
        user.waitFor(() -> corrections().length == 2, 60, "the undo");
        JSONObject undo = new JSONObject(corrections()[1].body).getJSONObject("error_correction");
        assertEquals("not_neutered", undo.getJSONObject("changes").getString("neuter_type"));
        assertEquals("rNL-2001", undo.getJSONArray("resources").getJSONObject(0).getString("id"));
    }

    /** Two sows inseminated with a Pietrain dose and no boar: error correction's day of it lists Pietrain, then its dose and sows. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void artificialInseminationShowsItsBreedUnderItsDay() throws Exception {
        String now = Instant.now().toString();
        farm.server.seed("breeds", new JSONObject().put("id", "breed2").put("name", "Pietrain").put("insemination", true).put("updated_at", now));
        farm.sync();
        UserDriver user = UserDriver.home().tap("Perform action").tap("Insemination").tap("Choose pens").tap("Pen 2 - farrowing").tap("Next");
        user.pick("Pietrain").type("Code of the semen dose", "PI-0042");
        ReproductionJobsTest.chooseInseminationDay(user, JsonHelpers.startOfToday());
        user.tap("Next").tap("Perform").waitFor(() -> farm.posted("/api/v2/inseminations").size() == 2, 60, "two inseminations on the farm server");
        user.waitFor(() -> !SyncWorker.hasPendingSync(farm.context), 60, "the inseminations' sync to end");

        // the day's row leads to the dose's breed, Pietrain, then to its code and the two sows inseminated with it
        user.menu("Menu").tap("Error correction").tap("Create 2 inseminations").tap("Today.").shot("insemination-breeds");
        assertTrue(user.where(), user.shows("Pietrain"));
        user.tap("Pietrain").shot("insemination-doses");
        assertTrue(user.where(), user.shows("PI-0042"));
        user.tap("PI-0042").shot("insemination-sows");
        assertTrue(user.where(), user.shows("NL-1001") && user.shows("NL-1002"));
    }

    /** A piglet of NL-1002 born weighing 1,400 g: its birth's "Undo the birth weight", corrected, undoes that weight. */
    @Test
    public void birthWeightIsUndone() throws Exception {
        Pig sow = (Pig) DatabaseTables.PIGS.findBy("NL-1002", "earTag");
        InseminationRecord form = new InseminationRecord();
        form.inseminatedOn.set(JsonHelpers.startOfToday());
        form.type.set("artificial");
        form.aiBoarCode.set("BOAR-7");
        form.semenBreedId.set(farm.breed("Large White"));
        assertNull(new PigActionType(5).validate(farm.context, sow, form));
        farm.upload(farm.action("leeo/v2/createInsemination"));
        Pig piglet = new Pig();
        piglet.put("NL-3001", "earTag");
        piglet.put("female", "sex");
        piglet.put(JsonHelpers.startOfToday(), "bornOn");
        piglet.put(JsonHelpers.clock.now(), "createdAt");
        piglet.put(((Insemination) DatabaseTables.INSEMINATIONS.all().toList().get(0)).getId(), Pig.ATTR_INSEMINATION_ID);
        piglet.setPenId(sow.getPenId());
        piglet.saveOrThrow();
        WeightRecord weight = new WeightRecord();
        weight.put(piglet.getId(), "pigId");
        weight.setWeight(1400);
        weight.put("manual", "entryType");
        weight.put("birth", "type");
        weight.put(JsonHelpers.clock.now(), "weighedOn");
        weight.saveOrThrow();
        ApiActions.registerBirth(farm.context, (Pig) DatabaseTables.PIGS.findById(piglet.getId()), weight);
        farm.upload(farm.action("leeo/v2/registerBirth"));
        String weightId = ((WeightRecord) DatabaseTables.WEIGHTS.findById(weight.getId())).getSyncId();

        UserDriver user = UserDriver.home().menu("Menu").tap("Error correction").tap("1 birth").tap("Undo the birth weight").tap("Correct");
        JSONObject undo = new JSONObject(user.awaitRequest(farm.server, "POST", "/api/v2/error_corrections", 60).body)
                .getJSONObject("error_correction");
        assertEquals("undo weight " + weightId, undo.getString("action") + " " + undo.getString("type") + " "
                + undo.getJSONArray("resources").getJSONObject(0).getString("id"));
    }

    /**
     * NL-1001 fostered a piglet in Pen 2, then two more after her move to Pen 5 of another room: her Pen 5 row lists
     * only the two piglets fostered there.
     */
    @Test
    public void adoptionsOfASowListOnlyThePigletsOfTheChosenRoom() throws Exception {
        Pig sow = (Pig) DatabaseTables.PIGS.findBy("NL-1001", "earTag");
        PigAdoptAction.buildAdoptAction(farm.token, sow, new long[] {farm.pig("NL-4001", "male").getId()}, null);
        sow.setPenId(farm.pen("Pen 5", "farrowing").getId());
        sow.saveOrThrow();
        sow = (Pig) DatabaseTables.PIGS.findById(sow.getId());
        PigAdoptAction.buildAdoptAction(farm.token, sow, new long[] {farm.pig("NL-4002", "female").getId()}, null);
        PigAdoptAction.buildAdoptAction(farm.token, sow, new long[] {farm.pig("NL-4003", "male").getId()}, null);

        UserDriver user = UserDriver.home().menu("Menu").tap("Error correction").tap("Adoption of 3 pigs").tap("NL-1001, Pen 5");
        assertTrue(user.where(), user.shows("NL-4002") && user.shows("NL-4003") && !user.shows("NL-4001"));
    }

    private FarmServer.Request[] corrections() {
        return farm.server.requests().stream().filter(r -> r.path.equals("/api/v2/error_corrections")).toArray(FarmServer.Request[]::new);
    }
}
