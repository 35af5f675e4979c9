package app.api.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.helpers.AppHelper;
import app.model.Pen;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import host.device.ShadowBluetoothLinks;
import host.farm.FarmServer;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.PenRFIDTagActivity;
import eu.renrinex.android.run.UserDriver;
import host.secrets.ShadowSecrets;

/** Movement and pens, as the move, balance and pen-tag screens queue them: moves (job 29), pen balance (30), pen RFID tags (48). */
@RunWith(AppTestRunner.class)
@Config(shadows = {ShadowSecrets.class, ShadowBluetoothLinks.class})
public class MovementTest {
    private FarmFixture farm;

    @After
    public void stop() {
        Reader reader = ReaderRegistry.getActiveReader(RuntimeEnvironment.getApplication());   // the stick is switched off
        if (reader != null) {
            reader.disconnect();
        }
        ReaderRegistry.setActiveReader(null);
        if (farm != null) {
            farm.stop();
        }
    }

    /** Job 29: pigs moved into a pen get that pen, and pigs/move is uploaded with the pig and the new pen. */
    @Test
    public void moveSetsPenAndUploadsMove() throws Exception {
        farm = new FarmFixture();
        Pen from = farm.pen("A1", "finisher");
        Pen to = farm.pen("B2", "finisher");
        Pig pig = farm.pig("NL-0300", "male");
        pig.setPenId(from.getId());
        pig.saveOrThrow();

        AppHelper.movePigs(farm.context, new long[] {pig.getId()}, to, null);

        assertEquals(to.getId(), ((Pig) DatabaseTables.PIGS.findById(pig.getId())).getPenId());
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/move"));
        assertEquals("POST /api/v2/pigs/move", request.method + " " + request.path);
        JSONObject move = new JSONObject(request.body).getJSONObject("move");
        assertEquals(to.getSyncId(), move.getString("pen_id"));
        assertEquals(pig.getSyncId(), move.getJSONArray("pig_ids").getString(0));
    }

    /** Job 30: a pen balance uploads pens/{id}/balance. */
    @Test
    public void balancePenUploads() throws Exception {
        farm = new FarmFixture();
        Pen pen = farm.pen("C3", "finisher");

        ApiActions.balancePen(farm.context, pen);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/balancePen"));
        assertEquals("POST /api/v2/pens/" + pen.getSyncId() + "/balance", request.method + " " + request.path);
    }

    /**
     * Job 48 from home: settings, preferences, "Pen RFID tags", Barn 1; Pen 1 and Pen 2 each get the tag the paired
     * reader reads. Pen 1's tag read again for Pen 2 asks to confirm and, cancelled, leaves both pens as they were.
     * Leaving the screen sends both tags.
     */
    @Test
    public void twoPensGetTheirTagsFromTheReader() throws Exception {
        farm = FarmFixture.synced();
        FarmFixture.pairInSettings("00:11:22:33:44:55", "APR650_123456");
        UserDriver user = UserDriver.home().tap("Settings").tap("Preferences").tap("Pen RFID tags").tap("Barn 1");
        String[][] pens = {{"Pen 1 - finisher", "528140000111111"}, {"Pen 2 - farrowing", "528140000222222"}};
        for (int i = 0; i < pens.length; i++) {
            int queued = i + 1;
            user.scrollTo(pens[i][0]).tap(pens[i][0]).tap("Read tag");
            read(user, pens[i][1]);
            // the pen's first tag takes the screen back to the room's pens
            user.waitFor(() -> DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/changePenRfid").toList().size() == queued
                    && !user.shows("Read tag"), 10, "the tag given to " + pens[i][0]);
        }
        user.scrollTo(pens[1][0]).tap(pens[1][0]).tap("Read a new tag");
        read(user, pens[0][1]);
        user.waitFor(() -> user.shows("This tag belongs to Pen 1. Give it to Pen 2 instead?"), 10, "the question whose tag it is");
        user.tap("Cancel");
        assertEquals(2, DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/changePenRfid").toList().size());
        while (user.screen() instanceof PenRFIDTagActivity) {
            user.back();
        }
        for (String[] pen : new String[][] {{"rpen1", pens[0][1]}, {"rpen2", pens[1][1]}}) {
            FarmServer.Request request = user.awaitRequest(farm.server, "POST", "/api/v2/pens/" + pen[0] + "/change_rfid_tag", 60);
            assertEquals(pen[1], new JSONObject(request.body).getJSONObject("pen").getString("rfid_tag"));
        }
    }

    /**
     * Job 48: Pen 1's tag, held by the farm as "528 140000111111", read again for Pen 1 by the paired reader: the screen
     * keeps the pen's tag and asks nothing, and no new tag is sent.
     */
    @Test
    public void penReadsItsOwnTagAgain() throws Exception {
        farm = FarmFixture.synced();
        farm.server.seed("pens", new JSONObject().put("id", "rpen1").put("name", "Pen 1").put("type", "finisher").put("rfid_tag", "528 140000111111")
                .put("room", new JSONObject().put("id", "rroom")).put("updated_at", java.time.Instant.now().toString()));
        farm.sync();
        FarmFixture.pairInSettings("00:11:22:33:44:55", "APR650_123456");
        UserDriver user = UserDriver.home().tap("Settings").tap("Preferences").tap("Pen RFID tags").tap("Barn 1")
                .scrollTo("Pen 1 - finisher").tap("Pen 1 - finisher").tap("Read a new tag");
        read(user, "528140000111111");
        long moment = System.currentTimeMillis() + 3000;
        user.waitFor(() -> System.currentTimeMillis() > moment, 10, "a moment").shot("pen-1-own-tag-again");
        assertEquals(user.where(), 0, DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/changePenRfid").toList().size());
        assertTrue(user.where(), user.shows("528 140000111111") && !user.shows("Give it to Pen 1 instead?"));
    }

    /** The stick, linked anew for each read, reads the tag. */
    private static void read(UserDriver user, String tag) throws Exception {
        user.waitFor(() -> ShadowBluetoothLinks.stick() != null && ShadowBluetoothLinks.stick().isWaitingForTag(), 10, "the reader asking for a tag");
        ShadowBluetoothLinks.stick().presentTag("FDX", "000" + tag);
    }

    /** Job 48: a pen's new RFID tag uploads pens/{id}/change_rfid_tag with the tag. */
    @Test
    public void penRfidTagUploads() throws Exception {
        farm = new FarmFixture();
        Pen pen = farm.pen("D4", "finisher");
        pen.put("E200 3411 B802", "rfidTag");
        pen.saveOrThrow();

        ApiActions.changePenRfid(farm.context, pen);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/changePenRfid"));
        assertEquals("POST /api/v2/pens/" + pen.getSyncId() + "/change_rfid_tag", request.method + " " + request.path);
        assertEquals("E200 3411 B802", new JSONObject(request.body).getJSONObject("pen").getString("rfid_tag"));
    }
}
