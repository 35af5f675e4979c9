package app.pigs;

import static org.junit.Assert.assertEquals;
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
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.Pig;
import app.pig2.DatabaseTables;
import app.ui.binding.AbstractFormBinding2;
import app.ui.binding.CardListBinding4;
import app.ui2.AssignCodesPrepareFragmentArgs;
import eu.renrinex.android.R;
import eu.renrinex.android.activity.AssignCodesActivity;
import eu.renrinex.android.fragment.AssignCodesPrepareFragment;
import eu.renrinex.android.fragment.AssignCodesScanPigFragment;
import host.farm.FarmServer;
import eu.renrinex.android.AppTestRunner;
import host.secrets.ShadowSecrets;

/** Job 38: assigning codes to pigs with the code-assignment view model, as the assign-codes screen does. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class RegistrationTest {
    private FarmFixture farm;
    private AssignCodesViewModel model;

    @Before
    public void logIn() throws Exception {
        farm = new FarmFixture();
        model = new AssignCodesViewModel(RuntimeEnvironment.getApplication());
        model.prefix.setValue("NL-");
        model.nextCode.setValue("0042");
    }

    @After
    public void stop() {
        farm.stop();
    }

    /** A pig code built from prefix and number is stored on the pig and uploaded to pigs/{id}/change_code. */
    @Test
    public void assignedCodeUploadsChangeCode() throws Exception {
        Pig pig = farm.pig("NL-0500", "female");
        model.isCurrentCode.setValue(Boolean.TRUE);

        model.assignPig(farm.context, pig);

        assertEquals("NL-0042", ((Pig) DatabaseTables.PIGS.findById(pig.getId())).getCode());
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/changePigCode"));
        assertEquals("POST /api/v2/pigs/" + pig.getSyncId() + "/change_code", request.method + " " + request.path);
        assertEquals("NL-0042", new JSONObject(request.body).getJSONObject("pig").getString("code"));
    }

    /** A breed registry code goes to pigs/{id}/set_breed_registry_code instead. */
    @Test
    public void breedRegistryCodeUploadsSetBreedRegistryCode() throws Exception {
        Pig pig = farm.pig("NL-0501", "female");
        model.isBreedRegistryCode.setValue(Boolean.TRUE);

        model.assignPig(farm.context, pig);

        FarmServer.Request request = farm.upload(farm.action("leeo/v2/setBreedRegistryCode"));
        assertEquals("POST /api/v2/pigs/" + pig.getSyncId() + "/set_breed_registry_code", request.method + " " + request.path);
        assertEquals("NL-0042", new JSONObject(request.body).getJSONObject("pig").getString("breed_registry_code"));
    }

    /** The step now shown in the assign-codes screen's nav host. */
    private static Fragment step(AssignCodesActivity screen) {
        shadowOf(Looper.getMainLooper()).idle();
        return screen.getSupportFragmentManager().findFragmentById(R.id.navhost).getChildFragmentManager().getPrimaryNavigationFragment();
    }

    /**
     * The screen as the hub's assign-codes action starts it: its graph opens at the prepare step, whose card goes on to
     * scanning; the scan's edit button reopens the prepare step in edit mode, whose card returns; finish leads to the
     * summary, whose card ends the screen.
     */
    @Test
    public void screenGoesFromPrepareThroughScanToSummary() {
        AssignCodesActivity screen = Robolectric.buildActivity(AssignCodesActivity.class, new Intent(farm.context, AssignCodesActivity.class)).setup().get();
        NavController nav = Navigation.findNavController(screen, R.id.navhost);
        assertTrue(step(screen) instanceof AssignCodesPrepareFragment);

        ((AbstractFormBinding2) DataBindingUtil.findBinding(step(screen).requireView())).cardView.performClick();
        AssignCodesScanPigFragment scan = (AssignCodesScanPigFragment) step(screen);
        assertEquals(R.id.id7d3, nav.getCurrentDestination().getId());
        scan.getBinding().editButton.performClick();
        AssignCodesPrepareFragment edit = (AssignCodesPrepareFragment) step(screen);
        assertTrue(((AssignCodesPrepareFragmentArgs) edit.modeState.getValue()).isEditMode());
        edit.binding.cardView.performClick();
        assertEquals(R.id.id7d3, nav.getCurrentDestination().getId());

        ((AssignCodesScanPigFragment) step(screen)).getBinding().finishButton.performClick();
        ((CardListBinding4) DataBindingUtil.findBinding(step(screen).requireView())).cardView.performClick();
        assertTrue(screen.isFinishing());
    }
}
