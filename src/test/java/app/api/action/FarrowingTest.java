/*
 * Tests that farrowing actions (a birth on an insemination, an adoption and a weaning) are queued
 * by the app's own calls and reach the fake farm server with the right method, path and JSON body.
 * Before each test a fresh FarmFixture is built with a farrowing pen and a sow saved in it, and
 * after each test the fixture is stopped. Each upload test queues one action, has the fixture
 * upload the action of that type, and checks the returned request. The screen test instead drives
 * BirthActivity through its navigation graph and reads the chosen sex from the activity's view
 * model.
 */
package app.api.action;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

import app.actions.PigActionType;
import app.farm.InseminationRecord;
import app.farm.util.JsonHelpers;
import app.model.Insemination;
import app.model.Pen;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.sync.action.PigAdoptAction;
import app.ui.binding.IconCardGroupBinding;
import app.ui.binding.RadioOptionBinding;
import eu.renrinex.android.R;
import eu.renrinex.android.activity.BirthActivity;
import eu.renrinex.android.fragment.SelectSexFragment;
import host.farm.FarmServer;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Jobs 16-18: a litter's birth, the adoption of a piglet by another sow and the weaning, as queued and uploaded. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class FarrowingTest {
    /**
     * Built anew before every test, so no pigs, pens or queued actions carry over between tests.
     */
    private FarmFixture farm;
    private Pen farrowing;
    /**
     * The sow's sync id forms the adopt path, so its later tests need it to be a synced pig.
     */
    private Pig sow;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
        farrowing = farm.pen("F1", "farrowing");
        sow = farm.pig("NL-0300", "female");
        // The pen is set before saveOrThrow so the stored row, not just the object, has the sow in
        // F1.
        sow.setPenId(farrowing.getId());
        sow.saveOrThrow();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** Job 16: a piglet born of the sow's insemination uploads to pigs/new/birth and keeps the server's id. */
    @Test
    public void birthUploadsForTheInsemination() throws Exception {
        InseminationRecord form = new InseminationRecord();
        form.inseminatedOn.set(JsonHelpers.startOfToday());
        form.type.set("artificial");
        form.aiBoarCode.set("BOAR-7");
        form.semenBreedId.set(farm.breed("Large White"));
        // validate returns null when the form is accepted; the test then takes the first
        // INSEMINATIONS row as this insemination.
        assertNull(new PigActionType(5).validate(farm.context, sow, form));
        // The insemination is uploaded first, so the row read next holds the server sync id that
        // the birth body must carry.
        farm.upload(farm.action("leeo/v2/createInsemination"));
        Insemination insemination = (Insemination) DatabaseTables.INSEMINATIONS.all().toList().get(0);
        Pig piglet = new Pig();
        piglet.put("NL-0301", "earTag");
        piglet.put("female", "sex");
        piglet.put(JsonHelpers.startOfToday(), "bornOn");
        piglet.put(JsonHelpers.clock.now(), "createdAt");
        piglet.put(insemination.getId(), Pig.ATTR_INSEMINATION_ID);
        piglet.setPenId(farrowing.getId());
        piglet.saveOrThrow();

        // The piglet is passed as reloaded from the table rather than as the object built above.
        ApiActions.registerBirth(farm.context, (Pig) DatabaseTables.PIGS.findById(piglet.getId()), null);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/registerBirth"));
        assertEquals("POST /api/v2/pigs/new/birth", request.method + " " + request.path);
        // The birth names its insemination by sync id, not by the local row id.
        assertEquals(insemination.getSyncId(), new JSONObject(request.body).getJSONObject("pig").getString("insemination_id"));
        // Reloaded after the upload, because the server's id is written back to the stored pig.
        assertNotNull(((Pig) DatabaseTables.PIGS.findById(piglet.getId())).getSyncId());
    }

    /**
     * Job 16 on screen: BirthActivity, started for the insemination as PrepareBirthActivity starts it, shows its graph's
     * registration dashboard; its piglets card opens the sex step, and a male piglet's sex is kept for the next steps.
     */
    @Test
    public void birthScreenRegistersAPigletsSex() throws Exception {
        InseminationRecord form = new InseminationRecord();
        form.inseminatedOn.set(JsonHelpers.startOfToday());
        form.type.set("artificial");
        form.aiBoarCode.set("BOAR-7");
        form.semenBreedId.set(farm.breed("Large White"));
        // Nothing is uploaded here; the screen is started with the insemination's local id only.
        assertNull(new PigActionType(5).validate(farm.context, sow, form));
        Insemination insemination = (Insemination) DatabaseTables.INSEMINATIONS.all().toList().get(0);

        BirthActivity birth = Robolectric.buildActivity(BirthActivity.class, new Intent(farm.context, BirthActivity.class)
                .putExtra("nl.leeo.extra.INSEMINATION_ID", insemination.getId())).setup().get();
        NavController nav = Navigation.findNavController(birth, R.id.navhost);
        // The registration dashboard is the graph's first destination.
        assertEquals(R.id.birthRegistrationFragment, nav.getCurrentDestination().getId());
        ((IconCardGroupBinding) DataBindingUtil.findBinding(step(birth).requireView())).thirdCard.performClick();
        // step idles the main looper first, so the navigation started by the card click has
        // finished.
        assertTrue(step(birth) instanceof SelectSexFragment);
        ((RadioOptionBinding) DataBindingUtil.findBinding(step(birth).requireView())).secondRadio.performClick();
        // The second radio option stands for male here.
        assertEquals("male", ((Pig) birth.viewModel.piglet.getValue()).getValue("sex"));
        // Leaving the sex destination shows the choice moved the flow on to a later step.
        assertNotEquals(R.id.selectSexFragment, nav.getCurrentDestination().getId());
    }

    /** The birth step now shown in the activity's nav host. */
    private static Fragment step(BirthActivity birth) {
        // Pending fragment transactions and navigation run only when the main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The nav host's child manager marks the shown destination as its primary navigation
        // fragment.
        return birth.getSupportFragmentManager().findFragmentById(R.id.navhost).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /** Job 17: a piglet adopted by the sow uploads to the sow's adopt with the piglet's id. */
    @Test
    public void adoptionUploadsToTheSow() throws Exception {
        Pen other = farm.pen("F2", "farrowing");
        Pig piglet = farm.pig("NL-0302", "male");

        // The sow adopts the listed piglets, with the other pen given as the pen for the move.
        PigAdoptAction.buildAdoptAction(farm.token, sow, new long[]{piglet.getId()}, other);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/adopt"));
        assertEquals("POST /api/v2/pigs/" + sow.getSyncId() + "/adopt", request.method + " " + request.path);
        // The body holds sync ids, so the first pig_ids entry must match the piglet's.
        assertEquals(piglet.getSyncId(), new JSONObject(request.body).getJSONObject("pig").getJSONArray("pig_ids").getString(0));
    }

    /** Job 18: a weaned pig moved to another pen uploads to its wean with the new pen. */
    @Test
    public void weaningUploadsWithTheNewPen() throws Exception {
        Pen nursery = farm.pen("N1", "nursery");
        Pig piglet = farm.pig("NL-0303", "male");
        // The weaning time is stored on the piglet before the wean is queued.
        piglet.put(JsonHelpers.clock.now(), "weanedAt");
        piglet.saveOrThrow();

        // The wean records the move from the farrowing pen to the nursery pen.
        ApiActions.wean(farm.context, piglet, null, farrowing, nursery);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/wean"));
        assertEquals("POST /api/v2/pigs/" + piglet.getSyncId() + "/wean", request.method + " " + request.path);
        // The destination pen goes as moved_to_id by its sync id.
        assertEquals(nursery.getSyncId(), new JSONObject(request.body).getJSONObject("pig").getString("moved_to_id"));
    }
}
