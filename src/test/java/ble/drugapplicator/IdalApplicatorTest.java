/*
 * Drives one applicator session end to end under Robolectric. A bonded Bluetooth device is set up
 * on the shadow adapter, the registry finds it, and a simulated applicator is attached to its GATT
 * link while the test collects the app's drug-applied broadcasts. The steps depend on this order:
 * connection and device info first, then the ready check, then the session start, and only then
 * the shots. Each shot broadcast carries the shots of that report and a running count for the
 * session.
 */
package ble.drugapplicator;

import static host.device.DeviceTestKit.await;
import static host.device.DeviceTestKit.listen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Intent;

import host.device.IdalApplicatorDevice;

import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 24 (device side): the paired applicator connects, reports itself ready, starts a session and passes on its shots. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class IdalApplicatorTest {

    @Test
    public void pairedApplicatorConnectsStartsASessionAndReportsShots() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The connect permission is granted before any Bluetooth call below touches the adapter or
        // the device.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice bonded = adapter.getRemoteDevice("00:11:22:33:44:77");
        shadowOf(bonded).setName("IDAL-0042");
        shadowOf(bonded).setBondState(BluetoothDevice.BOND_BONDED);
        // The device is both bonded and listed by the adapter, so the registry's bonded-device
        // search has it to find.
        shadowOf(adapter).setBondedDevices(Set.of(bonded));
        ApplicatorRegistry.deviceStore.load(app);

        IdalDevice idal = ApplicatorRegistry.findBondedApplicator(app);
        // Listening starts before the connection so no broadcast is missed; the returned list
        // fills as intents arrive, which is why the awaits below poll it.
        List<Intent> shots = listen(app, "nl.leeo.drug_applicator.action.DRUG_APPLIED");
        IdalApplicatorDevice applicator = new IdalApplicatorDevice("A0042", "IDAL-0042", 123);
        idal.onConnected();
        // The simulated applicator is attached to the GATT object before the shadow reports the
        // connection, so it is in place when the connection is announced.
        applicator.attach(idal.gatt);
        shadowOf(idal.gatt).notifyConnection(bonded.getAddress());
        // The serial arrives over the link asynchronously, so the test waits for it before
        // checking the controller's state.
        await(() -> "A0042".equals(idal.deviceInfo.serial));
        assertEquals(256, idal.controller.status);
        // ready (a state of 256 and up) while the system lists the link as connected: the session screens start on it
        shadowOf(app.getSystemService(BluetoothManager.class)).addDevice(BluetoothProfile.GATT, BluetoothProfile.STATE_CONNECTED, bonded);
        assertTrue(idal.isReadyToUse());

        idal.startSession();
        // The command also travels over the link, so the test waits until the simulated applicator
        // has recorded it.
        await(() -> applicator.commands().contains("StartSession"));
        applicator.shoot(2);
        await(() -> !shots.isEmpty());
        Intent shot = shots.get(0);
        assertEquals("A0042", shot.getStringExtra("nl.leeo.idal.extra.DEVICE_SERIAL"));
        // This is the first session on this connection, so its id is 1, and the two shots give a
        // session count of 2.
        assertEquals(1, shot.getIntExtra("nl.leeo.idal.extra.SESSION_ID", 0));
        assertEquals(2, shot.getIntExtra("nl.leeo.idal.extra.SESSION_SHOT_COUNT", 0));

        // Later reports of the same session count the shots given since the last one.
        applicator.shoot(3);
        await(() -> shots.size() == 2);
        // Worked numbers: the second report holds 3 shots, and the session count grows from 2 to 2
        // + 3 = 5.
        assertEquals(3, shots.get(1).getIntExtra("nl.leeo.drug_applicator.extra.AMOUNT_OF_SHOTS", 0));
        assertEquals(5, shots.get(1).getIntExtra("nl.leeo.idal.extra.SESSION_SHOT_COUNT", 0));
    }
}
