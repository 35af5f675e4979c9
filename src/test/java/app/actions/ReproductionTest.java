package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.farm.CullRemarkObservation;
import app.farm.InseminationRecord;
import app.farm.PregnancyRecord;
import app.farm.util.JsonHelpers;
import app.model.Insemination;
import app.model.Pig;
import app.pig2.DatabaseTables;
import host.farm.FarmServer;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Job 15 through the perform-action hub: insemination, pregnancy check and abortion of a sow. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class ReproductionTest {
    private FarmFixture farm;
    private Pig sow;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
        // farm.pig stores the sow as weaned and not a breeding pig, and reads her back as the
        // screens do.
        sow = farm.pig("NL-0100", "female");
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Artificial insemination with a boar code: stored for the sow, uploaded to inseminations, server id kept. */
    @Test
    public void inseminationUploadsAndKeepsServerId() throws Exception {
        // validate answers null when it accepts the form; a non-null answer is a refusal, as the
        // unweaned test shows.
        inseminate();

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createInsemination"));
        assertEquals("POST /api/v2/inseminations", request.method + " " + request.path);
        JSONObject insemination = new JSONObject(request.body).getJSONObject("insemination");
        assertEquals(sow.getSyncId(), insemination.getString("sow_id"));
        assertEquals("artificial", insemination.getString("type"));
        // get(0) relies on this test storing exactly one insemination; a non-null sync id shows
        // the upload wrote the server's id back locally.
        assertNotNull(((Insemination) DatabaseTables.INSEMINATIONS.all().toList().get(0)).getSyncId());
    }

    /** A positive pregnancy check of the sow's insemination uploads inseminations/{id}/pregnancy_check. */
    @Test
    public void pregnancyCheckUploadsForTheSowsInsemination() throws Exception {
        inseminate();
        // Without this upload the insemination has no server id for the pregnancy_check path
        // asserted below.
        farm.upload(farm.action("leeo/v2/createInsemination"));
        PregnancyRecord form = new PregnancyRecord();
        form.successful.set(Boolean.TRUE);

        // The sow is read back from the table instead of reusing the field, so validate sees her
        // as she is now stored.
        assertNull(new PigActionType(9).validate(farm.context, reload(), form));

        // Read only after validate, so it carries the sync id stored by the upload above.
        Insemination insemination = (Insemination) DatabaseTables.INSEMINATIONS.all().toList().get(0);
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/updateInseminationPregnancy"));
        assertEquals("POST /api/v2/inseminations/" + insemination.getSyncId() + "/pregnancy_check", request.method + " " + request.path);
        assertEquals(true, new JSONObject(request.body).getJSONObject("insemination").getBoolean("successful"));
    }

    /** Aborting the sow's pregnancy marks her insemination aborted and uploads inseminations/{id}/abortion. */
    @Test
    public void abortUploadsForTheSowsInsemination() throws Exception {
        inseminate();
        farm.upload(farm.action("leeo/v2/createInsemination"));

        // The same pattern as the pregnancy check, here with a CullRemarkObservation form.
        assertNull(new PigActionType(0).validate(farm.context, reload(), new CullRemarkObservation()));

        Insemination insemination = (Insemination) DatabaseTables.INSEMINATIONS.all().toList().get(0);
        // A non-null abortedAt shows validate changed the stored insemination before anything is
        // uploaded.
        assertNotNull(insemination.get("abortedAt"));
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/updateInseminationAbortion"));
        assertEquals("POST /api/v2/inseminations/" + insemination.getSyncId() + "/abortion", request.method + " " + request.path);
    }

    /** Rule: a pig not yet weaned cannot be inseminated; nothing is stored or queued. */
    @Test
    public void unweanedPigIsNotInseminated() throws Exception {
        Pig gilt = farm.pig("NL-0101", "female");
        // farm.pig stores every pig as weaned, so the flag is flipped and saved here.
        gilt.put(Boolean.FALSE, "isWeaned");
        gilt.saveOrThrow();

        assertNotNull(new PigActionType(5).validate(farm.context, gilt, form()));
        // farm.actions() lists the whole queue, so zero shows the refusal queued nothing of any
        // type.
        assertEquals(0, farm.actions().size());
    }

    private void inseminate() throws Exception {
        assertNull(new PigActionType(5).validate(farm.context, sow, form()));
    }

    private InseminationRecord form() throws Exception {
        InseminationRecord form = new InseminationRecord();
        form.inseminatedOn.set(JsonHelpers.startOfToday());
        form.type.set("artificial");
        form.aiBoarCode.set("BOAR-7");
        // farm.breed seeds the breed on the server and locally and answers its local id, which the
        // form holds.
        form.semenBreedId.set(farm.breed("Large White"));
        return form;
    }

    private Pig reload() {
        return (Pig) DatabaseTables.PIGS.findById(sow.getId());
    }
}
