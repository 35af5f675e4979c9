/*
 * Plays one of three roles, chosen by the constructor, since its untyped fields are cast
 * differently in each method. Built with a Context and ConnectionController, it speaks a text
 * framing protocol to a scanner reader. readMessage cuts frames out of a byte stream,
 * handleInbound turns key, barcode and tag payloads into local broadcasts, and handleOutbound
 * writes checksummed command frames. handleOutbound may block for a reply that handleInbound
 * passes on through options. Built with a TaskScheduler, it keeps a concurrent queue of pooled
 * connections that findConnection searches and pruneLeaked cleans. Built with a FocusPoint, or
 * copied, it holds three provider lists filled by a bitmask.
 */
package app.databinding.adapters;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.Reference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.zip.CRC32;

import app.renvotro.ChecksumFrame;
import app.renvotro.ReaderPatterns;
import app.cache.holder.DialogUtils;
import app.databinding.text.ArgumentChecks;
import app.scale.reader.BroadcastManager;
import connection.ActivityResultOptions;
import connection.ConnectionCall;
import connection.ConnectionHolder;
import connection.LeakReference;
import device.ConnectionController;
import http.ServerAddress;
import io.sentry.android.core.H_2;
import logging.LeakLogger;
import peripheral.PeripheralProtocol;
import peripheral.Response;
import scheduling.PoolCleanupTask;
import scheduling.TaskScheduler;
import util.ByteCountChecks;

/**
 * Each method casts the fields to the types its own constructor stored, so calling a method meant
 * for another role fails with ClassCastException.
 */
public final class ScannerReader implements PeripheralProtocol {
    public final Object broadcaster;
    public final Object reader;
    public Object queue;
    public long keepAliveNanos;

    /**
     * Pool role: keep-alive is five minutes, that is 300,000,000,000 ns, and the cleanup task is
     * named after the client with a " ConnectionPool" suffix.
     */
    public ScannerReader(TaskScheduler taskRunner) {
        this.queue = new ConcurrentLinkedQueue();
        this.keepAliveNanos = TimeUnit.MINUTES.toNanos(5L);
        this.broadcaster = taskRunner.newQueue();
        this.reader = new PoolCleanupTask(this, ByteCountChecks.clientName + " ConnectionPool");
    }

    /**
     * The mode is a bitmask from 1 to 7: bit 1 adds to broadcaster, bit 2 to reader and bit 4 to
     * queue. For example, 5 adds the provider to broadcaster and queue. Duplicates are kept. On a
     * copied instance the lists are unmodifiable views, so add throws
     * UnsupportedOperationException.
     */
    public void addMeteringMode(FocusPoint provider, int mode) {
        ArgumentChecks.checkArgument("Invalid metering mode " + mode, mode >= 1 && mode <= 7);
        if ((mode & 1) != 0) {
            ((ArrayList) this.broadcaster).add(provider);
        }
        if ((mode & 2) != 0) {
            ((ArrayList) this.reader).add(provider);
        }
        if ((mode & 4) != 0) {
            ((ArrayList) this.queue).add(provider);
        }
    }

    /**
     * States 0 and 1 are applied directly. State 2 is applied only when the controller is already
     * in mode 1. Any other value is ignored.
     */
    @Override
    public void setState(int state) {
        ConnectionController controller = (ConnectionController) this.reader;
        switch (state) {
            case 0: controller.setMode(0); break;
            case 1: controller.setMode(1); break;
            case 2: if (controller.mode == 1) controller.setMode(2); break;
        }
    }

    @Override
    public void handleInbound(Response rawResponse, ActivityResultOptions options, DialogUtils dialogQueue) {
        ChecksumFrame frame = (ChecksumFrame) rawResponse;
        ConnectionController controller = (ConnectionController) this.reader;
        // A frame of type 'Q' returns the controller to mode 256 and is acknowledged by a what-1
        // message carrying the frame id, which matches the "ok" case of handleOutbound.
        if (frame.type == 'Q') {
            controller.setMode(256);
            // Acknowledge the frame with an "ok" command carrying its id
            Handler handler = (Handler) dialogQueue.handler;
            handler.sendMessage(handler.obtainMessage(1, frame.id, 0));
        }
        String message = frame.text;
        // The search starts at index 10 so the header is skipped. For payload "bardata:ABC" the
        // action is "bardata" and the data is "ABC". With no colon, the whole payload after the
        // header becomes the action and carries no data.
        int colonIndex = message.indexOf(":", 10);
        // The first 10 characters are the frame header
        String action = colonIndex == -1 ? frame.text.substring(10) : frame.text.substring(10, colonIndex);
        BroadcastManager manager = (BroadcastManager) this.broadcaster;
        int ruleIndex;
        switch (action) {
            case "keydata": ruleIndex = 0; break;
            case "bardata": ruleIndex = 1; break;
            case "rfiddata": ruleIndex = 2; break;
            default: ruleIndex = -1; break;
        }
        switch (ruleIndex) {
            case 0:
                // A broadcast needs both a colon and at least one character after it, so
                // "keydata:" sends nothing.
                if (colonIndex > -1 && frame.text.length() > colonIndex + 1) {
                    String keyData = frame.text.substring(colonIndex + 1);
                    manager.sendBroadcast(new Intent("nl.leeo.rfid.reader.action.KEY_PRESSED").putExtra("nl.leeo.rfid.reader.extra.KEY_ID", keyData));
                }
                break;
            case 1:
                if (colonIndex > -1 && frame.text.length() > colonIndex + 1) {
                    String barcodeData = frame.text.substring(colonIndex + 1);
                    manager.sendBroadcast(new Intent("nl.leeo.rfid.reader.action.BARCODE_SCANNED").putExtra("nl.leeo.rfid.reader.extra.BARCODE_TEXT", barcodeData));
                }
                ((ConnectionController) this.reader).setMode(256);
                break;
            case 2:
                // Tag frames count only in mode 512, which handleOutbound sets after sending the
                // start-scan command (what 2). In any other mode they are dropped.
                if (controller.mode == 512) {
                    if (colonIndex > -1 && frame.text.length() > colonIndex + 1) {
                        // Leading zeros are stripped, so "000123" becomes "123" and "0000" becomes
                        // "".
                        String rfidData = frame.text.substring(colonIndex + 1).replaceFirst("^0+", "");
                        // Skip the same tag when it repeats within 500 ms
                        if (!rfidData.equals(this.queue) || SystemClock.elapsedRealtime() - this.keepAliveNanos > 500L) {
                            manager.sendBroadcast(new Intent("nl.leeo.rfid.reader.action.TAG_SCANNED").putExtra("nl.leeo.rfid.reader.extra.TAG_ID", rfidData));
                            // In this role queue holds the last tag sent and keepAliveNanos holds
                            // its elapsedRealtime in milliseconds. With a stamp of 1000, the same
                            // tag at 1400 is skipped and at 1600 is sent again.
                            this.queue = rfidData;
                            this.keepAliveNanos = SystemClock.elapsedRealtime();
                        }
                    }
                    // Unless a stop (what 3) is pending, any queued poll command -1 is replaced by
                    // a fresh one, so scanning keeps going while tags arrive.
                    Handler handler = (Handler) dialogQueue.handler;
                    if (!handler.hasMessages(3)) {
                        dialogQueue.removeCommand(-1);
                        dialogQueue.postCommand(-1);
                        break;
                    }
                }
                break;
            default:
                // Every other action, including "ok" and error replies, is offered to options,
                // where the wait loop of handleOutbound polls for it.
                options.offerResponse(frame);
                break;
        }
    }

    /**
     * The first switch handles control codes. The second builds the command text and its type
     * character. The frame is then written, and the method waits for a reply only for commands 0,
     * 5 and 6.
     */
    @Override
    public void handleOutbound(Message message, DialogUtils dialogQueue, ActivityResultOptions options) throws IOException {
        switch (message.what) {
            case -1: {
                ConnectionController controller = (ConnectionController) this.reader;
                // A poll (-1) is dropped unless a scan is running in mode 512 and no stop is
                // pending.
                if (controller.mode != 512) return;
                Handler handler = (Handler) dialogQueue.handler;
                if (handler.hasMessages(3)) return;
                dialogQueue.removeCommand(-1);
                break;
            }
            case 2:
                dialogQueue.removeCommand(-1);
                break;
            // A stop clears the pending poll, returns to mode 256 and writes nothing.
            case 3:
                dialogQueue.removeCommand(-1);
                ((ConnectionController) this.reader).setMode(256);
                return;
        }
        // The id in arg1 is written into the frame and compared against the id of the reply. For
        // commands 4 to 6, obj must be an Object[]. An empty array, or a non-numeric entry, falls
        // back to 5000.
        int senderId = message.arg1;
        int switchVal = message.what;
        Object[] args = (Object[]) message.obj;
        String command;
        int messageParts;
        switch (switchVal) {
            case -1:
                command = "rfidscan:epc";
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
                // For example, args {2000} give "barscan:2000", and an empty array gives
                // "barscan:5000".
                command = "barscan:" + ((args.length > 0 && args[0] instanceof Number) ? ((Number) args[0]).intValue() : 5000);
                messageParts = 81;
                break;
            case 5:
                int duration = (args.length > 0 && args[0] instanceof Number) ? ((Number) args[0]).intValue() : 5000;
                int count = (args.length > 1 && args[1] instanceof Number) ? ((Number) args[1]).intValue() : 5000;
                // For example, args {440} give "beep:440,5000,1", because the missing count
                // defaults to 5000.
                command = "beep:" + duration + "," + count + ",1";
                messageParts = 81;
                break;
            case 6:
                command = "vibrate:" + ((args.length > 0 && args[0] instanceof Number) ? ((Number) args[0]).intValue() : 5000);
                messageParts = 81;
                break;
            default:
                // Besides 3, which returned above, any unlisted code such as 7 throws here after
                // any earlier control handling.
                throw new IllegalArgumentException("Command not implemented: " + switchVal);
        }
        // Frame: id, type, length, '#', command, then the CRC32 of all that
        String frame = ChecksumFrame.toHex(senderId, 4) + ((char) messageParts) + ChecksumFrame.toHex(command.length(), 4) + "#" + command;
        CRC32 crc = new CRC32();
        // The CRC covers the header and the command, encoded with the platform default charset by
        // getBytes.
        crc.update(frame.getBytes());
        // The CRC is cast to int and written as 8 hex digits. readMessage parses these back
        // through a long, so values above 0x7FFFFFFF round-trip as negative ints.
        frame = new StringBuilder(frame).append(ChecksumFrame.toHex((int) crc.getValue(), 8)).toString();
        byte[] frameBytes = frame.getBytes();
        OutputStream stream = (OutputStream) dialogQueue.outputStream;
        stream.write(frameBytes, 0, frameBytes.length);
        stream.flush();
        // Commands -1, 1, 2 and 4 do not wait. Command 2 enters mode 512 (tag scanning) and
        // command 4 enters mode 768.
        boolean waiting = true;
        int senderToUpdate = 0;
        switch (switchVal) {
            case -1:
            case 1:
                waiting = false;
                break;
            case 2:
                ((ConnectionController) this.reader).setMode(512);
                waiting = false;
                break;
            case 4:
                ((ConnectionController) this.reader).setMode(768);
                waiting = false;
                break;
        }
        // Wait for the reader to acknowledge beep and vibrate commands
        while (waiting) {
            ChecksumFrame frameReceived;
            try {
                // Each poll waits up to 250 ms for a frame that handleInbound offered.
                frameReceived = (ChecksumFrame) ((ArrayBlockingQueue) options.responses).poll(250, TimeUnit.MILLISECONDS);
            } catch (InterruptedException e) {
                H_2.p("ScanndyReader", "Waiting for response interrupted, aborting");
                return;
            }
            if (frameReceived == null) {
                // The post-increment lets the seventh empty poll end the wait, so the limit is
                // about 1750 ms. Resends after a mismatched id do not count toward it.
                if (senderToUpdate++ > 5) {
                    H_2.p("ScanndyReader", "Waiting for response took more than 5 tries, aborting");
                    waiting = false;
                }
            } else if (frameReceived.id != senderId) {
                // A reply to another frame: send this one again
                stream.write(frameBytes, 0, frameBytes.length);
                stream.flush();
            } else if (frameReceived.text.equals("ok")) {
                waiting = false;
            } else if (frameReceived.text.startsWith("error", 10)) {
                H_2.p("ScanndyReader", "Received error: " + frameReceived.text);
                return;
            } else waiting = false;
        }
        // After a beep that gets no error, the controller returns to mode 256 and no poll is
        // scheduled.
        if (switchVal == 0) {
            ((ConnectionController) this.reader).setMode(256);
            return;
        }
        // Keep polling the RFID scan unless a stop or poll is already pending
        if (switchVal == -1 || switchVal == 2) {
            Handler handler = (Handler) dialogQueue.handler;
            if (!handler.hasMessages(3) && !handler.hasMessages(-1)) {
                // The next poll is posted 1500 ms later.
                handler.sendEmptyMessageDelayed(-1, 1500);
            }
        }
    }

    /**
     * Each byte is taken as one char. The method first fills a 10-character window, then slides it
     * one character at a time until it matches the header pattern. It then reads the content and
     * an 8-character checksum. It returns null on end of stream or when the checksum text does not
     * match its pattern.
     */
    @Override
    public Response readMessage(InputStream inputStream) throws IOException {
        int bytesRead;
        StringBuilder buffer = new StringBuilder(64);
        ChecksumFrame chunk = new ChecksumFrame();
        while (buffer.length() < 10) {
            bytesRead = inputStream.read();
            if (bytesRead == -1) {
                return null;
            }
            buffer.append((char) bytesRead);
        }
        while (true) {
            Matcher matcher = ReaderPatterns.header.matcher(buffer.toString());
            if (matcher.matches()) {
                // The id and content length are hex fields. A length of "000A", for example, makes
                // the loop below read 10 more characters.
                chunk.id = Integer.parseInt(matcher.group(1), 16);
                chunk.type = matcher.group(2).charAt(0);
                int contentLength = Integer.parseInt(matcher.group(3), 16);
                for (int byteValue = 0; byteValue < contentLength; byteValue++) {
                    bytesRead = inputStream.read();
                    if (bytesRead == -1) {
                        return null;
                    }
                    buffer.append((char) bytesRead);
                }
                // The text keeps the 10 header characters ahead of the content, which is why
                // handleInbound and handleOutbound look past index 10.
                chunk.text = buffer.toString();
                // Clearing the buffer leaves only the 8 characters after the content for the
                // checksum match.
                buffer.setLength(0);
                for (int byteValue = 0; byteValue < 8; byteValue++) {
                    bytesRead = inputStream.read();
                    if (bytesRead == -1) {
                        return null;
                    }
                    buffer.append((char) bytesRead);
                }
                Matcher checksumMatcher = ReaderPatterns.checksum.matcher(buffer.toString());
                if (!checksumMatcher.matches()) {
                    return null;
                }
                // The value is parsed as a long and cast so that "FFFFFFFF" becomes -1 rather than
                // overflowing parseInt. It is only stored here.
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

    /**
     * Pool role: the queue holds ConnectionHolders. An empty queue, or one with no match, returns
     * false.
     */
    public boolean findConnection(ServerAddress address, ConnectionCall call, List routes, boolean requireMultiplex) {
        Iterator iterator = ((ConcurrentLinkedQueue) this.queue).iterator();

        ConnectionHolder connection;
        do {
            if (!iterator.hasNext()) return false;
            connection = (ConnectionHolder) iterator.next();
            // Eligibility is checked and the connection acquired while its lock is held, so the
            // state checked is the state acquired. When requireMultiplex is set, holders without a
            // multiplexed connection are skipped. The first eligible holder wins.
            synchronized(connection) {
                if (!requireMultiplex || connection.multiplexedConnection != null) {
                    if (connection.isEligible(address, routes)) {
                        call.acquireConnection(connection);
                        return true;
                    }
                }
            }
        } while (true);
    }

    /**
     * Returns how many calls still hold a live reference. A cleared reference means the call was
     * dropped without being closed: it is logged as a leak and removed, and the connection takes
     * no new exchanges.
     */
    public int pruneLeaked(ConnectionHolder allocationLimit, long now) {
        byte[] emptyBytes = ByteCountChecks.emptyBytes;
        List references = allocationLimit.calls;
        int index = 0;

        while(true) {
            if (index < references.size()) {
                Reference reference = (Reference)references.get(index);
                if (reference.get() == null) {
                    LeakReference leakReference = (LeakReference)reference;
                    String message = "A connection to " + allocationLimit.route.address.url + " was leaked. Did you forget to close a response body?";
                    LeakLogger.instance.logLeak(leakReference.callStackTrace, message);
                    // After a removal the index stays put, because the next reference has shifted
                    // into this slot.
                    references.remove(index);
                    allocationLimit.noNewExchanges = true;
                    if (!references.isEmpty()) {
                        continue;
                    }

                    // When the last call has leaked, the idle time is set a full keep-alive in the
                    // past, making the connection already overdue for eviction. For example, with
                    // a now of 1,000,000,000,000 ns and 5 minutes of keep-alive, it becomes
                    // 700,000,000,000.
                    allocationLimit.idleAtNs = now - this.keepAliveNanos;
                    return 0;
                }

                ++index;
                continue;
            }

            return references.size();
        }
    }

    public ScannerReader(Context context, ConnectionController connectionController) {
        // With a null last tag and a zero stamp, the first tag is always broadcast, because
        // equals(null) is false.
        queue = null;
        keepAliveNanos = 0L;
        this.reader = connectionController;
        broadcaster = BroadcastManager.getInstance(context);
    }
    /**
     * Provider role: three empty lists are created, and the provider joins only the broadcaster
     * list (mode 1). keepAliveNanos is set to 5000.
     */
    public ScannerReader(FocusPoint provider) {
        broadcaster = new ArrayList<>();
        reader = new ArrayList<>();
        queue = new ArrayList<>();
        keepAliveNanos = 5000L;
        addMeteringMode(provider, 1);
    }
    /**
     * The copy wraps the other instance's lists in read-only views. It sees later changes to them,
     * but cannot add to them itself.
     */
    public ScannerReader(ScannerReader other) {
        broadcaster = Collections.unmodifiableList((ArrayList) other.broadcaster);
        reader = Collections.unmodifiableList((ArrayList) other.reader);
        queue = Collections.unmodifiableList((ArrayList) other.queue);
        keepAliveNanos = other.keepAliveNanos;
    }
}
