package app.handler;

import android.content.Intent;
import android.os.Message;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.regex.Matcher;

import app.renvotro.Response;
import app.renvotro.TextConstants;
import connection.ConnectionController;
import controller.ActivityResultOptions;
import output.CommandOutput;
import peripheral.PeripheralProtocol;

/**
 * The line protocol of the TSL reader (TslReader). Commands (message 1, a String[]) are written one
 * line each; message 2 ends the initialization. Read lines that match the data pattern are tag
 * reads and are broadcast, the same tag within 500 ms only once.
 */
public final class ReaderOptions implements PeripheralProtocol {
    /** The line being read. */
    public StringBuilder inputBuffer;
    /** The command line being written. */
    public StringBuilder responseBuffer;
    /** The last tag broadcast, to skip repeats. */
    public String pending;
    /** When pending was broadcast, in the SystemClock.elapsedRealtime() time base. */
    public long timestamp;
    public ConnectionController connection;
    public LocalBroadcastManager eventDispatch;

    @Override
    public void setState(int state) {
        switch (state) {
            case 0:
                connection.setState(0);
                break;
            case 1:
                connection.setState(1);
                break;
            case 2:
                // Only from state 0 or 1.
                synchronized (connection.lock) {
                    if (connection.state == 0 || connection.state == 1) {
                        connection.changeState(2);
                    }
                }
                break;
            default:
                break;
        }
    }

    @Override
    public peripheral.Response readMessage(InputStream stream) throws IOException {
        String line;
        // Empty lines are skipped; null at the end of the stream.
        do {
            line = readLine(stream);
            if (line == null) {
                return null;
            }
        } while (line.isEmpty());
        Matcher matcher = TextConstants.DEFAULT_DATA_PATTERN.matcher(line);
        if (matcher.matches()) {
            Response response = new Response("TAG");
            response.addEntry("tagNumber", matcher.group(1));
            return response;
        }
        Response response = new Response("LINE");
        response.addEntry("line", line);
        return response;
    }

    @Override
    public void handleInbound(peripheral.Response response, ActivityResultOptions buffer, CommandOutput handler) {
        Response message = (Response) response;
        if (!"TAG".equals(message.type)) {
            // Replies to the written commands; nothing waits for them.
            return;
        }
        String tagNumber = (String) message.entries.get("tagNumber");
        if (tagNumber == null || tagNumber.isEmpty()) {
            return;
        }
        if (!tagNumber.equals(pending) || SystemClock.elapsedRealtime() - timestamp > 500) {
            eventDispatch.sendBroadcast(new Intent("nl.leeo.rfid.reader.action.TAG_SCANNED")
                    .putExtra("nl.leeo.rfid.reader.extra.TAG_ID", tagNumber));
            pending = tagNumber;
            timestamp = SystemClock.elapsedRealtime();
        }
    }

    @Override
    public void handleOutbound(Message message, CommandOutput handler, ActivityResultOptions buffer) throws IOException {
        switch (message.what) {
            case 1: {
                OutputStream out = handler.outputStream;
                for (String command : (String[]) message.obj) {
                    StringBuilder line = responseBuffer;
                    line.setLength(0);
                    if (command != null) {
                        line.append(command);
                    }
                    line.append(TextConstants.NEWLINE_CHARS);
                    byte[] bytes = line.toString().getBytes();
                    out.write(bytes, 0, bytes.length);
                }
                out.flush();
                return;
            }
            case 2:
                // The initialization commands are written: the reader is ready.
                if (connection.state == 2) {
                    connection.setState(256);
                }
                return;
            default:
                throw new IllegalArgumentException("Command not implemented: " + message.what);
        }
    }

    /** Reads a line ending with CR LF; null at the end of the stream or past 127 characters. */
    public String readLine(InputStream stream) throws IOException {
        StringBuilder line = inputBuffer;
        line.setLength(0);
        char[] newline = TextConstants.NEWLINE_CHARS;
        int index = 0;
        int c;
        while ((c = stream.read()) != -1) {
            if (c == newline[index]) {
                if (++index >= newline.length) {
                    return line.toString();
                }
                continue;
            }
            // A partial line end followed by something else belongs to the line.
            if (index > 0) {
                line.append(newline, 0, index);
                index = 0;
                if (c == newline[0]) {
                    index = 1;
                    continue;
                }
            }
            line.append((char) c);
            if (line.length() > 127) {
                return null;
            }
        }
        return null;
    }
}
