/*
 * Speaks the reader's line-based text protocol over an input and an output stream. handleOutbound
 * turns a numbered Message into a command string, writes it with CRLF, then polls a response queue
 * until a reply of the expected type arrives. readMessage parses each CRLF-terminated line into a
 * Response, and handleInbound routes it: command replies go into that same queue, while tag,
 * barcode and display events become local broadcasts and follow-up commands posted through the
 * message handler. Both sides share pendingCommandId, the tag debounce fields and the connection
 * state, which a successful command moves between 256, 512 and 768.
 */
package app.renvotro;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import output.CommandOutput;
import connection.ConnectionController;
import info.DeviceInfo;
import app.farm.util.StringUtils;
import controller.ActivityResultOptions;
import model.Article;

import peripheral.PeripheralProtocol;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Objects;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.regex.Matcher;
import io.sentry.android.core.SentryLogcatAdapter;

/**
 * The reader protocol of a RenvotroReader reader, implement the message reading and handling, and transmission of messages
 */
public final class RenvotroProtocol implements PeripheralProtocol {

    /**
     * Owning reader; GET_INFO replies overwrite its deviceInfo and session fields, and follow-up
     * commands are sent through it.
     */
    public final BluetoothReader reader;
    /**
     * Reused by readLine for every line; a line reaching 128 characters is abandoned.
     */
    public final StringBuffer lineBuffer = new StringBuffer(130);
    /**
     * Shared by every buildCommand call, which clears it first; the returned String is a separate
     * snapshot.
     */
    public final StringBuffer commandBuffer = new StringBuffer(130);
    /**
     * Source of command ids; handleOutbound reduces it to the range 1..255.
     */
    public final AtomicInteger commandCounter = new AtomicInteger(0);
    /**
     * Weak, so the protocol does not keep the context alive; resource lookups return null once it
     * is collected.
     */
    public final WeakReference<Context> contextRef;
    public final ConnectionController readerState;
    public final LocalBroadcastManager broadcaster;
    // id of the displayed message that waits for a reply, -1 if none
    public int pendingCommandId = -1;
    // to prevent a tag being scanned to often, keep track of the last tag read and the time it was read
    public String lastTagNumber = null;
    /**
     * elapsedRealtime in milliseconds of the last tag broadcast; 0 before any tag.
     */
    public long lastTagTime = 0L;

    public RenvotroProtocol(BluetoothReader reader, Context context, ConnectionController state) {
        this.reader = reader;
        contextRef = new WeakReference<>(context);
        readerState = state;
        broadcaster = LocalBroadcastManager.getInstance(context);
    }

    @Override
    public final void setState(int inputState) {
        // Maps an input state onto the shared ConnectionController; values other than 0, 1 and 2
        // are ignored.
        switch (inputState) {
            case 0:
                readerState.setState(0);
                break;
            case 1:
                readerState.setState(1);
                break;
            case 2:
                // only move to state 2 from state 0 or 1
                int[] transitionStates = new int[] {0, 1};
                // The check and the change run under the controller's lock, so the state cannot
                // move between reading it and setting 2; from any other state, such as 256 or 512,
                // the request is dropped.
                synchronized (readerState.lock) {
                    int currentState = readerState.state;
                    for (int i = 0; i < 2; i++) {
                        if (transitionStates[i] == currentState) {
                            readerState.changeState(2);
                            break;
                        }
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Handle an incoming (broadcasted) message.
     * @param response : peripheral.Response
     * @param handler  : Future that was created when sending the message
     * @param msgHandler Handler to send/receive messages to/from the other thread
     */
    @Override
    public final void handleInbound(peripheral.Response response, ActivityResultOptions handler, CommandOutput msgHandler) {
        // Only this package's Response type is accepted; any other peripheral.Response fails the
        // cast with ClassCastException.
        Response message = (Response) response;
        HashMap entries = message.entries;

        // Command replies go to the queue that handleOutbound polls; READ_BARCODE, READ_RFID and
        // DISPLAY_MESSAGE are events handled here and never queued.
        switch (message.type) {
            case "OK":
            case "ERROR":
            case "XDBCR":
            case "XDLFR":
            case "XDMSG":
                handler.enqueue(message);
                return;

            case "GET_INFO":
                String Serial = (String) entries.get("Serial");
                String FW_version = (String) entries.get("FW version");
                String Model = (String) entries.get("Model");

                // Info is applied if any of the three fields is present; DeviceInfo holds only
                // firmware and model, so the serial travels in the broadcast, but a change to the
                // serial alone does not send one.
                if (!StringUtils.isEmpty(Serial) || !StringUtils.isEmpty(FW_version) || !StringUtils.isEmpty(Model)) {

                    DeviceInfo new_device = new DeviceInfo(FW_version, Model);
                    boolean info_changed = !Objects.equals(reader.deviceInfo, new_device);
                    reader.deviceInfo = new_device;

                    if (info_changed) {
                        Intent intent = new Intent("nl.leeo.rfid.reader.action.DEVICE_INFO_CHANGED")
                                .putExtra("nl.leeo.extra.SERIAL_NUMBER", Serial)
                                .putExtra("nl.leeo.extra.FIRMWARE_VERSION", FW_version)
                                .putExtra("nl.leeo.extra.MODEL", Model);
                        // Sent through reader.settings, not through the local broadcaster used for
                        // scan events.
                        reader.settings.sendBroadcast(intent);
                    }
                }

                // Battery
                String batteryString = (String) entries.get("Battery");
                if (!StringUtils.isEmpty(batteryString)) {
                    // matches() needs the whole string, so "85%" and " 100 %" give 85 and 100,
                    // while "85% left" is ignored; 100 matches after the regex backtracks out of
                    // its two-digit branch and still fits in a byte.
                    Matcher pctMatcher = ResponsePatterns.PERCENT_PATTERN.matcher(batteryString);
                    if (pctMatcher.matches()) {
                        byte percentage = Byte.parseByte(pctMatcher.group(1));
                        // The charging flag is always false here, both in the stored Article and
                        // in the broadcast.
                        Article new_session = new Article(percentage, false);
                        boolean change = !Objects.equals(reader.session, new_session);
                        reader.session = new_session;

                        if (change) {
                            Intent intent = new Intent("nl.leeo.rfid.reader.action.BATTERY_CHANGED")
                                    .putExtra("nl.leeo.rfid.reader.extra.BATTERY_PERCENTAGE", (int) percentage)
                                    .putExtra("nl.leeo.rfid.reader.extra.IS_CHARGING", false);
                            reader.settings.sendBroadcast(intent);
                        }
                    }
                }
                // GET_INFO is still enqueued so that a waiting "ri" command, whose expected reply
                // is GET_INFO, completes.
                handler.enqueue(message);
                return;

            case "READ_BARCODE":
                String exitCodeBarcode = (String) entries.get("exitCode");
                // An R exit carries a scanned barcode, and empty text is not broadcast; handling
                // goes on below because R also re-arms the prompt.
                if ("R".equals(exitCodeBarcode)) {
                    String barcode = (String) entries.get("barcode");
                    if (!StringUtils.isEmpty(barcode)) {
                        broadcaster.sendBroadcast(new Intent("nl.leeo.rfid.reader.action.BARCODE_SCANNED")
                                .putExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT", barcode));
                    }
                }
                // B stops reading and sends no further command.
                if ("B".equals(exitCodeBarcode)) {
                    reader.setReading(false);
                    return;
                }
                // A and S tell listeners the scan was cancelled and re-show the prompt with
                // command 8; H ends silently. Any other code, R included, queues command 5 unless
                // one is already waiting.
                if ("A".equals(exitCodeBarcode) || "S".equals(exitCodeBarcode) || "H".equals(exitCodeBarcode)) {
                    if (!"H".equals(exitCodeBarcode)) {
                        broadcaster.sendBroadcast(new Intent("nl.leeo.rfid.reader.action.READ_CANCELED"));
                        reader.sendCommand(8, new Object[0]);
                    }
                } else {
                    if (!((Handler) msgHandler.handler).hasMessages(5)) {
                        msgHandler.sendCommand(5);
                    }
                }
                return;
            case "READ_RFID":

                String exitCode = (String) entries.get("exitCode");
                if ("R".equals(exitCode)) {
                    String tagNumber = (String) entries.get("tagNumber");
                    if (!StringUtils.isEmpty(tagNumber) && !StringUtils.isEmpty(tagNumber)) {
                        // Leading zeros are stripped, so "000000123456" is broadcast as "123456".
                        tagNumber = tagNumber.replaceFirst("^0+", "");
                        // The first tag passes because lastTagNumber starts null. A repeat of the
                        // same tag passes only after more than 500 ms: seen at 10000, it is
                        // suppressed at 10400 and broadcast at 10600. Suppressed repeats do not
                        // move lastTagTime, so a tag held in range is reported about every 500 ms.
                        if (!tagNumber.equals(lastTagNumber) || SystemClock.elapsedRealtime() - lastTagTime > 500) {
                            broadcaster.sendBroadcast(new Intent("nl.leeo.rfid.reader.action.TAG_SCANNED")
                                    .putExtra("nl.leeo.rfid.reader.extra.TAG_ID", tagNumber));
                            lastTagNumber = tagNumber;
                            lastTagTime = SystemClock.elapsedRealtime();
                        }
                    }
                }
                // A and S broadcast the cancel and call stopRead, H ends silently, and B switches
                // to a barcode read through command 7.
                if ("A".equals(exitCode) || "S".equals(exitCode) || "H".equals(exitCode)) {
                    if (!"H".equals(exitCode)) {
                        broadcaster.sendBroadcast(new Intent("nl.leeo.rfid.reader.action.READ_CANCELED"));
                        reader.stopRead();
                    }
                } else if ("B".equals(exitCode)) {
                    reader.sendCommand(7, new Object[0]);
                } else {
                    // Other codes (R, E, T) restart the LF read: any queued -1 is replaced by one
                    // due in 100 ms. This is skipped while a command 2 is queued, since
                    // handleOutbound drops -1 in that case anyway.
                    if (!((Handler) msgHandler.handler).hasMessages(2)) {
                        msgHandler.removeMessages(-1);
                        ((Handler) msgHandler.handler).sendEmptyMessageDelayed(-1, 100);
                    }
                }
                return;
            case "DISPLAY_MESSAGE":
                String messageId = (String) entries.get("messageId");
                exitCode = (String) entries.get("exitCode");
                // pendingCommandId is set only after an alert (command 6) is acknowledged; while
                // it is -1, "-1" can never equal a messageId, because the pattern allows digits
                // only.
                if (String.valueOf(pendingCommandId).equals(messageId)) {
                    pendingCommandId = -1;
                    // A reply to the alert consumes the pending id. B cancels reading and A
                    // re-shows the prompt with command 5; any other code falls through to the
                    // general handling below with the id already cleared.
                    if ("B".equals(exitCode)) {
                        reader.cancelRead();
                        return;
                    } else if ("A".equals(exitCode)) {
                        if (!((Handler) msgHandler.handler).hasMessages(5)) {
                            msgHandler.sendCommand(5);
                        }
                        return;
                    }
                }
                // In the general case A raises the alert (6) and B starts a barcode read (7). S
                // and H are ignored, and so is any other code while an alert is pending. Otherwise
                // command 1 is queued when the state machine is at 512, and command 5 in every
                // other state.
                if ("A".equals(exitCode)) {
                    if (!((Handler) msgHandler.handler).hasMessages(6)) {
                        msgHandler.sendCommand(6);
                    }
                } else if ("B".equals(exitCode)) {
                    reader.sendCommand(7, new Object[0]);
                } else if ("S".equals(exitCode) || "H".equals(exitCode)) {
                    // ignore
                } else if (pendingCommandId != -1) {
                    // ignore
                } else if (reader.stateMachine.state == 512) {
                    if (!((Handler) msgHandler.handler).hasMessages(1)) {
                        msgHandler.sendCommand(1);
                    }
                } else {
                    if (!((Handler) msgHandler.handler).hasMessages(5)) {
                        msgHandler.sendCommand(5);
                    }
                }
                return;

            default:
                // Unknown types are logged and dropped.
                SentryLogcatAdapter.w("BaseRenvotroReader", "handleMessage not implemented: " + message.type);
        }
    }

    /**
     * Marshall a message so it can be send to the other thread.
     * @param message the command to send
     * @param msgHandler Handler to queue future actions of outgoing message
     * @param handler holds the queue of received responses
     */
    @Override
    public final void handleOutbound(Message message, CommandOutput msgHandler, ActivityResultOptions handler) throws IOException {
        // Message.what picks both the command and the reply type that completes it; -1 and 1 first
        // check whether an LF read should be sent at all.
        String expectedReturn;
        if (message.what == -1) {
            // -1 is the periodic refresh. It runs only while the state is 512 and no command 2 is
            // queued, and it removes any other queued -1 so that only this one proceeds.
            if (readerState.state != 512 || ((Handler) msgHandler.handler).hasMessages(2)) {
                return;
            }
            msgHandler.removeMessages(-1);
            expectedReturn = "XDLFR";
        } else if (message.what == 1) {
            // 1 is skipped while the reader's state machine is already at 512; otherwise a queued
            // refresh is removed, because a successful read schedules a new one.
            if (reader.stateMachine.state == 512) {
                return;
            }
            msgHandler.removeMessages(-1);
            expectedReturn = "XDLFR";
        } else if (message.what == 2) {
            // 2 removes queued 1 and -1 messages, so no LF read command follows the prompt out of
            // the queue.
            msgHandler.removeMessages(1);
            msgHandler.removeMessages(-1);
            expectedReturn = "XDMSG";
        } else if (message.what == 3) {
            expectedReturn = "GET_INFO";
        } else if (message.what == 5 || message.what == 6 || message.what == 8) {
            expectedReturn = "XDMSG";
        } else if (message.what == 7) {
            expectedReturn = "XDBCR";
        } else {
            // 0, 4 and unknown values expect OK, but unknown values are rejected below before
            // anything is written.
            expectedReturn = "OK";
        }

        // clear the responses received before this command
        ((ArrayBlockingQueue) handler.queue).clear();

        // create the command to send to the reader
        Integer id;
        String msg;
        switch (message.what) {

            case -1:
            case 1: {
                // Ids cycle through 1..255: counter values 0, 254 and 255 give 1, 255 and 1.
                int myId = commandCounter.getAndIncrement() % 255 + 1;
                // The source field is filled only when reader.isApr650() is true; otherwise it
                // stays empty, as does any string whose context is gone.
                String bronIdentVeld = reader.isApr650() ? getResourceString(2131888243) : null;
                String popToastLine1 = getResourceString(2131888115);
                String popToastLine2 = getResourceString(2131886614);
                // For id 7 this gives [XDLFR|7||<line1>|<line2>||<source>|99|1]; each null leaves
                // an empty field between the bars.
                msg = buildCommand("XDLFR", myId, new Object[] {
                        null,
                        popToastLine1,
                        popToastLine2,
                        null,
                        bronIdentVeld,
                        99,
                        1
                });
                id = myId;
                break;
            }

            case 0:
            case 4:
                // 0 and 4 send bare text with no id, so success leaves pendingCommandId alone.
                msg = "read_mode 4";
                id = null;
                break;

            case 2:
            case 5:
            case 8: {
                String bronIdentVeld = reader.isApr650() ? getResourceString(2131888243) : null;
                String prompt = getResourceString(2131886228);
                // arg1 == 1 puts a connect sound in the first field; otherwise that field is
                // empty.
                String beep = (message.arg1 == 1) ? "/s,connect,40" : null;
                String stopBtn = getResourceString(2131886920);

                int myId = commandCounter.getAndIncrement() % 255 + 1;
                msg = buildCommand("XDMSG", myId, new Object[] {
                        beep,
                        prompt,
                        stopBtn,
                        null,
                        bronIdentVeld,
                        null
                });

                id = myId;
                break;
            }

            case 3:
                // "ri" requests device info; the reply is the multi-line block that readMessage
                // turns into GET_INFO.
                msg = "ri";
                id = null;
                break;

            case 6: {
                String popToastLine1 = getResourceString(2131886680);
                String popToastLine2 = getResourceString(2131886614);
                String connectBtn = getResourceString(2131886920);
                int myId = commandCounter.getAndIncrement() % 255 + 1;
                // An alert with a sound, two text lines and one button; once acknowledged, its id
                // becomes pendingCommandId.
                msg = buildCommand("XDMSG", myId, new Object[] {
                        "/s,alert,10",
                        popToastLine1,
                        popToastLine2,
                        null,
                        connectBtn,
                        10
                });
                id = myId;
                break;
            }

            case 7: {
                int myId = commandCounter.getAndIncrement() % 255 + 1;
                // Starts a barcode read; an XDBCR reply completes it and moves the state to 768.
                msg = buildCommand("XDBCR", myId, new Object[] {
                        null,
                        getResourceString(2131888224),
                        getResourceString(2131886614),
                        null,
                        getResourceString(2131888115),
                        10,
                        1
                });
                id = myId;
                break;
            }

            default:
                // Unknown values fail here, after the queue has been cleared but before anything
                // is written.
                throw new IllegalArgumentException("Command not implemented: " + message.what);
        }

        // send the command and wait for a matching response, resending it at most 5 times
        int tries = 0;
        Response response = null;
        while (true) {
            // The command is sent again only when the last poll returned nothing. A wrong-type or
            // error reply leaves response non-null, so the next poll waits without resending and
            // uses no try. In the worst case there are five sends and about five seconds of silent
            // polling.
            if (response == null) {
                if (++tries > 5) {
                    SentryLogcatAdapter.w("BaseRenvotroReader", "Waiting for response took more than 5 tries, aborting");
                    return;
                }

                // send the message
                OutputStream outStream = (OutputStream) msgHandler.outputStream;
                byte[] msgBytes = msg.getBytes();
                outStream.write(msgBytes, 0, msgBytes.length);
                outStream.flush();
                for (char c : ResponsePatterns.NEWLINE_CHARS) {
                    outStream.write(c);
                }
                outStream.flush();
            }

            ArrayBlockingQueue queue = (ArrayBlockingQueue) handler.queue;
            try {
                // An interrupt ends the wait, and the method returns with no state update.
                response = (Response) queue.poll(1000, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                return;
            }
            if (response == null) {
                SentryLogcatAdapter.w("BaseRenvotroReader", "Did not receive a response");
                continue;
            }

            // check is the response is the reply of the message we send
            if (!"ERROR".equals(response.type) && !"ERR".equals(response.entries.get("result"))) {
                if (!expectedReturn.equals(response.type)) {
                    SentryLogcatAdapter.w("BaseRenvotroReader", "Receive a response for the wrong command (" + response.type + ")");
                    continue;
                }
                break;
            }
            // on an error, keep waiting only while more responses are queued
            if (queue.isEmpty()) {
                return;
            }
        }

        // the command was handled successfully, update the state
        if (id != null) {
            // Any acknowledged command with an id clears the pending alert id, so a later display
            // reply no longer matches the old alert.
            pendingCommandId = -1;
        }

        // After success, 0 and 2 move to 256, 7 to 768, and -1 and 1 to 512; 6 records its id for
        // handleInbound, and 3, 4, 5 and 8 change no state.
        switch (message.what) {
            case 0:
            case 2:
                readerState.setState(256);
                return;
            case 6:
                if (id != null) {
                    pendingCommandId = id;
                }
                return;
            case 7:
                readerState.setState(768);
                return;
            case -1:
            case 1:
                readerState.setState(512);
                // While reading, a refresh -1 is scheduled 99.5 s later unless a 2 or another -1
                // is already queued, so each successful LF read arms at most one refresh.
                if (!((Handler) msgHandler.handler).hasMessages(2) && !((Handler) msgHandler.handler).hasMessages(-1)) {
                    ((Handler) msgHandler.handler).sendEmptyMessageDelayed(-1, 99500);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Read a single response from the inputStream of the reader.
     * @param inputStream Stream we are reading
     * @return The read Response
     */
    @Override
    public final peripheral.Response readMessage(InputStream inputStream) throws IOException {
        Matcher matcher;
        // Loops until a line parses into a reply; unrecognised lines are logged and skipped, and
        // end of stream or an overlong line returns null.
        while (true) {
            String line = readLine(inputStream);
            if (line == null) {
                return null;
            }
            // readLine strips one CRLF, so a line ending in \r\r\n keeps one \r; "ri" followed by
            // that \r opens the info block.
            if ("ri\r".equals(line)) {
                Response response = new Response("GET_INFO");
                // The block is exactly eight further lines. Lines that are not "key: value" still
                // count toward the eight, and end of stream inside the block discards it.
                for (int i = 0; i < 8; i++) {
                    line = readLine(inputStream);
                    if (line == null) {
                        return null;
                    }
                    matcher = ResponsePatterns.KEY_VALUE_PATTERN.matcher(line);
                    if (matcher.matches()) {
                        response.addEntry(matcher.group(1), matcher.group(2));
                    }
                }
                return response;
            } else {
                matcher = ResponsePatterns.LFREAD_PATTERN.matcher(line);
                if (matcher.matches()) {
                    if (matcher.groupCount() != 4) {
                        throw new IllegalArgumentException("LFRead response message should have 4 groups");
                    }
                    Response response = new Response("READ_RFID");
                    response.entries.put("messageId", matcher.group(1));
                    response.entries.put("exitCode", matcher.group(2));
                    // Tag type and number are stored only when digits are present, so
                    // [XCLFR|12|S||] carries just messageId and exitCode.
                    if (!StringUtils.isEmpty(matcher.group(4))) {
                        response.entries.put("tagType", matcher.group(3));
                        response.entries.put("tagNumber", matcher.group(4));
                    }
                    return response;
                }
            }
            matcher = ResponsePatterns.DISPLAY_PATTERN.matcher(line);
            if (matcher.matches()) {
                Response response = new Response("DISPLAY_MESSAGE");
                response.addEntry("messageId", matcher.group(1));
                response.addEntry("exitCode", matcher.group(2));
                return response;
            }
            matcher = ResponsePatterns.GENERIC_PATTERN.matcher(line);
            if (matcher.matches()) {
                // The echoed command name becomes the type, e.g. XDLFR, and result holds the final
                // OK or ERR; the middle fields are not stored.
                Response response = new Response(matcher.group(1));
                response.addEntry("messageId", matcher.group(2));
                response.addEntry("result", matcher.group(matcher.groupCount()));
                return response;
            }

            matcher = ResponsePatterns.OK_PATTERN.matcher(line);
            if (matcher.matches()) {
                // A plain OK leaves the loop; its text in parentheses is handled after the loop.
                break;
            }

            matcher = ResponsePatterns.ERR_PATTERN.matcher(line);
            if (matcher.matches()) {
                Response response = new Response("ERROR");
                if (matcher.groupCount() > 0 && !StringUtils.isEmpty(matcher.group(1))) {
                    response.addEntry("message", matcher.group(1));
                }
                return response;
            }

            matcher = ResponsePatterns.BARCODE_PATTERN.matcher(line);
            if (matcher.matches()) {
                if (matcher.groupCount() != 4) {
                    throw new IllegalArgumentException("BC response message should have 4 groups");
                }
                Response response = new Response("READ_BARCODE");
                response.entries.put("messageId", matcher.group(1));
                response.entries.put("exitCode", matcher.group(2));
                response.entries.put("barcodeType", matcher.group(3));
                response.entries.put("barcode", matcher.group(4));
                return response;
            }

            SentryLogcatAdapter.e("BaseRenvotroReader", "Line is not implemented: " + line);

        }

        // For OK(text) the text is group 1, and a bare OK gives null. Text of 22 digits matching
        // TAG_PATTERN yields null instead of a reply.
        String message = matcher.groupCount() > 0 ? matcher.group(1) : null;
        Matcher tagMatcher = message == null ? null : ResponsePatterns.TAG_PATTERN.matcher(message);
        if (tagMatcher != null && tagMatcher.matches()) {
            return null;
        }
        Response response = new Response("OK");
        if (!StringUtils.isEmpty(message)) {
            response.addEntry("message", message);
        }
        return response;
    }

    /**
     * Helper to get string from the context resource.
     * @param resourceId Resource id of the string to get
     * @return the string value of the requested resource, or null when the context is gone
     */
    public final String getResourceString(int resourceId) {
        Context context = contextRef.get();
        return context != null ? context.getString(resourceId) : null;
    }

    /**
     * Reads a line from stream ending with CRLF (and prevent this code from looping forever)
     * @return Line as string
     */
    public final String readLine(InputStream stream) throws IOException {
        int c;
        int index = 0;
        lineBuffer.setLength(0);
        while ((c = stream.read()) != -1) {
            // index counts the terminator chars just seen. If the run breaks, as with \r followed
            // by X, the held \r goes back into the line, or is dropped if the line is still empty,
            // and X is then handled normally.
            if (index > 0 && c != ResponsePatterns.NEWLINE_CHARS[index]) {
                if (lineBuffer.length() > 0) {
                    lineBuffer.append(ResponsePatterns.NEWLINE_CHARS, 0, index);
                }
                index = 0;
            }
            // Leading spaces are skipped, so "  OK" reads as "OK"; spaces inside a line are kept.
            if (c == ' ' && lineBuffer.length() == 0) {
                continue;
            }
            // After a broken run the current char is tested again from index 0, so \r\r\n ends the
            // line with one \r kept.
            if (c == ResponsePatterns.NEWLINE_CHARS[index]) {
                if (++index >= ResponsePatterns.NEWLINE_CHARS.length) {
                    return lineBuffer.toString();
                }
                continue;
            }
            lineBuffer.append((char) c);
            // A line reaching 128 characters returns null, and the rest of it stays in the stream
            // and starts the next read.
            if (lineBuffer.length() > 127) {
                return null;
            }
        }
        // End of stream returns null and discards any partial line.
        return null;
    }

    /**
     * Helper function to transform a command to a message that can be interpreted by the reader.
     * @param commandName Prefix of the command send to the reader
     * @param messageId Id of the message
     * @param args values of the arguments send to the reader
     * @return the outgoing message (string)
     */
    public final String buildCommand(String commandName, int messageId, Object[] args) {
        // Each argument adds a bar, so args.length fixes the field count even when values are
        // null: ("XDBCR", 5, {null, "a"}) gives [XDBCR|5||a].
        StringBuffer buffer = commandBuffer;
        buffer.setLength(0);
        buffer.append('[');
        buffer.append(commandName);
        buffer.append("|");
        buffer.append(messageId);
        for (Object arg : args) {
            buffer.append("|");
            if (arg != null) {
                buffer.append(arg);
            }
        }
        buffer.append(']');
        return buffer.toString();
    }
}
