package app.groups;

import static org.junit.Assert.assertEquals;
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
 * Job 31: a pig group made from home's "Groups" card with the two pigs of a pen and a name uploads its create; renamed
 * from its actions it uploads the new name, and deleted from the group list it uploads its deletion.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PigGroupJobTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Test
    public void groupWithTwoPigsIsCreatedUnderItsName() {
        UserDriver user = UserDriver.home().tap("Groups").tap("New group").tap("Add pigs from pens").tap("Pen 1 - finisher").tap("Continue").tap("Save group")
                .type("Group name", "Weaners A").tap("Save group");
        FarmServer.Request create = user.awaitRequest(farm.server, "POST", "/api/v2/pig_groups", 60);
        assertTrue(create.body, create.body.contains("Weaners A") && create.body.contains("rNL-2001") && create.body.contains("rNL-2002"));

        user.waitFor(farm::syncIdle, 60, "the sync that uploaded the create to end");
        user.tap("Rename group").type("Group name", "Weaners B").tap("Save name")
                .menu("Menu").tap("Preferences").scrollTo("Upload queue").tap("Upload queue").menu("Sync");
        FarmServer.Request rename = user.awaitRequest(farm.server, "PATCH", "/api/v2/pig_groups/", 60);
        assertTrue(rename.body, rename.body.contains("Weaners B"));
        assertEquals(1, farm.server.requests().stream().filter(r -> r.method.equals("POST") && r.path.equals("/api/v2/pig_groups")).count());

        user.waitFor(farm::syncIdle, 60, "the sync that uploaded the new name to end");
        user.back().back().back().waitFor(() -> user.shows("Weaners B"), 60, "the renamed group in the list");
        user.tap("Select").tap("Weaners B").tap("Delete selected groups").tap("Proceed");
        FarmServer.Request delete = user.awaitRequest(farm.server, "DELETE", "/api/v2/pig_groups/", 60);
        assertEquals(rename.path, delete.path);
    }

    /**
     * Job 31: the group's pigs listed from its "Add to this group" screen, one removed from the group leaves the list and
     * uploads its removal; with the other removed too, saving the group without pigs is refused until the person keeps
     * it, and the kept empty group stays in the group list.
     */
    @Test
    public void pigIsRemovedFromTheGroup() throws Exception {
        UserDriver user = UserDriver.home().tap("Groups").tap("New group").tap("Add pigs from pens").tap("Pen 1 - finisher").tap("Continue").tap("Save group")
                .type("Group name", "Weaners A").tap("Save group");
        FarmServer.Request create = user.awaitRequest(farm.server, "POST", "/api/v2/pig_groups", 60);
        user.waitFor(farm::syncIdle, 60, "the sync that uploaded the create to end");
        user.tap("Add to this group").tap("Show the group's pigs").tap("NL-2001").tap("Remove from group")
                .waitFor(() -> user.shows("NL-2002") && !user.shows("NL-2001"), 30, "the group's pigs without the removed one");
        user.tap("Save group").menu("Menu").tap("Preferences").scrollTo("Upload queue").tap("Upload queue").menu("Sync");
        FarmServer.Request removal = user.awaitRequest(farm.server, "DELETE", "/api/v2/pig_groups/", 60);
        assertTrue(removal.path, removal.path.endsWith("/pigs/batch"));
        assertTrue(removal.body, removal.body.contains("rNL-2001") && !removal.body.contains("rNL-2002"));

        // a sync that ran beside the removal may have downloaded the pig's membership before the server had the removal;
        // the next sync downloads it with the removal
        farm.syncWithoutError();
        user.back().back().tap("Add to this group").tap("Show the group's pigs").tap("NL-2002").tap("Remove from group").tap("Save group");
        assertTrue(user.where(), user.shows("This group has no pigs left. Discard it, or keep it empty?"));
        user.tap("Keep").waitFor(() -> user.shows("Weaners A"), 30, "the kept empty group in the group list");
    }

    /** Job 33: a round-up of the group, made from the actions' "Round up" card, uploads its create, and its deletion. */
    @Test
    public void roundUpOfAGroupIsCreated() throws Exception {
        UserDriver user = UserDriver.home().tap("Groups").tap("New group").tap("Add pigs from pens").tap("Pen 1 - finisher").tap("Continue").tap("Save group")
                .type("Group name", "Weaners A").tap("Save group");
        user.awaitRequest(farm.server, "POST", "/api/v2/pig_groups", 60);
        user.back().back().tap("Perform action").tap("Round up").tap("New round-up").tap("Weaners A").tap("Use selected groups").tap("Save round-up")
                .menu("Menu").tap("Preferences").scrollTo("Upload queue").tap("Upload queue").menu("Sync");
        FarmServer.Request create = user.awaitRequest(farm.server, "POST", "/api/v2/picklists", 60);
        assertTrue(create.body, create.body.contains("\"pickable_type\":\"PigGroup\"") && create.body.contains("\"name\":\"Weaners A\""));

        user.waitFor(farm::syncIdle, 60, "the sync that uploaded the round-up to end");
        user.back().back().back().tap("Select").tap("Weaners A").tap("Delete selected round-ups").tap("Confirm");
        user.awaitRequest(farm.server, "DELETE", "/api/v2/picklists/", 60);
        farm.syncWithoutError();
    }

    /**
     * Job 33: a round-up of a group in two pens, saved without a group first (refused: "Choose a group first"), then
     * with it; opened again from the list it lists its room and, in the room, both pens with their counts (back returns
     * to its rooms); its card opens its form, and the number of pigs to pick changed there uploads the round-up's update.
     */
    @Test
    public void roundUpIsChangedFromItsRooms() throws Exception {
        UserDriver user = UserDriver.home().tap("Groups").tap("New group").tap("Add pigs from pens").tap("Pen 1 - finisher").scrollTo("Pen 2 - farrowing").tap("Pen 2 - farrowing")
                .tap("Continue").tap("Save group").type("Group name", "Weaners A").tap("Save group");
        user.awaitRequest(farm.server, "POST", "/api/v2/pig_groups", 60);
        user.back().back().tap("Perform action").tap("Round up").tap("New round-up").back().tap("Save round-up");
        assertTrue(user.where(), user.shows("Choose a group first"));
        user.back().tap("Choose the group").tap("Weaners A").tap("Use selected groups").tap("Save round-up")
                .menu("Menu").tap("Preferences").scrollTo("Upload queue").tap("Upload queue").menu("Sync");
        FarmServer.Request create = user.awaitRequest(farm.server, "POST", "/api/v2/picklists", 60);
        user.waitFor(farm::syncIdle, 60, "the sync that uploaded the round-up to end");

        user.back().back().back().tap("Weaners A").tap("Room 1");
        assertTrue(user.where(), user.shows("Pen 1") && user.shows("Pen 2") && user.shows("2 still to pick"));
        user.back();
        assertTrue(user.where(), user.shows("Rooms to pick from") && user.shows("Room 1"));
        user.tap("Weaners A").type("Number of pigs to pick", "3").tap("Save round-up");
        assertTrue(user.where(), user.shows("Room 1"));
        user.menu("Menu").tap("Preferences").scrollTo("Upload queue").tap("Upload queue").menu("Sync");
        FarmServer.Request update = user.awaitRequest(farm.server, "PATCH", "/api/v2/picklists/", 60);
        assertTrue(update.body, update.body.contains("\"target_quantity\":3"));
        assertEquals(3, farm.server.records("picklists").get(0).getInt("target_quantity"));
        farm.syncWithoutError();
    }

    /**
     * Job 33 in a round-up's room: the scan panel's "Type the tag" finds two pigs of the round-up by their ear tags, each
     * is picked (the round-up's count rises) and shown on the picked pig's card; the second was a mistake: its card
     * opens it and it is taken out again. The scan card's header lists the room's pens, Pen 1 among the finished.
     * The picks, the taking out and the round-up's start upload.
     */
    @Test
    public void pigsTypedIntoARoundUpArePicked() throws Exception {
        UserDriver user = UserDriver.home().tap("Groups").tap("New group").tap("Add pigs from pens").tap("Pen 1 - finisher").tap("Continue").tap("Save group")
                .type("Group name", "Weaners A").tap("Save group");
        user.awaitRequest(farm.server, "POST", "/api/v2/pig_groups", 60);
        user.back().back().tap("Perform action").tap("Round up").tap("New round-up").tap("Weaners A").tap("Use selected groups").tap("Save round-up")
                .menu("Menu").tap("Preferences").scrollTo("Upload queue").tap("Upload queue").menu("Sync");
        FarmServer.Request create = user.awaitRequest(farm.server, "POST", "/api/v2/picklists", 60);
        user.waitFor(farm::syncIdle, 60, "the sync that uploaded the round-up to end");
        user.back().back().back().tap("Weaners A").tap("Room 1");
        for (String earTag : new String[] {"NL-2001", "NL-2002"}) {
            user.tap("Type the tag").type("Ear tag or code", earTag);
            user.waitFor(() -> user.shows(earTag), 30, "the pig found").tap(earTag);
            user.waitFor(() -> user.shows("Selected") && user.shows(earTag) && user.shows("Pen 1"), 10, "the pig picked, on its card");
        }
        assertTrue(user.where(), user.shows("2"));
        user.tap("NL-2002").tap("Reject").tap("Scan pig").tap("Also show finished")
                .waitFor(() -> user.shows("Pen 1") && user.shows("1 picked"), 10, "the room's finished pen");
        user.back().menu("Sync");
        String picklist = "/api/v2/picklists/" + farm.server.records("picklists").get(0).getString("id");
        FarmServer.Request pick = user.awaitRequest(farm.server, "PATCH", picklist + "/pigs/rNL-2001", 60);
        assertTrue(pick.body, pick.body.contains("\"status\":\"selected\""));
        user.waitFor(() -> farm.server.requests().stream().anyMatch(r -> r.path.equals(picklist + "/pigs/rNL-2002") && r.body.contains("\"status\":\"rejected\"")),
                60, "NL-2002 taken out on the farm server");
        assertTrue(farm.server.requests().stream().anyMatch(r -> r.method.equals("PATCH") && r.path.equals(picklist) && r.body.contains("started_at")));
        farm.syncWithoutError();
    }
}
