package eu.renrinex.android;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import app.api.action.FarmFixture;
import app.renvotro.BluetoothReader;
import app.renvotro.Reader;
import app.renvotro.ReaderRegistry;
import eu.renrinex.android.run.UserDriver;
import host.device.RenvotroAprDevice;
import host.secrets.ShadowSecrets;

/** Job 49: the stick reader paired in the system settings is taken up by the reader screen, connects, and the tag it reads is shown. */
@RunWith(AppTestRunner.class)
@Config(shadows = ShadowSecrets.class)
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
    public void pairedReaderConnectsOnTheReaderScreenAndShowsTheTagItReads() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.ACCESS_FINE_LOCATION);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        shadowOf(adapter).setEnabled(true);
        BluetoothDevice stick = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(stick).setName("APR650_123456");

        // Paired in the system's Bluetooth settings.
        shadowOf(stick).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(java.util.Set.of(stick));

        UserDriver user = UserDriver.home();
        user.menu("Reader");
        user.tap("Scan a tag");
        BluetoothReader reader = (BluetoothReader) ReaderRegistry.getActiveReader(app);
        user.waitFor(() -> reader.channel.transport != null, 10, "the reader's connection");
        RenvotroAprDevice device = RenvotroAprDevice.attach(reader.channel.transport.socket, "650", "123456");
        user.waitFor(device::isWaitingForTag, 10, "the reader waiting for a tag");
        device.presentTag("FDX", "000528140000123456");
        user.waitFor(() -> user.where().contains("528140000123456"), 10, "the tag shown");
    }
}
