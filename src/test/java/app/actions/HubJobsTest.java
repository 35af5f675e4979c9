package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.List;

import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/**
 * The perform-action hub's jobs as a person does them: from home's perform-action card, an action, its pigs picked
 * by their pen in the selection step, its form, and the confirmation, till its upload reaches the farm server.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class HubJobsTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Opens the hub from home, picks the action and the pigs of the pen: the action's form follows. */
    private UserDriver pickPen(String action, String pen) {
        return UserDriver.home().tap("Perform action").tap(action).tap("Choose pens").tap(pen).tap("Next");
    }

    /**
     * Job 27 by the hub's search: a word that matches no action leaves none, "Wean" leaves the weaning actions and
     * "Note" the note, for the two finishers of Pen 1; the syncs after it end without failure.
     */
    @Test
    public void noteForTwoPigsUploads() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Search").type("Search", "Pigeon");
        assertFalse(user.where(), user.shows("Note") || user.shows("Weaning"));
        user.type("Search", "Wean");
        assertTrue(user.where(), user.shows("Weaning") && !user.shows("Note"));
        user.type("Search", "Note").tap("Note").tap("Choose pens").tap("Pen 1 - finisher").tap("Next").pick("Pig").type("Note", "Lame left hind leg").tap("Next").tap("Perform");
        FarmServer.Request note = user.awaitRequest(farm.server, "POST", "/api/v2/notes", 60);
        assertTrue(note.body, note.body.contains("Lame left hind leg"));
        farm.syncWithoutError();
    }

    /** Job 27: the note's "Pig" chosen for Pen 1's pigs stays chosen when the person comes back from the confirmation. */
    @Test
    public void noteTypeChosenStaysAfterGoingBack() throws Exception {
        UserDriver user = pickPen("Note", "Pen 1 - finisher").pick("Pig").type("Note", "Lame left hind leg").tap("Next").back();
        user.tap("Next").tap("Perform");
        FarmServer.Request note = user.awaitRequest(farm.server, "POST", "/api/v2/notes", 60);
        assertEquals(note.body, "Pig", new JSONObject(note.body).getJSONObject("note").getString("notable_type"));
    }

    /** Job 25: castration of the boar among the two finishers. */
    @Test
    public void castrationOfThePenUploads() {
        UserDriver user = pickPen("Castration", "Pen 1 - finisher").tap("Next").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-2001/neuter", 60);
    }

    /** Job 28: the two finishers marked as breeding pigs, staying in their pen. */
    @Test
    public void markingTwoPigsAsBreedingPigsUploads() {
        UserDriver user = pickPen("Mark as breeding pig", "Pen 1 - finisher").tap("Next").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-2002/mark_as_breeding_pig", 60);
    }

    /** Job 26: a natural death of the two finishers. */
    @Test
    public void deathOfTwoPigsUploads() {
        UserDriver user = pickPen("Report death", "Pen 1 - finisher").tap("Natural death").tap("Next").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-2002/report_death", 60);
    }

    /** Job 14: an action on more pigs than one chunk of 200 runs as a chain of PerformableActionWorker jobs. */
    @Test
    public void deathOfMorePigsThanOneChunkRunsInTheBackground() throws Exception {
        String now = java.time.Instant.now().toString();
        for (int i = 0; i < 200; i++) {
            farm.server.seed("pigs", new JSONObject().put("id", "bulk" + i).put("current_ear_tag", "NL-3" + i).put("sex", "female")
                    .put("breeding_pig", false).put("weaned", true).put("current_pen", new JSONObject().put("id", "rpen1"))
                    .put("current_location", new JSONObject().put("id", "rloc")).put("updated_at", now));
        }
        farm.sync();
        UserDriver user = pickPen("Report death", "Pen 1 - finisher").tap("Natural death").tap("Next").tap("Perform");

        List<WorkInfo> chunks = WorkManager.getInstance(farm.context).getWorkInfosByTag("reportDeath").get();
        assertEquals(2, chunks.size());
        user.awaitRequest(farm.server, "POST", "/api/v2/pigs/bulk199/report_death", 180);
    }

    /** Job 22: the affliction Lameness registered for the two finishers of Pen 1. */
    @Test
    public void afflictionOfTwoPigsUploads() {
        UserDriver user = pickPen("Afflictions", "Pen 1 - finisher").tap("Lameness").tap("Next").tap("Perform");
        FarmServer.Request observation = user.awaitRequest(farm.server, "POST", "/api/v2/pig_observations", 60);
        assertTrue(observation.body, observation.body.contains("obs1"));
    }

    /** Job 23: the anomaly Lameness registered as an observation of the two finishers. */
    @Test
    public void anomalyOfTwoPigsUploads() {
        UserDriver user = pickPen("Register observations", "Pen 1 - finisher").tap("Lameness").tap("Next").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pig_observations", 60);
    }

    /** Job 22 (cull): the two finishers culled for a reason with a cull-pigs process, removed from the farm. */
    @Test
    public void cullOfTwoPigsUploads() throws Exception {
        farm.observation("obs2", "cull_pigs", "Poor growth");
        farm.sync();
        UserDriver user = pickPen("Cull pigs", "Pen 1 - finisher").tap("Remove from the farm").tap("Next").tap("Poor growth").tap("Next").tap("Perform");
        FarmServer.Request cull = user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-2002/cull", 60);
        assertTrue(cull.body, cull.body.contains("obs2"));
    }

    /** Back from the hub's pen list goes to the hub's previous step (its pig selection), not home. */
    @Test
    public void backFromThePenListReturnsToTheSelectionStep() {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Report death").tap("Choose pens").back();
        assertTrue(user.where(), user.shows("Scan pigs"));
    }

    /**
     * Job 26 by the scan step: one pig picked by its typed tag is the selection; the death form refuses a missing cause
     * once, then the natural death of that one pig uploads.
     */
    @Test
    public void deathOfOnePigPickedInTheScanStepUploads() {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Report death").tap("Scan pigs")
                .tap("Type the tag").type("Ear tag or code", "2001").tap("NL-2001").tap("Next").tap("Next");
        assertTrue(user.where(), user.shows("Choose how the pig died"));
        user.tap("Natural death").tap("Next").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-2001/report_death", 60);
        assertFalse(farm.server.requests().stream().anyMatch(r -> r.path.contains("rNL-2002")));
    }

    /** Job 29 (move in): the farm's pens, Pen 2, and two pigs chosen in the scan view's search move into it. */
    @Test
    public void moveInOfTwoPigsChosenInTheListUploads() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Move in").tap("Pen 2 - farrowing")
                .tap("Type the tag").type("Ear tag or code", "2001").tap("NL-2001")
                .tap("Type the tag").type("Ear tag or code", "2002").tap("NL-2002").tap("Done");
        user.awaitRequest(farm.server, "POST", "/api/v2/pigs/move", 60);
        user.waitFor(() -> farm.server.requests().stream().filter(r -> r.path.equals("/api/v2/pigs/move")).count() == 2, 60, "the second move");
        for (FarmServer.Request move : farm.server.requests()) {
            if (move.path.equals("/api/v2/pigs/move")) {
                assertTrue(move.body, move.body.contains("\"pen_id\":\"rpen2\""));
            }
        }
        farm.syncWithoutError();
    }

    /** Job 29 (to another pen): a pig picked in Pig info, the hub for it, and Pen 2 chosen and confirmed. */
    @Test
    public void moveOfAPickedPigToAnotherPenUploads() throws Exception {
        UserDriver user = UserDriver.home().tap("Pig info").tap("Type the tag").type("Ear tag or code", "2001").tap("NL-2001")
                .tap("Perform action").tap("Move to other pen").scrollTo("Pen 2 - farrowing").tap("Pen 2 - farrowing").tap("Confirm");
        FarmServer.Request move = user.awaitRequest(farm.server, "POST", "/api/v2/pigs/move", 60);
        assertTrue(move.body, move.body.contains("rNL-2001") && move.body.contains("rpen2"));
        farm.syncWithoutError();
    }

    /**
     * Job 14: the finishers of Pen 1 and the litter of Pen 2 marked as breeding pigs; the unweaned piglet fails the
     * action's check, so after the others upload the failing pig is listed with its error.
     */
    @Test
    public void breedingPigsOverTwoPensListThePigThatFailsTheCheck() throws Exception {
        farm.server.seed("pigs", new JSONObject().put("id", "rNL-3001").put("current_ear_tag", "NL-3001").put("sex", "female")
                .put("breeding_pig", false).put("weaned", false).put("current_pen", new JSONObject().put("id", "rpen2"))
                .put("current_location", new JSONObject().put("id", "rloc")).put("updated_at", java.time.Instant.now().toString()));
        farm.sync();
        UserDriver user = UserDriver.home().tap("Perform action").tap("Mark as breeding pig").tap("Choose pens")
                .tap("Pen 1 - finisher").tap("Pen 2 - farrowing").tap("Next").tap("Next").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-2002/mark_as_breeding_pig", 60);
        user.waitFor(() -> user.shows("NL-3001"), 30, "the list of the pigs the check refused");
        assertTrue(user.where(), user.shows("This pig is not weaned yet"));
        assertFalse(user.where(), user.shows("NL-2001"));
        assertFalse(farm.server.requests().stream().anyMatch(r -> r.path.contains("rNL-3001")));
        user.tap("Done");
        assertTrue(user.where(), user.shows("Reproduction") && user.shows("Mark as breeding pig"));
    }
}
