/*
 * Runs a text-frame protocol with a handheld reader over a byte stream. readMessage cuts one frame
 * at a time out of the input, handleInbound turns each frame into a local broadcast, an "ok" reply
 * or a queued reply, and handleOutbound writes the command chosen by a handler message's what
 * code. The controller's mode is state shared by both directions: RFID tags are broadcast and RFID
 * polling continues only while it is 512. While a scan runs, inbound tags and outbound polls keep
 * each other going until a stop message (what 3) is queued.
 */
package app.databinding.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import app.renvotro.ChecksumFrame;
import app.renvotro.ReaderPatterns;
import controller.ActivityResultOptions;
import connection.ConnectionController;
import io.sentry.android.core.SentryLogcatAdapter;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.zip.CRC32;
import output.CommandOutput;
import peripheral.PeripheralProtocol;
import peripheral.Response;

/**
 * The frame protocol of the Scanndy RFID and barcode reader: reads checksummed frames, broadcasts
 * key, barcode and tag data locally, and writes the reader's commands (scan, beep, vibrate, ok)
 * and waits for their acknowledgement.
 */
public final class ScanndyProtocol implements PeripheralProtocol {
    public final LocalBroadcastManager broadcaster;
    /**
     * Holds the mode that both directions read and set: 256 after an acknowledgement, a barcode, a
     * stop or a plain beep, 512 once an RFID scan starts and 768 once a barcode scan starts.
     */
    public final ConnectionController controller;
    /**
     * The last broadcast tag and its elapsedRealtime in ms. With null and 0, the first tag is
     * always broadcast.
     */
    public String lastTag;
    public long lastTagAt;

    public ScanndyProtocol(Context context, ConnectionController connectionController) {
        this.controller = connectionController;
        this.broadcaster = LocalBroadcastManager.getInstance(context);
    }

    /**
     * States 0 and 1 map straight to modes 0 and 1, state 2 moves to mode 2 only from mode 1, and
     * any other state is ignored.
     */
    @Override
    public void setState(int state) {
        ConnectionController controller = this.controller;
        switch (state) {
            case 0: controller.setMode(0); break;
            case 1: controller.setMode(1); break;
            case 2: if (controller.mode == 1) controller.setMode(2); break;
        }
    }

    @Override
    public void handleInbound(Response rawResponse, ActivityResultOptions options, CommandOutput dialogQueue) {
        ChecksumFrame frame = (ChecksumFrame) rawResponse;
        ConnectionController controller = this.controller;
        // A 'Q' frame must be answered: message 1 reaches handleOutbound, which writes "ok" with
        // the frame's id taken from arg1.
        if (frame.type == 'Q') {
            controller.setMode(256);
            // Acknowledge the frame with an "ok" command carrying its id
            Handler handler = (Handler) dialogQueue.handler;
            handler.sendMessage(handler.obtainMessage(1, frame.address, 0));
        }
        String message = frame.data;
        // The search starts at 10 to skip the header. For data "0007Q000D#bardata:12345" the colon
        // is at 17, so the action is "bardata" and the payload is "12345"; with no colon the whole
        // rest is the action and no payload is broadcast.
        int colonIndex = message.indexOf(":", 10);
        // The first 10 characters are the frame header
        String action = colonIndex == -1 ? frame.data.substring(10) : frame.data.substring(10, colonIndex);
        LocalBroadcastManager manager = this.broadcaster;
        int ruleIndex;
        switch (action) {
            case "keydata": ruleIndex = 0; break;
            case "bardata": ruleIndex = 1; break;
            case "rfiddata": ruleIndex = 2; break;
            default: ruleIndex = -1; break;
        }
        switch (ruleIndex) {
            case 0:
                if (colonIndex > -1 && frame.data.length() > colonIndex + 1) {
                    String keyData = frame.data.substring(colonIndex + 1);
                    manager.sendBroadcast(new Intent("nl.leeo.rfid.reader.action.KEY_PRESSED").putExtra("nl.leeo.rfid.reader.extra.KEY_ID", keyData));
                }
                break;
            case 1:
                if (colonIndex > -1 && frame.data.length() > colonIndex + 1) {
                    String barcodeData = frame.data.substring(colonIndex + 1);
                    manager.sendBroadcast(new Intent("nl.leeo.rfid.reader.action.BARCODE_SCANNED").putExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT", barcodeData));
                }
                // A barcode frame resets the mode even when it carries no text.
                this.controller.setMode(256);
                break;
            case 2:
                // Tag frames outside mode 512 are dropped, not queued as replies.
                if (controller.mode == 512) {
                    if (colonIndex > -1 && frame.data.length() > colonIndex + 1) {
                        // Leading zeros are stripped, so "000123" and "123" count as the same tag
                        // for the repeat check.
                        String rfidData = frame.data.substring(colonIndex + 1).replaceFirst("^0+", "");
                        // Skip the same tag when it repeats within 500 ms
                        if (!rfidData.equals(this.lastTag) || SystemClock.elapsedRealtime() - this.lastTagAt > 500L) {
                            manager.sendBroadcast(new Intent("nl.leeo.rfid.reader.action.TAG_SCANNED").putExtra("nl.leeo.rfid.reader.extra.TAG_ID", rfidData));
                            this.lastTag = rfidData;
                            this.lastTagAt = SystemClock.elapsedRealtime();
                        }
                    }
                    // After each tag frame the next scan poll is sent at once instead of after the
                    // 1500 ms delay, unless a stop is pending.
                    Handler handler = (Handler) dialogQueue.handler;
                    if (!handler.hasMessages(3)) {
                        dialogQueue.removeMessages(-1);
                        dialogQueue.sendCommand(-1);
                        break;
                    }
                }
                break;
            // Replies such as "ok" or "error" go to options; handleOutbound waits on options.queue
            // for the reply to its own frame.
            default:
                options.enqueue(frame);
                break;
        }
    }

    /**
     * Messages carry the command in what, the frame id in arg1 and an Object[] of arguments in
     * obj; messages 4, 5 and 6 cast obj, so they need that array.
     */
    @Override
    public void handleOutbound(Message message, CommandOutput dialogQueue, ActivityResultOptions options) throws IOException {
        switch (message.what) {
            // A poll (what -1) is written only while a scan runs and no stop is pending, and it
            // removes any other queued polls so only one is in flight.
            case -1: {
                ConnectionController controller = this.controller;
                if (controller.mode != 512) return;
                Handler handler = (Handler) dialogQueue.handler;
                if (handler.hasMessages(3)) return;
                dialogQueue.removeMessages(-1);
                break;
            }
            case 2:
                dialogQueue.removeMessages(-1);
                break;
            // A stop writes nothing to the reader; it only cancels queued polls and leaves mode
            // 512, which also stops inbound tags.
            case 3:
                dialogQueue.removeMessages(-1);
                this.controller.setMode(256);
                return;
        }
        int senderId = message.arg1;
        int switchVal = message.what;
        Object[] args = (Object[]) message.obj;
        String command;
        int messageParts;
        switch (switchVal) {
            case -1:
                command = "rfidscan:epc";
                // Cast to char, 81 is 'Q', the frame type that handleInbound acknowledges; 82
                // ('R') marks the "ok" reply itself.
                messageParts = 81;
                break;
            case 0:
                command = "beep:784,50";
                messageParts = 81;
                break;
            case 1:
                command = "ok";
                messageParts = 82;
                break;
            case 2:
                command = "rfidscan:epc";
                messageParts = 81;
                break;
            case 4:
                // A missing or non-numeric first argument falls back to 5000.
                command = "barscan:" + ((args.length > 0 && args[0] instanceof Number) ? ((Number) args[0]).intValue() : 5000);
                messageParts = 81;
                break;
            case 5:
                // Each missing argument falls back to 5000 on its own, so with only a duration of
                // 100 the command is "beep:100,5000,1".
                int duration = (args.length > 0 && args[0] instanceof Number) ? ((Number) args[0]).intValue() : 5000;
                int count = (args.length > 1 && args[1] instanceof Number) ? ((Number) args[1]).intValue() : 5000;
                command = "beep:" + duration + "," + count + ",1";
                messageParts = 81;
                break;
            case 6:
                command = "vibrate:" + ((args.length > 0 && args[0] instanceof Number) ? ((Number) args[0]).intValue() : 5000);
                messageParts = 81;
                break;
            default:
                throw new IllegalArgumentException("Command not implemented: " + switchVal);
        }
        // Frame: id, type, length, '#', command, then the CRC32 of all that
        String frame = ChecksumFrame.toPaddedHex(senderId, 4) + ((char) messageParts) + ChecksumFrame.toPaddedHex(command.length(), 4) + "#" + command;
        // The checksum covers the header and command bytes in the platform's default charset,
        // which are the same bytes then written.
        CRC32 crc = new CRC32();
        crc.update(frame.getBytes());
        frame = new StringBuilder(frame).append(ChecksumFrame.toPaddedHex((int) crc.getValue(), 8)).toString();
        byte[] frameBytes = frame.getBytes();
        OutputStream stream = (OutputStream) dialogQueue.outputStream;
        stream.write(frameBytes, 0, frameBytes.length);
        stream.flush();
        // Only beeps (what 0 and 5) and vibration (what 6) wait for a reply; polls, scan starts
        // and "ok" replies return without waiting.
        boolean waiting = true;
        int senderToUpdate = 0;
        switch (switchVal) {
            case -1:
            case 1:
                waiting = false;
                break;
            case 2:
                this.controller.setMode(512);
                waiting = false;
                break;
            case 4:
                this.controller.setMode(768);
                waiting = false;
                break;
        }
        // Wait for the reader to acknowledge beep and vibrate commands
        while (waiting) {
            ChecksumFrame frameReceived;
            try {
                // Each empty poll takes 250 ms.
                frameReceived = (ChecksumFrame) ((ArrayBlockingQueue) options.queue).poll(250, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                SentryLogcatAdapter.w("ScanndyReader", "Waiting for response interrupted, aborting");
                return;
            }
            if (frameReceived == null) {
                // The counter is checked before it is raised, so the wait ends on the seventh
                // empty poll, about 1750 ms in all. Resends do not reset it.
                if (senderToUpdate++ > 5) {
                    SentryLogcatAdapter.w("ScanndyReader", "Waiting for response took more than 5 tries, aborting");
                    waiting = false;
                }
            } else if (frameReceived.address != senderId) {
                // A reply to another frame: send this one again
                stream.write(frameBytes, 0, frameBytes.length);
                stream.flush();
            } else if (frameReceived.data.substring(10).equals("ok")) {
                waiting = false;
            } else if (frameReceived.data.startsWith("error", 10)) {
                SentryLogcatAdapter.w("ScanndyReader", "Received error: " + frameReceived.data);
                return;
            } else waiting = false;
        }
        // Only the fixed beep resets the mode; after beep 5 or vibrate 6 the mode is unchanged.
        if (switchVal == 0) {
            this.controller.setMode(256);
            return;
        }
        // Keep polling the RFID scan unless a stop or poll is already pending
        if (switchVal == -1 || switchVal == 2) {
            Handler handler = (Handler) dialogQueue.handler;
            if (!handler.hasMessages(3) && !handler.hasMessages(-1)) {
                handler.sendEmptyMessageDelayed(-1, 1500);
            }
        }
    }

    /**
     * Returns null at end of stream or when the 8 characters after the content do not match the
     * checksum pattern; each byte becomes one char.
     */
    @Override
    public Response readMessage(InputStream inputStream) throws IOException {
        int bytesRead;
        StringBuilder buffer = new StringBuilder(64);
        ChecksumFrame chunk = new ChecksumFrame();
        // The header is ten characters: the id, the type, the content length and '#'.
        while (buffer.length() < 10) {
            bytesRead = inputStream.read();
            if (bytesRead == -1) {
                return null;
            }
            buffer.append((char) bytesRead);
        }
        while (true) {
            // While searching, the buffer is a ten-character window that slides one character at a
            // time until it matches a header, so garbage before a frame is skipped.
            Matcher matcher = ReaderPatterns.DEFAULT_DATA_PATTERN.matcher(buffer.toString());
            if (matcher.matches()) {
                chunk.address = Integer.parseInt(matcher.group(1), 16);
                chunk.type = matcher.group(2).charAt(0);
                // The id and length fields are read as hex; the length says how many more
                // characters belong to this frame.
                int contentLength = Integer.parseInt(matcher.group(3), 16);
                // Content is appended after the header, so data keeps the 10 header characters in
                // front.
                for (int byteValue = 0; byteValue < contentLength; byteValue++) {
                    bytesRead = inputStream.read();
                    if (bytesRead == -1) {
                        return null;
                    }
                    buffer.append((char) bytesRead);
                }
                // The buffer is reused for the checksum, so it is cleared only after data has
                // taken the header and content.
                chunk.data = buffer.toString();
                buffer.setLength(0);
                for (int byteValue = 0; byteValue < 8; byteValue++) {
                    bytesRead = inputStream.read();
                    if (bytesRead == -1) {
                        return null;
                    }
                    buffer.append((char) bytesRead);
                }
                Matcher checksumMatcher = ReaderPatterns.DEFAULT_TERM_PATTERN.matcher(buffer.toString());
                if (!checksumMatcher.matches()) {
                    return null;
                }
                // Parsed as a long because eight hex digits can exceed the int range; the cast
                // keeps the low 32 bits, the same bits CRC32 gives.
                chunk.checksum = (int) Long.parseLong(checksumMatcher.group(), 16);
                return chunk;
            }
            // No header yet: drop the oldest character and read the next one
            buffer.deleteCharAt(0);
            bytesRead = inputStream.read();
            if (bytesRead == -1) {
                return null;
            }
            buffer.append((char) bytesRead);
        }
    }
}
