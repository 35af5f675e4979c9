package eu.renrinex.android;



import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import eu.renrinex.android.run.UserDriver;
import host.device.RenvotroAprDevice;
import host.device.ShadowBluetoothLinks;
import host.secrets.ShadowSecrets;

/** Job 49: the stick reader paired in the system settings is taken up by the reader screen, connects, and the tags it reads one after the other are shown. */
@RunWith(AppTestRunner.class)
@Config(shadows = {ShadowSecrets.class, ShadowBluetoothLinks.class})
public class RfidReaderJobTest {
    private FarmFixture farm;

    @Before
    public void logIn() throws Exception {
        farm = FarmFixture.synced();
    }

    @After
    public void stop() {
        Reader reader = ReaderRegistry.getActiveReader(farm.context);   // the stick is switched off
        if (reader != null) {
            reader.disconnect();
        }
        ReaderRegistry.setActiveReader(null);
        farm.stop();
    }

    @Test
    public void pairedReaderConnectsOnTheReaderScreenAndShowsTheTagsItReads() throws Exception {
        FarmFixture.pairInSettings("00:11:22:33:44:55", "APR650_123456");

        UserDriver user = UserDriver.home();
        user.menu("Reader");
        // Each "Scan a tag" reads one tag; the read is shown as a read, not as the reader's error.
        for (String tag : new String[] {"528140000123456", "528140000765432"}) {
            RenvotroAprDevice before = ShadowBluetoothLinks.stick();
            user.tap("Scan a tag");
            user.waitFor(() -> ShadowBluetoothLinks.stick() != before && ShadowBluetoothLinks.stick().isWaitingForTag(), 10, "the reader waiting for a tag");
            ShadowBluetoothLinks.stick().presentTag("FDX", "000" + tag);
            user.waitFor(() -> user.where().contains("Tag read: " + tag), 10, "the tag " + tag + " shown as read");
        }
    }
}
