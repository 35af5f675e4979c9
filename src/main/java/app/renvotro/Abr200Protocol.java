/*
 * Speaks a framed serial protocol to an ABR200 RFID reader over an RFCOMM stream and drives the
 * ConnectionController's state from it. readMessage cuts the inbound bytes into CrcFrame objects.
 * handleInbound puts type 6 and 21 reply frames into the ActivityResultOptions queue and turns tag
 * frames into local broadcasts, while handleOutbound writes a command frame and then polls that
 * same queue for its reply. Because the reading side feeds the queue that the sending side waits
 * on, the two must run on different threads. Tags are broadcast only after an acknowledged command
 * -106 with mode 1 has moved the controller to state 512.
 */
package app.renvotro;

import android.content.Context;
import android.content.Intent;
import android.os.Message;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import connection.ConnectionController;

import controller.ActivityResultOptions;

import io.sentry.android.core.SentryLogcatAdapter;

import output.CommandOutput;

import peripheral.PeripheralProtocol;
import peripheral.Response;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Frame protocol of the ABR200 RFID reader behind an RFCOMM connection: frames commands, waits for
 * their ACK/NAK and broadcasts scanned tag ids.
 */
public final class Abr200Protocol implements PeripheralProtocol {
    public final LocalBroadcastManager broadcastManager;
    public final ConnectionController controller;
    public long lastScanTimeMillis;
    /**
     * Scratch space reused by every readMessage call; a frame that would reach 64 bytes is dropped
     * rather than grown into.
     */
    public final byte[] buffer = new byte[64];
    /**
     * Together with lastScanTimeMillis this keeps the same tag from being broadcast again within
     * 500 ms.
     */
    public String lastTagId;

    public Abr200Protocol(Context context, ConnectionController connectionController) {
        this.lastTagId = null;
        this.lastScanTimeMillis = 0;
        this.controller = connectionController;
        this.broadcastManager = LocalBroadcastManager.getInstance(context);
    }

    @Override
    public void setState(int state) {
        ConnectionController connectionController = this.controller;
        if (state != 0) {
            if (state != 1) {
                // State 2 is applied only while the controller is in state 1 and is ignored
                // otherwise; values other than 0, 1 and 2 do nothing.
                if (state == 2 && connectionController.state == 1) {
                    connectionController.updateState(2);
                }
            } else {
                connectionController.updateState(1);
            }
        } else {
            connectionController.updateState(0);
        }
    }

    @Override
    public void handleInbound(Response response, ActivityResultOptions activityResultOptions, CommandOutput dialogUtils) {
        CrcFrame crcFrame = (CrcFrame)response;
        byte[] data = crcFrame.data;
        // Byte 3 is the frame type: 6 and 21 are command replies, 35 is a tag report, and any
        // other type is ignored.
        byte type = data[3];
        if (type != 6 && type != 21) {
            if (type != 35) return;
            // Tag reports count only in state 512, which handleOutbound sets after an acknowledged
            // command -106 with mode 1.
            if (this.controller.state != 512) return;
            if (data.length < 5) return;
            // Byte 4 is one more than the number of tag bytes, so the loop takes length - 1
            // characters, and a DLE is dropped while making the next byte literal. For example,
            // length 5 with bytes '0','0','4','2' gives "42" once the leading zeros are skipped.
            byte length = data[4];
            StringBuilder stringBuilder = new StringBuilder();
            int index = 5;
            boolean escaped = false;
            for (int position = 1; position < length && index < data.length; position++) {
                if (!escaped && data[index] == 16) {
                    index++;
                    escaped = true;
                } else {
                    // leading '0' characters are skipped
                    if (stringBuilder.length() > 0 || data[index] != 48) {
                        stringBuilder.append((char)data[index]);
                    }
                    index++;
                    escaped = false;
                }
            }
            if (stringBuilder.length() == 0) return;
            String tagId = stringBuilder.toString();
            // the same tag is only reported again after 500 ms
            if (!tagId.equals(this.lastTagId) || System.currentTimeMillis() - this.lastScanTimeMillis > 500L) {
                Intent intent = new Intent("nl.leeo.rfid.reader.action.TAG_SCANNED").putExtra("nl.leeo.rfid.reader.extra.TAG_ID", tagId);
                this.broadcastManager.sendBroadcast(intent);
                this.lastTagId = tagId;
                this.lastScanTimeMillis = System.currentTimeMillis();
                return;
            }
        } else {
            try {
                // If queueing throws IllegalStateException, the reply is only logged, and the
                // sender waiting in handleOutbound never sees it.
                activityResultOptions.enqueue(crcFrame);
                return;
            }
            catch (IllegalStateException e) {
                SentryLogcatAdapter.e("ABR200", "Command response could not be added to queue", e);
            }
        }
    }

    @Override
    public void handleOutbound(Message message, CommandOutput dialogUtils, ActivityResultOptions activityResultOptions) throws IOException {
        byte command = (byte)message.what;
        byte[] payload = (byte[])message.obj;
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        // Frame layout: STX, two fixed header bytes, the command, the escaped payload, a DLE, a
        // checksum placeholder and ETX.
        byteArrayOutputStream.write(2);
        byteArrayOutputStream.write(-1);
        byteArrayOutputStream.write(-16);
        byteArrayOutputStream.write(command);
        if (payload != null) {
            for (byte value : payload) {
                // STX, ETX and DLE are escaped with a DLE
                if (value == 2 || value == 3 || value == 16) {
                    byteArrayOutputStream.write(16);
                }
                byteArrayOutputStream.write(value);
            }
        }
        byteArrayOutputStream.write(16);
        byteArrayOutputStream.write(0);
        byteArrayOutputStream.write(3);
        byte[] frame = byteArrayOutputStream.toByteArray();
        int frameLength = frame.length;
        // The placeholder second to last is overwritten with CrcFrame.crc8 computed over the bytes
        // before it.
        frame[frameLength - 2] = CrcFrame.crc8(frameLength - 2, frame);
        int attempts = 0;
        // Each pass resends the whole frame. A 250 ms timeout, a reply for another command, or a
        // reply type other than 6 or 21 all lead to another send, and only interruptions count
        // toward giving up.
        while (true) {
            dialogUtils.getClass();
            int length = frame.length;
            OutputStream outputStream = dialogUtils.outputStream;
            outputStream.write(frame, 0, length);
            outputStream.flush();
            BytePair bytePair;
            try {
                CrcFrame crcFrame = (CrcFrame)(Response)((ArrayBlockingQueue)activityResultOptions.queue).poll(250L, TimeUnit.MILLISECONDS);
                if (crcFrame == null) {
                    bytePair = null;
                } else {
                    byte[] data = crcFrame.data;
                    bytePair = new BytePair();
                    // In a reply, byte 3 is the reply type and byte 4 echoes the command it
                    // answers.
                    bytePair.first = data[3];
                    bytePair.second = data[4];
                    int payloadLength = data.length - 8;
                    if (payloadLength > 0) {
                        System.arraycopy(data, 5, new byte[payloadLength], 0, payloadLength);
                    }
                }
            }
            catch (InterruptedException interruptedException) {
                int nextAttempt = attempts + 1;
                // attempts is checked before it is raised, so the seventh interruption aborts the
                // send.
                if (attempts > 5) {
                    SentryLogcatAdapter.w("ABR200", "Waiting for response took more than 5 tries, aborting");
                    return;
                }
                attempts = nextAttempt;
                continue;
            }
            if (bytePair == null) {
                SentryLogcatAdapter.w("ABR200", "Did not receive response");
                continue;
            }
            if (bytePair.second != command) {
                SentryLogcatAdapter.w("ABR200", "Received response for wrong command: " + bytePair.second);
                continue;
            }
            if (bytePair.first == 6) break;
            if (bytePair.first == 21) {
                SentryLogcatAdapter.w("ABR200", "Received error");
                return;
            }
        }
        // Only an acknowledged command -106 changes state: payload mode 1 gives 512, which enables
        // tag reports in handleInbound, and mode 0 gives 256. That command therefore needs a
        // non-null payload.
        if (command != -106) return;
        byte mode = payload[0];
        ConnectionController connectionController = this.controller;
        if (mode != 0) {
            if (mode != 1) return;
            connectionController.updateState(512);
            return;
        }
        connectionController.updateState(256);
    }

    @Override
    public Response readMessage(InputStream inputStream) throws IOException {
        int value = 0;
        // value starts at 0 so the first pass reads a byte; bytes before an STX are discarded.
        do {
            // a frame starts with STX and ends with an unescaped ETX
            if (value == 2) {
                byte[] frame = this.buffer;
                frame[0] = (byte)value;
                int length = 1;
                frameLoop:
                while (true) {
                    boolean escaped = false;
                    // Every byte, including each DLE and the closing ETX, is stored, so CrcFrame
                    // receives the raw escaped frame.
                    while (value != 3) {
                        value = inputStream.read();
                        int next = length + 1;
                        frame[length] = (byte)value;
                        if (!escaped && value == 16) {
                            // A frame that would reach 64 bytes, or a stream that ends mid-frame,
                            // gives null instead of a partial frame.
                            if (next >= 64) {
                                return null;
                            }
                            length = next;
                            escaped = true;
                            continue;
                        }
                        if (value == -1 || next >= 64) {
                            return null;
                        }
                        length = next;
                        // After an escaped byte the inner loop restarts with value reset, so an
                        // escaped ETX does not end the frame.
                        if (escaped) {
                            value = 0;
                            continue frameLoop;
                        }
                    }
                    // The frame is copied out because buffer is overwritten by the next call.
                    byte[] data = new byte[length];
                    System.arraycopy(frame, 0, data, 0, length);
                    return new CrcFrame(data);
                }
            }
            value = inputStream.read();
            // Outside a frame, a DLE and the byte after it are skipped, so an escaped STX cannot
            // start a frame.
            if (value == 16) {
                inputStream.read();
                value = inputStream.read();
            }
        } while (value != -1);
        return null;
    }
}
