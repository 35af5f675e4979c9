/*
 * Runs queued commands on a Looper for several kinds of device or screen. The kind value, fixed at
 * construction, picks how owner is cast and which branch handleMessage takes. In the scale
 * branches, message.what selects a command and message.obj carries an optional byte payload.
 * Replies move a shared ConnectionController status between values such as 512 and 256, and
 * polling keeps itself going by re-posting with sendEmptyMessageDelayed. Kind 0 drains a broadcast
 * queue, kind 4 hands off to processResponse, and any other kind rebuilds a preference list. Send
 * failures are logged, and some branches also report a connection error unless the owner is
 * quitting.
 */
package app.scale.reader;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.Log;

import androidx.preference.PreferenceGroup;

import connection.ConnectionController;

import devices.scale.ScaleDevice;

import fragments.BaseWeightFragment;

import app.cache.holder.MultiTypeHolder;

import io.sentry.android.core.H_2;

import prefs.PreferenceListAdapter;
import prefs.PreferenceListFragment;

import reader.AllFlexCommandThread;
import scale.reader.CommandResponse;
import scale.reader.EziCommandThread;
import scale.reader.EziScaleDriver;
import scale.reader.LeeOCommandThread;
import scale.reader.LeeOPatterns;
import scale.reader.LeeoScaleReader;
import scale.reader.ReadResult;
import scale.reader.ReaderThread;
import scale.reader.ResponsePatterns2;
import scale.reader.ScaleConnection;
import scale.reader.ScaleReaderThread;
import scale.reader.ScaleResponsePatterns;

import session.ProfileSession;

import app.farm.util.PerformanceTimer;
import util.StringChecks;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public final class ScaleCommandHandler extends Handler {
    /**
     * The runtime type must match kind: BroadcastManager for 0, AllFlexCommandThread for 1,
     * ScaleReaderThread for 2, EziCommandThread for 3, LeeOCommandThread for 4,
     * PreferenceListFragment otherwise. If it does not, the cast in that branch throws
     * ClassCastException.
     */
    public final Object owner;

    /**
     * Binds to the given looper, so handleMessage runs on that looper's thread.
     */
    public ScaleCommandHandler(Object obj, Looper looper, int i) {
        super(looper);
        this.kind = i;
        this.owner = obj;
    }

    /**
     * Runs one LeeO scale command synchronously on this handler's thread. A null reply from
     * sendCommand is treated as failure, and most outcomes are announced as a local broadcast
     * carrying a SUCCESS extra.
     */
    private void processResponse(Message message) {
        // Only cases 6, 7, 8 and 10 read the payload; the other commands ignore it.
        byte[] payload = (byte[]) message.obj;
        int what = message.what;
        LeeOCommandThread commandThread = (LeeOCommandThread) this.owner;
        LeeoScaleReader leeoScaleReader = commandThread.scale;
        ConnectionController controller = commandThread.timeSource;
        Context context = commandThread.context;
        try {
            switch (what) {
                case 0: {
                    // Setup sequence. The UR and DX replies are not checked, and the current
                    // no-motion range and period are then read back from the scale.
                    commandThread.sendCommand("UR", "2".getBytes(), LeeOPatterns.okPattern, 1000);
                    commandThread.sendCommand("DX", "1".getBytes(), LeeOPatterns.okPattern, 1000);
                    String range = commandThread.sendCommand("NR", null, LeeOPatterns.rPlusRecordPattern, 1000);
                    if (range != null) {
                        try {
                            // A reply that is not an integer is logged and the previous value is
                            // kept: "12" gives 12, but "1.5" is rejected.
                            leeoScaleReader.noMotionRange = Integer.parseInt(range);
                        } catch (Exception e) {
                            H_2.d("LeeOScaleReader", "Could not parse no motion range", e);
                        }
                    }
                    String period = commandThread.sendCommand("NT", null, LeeOPatterns.tPlusRecordPattern, 1000);
                    if (period != null) {
                        try {
                            leeoScaleReader.noMotionPeriod = Integer.parseInt(period);
                        } catch (Exception e) {
                            H_2.d("LeeOScaleReader", "Could not parse no motion period", e);
                        }
                    }
                    return;
                }
                case 1:
                    if (commandThread.sendCommand("SW", null, LeeOPatterns.uPlusRecordPattern, 1000) != null) {
                        // Status moves to 512 only when SW is answered; with no reply it stays as
                        // it was.
                        controller.setStatus(512);
                    }
                    return;
                case 2:
                    if (commandThread.sendCommand("ID", null, LeeOPatterns.dRecordPattern, 1000) != null) {
                        // Status moves to 256 only when ID is answered.
                        controller.setStatus(256);
                    }
                    return;
                case 5: {
                    String engineering = commandThread.sendCommand("CE", null, LeeOPatterns.ePlusRecordPattern, 1000);
                    // The && chain short-circuits. If reading CE gives null, neither the CE write
                    // nor CZ is sent and success is false. The broadcast below goes out whether
                    // the chain succeeds or not; only an exception skips it.
                    boolean success = engineering != null
                            && commandThread.sendCommand("CE", engineering.getBytes(), LeeOPatterns.okPattern, 1000) != null
                            && commandThread.sendCommand("CZ", null, LeeOPatterns.okPattern, 1000) != null;
                    BroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("nl.leeo.scale.reader.action.CALIBRATE_ZERO_COMPLETE")
                            .putExtra("nl.leeo.scale.reader.extra.SUCCESS", success));
                    return;
                }
                case 6: {
                    String engineering = commandThread.sendCommand("CE", null, LeeOPatterns.ePlusRecordPattern, 1000);
                    // Each step runs only if the previous one got a reply. The engineering value
                    // read first is written back with CE before each of CG, DP and CS. The payload
                    // goes to both CG and CS, and CG passes 15000 instead of 1000.
                    boolean success = engineering != null
                            && commandThread.sendCommand("CE", engineering.getBytes(), LeeOPatterns.okPattern, 1000) != null
                            && commandThread.sendCommand("CG", payload, LeeOPatterns.okPattern, 15000) != null
                            && commandThread.sendCommand("CE", engineering.getBytes(), LeeOPatterns.okPattern, 1000) != null
                            && commandThread.sendCommand("DP", "0".getBytes(), LeeOPatterns.okPattern, 1000) != null
                            && commandThread.sendCommand("CE", engineering.getBytes(), LeeOPatterns.okPattern, 1000) != null
                            && commandThread.sendCommand("CS", payload, LeeOPatterns.okPattern, 1000) != null;
                    BroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("nl.leeo.scale.reader.action.CALIBRATE_GAIN_COMPLETE")
                            .putExtra("nl.leeo.scale.reader.extra.SUCCESS", success));
                    return;
                }
                case 7: {
                    boolean success = commandThread.sendCommand("NR", payload, LeeOPatterns.okPattern, 1000) != null
                            && commandThread.sendCommand("WP", null, LeeOPatterns.okPattern, 1000) != null;
                    // noMotionRange changes only after both NR and WP were answered. The payload
                    // is parsed as text, so the bytes "30" give 30.
                    if (success) {
                        try {
                            leeoScaleReader.noMotionRange = Integer.parseInt(new String(payload));
                        } catch (Exception e) {
                            H_2.d("LeeOScaleReader", "Could not parse no motion range", e);
                        }
                    }
                    BroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("nl.leeo.scale.reader.action.NO_MOTION_RANGE_COMPLETE")
                            .putExtra("nl.leeo.scale.reader.extra.SUCCESS", success));
                    return;
                }
                case 8: {
                    // Follows the same rules as case 7, applied to NT and noMotionPeriod.
                    boolean success = commandThread.sendCommand("NT", payload, LeeOPatterns.okPattern, 1000) != null
                            && commandThread.sendCommand("WP", null, LeeOPatterns.okPattern, 1000) != null;
                    if (success) {
                        try {
                            leeoScaleReader.noMotionPeriod = Integer.parseInt(new String(payload));
                        } catch (Exception e) {
                            H_2.d("LeeOScaleReader", "Could not parse no motion period", e);
                        }
                    }
                    BroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("nl.leeo.scale.reader.action.NO_MOTION_PERIOD_COMPLETE")
                            .putExtra("nl.leeo.scale.reader.extra.SUCCESS", success));
                    return;
                }
                case 9: {
                    // Tare is a single command, and the broadcast reports whether ST was answered.
                    boolean success = commandThread.sendCommand("ST", null, LeeOPatterns.okPattern, 1000) != null;
                    BroadcastManager.getInstance(context)
                            .sendBroadcast(new Intent("nl.leeo.scale.reader.action.SET_TARE_COMPLETE")
                            .putExtra("nl.leeo.scale.reader.extra.SUCCESS", success));
                    return;
                }
                case 10:
                    // The SR reply is ignored and no broadcast is sent.
                    commandThread.sendCommand("SR", payload, LeeOPatterns.okPattern, 1000);
                    return;
                default:
                    // A what of 3 or 4, or any value outside 0 to 10, ends here. The catch below
                    // does not cover this exception, so it escapes handleMessage.
                    throw new IllegalStateException("Unknown command type: " + what);
            }
        } catch (IOException | InterruptedException e) {
            // While a quit is requested, send failures are dropped silently, so shutdown does not
            // trigger connection-error handling.
            if (!commandThread.quitRequested) {
                H_2.d("LeeOScaleReader", "Could not send message", e);
                leeoScaleReader.handleConnectionError();
            }
        }
    }

    @Override
    public final void handleMessage(Message message) {
        // Each kind reads its own set of what values, and the owner is cast only inside its
        // branch.
        switch (this.kind) {
            case 0:
                // Only what 1 drains the queue; any other what is passed on to Handler's default
                // handling.
                if (message.what == 1) {
                    BroadcastManager manager = (BroadcastManager) this.owner;
                    while (true) {
                        int size;
                        MultiTypeHolder[] records;
                        // The pending list is copied and cleared under the lock, and receivers are
                        // called after the lock is released, so a receiver can queue more
                        // broadcasts. The outer loop picks those up and returns only when it finds
                        // the queue empty.
                        synchronized (manager.lock) {
                            size = manager.pending.size();
                            if (size <= 0) {
                                return;
                            }
                            records = new MultiTypeHolder[size];
                            manager.pending.toArray(records);
                            manager.pending.clear();
                        }
                        for (int i = 0; i < size; i++) {
                            MultiTypeHolder record = records[i];
                            // Each record's extra holds its receiver list, and intent holds the
                            // Intent delivered to them.
                            int receiverCount = ((ArrayList) record.extra).size();
                            for (int j = 0; j < receiverCount; j++) {
                                ReceiverRecord receiverRecord = (ReceiverRecord) ((ArrayList) record.extra).get(j);
                                // Receivers flagged dead are skipped but stay in the list.
                                if (!receiverRecord.dead) {
                                    receiverRecord.receiver.onReceive(manager.appContext, (Intent) record.intent);
                                }
                            }
                        }
                    }
                }
                super.handleMessage(message);
                return;
            case 1: {
                byte[] payload = (byte[]) message.obj;
                int what = message.what;
                AllFlexCommandThread allFlexThread = (AllFlexCommandThread) this.owner;
                ConnectionController controller = allFlexThread.logger;
                try {
                    // A what of 1 starts reading, 2 stops, 3 is one polling step, and anything
                    // else throws.
                    if (what != 1) {
                        if (what != 2) {
                            if (what != 3) {
                                throw new IllegalStateException("Unknown command type: " + what);
                            }
                            ProfileSession weightResponse = allFlexThread.sendRequest("com0", ScaleResponsePatterns.weightPattern);
                            if (weightResponse == null) {
                                // With no reply at all, the poll retries after 600 ms and the
                                // status is left unchanged.
                                allFlexThread.handler.sendEmptyMessageDelayed(3, 600L);
                            } else if (weightResponse.success) {
                                // A reading is broadcast and the next poll is queued only while
                                // status is still 512, so a stop that set 256 ends the loop.
                                if (controller.status == 512) {
                                    allFlexThread.broadcastWeight(weightResponse, allFlexThread.sendRequest("com1", ScaleResponsePatterns.hexPattern));
                                    allFlexThread.handler.sendEmptyMessageDelayed(3, 200L);
                                }
                            } else {
                                // A reply that is not successful stops polling and cancels any
                                // queued poll.
                                controller.setStatus(256);
                                allFlexThread.handler.removeMessages(3);
                            }
                        } else {
                            // Queued polls are removed together with the status change, so no
                            // later step 3 broadcasts after a stop.
                            allFlexThread.handler.removeMessages(3);
                            controller.setStatus(256);
                        }
                    } else {
                        // Status moves to 512 and polling begins only if the first reading
                        // succeeds; otherwise nothing changes.
                        ProfileSession weightResponse = allFlexThread.sendRequest("com0", ScaleResponsePatterns.weightPattern);
                        if (weightResponse != null && weightResponse.success) {
                            controller.setStatus(512);
                            allFlexThread.broadcastWeight(weightResponse, allFlexThread.sendRequest("com1", ScaleResponsePatterns.hexPattern));
                            allFlexThread.handler.sendEmptyMessageDelayed(3, 200L);
                        }
                    }
                } catch (IOException e) {
                    // Only IOException is caught here. It is logged unless the thread is quitting,
                    // and no connection-error handling runs.
                    if (!allFlexThread.quitting) {
                        H_2.d("AllFlexMBDCScale", "Could not send message", e);
                    }
                }
                return;
            }
            case 2: {
                byte[] payload = (byte[]) message.obj;
                int what = message.what;
                ScaleReaderThread readerThread = (ScaleReaderThread) this.owner;
                ScaleConnection connection = readerThread.owner;
                // stopping chooses the command for every weight reading. When true, DIER is
                // matched against ANIMAL_WEIGHT and goes to handleTaggedWeight. When false, READ
                // is matched against WEIGHT and goes to handleMetricWeight.
                boolean stopping = connection.stopping;
                ScaleDevice scaleDevice = connection.deviceInfo;
                String readCommand = "READ";
                ConnectionController controller = readerThread.settings;
                try {
                    switch (what) {
                        case 1: {
                            CommandResponse lockResponse = readerThread.sendAndAwaitResponse("TLCK", ResponsePatterns2.LOCK, false);
                            if (lockResponse != null) {
                                // With no lock reply, scanning is set to true; otherwise scanning
                                // follows whether group 1 matches "D".
                                connection.scanning = StringChecks.matches(lockResponse.matcher.group(1), "D");
                            } else {
                                connection.scanning = true;
                            }
                            // Once hasTagReader holds a value, later what 1 messages skip the DIER
                            // probe.
                            if (scaleDevice.hasTagReader != null) {
                                return;
                            }
                            CommandResponse tagResponse = readerThread.sendAndAwaitResponse("DIER", ResponsePatterns2.ANIMAL_CHECK, true);
                            if (tagResponse != null) {
                                // A reply matching ERR04 marks the device as having no tag reader.
                                // With no reply the flag stays null, so the next what 1 probes
                                // again.
                                scaleDevice.hasTagReader = !StringChecks.matches(tagResponse.matcher.group(), "ERR04");
                            }
                            return;
                        }
                        case 2: {
                            CommandResponse response = readerThread.sendAndAwaitResponse(stopping ? "DIER" : readCommand,
                                    stopping ? ResponsePatterns2.ANIMAL_WEIGHT : ResponsePatterns2.WEIGHT, false);
                            // Status moves to 512 and polling with what 4 starts only after the
                            // first reading succeeds.
                            if (response != null && response.ok) {
                                controller.setStatus(512);
                                if (stopping) {
                                    readerThread.handleTaggedWeight(response);
                                } else {
                                    readerThread.handleMetricWeight(response);
                                }
                                readerThread.handler.sendEmptyMessageDelayed(4, 200L);
                            }
                            return;
                        }
                        case 3:
                            readerThread.handler.removeMessages(4);
                            controller.setStatus(256);
                            return;
                        case 4: {
                            CommandResponse response = readerThread.sendAndAwaitResponse(stopping ? "DIER" : readCommand,
                                    stopping ? ResponsePatterns2.ANIMAL_WEIGHT : ResponsePatterns2.WEIGHT, false);
                            if (response == null) {
                                // With no reply, the poll retries after 600 ms and the status is
                                // left as it is.
                                readerThread.handler.sendEmptyMessageDelayed(4, 600L);
                                return;
                            }
                            if (response.ok) {
                                // Polling continues only while status is still 512, so what 3
                                // setting 256 stops the loop.
                                if (controller.status == 512) {
                                    if (stopping) {
                                        readerThread.handleTaggedWeight(response);
                                    } else {
                                        readerThread.handleMetricWeight(response);
                                    }
                                    readerThread.handler.sendEmptyMessageDelayed(4, 200L);
                                }
                                return;
                            }
                            // A reply that is not ok ends polling.
                            controller.setStatus(256);
                            readerThread.handler.removeMessages(4);
                            return;
                        }
                        case 5: {
                            CommandResponse response = readerThread.sendAndAwaitResponse("TARE", ResponsePatterns2.TARE, false);
                            // A missing reply is ignored, and the reply is handed on only when
                            // present.
                            if (response != null) {
                                readerThread.handleTareComplete(response);
                            }
                            return;
                        }
                        case 6: {
                            CommandResponse response = readerThread.sendAndAwaitResponse("ALIM", ResponsePatterns2.BATTERY, false);
                            if (response != null) {
                                readerThread.handleBattery(response);
                            }
                            return;
                        }
                        case 8:
                            // CLEAR and the payload are written straight to the target fragment's
                            // stream, without waiting for a reply.
                            ReaderThread.writeFrame(((BaseWeightFragment) readerThread.target).getStream(), "CLEAR", payload);
                            return;
                        default:
                            // A what of 7, or any value not listed above, ends here.
                            throw new IllegalStateException("Unknown command type: " + what);
                    }
                } catch (IOException | InterruptedException e) {
                    // While quitting, send failures are dropped silently; otherwise the connection
                    // is told about the error.
                    if (!readerThread.quitting) {
                        H_2.d("AllScalesScaleReader", "Could not send message", e);
                        connection.handleConnectionError();
                    }
                }
                return;
            }
            case 3: {
                byte[] payload = (byte[]) message.obj;
                int what = message.what;
                EziCommandThread eziCommandThread = (EziCommandThread) this.owner;
                EziScaleDriver scale = eziCommandThread.scale;
                ConnectionController controller = eziCommandThread.timeSource;
                try {
                    // A what of 1 resets the link, 2 sends D213,002,10 and 3 sends D213,002,00.
                    // Cases 2 and 3 set status 512 or 256 only on a successful reply, and anything
                    // else throws.
                    if (what != 1) {
                        if (what != 2) {
                            if (what != 3) {
                                throw new IllegalStateException("Unknown command type: " + what);
                            }
                            ReadResult result = eziCommandThread.sendCommandAndWait("D213,002,00");
                            if (result != null && result.success) {
                                controller.setStatus(256);
                            }
                        } else {
                            ReadResult result = eziCommandThread.sendCommandAndWait("D213,002,10");
                            if (result != null && result.success) {
                                controller.setStatus(512);
                            }
                        }
                    } else {
                        // Every poll waits up to 2000 ms, so draining takes at least 2 seconds
                        // even with an empty queue; the timer logs the total time.
                        PerformanceTimer timer = PerformanceTimer.start();
                        // Drain any responses still waiting in the queue.
                        do {
                        } while (((ReadResult) eziCommandThread.responses.poll(2000L, TimeUnit.MILLISECONDS)) != null);
                        timer.stopTime = SystemClock.elapsedRealtime();
                        Log.i("EZIIEscapeReader", "Cleared the queue for " + timer.format());
                        // Go,E is sent only when status is 2. A missing or failed reply is treated
                        // as a connection error.
                        if (controller.status == 2) {
                            ReadResult result = eziCommandThread.sendCommandAndWait("Go,E");
                            if (result != null && result.success) {
                                controller.setStatus(256);
                            } else {
                                scale.handleConnectionError();
                            }
                        }
                    }
                } catch (IOException | InterruptedException e) {
                    if (!eziCommandThread.quitRequested) {
                        H_2.d("EZIIEscapeReader", "Could not send message", e);
                        scale.handleConnectionError();
                    }
                }
                return;
            }
            case 4:
                processResponse(message);
                return;
            default:
                // Only what 1 rebuilds the list, and nothing happens while there is no preference
                // screen yet.
                if (message.what == 1) {
                    PreferenceListFragment fragment = (PreferenceListFragment) this.owner;
                    PreferenceGroup preferenceGroup = fragment.preferenceManager.preferenceScreen;
                    if (preferenceGroup != null) {
                        fragment.listView.setAdapter(new PreferenceListAdapter(preferenceGroup));
                        preferenceGroup.j();
                    }
                }
                return;
        }
    }

    /**
     * Uses Handler's implicit no-argument constructor, which binds to the Looper of the thread
     * running the constructor, and keeps the given thread as owner.
     */
    public ScaleCommandHandler(Thread thread, int kind) {
        this.kind = kind;
        this.owner = thread;
    }

    /**
     * Set by both constructors and never changed; it chooses the branch that handleMessage takes.
     */
    public final int kind;
}
