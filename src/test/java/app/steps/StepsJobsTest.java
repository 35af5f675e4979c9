package app.steps;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.time.Instant;
import java.util.List;


import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.api.action.FarmFixture;
import app.model.ApiAction;
import app.model.UserRecord;
import app.pig2.DatabaseTables;
import app.ui4.PenReminderKind;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.device.RenvotroAprDevice;
import host.device.ShadowBluetoothLinks;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Jobs 38 (by code and by reader), 39 and 44 as a person does them from home, each to its upload or its list. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi", shadows = {ShadowSecrets.class, ShadowBluetoothLinks.class})
public class StepsJobsTest {
    private static final String NEW_CODE = "New code (press done to save)";
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Job 44: my registrations lists the user's events the server keeps. */
    @Test
    public void myRegistrationsListsTheEvents() throws Exception {
        UserRecord me = PenReminderKind.session.getCurrentUser(farm.context);
        for (int i = 1; i <= 2; i++) {
            farm.server.seed("employees/" + me.getSyncId() + "/events", new JSONObject().put("id", "ev" + i).put("type", "weighing")
                    .put("message", i + "2 pigs weighed").put("occurred_on", "2026-12-1" + i + "T09:00:00Z")
                    .put("updated_at", "2026-12-14T09:05:00Z").put("pigs_female_count", 5).put("pigs_male_count", 7));
        }
        UserDriver user = UserDriver.home().tap("Perform action").tap("My registrations");
        user.waitFor(() -> user.shows("12 pigs weighed") && user.shows("22 pigs weighed"), 30, "both events listed");
    }

    /** Job 39: the codes of the two sows of Pen 2 changed, each reached through the lost ear tag pen list. */
    @Test
    public void codesOfTwoPigsAreChangedAndUploaded() {
        for (String[] sow : new String[][] {{"NL-1001", "C-101"}, {"NL-1002", "C-102"}}) {
            UserDriver user = UserDriver.home().tap("Perform action").tap("Change identifier").tap("Lost ear tag pen list")
                    .tap("Pen 2 - farrowing");
            user.waitFor(() -> user.shows(sow[0]), 30, "the pen's pigs listed");
            user.tap(sow[0]).type(NEW_CODE, sow[1]).done(NEW_CODE).tap("Save");
            FarmServer.Request request = user.awaitRequest(farm.server, "POST", "/api/v2/pigs/r" + sow[0] + "/change_code", 60);
            assertTrue(request.body, request.body.contains(sow[1]));
            user.waitFor(farm::syncIdle, 60, "its sync to end (a sync asked for while one runs is dropped)");
        }
    }

    /** Job 38: pig codes assigned to two pigs by their typed tags, the summary lists them; each reaches its pig's change_code. */
    @Test
    public void codesAreAssignedToTwoPigs() throws Exception {
        UserDriver user = UserDriver.home().tap("Perform action").tap("Assign codes").tap("Pig code")
                .type("First code", "X-381").type("Last code", "X-382").tap("Which part of the code counts up").shot("assign-codes");
        assertTrue(user.where(), user.shows("Choose the kind of code and the first and last code, then scan the pigs that get them")
                && user.shows("Move the two ends to mark the part of the code that counts up; the rest stays the same on every pig"));
        user.tap("Start assigning codes");
        for (String tag : new String[] {"2001", "2002"}) {
            user.tap("Type the tag").type("Ear tag or code", tag).tap("NL-" + tag);
        }
        assertTrue(user.where(), user.shot("assign-codes").shows("X-382 (tag NL-2002)"));
        user.tap("Finish").shot("assign-codes");
        assertTrue(user.where(), user.shows("Codes assigned") && user.shows("X-381") && user.shows("2 codes"));
        user.tap("Done");
        farm.syncWithoutError();
        for (String[] pig : new String[][] {{"rNL-2001", "X-381"}, {"rNL-2002", "X-382"}}) {
            List<String> sent = farm.posted("/api/v2/pigs/" + pig[0] + "/change_code");
            assertTrue(sent.toString(), sent.size() == 1 && sent.get(0).contains(pig[1]));
        }
    }

    /** Job 38: two pigs registered with their sex, breed, pen and code; the queued registrations upload. */
    @Test
    public void twoPigsAreRegisteredAndUploaded() throws Exception {
        farm.server.seed("breeds", new JSONObject().put("id", "b1").put("name", "Large White").put("updated_at", Instant.now().toString()));
        farm.sync();
        UserDriver user = UserDriver.home().tap("Perform action").tap("Add pigs").tap("Register new pigs")
                .tap("Female").type("Code (label number)", "C-501").tap("Choose pen").tap("Pen 1 - finisher").tap("Continue")
                .tap("Register pig")
                .tap("Male").type("Code (label number)", "C-502").tap("Register pig");
        @SuppressWarnings("unchecked")
        List<ApiAction> created = DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/createPig").toList();
        assertEquals(user.where(), 2, created.size());
        // registrations wait out their undo window; then the sync sends them as it sends every confirmed action
        for (ApiAction action : created) {
            FarmServer.Request request = farm.upload(action);
            assertEquals("POST /api/v2/pigs", request.method + " " + request.path);
            assertTrue(request.body, request.body.contains("\"pen_id\":\"rpen1\""));
        }
    }

    /** Job 38: two pigs registered from two tags the paired reader reads one after the other; both registrations upload. */
    @Test
    public void twoPigsAreRegisteredFromTwoReadTags() throws Exception {
        FarmFixture.pairInSettings("00:11:22:33:44:55", "APR650_123456");
        UserDriver user = UserDriver.home().tap("Perform action").tap("Add pigs").tap("Register new pigs")
                .tap("Female").tap("Choose pen").tap("Pen 1 - finisher").tap("Continue");
        RenvotroAprDevice[] last = new RenvotroAprDevice[1];
        for (String tag : new String[] {"528140000123456", "528140000765432"}) {
            user.waitFor(() -> ShadowBluetoothLinks.stick() != last[0] && ShadowBluetoothLinks.stick().isWaitingForTag(), 10, "the reader asking for a tag");
            last[0] = ShadowBluetoothLinks.stick();
            last[0].presentTag("FDX", "000" + tag);
        }
        user.waitFor(() -> DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/createPig").toList().size() == 2, 10, "two pigs registered");
        @SuppressWarnings("unchecked")
        List<ApiAction> created = DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/createPig").toList();
        for (ApiAction action : created) {
            FarmServer.Request request = farm.upload(action);
            assertEquals("POST /api/v2/pigs", request.method + " " + request.path);
            assertTrue(request.body, request.body.contains("\"pen_id\":\"rpen1\"") && request.body.contains("52814000"));
        }
    }
}
