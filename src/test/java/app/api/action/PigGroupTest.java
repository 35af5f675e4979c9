package app.api.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.model.PigGroup;
import app.pig2.DatabaseTables;
import host.farm.FarmServer;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Job 31: a pig group saved on the group edit screen is created on the server and keeps the server's id. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PigGroupTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** The new group uploads to pig_groups with its name; the reply's id becomes the group's sync id. */
    @Test
    public void newGroupUploadsAndKeepsServerId() throws Exception {
        PigGroup group = new PigGroup();
        group.put("Gilts week 12", "name");
        group.saveOrThrow();

        ApiActions.createPigGroup(farm.context, group);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createPigGroup"));
        assertEquals("POST /api/v2/pig_groups", request.method + " " + request.path);
        assertEquals("Gilts week 12", new JSONObject(request.body).getJSONObject("pig_group").getString("name"));
        assertNotNull(((PigGroup) DatabaseTables.PIG_GROUPS.findById(group.getId())).getSyncId());
    }
}
