/*
 * Drives the sampling screen end to end through UserDriver against a synced farm fixture. One
 * pig's tube barcode is read by the shadowed camera. The second pig is saved with a typed barcode
 * only after a duplicate entry and an empty entry are both refused. The samples then upload after
 * the hourly clean-up and come back with a fresh sync. farm.actions() counts the queued uploads,
 * which is how the test proves that each refused save queued nothing.
 */
package app.pigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;


import com.google.zxing.BarcodeFormat;

import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import app.api.action.FarmFixture;
import eu.renrinex.android.AppTestRunner;
import eu.renrinex.android.run.UserDriver;
import host.camera.BarcodeCamera;
import host.camera.ShadowBarcodeScanning;
import host.secrets.ShadowSecrets;

/** Job 21: sampling two pigs from home's perform-action card, their samples uploaded to pig_samples. */
@RunWith(AppTestRunner.class)
@Config(shadows = {ShadowSecrets.class, BarcodeCamera.class, BarcodeCamera.Provider.class, ShadowBarcodeScanning.class})
public class SamplingTest {
    // Built in logIn and stopped in stop for each test; it gives the test the queued actions and
    // the bodies posted to the fake farm server.
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        // The synced fixture holds the pigs NL-2001 and NL-2002 that the test types, and their
        // server ids rNL-2001 and rNL-2002 are what the uploads are checked against.
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        // JUnit runs @After even when the test fails, so the fixture is stopped every time.
        farm.stop();
    }

    /**
     * A tissue sample of one pig whose tube barcode the camera reads, and of another whose barcode is typed (the first
     * tube's barcode is refused for it): after the hourly confirmation both samples upload, each with its barcode.
     */
    @Test
    public void twoPigsSampledUpload() throws Exception {
        // Granted before the sampling screen opens, because the scan step below uses the shadowed
        // camera.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        UserDriver user = UserDriver.home().tap("Perform action").tap("Sampling");
        // Matching on the where() text waits for the new session's count to read zero before any
        // pig is chosen.
        user.waitFor(() -> user.where().contains("\"Samples taken\" \"0\""), 10, "the new session's sample count at zero");
        user.tap("Type the tag").type("Ear tag or code", "2001").tap("NL-2001");
        user.tap("Scan barcode");
        // The frame is presented again on each poll until the screen shows the decoded barcode. A
        // checked exception from show is rethrown as an AssertionError, since the lambda cannot
        // throw it.
        user.waitFor(() -> {
            try {
                BarcodeCamera.show("TUBE-0001", BarcodeFormat.CODE_128);
            } catch (Exception e) {
                throw new AssertionError(e);
            }
            return user.shows("TUBE-0001");
        }, 10, "the tube's barcode in the camera");
        user.tap("TUBE-0001");
        // Getting back to "Scan pig" marks the first save; the count check after it confirms that
        // the screen's counter moved to one.
        user.waitFor(() -> user.shows("Scan pig"), 10, "the first sample saved");
        user.waitFor(() -> user.where().contains("\"Samples\" \"1\""), 10, "the screen's sample count at one");

        user.tap("Type the tag").type("Ear tag or code", "2002").tap("NL-2002");
        // The first tube's barcode typed for the second pig must be refused with a toast and queue
        // nothing, so the action count stays at one.
        user.tap("Type the barcode").type("Barcode", "TUBE-0001").tap("Save");
        assertEquals("This barcode is already used for another sample", ShadowToast.getTextOfLatestToast());
        assertEquals(1, farm.actions().size());
        // An empty save shows the sample's own error on screen rather than a toast, and the action
        // count is still one.
        user.tap("Type the barcode").tap("Save");   // nothing typed: the sample's own check refuses it
        assertTrue(user.where(), user.shows("Barcode is empty: scan or type the sample's barcode"));
        assertEquals(1, farm.actions().size());
        // Leaves the error before the barcode is typed again.
        user.back();
        user.tap("Type the barcode").type("Barcode", "TUBE-0002").tap("Save");
        // The second save is polled for, until two actions are queued.
        user.waitFor(() -> farm.actions().size() == 2, 10, "the second sample saved");
        user.waitFor(() -> user.where().contains("\"Samples\" \"2\""), 10, "the screen's sample count at two");

        // Inside the clean-up callback, a sync from the upload queue's menu posts both samples;
        // the poll allows 60 rather than 10, waiting for both to reach the server.
        farm.afterTheHourlyCleanUp(user, () -> {   // an hour and a minute later the hourly clean-up confirms the samples
            user.menu("Menu").tap("Preferences").scrollTo("Upload queue").tap("Upload queue").menu("Sync")
                    .waitFor(() -> farm.posted("/api/v2/pig_samples").size() == 2, 60, "two samples on the farm server");
            // The posts follow the order of sampling: the first body is NL-2001's camera-read
            // tube, the second is NL-2002's typed one, and the sample type is checked only on the
            // first.
            List<String> posted = farm.posted("/api/v2/pig_samples");
            JSONObject first = new JSONObject(posted.get(0)).getJSONObject("pig_sample");
            JSONObject second = new JSONObject(posted.get(1)).getJSONObject("pig_sample");
            assertEquals("rNL-2001", first.getString("pig_id"));
            assertEquals("TUBE-0001", first.getString("barcode"));
            assertEquals("tissue", first.getString("type"));
            assertEquals("rNL-2002", second.getString("pig_id"));
            assertEquals("TUBE-0002", second.getString("barcode"));
        });
        farm.syncWithoutError();   // the samples come back with their pigs, each counted once
        // A fresh UserDriver reopens sampling from home, so the count it reads is the one shown
        // after the sync, not on the screen left open before it.
        UserDriver again = UserDriver.home().tap("Perform action").tap("Sampling");
        again.waitFor(() -> again.where().contains("\"Samples\" \"2\""), 10, "the synced samples' count at two");
    }
}
