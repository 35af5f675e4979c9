package app.pigs;

import static org.junit.Assert.assertEquals;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.model.Pig;
import app.pig2.DatabaseTables;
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
}
