/*
 * Drives the fat-thickness screen under Robolectric against a farm fixture and checks the
 * createFatThickness action it queues and the request that action becomes. Each test builds the
 * activity in one of two ways: with a pig id extra for one pig, or bare and fed pigs through
 * onPigScanned. It then sets the two number pickers and clicks the header button through measure,
 * and reads the action from the fixture or uploads it. The fixture made in the @Before method is
 * stopped in @After, so each test starts from its own farm.
 */
package eu.renrinex.android;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.NumberPicker;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import app.api.action.FarmFixture;
import app.model.ApiAction;
import app.model.Pig;
import eu.renrinex.android.run.UserDriver;
import host.farm.FarmServer;
import host.secrets.ShadowSecrets;

/** Job 20: backfat measured on the fat-thickness screen reaches the server's fat_thicknesses. */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-xhdpi", shadows = ShadowSecrets.class)
public class FatThicknessTest {
    /**
     * Created fresh before each test and stopped after it; every test reads its pigs, actions and
     * uploads through it.
     */
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        farm.stop();
    }

    /**
     * Sets left and right thickness on the two pickers inside the screen's fragment container,
     * then clicks the header button to save. The scanning tests run pending fragment transactions
     * first, so the fragment's pickers exist before they are looked up here.
     */
    private static void measure(FatThicknessActivity activity, int left, int right) {
        ((NumberPicker) activity.findViewById(R.id.fragment).findViewById(R.id.numberPicker)).setValue(left);
        ((NumberPicker) activity.findViewById(R.id.fragment).findViewById(R.id.numberPicker2)).setValue(right);
        activity.findViewById(R.id.headerButton).performClick();
    }

    /** Opened for one pig, the saved left and right thickness go up to fat_thicknesses for that pig. */
    @Test
    public void measurementForOnePigUploads() throws Exception {
        Pig pig = farm.pig("NL-2000", "female");
        // The pig's local id goes in as the extra, so the screen opens for that one pig.
        Intent intent = new Intent(farm.context, FatThicknessActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId());
        FatThicknessActivity activity = Robolectric.buildActivity(FatThicknessActivity.class, intent).setup().get();

        measure(activity, 15, 17);

        // upload sends the stored action and returns the request the server got. The body must
        // wrap its fields in fat_thickness and name the pig by its sync id, not its local id.
        FarmServer.Request request = farm.upload(farm.action("leeo/v2/createFatThickness"));
        assertEquals("POST /api/v2/fat_thicknesses", request.method + " " + request.path);
        JSONObject body = new JSONObject(request.body).getJSONObject("fat_thickness");
        assertEquals(pig.getSyncId(), body.getString("pig_id"));
        assertEquals(15, body.getInt("left_thickness"));
        assertEquals(17, body.getInt("right_thickness"));
    }

    /** While scanning, measuring the same pig again edits its unconfirmed action instead of queueing a second. */
    @Test
    public void remeasuringAScannedPigEditsItsAction() throws Exception {
        Pig pig = farm.pig("NL-2011", "male");
        // Built without a pig extra, the screen waits for scans; onPigScanned hands it the pig
        // directly, with null and 0 as the other arguments.
        FatThicknessActivity activity = Robolectric.buildActivity(FatThicknessActivity.class).setup().get();

        activity.onPigScanned(null, pig, 0);
        // Scanning swaps the shown fragment by a transaction; running it at once puts the pickers
        // in place before measure looks them up.
        activity.getSupportFragmentManager().executePendingTransactions();
        measure(activity, 10, 11);
        activity.getSupportFragmentManager().executePendingTransactions();
        // The same pig is scanned a second time while its first action is still unconfirmed.
        activity.onPigScanned(null, pig, 0);
        activity.getSupportFragmentManager().executePendingTransactions();
        measure(activity, 20, 21);

        // The asserts show that the one createFatThickness action holds the second reading (20,
        // 21) and is still unconfirmed, so scanning alone does not release it for upload.
        ApiAction action = farm.action("leeo/v2/createFatThickness");
        assertEquals("unconfirmed", action.getStatus());
        JSONObject data = action.getData().getJSONObject("fat_thickness");
        assertEquals(20, data.getInt("left_thickness"));
        assertEquals(21, data.getInt("right_thickness"));
    }

    /** A pig measured while scanning and measured again on its own screen has its action confirmed for upload. */
    @Test
    public void remeasuringAScannedPigOnItsOwnConfirmsItsAction() throws Exception {
        Pig pig = farm.pig("NL-2012", "female");
        FatThicknessActivity scanning = Robolectric.buildActivity(FatThicknessActivity.class).setup().get();
        scanning.onPigScanned(null, pig, 0);
        scanning.getSupportFragmentManager().executePendingTransactions();
        measure(scanning, 10, 11);

        // The same pig now opens on its own screen, while the scanning screen is left alive.
        Intent intent = new Intent(farm.context, FatThicknessActivity.class).putExtra("nl.leeo.extra.PIG_ID", pig.getId());
        measure(Robolectric.buildActivity(FatThicknessActivity.class, intent).setup().get(), 12, 13);

        // Both screens wrote to one action: it now carries 12, not 10, and its status moved from
        // unconfirmed to pending, ready for upload.
        ApiAction action = farm.action("leeo/v2/createFatThickness");
        assertEquals("pending", action.getStatus());
        assertEquals(12, action.getData().getJSONObject("fat_thickness").getInt("left_thickness"));
    }

    /** From the hub: two pigs' backfat, each saved from the header, reach fat_thicknesses once the hourly clean-up confirmed them. */
    @Test
    public void backfatOfTwoPigsSavedFromTheHubUploads() throws Exception {
        // UserDriver moves through the screens by their visible labels, the way a person taps.
        UserDriver user = UserDriver.home().tap("Perform action").tap("Fat thickness");
        for (String tag : new String[] {"2001", "2002"}) {
            // For each tag: type it into the search, choose the NL- match, and take a screenshot
            // named backfat before saving.
            user.tap("Type the tag").type("Ear tag or code", tag).tap("NL-" + tag).shot("backfat");
            // user.where() is the failure message; both the picker heading and the waiting-list
            // heading must show.
            assertEquals(user.where(), true, user.shows("Select fat thickness") && user.shows("Pigs waiting for a fat thickness"));
            user.tap("Save");
        }
        // Saved while scanning, the actions wait for the hourly clean-up; the sync is handed to
        // afterTheHourlyCleanUp, so the posts are counted only after that step.
        farm.afterTheHourlyCleanUp(user, farm::syncWithoutError);
        List<String> sent = farm.posted("/api/v2/fat_thicknesses");
        assertEquals(sent.toString(), 2, sent.size());
        // The test never sets a picker here, so 13 is the left thickness the screen saved without
        // any input.
        assertEquals(13, new JSONObject(sent.get(0)).getJSONObject("fat_thickness").getInt("left_thickness"));
    }
}
