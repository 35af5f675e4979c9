package app.actions;

import static org.junit.Assert.assertTrue;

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

    /** Job 27: a note for the two finishers of Pen 1. */
    @Test
    public void noteForTwoPigsUploads() {
        UserDriver user = pickPen("Note", "Pen 1 - finisher").pick("Pig").type("Note", "Lame left hind leg").tap("Action next").tap("Perform");
        FarmServer.Request note = user.awaitRequest(farm.server, "POST", "/api/v2/notes", 60);
        assertTrue(note.body, note.body.contains("Lame left hind leg"));
    }

    /** Job 25: castration of the boar among the two finishers. */
    @Test
    public void castrationOfThePenUploads() {
        UserDriver user = pickPen("Castration", "Pen 1 - finisher").tap("Action next").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-2001/neuter", 60);
    }

    /** Job 26: a natural death of the two finishers; the two sows culled. */
    @Test
    public void deathAndCullOfTwoPigsUpload() {
        UserDriver user = pickPen("Report death", "Pen 1 - finisher").tap("Natural death").tap("Next").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-2002/report_death", 60);
        user = pickPen("Cull pigs", "Pen 2 - farrowing").tap("Save").tap("Perform");
        user.awaitRequest(farm.server, "POST", "/api/v2/pigs/rNL-1002/cull", 60);
    }
}
