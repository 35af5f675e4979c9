/*
 * An undo is attached to a weighing whose upload is still queued, and the queued actions are then
 * uploaded in order. The checks show the weighing goes up marked as undone, and the correction
 * refers to the id the server gave it.
 */
package app.api.action;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.Catalog;
import app.farm.util.JsonHelpers;
import app.model.ApiAction;
import app.model.Pig;
import app.model.WeightRecord;
import app.sync.action.ErrorCorrectionAction;
import eu.renrinex.android.AppTestRunner;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/**
 * Job 41: undoing a weighing whose upload is still queued, as the weighing screen does: the weighing goes up
 * marked as undone, and the correction then names the record the server made for it.
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class CorrectionTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    @Test
    public void undoOfQueuedWeighingNamesTheServersRecord() throws Exception {
        Pig pig = farm.pig("NL-4100", "male");
        WeightRecord weight = new WeightRecord();
        weight.put(pig.getId(), "pigId");
        weight.setWeight(98000);
        weight.put("manual", "entryType");
        weight.put("normal", "type");
        weight.put(JsonHelpers.clock.now(), "weighedOn");
        weight.saveOrThrow();
        // farm.action on the next line fails unless exactly one createWeight action is queued.
        ApiActions.createWeight(farm.context, weight, true);
        ApiAction original = farm.action("leeo/v2/createWeight");
        Catalog catalog = new Catalog();
        catalog.name = "undo";
        catalog.code = "weight";
        catalog.items = new org.json.JSONArray();
        // This builds the queued correctError action: an undo for code weight with an empty item
        // list.
        ApiAction undo = ErrorCorrectionAction.createAction(farm.token, catalog);
        // Saving the correction's local id on the weighing's action links the two; this link is
        // what makes the weighing's upload carry error_correction action undo.
        original.saveAttribute(undo.getId(), "undo_api_action_id");

        FarmServer.Request sent = farm.upload(farm.action("leeo/v2/createWeight"));
        assertEquals("undo", new JSONObject(sent.body).getJSONObject("error_correction").getString("action"));
        String serverId = farm.server.records("weights").get(0).getString("id");

        // The correction is uploaded only after the weighing, so it can name the server's record.
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/correctError"));
        assertEquals("POST /api/v2/error_corrections", request.method + " " + request.path);
        JSONObject correction = new JSONObject(request.body).getJSONObject("error_correction");
        assertEquals("undo", correction.getString("action"));
        // The resource must be the server's id, not the weighing's local id.
        assertEquals(serverId, correction.getJSONArray("resources").getJSONObject(0).getString("id"));
    }
}
