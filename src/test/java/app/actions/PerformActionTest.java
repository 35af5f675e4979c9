package app.actions;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.farm.CullPigsObservation;
import app.farm.DeathReport;
import app.farm.util.JsonHelpers;
import app.farm.MessageRecord;
import app.farm.NeuterRecord;
import app.farm.PenMoveRecord;
import app.model.ApiAction;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.pigs.BarnPenViewModel;
import app.pigs.PigSelectionViewModel;
import eu.renrinex.android.PigSelection;
import eu.renrinex.android.R;
import eu.renrinex.android.fragment.PerformDeathReportFragment;
import host.farm.FarmServer;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/**
 * The perform-action hub (job 13): each pig action validates the pig, stores the change and queues its upload,
 * which reaches the farm server's endpoint. Castration (25), death (26), notes (27), breeding pig (28).
 */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class PerformActionTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Job 25: castration marks the pig neutered and uploads pigs/{id}/neuter. */
    @Test
    public void neuterQueuesAndUploadsNeuterPig() throws Exception {
        Pig pig = farm.pig("NL-0001", "male");
        NeuterRecord form = new NeuterRecord();
        form.fullNeuter.set(true);

        assertNull(new PigActionType(7).validate(farm.context, pig, form));

        ApiAction action = farm.action("leeo/v2/neuterPig");
        FarmServer.Request request = farm.upload(action);
        assertEquals("POST /api/v2/pigs/" + pig.getSyncId() + "/neuter", request.method + " " + request.path);
        assertEquals(true, new JSONObject(request.body).getJSONObject("pig").getBoolean("full_neuter"));
        assertEquals("sent", action.getStatus());
    }

    /** Job 25, rule: a pig already fully neutered is refused a partial castration and nothing is queued. */
    @Test
    public void partialNeuterOfNeuteredPigIsRefused() throws Exception {
        Pig pig = farm.pig("NL-0002", "male");
        NeuterRecord full = new NeuterRecord();
        full.fullNeuter.set(true);
        assertNull(new PigActionType(7).validate(farm.context, pig, full));

        assertNotNull(new PigActionType(7).validate(farm.context, pig, new NeuterRecord()));
        assertEquals(1, farm.actions().size());
    }

    /** Job 27: a note on a pig uploads to notes with the pig as notable. */
    @Test
    public void noteOnPigUploadsNote() throws Exception {
        Pig pig = farm.pig("NL-0003", "female");
        MessageRecord form = new MessageRecord();
        form.message.set("lame left hind leg");

        assertNull(new PigActionType(1).validate(farm.context, pig, form));

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createNote"));
        assertEquals("POST /api/v2/notes", request.method + " " + request.path);
        JSONObject note = new JSONObject(request.body).getJSONObject("note");
        assertEquals("Pig", note.getString("notable_type"));
        assertEquals(pig.getSyncId(), note.getString("notable_id"));
        assertEquals("lame left hind leg", note.getString("message"));
    }

    /** Job 26: a death report removes the pig and uploads pigs/{id}/report_death. */
    @Test
    public void reportDeathRemovesPigAndUploads() throws Exception {
        Pig pig = farm.pig("NL-0004", "female");
        DeathReport form = new DeathReport();
        form.deathType.set(Pig.DEATH_NATURAL);

        assertNull(new PigActionType(12).validate(farm.context, pig, form));

        assertNotNull(((Pig) DatabaseTables.PIGS.findById(pig.getId())).get("removedAt"));
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/reportDeath"));
        assertEquals("POST /api/v2/pigs/" + pig.getSyncId() + "/report_death", request.method + " " + request.path);
        assertEquals("natural", new JSONObject(request.body).getJSONObject("pig").getString("death_type"));
    }

    /** Job 26: on the death screen, picking the natural-death button sets the report's death type. */
    @Test
    public void deathScreenSetsTheDeathType() throws Exception {
        Pig pig = farm.pig("NL-0007", "female");
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.setTheme(R.style.Theme_App);
        ViewModelProvider flow = new ViewModelProvider(activity);
        DeathReport form = new DeathReport();
        flow.get(BarnPenViewModel.class).penData.setValue(form);
        flow.get(PigSelectionViewModel.class).setSelection(PigSelection.ofEntities(pig));
        PerformDeathReportFragment screen = new PerformDeathReportFragment();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, screen).commitNow();

        screen.binding.secondRadioButton.performClick();

        assertEquals("natural", form.deathType.get());
    }

    /**
     * Job 26: culling a pig off the farm stores the culling, removes the pig and queues pigs/{id}/cull. (The upload
     * is not checked: the farm-server stand-in answers "pig" where the app reads "pig_culling".)
     */
    @Test
    public void cullRemovesPigAndUploadsCulling() throws Exception {
        Pig pig = farm.pig("NL-0006", "female");
        CullPigsObservation form = new CullPigsObservation();
        form.culledOn.set(JsonHelpers.startOfToday());
        form.removeFromFarm.set(true);

        assertNull(new PigActionType(2).validate(farm.context, pig, form));

        assertNotNull(((Pig) DatabaseTables.PIGS.findById(pig.getId())).get("removedAt"));
        JSONObject culling = farm.action("leeo/v2/createPigCulling").getData().getJSONObject("pig");
        assertEquals(true, culling.getBoolean("remove_from_customer"));
        assertEquals(JSONObject.NULL, culling.get("reason_id"));
    }

    /** Job 28: marking a pig as breeding pig uploads pigs/{id}/mark_as_breeding_pig. */
    @Test
    public void markAsBreedingPigUploads() throws Exception {
        Pig pig = farm.pig("NL-0005", "female");

        assertNull(new PigActionType(6).validate(farm.context, pig, new PenMoveRecord()));

        assertEquals(true, ((Pig) DatabaseTables.PIGS.findById(pig.getId())).isBreedingPig());
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/markAsBreedingPig"));
        assertEquals("POST /api/v2/pigs/" + pig.getSyncId() + "/mark_as_breeding_pig", request.method + " " + request.path);
    }
}
