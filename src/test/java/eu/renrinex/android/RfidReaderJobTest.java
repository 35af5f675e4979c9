package eu.renrinex.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.renvotro.DeviceReader;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import eu.renrinex.android.run.UserDriver;
import store.DeviceSet;
import host.device.ShadowBluetoothLinks;
import host.secrets.ShadowSecrets;

/** Job 49: the stick reader paired in the system settings is chosen on the reader screen, connects, and the tags it reads one after the other are shown. */
@RunWith(AppTestRunner.class)
@Config(shadows = {ShadowSecrets.class, ShadowBluetoothLinks.class, ShadowBluetoothLinks.Discovery.class})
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

    /**
     * Job 49: the stick paired in the system settings is found by "Choose a reader" (Settings, RFID reader), chosen
     * there: it is the active reader, stored as the chosen one, and linked; the screen's scan button (button_save)
     * reads two tags one after the other through it, each shown as read while the screen says the reader is reading.
     */
    @Test
    public void readerChosenFromTheListReadsTheTags() throws Exception {
        FarmFixture.pairInSettings("00:11:22:33:44:55", "APR650_123456");

        UserDriver user = UserDriver.home().tap("Settings").tap("RFID reader").tap("Choose a reader")
                .tap("Reader APR-650 123456");
        assertTrue(user.where(), user.screen() instanceof RFIDReaderActivity);
        Reader chosen = ReaderRegistry.getActiveReader(farm.context);
        assertEquals("00:11:22:33:44:55", ((DeviceReader) chosen).getAddress());
        String saved = farm.context.getSharedPreferences(DeviceSet.PREFERENCES, 0).getString("RFID.current", null);
        assertTrue(saved, saved != null && saved.contains("00:11:22:33:44:55"));
        read(user, "528140000123456");
        // the read over, the reader dropped its link: the person links it again and scans the next tag
        read(user.tap("Retry"), "528140000765432");
    }

    /** "Scan a tag" reads one tag: the screen says the linked reader reads, and shows the tag as read. */
    private static void read(UserDriver user, String tag) throws Exception {
        user.tap("Scan a tag");
        user.waitFor(() -> ShadowBluetoothLinks.stick().isWaitingForTag(), 10, "the reader waiting for a tag");
        assertTrue(user.where(), user.shows("The reader is linked and reading: hold it to a tag."));
        ShadowBluetoothLinks.stick().presentTag("FDX", "000" + tag);
        user.waitFor(() -> user.where().contains("Tag read: " + tag), 10, "the tag " + tag + " shown as read");
    }
}
