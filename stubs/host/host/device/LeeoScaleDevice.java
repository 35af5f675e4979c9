package host.device;

import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Locale;

import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowBluetoothSocket;

/**
 * Stands in for the Bluetooth SPP weighing scale read by scale.reader.LeeoScaleReader (named
 * "HC-" and digits, e.g. "HC-05"; its command thread is scale.reader.WeightFrameCommandThread and
 * its read thread scale.reader.WeightFrameReader). It plays the scale's side of that text
 * protocol on a pair of streams (under Robolectric: the pipes of a ShadowBluetoothSocket, see
 * {@link #attach}):
 *
 * <ul>
 *   <li>the app sends "CMD" or "CMD ARG" and CR LF; the scale answers one line ended by CR;
 *   <li>"NR" and "NT" (no-motion range and period) answer "R+nnnnn" and "T+nnnnn", "CE" the
 *       engineering code "E+nnnnn", "SW" (start weighing) "U+nnnnn", "ID" (stop) "D:nnnn"; every
 *       setting and calibration step (UR, DX, NR x, NT x, CE x, CZ, CG x, DP x, CS x, WP, ST, SR x)
 *       answers "OK"; anything else "ERR";
 *   <li>while weighing the scale sends weight frames of 17 characters: 'W', the weight as sign
 *       and five digits in tens of grams (the reader multiplies it by its weightDivisor, ten),
 *       a second signed field of five characters (not read by the app; sent as zeros), a free hex digit, a flag digit (bit 0 stable, bit 1 zero set, bit 2 tare active)
 *       and a two-digit hex checksum that makes the byte sum of the first 15 characters a
 *       multiple of 256.
 * </ul>
 */
public final class LeeoScaleDevice {
    private final InputStream fromApp;
    private final OutputStream toApp;
    private final Thread thread;
    private volatile boolean weighing;
    private volatile String weightField = "+00000";
    private volatile int flags = 1;
    private volatile int noMotionRange = 20;
    private volatile int noMotionPeriod = 10;
    private volatile int engineeringCode = 1234;

    public LeeoScaleDevice(InputStream fromApp, OutputStream toApp) {
        this.fromApp = fromApp;
        this.toApp = toApp;
        this.thread = new Thread(this::run, "LeeoScaleDevice");
        this.thread.setDaemon(true);
        this.thread.start();
        Thread streamer = new Thread(this::stream, "LeeoScaleDevice-frames");
        streamer.setDaemon(true);
        streamer.start();
    }

    /** Plays the scale on the socket the reader opened (a Robolectric ShadowBluetoothSocket). */
    public static LeeoScaleDevice attach(BluetoothSocket socket) {
        ShadowBluetoothSocket shadow = Shadow.extract(socket);
        return new LeeoScaleDevice(shadow.getOutputStreamSink(), shadow.getInputStreamFeeder());
    }

    /** Whether the app has started weighing (SW) and not stopped it (ID). */
    public boolean isWeighing() {
        return weighing;
    }

    /**
     * Puts a load on the scale: the weight in kilograms (sent in tens of grams, which the reader
     * multiplies by ten) and whether it is stable. While weighing, a frame is sent
     * at once and then every 250 ms.
     */
    public void setWeight(double kilograms, boolean stable) throws IOException {
        weightField = String.format(Locale.ROOT, "%s%05d", kilograms < 0 ? "-" : "+", Math.round(Math.abs(kilograms) * 100));
        flags = (flags & ~1) | (stable ? 1 : 0);
        if (weighing) {
            send(frame());
        }
    }

    /** The weight frame for the current load. */
    public String frame() {
        String head = "W" + weightField + "+00000" + "0" + Integer.toHexString(flags & 0x7).toUpperCase(Locale.ROOT);
        int sum = 0;
        for (byte b : head.getBytes(StandardCharsets.US_ASCII)) {
            sum += b;
        }
        return head + String.format(Locale.ROOT, "%02X", (~sum + 1) & 0xff);
    }

    private void stream() {
        try {
            while (true) {
                Thread.sleep(250);
                if (weighing) {
                    send(frame());
                }
            }
        } catch (InterruptedException | IOException e) {
            // The connection is gone.
        }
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
        weighing = false;
    }

    private void answer(String line) throws IOException {
        int space = line.indexOf(' ');
        String command = space < 0 ? line : line.substring(0, space);
        String argument = space < 0 ? null : line.substring(space + 1);
        switch (command) {
            case "NR":
                if (argument == null) {
                    send(String.format(Locale.ROOT, "R+%05d", noMotionRange));
                } else {
                    noMotionRange = Integer.parseInt(argument.trim());
                    send("OK");
                }
                return;
            case "NT":
                if (argument == null) {
                    send(String.format(Locale.ROOT, "T+%05d", noMotionPeriod));
                } else {
                    noMotionPeriod = Integer.parseInt(argument.trim());
                    send("OK");
                }
                return;
            case "CE":
                send(argument == null ? String.format(Locale.ROOT, "E+%05d", engineeringCode) : "OK");
                return;
            case "SW":
                send(String.format(Locale.ROOT, "U+%05d", 0));
                weighing = true;
                return;
            case "ID":
                weighing = false;
                send(String.format(Locale.ROOT, "D:%04d", 0));
                return;
            case "CZ":
                flags |= 2;
                send("OK");
                return;
            case "ST":
                flags |= 4;
                send("OK");
                return;
            case "UR":
            case "DX":
            case "CG":
            case "DP":
            case "CS":
            case "WP":
            case "SR":
                send("OK");
                return;
            default:
                send("ERR");
        }
    }

    private synchronized void send(String line) throws IOException {
        toApp.write((line + "\r").getBytes(StandardCharsets.US_ASCII));
        toApp.flush();
    }

    private String readLine() throws IOException {
        StringBuilder sb = new StringBuilder();
        int c;
        while ((c = read()) != -1) {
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

    /**
     * The app writes its commands without flushing (a socket needs none), and a pipe wakes its
     * reader for unflushed bytes only once a second: look for them often instead, so each command
     * is answered well within the app's one-second wait.
     */
    private int read() throws IOException {
        try {
            for (int i = 0; i < 200 && fromApp.available() == 0; i++) {
                Thread.sleep(5);
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return fromApp.read();
    }
}
