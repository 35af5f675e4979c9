/*
 * Pairs a device in the system settings, then opens the scale screen from the overflow menu and
 * pairs it there. The test waits for the active reader to open its socket, attaches a simulated
 * scale to that socket, and checks that a weighing shows the scale's weight. Teardown disconnects
 * the active reader and clears the static field so the next test starts without one.
 */
package eu.renrinex.android;


import android.app.Application;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import eu.renrinex.android.run.UserDriver;
import host.device.LeeoScaleDevice;
import host.secrets.ShadowSecrets;
import scale.reader.LeeoScaleReader;
import scale.reader.ScaleManager;
import scale.reader.ScaleReader;

/** Job 50: the scale paired in the system settings is taken up by the scale screen, paired there, and the weight it reads is shown. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
public class ScaleJobTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        ScaleReader scale = ScaleManager.getActiveReader(farm.context);   // the scale is switched off
        if (scale != null) {
            scale.disconnect();
        }
        // activeReader is static and would otherwise survive into the next test.
        ScaleManager.activeReader = null;
        farm.stop();
    }

    @Test
    public void pairedScaleConnectsOnTheScaleScreenAndShowsTheWeight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        FarmFixture.pairInSettings("00:11:22:33:44:66", "HC-05");

        ((org.robolectric.shadows.ShadowViewConfiguration) org.robolectric.shadow.api.Shadow.extract(android.view.ViewConfiguration.get(app))).setHasPermanentMenuKey(false);   // a phone without a menu key

        UserDriver user = UserDriver.home();
        user.menu("Menu");
        user.tap("Scale");
        user.tap("Pair scale");
        // Tapping "Pair scale" makes the active reader, which the test casts to the concrete
        // reader type.
        LeeoScaleReader scale = (LeeoScaleReader) ScaleManager.getActiveReader(app);
        // The socket is opened asynchronously, so the test polls for up to 10 s before attaching
        // the device.
        user.waitFor(() -> scale.socket != null, 10, "the scale's connection");
        LeeoScaleDevice device = LeeoScaleDevice.attach(scale.socket);
        // The simulated scale reports 82.5, which the screen must show as "82.5 kg" at 683.
        device.setWeight(82.5, true);
        user.waitFor(() -> scale.state.status == 256 || scale.state.status == 512, 10, "the scale connected");
        user.tap("Weigh");
        user.waitFor(device::isWeighing, 10, "the scale weighing");
        user.waitFor(() -> user.shows("82.5 kg"), 10, "the weight shown");
    }
}
