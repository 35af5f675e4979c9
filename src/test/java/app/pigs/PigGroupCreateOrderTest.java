package app.pigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.ApiActions;
import app.api.action.FarmFixture;
import app.helpers.AppHelper;
import app.model.PigGroup;
import app.pig2.DatabaseTables;
import eu.renrinex.android.AppTestRunner;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/**
 * Job 31's rule: pigs added to a new group before it is named (the group screen saves it blank) queue nothing of
 * their own; the group's create, queued once it is named, carries them (before: createPigGroupPig was queued first
 * and threw LocalIdException).
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PigGroupCreateOrderTest {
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
    public void pigsAddedBeforeTheCreateGoWithIt() throws Exception {
        PigGroup group = new PigGroup();
        group.setValue(Boolean.FALSE, "adHoc");
        group.setValue(0, "archivedPigsCount");
        group.saveOrThrow();
        int pigs = DatabaseTables.PIGS.count(null);

        assertTrue(AppHelper.addPigsToGroup(farm.context, group, DatabaseTables.PIGS, null));
        assertEquals(0, DatabaseTables.API_ACTIONS.apiActionsOfType("leeo/v2/createPigGroupPig").toList().size());

        group.setValue("Heavy finishers", "name");
        group.saveOrThrow();
        ApiActions.createPigGroup(farm.context, group);
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createPigGroup"));
        assertEquals("POST /api/v2/pig_groups", request.method + " " + request.path);
        JSONObject sent = new JSONObject(request.body).getJSONObject("pig_group");
        assertEquals("Heavy finishers", sent.getString("name"));
        assertEquals(pigs, sent.getJSONArray("pig_ids").length());
    }
}
