/*
 * Covers the RFID reader stack in three layers, none using real hardware. ReaderRegistry finds a
 * bonded Bluetooth stick, selects it and connects it, with RenvotroAprDevice attached to the
 * reader's socket as the device side. RenvotroProtocol's line parser is fed from a byte stream,
 * and ScanndyProtocol writes an acknowledgement frame into a byte buffer. The class runs on plain
 * Robolectric with a bare Application rather than the app's runner.
 */
package app.renvotro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static host.device.DeviceTestKit.await;
import static host.device.DeviceTestKit.listen;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import host.device.RenvotroAprDevice;
import app.databinding.adapters.ScanndyProtocol;
import connection.ConnectionController;
import output.CommandOutput;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Set;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Job 49: a paired RFID stick reader is found, selected, connected and passes on the tags it reads. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RfidReaderTest {

    @Test
    public void pairedAprReaderIsSelectedConnectsAndBroadcastsTheTag() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        BluetoothDevice stick = adapter.getRemoteDevice("00:11:22:33:44:55");
        shadowOf(stick).setName("APR650_123456");
        shadowOf(stick).setBondState(BluetoothDevice.BOND_BONDED);
        shadowOf(adapter).setBondedDevices(Set.of(stick));
        // Loaded after the adapter's bonded set holds the one stick, so the registry can choose
        // from it.
        ReaderRegistry.devices.load(app);

        // The reader's type and id come from the stick's name: APR650_123456 gives the device id
        // 123456. The choice is also saved to shared preferences under RFID.current with the
        // stick's address.
        Reader reader = ReaderRegistry.getActiveReader(app);
        assertTrue(reader instanceof AprReader);
        assertEquals("123456", reader.getDeviceId());
        assertTrue(app.getSharedPreferences("eu.renrinex.devices", 0).getString("RFID.current", "")
                .contains("00:11:22:33:44:55"));

        // The listener is registered before the connect, so the tag broadcast cannot come before
        // it.
        List<Intent> tags = listen(app, "nl.leeo.rfid.reader.action.TAG_SCANNED");
        BluetoothReader apr = (BluetoothReader) reader;
        try {
            apr.connect(true);
            // attach needs the channel's socket, which exists only once the transport is set,
            // hence this wait.
            await(() -> apr.channel.transport != null);
            RenvotroAprDevice device = RenvotroAprDevice.attach(apr.channel.transport.socket, "650", "123456");
            await(device::isWaitingForTag);
            // Polls the connection state until it reaches the value this test expects, which
            // isConnected then confirms.
            await(() -> apr.getConnectionState() == 512);
            assertTrue(apr.isConnected());
            assertEquals("APR650", apr.deviceInfo.model);

            // The 18-digit number 000528140000123456 must arrive as one broadcast whose TAG_ID
            // extra is the 15-digit 528140000123456.
            device.presentTag("FDX", "000528140000123456");
            await(() -> !tags.isEmpty());
            assertEquals(1, tags.size());
            assertEquals("528140000123456", tags.get(0).getStringExtra("nl.leeo.rfid.reader.extra.TAG_ID"));
        } finally {
            // Runs in finally, so the connection is closed even when an assert fails.
            apr.disconnect();
        }
    }

    /** The reader's lines: tag events, command replies and the info block, each known by its form. */
    @Test
    public void readMessageParsesTheReaderLines() throws Exception {
        // Built with null arguments, because readMessage here only reads the given stream.
        RenvotroProtocol protocol = new RenvotroProtocol(null, RuntimeEnvironment.getApplication(), null);
        // Each readMessage call takes one message. The junk line is passed over. The bracketed tag
        // line yields READ_RFID with its fields. The two-bracket XDMSG line yields the result ERR.
        // The ri block yields GET_INFO from its key-value lines.
        ByteArrayInputStream in = new ByteArrayInputStream(("junk\r\n[XCLFR|7|R|FDX|000123]\r\n[XDMSG|3][XDMSGERR]\r\n"
                + "ri\r\r\nSerial: 12\r\nFW version: 1.12\r\nModel: APR650\r\nBattery: 5%\r\n\r\n\r\n\r\n\r\n"
                + "[XCLFR|8|A||]\r\n").getBytes(StandardCharsets.US_ASCII));

        Response tag = (Response) protocol.readMessage(in);
        assertEquals("READ_RFID", tag.type);
        assertEquals("7", tag.entries.get("messageId"));
        assertEquals("FDX", tag.entries.get("tagType"));
        assertEquals("000123", tag.entries.get("tagNumber"));

        Response error = (Response) protocol.readMessage(in);
        assertEquals("XDMSG", error.type);
        assertEquals("ERR", error.entries.get("result"));

        Response info = (Response) protocol.readMessage(in);
        assertEquals("GET_INFO", info.type);
        assertEquals("APR650", info.entries.get("Model"));
        assertEquals("5%", info.entries.get("Battery"));

        // The last line's empty fields leave tagNumber unset, so it reads null.
        Response cancel = (Response) protocol.readMessage(in);
        assertEquals("A", cancel.entries.get("exitCode"));
        assertEquals(null, cancel.entries.get("tagNumber"));
    }

    /** A Scanndy reader's frame is acknowledged with "ok": id and length in four hex digits, then a CRC of eight. */
    @Test
    public void scanndyAcknowledgementFrameIsWritten() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // A message with what 1 and arg1 0x1A gives a frame that starts with 001A, then R, 0002
        // for the two letters of ok, then #ok.
        new ScanndyProtocol(app, new ConnectionController(null, "Scanndy", null))
                .handleOutbound(Message.obtain(null, 1, 0x1A, 0), new CommandOutput(out, new Handler(Looper.getMainLooper())), null);
        String frame = out.toString("US-ASCII");
        // Only the CRC's form is checked, as eight uppercase hex digits, not its value.
        assertTrue(frame, frame.matches("001AR0002#ok[0-9A-F]{8}"));
    }
}
