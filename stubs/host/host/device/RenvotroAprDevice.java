package host.device;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Stands in for a Renvotro APR RFID stick reader (Bluetooth SPP), the device that
 * app.renvotro.AprReader / BluetoothReader talk to through app.renvotro.RenvotroProtocol. It
 * plays the device's side of that text protocol on a pair of streams (under Robolectric: the
 * pipes of a ShadowBluetoothSocket, see {@link #attach}):
 *
 * <ul>
 *   <li>every line ends in CR LF, in both directions;
 *   <li>"read_mode N" is answered "OK";
 *   <li>"ri" is echoed as "ri\r" and followed by eight info lines; the reader reads the keys
 *       "Serial", "FW version", "Model" and "Battery" ("NN%"), so those four are sent and the
 *       remaining lines are left blank;
 *   <li>"[XDLFR|id|...]" (wait for a tag), "[XDMSG|id|...]" (show a message) and
 *       "[XDBCR|id|...]" (wait for a barcode) are acknowledged "[XDLFR|id][XDLFROK]" and so on;
 *   <li>what the user does is sent as events for the last such id: a tag
 *       "[XCLFR|id|R|FDX|number]", a key on a message "[XCMSG|id|A]", a barcode
 *       "[XCBCR|id|R|type|code]".
 * </ul>
 */
public final class RenvotroAprDevice {
    private static final Pattern COMMAND = Pattern.compile("^\\[(X[A-Z]+)\\|(\\d+)(?:\\|.*)?]$");

    private final InputStream fromApp;
    private final OutputStream toApp;
    private final String model;
    private final String serial;
    private final Thread thread;
    private volatile String firmware = "1.0";
    private volatile int battery = 80;
    private volatile String readId;
    private volatile String messageId;
    private volatile String barcodeId;

    /**
     * @param model  one of the models the reader knows: "250", "450", "600", "650"
     * @param serial six digits
     */
    public RenvotroAprDevice(InputStream fromApp, OutputStream toApp, String model, String serial) {
        this.fromApp = fromApp;
        this.toApp = toApp;
        this.model = model;
        this.serial = serial;
        this.thread = new Thread(this::run, "RenvotroAprDevice");
        this.thread.setDaemon(true);
        this.thread.start();
    }

    /** Plays the device on the socket the reader opened (a Robolectric ShadowBluetoothSocket). */
    public static RenvotroAprDevice attach(BluetoothSocket socket, String model, String serial) {
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        return new RenvotroAprDevice(shadow.getOutputStreamSink(), shadow.getInputStreamFeeder(), model, serial);
    }

    /** The Bluetooth name such a reader advertises, e.g. "APR650_123456". */
    public String name() {
        return "APR" + model + "_" + serial;
    }

    public void setBattery(int percent) {
        this.battery = percent;
    }

    public void setFirmware(String firmware) {
        this.firmware = firmware;
    }

    /** Whether the reader has asked for a tag and not had one since. */
    public boolean isWaitingForTag() {
        return readId != null;
    }

    /**
     * A tag comes in reach while the reader waits for one: "FDX", "HDX" or "4002" and its number
     * in digits (or hex capitals).
     */
    public void presentTag(String tagType, String number) throws IOException {
        String id = readId;
        if (id == null) {
            throw new IllegalStateException("the reader has not asked for a tag");
        }
        readId = null;
        send("[XCLFR|" + id + "|R|" + tagType + "|" + number + "]");
    }

    /** A key is pressed on the shown message: 'A' (first key) or 'B' (second key). */
    public void pressKey(char exitCode) throws IOException {
        String id = messageId;
        if (id == null) {
            throw new IllegalStateException("no message is shown");
        }
        send("[XCMSG|" + id + "|" + exitCode + "]");
    }

    /** A barcode is read while the reader waits for one. */
    public void scanBarcode(String type, String code) throws IOException {
        String id = barcodeId;
        if (id == null) {
            throw new IllegalStateException("the reader has not asked for a barcode");
        }
        barcodeId = null;
        send("[XCBCR|" + id + "|R|" + type + "|" + code + "]");
    }

    private void run() {
        try {
            String line;
            while ((line = readLine()) != null) {
                answer(line.trim());
            }
        } catch (IOException e) {
            // The app closed the connection.
        }
    }

    private void answer(String line) throws IOException {
        if (line.startsWith("read_mode")) {
            send("OK");
            return;
        }
        if (line.equals("ri")) {
            send("ri\r");
            send("Serial: " + serial);
            send("FW version: " + firmware);
            send("Model: APR" + model);
            send("Battery: " + battery + "%");
            for (int i = 4; i < 8; i++) {
                send("");
            }
            return;
        }
        Matcher m = COMMAND.matcher(line);
        if (m.matches()) {
            String type = m.group(1);
            String id = m.group(2);
            switch (type) {
                case "XDLFR":
                    readId = id;
                    break;
                case "XDMSG":
                    messageId = id;
                    break;
                case "XDBCR":
                    barcodeId = id;
                    break;
                default:
                    send("[" + type + "|" + id + "][" + type + "ERR]");
                    return;
            }
            send("[" + type + "|" + id + "][" + type + "OK]");
            return;
        }
        send("ERR");
    }

    private synchronized void send(String line) throws IOException {
        toApp.write((line + "\r\n").getBytes(StandardCharsets.US_ASCII));
        toApp.flush();
    }

    private String readLine() throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = fromApp.read()) != -1) {
            if (c == '\n') {
                int end = sb.length();
                if (end > 0 && sb.charAt(end - 1) == '\r') {
                    sb.setLength(end - 1);
                }
                return sb.toString();
            }
            sb.append((char) c);
        }
        return sb.length() > 0 ? sb.toString() : null;
    }
}
