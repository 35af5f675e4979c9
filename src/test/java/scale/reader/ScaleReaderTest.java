/*
 * Drives LeeoScaleReader against a simulated bonded Bluetooth scale under Robolectric. Two tests
 * let ScaleManager find and select the paired device, connect, attach a LeeoScaleDevice to the
 * reader's socket and set a weight. One then checks the zero-calibration and weight broadcasts;
 * the other checks that ReadWeightObserver takes the weight. A third test feeds raw frames
 * straight to WeightFrameReader to check that a frame failing its checksum is dropped.
 */
package scale.reader;

import static host.device.DeviceTestKit.await;
import static host.device.DeviceTestKit.listen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;

import devices.scale.BluetoothScaleDevice;
import host.device.LeeoScaleDevice;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.weight.filter.ReadWeightObserver;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ArrayBlockingQueue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Jobs 50 and 19 (device side): a paired scale is found, selected, connected, zeroed and its weight reaches the weighing screens. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ScaleReaderTest {

    @Test
    public void pairedScaleConnectsZeroesAndBroadcastsTheWeight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeeoScaleReader leeo = pairedScale(app);
        // Selecting the scale stores it under Scale.current in the device preferences, and that
        // entry must hold the scale's address.
        assertTrue(app.getSharedPreferences("eu.renrinex.devices", 0).getString("Scale.current", "")
                .contains("00:11:22:33:44:66"));

        // The listeners are registered before connecting so that no broadcast sent during the
        // connection is missed.
        List<Intent> weights = listen(app, "nl.leeo.scale.reader.action.WEIGHT_READ");
        List<Intent> zeroed = listen(app, "nl.leeo.scale.reader.action.CALIBRATE_ZERO_COMPLETE");
        try {
            leeo.connect(true);
            // The socket is set from the reader's own thread, so the test waits for it before
            // attaching the simulated scale.
            await(() -> leeo.socket != null);
            LeeoScaleDevice scale = LeeoScaleDevice.attach(leeo.socket);
            scale.setWeight(82.5, true);
            await(scale::isWeighing);
            // Waits for status 512 after connect(true) with a weighing scale; the observer test
            // instead waits for 256 after connect(false).
            await(() -> leeo.state.status == 512);

            assertTrue(leeo.zeroScale());
            await(() -> !zeroed.isEmpty());
            assertTrue(zeroed.get(0).getBooleanExtra("nl.leeo.scale.reader.extra.SUCCESS", false));

            await(() -> !weights.isEmpty());
            // The device was given 82.5, and the broadcast must carry 82500.
            assertEquals(82500, weights.get(0).getIntExtra("nl.leeo.scale.reader.extra.WEIGHT", 0));
            assertTrue(weights.get(0).getBooleanExtra("nl.leeo.scale.reader.extra.IS_STABLE", false));
        } finally {
            leeo.disconnect();
        }
    }

    /** Job 19 (device side): the weighing screens' observer starts the connected scale and takes its weight. */
    @Test
    public void weighingObserverStartsTheConnectedScaleAndTakesItsWeight() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        LeeoScaleReader leeo = pairedScale(app);
        Fragment screen = new Fragment();
        // The observer wraps a plain fragment that commitNow attaches synchronously, before any
        // reading starts.
        ReadWeightObserver observer = new ReadWeightObserver(screen, null);
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(screen, "weigh").commitNow();
        try {
            leeo.connect(false);
            await(() -> leeo.socket != null);
            LeeoScaleDevice scale = LeeoScaleDevice.attach(leeo.socket);
            scale.setWeight(64.0, true);
            await(() -> leeo.state.status == 256);

            observer.startReading();
            // Comparing from the Integer side tolerates a null value before the first weight
            // arrives. The device's 64.0 must arrive as 64000 and be marked stable.
            await(() -> Integer.valueOf(64000).equals(observer.weight.getValue()));
            assertEquals(true, observer.stable.getValue());
        } finally {
            leeo.disconnect();
        }
    }

    /** The bonded scale "HC-05" as ScaleManager finds and selects it. */
    private static LeeoScaleReader pairedScale(Application app) {
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice hc = adapter.getRemoteDevice("00:11:22:33:44:66");
        shadowOf(hc).setName("HC-05");
        shadowOf(hc).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Set.of(hc));
        ScaleManager.deviceStore.load(app);
        // activeReader is static, so clearing it and reloading deviceStore makes getActiveReader
        // select again from the bonded devices instead of reusing a reader left by another test.
        ScaleManager.activeReader = null;
        ScaleReader reader = ScaleManager.getActiveReader(app);
        assertTrue(reader instanceof LeeoScaleReader);
        return (LeeoScaleReader) reader;
    }

    /** A weight frame is taken only when its checksum makes the byte sum of its first 15 characters a multiple of 256. */
    @Test
    public void weightFrameWithAWrongChecksumIsDropped() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<Intent> weights = listen(app, "nl.leeo.scale.reader.action.WEIGHT_READ");
        BluetoothDevice hc = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:44:66");
        LeeoScaleReader leeo = new LeeoScaleReader(app, new BluetoothScaleDevice(hc, "LeeOScaleReader"));
        WeightFrameReader frames = new WeightFrameReader(leeo, app, null, new ArrayBlockingQueue<>(1));

        // The test expects this frame, ending in 106, to be dropped, and the otherwise identical
        // frame ending in 105 to be taken.
        frames.handleWeightFrame("W+082.5+000000106");
        // An always-true condition skips the wait loop and only idles the main looper once, which
        // lets any broadcast from the first frame arrive before the count is checked.
        await(() -> true);
        assertEquals(0, weights.size());

        frames.handleWeightFrame("W+082.5+000000105");
        await(() -> !weights.isEmpty());
        // This path must broadcast 825 for the 082.5 field, unlike the 82500 the connected-device
        // test expects for 82.5.
        assertEquals(825, weights.get(0).getIntExtra("nl.leeo.scale.reader.extra.WEIGHT", 0));
    }
}
