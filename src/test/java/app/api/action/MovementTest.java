package app.api.action;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.helpers.AppHelper;
import app.model.Pen;
import app.model.Pig;
import app.pig2.DatabaseTables;
import host.farm.FarmServer;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Movement and pens, as the move, balance and pen-tag screens queue them: moves (job 29), pen balance (30), pen RFID tags (48). */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class MovementTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Job 29: pigs moved into a pen get that pen, and pigs/move is uploaded with the pig and the new pen. */
    @Test
    public void moveSetsPenAndUploadsMove() throws Exception {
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
        Pen pen = farm.pen("C3", "finisher");

        ApiActions.balancePen(farm.context, pen);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/balancePen"));
        assertEquals("POST /api/v2/pens/" + pen.getSyncId() + "/balance", request.method + " " + request.path);
    }

    /** Job 48: a pen's new RFID tag uploads pens/{id}/change_rfid_tag with the tag. */
    @Test
    public void penRfidTagUploads() throws Exception {
        Pen pen = farm.pen("D4", "finisher");
        pen.put("E200 3411 B802", "rfidTag");
        pen.saveOrThrow();

        ApiActions.changePenRfid(farm.context, pen);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/changePenRfid"));
        assertEquals("POST /api/v2/pens/" + pen.getSyncId() + "/change_rfid_tag", request.method + " " + request.path);
        assertEquals("E200 3411 B802", new JSONObject(request.body).getJSONObject("pen").getString("rfid_tag"));
    }
}
